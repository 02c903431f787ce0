/*
 * Decides which connection types (voice, data) the matching subscription serves. Without radio
 * info, on Lollipop or older, or without dual SIM, both types are assumed. On Nougat and later, it
 * compares the data and voice providers' network operators with the formatted osVersion value. On
 * the versions in between, it matches subscriptions by osVersion's major and minor values against
 * their mcc and mnc.
 */
package com.tm.simdata;

import android.os.Build;

import com.tm.cell2.CellInfoRecord;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.log.SdkCore;
import com.tm.netapi.TelephonyProvider;
import com.tm.power.OsVersion;

import java.util.HashSet;

public abstract class ServiceTypeResolver
{
	/*
	 * Returns the connection types served by the subscription matching the given values.
	 * Without an active dual SIM setup both voice and data are assumed.
	 */
	public static  HashSet<CellInfoRecord.ConnectionType> getServiceTypes(OsVersion osVersion)
	{
		final HashSet<CellInfoRecord.ConnectionType> types = new HashSet<>();
		final SimInfo radioInfo = SdkCore.instance.getRadioInfo();

		// getSdkVersion() > LOLLIPOP means API 22 and above.
		if ((radioInfo != null) && (ServiceLocator.Accessors.getSdkVersion() > Build.VERSION_CODES.LOLLIPOP) && radioInfo.dualSimEnabled)
		{
			if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N)
			{
				// This path can return an empty set; unlike the vendor path, it has no fallback.
				types.addAll(extractSimCardServiceType(osVersion.formatVersion()));
			}
			else
			{
				types.addAll(getServiceTypesVendor(osVersion.major, osVersion.minor, SdkCore.instance.getRadioInfo()));
			}
		}
		else
		{
			types.add(CellInfoRecord.ConnectionType.VOICE);
			types.add(CellInfoRecord.ConnectionType.DATA);
		}

		return types;
	}

	/**
	 * For each subscription whose mcc and mnc equal the arguments, it adds DATA when data is
	 * enabled. It adds VOICE when voice is enabled, or when no subscription at all has voice
	 * enabled. Matches accumulate into one set; for example, one match with only data enabled,
	 * while another subscription has voice, gives {DATA}.
	 */
	private static HashSet<CellInfoRecord.ConnectionType> getServiceTypesVendor(int mcc, int mnc, SimInfo simInfo)
	{
		final HashSet<CellInfoRecord.ConnectionType> types = new HashSet<>();
		if (simInfo != null)
		{
			for (SubscriptionSnapshot dSubInfo : simInfo.simInfoList)
			{
				if (dSubInfo.mcc == mcc && dSubInfo.mnc == mnc)
				{
					final boolean vendorDataDevice = dSubInfo.dataEnabled;
					final boolean vendorPhoneDevice = dSubInfo.voiceEnabled;
					if (vendorDataDevice)
					{
						types.add(CellInfoRecord.ConnectionType.DATA);
					}

					if (vendorPhoneDevice)
					{
						types.add(CellInfoRecord.ConnectionType.VOICE);
					}
					else
					{
						if (!containAnyConnectionInfo(CellInfoRecord.ConnectionType.VOICE, simInfo))
						{
							types.add(CellInfoRecord.ConnectionType.VOICE);
						}
					}

					// This checks the accumulated set, so NOT_IN_SERVICE is added only when
					// nothing was added before; it also keeps the fallback below from applying.
					if (types.isEmpty())
					{
						types.add(CellInfoRecord.ConnectionType.NOT_IN_SERVICE);
					}
				}
			}
		}

		// The set is empty only when simInfo is null or no subscription matched.
		if (types.isEmpty())
		{
			// no matching subscription found
			types.add(CellInfoRecord.ConnectionType.VOICE);
			types.add(CellInfoRecord.ConnectionType.DATA);
		}

		return types;
	}

	/**
	 * Returns true as soon as any subscription has the requested type enabled; types other than
	 * DATA and VOICE always give false.
	 */
	private static boolean containAnyConnectionInfo(CellInfoRecord.ConnectionType type, SimInfo simInfo)
	{
		for (final SubscriptionSnapshot dsp : simInfo.simInfoList)
		{
			if ((type == CellInfoRecord.ConnectionType.DATA && dsp.dataEnabled) || (type == CellInfoRecord.ConnectionType.VOICE && dsp.voiceEnabled))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds DATA when the data provider's operator string equals the argument, and VOICE when the
	 * voice provider's does. It may add both or neither; both providers are cast to
	 * TelephonyManagerWrapper.
	 */
	private static HashSet<CellInfoRecord.ConnectionType> extractSimCardServiceType(String mcc)
	{
		final HashSet<CellInfoRecord.ConnectionType> types = new HashSet<>();
		final TelephonyProvider tProvider = ServiceLocator.getDataDomainProvider();
		if (tProvider != null)
		{
			final String netOpt = ((TelephonyManagerWrapper) tProvider).getNetworkOperator();
			if (netOpt != null && mcc.equals(netOpt))
			{
				types.add(CellInfoRecord.ConnectionType.DATA);
			}
		}

		final TelephonyProvider tVoiceProvider = ServiceLocator.getVoiceDomainProvider();
		if (tVoiceProvider != null)
		{
			final String netOpt = ((TelephonyManagerWrapper) tVoiceProvider).getNetworkOperator();
			if (netOpt != null && mcc.equals(netOpt))
			{
				types.add(CellInfoRecord.ConnectionType.VOICE);
			}
		}
		return types;
	}
}
