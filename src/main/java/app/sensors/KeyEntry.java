/*
 * Immutable pair of a KeyMaterial value and its alias string, both set once in the constructor.
 */
package app.sensors;

import keys.KeyMaterial;

public final class KeyEntry {
    public final KeyMaterial key;
    public final String alias;

    public KeyEntry(KeyMaterial key, String alias) {
        this.key = key;
        this.alias = alias;
    }
}
