package com.dortelor.sdk.modules.configuration;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dortelor.sdk.modules.logging.Logger;
import com.dortelor.sdk.modules.submission.PayloadStore;
import com.dortelor.sdk.service.ContextService;
import com.dortelor.sdk.util.Preferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the various {@link KillSwitch} actions using {@link #applyAction(String)}.
 */
public final class KillSwitch {
    private final Preferences preferences;
    private final Context context;
    private final Logger logger;
    private final PayloadStore payloadStore;

    KillSwitch(Context context, Logger logger, PayloadStore payloadStore) {
        this.context = context;
        this.logger = logger;
        this.payloadStore = payloadStore;
        this.preferences = new Preferences(context, "killswitch");
    }

    /**
     * Applies the latest kill switch action.
     *
     * @param action the action
     */
    public final void applyAction(@NonNull String action) {
        // A repeated action is ignored, so the daily refresh doesn't restart services or clear
        // payloads again.
        if (action.equals(getStoredAction())) {
            // No need to react: we're already in this state
            logger.info("Kill switch action hasn't changed (still %s)", action);
            return;
        }

        logger.info("Handling kill switch action '%s'", action);
        // Stored before acting, so unknown actions are remembered too and repeats of them are
        // skipped.
        preferences.putString("action", action);

        // Re-enabling the SDK
        if (action.startsWith("enable_sdk")) {
            if (!isActive()) {
                logger.debug("Starting SDK");
                context.startService(ContextService.newIntent(context));
            }
        }

        // Kill switch
        else if (action.equals("halt_indefinitely")) {
            logger.debug("Stopping SDK");
            context.stopService(ContextService.newIntent(context));
            logger.debug("Clearing payloads");
            // Halting drops queued payloads. Re-enabling does not bring them back.
            payloadStore.clearPayloads();
        }

        // Unknown action
        else {
            logger.warn("Unknown kill switch action '%s'", action);
        }
    }

    /**
     * @return true while the stored kill switch action keeps the SDK halted
     */
    public final boolean isActive() {
        boolean halted;
        String action = getStoredAction();

        // Re-activating the SDK (from a specific version or in general)
        if (action.startsWith("enable_sdk")) {
            // For example, "enable_sdk_at_version_3.5.0" yields "3.5.0", while plain "enable_sdk"
            // yields null.
            Pattern pattern = Pattern.compile("enable_sdk_at_version_([0-9]+\\.[0-9]+\\.[0-9]+)");
            Matcher matcher = pattern.matcher(action);
            String enabledVersion =
                    matcher.find() && matcher.groupCount() == 1 ? matcher.group(1) : null;

            // Halted as long as the current version is lower than the supplied one
            if (enabledVersion != null) {
                Pattern versionPattern = Pattern.compile("([0-9]+)\\.([0-9]+)\\.([0-9]+)");
                // The left-hand version is always the fixed "3.4.0".
                Matcher matcher1 = versionPattern.matcher("3.4.0");
                Matcher matcher2 = versionPattern.matcher(enabledVersion);
                boolean matches1 = matcher1.find();
                boolean matches2 = matcher2.find();
                if (!matches1 || !matches2) {
                    throw new IllegalArgumentException(
                            String.format("Both versions must consist of major, minor and patch levels (you supplied: '%s' and '%s')", "3.4.0", enabledVersion));
                }

                // -1 if the current version is lower, 1 if higher and 0 if equal
                int comparison = 0;
                // Compares major, minor and patch numerically in that order. For example, 3.4.0 vs
                // 3.10.0 gives 4 < 10, so -1.
                for (int i = 1; i <= 3; i++) {
                    int v1 = Integer.parseInt(matcher1.group(i));
                    int v2 = Integer.parseInt(matcher2.group(i));

                    if (v1 < v2) {
                        comparison = -1;
                        break;
                    } else if (v1 > v2) {
                        comparison = 1;
                        break;
                    }
                }
                // True only when "3.4.0" is lower. For example, "3.5.0" gives true, while "3.4.0"
                // or "3.3.9" give false.
                halted = comparison == -1;
            }

            // Re-enabled for every version
            else {
                halted = false;
            }
        }

        // Kill switch
        else if (action.equals("halt_indefinitely")) {
            halted = true;
        }

        // Unknown action
        else {
            // An unknown stored action counts as not halted.
            logger.warn("Unknown kill switch action '%s'", action);
            halted = false;
        }

        return halted;
    }

    private String getStoredAction() {
        // Default to enable_sdk (i.e. the positive default)
        return preferences.getString("action", "enable_sdk");
    }
}
