/*
 * Names three item kinds, IMAGE, VIDEO and IMAGE_PLP, with no data or behaviour attached.
 */
package com.selravik.base.products.model;

public enum RetailItemType {
	IMAGE, VIDEO, IMAGE_PLP
}
