/*
 * Room entity for one scanned record in table scanned_data; OCRDatabase registers it, and TextDao
 * reads, inserts and deletes its rows.
 */
package com.drarorio.cardscanner.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scanned_data")
data class TextData(@PrimaryKey(autoGenerate = true) val itemID:Int,
                    @ColumnInfo(name = "detected_name") val name:String,
                    @ColumnInfo(name = "detected_email") val email:String,
                    @ColumnInfo(name = "item_img") val itemImg:String,
                    @ColumnInfo(name = "detected_mobiles") val mobileNumber:String = "",
                    @ColumnInfo(name = "date_created") val dateCreated:String = "",
                    @ColumnInfo(name = "month_created") val monthCreated:String = "",
                    @ColumnInfo(name = "doc_name") val docName: String = "",
                    @ColumnInfo(name = "full_details") val fullDetail: String = "",
                    @ColumnInfo(name = "doc_save_time") val docSaveTime: String = ""
)
