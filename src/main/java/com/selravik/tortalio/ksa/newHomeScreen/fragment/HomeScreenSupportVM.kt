/*
 * View model that takes a home screen repository but declares no members.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import com.tortalio.api.base.BaseViewModel
import di.api.HomeScreenRepository

class HomeScreenSupportVM(
    homeScreenRepo: HomeScreenRepository
) : BaseViewModel()
