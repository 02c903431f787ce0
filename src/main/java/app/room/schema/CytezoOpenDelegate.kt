package app.room.schema

import androidx.room.x_2
import androidx.room.y_2
import androidx.sqlite.db.framework.b_2
import androidx.work.impl.d_2
import com.calbedex.android_sdk.db.CytezoDatabase_Impl
import dbutil.AppController2
import dbutil.AuxiliaryServiceFactory
import dbutil.DbUtil
import dbutil.OttControllerHost

/**
 * Open delegate of the SDK database: creates, drops and validates its tables.
 */
class CytezoOpenDelegate(
    val database: CytezoDatabase_Impl
) : x_2(35) {

    override fun a(db: b_2) {
        // With this four-column key, a story id may be stored once for each widgetId, internalTags
        // and contentType combination. The same story listed under two widgets therefore takes two
        // rows. All four key columns are NOT NULL.
        db.f("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, `internalTags` TEXT NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `handle` TEXT, `name` TEXT, `url` TEXT, `live` INTEGER, `originalPoster` TEXT, `resizedPoster` TEXT, `thumbnail` TEXT, `posterPortrait` TEXT, `posterLandscape` TEXT, `posterSquare` TEXT, `content` TEXT, `deeplink` TEXT, `published` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `storyType` TEXT, `position` INTEGER, `totalDuration` REAL, `posterVideo` TEXT, PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`))")
        // The index is on publishedAt, which is nullable. f expects the index under this exact
        // name.
        db.f("CREATE INDEX IF NOT EXISTS `index_stories_publishedAt` ON `stories` (`publishedAt`)")
        // storyId alone is the key, so each story has at most one seen row and at most one
        // presentation row. seenAt and presentationDate may be NULL.
        db.f("CREATE TABLE IF NOT EXISTS `seen` (`storyId` INTEGER NOT NULL, `seenAt` INTEGER, PRIMARY KEY(`storyId`))")
        db.f("CREATE TABLE IF NOT EXISTS `presentation` (`storyId` INTEGER NOT NULL, `presentationDate` INTEGER, PRIMARY KEY(`storyId`))")
        // With key (id, tags, contentType), the same widget id can be stored once per tags and
        // contentType pair.
        db.f("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER NOT NULL, `accountId` TEXT, `arrowStyle` TEXT, `autoplay` INTEGER NOT NULL, `autoplayDelay` INTEGER NOT NULL, `backgroundColor` TEXT, `itemEffect` TEXT, `name` TEXT NOT NULL, `openLinksInModal` INTEGER NOT NULL, `openLinksInModalDesktop` INTEGER NOT NULL, `planName` TEXT, `published` INTEGER NOT NULL, `showTitle` INTEGER NOT NULL, `skipBookend` INTEGER NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `defaultDirection` TEXT, `type` INTEGER, `experienceType` TEXT, `widgetTitle` TEXT, `updatedAt` INTEGER, `additionalProps` TEXT, `altCdnUrls` TEXT, `gridColumnsCount` INTEGER, `additionalPropsMobile` TEXT, `serverTags` TEXT NOT NULL, PRIMARY KEY(`id`, `tags`, `contentType`))")
        db.f("CREATE TABLE IF NOT EXISTS `configurations` (`widgetId` INTEGER NOT NULL, `background` TEXT, `itemImgHeight` INTEGER NOT NULL, `itemImgWidth` INTEGER NOT NULL, `itemRadius` INTEGER NOT NULL, `itemRadiusUnit` TEXT, `itemFontSize` INTEGER NOT NULL, `itemColor` TEXT, `itemTextAlign` TEXT, `itemTitleShow` INTEGER NOT NULL, `itemBorderWidth` INTEGER NOT NULL, `itemBorderColor` TEXT, `itemBorderPadding` INTEGER NOT NULL, `itemOverlayColor` TEXT, `itemOverlayOpacity` INTEGER NOT NULL, `itemSeenOpacity` INTEGER NOT NULL, `itemSeenBorderColor` TEXT, `itemSeenBorderWidth` INTEGER NOT NULL, `itemMarkAsSeen` INTEGER NOT NULL, `itemLiveLabel` TEXT, `itemLiveBackground` TEXT, `itemLiveColor` TEXT, `itemLiveLabelSize` INTEGER NOT NULL, `itemLiveBorderWidth` INTEGER NOT NULL, `itemLiveBorderColor` TEXT, `itemLiveLabelPosition` TEXT, `itemNewLabelShow` INTEGER NOT NULL, `itemNewLabel` TEXT, `itemNewBackground` TEXT, `itemNewColor` TEXT, `itemNewLabelPosition` TEXT, `itemNewLabelSize` INTEGER NOT NULL, `borderRadius` INTEGER NOT NULL, `borderWidth` INTEGER NOT NULL, `borderColor` TEXT, `title` TEXT, `showTitle` INTEGER NOT NULL, `titleSize` INTEGER NOT NULL, `titleColor` TEXT, `storyTextPosition` TEXT, `verticalSpacing` INTEGER NOT NULL, `horizontalSpacing` INTEGER NOT NULL, `itemsGap` INTEGER NOT NULL, `headerBorderSize` INTEGER NOT NULL, `headerBorderColor` TEXT, `headerAlign` TEXT, `modalBackground` TEXT, `modalBtnWidth` INTEGER NOT NULL, `modalBtnHeight` INTEGER NOT NULL, `modalBtnBackground` TEXT, `modalBtnFill` TEXT, PRIMARY KEY(`widgetId`))")
        // Every column here is NOT NULL, so SQLite rejects any row that leaves a setting out.
        db.f("CREATE TABLE IF NOT EXISTS `adConfigs` (`widgetId` INTEGER NOT NULL, `provider` TEXT NOT NULL, `startAdsAt` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `adLabel` TEXT NOT NULL, `adLabelBackground` TEXT NOT NULL, `adLabelColor` TEXT NOT NULL, `allowAdSkip` INTEGER NOT NULL, `minAutoAdvance` INTEGER NOT NULL, `adLabelFontSize` INTEGER NOT NULL, `adUnitPath` TEXT NOT NULL, PRIMARY KEY(`widgetId`))")
        // The key (widgetId, configProperty) allows one font per configuration property per
        // widget. fontId is the only nullable column.
        db.f("CREATE TABLE IF NOT EXISTS `fonts` (`widgetId` INTEGER NOT NULL, `configProperty` TEXT NOT NULL, `type` TEXT NOT NULL, `family` TEXT NOT NULL, `fontId` TEXT, PRIMARY KEY(`widgetId`, `configProperty`))")
        db.f("CREATE TABLE IF NOT EXISTS `base_templates` (`id` INTEGER NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.f("CREATE TABLE IF NOT EXISTS `widget_base_template` (`id` INTEGER NOT NULL, `mode` TEXT NOT NULL, `baseWidgetJsUrl` TEXT NOT NULL, `baseTemplateLastHash` TEXT NOT NULL, `hasNext` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // IF NOT EXISTS on every statement above lets this run without failing against a file that
        // already holds some of the tables.
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed key 42 keeps a single row in room_master_table. Running
        // this again overwrites the hash instead of adding rows.
        db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7095cecde19d574ee8ce5629a14de05')")
    }

    /**
     * Only the nine data tables are dropped, and room_master_table is left in place. Dropping
     * stories also removes index_stories_publishedAt, because SQLite drops a table's indexes with
     * it. IF EXISTS lets this run on a file where some tables were never created.
     */
    override fun b(db: b_2) {
        db.f("DROP TABLE IF EXISTS `stories`")
        db.f("DROP TABLE IF EXISTS `seen`")
        db.f("DROP TABLE IF EXISTS `presentation`")
        db.f("DROP TABLE IF EXISTS `widgets`")
        db.f("DROP TABLE IF EXISTS `configurations`")
        db.f("DROP TABLE IF EXISTS `adConfigs`")
        db.f("DROP TABLE IF EXISTS `fonts`")
        db.f("DROP TABLE IF EXISTS `base_templates`")
        db.f("DROP TABLE IF EXISTS `widget_base_template`")
        // the callbacks have nothing to do on this event
        (database.g as ArrayList<d_2>?)?.forEach { it.javaClass }
    }

    override fun c(db: b_2) {
        // the callbacks have nothing to do on this event
        (database.g as ArrayList<d_2>?)?.forEach { it.javaClass }
    }

    override fun d(db: b_2) {
        // database.a is assigned before k and the callbacks run, so both run with this db already
        // stored. When database.g is null, no callback runs.
        database.a = db
        database.k(db)
        (database.g as ArrayList<d_2>?)?.forEach { it.a(db) }
    }

    override fun e(db: b_2) {
        // No table is touched here. All the work is done by DbUtil.preMigrate.
        DbUtil.preMigrate(db)
    }

    override fun f(db: b_2): y_2 {
        val expected = HashMap<String, AppController2>(24)
        // The second argument is the column's 1-based place in the primary key, or 0 for a column
        // outside it. It follows PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`) in
        // a: id 1, widgetId 2, internalTags 3, contentType 4, while tags gets 0 even though it is
        // NOT NULL. The fifth argument is true exactly where a declares NOT NULL, so both places
        // must change together.
        expected.put("id", AppController2("id", 1, 1, "INTEGER", true, null))
        expected.put("widgetId", AppController2("widgetId", 2, 1, "INTEGER", true, null))
        expected.put("internalTags", AppController2("internalTags", 3, 1, "TEXT", true, null))
        expected.put("tags", AppController2("tags", 0, 1, "TEXT", true, null))
        expected.put("contentType", AppController2("contentType", 4, 1, "TEXT", true, null))
        expected.put("handle", AppController2("handle", 0, 1, "TEXT", false, null))
        expected.put("name", AppController2("name", 0, 1, "TEXT", false, null))
        expected.put("url", AppController2("url", 0, 1, "TEXT", false, null))
        expected.put("live", AppController2("live", 0, 1, "INTEGER", false, null))
        expected.put("originalPoster", AppController2("originalPoster", 0, 1, "TEXT", false, null))
        expected.put("resizedPoster", AppController2("resizedPoster", 0, 1, "TEXT", false, null))
        expected.put("thumbnail", AppController2("thumbnail", 0, 1, "TEXT", false, null))
        expected.put("posterPortrait", AppController2("posterPortrait", 0, 1, "TEXT", false, null))
        expected.put("posterLandscape", AppController2("posterLandscape", 0, 1, "TEXT", false, null))
        expected.put("posterSquare", AppController2("posterSquare", 0, 1, "TEXT", false, null))
        expected.put("content", AppController2("content", 0, 1, "TEXT", false, null))
        expected.put("deeplink", AppController2("deeplink", 0, 1, "TEXT", false, null))
        expected.put("published", AppController2("published", 0, 1, "INTEGER", false, null))
        expected.put("publishedAt", AppController2("publishedAt", 0, 1, "INTEGER", false, null))
        expected.put("updatedAt", AppController2("updatedAt", 0, 1, "INTEGER", false, null))
        expected.put("storyType", AppController2("storyType", 0, 1, "TEXT", false, null))
        expected.put("position", AppController2("position", 0, 1, "INTEGER", false, null))
        expected.put("totalDuration", AppController2("totalDuration", 0, 1, "REAL", false, null))
        expected.put("posterVideo", AppController2("posterVideo", 0, 1, "TEXT", false, null))
        val indices = HashSet<AuxiliaryServiceFactory>(1)
        // false matches the plain CREATE INDEX in a, which has no UNIQUE. ASC is SQLite's default
        // order and applies because a names no order for publishedAt.
        indices.add(AuxiliaryServiceFactory("index_stories_publishedAt", false, listOf("publishedAt"), listOf("ASC")))
        // stories is the only table checked with a non-empty index set. Every other table passes
        // an empty one because a creates no index for it.
        val e = OttControllerHost("stories", expected, HashSet<Any>(0), indices)
        val f1 = OttControllerHost.read(db, "stories")
        // Checking stops at the first table that differs, so the message names only that table and
        // later tables are not checked. The message shows the expected description first and the
        // one read from db second.
        if (e != f1) {
            return y_2(false, "stories(com.calbedex.android_sdk.db.entity.StoryEntity).\n Expected:\n" + e + "\n Found:\n" + f1)
        }

        // seen and presentation have the same shape: storyId is key column 1 and NOT NULL, and the
        // date column is nullable.
        val expectedSeen = HashMap<String, AppController2>(2)
        expectedSeen.put("storyId", AppController2("storyId", 1, 1, "INTEGER", true, null))
        expectedSeen.put("seenAt", AppController2("seenAt", 0, 1, "INTEGER", false, null))
        val es = OttControllerHost("seen", expectedSeen, HashSet<Any>(0), HashSet<Any>(0))
        val fs = OttControllerHost.read(db, "seen")
        if (es != fs) {
            return y_2(false, "seen(com.calbedex.android_sdk.db.entity.SeenEntity).\n Expected:\n" + es + "\n Found:\n" + fs)
        }

        val expectedPresentation = HashMap<String, AppController2>(2)
        expectedPresentation.put("storyId", AppController2("storyId", 1, 1, "INTEGER", true, null))
        expectedPresentation.put("presentationDate", AppController2("presentationDate", 0, 1, "INTEGER", false, null))
        val ep = OttControllerHost("presentation", expectedPresentation, HashSet<Any>(0), HashSet<Any>(0))
        val fp = OttControllerHost.read(db, "presentation")
        if (ep != fp) {
            return y_2(false, "presentation(com.calbedex.android_sdk.db.entity.PresentationEntity).\n Expected:\n" + ep + "\n Found:\n" + fp)
        }

        // Key positions follow a: id 1, tags 2, contentType 3. serverTags is NOT NULL but lies
        // outside the key.
        val expectedWidgets = HashMap<String, AppController2>(26)
        expectedWidgets.put("id", AppController2("id", 1, 1, "INTEGER", true, null))
        expectedWidgets.put("accountId", AppController2("accountId", 0, 1, "TEXT", false, null))
        expectedWidgets.put("arrowStyle", AppController2("arrowStyle", 0, 1, "TEXT", false, null))
        expectedWidgets.put("autoplay", AppController2("autoplay", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("autoplayDelay", AppController2("autoplayDelay", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("backgroundColor", AppController2("backgroundColor", 0, 1, "TEXT", false, null))
        expectedWidgets.put("itemEffect", AppController2("itemEffect", 0, 1, "TEXT", false, null))
        expectedWidgets.put("name", AppController2("name", 0, 1, "TEXT", true, null))
        expectedWidgets.put("openLinksInModal", AppController2("openLinksInModal", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("openLinksInModalDesktop", AppController2("openLinksInModalDesktop", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("planName", AppController2("planName", 0, 1, "TEXT", false, null))
        expectedWidgets.put("published", AppController2("published", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("showTitle", AppController2("showTitle", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("skipBookend", AppController2("skipBookend", 0, 1, "INTEGER", true, null))
        expectedWidgets.put("tags", AppController2("tags", 2, 1, "TEXT", true, null))
        expectedWidgets.put("contentType", AppController2("contentType", 3, 1, "TEXT", true, null))
        expectedWidgets.put("defaultDirection", AppController2("defaultDirection", 0, 1, "TEXT", false, null))
        expectedWidgets.put("type", AppController2("type", 0, 1, "INTEGER", false, null))
        expectedWidgets.put("experienceType", AppController2("experienceType", 0, 1, "TEXT", false, null))
        expectedWidgets.put("widgetTitle", AppController2("widgetTitle", 0, 1, "TEXT", false, null))
        expectedWidgets.put("updatedAt", AppController2("updatedAt", 0, 1, "INTEGER", false, null))
        expectedWidgets.put("additionalProps", AppController2("additionalProps", 0, 1, "TEXT", false, null))
        expectedWidgets.put("altCdnUrls", AppController2("altCdnUrls", 0, 1, "TEXT", false, null))
        expectedWidgets.put("gridColumnsCount", AppController2("gridColumnsCount", 0, 1, "INTEGER", false, null))
        expectedWidgets.put("additionalPropsMobile", AppController2("additionalPropsMobile", 0, 1, "TEXT", false, null))
        expectedWidgets.put("serverTags", AppController2("serverTags", 0, 1, "TEXT", true, null))
        val ew = OttControllerHost("widgets", expectedWidgets, HashSet<Any>(0), HashSet<Any>(0))
        val fw = OttControllerHost.read(db, "widgets")
        if (ew != fw) {
            return y_2(false, "widgets(com.calbedex.android_sdk.db.entity.WidgetEntity).\n Expected:\n" + ew + "\n Found:\n" + fw)
        }

        // In configurations every INTEGER column is NOT NULL and every TEXT column is nullable. A
        // new column needs the same nullability in a and here.
        val expectedConfig = HashMap<String, AppController2>(51)
        expectedConfig.put("widgetId", AppController2("widgetId", 1, 1, "INTEGER", true, null))
        expectedConfig.put("background", AppController2("background", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemImgHeight", AppController2("itemImgHeight", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemImgWidth", AppController2("itemImgWidth", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemRadius", AppController2("itemRadius", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemRadiusUnit", AppController2("itemRadiusUnit", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemFontSize", AppController2("itemFontSize", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemColor", AppController2("itemColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemTextAlign", AppController2("itemTextAlign", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemTitleShow", AppController2("itemTitleShow", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemBorderWidth", AppController2("itemBorderWidth", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemBorderColor", AppController2("itemBorderColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemBorderPadding", AppController2("itemBorderPadding", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemOverlayColor", AppController2("itemOverlayColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemOverlayOpacity", AppController2("itemOverlayOpacity", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemSeenOpacity", AppController2("itemSeenOpacity", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemSeenBorderColor", AppController2("itemSeenBorderColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemSeenBorderWidth", AppController2("itemSeenBorderWidth", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemMarkAsSeen", AppController2("itemMarkAsSeen", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemLiveLabel", AppController2("itemLiveLabel", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemLiveBackground", AppController2("itemLiveBackground", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemLiveColor", AppController2("itemLiveColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemLiveLabelSize", AppController2("itemLiveLabelSize", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemLiveBorderWidth", AppController2("itemLiveBorderWidth", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemLiveBorderColor", AppController2("itemLiveBorderColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemLiveLabelPosition", AppController2("itemLiveLabelPosition", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemNewLabelShow", AppController2("itemNewLabelShow", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemNewLabel", AppController2("itemNewLabel", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemNewBackground", AppController2("itemNewBackground", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemNewColor", AppController2("itemNewColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemNewLabelPosition", AppController2("itemNewLabelPosition", 0, 1, "TEXT", false, null))
        expectedConfig.put("itemNewLabelSize", AppController2("itemNewLabelSize", 0, 1, "INTEGER", true, null))
        expectedConfig.put("borderRadius", AppController2("borderRadius", 0, 1, "INTEGER", true, null))
        expectedConfig.put("borderWidth", AppController2("borderWidth", 0, 1, "INTEGER", true, null))
        expectedConfig.put("borderColor", AppController2("borderColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("title", AppController2("title", 0, 1, "TEXT", false, null))
        expectedConfig.put("showTitle", AppController2("showTitle", 0, 1, "INTEGER", true, null))
        expectedConfig.put("titleSize", AppController2("titleSize", 0, 1, "INTEGER", true, null))
        expectedConfig.put("titleColor", AppController2("titleColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("storyTextPosition", AppController2("storyTextPosition", 0, 1, "TEXT", false, null))
        expectedConfig.put("verticalSpacing", AppController2("verticalSpacing", 0, 1, "INTEGER", true, null))
        expectedConfig.put("horizontalSpacing", AppController2("horizontalSpacing", 0, 1, "INTEGER", true, null))
        expectedConfig.put("itemsGap", AppController2("itemsGap", 0, 1, "INTEGER", true, null))
        expectedConfig.put("headerBorderSize", AppController2("headerBorderSize", 0, 1, "INTEGER", true, null))
        expectedConfig.put("headerBorderColor", AppController2("headerBorderColor", 0, 1, "TEXT", false, null))
        expectedConfig.put("headerAlign", AppController2("headerAlign", 0, 1, "TEXT", false, null))
        expectedConfig.put("modalBackground", AppController2("modalBackground", 0, 1, "TEXT", false, null))
        expectedConfig.put("modalBtnWidth", AppController2("modalBtnWidth", 0, 1, "INTEGER", true, null))
        expectedConfig.put("modalBtnHeight", AppController2("modalBtnHeight", 0, 1, "INTEGER", true, null))
        expectedConfig.put("modalBtnBackground", AppController2("modalBtnBackground", 0, 1, "TEXT", false, null))
        expectedConfig.put("modalBtnFill", AppController2("modalBtnFill", 0, 1, "TEXT", false, null))
        val ec = OttControllerHost("configurations", expectedConfig, HashSet<Any>(0), HashSet<Any>(0))
        val fc = OttControllerHost.read(db, "configurations")
        if (ec != fc) {
            return y_2(false, "configurations(com.calbedex.android_sdk.db.entity.ConfigurationEntity).\n Expected:\n" + ec + "\n Found:\n" + fc)
        }

        // Every column of adConfigs is expected to be NOT NULL, matching a.
        val expectedAds = HashMap<String, AppController2>(13)
        expectedAds.put("widgetId", AppController2("widgetId", 1, 1, "INTEGER", true, null))
        expectedAds.put("provider", AppController2("provider", 0, 1, "TEXT", true, null))
        expectedAds.put("startAdsAt", AppController2("startAdsAt", 0, 1, "INTEGER", true, null))
        expectedAds.put("frequency", AppController2("frequency", 0, 1, "INTEGER", true, null))
        expectedAds.put("maxCount", AppController2("maxCount", 0, 1, "INTEGER", true, null))
        expectedAds.put("enabled", AppController2("enabled", 0, 1, "INTEGER", true, null))
        expectedAds.put("adLabel", AppController2("adLabel", 0, 1, "TEXT", true, null))
        expectedAds.put("adLabelBackground", AppController2("adLabelBackground", 0, 1, "TEXT", true, null))
        expectedAds.put("adLabelColor", AppController2("adLabelColor", 0, 1, "TEXT", true, null))
        expectedAds.put("allowAdSkip", AppController2("allowAdSkip", 0, 1, "INTEGER", true, null))
        expectedAds.put("minAutoAdvance", AppController2("minAutoAdvance", 0, 1, "INTEGER", true, null))
        expectedAds.put("adLabelFontSize", AppController2("adLabelFontSize", 0, 1, "INTEGER", true, null))
        expectedAds.put("adUnitPath", AppController2("adUnitPath", 0, 1, "TEXT", true, null))
        val ea = OttControllerHost("adConfigs", expectedAds, HashSet<Any>(0), HashSet<Any>(0))
        val fa = OttControllerHost.read(db, "adConfigs")
        if (ea != fa) {
            return y_2(false, "adConfigs(com.calbedex.android_sdk.db.entity.AdsConfigEntity).\n Expected:\n" + ea + "\n Found:\n" + fa)
        }

        // Key positions follow a: widgetId 1, configProperty 2.
        val expectedFonts = HashMap<String, AppController2>(5)
        expectedFonts.put("widgetId", AppController2("widgetId", 1, 1, "INTEGER", true, null))
        expectedFonts.put("configProperty", AppController2("configProperty", 2, 1, "TEXT", true, null))
        expectedFonts.put("type", AppController2("type", 0, 1, "TEXT", true, null))
        expectedFonts.put("family", AppController2("family", 0, 1, "TEXT", true, null))
        expectedFonts.put("fontId", AppController2("fontId", 0, 1, "TEXT", false, null))
        val ef = OttControllerHost("fonts", expectedFonts, HashSet<Any>(0), HashSet<Any>(0))
        val ff = OttControllerHost.read(db, "fonts")
        if (ef != ff) {
            return y_2(false, "fonts(com.calbedex.android_sdk.db.entity.Font).\n Expected:\n" + ef + "\n Found:\n" + ff)
        }

        val expectedBaseTemplates = HashMap<String, AppController2>(2)
        expectedBaseTemplates.put("id", AppController2("id", 1, 1, "INTEGER", true, null))
        expectedBaseTemplates.put("html", AppController2("html", 0, 1, "TEXT", true, null))
        val eBase = OttControllerHost("base_templates", expectedBaseTemplates, HashSet<Any>(0), HashSet<Any>(0))
        val fBase = OttControllerHost.read(db, "base_templates")
        if (eBase != fBase) {
            return y_2(false, "base_templates(com.calbedex.android_sdk.db.entity.BaseTemplate).\n Expected:\n" + eBase + "\n Found:\n" + fBase)
        }

        val expectedWidgetBase = HashMap<String, AppController2>(5)
        expectedWidgetBase.put("id", AppController2("id", 1, 1, "INTEGER", true, null))
        expectedWidgetBase.put("mode", AppController2("mode", 0, 1, "TEXT", true, null))
        expectedWidgetBase.put("baseWidgetJsUrl", AppController2("baseWidgetJsUrl", 0, 1, "TEXT", true, null))
        expectedWidgetBase.put("baseTemplateLastHash", AppController2("baseTemplateLastHash", 0, 1, "TEXT", true, null))
        expectedWidgetBase.put("hasNext", AppController2("hasNext", 0, 1, "INTEGER", true, null))
        val ewb = OttControllerHost("widget_base_template", expectedWidgetBase, HashSet<Any>(0), HashSet<Any>(0))
        val fwb = OttControllerHost.read(db, "widget_base_template")
        if (ewb != fwb) {
            return y_2(false, "widget_base_template(com.calbedex.android_sdk.db.entity.WidgetBaseTemplateEntity).\n Expected:\n" + ewb + "\n Found:\n" + fwb)
        }

        // Reached only when all nine tables matched their expected descriptions.
        return y_2(true, null)
    }
}
