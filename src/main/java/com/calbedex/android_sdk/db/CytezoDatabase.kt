package com.calbedex.android_sdk.db

import androidx.room.RoomDatabase
import app.stories.dao.ConfigDaos
import app.stories.dao.StoryDaoImpl
import app.stories.dao.WidgetDao
import app.stories.dao.WidgetDaos

abstract class CytezoDatabase : RoomDatabase() {
    abstract fun storyDao(): WidgetDao
    abstract fun widgetDao(): StoryDaoImpl
    abstract fun fontDao(): WidgetDaos
    abstract fun templateDao(): ConfigDaos

    companion object {
        /**
         * Volatile so a reference written by one thread is seen by others; nothing here assigns
         * it.
         */
        @Volatile
        var instance: CytezoDatabase? = null
    }
}
