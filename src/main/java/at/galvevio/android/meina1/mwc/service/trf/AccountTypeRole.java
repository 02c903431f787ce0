/*
 * Closed set of three account roles, held by MyTariffTypeData.
 */
package at.galvevio.android.meina1.mwc.service.trf;

public enum AccountTypeRole {
	LARGE_BUSINESS, SMALL_BUSINESS, RESIDENTIAL
}
