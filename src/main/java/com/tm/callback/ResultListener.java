/*
 * Callback interface that hands a finished result to the listener as a JsonObject.
 */
package com.tm.callback;

public interface ResultListener
{
    void onResult(JsonObject data);
}
