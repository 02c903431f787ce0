/*
 * Builds an int array once at class load, indexed by Koin Level ordinal: DEBUG gets 1, INFO 2,
 * WARNING 3 and ERROR 4, and any other level 0.
 */
package app.logging;

import org.koin.core.logger.Level;

// Switch table mapping Koin log levels to case indices
public abstract class LogLevelMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Level.values().length];
        try {
            // Catching NoSuchFieldError keeps class loading going if a Level constant is absent at
            // runtime; that slot stays 0.
            mapping[Level.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Level.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Level.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Level.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
