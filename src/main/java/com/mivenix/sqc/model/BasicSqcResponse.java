/*
 * Adds nothing, so it is an SqcBaseResponse that succeeds only on HTTP 200.
 */
package com.mivenix.sqc.model;

public class BasicSqcResponse extends SqcBaseResponse {
}
