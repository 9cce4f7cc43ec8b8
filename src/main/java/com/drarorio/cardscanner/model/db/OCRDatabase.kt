/*
 * A single Room database holding scanned_data, built lazily on first request and handing out
 * TextDao.
 */
package com.drarorio.cardscanner.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drarorio.cardscanner.model.TextData

@Database(entities = [TextData::class], version = 1, exportSchema = false)
abstract class OCRDatabase : RoomDatabase(){
    abstract fun textDao():TextDao

    companion object {
        /**
         * Volatile, so a database built on one thread is visible to other threads.
         */
        @Volatile
        private var INSTANCE : OCRDatabase? = null
        fun getDatabase (context: Context) : OCRDatabase{
            // The lock keeps two first callers from building separate databases; later calls reuse
            // the cached one.
            return synchronized(this){
                INSTANCE ?: run {
                    val instance = Room.databaseBuilder(context, OCRDatabase::class.java, "OCR_DATABASE")
                        .fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
