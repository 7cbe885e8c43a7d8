/*
 * Checked exception carrying an integer code, which is 0 unless set, and a message field of its
 * own. getMessage returns only what setMessage stored, so text passed to the String constructor
 * goes to the superclass and getMessage returns null for it.
 */
package com.selravik.network;

public class AppError extends Exception {

  private static final long serialVersionUID = -6771813442783579889L;

  private int mErrorCode;

  private String mMessage;

  public AppError() {}

  public AppError(String message) {
    super(message);
  }

  public AppError(int code) {
    super();
    mErrorCode = code;
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  @Override
  public String getMessage() {
    return mMessage;
  }

  public void setErrorCode(int errorCode) {
    mErrorCode = errorCode;
  }

  public void setMessage(String message) {
    mMessage = message;
  }

  @Override
  public String toString() {
    return "AppError [mErrorCode=" + mErrorCode + ", mMessage=" + mMessage + "]";
  }
}
