/*
 * Connects the views of a TimeFragment layout to the fragment's fields and handlers, and undoes
 * that in unbind. The constructor looks up each view by id in source and stores the button and
 * progress container in the fragment. Clicks on the button and on the selected-date text go to
 * target.onClick, and spinner selections go to target.onItemSelected. The views that got listeners
 * are kept here so that unbind can detach them. unbind works once; a second call throws.
 */
package com.selravik.tortalio.ksa.Calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class TimeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private TimeFragment target;

  private View buttonNextView;

  private View selectedDateView;

  private View timeSlotSpinnerView;

  public TimeFragment_ViewBinding(final TimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.button_fragment_time_slot, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_fragment_time_slot, "field 'mButtonNext'", Button.class);
    buttonNextView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mProgressBarView = Utils.findRequiredView(source, R.id.progress_bar_container, "field 'mProgressBarView'");
    view = Utils.findRequiredView(source, R.id.text_selected_date, "method 'onClick'");
    selectedDateView = view;
    // Shares target.onClick with the button, so onClick must tell the two views apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_slot_spinner, "method 'onItemSelected'");
    timeSlotSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the selected row view and its position reach the fragment; the parent and id are
        // dropped.
        target.onItemSelected(itemView, position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  public void unbind() {
    TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonNext = null;
    target.mProgressBarView = null;

    // Detaching listeners stops these views from calling into a fragment whose bindings are
    // cleared.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    selectedDateView.setOnClickListener(null);
    selectedDateView = null;
    ((AdapterView<?>) timeSlotSpinnerView).setOnItemSelectedListener(null);
    timeSlotSpinnerView = null;
  }
}
