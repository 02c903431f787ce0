/*
 * Query result for UPnP; only forwards the chosen query type upward.
 */
package com.tm.httpmetrics;

public class UpnpQueryResult extends QueryResult
{
    public UpnpQueryResult(final QueryType queryType)
    {
        super(queryType);
    }
}
