/*
 * Data holder wrapping a single nullable bin string.
 */
package com.selravik.checkout.phase2.model

data class Bin(var bin: String?)
