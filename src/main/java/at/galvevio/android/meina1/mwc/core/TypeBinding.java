package at.galvevio.android.meina1.mwc.core;

/**
 * Holds a target type together with a key and a value.
 */
public final class TypeBinding {
    /**
     * All fields are public and mutable, and they stay null until the caller assigns them.
     */
    public Class targetType;

    public String key;

    public String value;
}
