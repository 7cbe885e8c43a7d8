package com.selravik.network;

import com.google.gson.JsonSyntaxException;
import com.selravik.network.util.ResponseWrapper;
import com.selravik.network.util.ServiceCallback;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import logging.Logger;

/**
 * Runs execute() and sends any exception it throws to the callback or the request handler.
 * Delivering a successful result is left to execute().
 */
public abstract class ExecuteRequest<T> {

  private String mAPIName;

  private ServiceCallback<T> mCallback;

  private RequestHandler mRequestHandler;

  private int mRequestCode = -1;

  public ExecuteRequest() {}

  /**
   * A request code of -1 means unset, and then the callback is called even if isValid() is false.
   * With a code set and an invalid callback, the error is saved in the handler under that code for
   * later pickup. With no callback and no handler, the error is only logged.
   */
  private void updateError(Exception e) {
    if (mCallback != null && mRequestCode == -1) {
      // In this case the ServiceCallback needs to called despite of isValid if the requestCode is
      // not set.
      mCallback.callbackDone(null, null, e);
    } else if (mCallback != null && mCallback.isValid()) {
      mCallback.callbackDone(null, null, e);
    } else {
      if (mRequestHandler != null) {
        ResponseWrapper wrapper = new ResponseWrapper(mRequestCode, null, null, e);
        mRequestHandler.saveResponse(wrapper);
      }
    }
  }

  protected abstract void execute() throws Exception;

  /**
   * This will execute the request
   */
  public void executeRequest() {
    // SSLHandshakeException is a subclass of IOException, so its catch must come before the
    // IOException one. IOException is logged only at debug level.
    try {
      execute();
    } catch (JsonSyntaxException e) {
      Logger.e(e, "%s api failed due to wrong json syntax.", mAPIName);
      updateError(e);
    } catch (SSLHandshakeException e) {
      Logger.e(e, "%s failed due SSLHandshakeException. ", mAPIName);
      updateError(e);
    } catch (IOException e) {
      Logger.d(e, "%s api failed due to network timeout.", mAPIName);
      updateError(e);
    } catch (Exception e) {
      Logger.e(e, "%s api failed.", mAPIName);
      updateError(e);
    }
  }

  /**
   * This will set API name
   *
   * @param APIName API name
   */
  public ExecuteRequest setAPIName(String APIName) {
    this.mAPIName = APIName;
    return this;
  }

  /**
   * This will set callback
   *
   * @param callback ServiceCallback object
   */
  public ExecuteRequest setCallback(ServiceCallback<T> callback) {
    this.mCallback = callback;
    return this;
  }

  /**
   * @param requestCode to set requestCode
   */
  public ExecuteRequest setRequestCode(int requestCode) {
    this.mRequestCode = requestCode;
    return this;
  }

  /**
   * @param requestHandler to set requestHandler
   */
  public ExecuteRequest setRequestHandler(RequestHandler requestHandler) {
    this.mRequestHandler = requestHandler;
    return this;
  }
}
