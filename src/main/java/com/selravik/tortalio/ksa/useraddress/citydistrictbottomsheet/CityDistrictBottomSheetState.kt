package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet

object CityDistrictBottomSheetState {
    // Whether the bottom sheet currently lists cities rather than districts
    var isCity: Boolean = false
}
