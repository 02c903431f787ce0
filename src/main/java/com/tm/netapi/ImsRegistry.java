/*
 * Declares IMS queries for VoLTE, VoWiFi and video-telephony enablement, IMS availability,
 * registration technology, registration and readiness. It also declares paired register and
 * unregister calls for Android's RegistrationManager.RegistrationCallback and
 * ImsMmTelManager.CapabilityCallback; registration also takes a DirectExecutor.
 */
package com.tm.netapi;

import android.telephony.ims.ImsMmTelManager;
import android.telephony.ims.RegistrationManager;

import com.tm.ims.DirectExecutor;

/**
 * This interface provides access to Ims registration methods
 */
public interface ImsRegistry {

    boolean isVolteEnabled();

    boolean isVowifiEnabled();

    boolean isVtEnabled();

    boolean isImsAvailable();

    int getRegistrationTech();

    boolean isImsRegistered();

    boolean isServiceReady();

    void unregisterRegistrationCallback(RegistrationManager.RegistrationCallback callback);

    void registerRegistrationCallback(DirectExecutor directExecutor, RegistrationManager.RegistrationCallback callback);

    void unregisterCapabilityCallback(ImsMmTelManager.CapabilityCallback callback);

    void registerCapabilityCallback(DirectExecutor directExecutor, ImsMmTelManager.CapabilityCallback callback);
}
