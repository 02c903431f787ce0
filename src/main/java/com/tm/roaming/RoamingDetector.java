/*
 * Decides whether the device is roaming from a TelephonyProvider, combining the platform roaming
 * flag with a table that groups operator codes. Codes that share a group count as home to each
 * other. The last result is kept in state, and detect returns it unchanged when given null.
 */
package com.tm.roaming;

import com.tm.cell.NetworkUtils;
import com.tm.netapi.TelephonyProvider;

import java.util.Hashtable;

public class RoamingDetector {

    /**
     * Maps each code to the group numbers it belongs to. A code can be in several groups, such as
     * 338 in five, and a group can span several codes, such as group 11 with 310, 311, 200, 316
     * and 890. Keys are autoboxed Integers, so lookups must pass Integer values.
     */
    public static final Hashtable OPERATOR_CODES;

    /**
     * The last result of detect; it stays UNKNOWN until detect runs with a non-null provider.
     */
    public RoamingState state = RoamingState.UNKNOWN;

    public enum RoamingState {
        UNKNOWN(-1),
        ROAMING(0),
        NON_ROAMING(1);

        private final int code;

        RoamingState(final int code) {
            this.code = code;
        }

        /**
         * The int form for callers: -1 for UNKNOWN, 0 for ROAMING and 1 for NON_ROAMING.
         */
        public int getCode() {
            return this.code;
        }
    }

    static {
        OPERATOR_CODES = new Hashtable();
        OPERATOR_CODES.put(338, new Integer[]{1, 2, 5, 7, 10});
        OPERATOR_CODES.put(344, new Integer[]{1});
        OPERATOR_CODES.put(350, new Integer[]{2});
        OPERATOR_CODES.put(282, new Integer[]{3});
        OPERATOR_CODES.put(289, new Integer[]{3});
        OPERATOR_CODES.put(310, new Integer[]{4, 11});
        OPERATOR_CODES.put(311, new Integer[]{4, 11});
        OPERATOR_CODES.put(372, new Integer[]{5});
        OPERATOR_CODES.put(404, new Integer[]{6});
        OPERATOR_CODES.put(405, new Integer[]{6});
        OPERATOR_CODES.put(346, new Integer[]{7});
        OPERATOR_CODES.put(220, new Integer[]{8});
        OPERATOR_CODES.put(297, new Integer[]{8});
        OPERATOR_CODES.put(212, new Integer[]{9});
        OPERATOR_CODES.put(293, new Integer[]{9});
        OPERATOR_CODES.put(376, new Integer[]{10});
        OPERATOR_CODES.put(200, new Integer[]{11});
        OPERATOR_CODES.put(316, new Integer[]{11});
        OPERATOR_CODES.put(890, new Integer[]{11});
    }

    /**
     * A network that reports roaming is always ROAMING. Otherwise, for example, SIM 310 on
     * network 311 share group 4 and give NON_ROAMING, while 310 on 404 gives ROAMING.
     */
    public final RoamingState detect(final TelephonyProvider telephonyProvider) {
        // With a null provider there is no lookup, and the previous state is returned unchanged.
        if (null == telephonyProvider) {
            return this.state;
        }
        if (!telephonyProvider.isNetworkRoaming()) {
            // The major values of the SIM and network infos are compared as operator codes; a
            // value of zero or less is treated as unknown.
            int simCode = NetworkUtils.getSimCellInfo(telephonyProvider).major;
            int networkCode = NetworkUtils.createNetworkInfo(telephonyProvider).major;
            sameGroup:
            {
                // Equal codes, or an unknown code on either side, skip the table and give
                // NON_ROAMING.
                if (networkCode > 0 && simCode > 0 && networkCode != simCode) {
                    Hashtable codes = RoamingDetector.OPERATOR_CODES;
                    // A SIM code or network code that is missing from the table falls through to
                    // ROAMING; for example, SIM 338 on a network code not listed gives ROAMING.
                    if (codes.containsKey(simCode)) {
                        Integer[] simGroups = (Integer[]) codes.get(simCode);
                        Integer[] networkGroups = (Integer[]) codes.get(networkCode);
                        if (networkGroups != null) {
                            // codes sharing a group are not treated as roaming
                            for (Integer simGroup : simGroups) {
                                for (Integer networkGroup : networkGroups) {
                                    // This compares Integer references, which matches equal values
                                    // here only because every group number is a small boxed
                                    // literal taken from the autoboxing cache. Keep group numbers
                                    // within -128 to 127.
                                    if (simGroup == networkGroup) {
                                        // Any shared group leaves the labelled block, skipping the
                                        // ROAMING assignment. For example, SIM 338 {1,2,5,7,10} on
                                        // network 344 {1} shares 1 and gives NON_ROAMING, while
                                        // SIM 282 {3} on 220 {8} gives ROAMING.
                                        break sameGroup;
                                    }
                                }
                            }
                        }
                    }
                    // Reached when both codes are known, they differ, and they share no group.
                    this.state = RoamingState.ROAMING;
                    return this.state;
                }
            }
            this.state = RoamingState.NON_ROAMING;
        } else {
            // The platform flag wins, so no table lookup happens when it reports roaming.
            this.state = RoamingState.ROAMING;
        }
        return this.state;
    }
}
