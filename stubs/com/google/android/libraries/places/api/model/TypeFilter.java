// Stand-in for Google Places SDK (not served here): kinds of place to suggest.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    GEOCODE
}
