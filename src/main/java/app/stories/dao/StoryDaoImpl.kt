/*
 * Reads and writes the cached widget tables. getCachedWidget binds its four lookup values and runs
 * WidgetWithRelationsQuery in a transaction. Each insert method runs its callable in a
 * transaction, and each callable is handed this dao. The load methods fill LongSparseArray maps
 * keyed by widget id through fetch, which issues one IN query per table for all keys. The four
 * insertion adapters are built once against the same database as every query here.
 */
package app.stories.dao

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import com.calbedex.android_sdk.shared.AdsConfigProvider
import com.calbedex.android_sdk.shared.LabelPosition
import com.calbedex.android_sdk.shared.StoryTextPosition
import com.calbedex.android_sdk.shared.TextAlign
import com.calbedex.android_sdk.ui.theme.TitleAlign
import entity.AdConfigEntity
import entity.ConfigurationEntity
import entity.FontConfig
import entity.WidgetEntity
import entity.WidgetMeta
import java.util.Locale

/**
 * The widget dao: a cached widget with its configuration, ad configuration and fonts.
 */
class StoryDaoImpl(@JvmField val database: CytezoDatabase_Impl) {
    /**
     * These are plain Java fields, so code holding this dao can reach the adapters directly.
     */
    @JvmField val widgetInsertAdapter = WidgetInsertAdapter(this, database)
    @JvmField val configurationInsertAdapter = ConfigurationInsertAdapter(this, database)
    @JvmField val adConfigInsertAdapter = AdConfigInsertAdapter(this, database)
    @JvmField val fontInsertAdapter = FontInsertAdapter(database)

    /**
     * The widget stored under this id, tags, content type and account, or null.
     */
    suspend fun getCachedWidget(id: Long, tags: String, contentType: String, accountId: String): WidgetMeta? {
        // The count given to acquire must equal the number of placeholders, which are bound in
        // order below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM widgets WHERE id=? AND tags=? AND contentType=? AND accountId=?", 4)
        query.bindLong(1, id)
        query.bindString(2, tags)
        query.bindString(3, contentType)
        query.bindString(4, accountId)
        // Runs in a transaction with a fresh cancellation signal and returns the callable's
        // result, which is null when no widget matches all four values.
        return CoroutinesRoom.execute(database, true, android.os.CancellationSignal(), WidgetWithRelationsQuery(this, query))
    }

    suspend fun insertWidgetTransaction(widget: WidgetEntity) {
        // Each write runs its callable inside a database transaction and suspends the caller until
        // it has finished.
        CoroutinesRoom.execute(database, true, InsertWidgetCallable(this, widget))
    }

    suspend fun insertWidgetCertificate(configuration: ConfigurationEntity) {
        CoroutinesRoom.execute(database, true, InsertItemCallable(this, configuration))
    }

    suspend fun insertAds(adConfig: AdConfigEntity) {
        CoroutinesRoom.execute(database, true, InsertAdditionalCallable(this, adConfig))
    }

    suspend fun insertList(fonts: List<FontConfig>) {
        CoroutinesRoom.execute(database, true, InsertListCallable(this, fonts))
    }

    /** Fills each key of map with the configuration row of that widget. */
    fun loadConfigurations(map: LongSparseArray<ConfigurationEntity?>) {
        // Columns are found by name, so column order does not matter, and getColumnIndexOrThrow
        // throws if a named column is missing.
        fetch("configurations", map) { c ->
            fun str(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
            fun long(name: String) = c.getLong(c.getColumnIndexOrThrow(name))
            // Booleans are stored as integers, and any nonzero value reads as true; 2, for
            // example, gives true.
            fun bool(name: String) = c.getInt(c.getColumnIndexOrThrow(name)) != 0
            // The stored text must equal the lower-cased pos of a constant, so "Top" matches
            // nothing while "top" does. When nothing matches, first throws NoSuchElementException.
            // A NULL column gives null.
            fun label(name: String) = str(name)?.let { s -> LabelPosition.values().first { it.pos.lowercase(Locale.ROOT) == s } }
            val entity = ConfigurationEntity(
                long("widgetId"), str("background"), long("itemImgHeight"), long("itemImgWidth"), long("itemRadius"),
                str("itemRadiusUnit"), long("itemFontSize"), str("itemColor"),
                str("itemTextAlign")?.let { s -> TextAlign.values().first { it.align == s } },
                bool("itemTitleShow"), long("itemBorderWidth"), str("itemBorderColor"), long("itemBorderPadding"),
                str("itemOverlayColor"), long("itemOverlayOpacity"), long("itemSeenOpacity"), str("itemSeenBorderColor"),
                long("itemSeenBorderWidth"), bool("itemMarkAsSeen"), str("itemLiveLabel"), str("itemLiveBackground"),
                str("itemLiveColor"), long("itemLiveLabelSize"), long("itemLiveBorderWidth"), str("itemLiveBorderColor"),
                label("itemLiveLabelPosition"), bool("itemNewLabelShow"), str("itemNewLabel"), str("itemNewBackground"),
                str("itemNewColor"), label("itemNewLabelPosition"), long("itemNewLabelSize"), long("borderRadius"),
                long("borderWidth"), str("borderColor"), str("title"), bool("showTitle"), long("titleSize"), str("titleColor"),
                str("storyTextPosition")?.let { s -> StoryTextPosition.values().first { it.pos.lowercase(Locale.ROOT) == s } },
                long("verticalSpacing"), long("horizontalSpacing"), long("itemsGap"), long("headerBorderSize"),
                str("headerBorderColor"), str("headerAlign")?.let { s -> TitleAlign.values().first { it.value == s } },
                str("modalBackground"), long("modalBtnWidth"), long("modalBtnHeight"), str("modalBtnBackground"), str("modalBtnFill")
            )
            // A second row for the same widget overwrites the first. Keys with no row keep
            // whatever value they already had.
            map.put(entity.widgetId, entity)
        }
    }

    /** Fills each key of map with the ad configuration row of that widget. */
    fun loadAdConfigs(map: LongSparseArray<AdConfigEntity?>) {
        fetch("adConfigs", map) { c ->
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            // provider must hold an exact AdsConfigProvider constant name, or valueOf throws
            // IllegalArgumentException.
            val entity = AdConfigEntity(
                c.getLong(col("widgetId")), AdsConfigProvider.valueOf(c.getString(col("provider"))),
                c.getInt(col("startAdsAt")), c.getInt(col("frequency")), c.getInt(col("maxCount")),
                c.getInt(col("enabled")) != 0, c.getString(col("adLabel")), c.getString(col("adLabelBackground")),
                c.getString(col("adLabelColor")), c.getInt(col("allowAdSkip")) != 0, c.getLong(col("minAutoAdvance")),
                c.getInt(col("adLabelFontSize")), c.getString(col("adUnitPath"))
            )
            map.put(entity.widgetId, entity)
        }
    }

    /** Adds to each key's list the font rows of that widget. */
    fun loadFonts(map: LongSparseArray<ArrayList<FontConfig>>) {
        fetch("fonts", map) { c ->
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            val font = FontConfig(
                c.getLong(col("widgetId")), c.getString(col("configProperty")), c.getString(col("type")),
                c.getString(col("family")), if (c.isNull(col("fontId"))) null else c.getString(col("fontId"))
            )
            // A font is added only when its widget's key already holds a list, so each key needs a
            // list before the call for its rows to be kept.
            map.get(font.widgetId)?.add(font)
        }
    }

    /**
     * Reads the rows of table whose widgetId is one of map's keys and hands each to read.
     */
    private fun fetch(table: String, map: LongSparseArray<*>, read: (Cursor) -> Unit) {
        // With no keys the query would end in an empty IN (), so the method returns without
        // touching the database.
        if (map.isEmpty()) return
        // One placeholder per key: three keys give "IN (?,?,?)" and a query acquired for 3
        // arguments. The table name is written into the SQL text, not bound.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM `$table` WHERE `widgetId` IN (" + (0 until map.size()).joinToString(",") { "?" } + ")", map.size())
        for (i in 0 until map.size()) {
            // Bind indices start at 1, so key i fills placeholder i + 1.
            statement.bindLong(i + 1, map.keyAt(i))
        }
        // The cursor is not copied and no cancellation signal is given.
        val cursor = query(database, statement, false, null)
        // The finally block closes the cursor and releases the pooled statement, even when read
        // throws, such as on an unmatched enum value.
        try {
            while (cursor.moveToNext()) {
                read(cursor)
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
