package com.tm.feedback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonEventValidator {

    /**
     * Reads the type and the values of each given event.
     *
     * @param events The events
     * @return True if the array holds at least one event, false otherwise
     * @throws JSONException Thrown on JSON parsing errors
     */
    public static boolean validateEvents(JSONArray events) throws JSONException {
        if (events == null || events.length() == 0) {
            return false;
        }

        events.toString();
        // getJSONObject throws if an element is not an object, so one bad element fails the whole
        // call.
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            // A missing "t" reads as empty and a missing "m" or "w" reads as 0. None of these
            // rejects an event.
            String type = event.optString("t", "");
            double mastTech = event.optDouble("m", 0);
            double sysTech = event.optDouble("w", 0);


            boolean isCoverage = type.equals("cov");
            boolean isSignal = type.equals("sig");
            boolean isData = type.equals("data");
            boolean isVoice = type.equals("voice");
        }
        return true;
    }

}
