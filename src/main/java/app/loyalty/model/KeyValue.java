/*
 * Holds a key string and a value string in final public fields.
 */
package app.loyalty.model;

public class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key,String value){
        this.key=key;
        this.value=value;
    }
}
