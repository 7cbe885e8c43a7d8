/*
 * Checkout address helpers. They parse numeric strings leniently, pick the district nearest to a
 * device location from a nested area, city and district tree using each district's border
 * distances, and map address type codes to title string resources.
 */
package app.checkout.address;

import android.location.Location;
import android.text.TextUtils;

import checkout.location.LocationSelection;

import com.selravik.checkout.Areas;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public final class AddressUtils {


  /**
   * Returns 0 for null or empty text and for text that is not a number, logging the parse error,
   * so callers cannot tell a real 0 from a bad value.
   */
  public static double getDouble(String geo) {
    if (TextUtils.isEmpty(geo)) {
      return 0;
    }
    try {
      return Double.parseDouble(geo);
    } catch (NumberFormatException e) {
        Logger.e(e);
    }
    return 0;
  }

  /**
   * Walks every district, skipping null areas, cities, districts and child lists. It keeps the
   * districts tied at the smallest qualifying distance in metres from Location.distanceTo, and
   * returns one of them or null when none qualifies.
   */
  public static LocationSelection getNearestDistrict(List<Areas> list, Location currentLocation) {
    List<LocationSelection> nearestDistricts = new ArrayList<>();
    double nearest = Double.MAX_VALUE;
    for (Areas localAreas : list) {
      if (localAreas != null && localAreas.getCities() != null) {
        for (Cities localCities : localAreas.getCities()) {
          if (localCities != null && localCities.getDistricts() != null) {
            for (Districts districts : localCities.getDistricts()) {
              if (districts != null) {
                double distanceTo = currentLocation
                    .distanceTo(districts.getLocation());
                boolean isDistrictAdded = false;
                boolean isFaultWithInMinBorder = false;
                // Inside the min border a district qualifies without any max-border check. A
                // missing or unparsable min border becomes 0, so no distance passes this test.
                if (distanceTo < getDouble(districts.getMinBorderDistance())) {
                  if (distanceTo < nearest) {
                    // A strictly closer match clears earlier ties, so the list only ever holds
                    // entries at the current nearest distance.
                    nearestDistricts.clear();
                    nearest = distanceTo;
                    isDistrictAdded = true;
                  } else if (distanceTo == nearest) {
                    isDistrictAdded = true;
                  }
                } else {
                  // Beyond the min border a district still qualifies if it is under the max
                  // border, but it is flagged; for example, min 500, max 2000 and distance 1200
                  // give a flagged match.
                  isFaultWithInMinBorder = true;
                  if (distanceTo < getDouble(districts.getMaxBorderDistance()) && distanceTo < nearest) {
                    nearestDistricts.clear();
                    nearest = distanceTo;
                    isDistrictAdded = true;
                  } else if (distanceTo < getDouble(districts.getMaxBorderDistance())
                      && distanceTo == nearest) {
                    isDistrictAdded = true;
                  }
                }
                if (isDistrictAdded) {
                  LocationSelection nearestDistrictItem = new LocationSelection();
                  nearestDistrictItem.setNearestDistrict(districts);
                  nearestDistrictItem.setLocalCities(localCities);
                  nearestDistrictItem.setLocalAreas(localAreas);
                  nearestDistrictItem.setCheckGeoInfo(isFaultWithInMinBorder);
                  nearestDistricts.add(nearestDistrictItem);
                }
              }
            }
          }
        }
      }
    }
    // Among ties, the district found last in traversal order wins.
    if (!nearestDistricts.isEmpty()) {
      return nearestDistricts.get(nearestDistricts.size() - 1);
    }

    return null;
  }

  // Maps the internal address type code to the title shown for it.
  public static int getAddressTitle(int internalAddressType) {
    int title;
    // Codes 3 and 4 share the billing title; any code other than 2 to 6, including 0 and
    // negatives, gets the new-address title.
    switch (internalAddressType) {
      case 3:
      case 4:
        title = R.string.billing_address_title;
        break;
      case 2:
        title = R.string.deliver_address_title;
        break;
      case 5:
        title = R.string.your_addresses;
        break;
      case 6:
        title = R.string.title_edit_address;
        break;
      default:
        title = R.string.new_address_title;
    }
    return title;
  }
}
