/*
 * Immutable description of a radio technology: code, raw code, name, network class and active
 * flag. type is derived from code through NetworkTypes.NetworkType.fromCode. The no-argument form
 * uses the UNKNOWN values and is inactive.
 */
package com.tm.radio;

public class RadioInfo {
    public final int code;
    public final boolean isActive;
    public final NetworkTypes.CellNetworkClass category;
    public final String name;
    public final int rawCode;
    public final NetworkTypes.NetworkType type;

    public RadioInfo() {
        this(NetworkTypes.NetworkType.UNKNOWN.getCode(), NetworkTypes.NetworkType.UNKNOWN.getCode(), "UNKNOWN", NetworkTypes.CellNetworkClass.UNKNOWN, false);
    }

    public RadioInfo(int code, int rawCode, String name, NetworkTypes.CellNetworkClass category, boolean isActive) {
        this.code = code;
        this.rawCode = rawCode;
        this.name = name;
        this.category = category;
        this.isActive = isActive;
        this.type = NetworkTypes.NetworkType.fromCode(code);
    }
}
