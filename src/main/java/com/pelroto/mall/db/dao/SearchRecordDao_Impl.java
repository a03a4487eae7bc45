/*
 * Implements SearchRecordDao on a Room database for the SearchRecord table, whose rows hold a time
 * and a value. The constructor prepares an insert adapter, a delete-by-time adapter and a shared
 * delete-all statement. Each write method runs inside a transaction that is marked successful only
 * if no exception occurs, and is ended in finally. Reads return a LiveData that reruns its query
 * whenever the SearchRecord table changes.
 */
package com.pelroto.mall.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelroto.mall.db.entity.SearchRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchRecordDao_Impl implements SearchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRecord> __insertionAdapterOfSearchRecord;

  private final EntityDeletionOrUpdateAdapter<SearchRecord> __deletionAdapterOfSearchRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecord;

  public SearchRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that collides with an existing one on a unique key replace it
    // instead of failing.
    this.__insertionAdapterOfSearchRecord = new EntityInsertionAdapter<SearchRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchRecord` (`time`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        // Parameters are 1-based. A null value is bound as SQL NULL because bindString rejects
        // null.
        stmt.bindLong(1, value.getTime());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfSearchRecord = new EntityDeletionOrUpdateAdapter<SearchRecord>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the time key, so only the one stored record is removed.
        return "DELETE FROM `SearchRecord` WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecord value) {
        stmt.bindLong(1, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteAllRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchRecord";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchRecord record) {
    // Guards against calling this blocking method from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchRecord... record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per record within this one transaction, so a failure on any record
      // rolls back all of them; an empty array changes nothing.
      __deletionAdapterOfSearchRecord.handleMultiple(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRecord() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement before the transaction and returns it in finally after
    // endTransaction, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecord.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRecord.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchRecord>> findSearchRecord() {
    // Newest first by time, capped at ten: with records at times 1 to 15 the list holds 15 down to
    // 6.
    final String _sql = "SELECT * FROM SearchRecord ORDER BY time DESC limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable reruns each time the SearchRecord table is invalidated; false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchRecord"}, false, new Callable<List<SearchRecord>>() {
      @Override
      public List<SearchRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<SearchRecord> _result = new ArrayList<SearchRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchRecord _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // The item is built from time and value is set afterwards; a NULL value column yields
            // a null value.
            _item = new SearchRecord(_tmpTime);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is reused on every rerun, so it is returned to Room's pool only when
        // this Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because both columns map directly to long and String.
    return Collections.emptyList();
  }
}
