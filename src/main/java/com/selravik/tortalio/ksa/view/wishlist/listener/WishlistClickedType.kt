/*
 * Names the four kinds of wishlist click that a listener can report.
 */
package com.selravik.tortalio.ksa.view.wishlist.listener

enum class WishlistClickedType {
    CREATE_WISHLIST, ADD, REMOVE, DELETE
}
