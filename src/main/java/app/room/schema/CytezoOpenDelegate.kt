/*
 * Defines the Room open delegate for schema version 35 of the SDK database. createAllTables issues
 * CREATE statements for nine tables plus the room_master_table identity row, and dropAllTables
 * drops those nine tables. onValidateSchema rebuilds the same nine schemas as TableInfo objects
 * and compares each one with what TableInfo.read finds in the live database. RoomOpenHelper drives
 * these calls: onOpen passes the opened connection to the CytezoDatabase_Impl held in database,
 * and onPreMigrate clears FTS sync triggers before migrations. The SQL in createAllTables and the
 * column maps in onValidateSchema describe the same schema twice, so any change to a column, key,
 * nullability or index must be made in both places, or validation reports a mismatch.
 */
package app.room.schema

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calbedex.android_sdk.db.CytezoDatabase_Impl

/**
 * Open delegate of the SDK database: creates, drops and validates its tables.
 */
class CytezoOpenDelegate(
    val database: CytezoDatabase_Impl
) : RoomOpenHelper.Delegate(35) {

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already holds some of
     * these tables leaves them as they are and creates only the missing ones. An existing table
     * with a different shape is not altered here. Only onValidateSchema notices it.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // The primary key spans four columns, so one story id can occupy several rows. For
        // example, id 7 stored for widgetId 1 and again for widgetId 2, or under two different
        // internalTags values, gives separate rows, while a second insert with all four key values
        // equal hits the same key. tags is NOT NULL but lies outside the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, `internalTags` TEXT NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `handle` TEXT, `name` TEXT, `url` TEXT, `live` INTEGER, `originalPoster` TEXT, `resizedPoster` TEXT, `thumbnail` TEXT, `posterPortrait` TEXT, `posterLandscape` TEXT, `posterSquare` TEXT, `content` TEXT, `deeplink` TEXT, `published` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `storyType` TEXT, `position` INTEGER, `totalDuration` REAL, `posterVideo` TEXT, PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`))")
        // The index is created after its table because it needs stories to exist. It is non-unique
        // and names no sort order, which is the exact shape onValidateSchema expects for
        // index_stories_publishedAt.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_stories_publishedAt` ON `stories` (`publishedAt`)")
        // seen is keyed by storyId alone, so it holds at most one row per story id, whatever
        // widgetId, tags or contentType the matching stories rows carry. seenAt may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen` (`storyId` INTEGER NOT NULL, `seenAt` INTEGER, PRIMARY KEY(`storyId`))")
        // Like seen, presentation keeps at most one row per storyId, and presentationDate may be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `presentation` (`storyId` INTEGER NOT NULL, `presentationDate` INTEGER, PRIMARY KEY(`storyId`))")
        // The key (id, tags, contentType) lets the same widget id be stored once for each tags and
        // contentType pair. For example, id 3 with two different tags values gives two rows. name,
        // serverTags and the boolean-like flags must be present, while the display fields such as
        // backgroundColor or widgetTitle may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER NOT NULL, `accountId` TEXT, `arrowStyle` TEXT, `autoplay` INTEGER NOT NULL, `autoplayDelay` INTEGER NOT NULL, `backgroundColor` TEXT, `itemEffect` TEXT, `name` TEXT NOT NULL, `openLinksInModal` INTEGER NOT NULL, `openLinksInModalDesktop` INTEGER NOT NULL, `planName` TEXT, `published` INTEGER NOT NULL, `showTitle` INTEGER NOT NULL, `skipBookend` INTEGER NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `defaultDirection` TEXT, `type` INTEGER, `experienceType` TEXT, `widgetTitle` TEXT, `updatedAt` INTEGER, `additionalProps` TEXT, `altCdnUrls` TEXT, `gridColumnsCount` INTEGER, `additionalPropsMobile` TEXT, `serverTags` TEXT NOT NULL, PRIMARY KEY(`id`, `tags`, `contentType`))")
        // widgetId alone is the key, so configurations holds one row per widget id, and storing a
        // second configuration for the same widgetId collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `configurations` (`widgetId` INTEGER NOT NULL, `background` TEXT, `itemImgHeight` INTEGER NOT NULL, `itemImgWidth` INTEGER NOT NULL, `itemRadius` INTEGER NOT NULL, `itemRadiusUnit` TEXT, `itemFontSize` INTEGER NOT NULL, `itemColor` TEXT, `itemTextAlign` TEXT, `itemTitleShow` INTEGER NOT NULL, `itemBorderWidth` INTEGER NOT NULL, `itemBorderColor` TEXT, `itemBorderPadding` INTEGER NOT NULL, `itemOverlayColor` TEXT, `itemOverlayOpacity` INTEGER NOT NULL, `itemSeenOpacity` INTEGER NOT NULL, `itemSeenBorderColor` TEXT, `itemSeenBorderWidth` INTEGER NOT NULL, `itemMarkAsSeen` INTEGER NOT NULL, `itemLiveLabel` TEXT, `itemLiveBackground` TEXT, `itemLiveColor` TEXT, `itemLiveLabelSize` INTEGER NOT NULL, `itemLiveBorderWidth` INTEGER NOT NULL, `itemLiveBorderColor` TEXT, `itemLiveLabelPosition` TEXT, `itemNewLabelShow` INTEGER NOT NULL, `itemNewLabel` TEXT, `itemNewBackground` TEXT, `itemNewColor` TEXT, `itemNewLabelPosition` TEXT, `itemNewLabelSize` INTEGER NOT NULL, `borderRadius` INTEGER NOT NULL, `borderWidth` INTEGER NOT NULL, `borderColor` TEXT, `title` TEXT, `showTitle` INTEGER NOT NULL, `titleSize` INTEGER NOT NULL, `titleColor` TEXT, `storyTextPosition` TEXT, `verticalSpacing` INTEGER NOT NULL, `horizontalSpacing` INTEGER NOT NULL, `itemsGap` INTEGER NOT NULL, `headerBorderSize` INTEGER NOT NULL, `headerBorderColor` TEXT, `headerAlign` TEXT, `modalBackground` TEXT, `modalBtnWidth` INTEGER NOT NULL, `modalBtnHeight` INTEGER NOT NULL, `modalBtnBackground` TEXT, `modalBtnFill` TEXT, PRIMARY KEY(`widgetId`))")
        // widgetId alone is the key, so there is one ad configuration per widget id, and an insert
        // must supply a value for each of the thirteen columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `adConfigs` (`widgetId` INTEGER NOT NULL, `provider` TEXT NOT NULL, `startAdsAt` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `adLabel` TEXT NOT NULL, `adLabelBackground` TEXT NOT NULL, `adLabelColor` TEXT NOT NULL, `allowAdSkip` INTEGER NOT NULL, `minAutoAdvance` INTEGER NOT NULL, `adLabelFontSize` INTEGER NOT NULL, `adUnitPath` TEXT NOT NULL, PRIMARY KEY(`widgetId`))")
        // The key (widgetId, configProperty) allows one font row per configured property of a
        // widget. For example, widget 5 can have one row for each of two different configProperty
        // values. fontId is the only column that may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`widgetId` INTEGER NOT NULL, `configProperty` TEXT NOT NULL, `type` TEXT NOT NULL, `family` TEXT NOT NULL, `fontId` TEXT, PRIMARY KEY(`widgetId`, `configProperty`))")
        // base_templates is keyed by id alone, and html must always be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `base_templates` (`id` INTEGER NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // widget_base_template is keyed by id, and all five of its columns are NOT NULL, including
        // hasNext, which is stored as an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widget_base_template` (`id` INTEGER NOT NULL, `mode` TEXT NOT NULL, `baseWidgetJsUrl` TEXT NOT NULL, `baseTemplateLastHash` TEXT NOT NULL, `hasNext` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table is not among the tables dropAllTables removes, so its row survives a
        // drop-and-recreate and is then overwritten by the next statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 replaces the previous row instead of adding a
        // second one, so the table keeps a single identity hash however often createAllTables
        // runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7095cecde19d574ee8ce5629a14de05')")
    }

    /**
     * IF EXISTS turns each drop into a no-op for a missing table, so this can run on a partly
     * created database. No table declares a foreign key: no CREATE has REFERENCES, and every
     * validation passes an empty foreign-key set. So the order of the drops does not matter.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `stories`")
        db.execSQL("DROP TABLE IF EXISTS `seen`")
        db.execSQL("DROP TABLE IF EXISTS `presentation`")
        db.execSQL("DROP TABLE IF EXISTS `widgets`")
        db.execSQL("DROP TABLE IF EXISTS `configurations`")
        db.execSQL("DROP TABLE IF EXISTS `adConfigs`")
        db.execSQL("DROP TABLE IF EXISTS `fonts`")
        db.execSQL("DROP TABLE IF EXISTS `base_templates`")
        db.execSQL("DROP TABLE IF EXISTS `widget_base_template`")
        // the callbacks have nothing to do on this event
        database.callbacks?.forEach { it.javaClass }
    }

    /**
     * db is not used here. The safe call ?. skips the loop entirely when callbacks is null, and
     * each element is touched only through javaClass, so no callback receives db.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // the callbacks have nothing to do on this event
        database.callbacks?.forEach { it.javaClass }
    }

    /**
     * onOpen is the only delegate method that hands db onward. database.open receives the
     * connection RoomOpenHelper has just opened, so the database object works on that same
     * connection.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // The db is stored before the invalidation tracker and the callbacks run, so both run with it
        // already stored. When there are no callbacks, none runs.
        database.open(db)
    }

    /**
     * RoomOpenHelper calls this before migrations run. createAllTables creates no FTS virtual
     * table, so on a database built only by it, this call finds no sync triggers to drop.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // No table is touched here. All the work is done by DBUtil.dropFtsSyncTriggers.
        dropFtsSyncTriggers(db)
    }

    /**
     * Checks the nine tables in the same order as createAllTables and returns at the first
     * mismatch, so a failure message names only the first differing table and later tables go
     * unchecked. Each check builds an expected TableInfo from a name, a column map, a foreign-key
     * set and an index set, then compares it by equality with the table read from db.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity is only a sizing hint. It equals the 24 columns put below, so the map never
        // needs to grow.
        val expected = HashMap<String, TableInfo.Column>(24)
        // The second argument is the column's 1-based place in the primary key, or 0 for a column
        // outside it. It follows PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`) in
        // createAllTables: id 1, widgetId 2, internalTags 3, contentType 4, while tags gets 0 even though it is
        // NOT NULL. The fifth argument is true exactly where createAllTables declares NOT NULL, so both places
        // must change together.
        expected.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // In each Column call the third argument is notNull and the fourth is the primary-key
        // position. widgetId gets 2 because it is the second column of the stories key, so
        // reordering that key in createAllTables changes these numbers.
        expected.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 2, null, 1))
        expected.put("internalTags", TableInfo.Column("internalTags", "TEXT", true, 3, null, 1))
        expected.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        expected.put("contentType", TableInfo.Column("contentType", "TEXT", true, 4, null, 1))
        // From here on, every stories column is nullable and outside the key, matching the columns
        // without NOT NULL in createAllTables. The null fifth argument means no default value is
        // expected, and no CREATE statement in this file declares a DEFAULT.
        expected.put("handle", TableInfo.Column("handle", "TEXT", false, 0, null, 1))
        expected.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        expected.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        expected.put("live", TableInfo.Column("live", "INTEGER", false, 0, null, 1))
        expected.put("originalPoster", TableInfo.Column("originalPoster", "TEXT", false, 0, null, 1))
        expected.put("resizedPoster", TableInfo.Column("resizedPoster", "TEXT", false, 0, null, 1))
        expected.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1))
        expected.put("posterPortrait", TableInfo.Column("posterPortrait", "TEXT", false, 0, null, 1))
        expected.put("posterLandscape", TableInfo.Column("posterLandscape", "TEXT", false, 0, null, 1))
        expected.put("posterSquare", TableInfo.Column("posterSquare", "TEXT", false, 0, null, 1))
        expected.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
        expected.put("deeplink", TableInfo.Column("deeplink", "TEXT", false, 0, null, 1))
        expected.put("published", TableInfo.Column("published", "INTEGER", false, 0, null, 1))
        expected.put("publishedAt", TableInfo.Column("publishedAt", "INTEGER", false, 0, null, 1))
        expected.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1))
        expected.put("storyType", TableInfo.Column("storyType", "TEXT", false, 0, null, 1))
        expected.put("position", TableInfo.Column("position", "INTEGER", false, 0, null, 1))
        // totalDuration is the only column in the whole schema that is expected with type REAL.
        expected.put("totalDuration", TableInfo.Column("totalDuration", "REAL", false, 0, null, 1))
        expected.put("posterVideo", TableInfo.Column("posterVideo", "TEXT", false, 0, null, 1))
        // This set holds the single index stories is expected to carry, so an extra or missing
        // index on disk makes the comparison fail.
        val indices = HashSet<TableInfo.Index>(1)
        // false matches the plain CREATE INDEX in createAllTables, which has no UNIQUE. ASC is SQLite's default
        // order and applies because createAllTables names no order for publishedAt.
        indices.add(TableInfo.Index("index_stories_publishedAt", false, listOf("publishedAt"), listOf("ASC")))
        // stories is the only table checked with a non-empty index set. Every other table passes
        // an empty one because createAllTables creates no index for it.
        val e = TableInfo("stories", expected, HashSet(0), indices)
        // TableInfo.read loads the table's actual columns, foreign keys and indices from db, so
        // the comparison below reflects the database on disk rather than this code.
        val f1 = TableInfo.read(db, "stories")
        // A difference in any column's name, type, nullability, key position or default, or in the
        // index set, makes the two values unequal.
        if (e != f1) {
            // The message names the table and its entity class, then prints both TableInfo values,
            // so the differing part can be found by setting Expected beside Found.
            return RoomOpenHelper.ValidationResult(false, "stories(com.calbedex.android_sdk.db.entity.StoryEntity).\n Expected:\n" + e + "\n Found:\n" + f1)
        }

        val expectedSeen = HashMap<String, TableInfo.Column>(2)
        // storyId is NOT NULL and has key position 1, matching PRIMARY KEY(`storyId`) in
        // createAllTables.
        expectedSeen.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 1, null, 1))
        expectedSeen.put("seenAt", TableInfo.Column("seenAt", "INTEGER", false, 0, null, 1))
        // The two empty HashSets mean seen is expected to have no foreign keys and no indices. An
        // index added to it on disk would make the sets differ.
        val es = TableInfo("seen", expectedSeen, HashSet(0), HashSet(0))
        val fs = TableInfo.read(db, "seen")
        if (es != fs) {
            return RoomOpenHelper.ValidationResult(false, "seen(com.calbedex.android_sdk.db.entity.SeenEntity).\n Expected:\n" + es + "\n Found:\n" + fs)
        }

        val expectedPresentation = HashMap<String, TableInfo.Column>(2)
        // presentation has the same shape as seen: a single-column storyId key and one nullable
        // INTEGER column.
        expectedPresentation.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 1, null, 1))
        expectedPresentation.put("presentationDate", TableInfo.Column("presentationDate", "INTEGER", false, 0, null, 1))
        // As with seen, no foreign keys and no indices are expected for presentation.
        val ep = TableInfo("presentation", expectedPresentation, HashSet(0), HashSet(0))
        val fp = TableInfo.read(db, "presentation")
        if (ep != fp) {
            return RoomOpenHelper.ValidationResult(false, "presentation(com.calbedex.android_sdk.db.entity.PresentationEntity).\n Expected:\n" + ep + "\n Found:\n" + fp)
        }

        // Key positions follow createAllTables: id 1, tags 2, contentType 3. serverTags is NOT NULL but lies
        // outside the key.
        val expectedWidgets = HashMap<String, TableInfo.Column>(26)
        expectedWidgets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        expectedWidgets.put("accountId", TableInfo.Column("accountId", "TEXT", false, 0, null, 1))
        expectedWidgets.put("arrowStyle", TableInfo.Column("arrowStyle", "TEXT", false, 0, null, 1))
        // autoplay and autoplayDelay are the first NOT NULL columns outside the key. Each true in
        // this map has to line up with a NOT NULL in the widgets CREATE statement.
        expectedWidgets.put("autoplay", TableInfo.Column("autoplay", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("autoplayDelay", TableInfo.Column("autoplayDelay", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("backgroundColor", TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1))
        expectedWidgets.put("itemEffect", TableInfo.Column("itemEffect", "TEXT", false, 0, null, 1))
        expectedWidgets.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        expectedWidgets.put("openLinksInModal", TableInfo.Column("openLinksInModal", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("openLinksInModalDesktop", TableInfo.Column("openLinksInModalDesktop", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("planName", TableInfo.Column("planName", "TEXT", false, 0, null, 1))
        expectedWidgets.put("published", TableInfo.Column("published", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("showTitle", TableInfo.Column("showTitle", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("skipBookend", TableInfo.Column("skipBookend", "INTEGER", true, 0, null, 1))
        expectedWidgets.put("tags", TableInfo.Column("tags", "TEXT", true, 2, null, 1))
        expectedWidgets.put("contentType", TableInfo.Column("contentType", "TEXT", true, 3, null, 1))
        expectedWidgets.put("defaultDirection", TableInfo.Column("defaultDirection", "TEXT", false, 0, null, 1))
        expectedWidgets.put("type", TableInfo.Column("type", "INTEGER", false, 0, null, 1))
        expectedWidgets.put("experienceType", TableInfo.Column("experienceType", "TEXT", false, 0, null, 1))
        expectedWidgets.put("widgetTitle", TableInfo.Column("widgetTitle", "TEXT", false, 0, null, 1))
        expectedWidgets.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1))
        expectedWidgets.put("additionalProps", TableInfo.Column("additionalProps", "TEXT", false, 0, null, 1))
        expectedWidgets.put("altCdnUrls", TableInfo.Column("altCdnUrls", "TEXT", false, 0, null, 1))
        expectedWidgets.put("gridColumnsCount", TableInfo.Column("gridColumnsCount", "INTEGER", false, 0, null, 1))
        expectedWidgets.put("additionalPropsMobile", TableInfo.Column("additionalPropsMobile", "TEXT", false, 0, null, 1))
        expectedWidgets.put("serverTags", TableInfo.Column("serverTags", "TEXT", true, 0, null, 1))
        // No index is expected although the widgets key has three columns. The primary key is
        // described by the column positions, not by the index set.
        val ew = TableInfo("widgets", expectedWidgets, HashSet(0), HashSet(0))
        val fw = TableInfo.read(db, "widgets")
        if (ew != fw) {
            return RoomOpenHelper.ValidationResult(false, "widgets(com.calbedex.android_sdk.db.entity.WidgetEntity).\n Expected:\n" + ew + "\n Found:\n" + fw)
        }

        // In configurations every INTEGER column is NOT NULL and every TEXT column is nullable. A
        // new column needs the same nullability in createAllTables and here.
        val expectedConfig = HashMap<String, TableInfo.Column>(51)
        // widgetId is the sole key column, with position 1, which gives configurations one row per
        // widget id.
        expectedConfig.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1))
        expectedConfig.put("background", TableInfo.Column("background", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemImgHeight", TableInfo.Column("itemImgHeight", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemImgWidth", TableInfo.Column("itemImgWidth", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemRadius", TableInfo.Column("itemRadius", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemRadiusUnit", TableInfo.Column("itemRadiusUnit", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemFontSize", TableInfo.Column("itemFontSize", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemColor", TableInfo.Column("itemColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemTextAlign", TableInfo.Column("itemTextAlign", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemTitleShow", TableInfo.Column("itemTitleShow", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemBorderWidth", TableInfo.Column("itemBorderWidth", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemBorderColor", TableInfo.Column("itemBorderColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemBorderPadding", TableInfo.Column("itemBorderPadding", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemOverlayColor", TableInfo.Column("itemOverlayColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemOverlayOpacity", TableInfo.Column("itemOverlayOpacity", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemSeenOpacity", TableInfo.Column("itemSeenOpacity", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemSeenBorderColor", TableInfo.Column("itemSeenBorderColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemSeenBorderWidth", TableInfo.Column("itemSeenBorderWidth", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemMarkAsSeen", TableInfo.Column("itemMarkAsSeen", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemLiveLabel", TableInfo.Column("itemLiveLabel", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemLiveBackground", TableInfo.Column("itemLiveBackground", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemLiveColor", TableInfo.Column("itemLiveColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemLiveLabelSize", TableInfo.Column("itemLiveLabelSize", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemLiveBorderWidth", TableInfo.Column("itemLiveBorderWidth", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemLiveBorderColor", TableInfo.Column("itemLiveBorderColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemLiveLabelPosition", TableInfo.Column("itemLiveLabelPosition", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemNewLabelShow", TableInfo.Column("itemNewLabelShow", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemNewLabel", TableInfo.Column("itemNewLabel", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemNewBackground", TableInfo.Column("itemNewBackground", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemNewColor", TableInfo.Column("itemNewColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemNewLabelPosition", TableInfo.Column("itemNewLabelPosition", "TEXT", false, 0, null, 1))
        expectedConfig.put("itemNewLabelSize", TableInfo.Column("itemNewLabelSize", "INTEGER", true, 0, null, 1))
        expectedConfig.put("borderRadius", TableInfo.Column("borderRadius", "INTEGER", true, 0, null, 1))
        expectedConfig.put("borderWidth", TableInfo.Column("borderWidth", "INTEGER", true, 0, null, 1))
        expectedConfig.put("borderColor", TableInfo.Column("borderColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        expectedConfig.put("showTitle", TableInfo.Column("showTitle", "INTEGER", true, 0, null, 1))
        expectedConfig.put("titleSize", TableInfo.Column("titleSize", "INTEGER", true, 0, null, 1))
        expectedConfig.put("titleColor", TableInfo.Column("titleColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("storyTextPosition", TableInfo.Column("storyTextPosition", "TEXT", false, 0, null, 1))
        expectedConfig.put("verticalSpacing", TableInfo.Column("verticalSpacing", "INTEGER", true, 0, null, 1))
        expectedConfig.put("horizontalSpacing", TableInfo.Column("horizontalSpacing", "INTEGER", true, 0, null, 1))
        expectedConfig.put("itemsGap", TableInfo.Column("itemsGap", "INTEGER", true, 0, null, 1))
        expectedConfig.put("headerBorderSize", TableInfo.Column("headerBorderSize", "INTEGER", true, 0, null, 1))
        expectedConfig.put("headerBorderColor", TableInfo.Column("headerBorderColor", "TEXT", false, 0, null, 1))
        expectedConfig.put("headerAlign", TableInfo.Column("headerAlign", "TEXT", false, 0, null, 1))
        expectedConfig.put("modalBackground", TableInfo.Column("modalBackground", "TEXT", false, 0, null, 1))
        expectedConfig.put("modalBtnWidth", TableInfo.Column("modalBtnWidth", "INTEGER", true, 0, null, 1))
        expectedConfig.put("modalBtnHeight", TableInfo.Column("modalBtnHeight", "INTEGER", true, 0, null, 1))
        expectedConfig.put("modalBtnBackground", TableInfo.Column("modalBtnBackground", "TEXT", false, 0, null, 1))
        expectedConfig.put("modalBtnFill", TableInfo.Column("modalBtnFill", "TEXT", false, 0, null, 1))
        // configurations is compared with no foreign keys. Although its key is named widgetId,
        // nothing in this schema ties it to the widgets table.
        val ec = TableInfo("configurations", expectedConfig, HashSet(0), HashSet(0))
        val fc = TableInfo.read(db, "configurations")
        if (ec != fc) {
            return RoomOpenHelper.ValidationResult(false, "configurations(com.calbedex.android_sdk.db.entity.ConfigurationEntity).\n Expected:\n" + ec + "\n Found:\n" + fc)
        }

        // Every column of adConfigs is expected to be NOT NULL, matching createAllTables.
        val expectedAds = HashMap<String, TableInfo.Column>(13)
        // widgetId has key position 1, and the other twelve columns have position 0.
        expectedAds.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1))
        expectedAds.put("provider", TableInfo.Column("provider", "TEXT", true, 0, null, 1))
        expectedAds.put("startAdsAt", TableInfo.Column("startAdsAt", "INTEGER", true, 0, null, 1))
        expectedAds.put("frequency", TableInfo.Column("frequency", "INTEGER", true, 0, null, 1))
        expectedAds.put("maxCount", TableInfo.Column("maxCount", "INTEGER", true, 0, null, 1))
        expectedAds.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, 1))
        expectedAds.put("adLabel", TableInfo.Column("adLabel", "TEXT", true, 0, null, 1))
        expectedAds.put("adLabelBackground", TableInfo.Column("adLabelBackground", "TEXT", true, 0, null, 1))
        expectedAds.put("adLabelColor", TableInfo.Column("adLabelColor", "TEXT", true, 0, null, 1))
        expectedAds.put("allowAdSkip", TableInfo.Column("allowAdSkip", "INTEGER", true, 0, null, 1))
        expectedAds.put("minAutoAdvance", TableInfo.Column("minAutoAdvance", "INTEGER", true, 0, null, 1))
        expectedAds.put("adLabelFontSize", TableInfo.Column("adLabelFontSize", "INTEGER", true, 0, null, 1))
        expectedAds.put("adUnitPath", TableInfo.Column("adUnitPath", "TEXT", true, 0, null, 1))
        // adConfigs is expected with no foreign keys and no indices, so nothing in the schema
        // links widgetId to widgets.
        val ea = TableInfo("adConfigs", expectedAds, HashSet(0), HashSet(0))
        val fa = TableInfo.read(db, "adConfigs")
        if (ea != fa) {
            return RoomOpenHelper.ValidationResult(false, "adConfigs(com.calbedex.android_sdk.db.entity.AdsConfigEntity).\n Expected:\n" + ea + "\n Found:\n" + fa)
        }

        // Key positions follow createAllTables: widgetId 1, configProperty 2.
        val expectedFonts = HashMap<String, TableInfo.Column>(5)
        expectedFonts.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1))
        expectedFonts.put("configProperty", TableInfo.Column("configProperty", "TEXT", true, 2, null, 1))
        expectedFonts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        expectedFonts.put("family", TableInfo.Column("family", "TEXT", true, 0, null, 1))
        // fontId is the only nullable column of fonts, matching the one fonts column without NOT
        // NULL in createAllTables.
        expectedFonts.put("fontId", TableInfo.Column("fontId", "TEXT", false, 0, null, 1))
        // No index is expected, since the two-column key is described by the positions 1 and 2 in
        // the map.
        val ef = TableInfo("fonts", expectedFonts, HashSet(0), HashSet(0))
        val ff = TableInfo.read(db, "fonts")
        if (ef != ff) {
            return RoomOpenHelper.ValidationResult(false, "fonts(com.calbedex.android_sdk.db.entity.Font).\n Expected:\n" + ef + "\n Found:\n" + ff)
        }

        val expectedBaseTemplates = HashMap<String, TableInfo.Column>(2)
        expectedBaseTemplates.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // html is NOT NULL and outside the key, so every base template row must carry an html
        // value.
        expectedBaseTemplates.put("html", TableInfo.Column("html", "TEXT", true, 0, null, 1))
        val eBase = TableInfo("base_templates", expectedBaseTemplates, HashSet(0), HashSet(0))
        val fBase = TableInfo.read(db, "base_templates")
        if (eBase != fBase) {
            return RoomOpenHelper.ValidationResult(false, "base_templates(com.calbedex.android_sdk.db.entity.BaseTemplate).\n Expected:\n" + eBase + "\n Found:\n" + fBase)
        }

        val expectedWidgetBase = HashMap<String, TableInfo.Column>(5)
        // id alone forms the key of widget_base_template, with position 1.
        expectedWidgetBase.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        expectedWidgetBase.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, 1))
        expectedWidgetBase.put("baseWidgetJsUrl", TableInfo.Column("baseWidgetJsUrl", "TEXT", true, 0, null, 1))
        expectedWidgetBase.put("baseTemplateLastHash", TableInfo.Column("baseTemplateLastHash", "TEXT", true, 0, null, 1))
        // hasNext is expected as a NOT NULL INTEGER, like every other column of this table.
        expectedWidgetBase.put("hasNext", TableInfo.Column("hasNext", "INTEGER", true, 0, null, 1))
        val ewb = TableInfo("widget_base_template", expectedWidgetBase, HashSet(0), HashSet(0))
        val fwb = TableInfo.read(db, "widget_base_template")
        if (ewb != fwb) {
            return RoomOpenHelper.ValidationResult(false, "widget_base_template(com.calbedex.android_sdk.db.entity.WidgetBaseTemplateEntity).\n Expected:\n" + ewb + "\n Found:\n" + fwb)
        }

        // Reached only when all nine tables matched. The valid result carries a null message.
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
