/*
 * Declares a final class with no members, state or behavior.
 */
package com.selravik.tortalio.ksa.utils;

public final class EmptyUtilityHolderTwo {
}
