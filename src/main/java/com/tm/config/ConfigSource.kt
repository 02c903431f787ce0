/*
 * Looks up bundled configuration strings in BundledConfigs.entries, whose keys are app ids masked
 * with BinaryUtils.crcMask and Base64-encoded by encodeKey. findConfigFor serves the
 * pre-production lookup: outside debuggable builds an exact key match yields null. Otherwise the
 * first key whose masked-back text occurs inside the app id supplies its preProduction string, and
 * with no match an embedded package string is returned. RemoteConfigLoader uses encodeKey directly
 * for exact production lookups.
 */
package com.tm.config

import android.util.Base64
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.cell.DeviceUtils
import com.tm.util.BinaryUtils

internal class ConfigSource {
    val entries: Map<String, BundledConfigs.Entry> = BundledConfigs.entries

    fun findConfigFor(application: Application, appId: String): String? {
        // first check if we have an exact config
        val encodedKey = encodeKey(appId)

        // allow to override config in debug builds
        val debuggerConnected = DeviceUtils.isDebuggable(application)

        // In a non-debuggable build, an app with its own exact entry gets no pre-production
        // string; a debuggable build skips this and falls through to the substring search.
        if (!debuggerConnected && entries.containsKey(encodedKey)) {
            return null
        }

        // check other configurations
        var candidateEntry : BundledConfigs.Entry? = null

        for (key in entries.keys) {
            val bytes = Base64.decode(key, Base64.NO_WRAP)

            if (bytes != null && bytes.isNotEmpty()) {
                // Masks the decoded key bytes in place with the same constant encodeKey uses,
                // before comparing them as text.
                BinaryUtils.crcMask(4549173055460286868L, bytes, bytes.size)
            }

            val data = String(
                bytes,
                Charsets.UTF_8
            )

            // candidate?
            if (appId.contains(data)) {
                // Matches when the key text is a substring of appId; the loop stops at the first
                // match in the map's iteration order, so with overlapping keys that order decides
                // the winner.
                candidateEntry = entries[key]
                break
            }
        }

        // With no match, returns the embedded package, which ConfigDecoder then decodes like any
        // bundled entry.
        return if (candidateEntry != null) candidateEntry.preProduction else "AAEAA+nS4ehCtlKuF6yKo1ONbcBgc/2MC4L/hOIYvHSBtVm58bMnXvMwdntO3yb5u0Yn0CeAJnOj8aZK2eaI7nXluM0vl4jureUHV96agJRcvDv1ovN2fDMAFLh6QqPcvY/q2Ib/JnYckiCfgCRFNL5qSLrqnuMR4i82p3kC6MI6yEKDyS3k7OE9W9xFHqRYQFGCHBvSeDEoRnqPpzs1wO3cnXTLBDRle4t+czrsuL7GH8WZqahFE5NZf1eSENNmlm/iB4e5Y5sTifWoAn1+fo5LHoKFvFratrJVyTTeY3Zldqa8owWJ6eo72bXtX0fZzlDZJprLpPt21AGqQZ44A3yDu67X/cZFX9MGSGGWftpnvbZBbMalVjeB4U8Gh4NzMHIqKzcI6xni4SvhyBvoCaHzi+/LDB91qMZmSHBYKMSLGSJl5w0t8VHsANkxP1dJn9/0Vphf5z5N0Avu1OcWdq0QaJkkXQuGFrLtbxy0gmL5QUZ3D+iniDmJrQ+46V4N1m7lNKSLCCGNr+ey2B/eKNHJBjEuB88AlGGTYCHPBOycI2pqngv8aC9AHJvllvQdC/mQh+HIlpXVxJLvtDTGnKJlxYJNnyUAG69byHqf/8lc48v0HOV72VOykRwOnEdM52nZdMPdPOTham4GIvxKJcbTSsNupjsA/n+I90YUTFyMWLvmgvJEi7Cvc/4uorhzdaxwXqelstiOA1loLs/y8ihS2x8VSf5TZubRkidJK70N1PR9JB/cIGoJ8oliG5Q+mqi0LqOtwiu9wj+gouyUSpbYfHxTKk31eJkhyTAlfiIETXcoMHiCCS7fzzLQ9OK5Y0VJZ40HkrNe07n6tR8gUNEL/XjIiqOA6EfvATwYydnMPNWWWB5j/0zWvQoVJSv4CWFiEIeXY1JfaxdIUNc2GCbfCYVLx8IEjIXjl4WH5u9PNV/etfCx+73jA9EPYwzUbO1+mkLQy1EqZpf2MAAeDvm1mpov19GQjBIIAO+U2UR5cQHc+E+DQA4LqDv9YfGZPqlA5mfcEWPvOMHCrS9+EiFKmbWDSBrzh2PLYOBadhJ3bpBXgIv8EoLw+88P1Am8+oIu3q6WH/+3ptGvc86gRjbcYVTaPrx4DG3RsdR1FaOpivSizURN5WvEpr1pl5BAvLsn0+s+NJSa4RpYAy9D5eT8E+TK0l27wIEOlzaK03u+O36Kwbad9OcZBZXToA8+prRi+pWZHyUHTslJZuHnStAyR6DP7xwzoSYQYTd8lJi3ZJiJ2TZvrb4cwdzpr5qyqziNJIzKA6iz+VKqLiFCWZn2paPxeyFiUPtVYo5Hj/3idbjZZMDl9FdMVnJ+rsPaKSvjUYISjdU8X1mlqHZ5MrrpPmEwEzpEVTEWSz3+i4UbXJ66gbj87pEAd4kB1qNY9Lv1fOPQwR7FnuwilK8K3cCjnuoOPKcBqdxpLRsVI/lDwMF9eTREzFj/mFG58jzEiAkxZP7FfsqFumLuC+kJC1teelWHLX98msygwZfTxawC0m41PX0TVRrFk6u75JxV+Z3xcl9KyDs7KpCKPb7Amh96qGs2jdWqP4GHeKD8d9F5jsbodasbAHeUb1+LZKlZoy77izmsz5V/mILT2m1cuFnJdF5oaOdzkDZKnlsPce8uh440EkZTz3IkHyv3FAffpYnymddh64/9V1/BPUaWvLXa3mSx9y5cxMXP04NrKOSA0Q4pGf1dwQHB7RWGL8d5ciIbZHrDkB5WtvH60fby/wewko7s6Hff5PdUFTeUasmqWRidkXVan6x31halOsk1o9PFE8qCzdnkJtz7XbZKhT1mQ1jJ2yl9R7KNofAboiq7ny4Li0SSsKOsFt3p0q4JgGXh1lN98QDigqVsFY8kN9DA/F/pWtCtt0KrkXmHYnnwVfQ42cxQkYLOqHEZEoVr2fBcdIpK1SkknPdjYSzUr/MxAzY="
    }

    companion object {
        /**
         * Converts the app id to UTF-8, masks the bytes in place with crcMask (skipped for empty
         * input) and Base64-encodes them without line breaks, producing the key form used in
         * entries.
         */
        fun encodeKey(input: String): String {
            val bytes = input.toByteArray(Charsets.UTF_8)
            if (bytes.isNotEmpty()) {
                BinaryUtils.crcMask(4549173055460286868L, bytes, bytes.size)
            }
            return String(Base64.encode(bytes, Base64.NO_WRAP), Charsets.UTF_8)
        }
    }
}
