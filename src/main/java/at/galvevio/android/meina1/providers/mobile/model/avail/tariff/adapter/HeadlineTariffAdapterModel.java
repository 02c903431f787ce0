/*
 * A list row with no data of its own, always reported as HEADLINE.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff.adapter;

public class HeadlineTariffAdapterModel extends TariffAdapterModel {
    @Override
    public Type getType() {
        return Type.HEADLINE;
    }
}
