/*
 * Base for timestamped beacon entries, which subclasses render either to a Writer or to a payload
 * string.
 */
package app.beacon;

import java.io.IOException;
import java.io.Writer;

public abstract class BeaconEntry {
    public final long timestamp;

    public BeaconEntry(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract void writeTo(Writer writer) throws IOException;

    public abstract String toPayload() throws IOException;
}
