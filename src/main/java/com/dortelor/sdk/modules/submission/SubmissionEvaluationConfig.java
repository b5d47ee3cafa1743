/*
 * Maps each payload type name to a submission Category and builds type lists from that map. A
 * payload's type is read through PayloadSerializer and looked up in a fixed static table. The
 * offline flavors override every known type to ASYNCHRONOUS. Every list here goes through
 * getCategoryForType, so the lists change with the current flavor. getSubmittableTypes also takes
 * in the connection state from PermissionChecker, giving the types the network takes right now.
 */
package com.dortelor.sdk.modules.submission;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.modules.configuration.Flavor;
import com.dortelor.sdk.modules.configuration.FlavorConfig;
import com.dortelor.sdk.modules.devicestate.PermissionChecker;
import com.dortelor.sdk.modules.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Says how each payload type is submitted, and which types the current network takes.
 */
final class SubmissionEvaluationConfig {

    enum Category {
        /**
         * Sent at once or dropped.
         */
        REALTIME_ONLY,
        /**
         * Sent at once if possible, else stored.
         */
        REALTIME_PREFERRED,
        /**
         * Like REALTIME_PREFERRED, but sent on the submitter's executor.
         */
        REALTIME_NON_BLOCKING,
        /**
         * Sent on the executor, and only over Wi-Fi.
         */
        ASYNCHRONOUS
    }

    /**
     * Payload types (the PersonPropertyValue field names) and their categories. The device info
     * comes from an IntentService, the only caller that sends in its own background thread.
     */
    private static final Map<String, Category> categories = new LinkedHashMap<>();

    static {
        // The LinkedHashMap keeps this insertion order, and every list built below follows it.
        categories.put("device_info", Category.REALTIME_ONLY);
        categories.put("metadata", Category.REALTIME_PREFERRED);
        categories.put("stationaryEvent", Category.REALTIME_NON_BLOCKING);
        categories.put("offTheGridEvent", Category.REALTIME_NON_BLOCKING);
        categories.put("tripEvent", Category.REALTIME_NON_BLOCKING);
        categories.put("externalEvent", Category.REALTIME_NON_BLOCKING);
        categories.put("trip", Category.ASYNCHRONOUS);
        categories.put("sleep", Category.ASYNCHRONOUS);
    }

    private final Logger logger;
    private final FlavorConfig flavorConfig;
    private final PermissionChecker permissionChecker;
    private final PayloadSerializer serializer;

    SubmissionEvaluationConfig(Logger logger, FlavorConfig flavorConfig,
                               PermissionChecker permissionChecker, PayloadSerializer serializer) {
        this.logger = logger;
        this.flavorConfig = flavorConfig;
        this.permissionChecker = permissionChecker;
        this.serializer = serializer;
    }

    final Category getCategory(Payload payload) {
        return getCategoryForType(serializer.getType(payload).orNull());
    }

    /**
     * The offline flavors send nothing in realtime. An unknown type has no category (null).
     */
    final Category getCategoryForType(String type) {
        Category category = categories.get(type);
        // An unknown or null type logs a warning and returns null, and no flavor override is
        // applied to it; a caller comparing the result to a Category sees no match.
        if (category == null) {
            logger.warn("No category for payload type %s", type);
        } else if (flavorConfig.getFlavor() == Flavor.OFFLINE_DRIVING
                || flavorConfig.getFlavor() == Flavor.OFFLINE_SEGMENTATION) {
            // In OFFLINE_DRIVING or OFFLINE_SEGMENTATION even device_info becomes ASYNCHRONOUS, so
            // getSubmittableTypes leaves it out when the connection is not Wi-Fi.
            category = Category.ASYNCHRONOUS;
        }
        return category;
    }

    /**
     * Every type on Wi-Fi, all but the ASYNCHRONOUS ones on another connection, none offline.
     */
    final List<String> getSubmittableTypes() {
        // With no connection the list is empty, whatever the flavor.
        if (!permissionChecker.isConnected()) {
            return Collections.emptyList();
        }
        boolean wifi = permissionChecker.isWifiConnected();
        List<String> types = new ArrayList<>();
        for (String type : categories.keySet()) {
            // For example, on a mobile connection in a flavor that is not offline, this keeps the
            // first six types and leaves out trip and sleep. In an offline flavor every type is
            // ASYNCHRONOUS, so the same connection gives an empty list.
            if (wifi || getCategoryForType(type) != Category.ASYNCHRONOUS) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Scans the whole table on each call. In an offline flavor, REALTIME_ONLY gives an empty list
     * and ASYNCHRONOUS gives all eight types.
     */
    final List<String> getTypesInCategory(Category category) {
        List<String> types = new ArrayList<>();
        for (String type : categories.keySet()) {
            if (getCategoryForType(type) == category) {
                types.add(type);
            }
        }
        return types;
    }
}
