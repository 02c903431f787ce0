/*
 * Watches the device's total traffic while active, groups consecutive samples into batches and
 * decides when to start a detailed collector run. scheduleCheck drives each cycle: it calls
 * recordSample, which reads TrafficStats totals, skips unchanged readings, and either extends the
 * pending batch or flushes it when the direction, timing or network changes. While the collector
 * is IDLE, a large enough byte jump since its baseline starts a run whose SampleTask is scheduled
 * 200 ms later. Cell and signal callbacks refresh the network context copied into each sample.
 * Each tick, or the call after 30 cycles, runs deactivate, which discards or flushes results;
 * flushLog writes the collector log as the BGT report.
 */
package com.tm.traffic

import android.net.TrafficStats
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellInfoRecord.ConnectionType
import com.tm.cell2.CellState
import com.tm.core2.ServiceLocator
import com.tm.ims.Schedulers
import com.tm.log.CastChecker
import com.tm.log.EventListenerRegistry
import com.tm.log.ReportProvider
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.power.MobileDataChecker
import com.tm.signal.CellSignalInfo
import com.tm.telephony.listener.CellInfoListener
import com.tm.telephony.listener.TickListener
import com.tm.traffic.TrafficBatch.TransferType
import com.tm.traffic.TrafficCollector.State
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class BackgroundTrafficMonitor(private val mediator: SdkCore) : ReportProvider, CellInfoListener, TickListener {

	private val state: TrafficCollector = TrafficCollector()
	private val history: TrafficBatch
	private val samples: MutableList<TrafficSample> = ArrayList()
	/**
	 * Set by start and recordSample and cleared by deactivate; scheduleCheck does nothing while it
	 * is false.
	 */
	private var active = false
	/**
	 * Counts recordSample calls since start; once it reaches CYCLE_LIMIT, scheduleCheck
	 * deactivates with a flush.
	 */
	private var cycleCount = 0
	private var idleCount = 0
	/**
	 * Holds NetworkUtils.isRoaming() from the latest location callback and is copied into each
	 * sample's wifi field.
	 */
	private var dataFlag = false
	/**
	 * Totals from the last non-idle recordSample call; the first call compares against 0.
	 */
	private var lastRxBytes = 0L
	private var lastTxBytes = 0L
	private var signalStrength: CellSignalInfo = CellSignalInfo.createUnknown()
	/**
	 * Starts as the cell monitor's current state and afterwards only takes locations that support
	 * DATA.
	 */
	private var cellLocation: CellState

	init {
		history = TrafficBatch().apply {
			monitor = AppTrafficMonitor()
			name = REPORT_ID
			type = TransferType.UNKNOWN
			pending = ArrayList()
		}
		cellLocation = ServiceLocator.getInstance().cellMonitor.currentCellState()

		// Construction alone registers this object for cell, tick and header callbacks.
		mediator.moduleRegistry.addListener(this)
		mediator.moduleRegistry.tickSource.addListener(this)
		mediator.addHeaderMessage(this)
	}

	override fun getReportId(): String = REPORT_ID

	override fun getReportName(): String = "version{13}"

	override fun getReportWriter(): ReportProvider.ReportWriter = ReportBuilderSource()

	override fun onSignalChanged(signalInfo: CellSignalInfo, index: Int) {
		// Only signal updates that cover the data connection are kept.
		if (signalInfo.types.contains(ConnectionType.DATA)) {
			signalStrength = signalInfo
		}
	}

	override fun onCellLocation(location: CellState, index: Int) {
		if (location.supports(ConnectionType.DATA)) {
			cellLocation = location
		}
		// Roaming is rechecked on every location callback, even when the location itself is
		// ignored.
		dataFlag = NetworkUtils.isRoaming()
	}

	override fun onTick() {
		// A tick discards the pending batch and the collector's results rather than flushing them.
		deactivate(true)
	}

	fun deactivate(discard: Boolean) {
		try {
			active = false
		} catch (exception: Exception) {
			SdkCore.logException(exception)
			return
		}

		val savedHistory = history
		val savedState = state
		try {
			// Discarding also resets the batch direction to UNKNOWN, so the next pair of samples
			// sets it again.
			if (discard) {
				savedState.stop(true)
				savedHistory.pending.clear()
				savedHistory.type = TransferType.UNKNOWN
			} else {
				savedState.stop(false)
				savedHistory.flush()
				flushLog()
			}
		} catch (exception2: Exception) {
			SdkCore.logException(exception2)
		}
	}

	fun recordSample() {
		active = true
		cycleCount++

		val timeListener = TrafficStats.getTotalRxBytes()
		val tmRead = TrafficStats.getTotalTxBytes()
		// Unchanged totals count as idle and leave lastRxBytes and lastTxBytes as they were.
		if (timeListener == lastRxBytes && tmRead == lastTxBytes) {
			idleCount++
			return
		}

		val trafficSample = TrafficSample().apply {
			timestamp = DeviceUtils.getCurrentTimeMillis()
			rxBytes = timeListener
			txBytes = tmRead
			roaming = NetworkUtils.isCellularConnected(false)
			connection = cellLocation
			networkName = cellLocation.network.operatorName()
			wifi = dataFlag
			deviceInfo = signalStrength.toRosigTree()
			durationMs = signalStrength.createTime
			cellLocation.type.resolve()
			index = ServiceLocator.getInstance().subscriptions.activeIndex()
			flag = MobileDataChecker.isMobileDataEnabled()
		}

		val batch = history
		val pending = batch.pending

		// The first sample opens a batch; each later sample is compared with the batch's last one.
		if (pending.isEmpty()) {
			pending.add(trafficSample)
		} else {
			val last = pending[pending.size - 1]
			// The direction is fixed once per batch: more bytes received than sent since the last
			// sample means DOWNLOAD, otherwise UPLOAD, and a tie goes to UPLOAD.
			if (batch.type == TransferType.UNKNOWN) {
				batch.type = if (trafficSample.rxBytes - last.rxBytes > trafficSample.txBytes - last.txBytes) TransferType.DOWNLOAD else TransferType.UPLOAD
			}
			val lastType = if (trafficSample.rxBytes - last.rxBytes > trafficSample.txBytes - last.txBytes) TransferType.DOWNLOAD else TransferType.UPLOAD
			if (lastType == batch.type) {
				val timeDiff = trafficSample.timestamp - last.timestamp
				// Flushes after more than 2500 ms, or when both rates are at most 1 byte per ms.
				// For example, 1500 bytes over 1000 ms gives 1 by integer division and counts as
				// slow.
				if (timeDiff > HISTORY_MAX_PERIOD || (trafficSample.rxBytes - last.rxBytes) / timeDiff <= 1L && (trafficSample.txBytes - last.txBytes) / timeDiff <= 1L) {
					batch.flush()
					pending.add(trafficSample)
				} else {
					val dataConnection = trafficSample.connection
					if (dataConnection != null) {
						val lastDataConnection = last.connection
						val networkName = trafficSample.networkName
						val lastNetworkName = last.networkName
						val flag = trafficSample.flag
						val lastFlag = last.flag
						// The sample stays in the batch only if the cell state, operator name,
						// wifi, flag and roaming all match the last sample; a null name or flag
						// forces a flush.
						if (lastDataConnection != null && lastDataConnection == dataConnection && networkName != null && lastNetworkName != null && lastNetworkName == networkName && trafficSample.wifi == last.wifi && flag != null && lastFlag != null && lastFlag == flag && trafficSample.roaming == last.roaming) {
							pending.add(trafficSample)
							// App usage is collected once per batch, on its second sample.
							if (pending.size == 2) {
								pending[1].appTraffic = batch.monitor.collectUsage()
							}
						} else {
							batch.flush()
							pending.add(trafficSample)
						}
					} else {
						batch.flush()
						pending.add(trafficSample)
					}
				}
			} else {
				batch.flush()
				pending.add(trafficSample)
			}
		}

		// Every non-idle sample also enters the speed window, separately from batching.
		samples.add(trafficSample)
		val backgroundSpeedListeners = EventListenerRegistry.getBackgroundSpeedListener()
		if (!backgroundSpeedListeners.isEmpty()) {
			if (samples.size >= 2) {
				val first = samples[0]
				val last = samples[samples.size - 1]
				val firstTime = first.timestamp
				if (firstTime == 0L) {
					samples.clear()
				} else {
					// The speed estimate runs only once the window spans more than 20000 ms.
					if (last.timestamp - firstTime > NET_SPEED_MAX_THRESHOLD) {
						val size = samples.size
						val uploadsArray = IntArray(size)
						val downloadsArray = IntArray(size)
						val lastIndex = size - 1
						var j = lastIndex

						var tmp: TrafficSample
						var tmp2: TrafficSample
						var timeDiff: Long
						// Walks adjacent pairs from newest to oldest, leaving index 0 at 0. Each
						// pair stores bits per millisecond in uploadsArray if received growth is
						// larger, otherwise in downloadsArray. For example, 50000 bytes over 1000
						// ms gives 400.
						while (j > 0) {
							tmp = samples[j]
							tmp2 = samples[j - 1]
							timeDiff = tmp.timestamp - tmp2.timestamp
							if (timeDiff > 0L) {
								if (tmp.rxBytes - tmp2.rxBytes > tmp.txBytes - tmp2.txBytes) {
									uploadsArray[j] = ((tmp.rxBytes - tmp2.rxBytes) * 8 / timeDiff).toInt()
								}
								else {
									downloadsArray[j] = ((tmp.txBytes - tmp2.txBytes) * 8 / timeDiff).toInt()
								}
							}
							j--
						}

						// After sorting, the last element of each array is its largest rate.
						uploadsArray.sort()
						downloadsArray.sort()
						var bandwidth = uploadsArray[lastIndex].toLong()
						var txBandwidth = downloadsArray[lastIndex].toLong()
						if (bandwidth > 0L && last.rxBytes - first.rxBytes > last.txBytes - first.txBytes) {
							synchronized(backgroundSpeedListeners) {
								if (!backgroundSpeedListeners.isEmpty()) {
									val idx = backgroundSpeedListeners.iterator()
									if (idx.hasNext()) {
										CastChecker.checkCast(idx.next())
										throw NullPointerException()
									}
								}
							}
						}
						else if (txBandwidth > 0L) {
							synchronized(backgroundSpeedListeners) {
								if (!backgroundSpeedListeners.isEmpty()) {
									val idx = backgroundSpeedListeners.iterator()
									if (idx.hasNext()) {
										CastChecker.checkCast(idx.next())
										throw NullPointerException()
									}
								}
							}
						}

						// The newest sample is kept as the start of the next window.
						samples.clear()
						samples.add(last)
					}
				}
			}
		}
		lastRxBytes = timeListener
		lastTxBytes = tmRead
	}

	fun start() {
		// Runs only with the backgroundTraffic flag on and the tick source stopped. It resets the
		// cycle counters, takes a fresh collector baseline and sets the collector to IDLE.
		if (SdkCore.getFeatureFlags()!!.backgroundTraffic && !mediator.moduleRegistry.tickSource.isRunning()) {
			active = true
			cycleCount = 0
			idleCount = 0
			state.lastSample = TrafficCollector.createSample()
			state.status = State.IDLE
			history.monitor.refresh()
		}
	}

	fun flushLog() {
		if (SdkCore.getFeatureFlags()!!.backgroundTraffic) {
			val builder = StringBuilder()
			val savedState = state
			// Entries are wrapped in bgds{ and }. With no entries an empty string is still written
			// under REPORT_ID, and the collector state is left unchanged.
			if (savedState.logEntries.isNotEmpty()) {
				builder.append(TAG_BGDS)
				for (item in savedState.logEntries) builder.append(item)
				builder.append(TAG_BGDE)
				savedState.snapshots.clear()
				savedState.logEntries.clear()
				savedState.status = State.IDLE
			}
			SdkCore.writeMetadataFile(REPORT_ID, builder.toString())
		}
	}

	/**
	 * Returns false when inactive or on the call after 30 cycles, which runs deactivate(false);
	 * otherwise it returns true.
	 */
	fun scheduleCheck(): Boolean {
		if (!active) {
			return false
		}
		if (cycleCount < CYCLE_LIMIT) {
			recordSample()

			val collector = state
			when (collector.status) {
				State.IDLE -> {
					val previous = collector.lastSample
					val current = TrafficCollector.createSample()
					// Without a baseline nothing can be compared; start sets one.
					if (previous == null) {
						return true
					}

					val hour = DeviceUtils.getCurrentTimeMillis()

					// start of the current hour
					val time = hour - hour % 3_600_000L
					// Runs may start only while the current hour's count is missing or at most 5.
					// For example, 7300000 ms maps to the hour key 7200000.
					if (!collector.hourlyCounts.containsKey(time) || collector.hourlyCounts[time]!! <= 5) {
						val didTakeSample = current.rxBytes - previous.rxBytes
						val txBytes = current.txBytes - previous.txBytes
						// A run starts when more than 1000000 bytes were received, or more than
						// 500000 sent, since the baseline.
						if (didTakeSample > MIN_BYTES_TRESHOLD || txBytes > MIN_BYTES_TRESHOLD / 2) {
							if (collector.status == State.IDLE) {
								collector.status = State.STARTING
								collector.counter.reset()
								collector.startTime = DeviceUtils.getElapsedRealtime()
								val snapshot = collector.takeSnapshot(SnapshotBuilder.Stage.PRE)
								collector.snapshots.add(snapshot)
								// SampleTask runs on the computation scheduler after 200 ms, and
								// its handle is kept in pendingTask.
								collector.pendingTask = Schedulers.computationScheduler.schedule(SampleTask(collector), 200L, TimeUnit.MILLISECONDS)
							}
						}
					}
				}
				else -> {}
			}
			return true
		} else {
			deactivate(false)
		}
		return false
	}

	companion object {
		private const val TAG_BGDS = "bgds{"
		private const val TAG_BGDE = "}"
		const val REPORT_ID = "BGT"
		private const val HISTORY_MAX_PERIOD = 2500L
		private const val CYCLE_LIMIT = 30
		private const val MIN_BYTES_TRESHOLD = 1_000_000L
		private const val NET_SPEED_MAX_THRESHOLD = 20000L
	}
}
