/*
 * Empty subclass of SearchFragment that adds no members, so it behaves exactly like its parent.
 */
package com.selravik.tortalio.extendedcontent;

import com.selravik.tortalio.fragments.SearchFragment;

public class ECSearchFragment extends SearchFragment {

}
