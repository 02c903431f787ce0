/*
 * Wraps one mutable raw list and adds no locking of its own.
 */
package app.di.registry;

import java.util.ArrayList;

public final class EntryList {
    public final ArrayList entries = new ArrayList<>();
}
