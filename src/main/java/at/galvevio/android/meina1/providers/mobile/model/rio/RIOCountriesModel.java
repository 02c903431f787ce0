/*
 * Service model holding a list of country models, built either by appending one country at a time
 * or by replacing the whole list.
 */
package at.galvevio.android.meina1.providers.mobile.model.rio;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class RIOCountriesModel extends ServiceModel {

    /**
     * Starts empty, so addCountry works at once; getCountries hands out this same list, not a
     * copy.
     */
    private List<RIOCountryModel> countries = new ArrayList<>();

    public void addCountry(RIOCountryModel country) {
        countries.add(country);
    }


    public List<RIOCountryModel> getCountries() {
        return countries;
    }

    public void setCountries(List<RIOCountryModel> countries) {
        this.countries = countries;
    }
}
