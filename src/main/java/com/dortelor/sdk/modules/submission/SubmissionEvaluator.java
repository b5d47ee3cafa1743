/*
 * Decides whether a payload may be submitted now. It checks the type against the config's list of
 * submittable types and, for realtime categories, checks whether realtime payloads are still
 * queued in the store. evaluate returns SUCCESSFUL, CHRONOLOGY_VIOLATION or
 * NETWORK_CONDITIONS_NOT_SUITABLE. evaluateRecord applies only the type check to a record already
 * in the store. Store queries are parameterised "type in (...)" selections built from type lists.
 */
package com.dortelor.sdk.modules.submission;

import com.dortelor.core.model.thrift.Payload;
import com.dortelor.sdk.util.Optional;
import com.dortelor.sdk.util.StringUtils;

import java.util.List;

final class SubmissionEvaluator {
    private final SubmissionEvaluationConfig config;
    private final PayloadStore store;
    private final PayloadSerializer serializer;

    SubmissionEvaluator(SubmissionEvaluationConfig submissionEvaluationConfig,
                        PayloadStore payloadStore, PayloadSerializer payloadSerializer) {
        this.config = submissionEvaluationConfig;
        this.store = payloadStore;
        this.serializer = payloadSerializer;
    }

    /**
     * Stored records skip the chronology check, so only type membership decides the result.
     */
    public final SubmissionEvaluation evaluateRecord(PayloadStore.StoredPayload storedPayload) {
        return containsType(storedPayload.type)
                ? SubmissionEvaluation.SUCCESSFUL
                : SubmissionEvaluation.NETWORK_CONDITIONS_NOT_SUITABLE;
    }

    public final SubmissionEvaluation evaluate(Payload payload) {
        SubmissionEvaluation submissionEvaluation;
        boolean typeAllowed = false;
        // A payload whose type cannot be read is treated like an unlisted type and gets
        // NETWORK_CONDITIONS_NOT_SUITABLE.
        Optional<String> type = serializer.getType(payload);
        if (type.isPresent() && containsType(type.get())) {
            typeAllowed = true;
        }
        if (typeAllowed) {
            SubmissionEvaluationConfig.Category category = config.getCategory(payload);
            if (category == SubmissionEvaluationConfig.Category.REALTIME_ONLY
                    || category == SubmissionEvaluationConfig.Category.REALTIME_PREFERRED
                    || category == SubmissionEvaluationConfig.Category.REALTIME_NON_BLOCKING) {
                // A realtime payload must not overtake realtime payloads still waiting in the store
                boolean noPendingRealtime;
                // Only queued REALTIME_PREFERRED and REALTIME_NON_BLOCKING payloads block;
                // REALTIME_ONLY types are never queried. For example, a REALTIME_ONLY payload with
                // one stored REALTIME_PREFERRED record yields CHRONOLOGY_VIOLATION, while the same
                // payload with only REALTIME_ONLY records stored yields SUCCESSFUL.
                if (store.hasPayloads(selectionFor(SubmissionEvaluationConfig.Category.REALTIME_PREFERRED))
                        || store.hasPayloads(selectionFor(SubmissionEvaluationConfig.Category.REALTIME_NON_BLOCKING))) {
                    noPendingRealtime = false;
                } else {
                    noPendingRealtime = true;
                }
                if (noPendingRealtime) {
                    submissionEvaluation = SubmissionEvaluation.SUCCESSFUL;
                } else {
                    submissionEvaluation = SubmissionEvaluation.CHRONOLOGY_VIOLATION;
                }
            } else {
                // Non-realtime categories pass as soon as the type is submittable, whatever is in
                // the store.
                submissionEvaluation = SubmissionEvaluation.SUCCESSFUL;
            }
        } else {
            submissionEvaluation = SubmissionEvaluation.NETWORK_CONDITIONS_NOT_SUITABLE;
        }
        return submissionEvaluation;
    }

    /**
     * Every category except REALTIME_ONLY counts as submittable here; the type list is not
     * consulted.
     */
    public final boolean isSubmittable(Payload payload) {
        return config.getCategory(payload) != SubmissionEvaluationConfig.Category.REALTIME_ONLY;
    }

    /**
     * Looks up the category from the type name alone, with no payload needed. It is true only for
     * REALTIME_NON_BLOCKING and ASYNCHRONOUS.
     */
    public final boolean isAsynchronous(String type) {
        SubmissionEvaluationConfig.Category category = config.getCategoryForType(type);
        return category == SubmissionEvaluationConfig.Category.REALTIME_NON_BLOCKING
                || category == SubmissionEvaluationConfig.Category.ASYNCHRONOUS;
    }

    /**
     * Returns absent for an empty type list, which avoids building an empty "type in ()" clause.
     */
    public final Optional<PayloadSelection> getPendingSelection() {
        List<String> types = config.getSubmittableTypes();
        if (types.isEmpty()) {
            return Optional.absent();
        }
        return Optional.of(buildSelection(types));
    }

    /**
     * Scans the whole list without stopping early and is true if any entry equals the type. A null
     * type never matches, because equals is called on the list entries.
     */
    private boolean containsType(String type) {
        boolean found = false;
        for (String submittableType : config.getSubmittableTypes()) {
            found = submittableType.equals(type) ? true : found;
        }
        return found;
    }

    private PayloadSelection selectionFor(SubmissionEvaluationConfig.Category category) {
        return buildSelection(config.getTypesInCategory(category));
    }

    /**
     * Emits one "?" per type joined by ", ", with the types as bound arguments. For three types
     * the clause is "type in (?, ?, ?)".
     */
    private static PayloadSelection buildSelection(List<String> list) {
        return new PayloadSelection("type in (" + StringUtils.repeatWithSeparator("?", ", ", list.size()) + ")",
                list.toArray(new String[list.size()]));
    }
}
