/*
 * Pairs a country with its position; both are public final fields set once in the constructor.
 */
package config.model;

import com.selravik.base.config.model.Country;

public class CountryItem {

    public final Country country;
    public final int position;

    public CountryItem(Country country, int position) {
        this.country = country;
        this.position = position;
    }

}
