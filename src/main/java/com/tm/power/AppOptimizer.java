/*
 * Finds which of a fixed set of vendor system-manager packages are installed and writes them, with
 * type and version code, into a braced text record. The constructor seeds appEntries with three
 * package names. appendState looks each one up through the package lookup from ServiceLocator,
 * copies the version code into the matching entry, collects matches in optimizedApps, and then
 * appends them to the caller's builder. A failed lookup for one package only skips that package.
 */
package com.tm.power;

import com.tm.cellinfo.PackageDetails;
import com.tm.core2.PackageLookup;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.netapi.CellInfoLookup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * App Optimizer
 */
public class AppOptimizer {

    /**
     * Fixed list of packages to check; these same entry objects are added to optimizedApps and get
     * their versionCode overwritten on each successful lookup.
     */
    public final ArrayList<AppEntry> appEntries;
    /**
     * Matches from the latest appendState call, replaced by a new list at the start of each call.
     */
    public ArrayList optimizedApps;

    public enum SystemManagerType {
        // Samsung Smart Manager
        SAMSUNG_SMART_MANAGER,
        // Huawei System Manager
        HUAWEI_SYSTEM_MANAGER,
        UNKNOWN
    }

    public AppOptimizer() {
        AppEntry appEntry;

        appEntries = new ArrayList<>();
        optimizedApps = new ArrayList();

        appEntry = new AppEntry("com.samsung.android.sm", SystemManagerType.SAMSUNG_SMART_MANAGER);
        appEntries.add(appEntry);

        appEntry = new AppEntry("com.samsung.android.lool", SystemManagerType.SAMSUNG_SMART_MANAGER);
        appEntries.add(appEntry);

        appEntry = new AppEntry("com.huawei.systemmanager", SystemManagerType.HUAWEI_SYSTEM_MANAGER);
        appEntries.add(appEntry);
    }

    /**
     * Inner non-static class, so each entry belongs to an AppOptimizer instance; versionCode stays
     * -1 until a lookup finds the package.
     */
    public class AppEntry {
        public final String packageName;
        public final SystemManagerType type;
        public int versionCode = -1;

        public AppEntry(String packageName, SystemManagerType type) {
            this.packageName = packageName;
            this.type = type;
        }
    }

    public final void appendState(StringBuilder trafficData) {
        // Starting a new list keeps matches from an earlier call from being written out again.
        optimizedApps = new ArrayList();
        AppEntry entry;

        try {
            CellInfoLookup cellInfoLookup = ServiceLocator.getTelephonyServices();
            // With no telephony services nothing is looked up, optimizedApps stays empty and
            // nothing is appended.
            if (cellInfoLookup != null) {
                final Iterator<AppEntry> iterator = appEntries.iterator();
                while (iterator.hasNext()) {
                    entry = iterator.next();
                    PackageDetails cell = null;
                    try {
                        // The lookup object is cast to PackageLookup; any exception here,
                        // including a failed cast, leaves cell null and skips just this package.
                        cell = ((PackageLookup) cellInfoLookup).findCellByKey(entry.packageName);
                    } catch (Exception e) {
                        // Do nothing
                    }
                    if (cell != null) {
                        // A result counts only if it names the same package that was requested.
                        if (cell.packageName.equals(entry.packageName)) {
                            entry.versionCode = cell.versionCode;
                            optimizedApps.add(entry);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure is logged, and matches collected before it are still appended
            // below.
            SdkCore.logException(e);
        }

        if (optimizedApps != null && !optimizedApps.isEmpty()) {
            // Append every installed system optimizer app with its type and version code
            trafficData.append("appOpt");
            trafficData.append("{");
            for (int i = 0; i < optimizedApps.size(); i++) {
                // Entries are labelled i0, i1 and so on in lookup order; one Huawei match gives
                // appOpt{i0{pn{com.huawei.systemmanager}ty{HUAWEI_SYSTEM_MANAGER}vc{V}}}, with V
                // the found version code.
                trafficData.append("i");
                trafficData.append(i);
                trafficData.append("{");
                entry = (AppEntry) optimizedApps.get(i);
                trafficData.append(new StringBuilder(1024).append("pn")
                        .append("{")
                        .append(entry.packageName)
                        .append("}")
                        .append("ty")
                        .append("{")
                        .append(entry.type.toString())
                        .append("}")
                        .append("vc")
                        .append("{")
                        .append(entry.versionCode)
                        .append("}").toString());
                trafficData.append("}");
            }
            trafficData.append("}");
        }
    }
}
