/*
 * A system-event that records a change between two connection types, built with a fresh payload
 * and no previous payload.
 */
package app.beacon;

import json.JsonWriter;

public final class ConnectionTransitionEvent extends BaseEvent {
    public final String fromType;
    public final String toType;

    public ConnectionTransitionEvent(String fromType, String toType) {
        super("system-event", new BeaconPayload(), null);
        this.fromType = fromType;
        this.toType = toType;
    }

    /**
     * Writes only name/value pairs, with fromType under cct and toType under pct, so the caller
     * must already have opened the enclosing object.
     */
    @Override
    public final void serialize(JsonWriter writer) {
        writer.name("event");
        writer.value("Connection Transition");
        writer.name("ctt");
        writer.value("dct");
        writer.name("cct");
        writer.value(this.fromType);
        writer.name("pct");
        writer.value(this.toType);
    }
}
