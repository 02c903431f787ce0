package com.tm.autotest

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.speedtest.SpeedTestSettings
import com.tm.testrecord.TestRecord
import org.json.JSONObject

/**
 * One task of an auto-test sequence: what AutoTestConfig reads from and writes to its
 * "core.auto.cfg.task.*" keys, and the state of its run.
 */
class AutoTestTask : ResultListener {
    @JvmField var type: TaskType = TaskType.UNDEFINED
    @JvmField var taskId: Long = 0L
    var seed: Int = 0

    /** Execution period ("exeper"); ProgressMonitor reports progress against it. */
    @JvmField var timeoutTs: Long = 0L

    /** Timeout in seconds ("to"); -1 means none. */
    @JvmField var timeoutMs: Long = -1L
    var wakeRequired: Boolean = false
    var extras: JSONObject? = null

    /** Speed test parameters ("st"): the sequence's global ones, overridden by the task's own. */
    @JvmField var params: AutoDisplayConfig = AutoDisplayConfig()
    var callConfig: CallSettings? = null
    var dataConfig: SpeedTestConfig? = null

    var started: Boolean = false
    @JvmField var finished: Boolean = false
    @JvmField var runner: TaskRunner? = null
    @JvmField var state: ResultStatus = ResultStatus.INIT
    @JvmField var errorCode: FailReason = FailReason.UNDEFINED

    /** Record of the current run, set when the task starts. */
    lateinit var result: TestRecord

    /** The task's entry in the auto-test report ("ATCFG"): its settings and run state. */
    override fun onResult(data: JsonObject) {
        data.putInt("type", type.ordinal)
        data.putLong("id", taskId)
        data.putLong("exeper", timeoutTs)
        data.putLong("to", timeoutMs)
        data.putInt("wl", if (wakeRequired) 1 else 0)
        data.putInt("state", state.ordinal)
        data.putInt("err", errorCode.ordinal)
    }

    fun parseConfig(task: JSONObject, commonConfig: JSONObject?) {
        if (commonConfig != null) {
            params.loadFromJson(commonConfig)
        }
        if (task.has("core.auto.cfg.task.st")) {
            params.loadFromJson(task.getJSONObject("core.auto.cfg.task.st"))
        }
    }
}
