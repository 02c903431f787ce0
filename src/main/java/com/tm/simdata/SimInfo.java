/*
 * Tracks the device's SIM subscriptions. refresh() reads multi-SIM support, maps the maximum
 * active subscription count to a type label, and rebuilds the snapshot list; when the list
 * changed, it logs each entry and notifies the SIM observer. refresh() runs on subscription
 * changes and when a display state is exited. buildSimInfos fills each snapshot with data and
 * voice flags, the TAC, consent-gated identifiers, a truncated subscriber id and an offload flag.
 * appendTo serializes the result for reports, and ServiceTypeResolver reads dualSimEnabled and
 * simInfoList.
 */
package com.tm.simdata;

import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.tm.consent.AnonymisationConsent;
import com.tm.consent.ConsentStore;
import com.tm.core2.ServiceLocator;
import com.tm.core2.SubscriptionProvider;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.core2.WifiProvider;
import com.tm.log.SdkCore;
import com.tm.netapi.CellListProvider;
import com.tm.netapi.TelephonyProvider;
import com.tm.radio.NetworkTypes;
import com.tm.telephony.listener.DisplayStateReceiver;
import com.tm.telephony.listener.ReceiverStateListener;
import com.tm.telephony.listener.SubscriptionChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SimInfo implements SubscriptionChangeListener, ReceiverStateListener
{
	/**
	 * A copy of the last built list, used only to detect changes in refresh().
	 */
	public ArrayList<SubscriptionSnapshot> previousSimList;
	public String dualSimType;
	public boolean dualSimEnabled;
	/**
	 * Stays null until refresh() runs on API 22 or later; appendTo and logSimInfo skip a null
	 * list.
	 */
	public List<SubscriptionSnapshot> simInfoList;

	/**
	 * Appends the dual SIM information and one entry per subscription.
	 *
	 * @param b StringBuilder
	 */
	public final void appendTo( StringBuilder b )
	{
		// With dual SIM enabled, type DSDSA and no list, this appends
		// dualSIMInf{v{1}ds{1}dst{DSDSA}}.
		b.append("dualSIMInf{");

		b.append("v{");
		b.append(1);
		b.append("}");

		b.append("ds{");
		b.append(dualSimEnabled ? 1 : 0);
		b.append("}");

		b.append("dst{");
		b.append(dualSimType);
		b.append("}");

		for (int i = 0; simInfoList != null && i < simInfoList.size(); i++)
		{
			// The loop index is passed on so that each subscription entry in the report is
			// numbered.
			b.append(simInfoList.get(i).toReportString(i));
		}

		b.append("}");
	}

	public final void logSimInfo()
	{
		if (simInfoList != null)
		{
			for (SubscriptionSnapshot dSubInfo : simInfoList)
			{
				// Each entry is written with index 0, unlike appendTo, which numbers them.
				SdkCore.writeMetadataFile("SubInf", dSubInfo.toReportString(0));
			}
		}
	}

	/**
	 * Takes the provider's list from getCells(), fills in each snapshot, and returns the same list
	 * object.
	 */
	public static List<SubscriptionSnapshot> buildSimInfos(CellListProvider activeSubList)
	{
		final List<SubscriptionSnapshot> subInfoList = activeSubList.getCells();
		for (final SubscriptionSnapshot dSubInfo : subInfoList)
		{
			final int subscriptionId = dSubInfo.subscriptionId;
			final int slotIndex = dSubInfo.getSimSlotIndex();

			// A subscription is flagged for data when its id equals the provider's getCellCount()
			// value, and for voice when it equals getCellType().
			dSubInfo.dataEnabled = subscriptionId == activeSubList.getCellCount();
			dSubInfo.voiceEnabled = subscriptionId == activeSubList.getCellType();

			// identifiers are only stored with a user consent
			final SdkCore sdkCore = SdkCore.instance;
			ConsentStore consentStore;
			boolean userConsentGiven = true;
			// Consent counts as given only when the SDK core, its rule store and a USER_ONLY entry
			// all exist.
			if (sdkCore == null || (consentStore = sdkCore.userRules) == null
					|| consentStore.findByCategory(AnonymisationConsent.ConsentCategory.USER_ONLY) == null)
			{
				userConsentGiven = false;
			}

			try
			{
				// Above LOLLIPOP_MR1, meaning API 23 and later.
				if (ServiceLocator.Accessors.getSdkVersion() > Build.VERSION_CODES.LOLLIPOP_MR1)
				{
					final TelephonyManagerWrapper subProvider = (TelephonyManagerWrapper) ServiceLocator.getCellProvider();
					String simDeviceId = "";
					// The device identifier is read only with carrier privileges; otherwise it
					// stays empty.
					if (subProvider.telephonyManager != null && subProvider.hasCarrierPrivileges())
					{
						final int phoneType = subProvider.getDataNetworkType();
						final int cdmaType = NetworkTypes.PhoneType.CDMA.getValue();
						final TelephonyManager manager = subProvider.telephonyManager;
						final String meid;
						// CDMA phones report an MEID per slot; all other types report an IMEI.
						if (phoneType == cdmaType)
						{
							meid = manager != null ? manager.getMeid(slotIndex) : null;
						}
						else
						{
							meid = manager != null ? manager.getImei(slotIndex) : null;
						}
						if (meid != null)
						{
							simDeviceId = meid;
						}
					}
					// The TAC is stored with or without consent.
					dSubInfo.tac = subProvider.getTypeAllocationCode(slotIndex);
					// Without consent, deviceId and simInstanceId keep whatever values they had.
					if (userConsentGiven)
					{
						dSubInfo.deviceId = simDeviceId;
						dSubInfo.simInstanceId = subProvider.getSubscriberIdForSubscription(subscriptionId);
					}
				}
			}
			catch (Exception e)
			{
				SdkCore.logException(e);
			}

			// Each lookup has its own try block, so one failure does not skip the next lookup or
			// the remaining subscriptions.
			try
			{
				TelephonyManagerWrapper provider = (TelephonyManagerWrapper) ServiceLocator.getCellProvider();
				final String id = provider.getSubscriberIdForSubscription(subscriptionId);
				// Drops the last six characters: a 15-character id keeps its first 9, while ids of
				// six characters or fewer leave simInstanceIdRaw unchanged.
				if (id.length() > 6)
				{
					dSubInfo.simInstanceIdRaw = id.substring(0, id.length() - 6);
				}
			}
			catch (Exception e)
			{
				SdkCore.logException(e);
			}

			try
			{
				dSubInfo.networkOffloadEnabled = ((WifiProvider) ServiceLocator.getUsageProvider()).enableNetwork(subscriptionId);
			}
			catch (Exception e)
			{
				SdkCore.logException(e);
			}
		}
		return subInfoList;
	}

	/**
	 * Synchronized so that subscription and display callbacks cannot interleave rebuilds of the
	 * shared fields.
	 */
	public final synchronized void refresh()
	{
		if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP)
		{
			try
            {
                TelephonyProvider telephonyProvider = ServiceLocator.getCellProvider();
                SubscriptionProvider subProvider = ServiceLocator.Accessors.getInstance().serviceStateProvider;
                dualSimEnabled = ((TelephonyManagerWrapper) telephonyProvider).isMultiSim();

                if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP_MR1)
                {
                    int maxSubscriptions = 0;
                    final SubscriptionManager subscriptionManager = subProvider.getSubscriptionManager();
                    if (subscriptionManager != null)
                    {
                        maxSubscriptions = subscriptionManager.getActiveSubscriptionInfoCountMax();
                    }

					// Counts of 1, 2 and 3 map to DSS, DSDSA and TSTS; 0 (also the result when
					// there is no SubscriptionManager) or more than 3 gives UNKNOWN.
					switch (maxSubscriptions)
					{
						case 0:
							dualSimType = "UNKNOWN"; break;
						case 1:
							dualSimType = "DSS"; break;
						case 2:
							dualSimType = "DSDSA"; break;
						case 3:
							dualSimType = "TSTS"; break;
						default:
							dualSimType = "UNKNOWN"; break;
					}
                }
                else
                {
                    // Below LOLLIPOP_MR1 the label is empty.
                    dualSimType = "";
                }

                if (ServiceLocator.Accessors.getSdkVersion() > Build.VERSION_CODES.LOLLIPOP)
                {
                    simInfoList = buildSimInfos(subProvider);

                    // A change is detected when there is no previous list, the sizes differ, or a
                    // previous entry is missing, as judged by SubscriptionSnapshot.equals; the
                    // same entries in a different order count as unchanged.
                    if (previousSimList == null || simInfoList.size() != previousSimList.size() ||
                        !simInfoList.containsAll(previousSimList))
                    {
                        logSimInfo(); //simInfo has changed.
                        SdkCore.instance.moduleRegistry.getSimObserver().onSubscriptionsChanged();
                    }

                    // A new ArrayList is kept for the next comparison; the snapshot objects
                    // themselves are shared with simInfoList.
                    previousSimList = new ArrayList<>(simInfoList);
                }
            }
            catch (Exception e)
            {
                // On failure, the fields keep whatever values were assigned before the exception.
                SdkCore.logException(e);
            }
		}
	}

	@Override
	public final void onSubscriptionsChanged()
	{
		refresh();
	}

	@Override
	public final void onEnter( DisplayStateReceiver.DisplayState state )
	{
		// Unused method
	}

	@Override
	public final void onExit( DisplayStateReceiver.DisplayState state )
	{
		// Subscriptions are re-read each time a display state is exited.
		refresh();
	}
}
