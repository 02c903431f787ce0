/*
 * Mutable holder of a first and last payload plus a modified flag.
 */
package app.beacon;

public final class BeaconBuffer {
    public BeaconPayload first;
    public BeaconPayload last;
    public boolean modified;
}
