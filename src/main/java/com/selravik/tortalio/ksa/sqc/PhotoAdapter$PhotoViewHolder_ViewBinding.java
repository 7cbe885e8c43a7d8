/*
 * Binds a PhotoViewHolder to its views by id. The constructor assigns the incident_image view to
 * mThumbnail and routes clicks on remove_incident to the holder's onClick through a debouncing
 * listener. unbind releases those references.
 */
package com.selravik.tortalio.ksa.sqc;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class PhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
    private PhotoAdapter.PhotoViewHolder target;

    private View removeIncidentView;

    public PhotoAdapter$PhotoViewHolder_ViewBinding(final PhotoAdapter.PhotoViewHolder target, View source) {
        this.target = target;

        View view;
        target.mThumbnail = Utils
                .findRequiredViewAsType(source, R.id.incident_image, "field 'mThumbnail'", ImageView.class);
        // findRequiredView throws if the item layout lacks this id, and the description string
        // names the binding in that error.
        view = Utils.findRequiredView(source, R.id.remove_incident, "method 'onClick'");
        removeIncidentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoAdapter.PhotoViewHolder target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;

        removeIncidentView.setOnClickListener(null);
        removeIncidentView = null;
    }
}
