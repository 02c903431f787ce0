/*
 * Saves and restores two counter sets in shared preferences: TimingTracker fields under the prf.*
 * keys plus tx.l.aggmp, and Counters slots under the other tx.* keys. loadPerfStats also counts
 * each load, detects reboots and writes those counters back at once. saveStats writes whichever
 * sets are non-null in one batch, and loadTxStats only reads.
 */
package com.tm.events

import com.tm.cell.DeviceUtils
import com.tm.log.TimingTracker

object PersistedStatsStore {
	var lastDailyMessagePackedTs by PreferenceProperty("KEY_LAST_DAILY_MSG_PACKED", 0L)

	@JvmStatic
	fun loadPerfStats(): TimingTracker {
		val timingTracker = TimingTracker().apply {
			lastTimestamp = 0L
			accumulatedSeconds = 0
			rsCount = 0
			lastUpdateTime = 0L
			drsCount = 0
			mpCount = 0
			plmValue = 0L
		}

		val prefs = SharedPrefs.getPreferences()
		timingTracker.lastTimestamp = prefs.getLong("prf.lt", 0L)
		timingTracker.accumulatedSeconds = prefs.getInt("prf.ut", 0)
		timingTracker.rsCount = prefs.getInt("prf.rsa", 0)
		timingTracker.drsCount = prefs.getInt("prf.rsd", 0)
		timingTracker.mpCount = prefs.getInt("prf.mp", 0)
		timingTracker.lastUpdateTime = prefs.getLong("prf.ldrt", 0L)
		timingTracker.plmValue = prefs.getLong("tx.l.aggmp", 0L)

		val elapsedSinceBoot = DeviceUtils.getElapsedRealtime()
		// Elapsed realtime restarts at boot, so a value below the stored one means a reboot
		// happened since the last load. For example, stored 900000 ms and now 5000 ms increments
		// drsCount.
		if (elapsedSinceBoot < timingTracker.lastUpdateTime) {
			timingTracker.drsCount++
		}

		// rsCount grows by one on every call, and the new values are applied right away, so they
		// do not depend on a later saveStats.
		timingTracker.lastUpdateTime = elapsedSinceBoot
		timingTracker.rsCount++
		PreferencesWriter().apply {
			putInt("prf.rsa", timingTracker.rsCount)
			putInt("prf.rsd", timingTracker.drsCount)
			putLong("prf.ldrt", timingTracker.lastUpdateTime)
			applyChanges()
		}
		return timingTracker
	}


	@JvmStatic
	fun saveStats(txStats: Counters?, perfStats: TimingTracker?) {
		if (txStats == null && perfStats == null) return
		PreferencesWriter().apply {
			txStats?.let {
				// Only the low 16 bits of slot4 are kept; for example, 65537 is saved as 1.
				putInt("tx.number", it.slot4 and 65535)
				putInt("tx.success", it.slot1)
				putInt("tx.failed", it.slot2)
				putInt("tx.dropped", it.slot3)
			}

			perfStats?.let {
				putLong("prf.lt", it.lastTimestamp)
				putLong("prf.ldrt", it.lastUpdateTime)
				putInt("prf.ut", it.accumulatedSeconds)
				putInt("prf.rsa", it.rsCount)
				putInt("prf.rsd", it.drsCount)
				putInt("prf.mp", it.mpCount)
				putLong("tx.l.aggmp", it.plmValue)
			}
			applyChanges()
		}
	}

	@JvmStatic
	fun loadTxStats(): Counters {
		val prefs = SharedPrefs.getPreferences()
		val i = prefs.getInt("tx.number", 0)
		val aggWifi = prefs.getInt("tx.success", 0)
		val aggCell = prefs.getInt("tx.failed", 0)
		val aggTotal = prefs.getInt("tx.dropped", 0)
		return Counters().apply {
			slot1 = aggWifi
			slot2 = aggCell
			slot3 = aggTotal
			slot4 = i
		}
	}

}
