/*
 * Declares a single-method contract for handling a back press and returning a Boolean result.
 */
package com.garvatro.ui.base

interface BackPressListener {
    fun onBackPressed() : Boolean
}
