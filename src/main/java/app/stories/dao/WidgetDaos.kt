/*
 * Holds a BaseTemplateInsertAdapter for the database and writes base templates by running
 * InsertBaseTemplateCallable through CoroutinesRoom with the transaction flag set.
 */
package app.stories.dao

import androidx.room.CoroutinesRoom
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import entity.BaseTemplateEntity

class WidgetDaos(@JvmField val database: CytezoDatabase_Impl) {
    @JvmField
    val insertAdapter: BaseTemplateInsertAdapter = BaseTemplateInsertAdapter(database)

    suspend fun insertBaseTemplate(template: BaseTemplateEntity) {
        CoroutinesRoom.execute(database, true, InsertBaseTemplateCallable(this, template))
    }
}
