/*
 * Pairs a class with the Provider that TypeProviderRegistry returns for that class or any subtype.
 */
package app.di.registry;

import app.di.core.Provider;

public final class TypeProviderEntry {
    public final Class type;
    public final Provider provider;

    public TypeProviderEntry(Class type, Provider provider) {
        this.type = type;
        this.provider = provider;
    }
}
