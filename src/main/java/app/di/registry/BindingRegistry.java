/*
 * Keeps ScopedBinding lists per string key and remembers the keys in first-use order. Both methods
 * lock the instance, so lookups and lazy list creation never interleave.
 */
package app.di.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BindingRegistry {
    public final HashMap<String, List<ScopedBinding>> bindings = new HashMap<>();
    public final ArrayList<String> keys = new ArrayList<>();

    public final synchronized List<ScopedBinding> getBindings(String key) {
        List<ScopedBinding> value;
        // The keys list fixes the order that getImplementationClasses walks, and contains keeps
        // each key listed once; the returned list is the stored one, so callers add bindings to it
        // directly.
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        value = this.bindings.get(key);
        if (value == null) {
            ArrayList<ScopedBinding> arrayList = new ArrayList<>();
            this.bindings.put(key, arrayList);
            value = arrayList;
        }
        return value;
    }

    // Collects, in key order, the distinct implementation classes bound for the given type that are assignable to the target type.
    public final synchronized ArrayList<Class> getImplementationClasses(Class type, Class targetType) {
        ArrayList<Class> results = new ArrayList<>();
        for (String key : this.keys) {
            List<ScopedBinding> bindings = this.bindings.get(key);
            if (bindings == null) {
                continue;
            }
            for (ScopedBinding b : bindings) {
                // A binding matches when its type is the requested class or a supertype of it, and
                // its implementation is the target class or a subtype; for example, a binding
                // typed Object matches every request.
                if (b.type.isAssignableFrom(type) && targetType.isAssignableFrom(b.implementation) && !results.contains(b.implementation)) {
                    results.add(b.implementation);
                }
            }
        }
        return results;
    }
}
