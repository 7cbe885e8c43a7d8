/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package config.model;

public class EmptyConfig {
}
