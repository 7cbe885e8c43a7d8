/*
 * Supplies info windows for map markers by inflating one fixed layout, whatever the marker.
 */
package store.nearby;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selravik.ksa.tortalio.R;

/**
 * Inflates the no_info_window layout as the info window for map markers.
 */
public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public MapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The map consults this only when getInfoWindow returns null, and the inflation below
        // returns a view.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The context must be an Activity or this cast throws ClassCastException; a new parentless
        // view is inflated on each call.
        return ((Activity) context).getLayoutInflater().inflate(R.layout.no_info_window, null);
    }

}
