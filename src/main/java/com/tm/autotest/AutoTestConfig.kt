/*
 * Holds one auto-test sequence configuration and converts it to and from JSON in two formats.
 * onResult writes a compact short-key form, version 5, into a caller's message, while toJson and
 * the companion fromJson use the long "core.auto.cfg.*" keys. fromJson fills a Builder, builds the
 * config and then appends parsed tasks straight into the built object's list. That works because
 * Builder passes its own ArrayList into the instance, so both share it. Builder(JSONObject) reuses
 * fromJson to start from a stored config.
 */
package com.tm.autotest

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.location.BoundingArea
import com.tm.log.SdkCore
import com.tm.remotetask.RemoteTask
import com.tm.remotetask.RemoteTaskSource
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor value is held as a property and read by all serializers, equals, hashCode and
 * toString. The var properties configId, queuedTaskExecution and autoStartTasks can change after
 * construction, which alters equals and hashCode results.
 */
class AutoTestConfig(var configId: Long, val loggingEnabled: Boolean, var queuedTaskExecution: Boolean, val acquireFullWakelockForSequence: Boolean, val restartSequence: Boolean, val runWithoutASTOptIn: Boolean, val startTimestamp: Long, val duration: Long, var autoStartTasks: Boolean, val boundingArea: BoundingArea?, val tasks: ArrayList<AutoTestTask>, val remoteTaskDef: RemoteTask?, val configInitTs: Long) : ResultListener{

  /**
   * Adds the whole config as one nested object under "ATCFG" in the given message and returns
   * nothing. Booleans stay booleans here, unlike toJson, and the fixed "v" value matches the
   * constant mixed into hashCode.
   */
  override fun onResult(message: JsonObject) {
    val configJson = JsonObject()
    configJson.putInt("v", 5)
    configJson.putTimestamp(configInitTs, "cits")
    configJson.putBoolean("qe",queuedTaskExecution)
    configJson.putBoolean("wl",acquireFullWakelockForSequence)
    configJson.putBoolean("log",loggingEnabled)
    configJson.putBoolean("restart",restartSequence)
    configJson.putLong("id",configId)
    configJson.putTimestamp(startTimestamp, "sts")
    configJson.putLong("dur",duration)
    configJson.putBoolean("as",autoStartTasks)
    configJson.putBoolean("runWoOptIn", runWithoutASTOptIn)
    // The remote task block is written only when a definition exists, so readers of this format
    // must treat "remoteTask" as optional.
    if(remoteTaskDef != null){
      val remoteTaskJson = JsonObject()
      remoteTaskJson.putLong("id", remoteTaskDef.taskId)
      remoteTaskJson.putInt("source", remoteTaskDef.source.code)
      // The campaign id is stored under "campaignId" here, whereas toJson() stores it under
      // "campaign".
      remoteTaskJson.put(remoteTaskDef.campaignId, "campaignId")
      remoteTaskJson.putTimestamp(remoteTaskDef.receivedTs, "ts")
      remoteTaskJson.putTimestamp(remoteTaskDef.lastProcessed, "tsLastProc")
      remoteTaskJson.putLong("maxAge", remoteTaskDef.maxAgeSec)

      configJson.put(remoteTaskJson, "remoteTask")
    }

    // Skipped when the area is absent or reports itself invalid, so "ba" never carries an invalid
    // area.
    if (boundingArea != null && boundingArea.isValid) {
      val baJson = JsonObject()
      baJson.putDouble("clat",boundingArea.centerLat)
      baJson.putDouble("clon",boundingArea.centerLon )
      baJson.putDouble("rlat",boundingArea.radiusLat )
      baJson.putDouble("rlon",boundingArea.radiusLon )
      configJson.put(baJson, "ba")
    }

    // Serializes each task through the collection helper under the key "tasks", passing "t" as the
    // helper's second argument.
    configJson.putCollection("tasks", "t", tasks)

    message.put(configJson, "ATCFG")
  }

  /**
   * Produces the long-key persistent form that fromJson reads back. Autostart and opt-in are
   * stored as ints 1/0, while queued, wakelock, log and restart are stored as strings "1"/"0".
   * fromJson's optInt coerces numeric strings, so "1" still reads back as true.
   */
  fun toJson(): JSONObject {
    val jsonCfg = JSONObject()
    jsonCfg.put("core.auto.cfg.id", configId)
    jsonCfg.put("core.auto.cfg.start", startTimestamp)
    jsonCfg.put("core.auto.cfg.dur", duration)
    jsonCfg.put("core.auto.cfg.autostart", if (autoStartTasks) 1 else 0)
    jsonCfg.put("core.auto.cfg.allow.without.optin", if (runWithoutASTOptIn) 1 else 0)
    jsonCfg.put("core.auto.cfg.intitts", configInitTs)

    if (boundingArea != null && boundingArea.isValid) {
      jsonCfg.put("core.auto.cfg.bound.latcenter", boundingArea.centerLat)
      jsonCfg.put("core.auto.cfg.bound.loncenter", boundingArea.centerLon)
      jsonCfg.put("core.auto.cfg.bound.latradius", boundingArea.radiusLat)
      jsonCfg.put("core.auto.cfg.bound.lonradius", boundingArea.radiusLon)
    }

    // Written under "campaign", the key fromJson reads, so the campaign id survives a
    // toJson/fromJson round trip.
    if(remoteTaskDef != null){
      val jsonRemoteTaskDef = JSONObject()
      jsonRemoteTaskDef.put("id", remoteTaskDef.taskId)
      jsonRemoteTaskDef.put("maxAgeSec", remoteTaskDef.maxAgeSec)
      jsonRemoteTaskDef.put("source", remoteTaskDef.source.code)
      jsonRemoteTaskDef.put("campaign", remoteTaskDef.campaignId)
      jsonRemoteTaskDef.put("receivedTs", remoteTaskDef.receivedTs)
      jsonRemoteTaskDef.put("lastProcessed", remoteTaskDef.lastProcessed)

      jsonCfg.put("remoteTask", jsonRemoteTaskDef)
    }

    jsonCfg.put("core.auto.cfg.seq.queued",
            (if (queuedTaskExecution) "1" else "0"))
    jsonCfg.put("core.auto.cfg.seq.wl",
            (if (acquireFullWakelockForSequence) "1" else "0"))
    jsonCfg.put("core.auto.cfg.log",
            (if (loggingEnabled) "1" else "0"))
    jsonCfg.put("core.auto.cfg.seq.restart",
            (if (restartSequence) "1" else "0"))

    // An empty task list omits "core.auto.cfg.seq.tasks" entirely. fromJson then checks has() and
    // adds no tasks.
    if (tasks.isNotEmpty()) {
      val jsonTasks = JSONArray()
      val it = tasks.iterator()

      while (it.hasNext()) {
        val task = it.next()
        val jsonTask = JSONObject()

        // A JSONException while filling one task is logged and the partly filled task object is
        // still appended. The array therefore keeps one entry per task in list order.
        try {
          jsonTask.put("core.auto.cfg.task.type", task.type.ordinal)
          jsonTask.put("core.auto.cfg.task.id", task.taskId)
          jsonTask.put("core.auto.cfg.task.rnd", task.seed)
          jsonTask.put("core.auto.cfg.task.exeper", task.timeoutTs)
          jsonTask.put("core.auto.cfg.task.to", task.timeoutMs)
          jsonTask.put("core.auto.cfg.task.wl",
                  (if (task.wakeRequired) 1 else 0))

          // Each optional sub-config is written only when present. On parse, fromJson creates call
          // and data configs from the task type rather than from the presence of these keys.
          if (task.extras != null) {
            jsonTask.put("core.auto.cfg.task.extras", task.extras)
          }

          if(task.params != null) {
            jsonTask.put("core.auto.cfg.task.st", task.params!!.toJson())
          }

          if(task.callConfig != null) {
            jsonTask.put("core.auto.cfg.task.call" , task.callConfig!!.toJson())
          }

          if (task.dataConfig != null) {
            jsonTask.put("core.auto.cfg.task.data", task.dataConfig!!.toJson())
          }

        } catch (e: JSONException) {
          SdkCore.logException(e)
        }

        jsonTasks.put(jsonTask)
      }

      jsonCfg.put("core.auto.cfg.seq.tasks", jsonTasks)
    }

    return jsonCfg
  }

  /**
   * Requires the exact runtime class, so a subclass instance never equals an AutoTestConfig. Every
   * constructor value is compared, and tasks and areas are compared by their own equals.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o?.javaClass != AutoTestConfig::class.java) return false

    val that = o as AutoTestConfig

    return (configId == that.configId &&
            loggingEnabled == that.loggingEnabled &&
            queuedTaskExecution == that.queuedTaskExecution &&
            acquireFullWakelockForSequence == that.acquireFullWakelockForSequence &&
            restartSequence == that.restartSequence &&
            runWithoutASTOptIn == that.runWithoutASTOptIn &&
            startTimestamp == that.startTimestamp &&
            duration == that.duration &&
            autoStartTasks == that.autoStartTasks &&
            boundingArea == that.boundingArea &&
            tasks == that.tasks &&
            remoteTaskDef == that.remoteTaskDef &&
            configInitTs == that.configInitTs)
  }

  /**
   * Combines the same fields equals compares with the usual multiply-by-31 chain, so equal configs
   * hash equally.
   */
  override fun hashCode(): Int {
    var result = configId.hashCode()
    result = 31 * result + loggingEnabled.hashCode()
    result = 31 * result + queuedTaskExecution.hashCode()
    result = 31 * result + acquireFullWakelockForSequence.hashCode()
    result = 31 * result + restartSequence.hashCode()
    result = 31 * result + runWithoutASTOptIn.hashCode()
    result = 31 * result + startTimestamp.hashCode()
    result = 31 * result + duration.hashCode()
    result = 31 * result + autoStartTasks.hashCode()
    result = 31 * result + (boundingArea?.hashCode() ?: 0)
    result = 31 * result + tasks.hashCode()
    result = 31 * result + (remoteTaskDef?.hashCode() ?: 0)
    result = 31 * result + configInitTs.hashCode()
    // config version
    result = 31 * result + 5

    return result
  }

  override fun toString(): String {
    return "AutoTestConfig{" +
            "queuedTaskExecution=" + queuedTaskExecution +
            ", acquireFullWakelockForSequence=" + acquireFullWakelockForSequence +
            ", tasks=" + tasks +
            ", loggingEnabled=" + loggingEnabled +
            ", configId='" + configId + '\''.toString() +
            ", startTimestamp=" + startTimestamp +
            ", duration=" + duration +
            ", autoStartTasks=" + autoStartTasks +
            ", boundingArea=" + boundingArea +
            ", configVersion=5" +
            ", configId=" + configId +
            ", configInitTs=" + configInitTs +
            ", isRestartSequence=" + restartSequence +
            ", runWithoutASTOptIn=" + runWithoutASTOptIn +
            ", remoteTaskDef=" + remoteTaskDef +
            '}'.toString()
  }



  /**
   * Starts with queued execution and the full wakelock on, with everything else off or zero and
   * configId at -1. configInitTs is taken from the clock when the builder is created.
   */
  class Builder() {

    var queuedTaskExecution: Boolean = true
    var acquireFullWakelockForSequence: Boolean = true
    val tasks: ArrayList<AutoTestTask>
    var loggingEnabled: Boolean = false
    var configId: Long = -1
    var startTimestamp: Long = 0
    var duration: Long = 0
    var autoStartTasks: Boolean = false
    /**
     * Defaults to a freshly constructed area rather than null, so build() yields a non-null area
     * unless a caller sets null.
     */
    var boundingArea: BoundingArea? = BoundingArea()
    var configInitTs: Long = DeviceUtils.getCurrentTimeMillis()
    var restartSequence: Boolean = false
    var runWithoutASTOptIn: Boolean = false
    var remoteTaskDef: RemoteTask? = null

    init {
      tasks = ArrayList()
    }

    // the remote task definition is not taken over from the parsed config
    constructor(jsonObject: JSONObject) : this() {
      // Parsing runs first, then each field is copied. Tasks are appended to this builder's own
      // list, so calling build() later gives a list separate from cfg's.
      val cfg = AutoTestConfig.fromJson(jsonObject)
      configId = cfg.configId
      loggingEnabled = cfg.loggingEnabled
      queuedTaskExecution = cfg.queuedTaskExecution
      acquireFullWakelockForSequence = cfg.acquireFullWakelockForSequence
      restartSequence = cfg.restartSequence
      runWithoutASTOptIn = cfg.runWithoutASTOptIn
      startTimestamp = cfg.startTimestamp
      duration = cfg.duration
      autoStartTasks = cfg.autoStartTasks
      configInitTs = cfg.configInitTs
      boundingArea = cfg.boundingArea
      tasks.addAll(cfg.tasks)
    }

    fun build(): AutoTestConfig {
      // Passes this builder's tasks list itself, so later changes to the builder's list show up in
      // the built config and the reverse.
      return AutoTestConfig(configId, loggingEnabled, queuedTaskExecution, acquireFullWakelockForSequence, restartSequence, runWithoutASTOptIn, startTimestamp, duration, autoStartTasks, boundingArea, tasks, remoteTaskDef, configInitTs)
    }

  }

  companion object Parser {
    fun fromJson(jsonObj: JSONObject): AutoTestConfig {
      val ob: Builder = Builder()
      // Missing keys give configId 0, and start and duration -1. Autostart and opt-in are true for
      // any positive int, while the other four flags need exactly 1.
      ob.configId = jsonObj.optLong("core.auto.cfg.id")
      ob.startTimestamp = jsonObj.optLong("core.auto.cfg.start", -1)
      ob.duration = jsonObj.optLong("core.auto.cfg.dur", -1)
      ob.autoStartTasks = (jsonObj.optInt("core.auto.cfg.autostart", 0) > 0)
      ob.runWithoutASTOptIn = (jsonObj.optInt("core.auto.cfg.allow.without.optin", 0) > 0)
      ob.queuedTaskExecution = (jsonObj.optInt("core.auto.cfg.seq.queued", 0) == 1)
      ob.acquireFullWakelockForSequence = (jsonObj.optInt("core.auto.cfg.seq.wl", 0) == 1)
      ob.loggingEnabled = (jsonObj.optInt("core.auto.cfg.log", 0) == 1)
      ob.restartSequence = (jsonObj.optInt("core.auto.cfg.seq.restart", 0) == 1)

      // Each missing coordinate falls back to -1.0, and an area is always built from these values.
      // Whether it counts as valid is decided by BoundingArea.
      val latCenter = jsonObj.optDouble("core.auto.cfg.bound.latcenter", -1.0)
      val latRadius = jsonObj.optDouble("core.auto.cfg.bound.latradius", -1.0)
      val lonCenter = jsonObj.optDouble("core.auto.cfg.bound.loncenter", -1.0)
      val lonradius = jsonObj.optDouble("core.auto.cfg.bound.lonradius", -1.0)

      ob.boundingArea = BoundingArea(latCenter, lonCenter, latRadius, lonradius)
      // Only a positive stored value replaces the builder's default. For example, a missing key
      // gives -1, which fails > 0, so configInitTs stays at the time the builder was created.
      if(jsonObj.optLong("core.auto.cfg.intitts", -1) > 0){
        ob.configInitTs = jsonObj.optLong("core.auto.cfg.intitts", -1)
      }

      // getJSONObject and getInt sit outside any try, so a non-object "remoteTask" or an
      // unreadable "source" throws out of fromJson. A source code matching no enum value falls
      // back to the default RemoteTask's source. Other missing fields take the defaults from
      // RemoteTask().
      if(jsonObj.has("remoteTask")){
        val jsonRemoteTask = jsonObj.getJSONObject("remoteTask")
        val def = RemoteTask()
        val source: RemoteTaskSource = RemoteTaskSource.values().find {
          it.code == jsonRemoteTask.getInt("source")
        } ?: def.source
        val remoteTask = RemoteTask(
                taskId = jsonRemoteTask.optLong("id", def.taskId),
                campaignId = jsonRemoteTask.optString("campaign", def.campaignId),
                source = source,
                maxAgeSec = jsonRemoteTask.optLong("maxAgeSec", def.maxAgeSec),
                receivedTs = jsonRemoteTask.optLong("receivedTs", def.receivedTs),
                lastProcessed = jsonRemoteTask.optLong("lastProcessed", def.lastProcessed)
        )
        ob.remoteTaskDef = remoteTask
      }

      // Built before tasks are parsed. The tasks are then added to cfg.tasks, the list the builder
      // handed over.
      val cfg = ob.build()

      // The "global" call and data objects supply shared defaults for every task. A task's own
      // sub-object is applied afterwards, so its settings are loaded last.
      val globalSettings = jsonObj.optJSONObject("core.auto.cfg.global.st")
      val globalCall : JSONObject? = jsonObj.optJSONObject("core.auto.cfg.global.call")
      val globalData = jsonObj.optJSONObject("core.auto.cfg.global.data")
      val commonConfig = jsonObj.optJSONObject("core.auto.cfg.global.st")

      if (jsonObj.has("core.auto.cfg.seq.tasks")) {

        val jsonTasks = jsonObj.getJSONArray("core.auto.cfg.seq.tasks")
        val count = jsonTasks.length()

        for (i in 0 until count) {
          val jsonTask = jsonTasks.getJSONObject(i)
          // Every runtime field is reset so a parsed task starts unstarted, in INIT state, with no
          // runner and no extras, whatever AutoTestTask's own defaults are.
          val task = AutoTestTask()
          task.started = false
          task.finished = false
          task.seed = 0
          task.runner = null
          task.timeoutMs = -1L
          task.state = ResultStatus.INIT
          task.errorCode = FailReason.UNDEFINED
          task.wakeRequired = false
          task.extras = null

          try {
            if (jsonTask.has("core.auto.cfg.task.type")) {
              task.type = TaskType
                      .fromCode(jsonTask.getInt("core.auto.cfg.task.type"))
            }

            // A missing id or seed is replaced by a random value. The seed is drawn from 0 to 999,
            // so the same JSON parsed twice can give tasks that differ and do not compare equal.
            if (jsonTask.has("core.auto.cfg.task.id")) {
              task.taskId = jsonTask.getLong("core.auto.cfg.task.id")
            } else {
              task.taskId = Random().nextLong()
            }

            if (jsonTask.has("core.auto.cfg.task.rnd")) {
              task.seed = jsonTask.getInt("core.auto.cfg.task.rnd")
            } else {
              task.seed = Random().nextInt(1000)
            }

            if (jsonTask.has("core.auto.cfg.task.exeper")) {
              task.timeoutTs = jsonTask.getLong("core.auto.cfg.task.exeper")
            }

            if (jsonTask.has("core.auto.cfg.task.to")) {
              task.timeoutMs = jsonTask.getLong("core.auto.cfg.task.to")
            }

            // A call config is created only for the call-event type code. It is filled first from
            // the global call object and then from the task's own object.
            if(jsonTask.has("core.auto.cfg.task.type") && jsonTask.getInt("core.auto.cfg.task.type") == TaskType.CALLEVENT.code) {

              task.callConfig = CallSettings()
              if(globalCall != null)
                task.callConfig?.fromJson(globalCall)

              if(jsonTask.has("core.auto.cfg.task.call") ) {

                task.callConfig?.fromJson(jsonTask.getJSONObject("core.auto.cfg.task.call"))
              }
            }

            // Receives the value of "core.auto.cfg.global.st" as the shared settings for every
            // task.
            task.parseConfig(jsonTask,commonConfig)

            // A data config is created only for the data-transmission type. Global data settings
            // load first and the per-task object loads second.
            if(jsonTask.has("core.auto.cfg.task.type") && jsonTask.getInt("core.auto.cfg.task.type") == TaskType.DATA_TRANSMISSION_TASK.code){
              task.dataConfig = SpeedTestConfig()

              if (globalData != null)
                task.dataConfig?.loadFromJson(globalData)

              if (jsonTask.has("core.auto.cfg.task.data")) {
                task.dataConfig?.loadFromJson(jsonTask?.getJSONObject(
                        "core.auto.cfg.task.data"))
              }
            }

            if (jsonTask.has("core.auto.cfg.task.wl")) {
              task.wakeRequired = jsonTask.optInt("core.auto.cfg.task.wl", 0) == 1
            }

            if (jsonTask.has("core.auto.cfg.task.extras")) {
              task.extras = jsonTask.optJSONObject("core.auto.cfg.task.extras")
            }

          } catch (e: Exception) {
            SdkCore.logException(e)
          }

          // Added once per array entry, including partly parsed ones, so the task count equals the
          // array length.
          cfg.tasks.add(task)
        }
      }
      return cfg
    }
  }

}
