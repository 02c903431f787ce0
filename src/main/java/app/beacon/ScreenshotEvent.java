/*
 * Screenshot event whose serialize method writes the two screenshot names and then a nested array
 * of tracks, each track an array of TrackPoint objects. The constructor only passes the type and
 * payloads to BaseEvent. The three public fields are not set there, so they must be filled in
 * before serialize is called.
 */
package app.beacon;

import json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScreenshotEvent extends BaseEvent {
    public String screenshotName;
    public String preScreenshotName;
    public ArrayList tracks;

    /**
     * tracks must be non-null and hold Lists of TrackPoint; an empty list gives "tracks": [].
     * Example: one track of three points and one of a single point give [[{..},{..},{..}],[{..}]].
     */
    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.name("screenshot");
        writer.value(this.screenshotName);
        writer.name("screenshotPre");
        writer.value(this.preScreenshotName);
        writer.name("tracks");
        writer.beginArray();
        Iterator<List> trackIterator = this.tracks.iterator();
        while (trackIterator.hasNext()) {
            List track = trackIterator.next();
            writer.beginArray();
            Iterator<TrackPoint> iterator = track.iterator();

            while (iterator.hasNext()) {
                TrackPoint point = iterator.next();
                // Each point becomes an object with ts, phase, x and y, in that order.
                writer.beginObject();
                writer.name("ts");
                writer.value(point.timestamp);
                writer.name("phase");
                writer.value(point.phase);
                writer.name("x");
                writer.value(point.x);
                writer.name("y");
                writer.value(point.y);
                writer.endObject();
            }

            writer.endArray();
        }

        writer.endArray();
    }

    public ScreenshotEvent(String type, BeaconPayload payload, BeaconPayload previousPayload) {
        super(type, payload, previousPayload);
    }
}
