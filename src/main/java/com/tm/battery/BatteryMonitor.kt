/*
 * Keeps a time-ordered record of battery snapshots that changed meaningfully and moves them into
 * the Battery table in batches. Battery broadcasts reach onBatteryChanged, which turns each intent
 * into a BatteryState through fromIntent. A snapshot is added to stored only when its status,
 * level or thermal status differs enough from the last recorded values. Storage works in three
 * steps: isEligible copies the unwritten entries into pending, apply writes them and advances
 * nextTimestamp, and finish clears pending. The companion fields hold the latest device flags and
 * are shared by all instances.
 */
package com.tm.battery

import com.tm.telephony.listener.BatteryListener
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.consent.PermissionUtils
import androidx.core.content.ContextCompat
import com.tm.core2.PowerStateProvider
import com.tm.core2.ServiceLocator
import com.tm.events.CorePrefs
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.telephony.listener.ActivityModeListener
import com.tm.util.CleanupTask
import com.tm.util.ConnTestDb
import com.tm.util.RuntimePermissions
import java.util.TreeMap
import kotlin.math.abs

open class BatteryMonitor :
    ReportProvider,
    CleanupTask,
    ActivityModeListener,
    BatteryListener {
    /**
     * Level at the last recorded change, not the last reading. It is null until the first
     * broadcast, so the first reading always counts as a change.
     */
    private var level: Int? = null
    /**
     * Snapshots keyed by capture time in ms, so tailMap and headMap select them by time. A second
     * snapshot taken in the same millisecond replaces the first.
     */
    val stored: TreeMap<Long, BatteryState>
    /**
     * Filled by isEligible, read by apply and emptied by finish, so apply writes only what the
     * latest isEligible selected.
     */
    val pending = TreeMap<Long, BatteryState>()
    private val levelThreshold: Int
    /**
     * Lowest key not yet written. Entries with a key at or above this value go into the next
     * write.
     */
    var nextTimestamp = 0L
    /**
     * Starts at -1, which is not a BatteryManager status code, so the first status always counts
     * as a change.
     */
    private var lastStatus = -1
    /**
     * UNKNOWN means no reading yet, so the first thermal reading always counts as a change.
     */
    private var lastThermalStatus = ThermalStatus.UNKNOWN
    /**
     * Latest snapshot, set on every broadcast whether or not it was stored.
     */
    var last: BatteryState? = null


    init {
        // If the read fails, an empty map is used so construction still completes.
        stored =
            try {
                SdkCore.instance!!.database.readBatteryStates()
            } catch (e: Exception) {
                TreeMap<Long, BatteryState>()
            }

        // SdkCore.instance must already exist here, or the !! throws.
        SdkCore.instance!!.moduleRegistry.sensorObserver.add(this)
        nextTimestamp = CorePrefs.getBatLastDbStoreTransaction()
        if (stored.isNotEmpty()) {
            val lastStoredTimestamp = stored.lastKey()
            // Moves past rows loaded from the database so isEligible does not select them again.
            // Example: last key 1,000,000 and saved value 900,000 give 1,010,000.
            if (lastStoredTimestamp >= nextTimestamp) {
                nextTimestamp = lastStoredTimestamp + 10000L
            }
        }
        SdkCore.getConfig()
        // Minimum change in raw level units before a new level is recorded.
        levelThreshold = 5
    }

    override fun getReportId(): String = "BAT"

    override fun getReportName(): String = "v{1}"

    override fun getReportWriter(): ReportProvider.ReportWriter? = null //battery uses onBatteryChanged

    override fun isEligible(): Boolean {
        pending.clear()
        // tailMap includes its bound, so an entry keyed exactly at nextTimestamp is selected.
        pending.putAll(stored.tailMap(nextTimestamp))
        return true
    }

    override fun apply(db: ConnTestDb) {
        val currentMap = pending ?: return
        // 86,400,000 ms times 35 is 3,024,000,000 ms. The L suffix keeps this arithmetic in Long,
        // because the product overflows Int.
        val limit = DeviceUtils.getCurrentTimeMillis() - 86400000L * 35L
        try {
            // The delete and all inserts commit together. On any exception, endTransaction runs
            // without setTransactionSuccessful, and the early return leaves nextTimestamp
            // unchanged, so the same entries are selected again next cycle.
            db.database.beginTransaction()
            try {
                db.database.delete("Battery", "(ts <= $limit)", null)
                for (info in currentMap.values) {
                    // Parameters 1 to 9 must match the column order of db.statement. Technology,
                    // health, plugged, scale and thermal status are not written.
                    with(db.statement) {
                        bindLong(1, info.timestamp)
                        bindLong(2, info.level.toLong())
                        bindLong(3, info.status.toLong())
                        bindLong(4, info.voltage.toLong())
                        bindLong(5, info.temperature.toLong())
                        bindLong(6, info.displayState.toLong())
                        bindLong(7, info.dozeMode.code.toLong())
                        bindLong(8, info.powerSaveMode.code.toLong())
                        bindLong(9, info.batteryOptimizationState.code.toLong())
                        execute()
                    }
                }
                db.database.setTransactionSuccessful()
            } catch (e: Exception) {
                SdkCore.logException(e)
                return
            } finally {
                db.database.endTransaction()
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
            return
        }
        // nur wenn DB Write erfolgreich
        if (currentMap.size > 0) {
            // The +1 excludes the key just written from the inclusive tailMap. Example: last key
            // 5000 gives 5001.
            nextTimestamp = currentMap.lastKey() + 1L
            CorePrefs.setBatLastDbStoreTransaction(nextTimestamp)
            val compareStamp = nextTimestamp - 35L * 86400000L
            val trim = TreeMap<Long, BatteryState>()
            // headMap is copied before removal so that stored is not changed while its own view is
            // being read. It excludes compareStamp itself.
            trim.putAll(stored.headMap(compareStamp))
            if (trim.size > 0) {
                for (key in trim.keys) {
                    stored.remove(key)
                }
            }
        }
    }

    override fun finish() {
        // Called after apply, so the next isEligible starts from an empty pending map.
        pending?.clear()
    }

    /**
     * A null intent is ignored. Any exception, including one from fromIntent, is logged and the
     * broadcast is dropped.
     */
    override fun onBatteryChanged(batteryIntent: Intent?) {
        try {
            batteryIntent?.let {
                val batteryData = fromIntent(it)
                last = batteryData
                val currentStatus = batteryData.status
                val currentLevel = batteryData.level
                val currentThermalStatus = batteryData.thermalStatus
                var changed = false
                //status
                if (lastStatus != currentStatus) {
                    lastStatus = currentStatus
                    changed = true
                }
                //level
                if (level == null) {
                    // Initial erster Wert
                    level = currentLevel
                    changed = true
                } else {
                    // Compared with the last recorded level, so slow drift adds up. Example:
                    // recorded 80, reading 76 gives a difference of 4 and is not recorded; reading
                    // 75 is recorded and level becomes 75.
                    if (abs(level!! - currentLevel) >= levelThreshold) {
                        level = currentLevel
                        changed = true
                    }
                }

                //thermal status

                if (lastThermalStatus == ThermalStatus.UNKNOWN) {
                    lastThermalStatus = currentThermalStatus
                    changed = true
                } else if (lastThermalStatus != currentThermalStatus) {
                    // Only a move to SEVERE or higher, or a drop from SEVERE or higher, counts.
                    // Example: LIGHT to MODERATE is ignored and LIGHT is kept; MODERATE to SEVERE,
                    // CRITICAL to SEVERE and SEVERE to LIGHT are recorded.
                    if (currentThermalStatus.isAtLeast(ThermalStatus.SEVERE)
                        || (lastThermalStatus.isAtLeast(ThermalStatus.SEVERE) && currentThermalStatus.isBelow(lastThermalStatus))
                    ) {
                        lastThermalStatus = currentThermalStatus
                        changed = true
                    }
                }

                if (changed) {
                    // The snapshot is stored before the SDK check, so it is still persisted later
                    // even when the metadata write below is skipped.
                    stored[batteryData.timestamp] = batteryData
                    if (SdkCore.instance == null) return@let
                    // The inner object holding the snapshot under "bi" is merged in, so the output
                    // has two top-level keys: "v" and "bi".
                    val logObject = JsonObject().apply {
                        putInt("v", 1)
                        putAll(JsonObject().apply {
                            putSerializable("bi", batteryData)
                        })
                    }
                    SdkCore.writeMetadataFile("BAT", logObject.toString())
                }
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

    override fun onPowerSaveChanged(psmState: ConnectionStatus) {
        // This value stays in effect until the next fromIntent call replaces it.
        powerSaveMode = psmState
    }

    override fun onIdleModeChanged(dozeState: DeviceStatus) {
        dozeMode = dozeState
    }

    companion object {
        @JvmField
        var displayState = 0
        @JvmField
        var powerSaveMode: ConnectionStatus = ConnectionStatus.UNKNOWN
        @JvmField
        var dozeMode = DeviceStatus.UNKNOWN
        @JvmField
        var batteryOptimization = BatteryOptimizationState.UNKNOWN

        @JvmStatic
        fun fromIntent(batteryIntent: Intent?): BatteryState {
            // A null intent gives a default snapshot with timestamp -1. Missing numeric extras
            // become -1.
            if (batteryIntent == null) return BatteryState()

            val level = batteryIntent.getIntExtra("level", -1)
            val scale = batteryIntent.getIntExtra("scale", -1)
            val voltage = batteryIntent.getIntExtra("voltage", -1)
            val temperature = batteryIntent.getIntExtra("temperature", -1)
            val technology = batteryIntent.getStringExtra("technology") ?: ""
            val status = batteryIntent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)
            val health = batteryIntent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN)
            val plugged = batteryIntent.getIntExtra("plugged", -1)

            displayState = try {
                val powerStateProvider = ServiceLocator.getInstance().phoneProvider
                // older platforms need the legacy screen check
                val isDisplayOn = if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.KITKAT_WATCH) {
                    powerStateProvider.isInteractive()
                } else {
                    powerStateProvider.isScreenOn()
                }
                // 2 means the display is on. 1 means it is off or the check threw.
                if (isDisplayOn) 2 else 1
            } catch (e: Exception) {
                SdkCore.logException(e)
                1
            }

            powerSaveMode =
                try {
                if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                    (ServiceLocator.getInstance().phoneProvider).isCallActive()
                } else false
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            }.let {
                if (it) ConnectionStatus.ACTIVE else ConnectionStatus.INACTIVE
            }

            dozeMode =
                if (RuntimePermissions.checkRootAccess()) DeviceStatus.ACTIVE else DeviceStatus.INACTIVE

            batteryOptimization = (if (ServiceLocator.getSdkVersion()
                    >= 23
            ) {
                try {
                    val packageName = SdkCore.getPackageVersion()
                    if (packageName != null && packageName.isNotEmpty()) {
                        val phoneProvider1 = ServiceLocator.getInstance().phoneProvider
                        val powerManager = phoneProvider1.getPowerManager()
                        powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false
                    } else false
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    false
                }
            } else false).let {
                // Inverted: an app exempt from battery optimization maps to INACTIVE. Below API
                // 23, with a null power manager, or on failure, it maps to ACTIVE.
                if (it) BatteryOptimizationState.INACTIVE else BatteryOptimizationState.ACTIVE
            }

            // This read has no try block, so its exception reaches the caller. onBatteryChanged
            // catches and logs it.
            val thermalStatus = (ServiceLocator.getInstance().phoneProvider).thermalStatus

            return BatteryState(
                DeviceUtils.getCurrentTimeMillis(),
                level,
                status,
                voltage,
                temperature,
                technology,
                health,
                plugged,
                scale,
                displayState,
                dozeMode,
                powerSaveMode,
                batteryOptimization,
                thermalStatus
            )
        }

        @JvmStatic
        fun fetchCurrentState(): BatteryState {
            // Registering a null receiver only returns the last sticky BATTERY_CHANGED intent. If
            // there is none, the result is the default snapshot.
            return fromIntent(
                ContextCompat.registerReceiver(
                    SdkCore.instance!!.context,
                    null,
                    IntentFilter("android.intent.action.BATTERY_CHANGED"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            )
        }

    }
}
