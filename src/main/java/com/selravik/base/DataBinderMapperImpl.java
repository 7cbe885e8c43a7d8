/*
 * Resolves data binding classes for layouts by layout id or tag, and hands the data binding
 * runtime two further mappers through collectDependencies. Both lookup tables here are empty apart
 * from the BR id 0 entry. As a result, every getDataBinder overload returns null, getLayoutId
 * returns 0, and resolution rests on the dependent mappers.
 */
package com.selravik.base;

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
    /**
     * Per-layout flag for whether the root view must carry a tag. It is created empty and never
     * filled, so get returns the default 0 for every layout id.
     */
    private static final SparseIntArray viewTagRequirements;

    static {
        viewTagRequirements = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.selravik.network.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view, int layoutId) {
        int targetSetting = viewTagRequirements.get(layoutId);
        // A value above zero would require a tag and throw for an untagged view. With the empty
        // table this branch never runs and null is returned.
        if (targetSetting > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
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
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] view, int layoutId) {
        // Guards the view[0] access below: a null or empty array returns null before any index is
        // read.
        if (view == null || view.length == 0) {
            return null;
        }
        int targetSetting = viewTagRequirements.get(layoutId);
        if (targetSetting > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int issue) {
        // SparseArray.get yields null for ids without an entry, so only id 0 maps to a name
        // ("_all").
        return BrNameMap.brNames.get(issue);
    }

    private static class BrNameMap {
        static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
