/*
 * Process-wide holder of one EventBus, created lazily on the first getInstance call and shared by
 * subscribers and posters. The bus rethrows subscriber exceptions and neither logs nor posts
 * anything for events that have no subscriber. register skips listeners that are already
 * registered, so calling it again for the same listener does not throw.
 */
package com.dortelor.sdk.modules.housekeeping;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public final class EventBusWrapper {
    private final EventBus eventBus;
    private static EventBusWrapper instance;

    public static EventBusWrapper getInstance() {
        if (EventBusWrapper.instance == null) {
            EventBusWrapper.instance = new EventBusWrapper();
        }
        return EventBusWrapper.instance;
    }

    private EventBusWrapper() {
        // throwSubscriberException(true) makes an exception raised in a subscriber surface from
        // post instead of being only logged by the bus.
        EventBusBuilder builder = EventBus.builder().throwSubscriberException(true);
        builder.logNoSubscriberMessages(false).sendNoSubscriberEvent(false);
        eventBus = builder.build();
    }

    public void register(Object listener) {
        if (!eventBus.isRegistered(listener)) {
            eventBus.register(listener);
        }
    }

    public void unregister(Object listener) {
        eventBus.unregister(listener);
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
