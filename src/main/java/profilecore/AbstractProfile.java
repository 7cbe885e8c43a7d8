package profilecore;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.dispatch.Dispatcher;
import tracker.control.ProfileLoadListener;

/**
 * Loads a profile once on the dispatcher's IO thread (loadProfile) and tells the listener on the
 * primary thread. Readers wait for the load with waitUntilLoaded.
 */
public abstract class AbstractProfile
        implements BaseProfile
{
    @NonNull
    protected final Context context;
    @NonNull
    protected final Dispatcher dispatcher;
    @NonNull
    private final CountDownLatch loaded = new CountDownLatch(1);
    private boolean loadStarted;

    protected AbstractProfile(@NonNull final Context context, @NonNull final Dispatcher dispatcher)
    {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dispatcher = dispatcher;
    }

    /** Reads every part from storage. Runs once, on an IO thread. */
    protected abstract void loadProfile();

    @Override
    public final synchronized void load(@NonNull final ProfileLoadListener listener)
    {
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        dispatcher.runOnIoThread(new Runnable()
        {
            @Override
            public void run()
            {
                loadProfile();
                loaded.countDown();
                dispatcher.runOnPrimaryThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onProfileLoaded();
                    }
                });
            }
        });
    }

    @Override
    public final boolean isLoaded()
    {
        return loaded.getCount() == 0;
    }

    /** Waits up to timeoutMillis for the load to finish; throws when it hasn't. */
    protected final void waitUntilLoaded(final long timeoutMillis)
    {
        try {
            if (loaded.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new ProfileLoadException("Profile not loaded within " + timeoutMillis + " milliseconds");
    }
}
