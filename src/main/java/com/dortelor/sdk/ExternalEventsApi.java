package com.dortelor.sdk;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dortelor.core.model.thrift.ExternalEvent;
import com.dortelor.core.model.thrift.ExternalEventType;
import com.dortelor.core.model.thrift.TimeAction;
import com.dortelor.sdk.modules.submission.DetectionSubmitter;

/**
 * The external events module is used to register external, additional events to the sdk
 */
public class ExternalEventsApi {
    private final Context mContext;
    private final DetectionSubmitter mPayloadDispatcher;

    /**
     * Package-private, so only code in com.dortelor.sdk can create this object.
     */
    ExternalEventsApi(Context context, DetectionSubmitter dispatcher) {
        mContext = context;
        mPayloadDispatcher = dispatcher;
    }

    /**
     * Used to register external event
     */
    public void registerExternalEvent(ExternalEventType type, long timestamp, String externalId, @Nullable String label) {
        // Register and deregister differ only in the time action: START here, STOP for deregister.
        // Type, timestamp, id and label pass through unchanged.
        ExternalEvent event = createEvent(TimeAction.START, type, timestamp, externalId, label);
        mPayloadDispatcher.submit(event);
    }

    /**
     * Used to deregister an external event
     */
    public void deregisterExternalEvent(ExternalEventType type, long timestamp, String externalId, @Nullable String label) {
        ExternalEvent event = createEvent(TimeAction.STOP, type, timestamp, externalId, label);
        mPayloadDispatcher.submit(event);
    }

    private ExternalEvent createEvent(TimeAction action, ExternalEventType type, long timestamp, String externalId, @Nullable String label) {
        ExternalEvent event = new ExternalEvent(timestamp, action, type, externalId);
        // A null label is never passed to setLabel, so the event's label stays unset rather than
        // explicitly set.
        if (label != null) {
            event.setLabel(label);
        }
        return event;
    }
}
