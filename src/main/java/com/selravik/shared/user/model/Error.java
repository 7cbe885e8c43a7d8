/*
 * Plain bean holding an error code and an error message as strings, each with a getter and setter;
 * its fields are declared after the accessors.
 */
package com.selravik.shared.user.model;

public class Error {

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	private String ErrorCode;
	private String ErrorMessage;
}
