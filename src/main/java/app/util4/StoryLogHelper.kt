/*
 * Sets up the shared LogWriter from a LogConfig once, under LogWriter.lock, and starts its
 * background write thread. logInfo and logError then queue entries whose prefix carries the
 * process id, the thread id and a mark. Entries are queued only while a_2.f is set, and writing
 * them to disk is left to the writer's thread.
 */
package app.util4

import android.os.Process
import android.text.TextUtils
import com.huawei.location.lite.common.log.logwrite.a_2
import hashing.HashUtils
import logwrite.LogConfig
import logwrite.LogEntry
import logwrite.LogWriter
import java.util.concurrent.ConcurrentHashMap

fun String.hashString(initial: Int): Int {
    return HashUtils.combine(initial,31,this)
}

fun buildLogPrefix(pid: Int, tid: Int, mark: String): String {
    // For pid 100, tid 200 and mark "X" the prefix is "(100|200)X".
    return "($pid|$tid)$mark"
}

fun startLogWriter(logConfig: LogConfig?) {
    if (logConfig != null) {
        val writer = LogWriter.instance
        // The lock and the initialized flag together make only the first successful call configure
        // the writer.
        synchronized(LogWriter.lock) {
            if (!writer.initialized) {
                // An empty log path returns before initialized is set, so a later call with a
                // valid path can still configure the writer.
                if (TextUtils.isEmpty(logConfig.logPath)) {
                    return
                }
                writer.logPath = logConfig.logPath
                writer.fileSize = logConfig.fileSize
                writer.fileCount = logConfig.fileCount
                writer.keepDays = logConfig.keepDays
                val writeState = a_2()
                writeState.a = ConcurrentHashMap()
                writeState.e = null
                writer.writeState = writeState
                val writeThread = writer.writeThread
                try {
                    // threadStarted keeps the thread from being started twice, which would throw
                    // IllegalThreadStateException.
                    if (!writer.threadStarted) {
                        writer.threadStarted = true
                        writeThread.name = "LogWriteThread"
                        writeThread.start()
                    }
                } catch (e: IllegalThreadStateException) {
                    writer.threadStarted = false
                    writer.initialized = false
                } catch (e: Exception) {
                    writer.threadStarted = false
                    writer.initialized = false
                }
                writer.initialized = true
            }
        }
    }
}

fun logInfo(mark: String, message: String) {
    if (
        a_2.f
    ) {
        val pid = Process.myPid()
        val tid = Process.myTid()
        // offer adds the entry without blocking, and nothing is queued while a_2.f is unset.
        LogWriter.instance.queue.offer(
            LogEntry("I",
                buildLogPrefix(pid, tid, mark),
                message
            )
        )
    }
}

fun logError(mark: String, message: String) {
    if (
        a_2.f
    ) {
        val pid = Process.myPid()
        val tid = Process.myTid()
        LogWriter.instance.queue.offer(
            LogEntry("E",
            buildLogPrefix(pid, tid, mark),
            message
            )
        )
    }
}
