/*
 * Receives IMS call failures, errors and state changes, each tagged with an integer network type.
 */
package com.tm.telephony.listener;

import android.telephony.ims.ImsReasonInfo;

public interface ImsListener {
    void onImsCallFailed(int networkType, ImsReasonInfo imsReasonInfo);

    void onImsError(int networkType, int errorCode, String errorMessage);

    void onImsStateChanged(int networkType, int state, int changeReason);
}
