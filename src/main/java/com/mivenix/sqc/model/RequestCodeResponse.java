/*
 * Carries one integer request code, readable and settable, on top of SqcBaseResponse.
 */
package com.mivenix.sqc.model;

public class RequestCodeResponse extends SqcBaseResponse {

	private int requestCode;

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
}
