package app.loyalty.expiry;

/**
 * Same signature as ExpiryPointsPresenter.onExpiryPointsItemClick, so a presenter can forward the
 * index unchanged.
 */
public interface ExpiryPointsClickListener {
    /**
     * click event of profile point list of item
     *
     * @param itemIndex position of Expiry Points item
     */
    void onExpiryPointsItemClick(int itemIndex);
}
