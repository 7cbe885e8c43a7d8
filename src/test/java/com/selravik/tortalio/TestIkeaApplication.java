package com.selravik.tortalio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The application as Robolectric runs it on this host (Robolectric takes Test + the manifest's
 * application class from the same package). The app's bus subscribers are private inner classes;
 * Android's runtime lets EventBus call their public methods by reflection, the JVM under
 * Robolectric does not. So before the app builds its buses, this hands EventBus's default builder
 * an index that finds the same @Subscribe methods EventBus would and makes them callable.
 */
public class TestIkeaApplication extends IkeaApplication {

    private static boolean indexAdded;

    @Override
    public void onCreate() {
        addAccessibleSubscriberIndex();
        super.onCreate();
    }

    private static synchronized void addAccessibleSubscriberIndex() {
        if (indexAdded) {
            return;
        }
        try {
            Field field = EventBus.class.getDeclaredField("DEFAULT_BUILDER");
            field.setAccessible(true);
            ((EventBusBuilder) field.get(null)).addIndex(new AccessibleIndex());
            indexAdded = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For a class that declares @Subscribe methods: those methods, made accessible. */
    private static final class AccessibleIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(final Class<?> subscriberClass) {
            final List<SubscriberMethod> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || !Modifier.isPublic(method.getModifiers())
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                methods.add(new SubscriberMethod(method, method.getParameterTypes()[0],
                        subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
            }
            if (methods.isEmpty()) {
                return null;
            }
            return new SubscriberInfo() {
                @Override
                public Class<?> getSubscriberClass() {
                    return subscriberClass;
                }

                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    return methods.toArray(new SubscriberMethod[0]);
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
}
