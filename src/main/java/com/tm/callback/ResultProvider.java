/*
 * Produces a JsonObject result for the query type passed in.
 */
package com.tm.callback;

public interface ResultProvider
{
    JsonObject provide(Object queryType);
}
