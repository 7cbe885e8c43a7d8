/*
 * Holds one private string set at construction.
 */
package app.values;

public class ValueHolder {
    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
