/*
 * Supplies spinner rows for a list of time-slot strings. Every getView call inflates a new row and
 * wraps it in a ViewHolder that binds its TextView. The row's text view then gets density-scaled
 * margins and the slot text, and only position 0 is bold. getDropDownView routes through getView,
 * so the open list looks like the closed spinner. Item ids are simply positions.
 */
package com.selravik.tortalio.ksa.Calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selravik.ksa.tortalio.R;

import java.util.List;

public class TimeSlotsSpinnerAdapter extends BaseAdapter {

  private final LayoutInflater inflater;
  /**
   * Stored as passed; count, items and row text are read from it on every call.
   */
  private final List<String> timeSlots;
  private final Context context;

  public TimeSlotsSpinnerAdapter(Context pContext, List<String> pAddressList) {
    context = pContext;
    timeSlots = pAddressList;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public View getView(final int pPosition, View pConvertView, final ViewGroup pParent) {

    // The incoming convertView is overwritten, so every row is newly inflated rather than
    // recycled.
    pConvertView = inflater.inflate(R.layout.time_slot_spinner_item, pParent, false);
    ViewHolder holder = new ViewHolder(pConvertView);
    pConvertView.setTag(holder);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are in pixels. The factor is densityDpi / 160, rounded to whole pixels: 320 dpi gives
    // 2, so 20 becomes 40 px and 15 becomes 30 px.
    params.setMargins(scaleForDensity(20), scaleForDensity(15), scaleForDensity(20), scaleForDensity(15));

    holder.mTvAddressName.setLayoutParams(params);
    holder.mTvAddressName.setText(timeSlots.get(pPosition));
    // Resetting to the default face before the check keeps only position 0 bold: position 0 bold,
    // positions 1 and up normal.
    holder.mTvAddressName.setTypeface(Typeface.DEFAULT);

    if(pPosition==0)
    holder.mTvAddressName.setTypeface(Typeface.DEFAULT_BOLD);

    return pConvertView;
  }

  @Override
  public int getCount() {
    return timeSlots.size();
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // Dropdown rows get the same margins, text and bold first entry; the second argument is
    // discarded inside getView.
    return getView(position, parent, parent);
  }


  @Override
  public Object getItem(int position) {
    return timeSlots.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id equals the position, so it is only stable while the list order is unchanged.
    return position;
  }

  class ViewHolder {
    @BindView(R.id.tv_spinner_text)
    TextView mTvAddressName;


    ViewHolder(View view) {
      // Binding happens here, so creating a holder throws if the row layout lacks the text view.
      ButterKnife.bind(this, view);
    }
  }

  private int scaleForDensity(int pValue) {
    // The product is computed in int before the float division, then rounded: 15 at 240 dpi gives
    // 3600 / 160 = 22.5, which rounds to 23 px.
    return Math.round(pValue * context.getResources().getDisplayMetrics().densityDpi / 160f);
  }

}
