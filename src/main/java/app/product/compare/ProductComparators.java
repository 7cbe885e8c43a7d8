/*
 * Defines two shared comparators that sort retail item records in store order.
 * communicationComparator orders communication items by department name; Self-Service items then
 * go by aisle and location, and all others by view type, with time added as the final key.
 * childComparator orders child items by aisle, then location. A null aisle, location or view type
 * on either side counts as a tie, and the next key is tried.
 */
package app.product.compare;

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;

import java.util.Comparator;

/**
 * Product comparator definition class.
 */
public class ProductComparators
{

    /**
     * Comparator for communication data.
     */
    public static final Comparator<RetailItemCommunication> communicationComparator =
            new Comparator<RetailItemCommunication>()
            {
                // Returns a negative value when o1 sorts first: a Bakery item against one with no
                // department gives -1, and two Produce items of the same view type added at 100
                // and 200 also give -1, decided by time.
                @Override
                public int compare(final RetailItemCommunication o1, final RetailItemCommunication o2)
                {
                    // Department first, then aisle and location for self-service or view type otherwise,
                    // then the time the item was added
                    int sortResult = 0;
                    // Items without a department sort after those with one. Any other key is only
                    // compared when both sides have it; if either is null that key counts as equal
                    // and the next key decides.
                    if (o1.getStoreDepartmentName() != null && o2.getStoreDepartmentName() != null)
                    {
                        sortResult = o1.getStoreDepartmentName().compareTo(o2.getStoreDepartmentName());
                    }
                    else if (o1.getStoreDepartmentName() != null || o2.getStoreDepartmentName() != null)
                    {
                        // Exactly one side has a department here, so a null on o1 gives 1 and a
                        // null on o2 gives -1.
                        sortResult = o1.getStoreDepartmentName() == null ? 1 : -1;
                    }
                    if (sortResult == 0)
                    {
                        // Testing only o1 is enough, because a zero result means both names are
                        // equal or both are null; when both are null this check fails and the view
                        // type path runs.
                        if ("Self-Service".equals(o1.getStoreDepartmentName()))
                        {
                            if (o1.getAisle() != null && o2.getAisle() != null)
                            {
                                sortResult = o1.getAisle().compareTo(o2.getAisle());
                            }
                            if (sortResult == 0)
                            {
                                if (o1.getLocation() != null && o2.getLocation() != null)
                                {
                                    sortResult = o1.getLocation().compareTo(o2.getLocation());
                                }
                                if (sortResult == 0)
                                {
                                    // Time is the last key, so its result is returned directly,
                                    // and equal times give 0.
                                    if (o1.getTimeAdded() < o2.getTimeAdded())
                                    {
                                        return -1;
                                    }
                                    else if (o1.getTimeAdded() > o2.getTimeAdded())
                                    {
                                        return 1;
                                    }
                                    else if (o1.getTimeAdded() == o2.getTimeAdded())
                                    {
                                        return 0;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // This path is used for every department other than Self-Service, and
                            // for two items that both lack a department.
                            if (o1.getViewType() != null && o2.getViewType() != null)
                            {
                                sortResult = o1.getViewType().compareTo(o2.getViewType());
                            }
                            if (sortResult == 0)
                            {
                                if (o1.getTimeAdded() < o2.getTimeAdded())
                                {
                                    return -1;
                                }
                                else if (o1.getTimeAdded() > o2.getTimeAdded())
                                {
                                    return 1;
                                }
                                else if (o1.getTimeAdded() == o2.getTimeAdded())
                                {
                                    return 0;
                                }
                            }
                        }
                    }
                    // Returns the result of the first key that was not a tie.
                    return sortResult;
                }
            };

        /**
         * 
         * Helper function to sort child items for store location. Compare by aisle and then location
         *
         */
        public static final Comparator<RetailItemCommChild> childComparator = new Comparator<RetailItemCommChild>()
        {
            @Override
            public int compare(final RetailItemCommChild o1, final RetailItemCommChild o2)
            {
                int sortResult = 0;
                if (o1.getAisle() != null && o2.getAisle() != null)
                {
                    sortResult = o1.getAisle().compareTo(o2.getAisle());
                }
                // Location breaks ties only when the aisles matched or could not be compared
                // because one was null.
                if (sortResult == 0 && o1.getLocation() != null && o2.getLocation() != null)
                {
                    sortResult = o1.getLocation().compareTo(o2.getLocation());
                }
                // There is no time key here, so two children equal on aisle and location, or null
                // on both, compare as 0.
                return sortResult;
            }
        };
}
