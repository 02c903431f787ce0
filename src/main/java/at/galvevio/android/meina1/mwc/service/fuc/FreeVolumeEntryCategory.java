package at.galvevio.android.meina1.mwc.service.fuc;

/**
 * A constant with no matching FreeUnitCategory entry resolves to OTHER.
 */
@SuppressWarnings("unused")
public enum FreeVolumeEntryCategory {
    // FreeUnitCategory: DATA
    DATA,

    // FreeUnitCategory: VOICE
    VOICE,

    // FreeUnitCategory: MSG
    MSG,

    // FreeUnitCategory: FLEXIBLE
    FLEXIBLE,
    ;

}
