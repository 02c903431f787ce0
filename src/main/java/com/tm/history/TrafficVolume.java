/*
 * Holds byte and packet counters in both directions and provides a shallow clone and a formatted
 * text form.
 */
package com.tm.history;

import com.tm.util.SizeFormatter;

/**
 * Traffic counters that can be cloned and formatted.
 */
public class TrafficVolume implements Cloneable {

    public long rxBytes;
    public long txBytes;
    public long rxPackets;
    public long txPackets;

    public TrafficVolume() {
        rxBytes = 0;
        txBytes = 0;
        rxPackets = 0;
        txPackets = 0;
    }

    /**
     * Returns true when any of the four counters is nonzero, so negative values also count as
     * data.
     */
    public final boolean hasData() {
        return (rxBytes != 0 || txBytes != 0 || rxPackets != 0 || txPackets != 0);
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone copies the four long fields. Because the class implements Cloneable,
            // the catch does not run and null is not returned.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public final String toString() {
        // Packets come first and bytes second, each shown as received/sent.
        return SizeFormatter.formatBytes((double) rxPackets, SizeFormatter.FormatStyle2.INTEGER)
                            + '/'
                            + SizeFormatter.formatBytes((double) txPackets, SizeFormatter.FormatStyle2.INTEGER)
                            + "  "
                            + SizeFormatter.formatBytes((double) rxBytes, SizeFormatter.FormatStyle2.INTEGER)
                            + '/'
                            + SizeFormatter.formatBytes((double) txBytes, SizeFormatter.FormatStyle2.INTEGER);
    }

    /**
     * Creates an instance without setting the counters.
     */
    public TrafficVolume(int i) {}
}
