package com.selravik.tortalio.bus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscriber methods of a class as the bus finds them by reflection (public, not static, one
 * parameter, annotated with Subscribe), made accessible. The app's subscribers are mostly private
 * inner classes: the Android runtime calls their public methods as they are, a Java VM (the
 * Robolectric host) only once they are accessible.
 */
final class AccessibleSubscriberIndex implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(final Class<?> subscriberClass) {
        final List<SubscriberMethod> methods = new ArrayList<>();
        Method[] declared;
        try {
            declared = subscriberClass.getDeclaredMethods();
        } catch (Throwable e) {
            return null;
        }
        for (Method method : declared) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            int modifiers = method.getModifiers();
            if (subscribe == null || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                    || method.getParameterTypes().length != 1) {
                continue;
            }
            method.setAccessible(true);
            methods.add(new SubscriberMethod(method, method.getParameterTypes()[0], subscribe.threadMode(),
                    subscribe.priority(), subscribe.sticky()));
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
