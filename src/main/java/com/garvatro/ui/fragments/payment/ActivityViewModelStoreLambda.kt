/*
 * Returns the host activity's ViewModelStore each time it runs, so view models are shared at
 * activity scope.
 */
package com.garvatro.ui.fragments.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda
import functions.NoArgFunction

class ActivityViewModelStoreLambda(private val fragment: Fragment) : Lambda<ViewModelStore>(0), NoArgFunction<ViewModelStore> {
	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
