package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet

// Whether the bottom sheet currently lists cities rather than districts
var isCity: Boolean = false
