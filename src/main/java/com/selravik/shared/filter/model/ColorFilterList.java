package com.selravik.shared.filter.model;

import java.io.Serializable;

/**
 * The colour filter of a listing. The app reads nothing from it, so no field is mapped.
 */
public class ColorFilterList implements Serializable {
    private static final long serialVersionUID = 2384711519384740612L;
}
