/*
 * Looks up providers by class, scanning the entries in list order while holding the instance lock,
 * and returns null when none match.
 */
package app.di.registry;

import app.di.core.Provider;

import java.util.ArrayList;

public final class TypeProviderRegistry {
    public final ArrayList<TypeProviderEntry> entries = new ArrayList<>();

    public final Provider findProvider(Class type) {
        synchronized (this) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                TypeProviderEntry entry = this.entries.get(i);
                // The first match wins: with Object listed before String, a request for String
                // gets the Object provider.
                if (entry.type.isAssignableFrom(type)) {
                    return entry.provider;
                }
            }
            return null;
        }
    }
}
