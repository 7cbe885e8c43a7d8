/*
 * Callback with a single argument-free click hook.
 */
package com.selravik.tortalio.ksa.utils;

public interface ClickCallback {
    void onClick();
}
