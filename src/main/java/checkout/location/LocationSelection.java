/*
 * Mutable holder for a checkout location choice: the local areas, the local cities and the nearest
 * district, each read back through its getter. Every field stays null, and checkGeoInfo stays
 * false, until its setter runs, so reading before setting gives null.
 */
package checkout.location;

import com.selravik.checkout.Areas;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;

public class LocationSelection {

    private Areas localAreas;
    private Cities localCities;
    private boolean checkGeoInfo;
    private Districts nearestDistrict;

    public Areas getLocalAreas() {
        return localAreas;
    }

    public Cities getLocalCities() {
        return localCities;
    }

    public Districts getNearestDistrict() {
        return nearestDistrict;
    }

    public void setCheckGeoInfo(boolean checkGeoInfo) {
        this.checkGeoInfo = checkGeoInfo;
    }

    public void setLocalAreas(Areas localAreas) {
        this.localAreas = localAreas;
    }

    public void setLocalCities(Cities localCities) {
        this.localCities = localCities;
    }

    public void setNearestDistrict(Districts nearestDistrict) {
        this.nearestDistrict = nearestDistrict;
    }
}
