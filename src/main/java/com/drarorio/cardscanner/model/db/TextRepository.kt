/*
 * Thin pass-through over TextDao: each method forwards to one DAO call, suspend ones need a
 * coroutine, and getAndDisplayData's LiveData refreshes after inserts or deletes.
 */
package com.drarorio.cardscanner.model.db

import androidx.lifecycle.LiveData
import com.drarorio.cardscanner.model.TextData

class TextRepository(private val mTxtDao:TextDao) {

    fun getAndDisplayData() : LiveData<List<TextData>>{
        return mTxtDao.getScannedData()
    }

    suspend fun getAllData(): List<TextData> = mTxtDao.getAllData()

    suspend fun insertNewDataInDb(itemData: TextData){
        mTxtDao.insertData(itemData)
    }

    suspend fun deleteDataFromDb(itemData: TextData){
        mTxtDao.deleteSpecificData(itemData)
    }

    suspend fun clearAllData(){
        mTxtDao.deleteAll()
    }
}
