/*
 * Describes one map item by its position, a title and a snippet text.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();

}
