/*
 * Spinner adapter that shows each Reason's display name in a spinner_row layout, both in the
 * closed spinner and in its drop-down list. It does this by sending getView and getDropDownView to
 * one shared row builder.
 */
package ui.reason;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;
import com.mivenix.ots.model.Reason;

import java.util.List;

public class ReasonSpinnerAdapter extends ArrayAdapter<Reason> {

    private final List<Reason> reasons;
    private final LayoutInflater inflater;

    public ReasonSpinnerAdapter(Context mContext, List<Reason> reasons) {
        super(mContext, R.layout.spinner_row, reasons);
        this.reasons = reasons;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new row is inflated on every call, so the bold typeface given to position 0 cannot carry
     * over into rows for other positions. position must lie within the list, or reasons.get throws
     * IndexOutOfBoundsException.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView tvReason = convertView.findViewById(R.id.tv_spinner_text);
        tvReason.setText(reasons.get(position).getDisplayName());

        // the first entry is shown in bold
        if (position == 0) {
            tvReason.setTypeface(Typeface.DEFAULT_BOLD);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
