package convert;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapConverter {
    /**
     * Reads a map stored as a JSON object string back, keeping the key order of the text.
     */
    public static LinkedHashMap<String, String> toMap(String value) throws JSONException {
        JSONObject json = new JSONObject(value);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }
}
