package id;

/**
 * Told when the user picks one of a product's options in the options dialog. The dialog passes
 * none and reads the pick from the adapter's click itself, so nothing calls it yet.
 */
public interface OnOptionSelectedListener {
}
