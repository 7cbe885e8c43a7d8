/*
 * Holds one section title for the offer list, set at construction.
 */
package loyalty3;

public class OfferListHeader {

    private String title;

    public OfferListHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
