/*
 * Three product states; ordinals run DELETED 0, NORMAL 1, INITATE_DELETE 2.
 */
package com.selravik.checkout.phase2.model

enum class ProductType {
    DELETED,
    NORMAL,
    INITATE_DELETE
}
