/*
 * Data-binding mapper for this module that holds no layouts of its own. Its layout and tag tables
 * are empty, so actual bindings come from the four mappers returned by collectDependencies. Its
 * own work is mapping binding resource ids to property names.
 */
package com.selravik.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagRequiredLayouts;

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result =  new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.base.DataBinderMapperImpl());
    result.add(new com.selravik.checkout.DataBinderMapperImpl());
    result.add(new com.selravik.network.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // With an empty table, get returns 0 for every id, so the tag check is skipped and the method
    // returns null.
    int tag_list_index = tagRequiredLayouts.get(layoutId);
    if (tag_list_index > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // No tags are registered, so every tag yields 0, the same as null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int tag_list_index = tagRequiredLayouts.get(layoutId);
    if (tag_list_index > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 16 map to names; SparseArray.get returns null for any other id.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames;

    static {
      // A capacity of 17 matches the entries 0 to 16 below.
      brIdNames = new SparseArray<String>(17);
      brIdNames.put(0, "_all");
      brIdNames.put(1, "cityArea");
      brIdNames.put(2, "displayName");
      brIdNames.put(3, "district");
      brIdNames.put(4, "emailid");
      brIdNames.put(5, "firstName");
      brIdNames.put(6, "lastName");
      brIdNames.put(7, "localizedName");
      brIdNames.put(8, "message");
      brIdNames.put(9, "minimumAssemblyCharges");
      brIdNames.put(10, "mobileNumber");
      brIdNames.put(11, "name");
      brIdNames.put(12, "password");
      brIdNames.put(13, "selAssemblyTotalPrice");
      brIdNames.put(14, "selectedAssemblyCount");
      brIdNames.put(15, "totalNumberOfAssemblyProduct");
      brIdNames.put(16, "value");
    }
  }
}
