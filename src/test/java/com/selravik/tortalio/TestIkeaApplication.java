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
 * It also hands on the Compose dispatch that an earlier test of the JVM left posted (see
 * repostComposeDispatch), as each test starts the app afresh.
 */
public class TestIkeaApplication extends IkeaApplication {

    private static boolean indexAdded;

    @Override
    public void onCreate() {
        addAccessibleSubscriberIndex();
        repostComposeDispatch();
        super.onCreate();
    }

    /**
     * Compose runs its main-thread work (recomposition, the snapshot writes it sees) through one
     * dispatcher per process, AndroidUiDispatcher.Main, which posts its callback to the main looper
     * and the display's frames once and counts it as posted until it runs. Robolectric empties the
     * main looper after each test: a callback an earlier test left posted is dropped while the
     * dispatcher still counts it as posted, so it never posts again, and in every later test of the
     * JVM no Compose screen recomposes (a field typed into keeps its button disabled). A process
     * that starts afresh has none pending; this posts the dropped callback again, as the dispatcher does.
     */
    private static void repostComposeDispatch() {
        try {
            Object dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Companion.getMain()
                    .get(kotlin.coroutines.ContinuationInterceptor.Key);
            Field scheduled = dispatcher.getClass().getDeclaredField("scheduledTrampolineDispatch");
            scheduled.setAccessible(true);
            if (!scheduled.getBoolean(dispatcher)) {
                return;
            }
            Field callback = dispatcher.getClass().getDeclaredField("dispatchCallback");
            Field handler = dispatcher.getClass().getDeclaredField("handler");
            Field choreographer = dispatcher.getClass().getDeclaredField("choreographer");
            callback.setAccessible(true);
            handler.setAccessible(true);
            choreographer.setAccessible(true);
            ((android.os.Handler) handler.get(dispatcher)).post((Runnable) callback.get(dispatcher));
            ((android.view.Choreographer) choreographer.get(dispatcher))
                    .postFrameCallback((android.view.Choreographer.FrameCallback) callback.get(dispatcher));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
