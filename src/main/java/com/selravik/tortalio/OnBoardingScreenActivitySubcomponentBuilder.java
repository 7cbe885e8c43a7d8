/*
 * Declares an empty final class with no members of its own.
 */
package com.selravik.tortalio;

public final class OnBoardingScreenActivitySubcomponentBuilder {
}
