/*
 * Bundles three forms a failed service call can report: a list of response errors, an AppError and
 * an exception. Each is stored as given, null included, and only the error list has a getter.
 */
package com.mivenix.loyalty.services;

import com.selravik.network.AppError;

import java.util.ArrayList;

public class ServiceFailure {
    private AppError appError;
    private Exception exception;
    private ArrayList<com.selravik.base.browse.model.Error> responseErrors;

    public ServiceFailure(ArrayList<com.selravik.base.browse.model.Error> responseErrors, AppError appError, Exception exception) {
        this.responseErrors = responseErrors;
        this.appError = appError;
        this.exception = exception;
    }

    public ArrayList<com.selravik.base.browse.model.Error> getResponseErrorList() {
        return this.responseErrors;
    }

}
