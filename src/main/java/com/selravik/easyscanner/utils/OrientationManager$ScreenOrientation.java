/*
 * The four screen orientations: landscape and portrait, each with a reversed form.
 */
package com.selravik.easyscanner.utils;

public enum OrientationManager$ScreenOrientation {
	REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
}
