/*
 * Room access to the search history, read newest first as LiveData, which Room re-emits after each
 * change to the table.
 */
package com.pelroto.mall.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelroto.mall.db.entity.SearchRecord

@Dao
interface SearchRecordDao {

    @Query("select * from search_record order by time desc")
    fun findSearchRecord(): LiveData<List<SearchRecord>>

    /**
     * Time is the primary key, so REPLACE overwrites a record whose time is equal.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: SearchRecord)

    @Query("delete from search_record")
    fun deleteAllRecord()

    @Delete(entity = SearchRecord::class)
    fun delete(vararg record: SearchRecord)

}
