/*
 * A RunningAppProcessInfo subtype that can be rebuilt from a Parcel, plus a four-value ProcessType
 * enum.
 */
package com.tm.util;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

public class ProcessInfo extends ActivityManager.RunningAppProcessInfo {
    static final Parcelable.Creator<ProcessInfo> CREATOR = new Parcelable.Creator<ProcessInfo>() {

        @Override // android.os.Parcelable.Creator
        public final ProcessInfo createFromParcel(Parcel parcel) {
            ProcessInfo processInfo = new ProcessInfo();
            processInfo.readFromParcel(parcel);
            return processInfo;
        }

        @Override // android.os.Parcelable.Creator
        public final ProcessInfo[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new ProcessInfo[size];
        }
    };

    public enum ProcessType {
        RUNNING_APP_PROC_INFO,
        RUNNING_SERVICE_INFO,
        PROCESS_STATS,
        SIG_TRAFFIC
    }
}
