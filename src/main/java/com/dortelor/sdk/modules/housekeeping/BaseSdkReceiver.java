/*
 * Base for SDK broadcast receivers that checks the SDK state before passing each broadcast to the
 * subclass. onReceive is final: it returns early when the SDK is not yet initialized or the kill
 * switch is active; otherwise it builds a module logger and then calls handleReceive. getLogger
 * falls back to a fresh AndroidLogger for the module name until a broadcast has passed both
 * checks.
 */
package com.dortelor.sdk.modules.housekeeping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dortelor.sdk.Sdk;
import com.dortelor.sdk.modules.logging.AndroidLogger;
import com.dortelor.sdk.modules.logging.Logger;

public abstract class BaseSdkReceiver extends BroadcastReceiver {
    private Logger logger;
    private final String moduleName;

    public BaseSdkReceiver(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Sdk.getInstance(context).isInitialized()) {
            Log.d("SdkBroadcastReceiver", "SDK not initialized yet: don't proceed with onReceive");
            return;
        }

        if (Sdk.getInstance(context).modules().configuration.killSwitch.isActive()) {
            Log.d("SdkBroadcastReceiver", "Kill switch is active, not executing receiver action");
            return;
        }
        // The logger is created before handleReceive so subclass code that calls getLogger gets
        // the configured logger; it is replaced on each accepted broadcast.
        logger = Sdk.getInstance(context).modules().logging.loggerFactory.createLogger(moduleName);
        handleReceive(context, intent);
    }

    public abstract void handleReceive(Context context, Intent intent);

    public final Logger getLogger() {
        return logger == null ? new AndroidLogger(moduleName) : logger;
    }
}
