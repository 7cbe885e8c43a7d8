/*
 * Mutable holder for three float receipt amounts: total, tax included and total excluding tax.
 * Nothing here keeps the three consistent with each other; clear resets all of them to zero, and
 * toString reports only the tax.
 */
package receipt.model;

public class Receipt {

    private float total;
    private float taxIncluded;
    private float totalExcludingTax;

    public void clear() {
        taxIncluded = 0f;
        totalExcludingTax = 0f;
        total = 0f;
    }

    public float getTaxIncluded() {
        return taxIncluded;
    }

    public float getTotal() {
        return total;
    }

    public float getTotalExcludingTax() {
        return totalExcludingTax;
    }

    public void setTaxIncluded(float taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setTotalExcludingTax(float totalExcludingTax) {
        this.totalExcludingTax = totalExcludingTax;
    }

    @Override
    public String toString() {
        return "Receipt [ mTax=" + taxIncluded + "]";
    }
}
