/*
 * Top-level content fragment that uses the shared search view as its right menu and answers false
 * to needAnimOnTitleBar and needSetting.
 */
package com.selravik.tortalio.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TopLevelContentFragment extends ContentFragment
{
    @Override
    protected View getRightMenu(Context ctx, ViewGroup container)
    {
        return getCommonSearchView(ctx, container);
    }

    @Override
    protected boolean needAnimOnTitleBar()
    {
        return false;
    }

    @Override
    protected boolean needSetting()
    {
        return false;
    }

}
