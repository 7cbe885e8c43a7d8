/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view;

public final class VeldeNixMarker {

}
