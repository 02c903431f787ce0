/*
 * A mutable holder for a JSON object and a message string; json starts null and message starts
 * empty.
 */
package com.tm.diagnostics2;

import org.json.JSONObject;

public class JsonPayload {

    public JSONObject json;
    public String message = "";

}
