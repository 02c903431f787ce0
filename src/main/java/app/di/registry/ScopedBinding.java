/*
 * Immutable triple; BindingRegistry matches type against the requested class and implementation
 * against the target class.
 */
package app.di.registry;

import app.di.core.Binding;

public final class ScopedBinding {
    public final Class type;
    public final Class implementation;
    public final Binding binding;

    public ScopedBinding(Class type, Class implementation, Binding binding) {
        this.type = type;
        this.implementation = implementation;
        this.binding = binding;
    }
}
