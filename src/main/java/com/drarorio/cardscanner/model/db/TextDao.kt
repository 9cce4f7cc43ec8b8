/*
 * Room queries over scanned_data: an observable newest-first list, a one-shot list in the same
 * order, and insertion and deletion.
 */
package com.drarorio.cardscanner.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drarorio.cardscanner.model.TextData

@Dao
interface TextDao {

    @Query("SELECT * FROM scanned_data ORDER BY itemID DESC")
    fun getScannedData() : LiveData<List<TextData>>

    /**
     * IGNORE skips a row whose itemID already exists instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertData(textData: TextData)

    @Delete
    suspend fun deleteSpecificData(textData: TextData)

    @Query("DELETE FROM scanned_data")
    suspend fun deleteAll()

    /**
     * Same query as getScannedData, but it returns one snapshot instead of observing.
     */
    @Query("SELECT * FROM scanned_data ORDER BY itemID DESC")
    suspend fun getAllData() : List<TextData>
}
