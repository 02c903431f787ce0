/*
 * Turns a push payload string into a PushMessage. It starts from an all-false message with no
 * tasks and returns that message on null, empty, malformed or non-android input. Each recognised
 * field is folded in with copy.
 */
package com.tm.push

import com.tm.log.SdkCore
import com.tm.remotetask.RemoteTask
import com.tm.remotetask.RemoteTaskParser
import com.tm.remotetask.RemoteTaskSource
import org.json.JSONException
import org.json.JSONObject

class PushParser {
    companion object {


        fun parse(str: String?): PushMessage {
            var pushMessage = PushMessage(false, false, ArrayList())
            if (str == null || str.isEmpty()) {
                return pushMessage
            }

            val jsonObject = try {
                JSONObject(str)
            } catch (jSONException: JSONException) {
                SdkCore.logException(jSONException)
                return pushMessage
            }
            // A payload without os is accepted. One with os needs a value starting with android:
            // android passes, while ios returns the default message.
            if (jsonObject.has("os")) {
                if (!jsonObject.has("os")) {
                    return pushMessage
                }
                if (!jsonObject.optString("os").startsWith("android")) {
                    return pushMessage
                }
            }
            if (jsonObject.has("upload_measurements")) {
                // Only the value 1 sets the flag; 0, 2 or a non-numeric value leave it false.
                pushMessage = pushMessage.copy( uploadMeasurements = jsonObject.optInt("upload_measurements", 0) == 1)
            }
            if (jsonObject.has("tasks")) {
                val optString = jsonObject.optString("campaign_id", "")!!
                // Each parsed task is stamped with source PUSH, receivedTs 0 and the campaign_id,
                // which is an empty string when the field is absent.
                val tasks: List<RemoteTask> = RemoteTaskParser.parseTasks(jsonObject).map { remoteTask ->
                    remoteTask.copy(
                        receivedTs = 0,
                        source = RemoteTaskSource.PUSH,
                        campaignId = optString

                    )
                }
                pushMessage = pushMessage.copy(
                    taskIdsReceived = true,
                    remoteTaskIds = tasks,
                )
            }
            return pushMessage
        }
    }

}
