/*
 * Stores, replaces, removes and looks up DeviceCertKeyInfo rows in the T_DEVICE_CERT_KEY_INFO
 * table of a RoomDatabase, matching rows on the DEVICE_ID column. The constructor builds four
 * entity adapters and one shared statement, each pairing an SQL string with code that binds entity
 * fields to its placeholders. Each write method runs one of these inside its own transaction,
 * committing only when every entity in the call succeeded. The lookup binds its argument into a
 * pooled query, copies the first cursor row into a new entity, and frees the cursor and query
 * afterwards. Every public operation first checks that it is not being called from inside a
 * suspending transaction.
 */
package com.selveto.hyperterminal.data.authentication;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceCertKeyInfoDao_Impl implements DeviceCertKeyInfoDao {
    // Every operation runs against this database, and each adapter below is created with it, so
    // their statements target the same database.
    private final RoomDatabase __db;

    // Used by insert(); its statement fails on a constraint violation rather than overwriting an
    // existing row.
    private final EntityInsertionAdapter<DeviceCertKeyInfo> __insertionAdapterOfDeviceCertKeyInfo;

    // Used by insertOrUpdate(); same columns as the adapter above, but its statement replaces a
    // conflicting row instead of failing.
    private final EntityInsertionAdapter<DeviceCertKeyInfo> __insertionAdapterOfDeviceCertKeyInfo_1;

    private final EntityDeletionOrUpdateAdapter<DeviceCertKeyInfo> __deletionAdapterOfDeviceCertKeyInfo;

    private final EntityDeletionOrUpdateAdapter<DeviceCertKeyInfo> __updateAdapterOfDeviceCertKeyInfo;

    // One compiled delete statement, handed out by acquire() and returned by release() so repeated
    // deleteBySn calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySn;

    public DeviceCertKeyInfoDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceCertKeyInfo = new EntityInsertionAdapter<DeviceCertKeyInfo>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR FAIL INTO `T_DEVICE_CERT_KEY_INFO` (`DEVICE_ID`,`ECC_PRIVATE`,`ECC_PUBLICKEY`,`RANDOM_1`,`RANDOM_2`,`DATA_KEY`,`HMAC_KEY`,`DATA_KCV`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final DeviceCertKeyInfo value) {
                // Placeholder numbers follow the column list in the query: deviceId fills 1,
                // eccPublicKey fills 3 and dataKcv fills 8, so reordering either side alone would
                // write values into the wrong columns. A null field is bound as SQL NULL, so
                // bindString only ever receives a value.
                if (value.deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.deviceId);
                }
                if (value.eccPrivate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.eccPrivate);
                }
                if (value.eccPublicKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.eccPublicKey);
                }
                if (value.random1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.random1);
                }
                if (value.random2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.random2);
                }
                if (value.dataKey == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.dataKey);
                }
                if (value.hmacKey == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.hmacKey);
                }
                if (value.dataKcv == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.dataKcv);
                }
            }
        };
        this.__insertionAdapterOfDeviceCertKeyInfo_1 = new EntityInsertionAdapter<DeviceCertKeyInfo>(__db) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that conflicts with the new one
                // on a uniqueness constraint and then inserts it. All eight columns are rewritten
                // from the entity, so the stored row is replaced, not merged.
                return "INSERT OR REPLACE INTO `T_DEVICE_CERT_KEY_INFO` (`DEVICE_ID`,`ECC_PRIVATE`,`ECC_PUBLICKEY`,`RANDOM_1`,`RANDOM_2`,`DATA_KEY`,`HMAC_KEY`,`DATA_KCV`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final DeviceCertKeyInfo value) {
                // Binding matches the OR FAIL adapter exactly, because both statements share the
                // same column list and placeholder order.
                if (value.deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.deviceId);
                }
                if (value.eccPrivate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.eccPrivate);
                }
                if (value.eccPublicKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.eccPublicKey);
                }
                if (value.random1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.random1);
                }
                if (value.random2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.random2);
                }
                if (value.dataKey == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.dataKey);
                }
                if (value.hmacKey == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.hmacKey);
                }
                if (value.dataKcv == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.dataKcv);
                }
            }
        };
        this.__deletionAdapterOfDeviceCertKeyInfo = new EntityDeletionOrUpdateAdapter<DeviceCertKeyInfo>(__db) {
            @Override
            protected String createQuery() {
                // Only the key column is needed to find the row, so the other seven entity fields
                // are ignored here.
                return "DELETE FROM `T_DEVICE_CERT_KEY_INFO` WHERE `DEVICE_ID` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final DeviceCertKeyInfo value) {
                // A null deviceId is bound as NULL, and in SQL `DEVICE_ID = NULL` is never true,
                // so such an entity deletes nothing.
                if (value.deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.deviceId);
                }
            }
        };
        this.__updateAdapterOfDeviceCertKeyInfo = new EntityDeletionOrUpdateAdapter<DeviceCertKeyInfo>(__db) {
            @Override
            protected String createQuery() {
                // The row is located by the entity's current deviceId and then all columns, the
                // key included, are set from the same entity.
                return "UPDATE OR ABORT `T_DEVICE_CERT_KEY_INFO` SET `DEVICE_ID` = ?,`ECC_PRIVATE` = ?,`ECC_PUBLICKEY` = ?,`RANDOM_1` = ?,`RANDOM_2` = ?,`DATA_KEY` = ?,`HMAC_KEY` = ?,`DATA_KCV` = ? WHERE `DEVICE_ID` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final DeviceCertKeyInfo value) {
                if (value.deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.deviceId);
                }
                if (value.eccPrivate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.eccPrivate);
                }
                if (value.eccPublicKey == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.eccPublicKey);
                }
                if (value.random1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.random1);
                }
                if (value.random2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.random2);
                }
                if (value.dataKey == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.dataKey);
                }
                if (value.hmacKey == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.hmacKey);
                }
                if (value.dataKcv == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.dataKcv);
                }
                // Placeholder 9 feeds the WHERE clause with the same deviceId already written to
                // placeholder 1. The key therefore cannot change through this path, and an entity
                // whose deviceId matches no row updates nothing without raising an error.
                if (value.deviceId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.deviceId);
                }
            }
        };
        this.__preparedStmtOfDeleteBySn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Does the same delete as the deletion adapter, but takes the key as a plain
                // string instead of reading it from an entity.
                final String _query = "DELETE FROM T_DEVICE_CERT_KEY_INFO WHERE `DEVICE_ID` = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DeviceCertKeyInfo... info) {
        // Throws if the caller is already inside a suspending transaction on this thread, before
        // any transaction is begun.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is inserted in turn. If the third of three violates a constraint, the
            // exception skips setTransactionSuccessful and endTransaction rolls back the first
            // two, so no row from the call remains.
            __insertionAdapterOfDeviceCertKeyInfo.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdate(final DeviceCertKeyInfo... info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity replaces any conflicting row. Passing the same deviceId twice in one
            // call leaves only the later entity's values stored.
            __insertionAdapterOfDeviceCertKeyInfo_1.insert(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final DeviceCertKeyInfo... info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per entity. Entities with no matching
            // row change nothing and raise no error.
            __deletionAdapterOfDeviceCertKeyInfo.handleMultiple(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DeviceCertKeyInfo... info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the update once per entity inside the same transaction. A constraint failure
            // under OR ABORT throws and rolls back every update made earlier in the call.
            __updateAdapterOfDeviceCertKeyInfo.handleMultiple(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBySn(final String sn) {
        __db.assertNotSuspendingTransaction();
        // acquire() gives out the shared compiled statement, so arguments must be bound after this
        // call and before the statement runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySn.acquire();
        int _argIndex = 1;
        // With sn null the WHERE clause compares against NULL, matches no row, and the call
        // deletes nothing.
        if (sn == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sn);
        }
        try {
            // The transaction sits inside the try whose finally releases the statement, so it is
            // ended before the statement is returned, even when the delete throws.
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returns the statement for reuse. Skipping this would make each later call compile a
            // fresh statement.
            __preparedStmtOfDeleteBySn.release(_stmt);
        }
    }

    @Override
    public DeviceCertKeyInfo getDeviceCertKeyInfoBySn(final String sn) {
        final String _sql = "SELECT * FROM T_DEVICE_CERT_KEY_INFO WHERE `DEVICE_ID` = ?";
        // Takes a query object from Room's pool, sized for one bound argument, which must be
        // returned by release() once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as returned, without copying it, and null means
        // the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up before any row is read, so a missing column throws
            // even when no row matches.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVICE_ID");
            final int _cursorIndexOfEccPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "ECC_PRIVATE");
            final int _cursorIndexOfEccPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ECC_PUBLICKEY");
            final int _cursorIndexOfRandom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "RANDOM_1");
            final int _cursorIndexOfRandom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "RANDOM_2");
            final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_KEY");
            final int _cursorIndexOfHmacKey = CursorUtil.getColumnIndexOrThrow(_cursor, "HMAC_KEY");
            final int _cursorIndexOfDataKcv = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_KCV");
            final DeviceCertKeyInfo _result;
            // Only the first row is read. If several rows share the key, the rest are ignored; if
            // none match, or sn is null, the method returns null.
            if(_cursor.moveToFirst()) {
                _result = new DeviceCertKeyInfo();
                // Each nullable column is checked with isNull first, so a stored NULL becomes a
                // null field rather than whatever getString would return for it.
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _result.deviceId = null;
                } else {
                    _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfEccPrivate)) {
                    _result.eccPrivate = null;
                } else {
                    _result.eccPrivate = _cursor.getString(_cursorIndexOfEccPrivate);
                }
                if (_cursor.isNull(_cursorIndexOfEccPublicKey)) {
                    _result.eccPublicKey = null;
                } else {
                    _result.eccPublicKey = _cursor.getString(_cursorIndexOfEccPublicKey);
                }
                if (_cursor.isNull(_cursorIndexOfRandom1)) {
                    _result.random1 = null;
                } else {
                    _result.random1 = _cursor.getString(_cursorIndexOfRandom1);
                }
                if (_cursor.isNull(_cursorIndexOfRandom2)) {
                    _result.random2 = null;
                } else {
                    _result.random2 = _cursor.getString(_cursorIndexOfRandom2);
                }
                if (_cursor.isNull(_cursorIndexOfDataKey)) {
                    _result.dataKey = null;
                } else {
                    _result.dataKey = _cursor.getString(_cursorIndexOfDataKey);
                }
                if (_cursor.isNull(_cursorIndexOfHmacKey)) {
                    _result.hmacKey = null;
                } else {
                    _result.hmacKey = _cursor.getString(_cursorIndexOfHmacKey);
                }
                if (_cursor.isNull(_cursorIndexOfDataKcv)) {
                    _result.dataKcv = null;
                } else {
                    _result.dataKcv = _cursor.getString(_cursorIndexOfDataKcv);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor before the query object goes back to the pool, on both the return
            // path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps directly to a String field, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
