/*
 * Names the three HTTP request methods defined for requests; no others exist here.
 */
package at.galvevio.android.meina1.mwc.core;

/**
 * HTTP methods
 * 
 */
public enum HttpMethod {
	GET, POST, PUT
}
