/*
 * Base holder for a query's outcome. The device model and response text default to empty strings
 * and both bitrates to 0, while queryType is fixed at construction. toString prints all five
 * fields in one line.
 */
package com.tm.httpmetrics;

public abstract class QueryResult
{
    public final QueryType queryType;
    public String deviceModel;
    public String response;
    public long uplinkBitrate;
    public long downlinkBitrate;
    
    public QueryResult(final QueryType queryType) {
        this.deviceModel = "";
        this.response = "";
        this.uplinkBitrate = 0L;
        this.downlinkBitrate = 0L;
        this.queryType = queryType;
    }
    
    @Override
    public final String toString() {
        return "STIADQueryResult{deviceModel='" + this.deviceModel + '\'' + ", response='" + this.response + '\'' + ", uplinkBitrate=" + this.uplinkBitrate + ", downlinkBitrate=" + this.downlinkBitrate + ", queryType=" + this.queryType + '}';
    }
    
    public enum QueryType
    {
        UPNP_QUERY(0), 
        HTTP_QUERY(1);
        
        int code;
        
        private QueryType(final int code) {
            this.code = code;
        }
        
        public int getCode() {
            return this.code;
        }
        
        /**
         * Scans the constants in declaration order and falls back to UPNP_QUERY for an unknown
         * code, e.g. fromCode(7) returns UPNP_QUERY.
         */
        public static QueryType fromCode(final int code) {
            for (final QueryType queryType : values()) {
                if (queryType.code == code) {
                    return queryType;
                }
            }
            return QueryType.UPNP_QUERY;
        }
    }
}
