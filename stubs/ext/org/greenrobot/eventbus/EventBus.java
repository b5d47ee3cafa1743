// Stand-in for the shaded org.greenrobot.eventbus.EventBus; hands on to the real EventBus 3.
package ext.org.greenrobot.eventbus;

public final class EventBus {

    private final org.greenrobot.eventbus.EventBus bus;

    EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    /** builder */
    public static EventBusBuilder a() {
        return new EventBusBuilder();
    }

    /** register */
    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    /** isRegistered */
    public boolean b(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** unregister */
    public void c(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post */
    public void d(Object event) {
        bus.post(event);
    }
}
