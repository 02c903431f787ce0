/*
 * Immutable pairing of a class with its Factory; no argument is checked for null.
 */
package app.di.registry;

import app.di.core.Factory;

public final class ServiceEntry {
    public final Class type;
    public final Factory factory;

    public ServiceEntry(Class type, Factory factory) {
        this.type = type;
        this.factory = factory;
    }
}
