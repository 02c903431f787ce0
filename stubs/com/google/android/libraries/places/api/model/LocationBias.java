// Stand-in for Google Places SDK (not served here): an area to prefer in results.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
