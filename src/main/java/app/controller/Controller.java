/*
 * Marker interface that adds nothing to ControllerBase.
 */
package app.controller;

import app.controller.base.ControllerBase;

public interface Controller extends ControllerBase {
}
