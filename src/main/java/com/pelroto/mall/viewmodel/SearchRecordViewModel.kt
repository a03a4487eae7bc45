/*
 * Exposes the stored search history from the app database's SearchRecordDao as LiveData, and lets
 * the screen delete all of it.
 */
package com.pelroto.mall.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.pelroto.mall.db.AppDatabase
import com.pelroto.mall.db.dao.SearchRecordDao
import com.pelroto.mall.db.entity.SearchRecord

class SearchRecordViewModel(application: Application) : AndroidViewModel(application) {

    private var recordDao : SearchRecordDao = AppDatabase.instance(application).searchRecordDao()

    val recordList : LiveData<List<SearchRecord>> by lazy { recordDao.findSearchRecord() }

    fun clean() {
        // The DAO is called directly on the caller's thread, with no coroutine or executor here.
        recordDao.deleteAllRecord()
    }
}
