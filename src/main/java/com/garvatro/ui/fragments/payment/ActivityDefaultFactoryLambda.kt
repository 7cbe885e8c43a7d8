/*
 * Returns the host activity's default ViewModelProvider.Factory each time it runs, and throws if
 * the fragment is not attached.
 */
package com.garvatro.ui.fragments.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda
import functions.NoArgFunction

class ActivityDefaultFactoryLambda(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), NoArgFunction<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
