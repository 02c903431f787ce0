/*
 * Implements the Room database, building each DAO lazily on first request and binding it to this
 * database. The open helper routes schema creation and opening through CytezoOpenDelegate. Room
 * calls the create methods while building, and no type converters or auto-migrations are required.
 * clearAllTables empties the nine tracked tables in one transaction, then compacts the file.
 */
package com.calbedex.android_sdk.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.stories.dao.ConfigDaos
import app.stories.dao.StoryDaoImpl
import app.stories.dao.StoryRepository
import app.stories.dao.WidgetDao
import app.stories.dao.WidgetDaos
import androidx.sqlite.db.SupportSQLiteDatabase
import app.room.schema.CytezoOpenDelegate
import java.util.Collections

class CytezoDatabase_Impl : CytezoDatabase() {
    private val _storyDao: Lazy<WidgetDao> = lazy {
      WidgetDao(this)
    }

    private val _widgetDao: Lazy<StoryDaoImpl> = lazy {
      StoryDaoImpl(this)
    }

    private val _fontDao: Lazy<WidgetDaos> = lazy {
      WidgetDaos(this)
    }

    private val _templateDao: Lazy<ConfigDaos> = lazy {
      ConfigDaos(this)
    }

    /**
     * RoomOpenHelper gets the two hash strings as given and becomes the SQLite callback, so schema
     * work happens when the helper first opens the file, not here.
     */
    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
        {
        // Creation and opening of the schema are handled through CytezoOpenDelegate.
        val _callback: RoomOpenHelper = RoomOpenHelper(config, CytezoOpenDelegate(this),
              "a7095cecde19d574ee8ce5629a14de05", "4a85e0f9eb409177bae52f4638fb3ea6")
        // The helper comes from the builder's factory, and the two false flags turn off the
        // no-backup directory and data-loss recovery.
        val _openHelper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(
          SupportSQLiteOpenHelper.Configuration(config.context, config.name, _callback, false, false))
        return _openHelper
      }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because there are no FTS shadow tables or views to map to base
        // tables.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Observers see changes only to these nine names, which match the tables clearAllTables
        // empties.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "stories", "seen",
            "presentation", "widgets", "configurations", "adConfigs", "fonts", "base_templates",
            "widget_base_template")
      }

    /**
     * Maps each listed class to an empty list, declaring that it needs no type converters.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        val _noConverters: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(StoryRepository::class.java, _noConverters)
        _typeConvertersMap.put(ConfigDaos::class.java, _noConverters)
        _typeConvertersMap.put(WidgetDao::class.java, _noConverters)
        _typeConvertersMap.put(WidgetDaos::class.java, _noConverters)
        return _typeConvertersMap
      }

    /**
     * There are no auto-migrations: the spec set here and the migration list below are both empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _requiredAutoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
            HashSet<Class<out AutoMigrationSpec>>()
        return _requiredAutoMigrationSpecsSet
      }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
        AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
      }

    /** The callbacks given to the builder, for the open delegate. */
    internal val callbacks: List<Callback>?
        get() = mCallbacks

    /** Called by the open delegate once db is open: stores it, then starts invalidation tracking and the callbacks. */
    internal fun open(db: SupportSQLiteDatabase) {
        // The database is stored first so tracking and callbacks find it set, and a null callback
        // list runs nothing.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    public override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All nine deletes share one transaction: if any throws, success is never marked and
            // endTransaction rolls every delete back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `stories`")
            _db.execSQL("DELETE FROM `seen`")
            _db.execSQL("DELETE FROM `presentation`")
            _db.execSQL("DELETE FROM `widgets`")
            _db.execSQL("DELETE FROM `configurations`")
            _db.execSQL("DELETE FROM `adConfigs`")
            _db.execSQL("DELETE FROM `fonts`")
            _db.execSQL("DELETE FROM `base_templates`")
            _db.execSQL("DELETE FROM `widget_base_template`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs after success or failure. The full checkpoint moves write-ahead log pages into
            // the main file, and VACUUM, which SQLite rejects inside a transaction, runs only once
            // no outer transaction remains.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each accessor returns one lazily built DAO, the same object on every call.
     */
    public override fun storyDao(): WidgetDao = _storyDao.value

    public override fun widgetDao(): StoryDaoImpl = _widgetDao.value

    public override fun fontDao(): WidgetDaos = _fontDao.value

    public override fun templateDao(): ConfigDaos = _templateDao.value
}
