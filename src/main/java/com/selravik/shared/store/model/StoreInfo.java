/*
 * A serializable type that declares no fields, so an instance carries no data.
 */
package com.selravik.shared.store.model;

import java.io.Serializable;

public class StoreInfo implements Serializable {

    private static final long serialVersionUID = -321879975239338915L;

}
