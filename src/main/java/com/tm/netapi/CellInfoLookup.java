/*
 * Declares lookups that return PackageDetails by key, a name for a network type, and AppDetails by
 * id and package name.
 */
package com.tm.netapi;

import com.tm.cellinfo.AppDetails;
import com.tm.cellinfo.PackageDetails;

public interface CellInfoLookup {
    
    PackageDetails findCellByKey(String key);

    String getCellName(int networkType);

    AppDetails getCellEntry(int id, String packageName);
}
