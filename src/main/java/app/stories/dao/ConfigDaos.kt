/*
 * Reads and writes the single widget base template row through Room on coroutines. The read
 * fetches row id 1 and maps it through WidgetBaseTemplateQuery, and the write goes through
 * configInserter inside a transaction.
 */
package app.stories.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import com.calbedex.android_sdk.network.model.WidgetBaseTemplate
import entity.WidgetBaseTemplateEntity

class ConfigDaos(@JvmField val database: CytezoDatabase_Impl) {
    @JvmField
    val configInserter: WidgetBaseTemplateInsertAdapter = WidgetBaseTemplateInsertAdapter(database)

    /** The stored widget base template (row 1), or null. */
    suspend fun getCachedBaseTemplate(): WidgetBaseTemplate? {
        // The query has no placeholders, so acquire is asked for 0 arguments.
        val query = RoomSQLiteQuery.acquire("SELECT `mode`, `baseWidgetJsUrl`, `baseTemplateLastHash`, `hasNext` FROM widget_base_template WHERE id = 1", 0)
        // Runs outside a transaction, and the cancellation signal lets Room cancel the query when
        // the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, android.os.CancellationSignal(), WidgetBaseTemplateQuery(this, query)) as WidgetBaseTemplate?
    }

    /** Writes the widget base template, replacing the stored one. */
    suspend fun insertWidgetTemplates(template: WidgetBaseTemplateEntity) {
        // The true flag sends the work to Room's transaction path, and runInTransaction commits
        // the insert or rolls it back if it throws.
        CoroutinesRoom.execute(database, true) {
            database.runInTransaction { configInserter.insert(template) }
        }
    }
}
