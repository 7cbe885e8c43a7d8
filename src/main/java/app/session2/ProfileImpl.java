/*
 * Builds and holds the persistent profile: one store shared by six sub-profiles, plus six payload
 * queues each capped at 100 entries. loadProfile, an override of AbstractProfile, builds
 * everything, loads each sub-profile in turn and, on a first start, hands main, install and
 * engagement to CardUtils.attemptMigration. Every public accessor first calls the base class's
 * waitUntilLoaded with 5000, then reads its field while holding the static LOCK. Instances come
 * only from build, since the constructor is private.
 */
package app.session2;

import android.content.Context;

import com.kochava.core.profile.internal.ProfileLoadException;

import app.dispatch.Dispatcher;
import app.payload.PayloadQueue;
import app.payload.SynchronizedPayloadQueue;
import profilecore.AbstractProfile;
import storage.TaskSource;
import storage.TaskSourceImpl;

public final
class ProfileImpl
        extends AbstractProfile
        implements Profile
{
    /**
     * Static, so one monitor is shared by every ProfileImpl instance; loadProfile's publishing
     * block and all accessors synchronize on it.
     */
    private static final Object LOCK = new Object();

    private TaskSource  store;
    private MainProfile main;
    private PushProfile         engagement;
    private InstallProfile      install;
    private PayloadQueue        sessionQueue;
    private PauseWindow         session;
    private InitProfile         init;
    /**
     * Launch time given to build; passed to the main, init and privacy sub-profiles and to the
     * first-start migration.
     */
    private final long launchTimeMillis;
    private PayloadQueue      eventQueue;
    private PayloadQueue      updateQueue;
    private PayloadQueue      identityLinkQueue;
    private PayloadQueue      tokenQueue;
    private ConsentStore      privacy;
    private PayloadQueue      clickQueue;

    /**
     * Context and dispatcher go to AbstractProfile; loadProfile later reads them back as the
     * inherited context and dispatcher fields.
     */
    private
    ProfileImpl( final Context context,
                 final Dispatcher dispatcher,
                 final long launch_time_millis )
    {
        super( context, dispatcher );

        launchTimeMillis = launch_time_millis;
    }

    @Override
    public
    PayloadQueue clickQueue()
            throws ProfileLoadException
    {
        // If waitUntilLoaded throws ProfileLoadException, the field is never read; every accessor
        // below follows this same wait-then-read pattern.
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            // Reading under LOCK means a call that arrives while loadProfile's synchronized block
            // runs waits until all loads and any migration have finished.
            return clickQueue;
        }
    }

    @Override
    public
    PushProfile engagement()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return engagement;
        }
    }

    @Override
    public
    PayloadQueue eventQueue()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return eventQueue;
        }
    }

    @Override
    public
    PayloadQueue identityLinkQueue()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return identityLinkQueue;
        }
    }

    @Override
    public
    InitProfile init()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return init;
        }
    }

    @Override
    public
    InstallProfile install()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return install;
        }
    }

    @Override
    protected
    void loadProfile()
    {
        // A single store is built here, and every sub-profile below wraps this same instance, so
        // they all read and write the same backing data.
        final TaskSource build_store =
                TaskSourceImpl.build( context,
                                      dispatcher,
                                      "com.kochava.tracker.tracker.profile" );

        // Each of the six queues gets its own name, formed from the store's name plus a suffix,
        // and a maximum length of 100 passed to buildWithMaxLength.
        final PayloadQueue build_queue_events =
                SynchronizedPayloadQueue.buildWithMaxLength( context, dispatcher,
                                                             "com.kochava.tracker.tracker.profile.events_queue",
                                                             100 );

        final PayloadQueue build_queue_updates =
                SynchronizedPayloadQueue.buildWithMaxLength( context, dispatcher,
                                                             "com.kochava.tracker.tracker.profile.updates_queue",
                                                             100 );

        final PayloadQueue build_queue_identity_link =
                SynchronizedPayloadQueue.buildWithMaxLength(
                        context,
                        dispatcher,
                        "com.kochava.tracker.tracker.profile.identitylink_queue",
                        100 );

        final PayloadQueue build_queue_tokens =
                SynchronizedPayloadQueue.buildWithMaxLength( context, dispatcher,
                                                             "com.kochava.tracker.tracker.profile.token_queue",
                                                             100 );

        final PayloadQueue build_queue_sessions =
                SynchronizedPayloadQueue.buildWithMaxLength( context, dispatcher,
                                                             "com.kochava.tracker.tracker.profile.session_queue",
                                                             100 );

        final PayloadQueue build_queue_clicks =
                SynchronizedPayloadQueue.buildWithMaxLength( context,
                                                             dispatcher,
                                                             "com.kochava.tracker.tracker.profile.clicks_queue",
                                                             100 );

        // Main, init and privacy also receive the launch time; install, session and engagement
        // take only the shared store.
        main       = new CartProductStore( build_store, launchTimeMillis );
        init       = new FontFileRegistry( build_store, launchTimeMillis );
        install    = new InstallProfileImpl( build_store );
        session    = new PauseWindowImpl( build_store );
        engagement = new PushProfileImpl( build_store );
        privacy = new ConsentStoreImpl(
                build_store,
                launchTimeMillis );

        // Store and queue references are assigned in the same locked block as the loads, so
        // accessors taking LOCK see them together with fully loaded sub-profiles.
        synchronized ( LOCK )
        {
            store = build_store;
            eventQueue = build_queue_events;
            updateQueue = build_queue_updates;
            identityLinkQueue = build_queue_identity_link;
            tokenQueue = build_queue_tokens;
            sessionQueue = build_queue_sessions;
            clickQueue = build_queue_clicks;

            // Main is loaded before isFirstStart is queried below, and all six loads complete
            // before the migration runs.
            main.load();
            init.load();
            install.load();
            session.load();
            engagement.load();
            privacy.load();

            // On a first start the migration gets main, install and engagement, but not init,
            // session or privacy.
            if ( main.isFirstStart() )
            {
                CardUtils.attemptMigration( context,
                                                               launchTimeMillis,
                                                               main,
                                                               install,
                                                               engagement );
            }
        }
    }

    @Override
    public
    MainProfile main()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return main;
        }
    }

    @Override
    public
    ConsentStore privacy()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return privacy;
        }
    }

    @Override
    public
    PauseWindow session()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return session;
        }
    }

    @Override
    public
    PayloadQueue sessionQueue()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return sessionQueue;
        }
    }

    @Override
    public
    PayloadQueue tokenQueue()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return tokenQueue;
        }
    }

    @Override
    public
    PayloadQueue updateQueue()
            throws ProfileLoadException
    {
        waitUntilLoaded( 5000 );
        synchronized ( LOCK )
        {
            return updateQueue;
        }
    }

    /**
     * Only way to create an instance; the result is typed as Profile, so callers see just that
     * interface and what it inherits from BaseProfile.
     */
    public static
    Profile build( final Context context,
                   final Dispatcher dispatcher,
                   final long launch_time_millis )
    {
        return new ProfileImpl( context, dispatcher, launch_time_millis );
    }
}
