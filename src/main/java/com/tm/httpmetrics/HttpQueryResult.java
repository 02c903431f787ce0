/*
 * Query result for HTTP; only forwards the chosen query type upward.
 */
package com.tm.httpmetrics;

public class HttpQueryResult extends QueryResult
{
    public HttpQueryResult(final QueryType queryType)
    {
        super(queryType);
    }
}
