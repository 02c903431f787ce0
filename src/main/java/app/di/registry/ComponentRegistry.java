/*
 * Holds one shared default Definition built entirely from Object.class, with a single
 * DefinitionStep that uses a DefaultHandler and an empty list. It also holds an OrderedMap created
 * with 0 and an AtomicReference that starts null.
 */
package app.di.registry;

import app.collection.OrderedMap;
import app.di.definition.Definition;
import app.di.definition.DefinitionStep;
import app.di.handler.DefaultHandler;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {
    public static final Definition DEFAULT_DEFINITION;

    public final OrderedMap cache = new OrderedMap(0);

    public final AtomicReference holder = new AtomicReference<>();

    static {
        Class<Object> objClass = Object.class;
        DEFAULT_DEFINITION = new Definition(objClass, objClass, objClass, Collections.singletonList(new DefinitionStep(objClass, objClass, objClass, Collections.EMPTY_LIST, new DefaultHandler(), null)), null);
    }
}
