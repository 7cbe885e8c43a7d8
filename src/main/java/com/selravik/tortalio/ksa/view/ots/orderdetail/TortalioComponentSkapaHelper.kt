package com.selravik.tortalio.ksa.view.ots.orderdetail

/**
 * Marks a screen drawn with the app's skapa component wrappers (com.selravik.tortalio.ksa.view.skapa);
 * the wrappers are top-level functions, so it declares nothing.
 */
interface TortalioComponentSkapaHelper
