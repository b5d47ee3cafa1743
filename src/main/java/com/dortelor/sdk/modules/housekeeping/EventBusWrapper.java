package com.dortelor.sdk.modules.housekeeping;

import ext.org.greenrobot.eventbus.EventBus;
import ext.org.greenrobot.eventbus.EventBusBuilder;

/**
 * Every getInstance caller shares one bus, so register and unregister here affect all posters and
 * subscribers in the process.
 */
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
        EventBusBuilder builder = EventBus.a().c(true);
        builder.a(false).b(false);
        eventBus = builder.a();
    }

    public void register(Object listener) {
        if (!eventBus.b(listener)) {
            eventBus.a(listener);
        }
    }

    public void unregister(Object listener) {
        eventBus.c(listener);
    }

    public void post(Object event) {
        eventBus.d(event);
    }
}
