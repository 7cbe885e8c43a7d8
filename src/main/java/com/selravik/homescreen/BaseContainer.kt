/*
 * Wraps the home screen component list with a mutable flag marking whether it came remotely.
 */
package com.selravik.homescreen

import com.selravik.network.util.Persistable

data class BaseContainer(
    val homeScreenComponentList: List<HomeScreenComponent>,
    var isRemoteData: Boolean
) : Persistable {
    override val id: String
        get() = javaClass.simpleName
}
