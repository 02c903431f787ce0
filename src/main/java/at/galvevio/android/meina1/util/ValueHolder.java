/*
 * A ValueAccessor whose value is a mutable, strongly held ValueSource field, null until set.
 */
package at.galvevio.android.meina1.util;

import app.util.ValueAccessor;

public final class ValueHolder extends ValueAccessor {
    public ValueSource value;

    @Override
    public final Object getValue() {
        return value;
    }
}
