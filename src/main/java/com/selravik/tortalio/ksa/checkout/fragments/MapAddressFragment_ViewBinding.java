/*
 * Connects MapAddressFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches debounced click listeners. Every one of
 * those listeners forwards to the fragment's single onClick(View), which must tell the sources
 * apart by the view it receives. unbind reverses this by clearing the fragment's fields and
 * detaching the listeners, and it can succeed only once per binding. The binding keeps its own
 * references to the clickable views, so it can still detach their listeners after the fragment's
 * fields have been nulled.
 */
package com.selravik.tortalio.ksa.checkout.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.selravik.ksa.tortalio.R;

public class MapAddressFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MapAddressFragment target;

  /**
   * Each View field below holds a clickable view so that unbind can remove its listener. They are
   * kept apart from the fragment's fields because unbind clears those first.
   */
  private View imgMapTypeView;

  private View imgMapReCenterView;

  private View imgTurnOnLocationView;

  private View goToDistrictView;

  private View btnNextView;

  private View headerView;

  private View crossButtonView;

  public MapAddressFragment_ViewBinding(final MapAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type. A layout change therefore fails during binding rather than later.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'mTvAddress'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mTvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_new_address, "field 'mMapView'", MapView.class);
    // A view that is both a field and a click source is found once untyped, then cast for the
    // field. The same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.img_map_type, "field 'mImgMapType' and method 'onClick'");
    target.mImgMapType = Utils.castView(view, R.id.img_map_type, "field 'mImgMapType'", ImageView.class);
    imgMapTypeView = view;
    // DebouncingOnClickListener ignores a further click delivered before the main thread has
    // finished with the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_map_re_center, "field 'mImgMapReCenter' and method 'onClick'");
    target.mImgMapReCenter = Utils.castView(view, R.id.img_map_re_center, "field 'mImgMapReCenter'", ImageView.class);
    imgMapReCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_turn_on_location, "field 'mImgTurnOnLocation' and method 'onClick'");
    target.mImgTurnOnLocation = Utils.castView(view, R.id.img_turn_on_location, "field 'mImgTurnOnLocation'", ImageView.class);
    imgTurnOnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPinOutsideTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_pin_outside_title, "field 'mTvPinOutsideTitle'", TextView.class);
    target.mTvPinOutSideMessage = Utils.findRequiredViewAsType(source, R.id.tv_address_pin_outside_message, "field 'mTvPinOutSideMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_go_to_district, "field 'mTvGoToDistrict' and method 'onClick'");
    target.mTvGoToDistrict = Utils.castView(view, R.id.tv_address_go_to_district, "field 'mTvGoToDistrict'", TextView.class);
    goToDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_address_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header container is itself clickable and routes to the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.header_view, "field 'mHeaderView' and method 'onClick'");
    target.mHeaderView = Utils.castView(view, R.id.header_view, "field 'mHeaderView'", RelativeLayout.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.action_header, "field 'mHeader'", RelativeLayout.class);
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonView'", RelativeLayout.class);
    // The cross button is bound for its click only. The fragment has no field for it, so unbind
    // only has its listener to clear.
    view = Utils.findRequiredView(source, R.id.cross_button, "method 'onClick'");
    crossButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still clear
    // the fragment's views.
    MapAddressFragment target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvTitle = null;
    target.mMapView = null;
    target.mImgMapType = null;
    target.mImgMapReCenter = null;
    target.mImgTurnOnLocation = null;
    target.mTvPinOutsideTitle = null;
    target.mTvPinOutSideMessage = null;
    target.mTvGoToDistrict = null;
    target.mBtnNext = null;
    target.mHeaderView = null;
    target.mHeader = null;
    target.mButtonView = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable.
    imgMapTypeView.setOnClickListener(null);
    imgMapTypeView = null;
    imgMapReCenterView.setOnClickListener(null);
    imgMapReCenterView = null;
    imgTurnOnLocationView.setOnClickListener(null);
    imgTurnOnLocationView = null;
    goToDistrictView.setOnClickListener(null);
    goToDistrictView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    crossButtonView.setOnClickListener(null);
    crossButtonView = null;
  }
}
