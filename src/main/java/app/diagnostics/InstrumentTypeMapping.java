/*
 * Builds two identical tables from each InstrumentData.Type ordinal to a case number: Analysis 1,
 * AnrReport 2, CrashReport 3, CrashShield 4, ThreadCheck 5. Any constant not listed keeps 0. Both
 * arrays are sized from values() at class load, so every ordinal indexes within bounds.
 */
package app.diagnostics;

import com.facebook.internal.instrument.InstrumentData;

public abstract class InstrumentTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[InstrumentData.Type.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        InstrumentData.Type analysis = InstrumentData.Type.Analysis;
        $EnumSwitchMapping$0[analysis.ordinal()] = 1;
        InstrumentData.Type anrReport = InstrumentData.Type.AnrReport;
        $EnumSwitchMapping$0[anrReport.ordinal()] = 2;
        InstrumentData.Type crashReport = InstrumentData.Type.CrashReport;
        $EnumSwitchMapping$0[crashReport.ordinal()] = 3;
        InstrumentData.Type crashShield = InstrumentData.Type.CrashShield;
        $EnumSwitchMapping$0[crashShield.ordinal()] = 4;
        InstrumentData.Type threadCheck = InstrumentData.Type.ThreadCheck;
        $EnumSwitchMapping$0[threadCheck.ordinal()] = 5;
        // Filled with the same numbers as the first table, so a switch using either array picks
        // the same case for a given type.
        $EnumSwitchMapping$1 = new int[InstrumentData.Type.values().length];
        $EnumSwitchMapping$1[analysis.ordinal()] = 1;
        $EnumSwitchMapping$1[anrReport.ordinal()] = 2;
        $EnumSwitchMapping$1[crashReport.ordinal()] = 3;
        $EnumSwitchMapping$1[crashShield.ordinal()] = 4;
        $EnumSwitchMapping$1[threadCheck.ordinal()] = 5;
    }
}
