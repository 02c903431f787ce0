/*
 * Receives the stored version code when UpgradeDetector reports UPDATED.
 */
package com.tm.log;

public interface UpgradeListener
{
    void onUpgrade(int versionCode);
}
