package app.util;

/**
 * Base of the value holders; subclasses decide how the value is kept (strongly or weakly).
 */
public abstract class ValueAccessor {
    public abstract Object getValue();
}
