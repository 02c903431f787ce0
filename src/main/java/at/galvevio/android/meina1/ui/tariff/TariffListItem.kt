/*
 * One row for the tariff list: viewType 0 is the promo row, 1 is a tariff.
 */
package at.galvevio.android.meina1.ui.tariff

import tariff.AvailableTariffOverviewModel

class TariffListItem(val viewType: Int, val id: String, val model: AvailableTariffOverviewModel?)
