/*
 * Shows one row per notification option with its title, description and a seek bar used as an
 * on/off switch, and saves each flip to app preferences under the option's id. The option list
 * passed in is shared and changed in place: a finished drag inverts that option's enabled flag,
 * the whole list is redrawn, and the new value is written to preferences.
 */
package com.selravik.tortalio.ksa.pushnotification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selravik.ksa.tortalio.R;

import preferences.AppPreferences;

import java.util.List;

import app.settings.NotificationOption;

public class PushNotificationAdapter extends RecyclerView.Adapter<PushNotificationAdapter.PushNotificationHolder> {

    private final List<NotificationOption> items;

    PushNotificationAdapter(List<NotificationOption> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final PushNotificationHolder holder, int position) {

        holder.mTitle.setText(items.get(position).getTitle());
        holder.mDescription.setText(items.get(position).getDescription());

        // The listener is taken off before the progress is set, so the listener from the row this
        // holder showed before is not attached while this row's value is applied.
        holder.mSeekBar.setOnSeekBarChangeListener(null);
        // progress near the right end shows the option as on, near the left end as off
        holder.mSeekBar.setProgress(items.get(position).isEnabled() ? 98 : 2);
        holder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // getAdapterPosition is read when the drag ends, not the bound position, so the
                // option toggled is the one this holder shows now. The flag flips wherever the
                // thumb was left; the redraw then moves the thumb back to one of the two ends.
                NotificationOption option = items.get(holder.getAdapterPosition());
                option.setEnabled(!option.isEnabled());
                notifyDataSetChanged();
                AppPreferences.getInstance().setBool(option.getId(), option.isEnabled());
            }
        });
    }

    @Override
    public PushNotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.push_notification_setting_item, parent, false);
        return new PushNotificationHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //-----------------------------------------------------------------------Holder classes---------------------------------------------------------------------

    class PushNotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.push_title) TextView mTitle;

        @BindView(R.id.description) TextView mDescription;

        @BindView(R.id.notification_toggle) SeekBar mSeekBar;

        PushNotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
