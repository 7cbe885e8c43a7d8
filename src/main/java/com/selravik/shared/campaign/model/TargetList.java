package com.selravik.shared.campaign.model;

import java.io.Serializable;

/**
 * The "TargetList" block of a campaign. The app reads nothing from it, so no field is mapped.
 */
public class TargetList implements Serializable {
	private static final long serialVersionUID = -6342580374938720614L;
}
