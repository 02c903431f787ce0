/*
 * One track sample, holding a timestamp, a phase and x/y coordinates, as ScreenshotEvent writes
 * it.
 */
package app.beacon;

public final class TrackPoint {
    public long timestamp;
    public String phase;
    public double x;
    public double y;
}
