/*
 * Lets an object be handed a Controller through one setter.
 */
package app.controller;

public interface ControllerAware {

	void setController(Controller controller);
}
