/*
 * Interface for init-response state: the received SdkConfigModel and its time, a ready flag, and a
 * rotation URL date, index and rotated flag.
 */
package app.session2;

import app.config.SdkConfigModel;

public
interface InitProfile
        extends Loadable
{
    long getReceivedTimeMillis();

    SdkConfigModel getResponse();

    int getRotationUrlDate();

    int getRotationUrlIndex();

    boolean isReady();

    /**
     * No setter exists for this flag; the implementation supplies it.
     */
    boolean isReceivedThisLaunch();

    boolean isRotationUrlRotated();

    void setReady( boolean ready );

    void setReceivedTimeMillis( long time_millis );

    void setResponse( SdkConfigModel response );

    void setRotationUrlDate( int date );

    void setRotationUrlIndex( int index );

    void setRotationUrlRotated( boolean rotated );

    void setSentTimeMillis( long time_millis );
}
