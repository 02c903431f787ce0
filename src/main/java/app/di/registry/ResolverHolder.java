/*
 * Pairs an OrderedMap created with 0 with an AtomicReference that starts null.
 */
package app.di.registry;

import app.collection.OrderedMap;

import java.util.concurrent.atomic.AtomicReference;

public final class ResolverHolder {
    public final OrderedMap cache = new OrderedMap(0);

    public final AtomicReference holder = new AtomicReference<>();
}
