/*
 * Defines the Room database that holds just the search_record table and hands out one shared
 * instance of the file "mw_mall", built on first use. Both instance overloads fill the same field,
 * so whichever runs first builds the database and later calls return it.
 */
package com.pelroto.mall.db

import android.app.Application
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelroto.mall.db.dao.SearchRecordDao
import com.pelroto.mall.db.entity.SearchRecord

@Database(entities = [SearchRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun searchRecordDao(): SearchRecordDao

    companion object {
        private lateinit var db: AppDatabase
        /**
         * Synchronized on the companion, so concurrent first calls build a single database; this
         * overload takes applicationContext, so no Activity is retained.
         */
        @Synchronized
        fun instance(context: Context): AppDatabase {
            if (!::db.isInitialized) {
                // allowMainThreadQueries lets the DAO's insert and delete run on the UI thread
                // without Room throwing.
                db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "mw_mall")
                    .allowMainThreadQueries()
                    .build()
                return db
            }
            return db
        }
        @Synchronized
        fun instance(application: Application): AppDatabase {
            if (!::db.isInitialized) {
                db = Room.databaseBuilder(application, AppDatabase::class.java, "mw_mall")
                    .allowMainThreadQueries()
                    .build()
                return db
            }
            return db
        }
    }
}
