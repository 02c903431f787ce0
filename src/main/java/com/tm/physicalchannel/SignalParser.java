package com.tm.physicalchannel;

/**
 * The SignalParser parses signal levels out of signal strength strings.
 */
public abstract class SignalParser {
    public static int lastRssi = -1;

    /**
     * Parses the first value within the GSM dBm range out of the signal string.
     *
     * @param signalString The <code>String</code> representation of
     *                     the signal strength
     * @return The parsed signal level, or 99 if none was found
     */
    public static int parseRssi(String signalString) {
        // Throws NullPointerException for a null string.
        int ret = 99;
        String[] splits = signalString.split(" ");
        // Do not parse if the string does not have the expected number of fields
        if (splits.length > 13) {
            for (String split : splits) {
                try {
                    ret = Integer.parseInt(split);
                    // Values range roughly from -40dBm to -113dBm for GSM
                    if (ret <= -40 && ret >= -113) {
                        // Returns the first integer in range. For example, fields "5 -85" yield
                        // -85, because 5 is outside the range.
                        return ret;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // 99 also covers strings where no field lies in range.
        return 99;
    }

}
