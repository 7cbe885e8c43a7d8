/*
 * Interface over one persisted profile that hands out six sub-profile stores and six payload
 * queues; every accessor declares ProfileLoadException, so callers must handle a profile that
 * failed to load.
 */
package app.session2;

import com.kochava.core.profile.internal.ProfileLoadException;

import app.payload.PayloadQueue;
import profilecore.BaseProfile;

public
interface Profile
        extends BaseProfile
{
    PayloadQueue clickQueue()
            throws ProfileLoadException;

    PushProfile engagement()
            throws ProfileLoadException;

    PayloadQueue eventQueue()
            throws ProfileLoadException;

    PayloadQueue identityLinkQueue()
            throws ProfileLoadException;

    InitProfile init()
            throws ProfileLoadException;

    InstallProfile install()
            throws ProfileLoadException;

    MainProfile main()
            throws ProfileLoadException;

    /**
     * The consent store is reached through privacy, and the pause window through session.
     */
    ConsentStore privacy()
            throws ProfileLoadException;

    PauseWindow session()
            throws ProfileLoadException;

    PayloadQueue sessionQueue()
            throws ProfileLoadException;

    PayloadQueue tokenQueue()
            throws ProfileLoadException;

    PayloadQueue updateQueue()
            throws ProfileLoadException;
}
