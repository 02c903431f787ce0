/*
 * Holds a version string split into a numeric major and minor part, tagged with a SimType owner
 * and two extra strings. parseVersion sets the text and numbers, and formatVersion rebuilds a
 * compact string from the numbers. equals and hashCode are based on owner, version text and the
 * extras.
 */
package com.tm.power;

import com.tm.util.ExceptionLogger;

public class OsVersion {
    public SimType owner;
    /**
     * -1 marks major and minor as not yet parsed; formatVersion returns text only when major > 0
     * and minor >= 0.
     */
    public int major = -1;
    public int minor = -1;
    public String version = "";
    public String extraA = "";
    public String extraB = "";

    public OsVersion(final SimType owner) {
        super();
        this.owner = owner;
    }

    /**
     * Null input changes nothing, and a string shorter than four characters sets version but keeps
     * major and minor. For 12345, major becomes 123 and minor 45. If the tail is not numeric,
     * major is already set when the error is logged and minor keeps its earlier value.
     */
    public final void parseVersion(final String version) {
        if (version != null) {
            this.version = version;
            // First three digits form the major part, the rest the minor part
            try {
                if (version.length() >= 4) {
                    this.major = Integer.parseInt(version.substring(0, 3));
                    this.minor = Integer.parseInt(version.substring(3));
                }
            } catch (final Exception e) {
                ExceptionLogger.logError(OsVersion.class, e);
            }
        }
    }

    public final String formatVersion() {
        if (this.major > 0 && this.minor >= 0) {
            // Major
            final StringBuilder versionBuilder = new StringBuilder(String.valueOf(this.major));
            // A minor below 10 is padded to two digits: major 123 with minor 5 gives 12305, and
            // with minor 45 gives 12345. Larger minors are appended as they are, so 123 and 260
            // give 123260.
            if (this.minor < 10) {
                versionBuilder.append("0").append(this.minor);
            } else {
                versionBuilder.append(String.valueOf(this.minor));
            }
            return versionBuilder.toString();
        }
        return "";
    }

    @Override
    public final boolean equals(final Object obj) {
        OsVersion osVersion = null;
        if (obj instanceof OsVersion) {
            osVersion = (OsVersion) obj;
        }
        // Only the other object's major and minor are checked for having been parsed; the
        // comparison itself uses owner, version text and extras, not the numbers.
        return osVersion != null && osVersion.major > 0 && osVersion.minor >= 0
                && osVersion.owner.equals(this.owner) && osVersion.version.equals(this.version)
                && osVersion.extraA.equals(this.extraA) && osVersion.extraB.equals(this.extraB);
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        // Uses the same four fields that equals compares, so equal objects get equal hashes.
        return java.util.Objects.hash(this.version, this.extraA, this.extraB) + this.owner.hashCode();
    }

    public enum SimType {
        UNKNOWN(-1),
        SIM(0),
        NETWORK(1);

        private final int code;

        SimType(int code) {
            this.code = code;
        }

        /**
         * Code 0 maps to SIM and code 1 to NETWORK; every other code, including -1, maps to
         * UNKNOWN, so fromCode(getCode()) returns the original constant for all three.
         */
        public static SimType fromCode(int code) {
            switch (code) {
                case 0:
                    return SIM;
                case 1:
                    return NETWORK;
            }
            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }
    }
}
