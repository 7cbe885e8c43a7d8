package values;

/**
 * Posted to select a main tab by its tag (for example "browse_tab").
 */
public class StringValue {

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
