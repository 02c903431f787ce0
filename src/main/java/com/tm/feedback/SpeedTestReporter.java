/*
 * Builds the location payload for speed-test feedback and starts a FeedbackTask on a new thread to
 * send it. The payload is a semicolon-separated latitude, longitude and country-code string. It is
 * Base64-encoded and prefixed with 16 bytes of a sha1Hex digest.
 */
package com.tm.feedback;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Base64;

import com.tm.cell.LocationUtils;
import com.tm.cell.NetworkUtils;
import com.tm.netapi.TelephonyProvider;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.speedtest.SpeedTestController;
import com.tm.util.BinaryUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class SpeedTestReporter {

    /**
     * reportType is fixed to SPEEDTEST, so the query is always "?" plus the location payload, and
     * the other cases never run.
     */
    public static void sendFeedback(SpeedTestController speedTestController, double d, double d2) {
        ReportType reportType = ReportType.SPEEDTEST;
        String str = "";
        switch (reportType) {
            case SPEEDTEST:
                str = "?" + new String(buildLocationParams(d, d2));
                break;
            case SPEEDTEST_OTHERS:
                str = "?" + new String(buildLocationParams(d, d2));
                break;
            case NETWORK_QUALITY:
                break;
        }
        // Each call starts its own thread, and the reply reaches the controller as message 601.
        new Thread(new FeedbackTask(reportType, str, speedTestController)).start();
    }

    public static byte[] buildLocationParams(double latitude, double longitude) {

        StringBuilder sb = new StringBuilder();
        // For example, 1.5 and 2.25 with country DE give lat=1.5;lon=2.25;cc=DE;.
        sb.append("lat=").append(latitude)
                .append(";lon=").append(longitude).append(";cc=");

        // Try to get country code from last known location
        String countryCode = null;
        // The country code comes first from reverse geocoding the best last known location, which
        // can differ from the coordinates passed in. Geocoder errors are swallowed.
        Location location = LocationUtils.getBestLastKnownLocation();
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            try {
                Geocoder geocoder = new Geocoder(SdkCore.instance.context);
                List<Address> addr = geocoder.getFromLocation(lat, lng, 1);
                if (addr != null) {
                    Address a = CollectionsKt.firstOrNull(addr);
                    if (a != null) {
                        countryCode = a.getCountryCode();
                    }
                }
            } catch (Exception e) {
                // Do nothing -> countryCode is still null if exception is thrown
            }
        }
        // If no country code could be determined take it from the connected cell
        if (countryCode == null) {
            // Fallback: the extraB value of the network info built from the data domain provider.
            countryCode = NetworkUtils.createNetworkInfo((TelephonyProvider) ServiceLocator.getDataDomainProvider()).extraB;
        }
        // Without a two letter country code two spaces are used instead
        sb.append((countryCode.length() == 2 ? countryCode : "  ")).append(';');

        String locString = sb.toString();
        byte[] info = null;

        // Encoded and add checksum
        long[] crc64Table = BinaryUtils.CRC64_TABLE;
        // NO_WRAP keeps line breaks out of the Base64 output.
        byte[] encodedLocString = Base64.encode(locString.getBytes(), Base64.NO_WRAP);
        try {
            String locStringEnc = new String(encodedLocString);
            // Output layout: the first 16 bytes of sha1Hex over the encoded text plus a fixed
            // suffix, then the encoded bytes. So 40 encoded bytes give a 56-byte result.
            byte[] locStringHash = BinaryUtils.sha1Hex((locStringEnc + "01067").getBytes());
            info = new byte[encodedLocString.length + 16];
            System.arraycopy(locStringHash, 0, info, 0, 16);
            System.arraycopy(encodedLocString, 0, info, 16, encodedLocString.length);
        } catch (Exception e) {
            // Ignore
        }
        // Null when hashing or copying throws.
        return info;
    }

    public interface ReportCallback {

    }

    public enum ReportType {
        SPEEDTEST,
        SPEEDTEST_OTHERS,
        NETWORK_QUALITY
    }


}
