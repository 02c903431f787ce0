package app.stories.dao

import com.calbedex.android_sdk.db.CytezoDatabase_Impl

class WidgetDaos(val database: CytezoDatabase_Impl) {
    /**
     * Builds the insert adapter once, on the given database.
     */
    val insertAdapter: BaseTemplateInsertAdapter = BaseTemplateInsertAdapter(database)
}
