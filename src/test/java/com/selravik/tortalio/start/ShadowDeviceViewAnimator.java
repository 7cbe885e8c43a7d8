package com.selravik.tortalio.start;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * ViewAnimator as on a device. Robolectric's own shadow keeps the shown child apart from the
 * class's, so a TextSwitcher (the shell's title) writes every text to its second view while
 * showing each view in turn: a title set twice, as a screen's resume sets it, shows the empty one.
 */
@Implements(ViewAnimator.class)
public class ShadowDeviceViewAnimator extends ShadowViewGroup {
}
