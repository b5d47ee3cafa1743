// Stand-in for the shaded org.greenrobot.eventbus.EventBusBuilder; hands on to the real builder, whose
// index gives the real bus the methods marked with the ext @Subscribe.
package ext.org.greenrobot.eventbus;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class EventBusBuilder {

    private final org.greenrobot.eventbus.EventBusBuilder builder =
            org.greenrobot.eventbus.EventBus.builder().addIndex(EventBusBuilder::subscriberInfo);

    EventBusBuilder() {
    }

    /** logNoSubscriberMessages */
    public EventBusBuilder a(boolean log) {
        builder.logNoSubscriberMessages(log);
        return this;
    }

    /** sendNoSubscriberEvent */
    public EventBusBuilder b(boolean send) {
        builder.sendNoSubscriberEvent(send);
        return this;
    }

    /** throwSubscriberException */
    public EventBusBuilder c(boolean shouldThrow) {
        builder.throwSubscriberException(shouldThrow);
        return this;
    }

    /** build */
    public EventBus a() {
        return new EventBus(builder.build());
    }

    /**
     * The class's own public one-argument methods marked with the ext @Subscribe, delivered on the
     * posting thread; the real bus asks again for each superclass.
     */
    private static SubscriberInfo subscriberInfo(Class<?> subscriberClass) {
        List<SubscriberMethod> methods = new ArrayList<>();
        for (Method method : subscriberClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == 1) {
                methods.add(new SubscriberMethod(method, method.getParameterTypes()[0],
                        ThreadMode.POSTING, 0, false));
            }
        }
        if (methods.isEmpty()) {
            return null;
        }
        SubscriberMethod[] array = methods.toArray(new SubscriberMethod[0]);
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return subscriberClass;
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return array;
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                return true;
            }
        };
    }
}
