package com.obmelin.yoco.Util.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obmelin.yoco.Util.db.dao.ProjectDao
import com.obmelin.yoco.Util.entity.ProjectInfo

@Database(entities = [ProjectInfo::class], version = 1)
abstract class YocoRoomDB : RoomDatabase() {
    abstract fun projectDao(): ProjectDao
    companion object YocoDb {
        /**
         * Volatile so a write from one thread is seen by reads on other threads.
         */
        @Volatile
        private var INSTANCE: YocoRoomDB? = null
        /**
         * Returns the cached instance when set; otherwise, under the companion's lock, returns the
         * one cached meanwhile or builds one and caches it.
         */
        fun getDatabase(pContext: Context): YocoRoomDB {
            val db: YocoRoomDB? = INSTANCE
            if (db != null) {
                return db
            } else {
                synchronized(this) {
                    // Checked again, as another thread may have built it while this one waited.
                    INSTANCE?.let { return it }
                    val room: RoomDatabase.Builder<YocoRoomDB> = Room.databaseBuilder(
                        pContext,
                        YocoRoomDB::class.java,
                        "yoco_database"
                    )
                    val instance = room.build()
                    INSTANCE = instance
                    return instance
                }
            }
        }
    }
}
