package emptyview;

/**
 * Told when the browse-products button of an empty bag or wish list view (EmptyLayoutFactory) is
 * tapped.
 */
public interface EmptyViewListener {
    void onBrowseProductButtonClick();
}
