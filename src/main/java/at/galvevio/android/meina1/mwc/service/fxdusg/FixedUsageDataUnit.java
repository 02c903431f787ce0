/*
 * Units typed for FixedUsageOnlineStatisticData; other usage classes keep unit as a String.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

public enum FixedUsageDataUnit {
    MB,
    GB
}
