/*
 * Wraps a raw Map of entries in a single final field set by the constructor.
 */
package params;

import java.util.Map;

public final class ParamsHolder {
    public final Map entries;

    public ParamsHolder(Map entries) {
        this.entries = entries;
    }
}
