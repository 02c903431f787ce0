/*
 * Keeps per-UID network traffic history, fills it from periodic counter readings and persists it
 * between sessions. The entry points are query(), loadInto(), flush(), dump(), isEligible(),
 * apply(), finish() and clear(). Each reading goes through refresh(). refresh() takes device-wide
 * deltas from readTotals() and records them on the total entry (UID 1), records per-UID bytes
 * through updateEntries(), and on older SDKs records tethering samples. Running delta sums,
 * counter baselines and the latest per-UID samples are written to preferences under "bck.*" keys.
 * After a restart, restoreDeltas() and restoreEntries() read them back. The methods that take the
 * shared ReentrantLock all touch usageByUid and the counter fields under it.
 */
package com.tm.history;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Build;
import android.util.SparseArray;

import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.consent.FeatureFlags;
import com.tm.core2.PackageLookup;
import com.tm.core2.ServiceLocator;
import com.tm.events.CorePrefs;
import com.tm.events.PreferencesWriter;
import com.tm.telephony.listener.PackageChangeListener;
import com.tm.log.SdkCore;
import com.tm.log.TelemetryController;
import com.tm.log.TrafficStatsHelper;
import com.tm.netapi.NetworkLookup;
import com.tm.power.MobileDataChecker;
import com.tm.power.TrafficSnapshot;
import com.tm.trace.InterfaceTracker;
import com.tm.trace.TrafficCounters;
import com.tm.util.BinaryUtils;
import com.tm.util.CleanupTask;
import com.tm.util.ConnTestDb;
import com.tm.util.TrafficNameResolver;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;

public class AutoTask implements CleanupTask, PackageChangeListener, TrafficStore {
	/**
	 * The constructor always picks values()[0], so period is Month and flush() never takes the Day
	 * branch.
	 */
	public enum Period2 {
		Month, Day
	}
	/**
	 * Set by loadInto() before restoreDeltas() reads it, so loadInto() must run before any
	 * restored delta record is built.
	 */
	public Date startDate;
	public ArrayList entryLabels;
	public ArrayList visibleEntries;
	public final Hashtable usageByUid;
	/**
	 * Holds entry copies taken by isEligible(); apply() writes them to the database and finish()
	 * empties the table.
	 */
	public Hashtable snapshot = new Hashtable();
	/**
	 * ReentrantLock lets remapUid() call flush() while it already holds the lock.
	 */
	public final ReentrantLock lock = new ReentrantLock();
	public final Period2 period;
	public final int granularity;
	/**
	 * Latest non-empty sample per UID above 12 from the last updateEntries() pass; saveDeltas()
	 * serialises it to "bck.dapps".
	 */
	public final SparseArray dirtySamples;
	public final InterfaceTracker tifState;
	public boolean screenOn;
	public int regCount;
	public boolean useProcFallback = false;
	public TrafficSnapshot procCounters = null;
	public Totals totals = null;
	/**
	 * A value of -1 means no baseline yet, so the next refresh() records a zero delta and only
	 * stores the current counter.
	 */
	public long lastTotalRx = -1L;
	public long lastMobileRx = -1L;
	public long lastTotalTx = -1L;
	public long lastMobileTx = -1L;
	/**
	 * Bytes recorded on the total entry since the last isEligible() or clear(); persisted so
	 * restoreDeltas() can rebuild them after a restart.
	 */
	public long deltaMobileRx = 0L;
	public long deltaMobileTx = 0L;
	public long deltaWifiRx = 0L;
	public long deltaWifiTx = 0L;
	/**
	 * Time of the last saveDeltas() call from refresh(); 0 makes the first refresh save at once.
	 */
	public long lastSaveTime = 0L;
	public boolean recordOnScreenOn = true;
	public boolean recordOnScreenOff = true;
	public boolean recordMobile = true;
	public boolean recordWifi = true;
	public boolean uidRemapEnabled = false;

	/**
	 * The feature flags, if present, decide which of the four recording switches and UID remapping
	 * are active. The constructor then seeds the fixed entries and registers this store with the
	 * data provider.
	 */
	public AutoTask() {
		this.granularity = 1;
		this.period = Period2.values()[0];
		String model = Build.MODEL;
		// these models take their totals from /proc/net/dev
		if(model != null && (model.startsWith("GT-S5570") || model.startsWith("GT-S5660") || model.startsWith("GT-S5670") || model.startsWith("GT-S5830"))) {
			// With the fallback on, readTotals() parses /proc/net/dev into procCounters instead of
			// calling TrafficStats.
			this.useProcFallback = true;
			this.procCounters = new TrafficSnapshot();
		} else {
			this.useProcFallback = false;
		}

		this.totals = new Totals();
		this.usageByUid = new Hashtable(30);
		FeatureFlags flags = SdkCore.getFeatureFlags();
		if(flags != null) {
			this.recordOnScreenOn = flags.recordOnScreenOn;
			this.recordOnScreenOff = flags.recordOnScreenOff;
			this.recordMobile = flags.recordMobile;
			this.recordWifi = flags.recordWifi;
			this.uidRemapEnabled = flags.uidRemapEnabled;
		}

		this.initDefaultEntries();
		// screenOn is passed to every record() call and can later be changed through setEnabled().
		this.screenOn = MobileDataChecker.isMobileDataEnabled();
		this.dirtySamples = new SparseArray(10);
		this.tifState = new InterfaceTracker();
		// Registration happens last, after every field the provider may reach has been set.
		SdkCore.instance.moduleRegistry.dataProvider.register(this);
	}

	/**
	 * Under the lock, zeroes the delta sums, drops the mobile baselines and overwrites the
	 * persisted keys with the same reset values. It then rebuilds the default entries, which
	 * discards all per-UID history.
	 */
	@Override
	public final void clear() {
		ReentrantLock rl = this.lock;
		rl.lock();

		try {
			this.deltaWifiRx = 0L;
			this.deltaWifiTx = 0L;
			this.deltaMobileRx = 0L;
			this.deltaMobileTx = 0L;
			this.lastMobileRx = -1L;
			this.lastMobileTx = -1L;

			try {
				PreferencesWriter writer = new PreferencesWriter();
				// The baseline keys get -1, which restoreDeltas() treats as absent, and the delta
				// keys get 0.
				writer.putLong("bck.mr", -1L);
				writer.putLong("bck.mt", -1L);
				writer.putLong("bck.tr", -1L);
				writer.putLong("bck.tt", -1L);
				writer.putLong("bck.dmr", 0L);
				writer.putLong("bck.dmt", 0L);
				writer.putLong("bck.dwr", 0L);
				writer.putLong("bck.dwt", 0L);
				writer.commit();
			} catch (Exception e) {
				SdkCore.logException(e);
			}

			// Rebuilding after the preference write means a failed write still leaves the
			// in-memory state reset.
			this.initDefaultEntries();
			TelemetryController coreState = SdkCore.instance.coreState;
			if(coreState != null) {
				coreState.refreshTraces();
			}
		} finally {
			rl.unlock();
		}

	}

	/**
	 * Only the snapshot is cleared; the live entries are untouched.
	 */
	@Override
	public final void finish() {
		this.snapshot.clear();
	}

	/**
	 * Fills all four fields, zeroing them first. When the fallback is on and the SDK is 29 or
	 * higher, all four stay 0.
	 */
	public final void readTotals(Totals totals) {
		TrafficSnapshot snap = this.procCounters;
		totals.totalRx = 0L;
		totals.totalTx = 0L;
		totals.mobileRx = 0L;
		totals.mobileTx = 0L;
		if(!this.useProcFallback) {
			totals.totalRx = TrafficStats.getTotalRxBytes();
			totals.mobileRx = TrafficStats.getMobileRxBytes();
			totals.totalTx = TrafficStats.getTotalTxBytes();
			totals.mobileTx = TrafficStats.getMobileTxBytes();
		} else if(ServiceLocator.Accessors.getSdkVersion() < 29) {
			BufferedReader reader = null;

			try {
				// A value of -1 marks a direction with no matching interface yet, so the first
				// match replaces it instead of adding to it.
				snap.wifiRx = -1L;
				snap.wifiTx = -1L;
				snap.mobileRx = -1L;
				snap.mobileTx = -1L;
				reader = new BufferedReader(new FileReader("/proc/net/dev"));

				String line;
				// the first two lines are headers
				for(int lineNum = 0; (line = reader.readLine()) != null; ++lineNum) {
					// Lines look like "  wlan0: 1000 ..."; a line without a colon after position 0
					// is ignored.
					if(lineNum >= 2) {
						int index = line.indexOf(":");
						if(index > 0) {
							String interfaceName = line.substring(0, index).trim();
							// rmnet* and pdp0 count as mobile (20), eth0 and names ending in wlan0
							// count as Wi-Fi (10); any other interface stays at -1 and is skipped.
							int type = -1;
							if(interfaceName.startsWith("rmnet")) {
								type = 20;
							} else if(interfaceName.contentEquals("eth0") || interfaceName.endsWith("wlan0")) {
								type = 10;
							} else if(interfaceName.contentEquals("pdp0")) {
								type = 20;
							}

							if(type >= 0) {
								// With a limit of 10, element 0 is the receive byte count and
								// element 8 the transmit byte count in the standard column layout.
								// A line with fewer than 10 fields is skipped.
								String[] valuesStr = line.substring(index + 1).trim().split("\\s+", 10);
								if(valuesStr.length >= 10) {
									// A number that does not parse aborts the whole read;
									// interfaces summed before it keep their values.
									long rxBytes = Long.parseLong(valuesStr[0]);
									long txBytes = Long.parseLong(valuesStr[8]);
									if(type == 10) {
										if(rxBytes >= 0L) {
											if(snap.wifiRx >= 0L) {
												snap.wifiRx += rxBytes;
											} else {
												snap.wifiRx = rxBytes;
											}
										}

										if(txBytes >= 0L) {
											if(snap.wifiTx >= 0L) {
												snap.wifiTx += txBytes;
											} else {
												snap.wifiTx = txBytes;
											}
										}
									} else if(type == 20) {
										if(rxBytes >= 0L) {
											if(snap.mobileRx >= 0L) {
												snap.mobileRx += rxBytes;
											} else {
												snap.mobileRx = rxBytes;
											}
										}

										if(txBytes >= 0L) {
											if(snap.mobileTx >= 0L) {
												snap.mobileTx += txBytes;
											} else {
												snap.mobileTx = txBytes;
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				SdkCore.logException(e);
			} finally {
				BinaryUtils.closeQuietly(reader);
			}

			// Example: wlan0 rx 1000, rmnet0 rx 300 and rmnet1 rx 200 give mobileRx 500 and
			// totalRx 1500. A direction never seen counts as 0.
			long rxBase = snap.wifiRx < 0L ? 0L : snap.wifiRx;
			long mobRx = snap.mobileRx < 0L ? 0L : snap.mobileRx;
			long txBase = snap.wifiTx < 0L ? 0L : snap.wifiTx;
			long mobTx = snap.mobileTx < 0L ? 0L : snap.mobileTx;
			totals.totalRx = rxBase + mobRx;
			totals.mobileRx = mobRx;
			totals.totalTx = txBase + mobTx;
			totals.mobileTx = mobTx;
		}

	}

	/**
	 * Replaces every entry with the seven fixed UIDs, each visible, so any per-app history is
	 * lost. Callers add loaded or restored entries afterwards.
	 */
	public final void initDefaultEntries() {
		this.usageByUid.clear();

		AppController2 e;
		e = new AppController2(1, "Total Traffic");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
		e = new AppController2(5, "Tethering Traffic (WiFi Hotspot)");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
		e = new AppController2(7, "Tethering Traffic (USB)");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
		e = new AppController2(10, "Tethering Traffic (BlueTooth)");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
		e = new AppController2(11, "Tethering Traffic (Unknown)");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
		e = new AppController2(1013, "Android Media Server");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
		e = new AppController2(1019, "Android DRM Server");
		e.hidden = false;
		this.usageByUid.put(e.uid, e);
	}

	/**
	 * Runs one refresh under the lock with type 0, so refresh() records only when uids is
	 * non-null.
	 */
	@Override
	public final void query(ArrayList uids, long timestamp, boolean mobileState) {
		ReentrantLock rl = this.lock;
		rl.lock();

		try {
			if(uids != null) {
				// A null list leaves the previous registration count as it was, and dump() reports
				// it.
				this.regCount = uids.size();
			}

			this.refresh(uids, timestamp, mobileState, 0);
		} finally {
			rl.unlock();
		}

	}

	/**
	 * Reads the "uid|rx|tx|rxPackets|txPackets#..." string written by saveDeltas(). Each UID gets
	 * one closed, processed, non-countable record ending at timestamp.
	 */
	public final void restoreEntries(long timestamp) {
		String dappsString = CorePrefs.getString("bck.dapps");
		// An empty stored string yields one empty element, which the length check below skips.
		String[] entries = dappsString.split("#");
		if(entries != null && entries.length > 0) {
			for(String entry : entries) {
				if(entry != null && entry.length() > 0) {
					String[] data = entry.split("\\|");
					// Only entries with exactly five fields are used; numbers that do not fit an
					// int raise NumberFormatException and the entry is dropped.
					if(data != null && data.length == 5) {
						try {
							Integer uid = Integer.valueOf(data[0]);
							int rxBytes = Integer.valueOf(data[1]);
							int txBytes = Integer.valueOf(data[2]);
							int rxPackets = Integer.valueOf(data[3]);
							int txPackets = Integer.valueOf(data[4]);

							Hashtable usageByUid = this.usageByUid;
							AppController2 ad = (AppController2) usageByUid.get(uid);
							if(ad == null) {
								ad = new AppController2(uid.intValue());
								ad.init();
								usageByUid.put(uid, ad);
							}

							List records = ad.records;

							// A byte record is preferred; a packet-only record is built only when
							// both byte counts are zero.
							if(rxBytes > 0 || txBytes > 0) {
								TrafficRecord rec = new TrafficRecord(timestamp - 1L, timestamp, (long) rxBytes, (long) rxBytes, (long) txBytes, (long) txBytes, 3, 1L, 1, true);
								rec.processed = true;
								rec.closed = true;
								rec.countable = false;
								if(records != null) {
									records.add(rec);
								}
							} else if(rxPackets > 0 || txPackets > 0) {
								TrafficRecord trec = new TrafficRecord(timestamp - 1L, timestamp, (long) rxPackets, (long) rxPackets, (long) txPackets, (long) txPackets, 1, 1L, 1, true);
								trec.processed = true;
								trec.closed = true;
								trec.countable = false;
								if(records != null) {
									records.add(trec);
								}
							}
						} catch (NumberFormatException e) {
							// malformed entries are skipped
						}
					}
				}
			}
		}

	}

	/**
	 * Rebuilds the traffic recorded on the total entry but not yet flushed from before a restart.
	 * Wi-Fi comes from the stored sums. Mobile comes from the counter change since the stored
	 * baseline, unless that change fails the plausibility check.
	 */
	public final void restoreDeltas() {
		Hashtable usageByUid = this.usageByUid;
		Totals totals = this.totals;
		TrafficRecord deltaRecordMobile = null;
		TrafficRecord deltaRecordWifi = null;

		// Nothing is restored unless the total entry exists.
		if(usageByUid.get(1) != null) {
			try {
				this.deltaMobileRx = CorePrefs.getLong("bck.dmr", 0L);
				this.deltaMobileTx = CorePrefs.getLong("bck.dmt", 0L);
				this.deltaWifiRx = CorePrefs.getLong("bck.dwr", 0L);
				this.deltaWifiTx = CorePrefs.getLong("bck.dwt", 0L);
				long snapMobileRx = CorePrefs.getLong("bck.mr", -1L);
				long snapMobileTx = CorePrefs.getLong("bck.mt", -1L);
				long snapTotalRx = CorePrefs.getLong("bck.tr", -1L);
				long snapTotalTx = CorePrefs.getLong("bck.tt", -1L);
				// Only the Wi-Fi sums are clamped here; the mobile sums go through the check below
				// first.
				if(this.deltaWifiRx < 0L) {
					this.deltaWifiRx = 0L;
				}

				if(this.deltaWifiTx < 0L) {
					this.deltaWifiTx = 0L;
				}

				if(this.deltaWifiRx > 0L || this.deltaWifiTx > 0L) {
					// Uses startDate, so loadInto() must have set it.
					deltaRecordWifi = new TrafficRecord(false, this.startDate.getTime(), 0L, false, 0L);
					deltaRecordWifi.rxBytes = this.deltaWifiRx;
					deltaRecordWifi.txBytes = this.deltaWifiTx;
					deltaRecordWifi.processed = true;
				}

				try {
					// The counter difference counts only when both stored baselines of a pair are
					// 0 or more; otherwise it stays 0 and the stored deltas win.
					this.readTotals(totals);
					long curMobRx = 0L;
					long curMobTx = 0L;
					if(snapMobileRx >= 0L && snapMobileTx >= 0L) {
						curMobRx = totals.mobileRx - snapMobileRx;
						curMobTx = totals.mobileTx - snapMobileTx;
					}

					long tRx = 0L;
					long tTx = 0L;
					if(snapTotalRx >= 0L && snapTotalTx >= 0L) {
						tRx = totals.totalRx - snapTotalRx;
						tTx = totals.totalTx - snapTotalTx;
					}

					// Example: stored mobile deltas 400+100 and baselines 5000/2000, with counters
					// now 3000/2100, give -2000+100, below 500, so 400/100 are used.
					long deltaRx = this.deltaMobileRx;
					long deltaTx = this.deltaMobileTx;
					// fall back to the stored deltas when the counter difference is not plausible
					if(curMobRx + curMobTx < deltaRx + deltaTx || (double)curMobRx > (double)tRx * 1.1D || (double)curMobTx > (double)tTx * 1.1D) {
						curMobRx = deltaRx;
						curMobTx = deltaTx;
					}

					if(curMobRx < 0L) {
						curMobRx = 0L;
					}

					if(curMobTx < 0L) {
						curMobTx = 0L;
					}

					if(curMobRx > 0L || curMobTx > 0L) {
						deltaRecordMobile = new TrafficRecord(true, this.startDate.getTime(), 0L, false, 0L);
						deltaRecordMobile.rxBytes = curMobRx;
						deltaRecordMobile.txBytes = curMobTx;
						deltaRecordMobile.processed = true;
					}
				} catch (Exception e) {
					// A failure while reading counters drops only the mobile record; the Wi-Fi
					// record is still added.
					deltaRecordMobile = null;
				}
			} catch (Exception e) {
				// whatever was restored before the failure is still added
			}
		}

		// The Wi-Fi record is appended before the mobile one.
		AppController2 ad2 = (AppController2) usageByUid.get(1);
		if(ad2 != null) {
			List records = ad2.records;
			if(deltaRecordWifi != null && records != null) {
				records.add(deltaRecordWifi);
			}

			if(deltaRecordMobile != null && records != null) {
				records.add(deltaRecordMobile);
			}
		}

	}

	/**
	 * First records a fresh reading with type 2. It then scales down per-UID records that together
	 * exceed the total recorded for the same interval. Last, it folds each entry's trailing
	 * processed records into earlier ones of the same kind and hour.
	 */
	public final void mergeAdjacentEntries() {
		Hashtable usageByUid = this.usageByUid;
		AppController2 ad = (AppController2) usageByUid.get(1);
		// This call can append a new total record, so the scaling loop covers everything up to the
		// previous one.
		this.refresh(null, DeviceUtils.getCurrentTimeMillis(), NetworkUtils.isCellularConnected(false), 2);
		PriorityQueue recsRxTotal = new PriorityQueue(10, new TrafficComparator(1));
		PriorityQueue recsTxTotal = new PriorityQueue(10, new TrafficComparator(2));
		List records = ad.records;

		// scale the per-UID records inside each total record's interval down to that total
		for(int i = 0; i < records.size() - 1; ++i) {
			TrafficRecord dr = (TrafficRecord) records.get(i);
			// Only unprocessed total records are used; each is handled once and then marked
			// processed.
			if(!dr.processed) {
				Enumeration recToCheck = usageByUid.keys();
				long rxSumUids = 0L;
				long txSumUids = 0L;

				while(recToCheck.hasMoreElements()) {
					Integer uid = (Integer) recToCheck.nextElement();
					int uidINT = uid.intValue();
					// UIDs below 12, other than the tethering ones, are left out of the sum. UID
					// 2's pending records that start before this interval ends are just marked
					// processed.
					if(uidINT < 12 && uidINT != 5 && uidINT != 7 && uidINT != 10 && uidINT != 11) {
						if(uidINT == 2) {
							for(Object item : ((AppController2) usageByUid.get(uid)).records) {
								TrafficRecord rec = (TrafficRecord) item;
								if(rec.processed) {
									continue;
								}

								// Marks every unprocessed UID 2 record starting before the
								// interval end, including ones far earlier.
								if(rec.startTime < dr.endTime) {
									rec.processed = true;
								}
							}
						}
					} else {
						for(Object item : ((AppController2) usageByUid.get(uid)).records) {
							TrafficRecord rec = (TrafficRecord) item;
							if(rec.processed) {
								continue;
							}

							long start = rec.startTime;
							if(start >= dr.startTime && start < dr.endTime) {
								recsRxTotal.add(rec);
								recsTxTotal.add(rec);
								rxSumUids += rec.getRx();
								txSumUids += rec.getTx();
							}
						}
					}
				}

				// rxMin and txMin are half of the interval total, the point at which scaling
				// starts.
				dr.processed = true;
				long rxTotal = dr.getRx();
				long txTotal = dr.getTx();
				long rxMin = rxTotal / 2L;
				long txMin = txTotal / 2L;
				long drec = 0L;
				// Receive scaling runs only when the UIDs together report more than the total.
				boolean scaleRx = rxSumUids > rxTotal;

				TrafficRecord rec2;
				while(recsRxTotal.size() > 0) {
					rec2 = (TrafficRecord) recsRxTotal.poll();
					if(scaleRx && rec2.getRx() + drec > rxMin) {
						// Example: total 1000, UID records 600, 500 and 100, so the sum is 1200.
						// If 600 is polled first, 600 > 500 gives factor 1200/1000 = 1.2 and rx
						// becomes 500. The original value is kept in originalRx.
						double factor = (double) (rxSumUids - drec) / (rxTotal - drec);
						if(factor > 1.0D) {
							rec2.originalRx = rec2.rxBytes;
							rec2.rxBytes = (long) (rec2.originalRx / factor);
						}
					} else {
						drec += rec2.getRx();
					}

					rec2.processed = true;
				}

				drec = 0L;
				// Transmit scaling is enabled whenever any UID transmitted, even when the sum
				// stays under the total; a factor of 1 or less changes nothing.
				boolean scaleTx = txSumUids > 0L;

				while(recsTxTotal.size() > 0) {
					rec2 = (TrafficRecord) recsTxTotal.poll();
					if(scaleTx && rec2.getTx() + drec > txMin) {
						double factor = (double) (txSumUids - drec) / (txTotal - drec);
						// A transmit total already used up by drec gives an infinite factor, and
						// the record's tx is set to 0.
						if(factor == Double.POSITIVE_INFINITY) {
							rec2.originalTx = rec2.txBytes;
							rec2.txBytes = 0L;
						} else if(factor > 1.0D) {
							rec2.originalTx = rec2.txBytes;
							rec2.txBytes = (long) (rec2.originalTx / factor);
						}
					} else {
						drec += rec2.getTx();
					}

					rec2.processed = true;
				}

				recsRxTotal.clear();
				recsTxTotal.clear();
			}
		}

		// merge consecutive records of the same kind within the same hour
		Calendar prevTime = new GregorianCalendar();
		// The two calendars swap roles each step, so the one holding last's start is reused as the
		// next prev.
		Calendar lastTime = new GregorianCalendar();
		Enumeration keys = usageByUid.keys();

		while(keys.hasMoreElements()) {
			AppController2 app = (AppController2) usageByUid.get(keys.nextElement());
			if(app != null) {
				List appRecords = app.records;
				int size = appRecords != null ? appRecords.size() : 0;
				// Only entries with two or more records whose final record is still open are
				// merged.
				if(appRecords != null && size >= 2) {
					TrafficRecord last = (TrafficRecord) appRecords.get(size - 1);
					if(!last.closed) {
						lastTime.setTimeInMillis(last.startTime);

						// Walks backwards from the second-to-last record. The newest record is
						// merged into its predecessor, which then becomes the newest, until a
						// closed record is reached.
						int j = appRecords.size() - 2;
						while(j >= 0) {
							TrafficRecord prev = (TrafficRecord) appRecords.get(j);
							prevTime.setTimeInMillis(prev.startTime);
							if(prev.processed && last.processed) {
								// Example: records starting 10:05 and 10:40 with the same network
								// type and mobile flag merge; 10:40 and 11:05 do not, because the
								// hour differs. A mismatch closes the later record.
								if(prev.networkType == last.networkType && prev.mobile == last.mobile && Math.abs(lastTime.getTimeInMillis() - prevTime.getTimeInMillis()) < 3600000L && lastTime.get(Calendar.HOUR_OF_DAY) == prevTime.get(Calendar.HOUR_OF_DAY)) {
									prev.rxBytes += last.rxBytes;
									prev.txBytes += last.txBytes;
									prev.originalRx += last.originalRx;
									prev.originalTx += last.originalTx;
									prev.rxCounter = last.rxCounter;
									prev.txCounter = last.txCounter;
									prev.duration += last.duration;
									prev.lastState = last.lastState;
									// When the records meet at one instant, one fewer sample is
									// added, e.g. 4 and 3 become 6 instead of 7.
									if(prev.endTime == last.startTime && last.sampleCount > 0) {
										prev.sampleCount += last.sampleCount - 1;
									} else if(prev.endTime != last.startTime) {
										prev.sampleCount += last.sampleCount;
									}

									prev.endTime = last.endTime;

									if(size > j + 1) {
										appRecords.remove(j + 1);
									}
								} else {
									last.closed = true;
								}
							}

							// A closed record ends the walk, so older history is never re-merged.
							if(prev.closed) {
								break;
							}

							--j;
							Calendar swap = lastTime;
							lastTime = prevTime;
							prevTime = swap;
							last = prev;
						}
					}
				}
			}
		}

	}

	/**
	 * Drops entries for UIDs above 12 that the name resolver does not know and that have no
	 * package name. UIDs of 100000 and up are kept, which covers the values remapUid() assigns.
	 */
	public final void removeStaleEntries() {
		NetworkLookup resolver = ServiceLocator.getTelephonyServices();
		if(resolver != null) {
			Hashtable usageByUid = this.usageByUid;
			Enumeration uids = usageByUid.keys();

			while(uids.hasMoreElements()) {
				Integer uid = (Integer) uids.nextElement();
				int uidInt = uid.intValue();
				// The fixed entries at 12 or below are never removed here.
				if(uidInt > 12 && !TrafficNameResolver.isKnown(uidInt)) {
					if(((PackageLookup) resolver).getPackageName(uidInt) == null && uidInt < 100000) {
						usageByUid.remove(uid);
					}
				}
			}
		}
	}

	/**
	 * Takes one counter reading and turns it into records. Returns early unless some recording
	 * switch is on and there is either a UID list or a nonzero type.
	 */
	public final void refresh(ArrayList uids, long timestamp, boolean mobileState, int trafficType) {
		InterfaceTracker tifState = this.tifState;
		Totals totals = this.totals;
		// When all four switches are off, nothing is read and the baselines stay as they were.
		if((this.recordOnScreenOn || this.recordOnScreenOff || this.recordMobile || this.recordWifi) && (uids != null || trafficType != 0)) {
			try {
				this.readTotals(totals);

				long rxDeltaTotal;
				long txDeltaTotal;
				long rxDeltaMobile;
				long txDeltaMobile;
				// Deltas are -1 until both baselines of a pair exist.
				if(this.lastTotalRx >= 0 && this.lastTotalTx >= 0) {
					rxDeltaTotal = totals.totalRx - this.lastTotalRx;
					txDeltaTotal = totals.totalTx - this.lastTotalTx;
				} else {
					rxDeltaTotal = -1L;
					txDeltaTotal = -1L;
				}

				if(this.lastMobileRx >= 0 && this.lastMobileTx >= 0) {
					rxDeltaMobile = totals.mobileRx - this.lastMobileRx;
					txDeltaMobile = totals.mobileTx - this.lastMobileTx;
				} else {
					rxDeltaMobile = -1L;
					txDeltaMobile = -1L;
				}

				// Example: total rx delta 500 with mobile rx delta 600 exceeds 550 (500 × 1.1), so
				// both mobile deltas are dropped and the mobile baselines restart below.
				if((double)rxDeltaMobile > (double)rxDeltaTotal * 1.1D || (double)txDeltaMobile > (double)txDeltaTotal * 1.1D) {
					rxDeltaMobile = -1L;
					txDeltaMobile = -1L;
				}

				// A negative delta, from a missing baseline or a counter that went backwards,
				// records 0 and resets the baseline to the current reading.
				if(rxDeltaTotal < 0 || txDeltaTotal < 0) {
					rxDeltaTotal = 0;
					txDeltaTotal = 0;
					this.lastTotalRx = totals.totalRx;
					this.lastTotalTx = totals.totalTx;
				}

				if(rxDeltaMobile < 0 || txDeltaMobile < 0) {
					rxDeltaMobile = 0;
					txDeltaMobile = 0;
					this.lastMobileRx = totals.mobileRx;
					this.lastMobileTx = totals.mobileTx;
				}

				boolean shouldRecord = this.recordMobile || this.recordWifi;
				Hashtable usageByUid = this.usageByUid;
				final AppController2 vTotal = (AppController2) usageByUid.get(1);
				if(shouldRecord && vTotal != null) {
					List totalRecords = vTotal.records;
					TrafficRecord lastTotalRecord = totalRecords != null && totalRecords.size() > 0 ? (TrafficRecord) totalRecords.get(totalRecords.size() - 1) : null;
					// The network of the previous total record picks which delta is booked, so
					// traffic since the last reading goes to the network it happened on; with no
					// records the current state decides.
					boolean wasMobile = lastTotalRecord != null ? lastTotalRecord.mobile : mobileState;
					if(wasMobile && this.recordMobile) {
						// record() may change trafficType, and the returned value is what the
						// per-UID and tethering updates below use.
						trafficType = vTotal.record(timestamp, mobileState, rxDeltaMobile, txDeltaMobile, this.screenOn, trafficType);
						this.lastMobileRx = totals.mobileRx;
						this.lastMobileTx = totals.mobileTx;
						this.deltaMobileRx += rxDeltaMobile;
						this.deltaMobileTx += txDeltaMobile;
					} else if(!wasMobile && this.recordWifi) {
						// In the Wi-Fi branch the device-wide total delta is booked and the mobile
						// baselines are not advanced.
						trafficType = vTotal.record(timestamp, mobileState, rxDeltaTotal, txDeltaTotal, this.screenOn, trafficType);
						this.deltaWifiRx += rxDeltaTotal;
						this.deltaWifiTx += txDeltaTotal;
					}

					// Total baselines advance whenever the total entry is updated, whichever
					// branch ran.
					this.lastTotalRx = totals.totalRx;
					this.lastTotalTx = totals.totalTx;
				}

				List allUids;
				// A non-null uids list is used directly, so the UIDs added below end up in the
				// caller's list too.
				if(uids == null) {
					allUids = new ArrayList(usageByUid.size());
				} else {
					allUids = uids;
				}

				// A nonzero type adds every known UID, so each entry gets a record even without
				// new traffic from the caller.
				if(trafficType != 0) {
					Enumeration keys = usageByUid.keys();

					while(keys.hasMoreElements()) {
						Integer uid = (Integer) keys.nextElement();
						if(!allUids.contains(uid)) {
							allUids.add(uid);
						}
					}
				}

				this.updateEntries(timestamp, mobileState, trafficType, allUids);
				// Below SDK 24 the tethering entries are fed from the interface tracker.
				// Connection types 1 to 4 map to UIDs 5, 7, 10 and 11; the other three get zero
				// samples.
				if(ServiceLocator.Accessors.getSdkVersion() < 24) {
					tifState.refresh();
					if(tifState.connectionType == 1) {
						this.recordSample(5, tifState.rxDelta, tifState.txDelta, timestamp, true, trafficType);
					} else {
						this.recordSample(5, 0L, 0L, timestamp, true, trafficType);
					}

					if(tifState.connectionType == 2) {
						this.recordSample(7, tifState.rxDelta, tifState.txDelta, timestamp, mobileState, trafficType);
					} else {
						this.recordSample(7, 0L, 0L, timestamp, mobileState, trafficType);
					}

					if(tifState.connectionType == 3) {
						this.recordSample(10, tifState.rxDelta, tifState.txDelta, timestamp, mobileState, trafficType);
					} else {
						this.recordSample(10, 0L, 0L, timestamp, mobileState, trafficType);
					}

					if(tifState.connectionType == 4) {
						this.recordSample(11, tifState.rxDelta, tifState.txDelta, timestamp, mobileState, trafficType);
					} else {
						this.recordSample(11, 0L, 0L, timestamp, mobileState, trafficType);
					}
				}

				TelemetryController coreState = SdkCore.instance.coreState;
				if(coreState != null) {
					coreState.refreshTraces();
				}

				long now = DeviceUtils.getCurrentTimeMillis();
				// persist the deltas at most once a minute
				if(Math.abs(now - this.lastSaveTime) > 60000L) {
					this.lastSaveTime = now;
					this.saveDeltas();
				}

			} catch (Exception e) {
				SdkCore.logException(e);
			}
		}
	}

	/**
	 * Writes the four delta sums and the dirty samples as "uid|rx|tx|rxPackets|txPackets#" for
	 * restoreEntries(). Failures are logged and nothing is thrown.
	 */
	public final void saveDeltas() {
		try {
			PreferencesWriter persist = new PreferencesWriter();
			persist.putLong("bck.dmr", this.deltaMobileRx);
			persist.putLong("bck.dmt", this.deltaMobileTx);
			persist.putLong("bck.dwr", this.deltaWifiRx);
			persist.putLong("bck.dwt", this.deltaWifiTx);
			// Only samples from the latest updateEntries() pass are stored, since that method
			// clears this array first.
			SparseArray dirtySamples = this.dirtySamples;
			if(dirtySamples != null) {
				StringBuilder dStr = new StringBuilder();

				for(int ds = 0; ds < dirtySamples.size(); ++ds) {
					int uid = dirtySamples.keyAt(ds);
					TrafficSample sample = (TrafficSample) dirtySamples.valueAt(ds);
					dStr.append(uid);
					dStr.append("|");
					dStr.append(sample.rxBytes);
					dStr.append("|");
					dStr.append(sample.txBytes);
					dStr.append("|");
					dStr.append(sample.rxPackets);
					dStr.append("|");
					dStr.append(sample.txPackets);
					dStr.append("#");
				}

				persist.putString("bck.dapps", dStr.toString());
			}

			persist.commit();
		} catch (Exception e) {
			SdkCore.logException(e);
		}
	}

	/**
	 * Silently ignores a UID with no entry, so tethering samples are dropped after those entries
	 * are gone.
	 */
	public final void recordSample(int uid, long rxDelta, long txDelta, long timestamp, boolean mobileState, int trafficType) {
		Hashtable usageByUid = this.usageByUid;
		AppController2 app = (AppController2) usageByUid.get(Integer.valueOf(uid));
		if(app != null) {
			app.record(timestamp, mobileState, rxDelta, txDelta, this.screenOn, trafficType);
		}

	}

	/**
	 * Records per-UID byte counts for the given UIDs and collects non-empty samples for UIDs above
	 * 12 into dirtySamples.
	 */
	public final void updateEntries(long timestamp, boolean mobileState, int trafficType, List uids) {
		// Runs only when recordOnScreenOn is on with mobileState true, or recordOnScreenOff is on
		// with mobileState false.
		if(this.recordOnScreenOn && mobileState || this.recordOnScreenOff && !mobileState) {
			SparseArray dirtySamples = this.dirtySamples;
			try {
				// Cleared first, so a pass that throws part way leaves only the samples gathered
				// before the failure.
				dirtySamples.clear();
				long now = DeviceUtils.getCurrentTimeMillis();
				Hashtable usageByUid = this.usageByUid;
				Iterator it = uids.iterator();

				while(true) {
					Integer uid;
					int uidInt;
					long rx;
					long tx;
					AppController2 app;
					do {
						if(!it.hasNext()) {
							return;
						}

						uid = (Integer) it.next();
						uidInt = uid.intValue();
						// UIDs where both counts are 0 or less are skipped without creating an
						// entry.
						rx = TrafficStatsHelper.getUidBytes(true, now, uidInt);
						tx = TrafficStatsHelper.getUidBytes(false, now, uidInt);
					} while(rx <= 0L && tx <= 0L);

					// A new entry is added to the table only after init() and its first record()
					// succeed.
					app = (AppController2) usageByUid.get(uid);
					if(app == null) {
						try {
							app = new AppController2(uidInt);
							app.init();
							app.record(timestamp, mobileState, rx, tx, this.screenOn, trafficType);
							usageByUid.put(uid, app);
						} catch (Exception e) {
							// a UID that cannot be added is skipped, the others are still counted
							SdkCore.logException(e);
							continue;
						}
					} else {
						app.record(timestamp, mobileState, rx, tx, this.screenOn, trafficType);
					}

					// Fixed UIDs of 12 or below never produce a sample and so are not persisted in
					// "bck.dapps".
					if(uidInt > 12) {
						TrafficSample currentSample = app.takeSample();
						if(currentSample.rxBytes > 0L || currentSample.txBytes > 0L || currentSample.rxPackets > 0L || currentSample.txPackets > 0L) {
							dirtySamples.put(uidInt, currentSample);
						}
					}
				}
			} catch (Exception e) {
				SdkCore.logException(e);
			}
		}

	}

	/**
	 * Under the lock, prunes and merges entries, then writes an "AppData{v{3}...}" block with
	 * counts, each entry's data, the build time in ms under dl and the tracker's interfaces under
	 * tif.
	 */
	@Override
	public final void dump(StringBuilder sb) {
		ReentrantLock rl = this.lock;
		rl.lock();

		try {
			long start = DeviceUtils.getCurrentTimeMillis();
			// Pruning and merging first means the dump matches what flush() and isEligible() would
			// see.
			this.removeStaleEntries();
			this.mergeAdjacentEntries();
			NetworkLookup lookup = ServiceLocator.getTelephonyServices();
			StringBuilder entryStr = new StringBuilder();
			Hashtable usageByUid = this.usageByUid;

			Iterator it = usageByUid.values().iterator();
			while(it.hasNext()) {
				((AppController2) it.next()).appendTo(entryStr, this.granularity, lookup);
			}

			// Nothing is appended when no entry wrote anything.
			if(entryStr.length() > 0) {
				sb.append("AppData{v{3}");
				sb.append("UIDs{");
				sb.append(usageByUid.size());
				sb.append("}");
				if(this.visibleEntries != null) {
					sb.append("UIDsVis{");
					sb.append(this.visibleEntries.size());
					sb.append("}");
				}

				sb.append("UIDsReg{");
				sb.append(this.regCount);
				sb.append("}");
				sb.append(entryStr.toString());
				sb.append("dl{");
				sb.append(DeviceUtils.getCurrentTimeMillis() - start);
				sb.append("}");
				InterfaceTracker tracker = this.tifState;
				if(tracker != null) {
					sb.append("tif{");
					sb.append(CollectionsKt.n(tracker.seenInterfaces, "#", null, null, null, 62));
					sb.append("}");
				}

				sb.append("}");
			}
		} catch (Exception e) {
			SdkCore.logException(e);
			// On failure a closing brace and the message are appended after whatever was already
			// written.
			sb.append("}exception{");
			sb.append(e.getMessage());
			sb.append("}");
		} finally {
			rl.unlock();
		}

	}

	/**
	 * When remapping is on, moves the entry for oldUid to a random UID from 100000 to 199999. It
	 * then updates the database rows and calls flush().
	 */
	public final void remapUid(int oldUid) {
		ReentrantLock rl = this.lock;

		try {
			rl.lock();
			if(this.uidRemapEnabled) {
				// Math.random() is below 1, so the cast yields 0 to 99999 before the offset.
				int newUid = (int) (Math.random() * 100000.0D) + 100000;
				Iterator it = this.usageByUid.values().iterator();

				while(it.hasNext()) {
					AppController2 app = (AppController2) it.next();
					if(app.uid == oldUid) {
						app.uid = newUid;
						// The entry is removed through the iterator and re-added under the new
						// key; the break right after means the iterator is not used once the table
						// changed.
						it.remove();
						this.usageByUid.put(Integer.valueOf(newUid), app);
						app.remapPending = true;
						SdkCore.instance.database.updateUid(oldUid, newUid);
						// flush() takes the same lock again, which a ReentrantLock allows from the
						// holding thread.
						this.flush();
						break;
					}
				}
			}
		} catch (Exception e) {
			SdkCore.logException(e);
		} finally {
			rl.unlock();
		}

	}

	/**
	 * Rebuilds the in-memory state from the database and preferences in a fixed order: default
	 * entries, stored rows, restored deltas, restored samples, then one refresh with type 16.
	 */
	@Override
	public final void loadInto(ConnTestDb db) {
		long timestamp = DeviceUtils.getCurrentTimeMillis();
		// Must precede restoreDeltas(), which reads startDate.
		this.startDate = DeviceUtils.getCurrentDate();
		ReentrantLock rl = this.lock;
		rl.lock();

		try {
			this.initDefaultEntries();
			int count;
			try {
				// A failed count becomes -1, so no rows are loaded but the restore steps still
				// run.
				count = (int) db.countStatement.simpleQueryForLong();
			} catch (Exception e) {
				SdkCore.logException(e);
				count = -1;
			}

			// Rows are read by position starting at 1; a loaded UID replaces a default entry with
			// the same key.
			for(int row = 0; row < count; ++row) {
				AppController2 app = new AppController2();
				int uid = app.loadFrom(db, row + 1);
				this.usageByUid.put(Integer.valueOf(uid), app);
			}

			this.restoreDeltas();
			this.restoreEntries(timestamp);
			this.refresh(null, DeviceUtils.getCurrentTimeMillis(), NetworkUtils.isCellularConnected(false), 16);
			TelemetryController coreState = SdkCore.instance.coreState;
			if(coreState != null) {
				coreState.refreshTraces();
			}
		} catch (Exception e) {
			SdkCore.logException(e);
		} finally {
			rl.unlock();
		}

	}

	/**
	 * Replaces the database contents with the snapshot inside one transaction. If clearing or any
	 * write throws, setTransactionSuccessful is skipped and endTransaction rolls back.
	 */
	@Override
	public final void apply(ConnTestDb db) {
		Hashtable snapshot = this.snapshot;
		try {
			db.database.beginTransaction();
			try {
				db.clear();
				if(snapshot != null) {
					Enumeration keys = snapshot.keys();
					while(keys.hasMoreElements()) {
						AppController2 app = (AppController2) snapshot.get(keys.nextElement());
						if(app != null) {
							app.writeTo(db);
						}
					}
				}

				db.database.setTransactionSuccessful();
			} catch (Exception e) {
				SdkCore.logException(e);
			} finally {
				db.database.endTransaction();
			}
		} catch (Exception e) {
			SdkCore.logException(e);
		}
	}

	/**
	 * Under the lock, merges and prunes entries, then rebuilds visibleEntries and entryLabels as
	 * parallel lists, so index i of one labels index i of the other.
	 */
	@Override
	public final void flush() {
		ReentrantLock rl = this.lock;
		rl.lock();

		try {
			this.mergeAdjacentEntries();
			DeviceUtils.getCurrentTimeMillis();
			TrafficSummary others = new TrafficSummary(3);
			this.removeStaleEntries();
			Hashtable usageByUid = this.usageByUid;

			int size = usageByUid.size();
			this.visibleEntries = new ArrayList(size);
			this.entryLabels = new ArrayList(size);
			TrafficSummary vTotal = null;
			TrafficSummary vTetherWifi = null;
			TrafficSummary vTetherUsb = null;
			TrafficSummary vTetherUnknown = null;
			TrafficSummary vTetherBluetooth = null;
			Enumeration keys = usageByUid.keys();

			while(keys.hasMoreElements()) {
				AppController2 app = (AppController2) usageByUid.get(keys.nextElement());
				if(app.hidden || !app.hasData()) {
					continue;
				}

				TrafficSummary d;
				// Always false here, so getSummary(1) is used.
				if(this.period == Period2.Day) {
					d = app.getDaySummary();
				} else {
					d = app.getSummary(this.granularity);
				}

				int uid = app.uid;
				// Every UID of 12 or more is summed into others for the derived entry below.
				if(uid >= 12) {
					others.add(d);
				} else if(uid == 1) {
					vTotal = d;
				} else if(uid == 5) {
					vTetherWifi = d;
				} else if(uid == 7) {
					vTetherUsb = d;
				} else if(uid == 10) {
					vTetherBluetooth = d;
				} else if(uid == 11) {
					vTetherUnknown = d;
				}

				this.visibleEntries.add(d);
				NetworkLookup lookup = ServiceLocator.getTelephonyServices();
				String label = ((PackageLookup) lookup).getPackageName(d.uid);
				if(label == null) {
					label = "Package name unknown";
				}

				this.entryLabels.add(label);
			}

			// the total minus all attributed traffic becomes its own entry
			if(vTotal != null) {
				// Example: total 1000 with others 700 and Wi-Fi tethering 200 leaves 100 as a
				// separate entry under UID 6. clampNegatives() keeps overlaps from showing below
				// zero.
				TrafficSummary dTotal = new TrafficSummary(6);
				dTotal.copyFrom(vTotal);
				dTotal.subtractBytes(others);
				if(vTetherWifi != null) {
					dTotal.subtractBytes(vTetherWifi);
				}

				if(vTetherUsb != null) {
					dTotal.subtractBytes(vTetherUsb);
				}

				if(vTetherUnknown != null) {
					dTotal.subtractBytes(vTetherUnknown);
				}

				if(vTetherBluetooth != null) {
					dTotal.subtractBytes(vTetherBluetooth);
				}

				dTotal.clampNegatives();
				this.visibleEntries.add(dTotal);
				String dLabel = ((PackageLookup) ServiceLocator.getTelephonyServices()).getPackageName(6);
				this.entryLabels.add(dLabel);
			}
		} catch (Exception e) {
			SdkCore.logException(e);
		} finally {
			rl.unlock();
		}

	}

	/**
	 * Only updates the flag passed to later record() calls; past records are unchanged.
	 */
	@Override
	public final void setEnabled(boolean enabled) {
		this.screenOn = enabled;
	}

	/**
	 * Takes a copy of every entry into the new snapshot and resets the live entries and delta
	 * sums. It then persists the current baselines and zero deltas, and always returns true.
	 */
	@Override
	public final boolean isEligible() {
		Hashtable oldEntries = new Hashtable(this.usageByUid.size());
		ReentrantLock rl = this.lock;
		rl.lock();

		try {
			this.removeStaleEntries();
			this.mergeAdjacentEntries();
			Enumeration keys = this.usageByUid.keys();

			while(keys.hasMoreElements()) {
				Integer uid = (Integer) keys.nextElement();
				AppController2 app = (AppController2) this.usageByUid.get(uid);
				// The copy goes into the snapshot before the live entry is reset, so a failure
				// mid-loop still keeps every entry copied so far.
				oldEntries.put(uid, new AppController2(app));
				app.reset();
			}
		} catch (Exception e) {
			// the snapshot keeps the entries copied so far
		} finally {
			// The snapshot and zeroed deltas are set even when pruning or merging throws.
			this.snapshot = oldEntries;
			this.deltaMobileRx = 0L;
			this.deltaMobileTx = 0L;
			this.deltaWifiRx = 0L;
			this.deltaWifiTx = 0L;
			rl.unlock();
		}

		try {
			PreferencesWriter writer = new PreferencesWriter();
			// Baselines of 0 or -1 are not written, so the stored keys keep their previous values.
			if(this.lastMobileRx > 0L) {
				writer.putLong("bck.mr", this.lastMobileRx);
			}

			if(this.lastMobileTx > 0L) {
				writer.putLong("bck.mt", this.lastMobileTx);
			}

			if(this.lastTotalRx > 0L) {
				writer.putLong("bck.tr", this.lastTotalRx);
			}

			if(this.lastTotalTx > 0L) {
				writer.putLong("bck.tt", this.lastTotalTx);
			}

			writer.putLong("bck.dmr", this.deltaMobileRx);
			writer.putLong("bck.dmt", this.deltaMobileTx);
			writer.putLong("bck.dwr", this.deltaWifiRx);
			writer.putLong("bck.dwt", this.deltaWifiTx);
			writer.commit();
		} catch (Exception e) {
			SdkCore.logException(e);
		}

		return true;
	}

	/**
	 * Adds the stored day totals, the pending day totals and the live records of the total entry
	 * for the given day into one set of counters, split by mobile and Wi-Fi.
	 */
	@Override
	public final TrafficCounters getDayTraffic(GregorianCalendar day) {
		AppController2 total = (AppController2) this.usageByUid.get(1);
		TrafficCounters result = new TrafficCounters();
		Integer key = AppController2.dayKey(day);
		if(total.storedDays.containsKey(key)) {
			DayUsage usage = (DayUsage) total.storedDays.get(key);
			result.mobileRx += usage.mobileRx;
			result.mobileTx += usage.mobileTx;
			result.wifiRx += usage.wifiRx;
			result.wifiTx += usage.wifiTx;
		}

		if(total.pendingDays.containsKey(key)) {
			DayUsage usage = (DayUsage) total.pendingDays.get(key);
			result.mobileRx += usage.mobileRx;
			result.mobileTx += usage.mobileTx;
			result.wifiRx += usage.wifiRx;
			result.wifiTx += usage.wifiTx;
		}

		Calendar recordTime = new GregorianCalendar();
		// Live records are read while synchronized on the list.
		if(!total.records.isEmpty()) {
			synchronized(total.records) {
				for(Object item : total.records) {
					TrafficRecord rec = (TrafficRecord) item;
					recordTime.setTimeInMillis(rec.startTime);
					boolean sameDay = recordTime.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH);
					if(sameDay && rec.mobile) {
						result.mobileRx += rec.rxBytes;
						result.mobileTx += rec.txBytes;
						continue;
					}

					if(sameDay) {
						result.wifiRx += rec.rxBytes;
						result.wifiTx += rec.txBytes;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Remaps only when remapping is on and the intent carries a UID of 10000 or more; fixed and
	 * system UIDs are left alone.
	 */
	@Override
	public final void onPackageChanged(Intent intentData) {
		try {
			if(this.uidRemapEnabled && intentData.hasExtra("android.intent.extra.UID")) {
				int uid = intentData.getIntExtra("android.intent.extra.UID", -1);
				if(uid >= 10000) {
					this.remapUid(uid);
				}
			}
		} catch (Exception e) {
			SdkCore.logException(e);
		}

	}

	/**
	 * Device-wide byte counters as read by readTotals(); totalRx and totalTx include the mobile
	 * part.
	 */
	public static class Totals {
		public long totalRx = 0L;
		public long totalTx = 0L;
		public long mobileRx = 0L;
		public long mobileTx = 0L;

		public Totals() {
		}
	}
}
