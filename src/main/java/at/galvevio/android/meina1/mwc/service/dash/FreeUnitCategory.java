package at.galvevio.android.meina1.mwc.service.dash;

public enum FreeUnitCategory {
    /**
     * Voice units.
     */
    VOICE,

    /**
     * Data units.
     */
    DATA,

    /**
     * Messaging units.
     */
    MSG,

    FLEXIBLE,

    /**
     * Any category not matched by the ones above.
     */
    OTHER;

    /**
     * Upper-cases first, so "data" maps to DATA. Unknown text gives OTHER, and a null value throws
     * NullPointerException.
     */
    public static FreeUnitCategory with(String value) {
        switch (value.toUpperCase()) {
            case "VOICE": return VOICE;
            case "DATA": return DATA;
            case "MSG": return MSG;
            case "FLEXIBLE": return FLEXIBLE;
            default: return OTHER;
        }
    }
}
