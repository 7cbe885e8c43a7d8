package com.selravik.tortalio;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import injection.AppInjector;
import logging.Logger;

import com.exponea.sdk.R;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.tortalio.util.UiUtil;

/**
 * <p>
 * Base activity class to host content Fragment
 */
public class BaseContentActivity extends AppCompatActivity
{
    /**
     * The fragment in R.id.content; set on each update and refreshed when the back stack changes.
     */
    private ContentFragment currentFragment;

    private final CustomTabHelper customTabsHelper = new CustomTabHelper();

    /**
     * @param tag represents the unique fragment tag
     * @return represents valid only if tag represents a currently visible fragment.
     * * Returns null if no fragment is found against valid tag or if tag doesn't represents current lead content fragment.
     */
    protected ContentFragment getCurrentVisibleFragment(String tag)
    {
        // The cast throws if the tag belongs to a fragment that is not a ContentFragment.
        ContentFragment fragment = (ContentFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (fragment != null && fragment.isVisible())
        {
            return fragment;
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injection and locale setup run before super.onCreate, which is where saved fragments are
        // restored.
        AppInjector.init(this);

        UiUtil.applyLocaleString(this, false);

        super.onCreate(savedInstanceState);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // After a pop, the fragment now in the container becomes current; an empty
                // container leaves the previous value.
                Fragment myFragment = getSupportFragmentManager().findFragmentById(R.id.content);

                if (myFragment != null) {
                    currentFragment = (ContentFragment)myFragment;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound in onStart and unbound in onStop, so the binding lasts only while the activity is
        // visible.
        customTabsHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        customTabsHelper.unbindCustomTabsService(this);
    }

    /**
     * Updates the content fragment. By default {@code allowDuplicate} is {@code false}, so nothing is done if the
     * same fragment is already visible.
     * @see #updateContentFragment(ContentFragment, boolean, String, boolean, boolean)
     */
    protected boolean updateContentFragment(final ContentFragment newFragment)
    {
      return this.updateContentFragment(newFragment, false, null, false, true);
    }

    /**
     * @see #updateContentFragment(ContentFragment, boolean, String, boolean, boolean)
     */
    protected boolean updateContentFragment(final ContentFragment newFragment, final boolean noAnimation){
        return this.updateContentFragment(newFragment, noAnimation, null, false, true);
    }

    /**
     * @see #updateContentFragment(ContentFragment, boolean, String, boolean, boolean)
     */
    protected boolean updateContentFragment(final ContentFragment newFragment, final boolean noAnimation, final String tag){
        return this.updateContentFragment(newFragment, noAnimation, tag, false, true);
    }

    /**
     * @see #updateContentFragment(ContentFragment, boolean, String, boolean, boolean)
     */
    protected boolean updateContentFragment(final ContentFragment newFragment, final boolean noAnimation, final boolean allowDuplicate){
        return this.updateContentFragment(newFragment, noAnimation, null, allowDuplicate, true);
    }

    /**
     * Updates the instance of container Fragment with the one specified
     *
     * @param newFragment   Fragment to be placed.
     * @param noAnimation   if {@code true}, container fragment wont be added to the back stack
     *                      and animation will be set to 0, 0, 0, 0 irrespective of the value of shouldAnimate.
     * @param tagName       Fragment tagName to be used
     * @param allowDuplicate whether duplicate fragment is allowed or not
     * @param shouldAnimate whether the fragment animations are to be used or not
     *
     * @return true in case Fragment gets updated otherwise returns false
     */
    protected boolean updateContentFragment(final ContentFragment newFragment,
                                            final boolean noAnimation, final String tagName,
                                            final boolean allowDuplicate, final boolean shouldAnimate)
    {
        try
        {
            String fragTag = tagName;
            // A null or empty tag falls back to the class's simple name, so two instances of one
            // class share a tag.
            if (TextUtils.isEmpty(tagName))
            {
               fragTag = newFragment.getClass().getSimpleName();
            }

            // Skipped when a visible fragment already holds this tag, unless allowDuplicate is
            // set.
            if (null == getCurrentVisibleFragment(fragTag) || allowDuplicate)
            {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // noAnimation wins over shouldAnimate.
                if (noAnimation)
                {
                    transaction.setCustomAnimations(0, 0, 0, 0);
                }
                else
                {
                    if (shouldAnimate) {
                        transaction.setCustomAnimations(com.selravik.ksa.tortalio.R.anim.fragment_enter,
                                com.selravik.ksa.tortalio.R.anim.fragment_exit,
                                com.selravik.ksa.tortalio.R.anim.fragment_pop_enter,
                                com.selravik.ksa.tortalio.R.anim.fragment_pop_exit);
                    } else {
                        transaction.setCustomAnimations(0, 0, 0, 0);
                    }
                }

                transaction.replace(R.id.content, newFragment, fragTag);

                // Only animated updates join the back stack, so a noAnimation replace cannot be
                // popped back.
                if (!noAnimation)
                {
                    transaction.addToBackStack(fragTag);
                }

                // Set before commit, which runs asynchronously, so getCurrentFragment returns the
                // new fragment at once.
                currentFragment = newFragment;
                transaction.commit();

                return true;
            }

            return false;
        }
        catch (Exception ex)
        {
            // Any failure, including a commit after state has been saved, is logged and reported
            // as false.
            Logger.e(ex, "Updating Content Fragment failed");

            return false;
        }
    }

    /**
     * @return the top most content fragment in the BackStack
     */
    protected ContentFragment getCurrentFragment()
    {
        // Null until the first update or back stack change sets it.
        return currentFragment;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
