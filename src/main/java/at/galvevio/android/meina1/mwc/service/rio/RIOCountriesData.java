/*
 * Carries a ServiceData payload holding a list of RIOCountryData; the package-private field starts
 * null and the setter replaces it wholesale.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.List;

public class RIOCountriesData extends ServiceData {
    List<RIOCountryData> countries;

    public List<RIOCountryData> getCountries() {
        return countries;
    }

    public void setCountries(List<RIOCountryData> countries) {
        this.countries = countries;
    }
}
