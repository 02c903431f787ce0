package com.calbedex.android_sdk.db

import android.content.Context
import androidx.room.Room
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

        /** The stored database if there is one, else a new one over the SDK's database file. */
        fun getInstance(context: Context): CytezoDatabase =
            instance ?: Room.databaseBuilder(context.applicationContext, CytezoDatabase::class.java, "cytezo_database").build()
    }
}
