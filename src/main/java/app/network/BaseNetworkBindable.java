package app.network;

import com.selravik.tortalio.ksa.utils.ConnectionChecker;

/**
 * Shared connectivity handling. checkConnectivity reports false until attachNetworkHelper has
 * supplied a checker.
 */
public abstract class BaseNetworkBindable implements NetworkBindable {

    private ConnectionChecker connectionChecker;

    @Override
    public void attachNetworkHelper(ConnectionChecker connectionCheckerTemp) {
        this.connectionChecker = connectionCheckerTemp;
    }

    /**
     * @return true if a connection checker is attached and reports an available connection
     */
    public boolean checkConnectivity() {
        return connectionChecker != null && connectionChecker.isConnectionAvailable();
    }
}
