/*
 * Stores and reads exchange records in the casp_exchange table and their messages in
 * casp_exchange_msg, implementing CaspExchangeDao over a RoomDatabase. All write helpers are built
 * once in the constructor and shared by every call, and each write runs in its own transaction
 * that commits only if the statement finishes without throwing. Blocking reads bind arguments into
 * a pooled query, copy cursor columns into new objects with SQL NULL kept as Java null, and free
 * the cursor and query in finally. One lookup is offered as LiveData that reruns when the table
 * changes. Pruning is by receiveTime, and messages must be pruned before exchanges because their
 * delete finds rows through casp_exchange.
 */
package com.selveto.hyperterminal.data.exchange;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor, so calls share only these Room helpers,
 * which hand each caller a statement through acquire and take it back through release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CaspExchangeDao_Impl implements CaspExchangeDao {
    // Every statement and query in this class runs against this database, which also supplies the
    // transactions around writes and the invalidation tracker behind the LiveData lookup.
    private final RoomDatabase __db;

    // Writes a whole exchange row with INSERT OR REPLACE, so a row that clashes on a key or unique
    // constraint is deleted and replaced instead of raising an error.
    private final EntityInsertionAdapter<CaspExchange> __insertionAdapterOfCaspExchange;

    // Writes casp_exchange_msg rows with the same replace-on-conflict rule. It is the only adapter
    // whose new row id is handed back to callers.
    private final EntityInsertionAdapter<CaspExchangeMessage> __insertionAdapterOfCaspExchangeMessage;

    // Deletes casp_exchange rows matched only by requestId. No other field of the passed objects
    // takes part in the match.
    private final EntityDeletionOrUpdateAdapter<CaspExchange> __deletionAdapterOfCaspExchange;

    // Rewrites all 22 columns of the casp_exchange row found by requestId, and aborts the
    // statement with an exception on a constraint violation.
    private final EntityDeletionOrUpdateAdapter<CaspExchange> __updateAdapterOfCaspExchange;

    // Reusable compiled DELETE that removes exchanges whose receiveTime is before a cutoff passed
    // at call time.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldExchanges;

    // Reusable UPDATE that sets packageName and serviceId on every exchange row carrying a given
    // exchangeId, so it can change several rows at once.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePkgById;

    // Reusable DELETE for messages whose owning exchange is older than a cutoff. It finds them
    // through a subquery on casp_exchange.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldExchangeMessages;

    // Reusable UPDATE that writes the same two columns as the package update and relayTarget as
    // well, again for every row with the exchangeId.
    private final SharedSQLiteStatement __preparedStmtOfUpdateExchangeById;

    // Reusable UPDATE that marks rows as aborted by exchangeId without deleting anything.
    private final SharedSQLiteStatement __preparedStmtOfAbortExchange;

    // Creates each write helper against the given database. Room compiles a helper's SQL only when
    // a statement is first acquired, so the constructor itself sends nothing to the database.
    public CaspExchangeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Maps one CaspExchange to the 22 placeholders of the insert. The same instance serves
        // every call to insert(CaspExchange...).
        this.__insertionAdapterOfCaspExchange = new EntityInsertionAdapter<CaspExchange>(__db) {
            @Override
            protected String createQuery() {
                // The order of this column list fixes the placeholder numbers used in bind below:
                // requestId is 1 and transactionReference is 22. A new column needs an entry here
                // and a bind at its matching index, or values shift into the wrong columns.
                return "INSERT OR REPLACE INTO `casp_exchange` (`requestId`,`exchangeId`,`initiatingPartyId`,`status`,`channel`,`channelSource`,`direction`,`parentRequestId`,`relayTarget`,`remoteAddress`,`remoteAddressType`,`serviceType`,`packageName`,`serviceId`,`isAborted`,`initiatingCreateTime`,`receiveTime`,`finishTime`,`serviceContent`,`reqExchangeMsgId`,`respExchangeMsgId`,`transactionReference`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Runs once per entity. A null field becomes SQL NULL; otherwise Strings are bound
            // with bindString and Integer or Long fields with bindLong, so no field is stored as a
            // default in place of a missing value.
            @Override
            protected void bind(SupportSQLiteStatement stmt, CaspExchange value) {
                // requestId is written like any other column. The delete and update adapters later
                // find the row through this same field, so a row stored with a NULL requestId
                // cannot be reached by them.
                if (value.requestId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.requestId);
                }
                // exchangeId is not unique per row in this code: the updates and abortExchange
                // change all rows that share it, and queryExchangeByExchangeId returns a list for
                // it.
                if (value.exchangeId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.exchangeId);
                }
                // initiatingPartyId is matched together with exchangeId by the header and
                // message-status lookups, so a NULL here keeps the row out of all of them.
                if (value.initiatingPartyId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.initiatingPartyId);
                }
                // status is an Integer, unboxed and widened to long for binding. The read methods
                // turn it back into an int with getInt.
                if (value.status == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.status);
                }
                // channel and channelSource are plain text columns that no query in this class
                // filters on; they are only written and read back.
                if (value.channel == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.channel);
                }
                if (value.channelSource == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.channelSource);
                }
                // direction is stored as an integer. queryExchangeForMessageStatus selects only
                // rows where it equals 0, so a null or any other value keeps the row out of that
                // lookup.
                if (value.direction == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.direction);
                }
                // parentRequestId is stored as text. Nothing in this class joins on it or follows
                // it to another row.
                if (value.parentRequestId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.parentRequestId);
                }
                // relayTarget is also rewritten by updateExchangeById from its sn argument, so the
                // value inserted here can later be replaced without a full entity update.
                if (value.relayTarget == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.relayTarget);
                }
                // remoteAddress and remoteAddressType are written as a pair of independent text
                // columns, and either may be NULL on its own.
                if (value.remoteAddress == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.remoteAddress);
                }
                if (value.remoteAddressType == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.remoteAddressType);
                }
                // serviceType is stored as text and is not used as a filter by any query here.
                if (value.serviceType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.serviceType);
                }
                // packageName and serviceId are the two columns that updatePkgById and
                // updateExchangeById overwrite by exchangeId after the row exists.
                if (value.packageName == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.packageName);
                }
                if (value.serviceId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.serviceId);
                }
                // isAborted is stored as an integer. abortExchange sets it to 1, and
                // queryAllUnabortedExchangeByServiceContent keeps only rows equal to 0, so a row
                // inserted with null is left out of that list even though it was never aborted.
                if (value.isAborted == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.isAborted);
                }
                // initiatingCreateTime ranks the latest-exchange lookups and is matched exactly by
                // queryExchangeByHeaderInfo. A NULL here removes the row from that exact match and
                // sorts it last in the descending lookups.
                if (value.initiatingCreateTime == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.initiatingCreateTime);
                }
                // receiveTime drives both pruning deletes and the newest-received lookups. A NULL
                // value is never less than a cutoff in SQL, so such a row and its messages survive
                // every prune.
                if (value.receiveTime == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.receiveTime);
                }
                // finishTime is written and read back but is not used by any filter or ordering in
                // this class.
                if (value.finishTime == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.finishTime);
                }
                // serviceContent is the exact-match key of queryLastExchangeByServiceContent and
                // queryAllUnabortedExchangeByServiceContent, so the whole stored text must equal
                // the argument.
                if (value.serviceContent == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.serviceContent);
                }
                // reqExchangeMsgId and respExchangeMsgId are Integer fields widened to long here.
                // The read side uses getInt, so these fields hold int values.
                if (value.reqExchangeMsgId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.reqExchangeMsgId);
                }
                if (value.respExchangeMsgId == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.respExchangeMsgId);
                }
                // transactionReference fills the last placeholder, 22. Three lookups search by it,
                // and each returns at most one row.
                if (value.transactionReference == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.transactionReference);
                }
            }
        };
        // Maps one CaspExchangeMessage onto four placeholders. It is used only through
        // insertAndReturnId, so callers get back the id of the row written.
        this.__insertionAdapterOfCaspExchangeMessage = new EntityInsertionAdapter<CaspExchangeMessage>(__db) {
            @Override
            protected String createQuery() {
                // Placeholders run id, requestId, type, message. With OR REPLACE, a new message
                // that clashes with an existing row on a key replaces that row.
                return "INSERT OR REPLACE INTO `casp_exchange_msg` (`id`,`requestId`,`type`,`message`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CaspExchangeMessage value) {
                // A null id binds SQL NULL, which leaves the choice of value to the table
                // definition. insert(CaspExchangeMessage) then returns the row id SQLite reports
                // for the row it wrote.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                // requestId ties a message to an exchange. deleteOldExchangeMessages relies on it
                // to find the exchange and that exchange's receiveTime.
                if (value.requestId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.requestId);
                }
                // type is the integer that queryMessageByRequestIdAndType matches together with
                // requestId.
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.type);
                }
                if (value.message == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.message);
                }
            }
        };
        // Holds only the DELETE by requestId. delete(CaspExchange...) feeds it each entity in
        // turn.
        this.__deletionAdapterOfCaspExchange = new EntityDeletionOrUpdateAdapter<CaspExchange>(__db) {
            @Override
            protected String createQuery() {
                // The WHERE clause uses only the key column, so an entity with stale values in its
                // other fields still deletes the current row.
                return "DELETE FROM `casp_exchange` WHERE `requestId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CaspExchange value) {
                // A null requestId binds NULL, and requestId = NULL is never true in SQL, so such
                // an entity deletes nothing and raises no error.
                if (value.requestId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.requestId);
                }
            }
        };
        // Maps one CaspExchange onto 23 placeholders: 22 for the SET list and one for the WHERE
        // clause.
        this.__updateAdapterOfCaspExchange = new EntityDeletionOrUpdateAdapter<CaspExchange>(__db) {
            @Override
            protected String createQuery() {
                // requestId is in both the SET list and the WHERE clause. Both come from the same
                // field, so the key is written back unchanged: an entity with requestId r1
                // rewrites only the row already keyed r1 and cannot move it to another key. OR
                // ABORT makes a constraint failure throw and undo this statement.
                return "UPDATE OR ABORT `casp_exchange` SET `requestId` = ?,`exchangeId` = ?,`initiatingPartyId` = ?,`status` = ?,`channel` = ?,`channelSource` = ?,`direction` = ?,`parentRequestId` = ?,`relayTarget` = ?,`remoteAddress` = ?,`remoteAddressType` = ?,`serviceType` = ?,`packageName` = ?,`serviceId` = ?,`isAborted` = ?,`initiatingCreateTime` = ?,`receiveTime` = ?,`finishTime` = ?,`serviceContent` = ?,`reqExchangeMsgId` = ?,`respExchangeMsgId` = ?,`transactionReference` = ? WHERE `requestId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CaspExchange value) {
                // Placeholders 1 to 22 follow the SET list, which repeats the insert column order,
                // so these binds line up index for index with the insert adapter.
                if (value.requestId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.requestId);
                }
                if (value.exchangeId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.exchangeId);
                }
                if (value.initiatingPartyId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.initiatingPartyId);
                }
                if (value.status == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.status);
                }
                if (value.channel == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.channel);
                }
                if (value.channelSource == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.channelSource);
                }
                if (value.direction == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.direction);
                }
                if (value.parentRequestId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.parentRequestId);
                }
                if (value.relayTarget == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.relayTarget);
                }
                if (value.remoteAddress == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.remoteAddress);
                }
                if (value.remoteAddressType == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.remoteAddressType);
                }
                if (value.serviceType == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.serviceType);
                }
                // Every column is overwritten from the object. A packageName or serviceId set by
                // updatePkgById after the object was read is replaced by whatever the object still
                // holds.
                if (value.packageName == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.packageName);
                }
                if (value.serviceId == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.serviceId);
                }
                // Because isAborted is rewritten too, updating with an object read before
                // abortExchange ran writes its old 0 or null back and clears the abort flag.
                if (value.isAborted == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.isAborted);
                }
                if (value.initiatingCreateTime == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.initiatingCreateTime);
                }
                if (value.receiveTime == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.receiveTime);
                }
                if (value.finishTime == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.finishTime);
                }
                if (value.serviceContent == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.serviceContent);
                }
                // The message id links are overwritten like any other field, so an object whose
                // link fields are still null clears links already stored in the row.
                if (value.reqExchangeMsgId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.reqExchangeMsgId);
                }
                if (value.respExchangeMsgId == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.respExchangeMsgId);
                }
                if (value.transactionReference == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.transactionReference);
                }
                // Placeholder 23 feeds the WHERE clause. It must stay the last bind because it is
                // the last question mark in the SQL.
                if (value.requestId == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.requestId);
                }
            }
        };
        // Statement behind deleteOldExchanges. It has a single placeholder for the cutoff.
        this.__preparedStmtOfDeleteOldExchanges = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict: with a cutoff of 1000, a row received at 999 is
                // removed and a row received at 1000 is kept.
                final String _query = "DELETE FROM casp_exchange WHERE receiveTime < ?";
                return _query;
            }
        };
        // Statement behind updatePkgById, with three placeholders.
        this.__preparedStmtOfUpdatePkgById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run packageName, serviceId, exchangeId, in that order, which is
                // not the order of the Java method's parameters.
                final String _query = "update casp_exchange set packageName = ? , serviceId = ? WHERE exchangeId = ?";
                return _query;
            }
        };
        // Statement behind deleteOldExchangeMessages.
        this.__preparedStmtOfDeleteOldExchangeMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Messages are chosen through their exchange's receiveTime, since the message
                // table has no time of its own here. After deleteOldExchanges has removed those
                // exchanges, this subquery finds nothing, so this statement must run first for a
                // given cutoff.
                final String _query = "DELETE FROM casp_exchange_msg WHERE requestId IN (SELECT requestId FROM casp_exchange WHERE receiveTime < ?)";
                return _query;
            }
        };
        // Statement behind updateExchangeById, with four placeholders.
        this.__preparedStmtOfUpdateExchangeById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The three SET values come first and exchangeId last, so binds must follow that
                // order whatever the Java parameter order is.
                final String _query = "UPDATE casp_exchange SET packageName = ?,serviceId = ?,relayTarget=? WHERE exchangeId = ?";
                return _query;
            }
        };
        // Statement behind abortExchange.
        this.__preparedStmtOfAbortExchange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The value 1 is part of the SQL, so the only binding is the exchangeId. Rows
                // already flagged are matched and counted again.
                final String _query = "UPDATE casp_exchange SET isAborted = 1 WHERE exchangeId = ?";
                return _query;
            }
        };
    }

    // Inserts all given exchanges in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call. An
    // empty array opens and commits an empty transaction.
    @Override
    public void insert(final CaspExchange... exchanges) {
        // Room's check that throws if this blocking call is made while a suspending Room
        // transaction is active but not on this thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter loops over the array, rebinding its one shared statement for each entity
            // and executing it.
            __insertionAdapterOfCaspExchange.insert(exchanges);
            // Only reached when every insert succeeded. This marks the transaction for commit and
            // has to come after the last write in the try.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction always runs, commits only when marked, and otherwise rolls back.
            // Leaving the transaction open would hold the database for later calls.
            __db.endTransaction();
        }
    }

    // Writes one message and returns the row id SQLite reports for it. With REPLACE, a clashing
    // row is removed first and the new row still yields its own id.
    @Override
    public long insert(final CaspExchangeMessage msg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the message and executes the insert, taking the row id from
            // that insert.
            long _result = __insertionAdapterOfCaspExchangeMessage.insertAndReturnId(msg);
            __db.setTransactionSuccessful();
            // The id is held in a local and returned from inside the try, so the finally still
            // ends, and so commits, the transaction before the caller gets the value.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each given exchange by requestId in one transaction. An entity that matches no row
    // is passed over without error, and if any delete throws, the whole batch is rolled back.
    @Override
    public void delete(final CaspExchange... exchanges) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity and sums the rows affected. That sum
            // is dropped here because the method returns void.
            __deletionAdapterOfCaspExchange.handleMultiple(exchanges);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites each given exchange by requestId in one transaction. An entity with no matching row
    // changes nothing, and an abort on any one entity rolls back the updates already made in this
    // call.
    @Override
    public void update(final CaspExchange... exchanges) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is bound to all 23 placeholders in turn. The summed row count is not
            // returned to the caller.
            __updateAdapterOfCaspExchange.handleMultiple(exchanges);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes exchanges received before timestamp and returns how many rows were deleted, 0 when
    // none qualify. Messages are not removed by this call; deleteOldExchangeMessages has to be
    // called first with the same cutoff.
    @Override
    public int deleteOldExchanges(final long timestamp) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if another caller holds
        // it. It is released in the outer finally so the next call can reuse it even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldExchanges.acquire();
        int _argIndex = 1;
        // The cutoff is bound before the transaction opens. It is the statement's only
        // placeholder.
        _stmt.bindLong(_argIndex, timestamp);
        try {
            // The transaction is begun inside the outer try, so a failure to start it still
            // releases the statement.
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows the DELETE changed, which becomes
                // the method's result.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returns the statement to the helper. Skipping this would leave the cached statement
            // marked as in use, and every later call would have to compile a new one.
            __preparedStmtOfDeleteOldExchanges.release(_stmt);
        }
    }

    // Sets packageName and serviceId on every exchange with the given exchangeId and returns the
    // number of rows changed. Two rows sharing the id both change and the result is 2.
    @Override
    public int updatePkgById(final String exchangeId, final String pkgName, final String serviceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePkgById.acquire();
        int _argIndex = 1;
        // A null pkgName or serviceId is written as NULL, which clears that column rather than
        // leaving it as it was.
        if (pkgName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pkgName);
        }
        // The index is set directly to each placeholder number, so these blocks can be reordered
        // only together with the SQL.
        _argIndex = 2;
        if (serviceId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serviceId);
        }
        _argIndex = 3;
        // A null exchangeId binds NULL, and exchangeId = NULL matches no row, so the call returns
        // 0.
        if (exchangeId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, exchangeId);
        }
        try {
            __db.beginTransaction();
            try {
                // The update and its commit happen inside one transaction, and the changed-row
                // count is returned once it is marked successful.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdatePkgById.release(_stmt);
        }
    }

    // Deletes every message whose requestId belongs to an exchange received before timestamp and
    // returns how many messages went. Messages whose exchange row is missing or has a NULL
    // receiveTime are never matched.
    @Override
    public int deleteOldExchangeMessages(final long timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldExchangeMessages.acquire();
        int _argIndex = 1;
        // The same cutoff as deleteOldExchanges applies, but to the exchange's receiveTime as
        // reached through the subquery.
        _stmt.bindLong(_argIndex, timestamp);
        try {
            __db.beginTransaction();
            try {
                // With cutoff 1000 and exchange r1 received at 500 holding two messages, both
                // messages go and the result is 2; r1 itself stays until deleteOldExchanges runs.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteOldExchangeMessages.release(_stmt);
        }
    }

    // Writes packageName, serviceId and relayTarget on all rows with the given exchangeId, and
    // returns the changed-row count. sn is the value stored in relayTarget.
    @Override
    public int updateExchangeById(final String exchangeIdentification, final String pkgName, final String serviceId,
                                  final String sn) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExchangeById.acquire();
        int _argIndex = 1;
        // Each of the three SET values is written as NULL when its argument is null, which clears
        // the column.
        if (pkgName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pkgName);
        }
        _argIndex = 2;
        if (serviceId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serviceId);
        }
        _argIndex = 3;
        // sn goes to placeholder 3, which the SQL assigns to relayTarget.
        if (sn == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sn);
        }
        // exchangeIdentification binds last because its question mark is in the WHERE clause after
        // the three SET values. A null binds NULL and changes no rows.
        _argIndex = 4;
        if (exchangeIdentification == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, exchangeIdentification);
        }
        try {
            __db.beginTransaction();
            try {
                // Returns how many rows took the new values, or 0 when no exchange has that
                // exchangeId.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateExchangeById.release(_stmt);
        }
    }

    // Flags every row with that exchangeId as aborted by setting isAborted to 1, rows already
    // flagged included, and returns how many matched. Rows stay in the table and drop out of
    // queryAllUnabortedExchangeByServiceContent.
    @Override
    public int abortExchange(final String exchangeIdentification) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAbortExchange.acquire();
        int _argIndex = 1;
        // A null argument binds NULL and flags nothing, giving 0.
        if (exchangeIdentification == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, exchangeIdentification);
        }
        try {
            __db.beginTransaction();
            try {
                // An id shared by three exchange rows returns 3 on each call, even when all three
                // were already aborted.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfAbortExchange.release(_stmt);
        }
    }

    // Reads every exchange row into a new list with no filter and no ORDER BY, so the order is
    // whatever SQLite yields. An empty table gives an empty list, not null.
    @Override
    public List<CaspExchange> queryExchanges() {
        final String _sql = "SELECT * FROM casp_exchange";
        // Takes a pooled query object sized for zero arguments. It goes back to the pool in
        // finally after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // DBUtil.query runs the statement with no copy of the results and no cancellation signal.
        // The cursor it returns is live and must be closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws if
            // the result lacks a column, so the table and the entity fields must agree by name,
            // not by position.
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            // The list is sized to the row count up front, so it does not grow while rows are
            // added.
            final List<CaspExchange> _result = new ArrayList<CaspExchange>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row and the
            // body never runs for an empty result.
            while(_cursor.moveToNext()) {
                final CaspExchange _item;
                _item = new CaspExchange();
                // Each column is checked with isNull before it is read, because getInt or getLong
                // on NULL returns 0 and the field would show a value that was never stored.
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _item.requestId = null;
                } else {
                    _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _item.exchangeId = null;
                } else {
                    _item.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _item.initiatingPartyId = null;
                } else {
                    _item.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    // status is read with getInt and boxed into the Integer field, the reverse of
                    // the bindLong used when writing.
                    _item.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _item.channel = null;
                } else {
                    _item.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _item.channelSource = null;
                } else {
                    _item.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _item.direction = null;
                } else {
                    _item.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _item.parentRequestId = null;
                } else {
                    _item.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _item.relayTarget = null;
                } else {
                    _item.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _item.remoteAddress = null;
                } else {
                    _item.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _item.remoteAddressType = null;
                } else {
                    _item.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _item.serviceType = null;
                } else {
                    _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _item.serviceId = null;
                } else {
                    _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _item.isAborted = null;
                } else {
                    _item.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _item.initiatingCreateTime = null;
                } else {
                    // The three time columns are read with getLong, so values outside the int
                    // range come back intact.
                    _item.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _item.receiveTime = null;
                } else {
                    _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _item.finishTime = null;
                } else {
                    _item.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _item.serviceContent = null;
                } else {
                    _item.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _item.reqExchangeMsgId = null;
                } else {
                    // The message id links are read with getInt, matching the Integer fields they
                    // fill.
                    _item.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _item.respExchangeMsgId = null;
                } else {
                    _item.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _item.transactionReference = null;
                } else {
                    _item.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
                // Each row gets its own new object, so callers may change list items without
                // affecting one another.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws partway
            // through a row.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the exchange with that requestId, or null when there is none. A null argument binds
    // NULL, which matches no row, so it also returns null.
    @Override
    public CaspExchange queryExchangeByRequestId(final String requestId) {
        final String _sql = "SELECT * FROM casp_exchange WHERE requestId = ?";
        // Pooled query sized for one argument. It is bound before the query runs and released in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (requestId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestId);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs on the calling thread and blocks it until the cursor is ready.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // Only the first row is mapped. Any further rows with the same requestId are ignored
            // and freed with the cursor.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                // No row means the method returns null, not an empty object, so callers need a
                // null check.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a LiveData holding the exchange with that requestId, or null while none exists. The
    // lookup runs on Room's executor while the LiveData is active and runs again each time the
    // invalidation tracker sees casp_exchange change.
    @Override
    public LiveData<CaspExchange> queryExchangeByRequestIdLiveData(final String requestId) {
        final String _sql = "SELECT * FROM casp_exchange WHERE requestId = ?";
        // The query is bound once, here, and reused on every rerun, so it is released only in
        // finalize below and not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (requestId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestId);
        }
        // false means the callable does not run inside a transaction. Only casp_exchange is
        // listed, so a change limited to casp_exchange_msg does not trigger a rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"casp_exchange"}, false, new Callable<CaspExchange>() {
            @Override
            public CaspExchange call() throws Exception {
                // Each run opens a new cursor on the same bound query, and the cursor is freed at
                // the end of that run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                    final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
                    final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                    final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                    final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
                    final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
                    final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
                    final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
                    final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
                    final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
                    final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
                    final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
                    final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
                    final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
                    final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
                    final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
                    final CaspExchange _result;
                    // As in the blocking lookup, only the first row is mapped, and no row gives a
                    // null value to observers.
                    if (_cursor.moveToFirst()) {
                        _result = new CaspExchange();
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _result.requestId = null;
                        } else {
                            _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                            _result.exchangeId = null;
                        } else {
                            _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                        }
                        if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                            _result.initiatingPartyId = null;
                        } else {
                            _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                        }
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _result.status = null;
                        } else {
                            _result.status = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        if (_cursor.isNull(_cursorIndexOfChannel)) {
                            _result.channel = null;
                        } else {
                            _result.channel = _cursor.getString(_cursorIndexOfChannel);
                        }
                        if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                            _result.channelSource = null;
                        } else {
                            _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                        }
                        if (_cursor.isNull(_cursorIndexOfDirection)) {
                            _result.direction = null;
                        } else {
                            _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                        }
                        if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                            _result.parentRequestId = null;
                        } else {
                            _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                        }
                        if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                            _result.relayTarget = null;
                        } else {
                            _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                            _result.remoteAddress = null;
                        } else {
                            _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                        }
                        if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                            _result.remoteAddressType = null;
                        } else {
                            _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                        }
                        if (_cursor.isNull(_cursorIndexOfServiceType)) {
                            _result.serviceType = null;
                        } else {
                            _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                        }
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _result.packageName = null;
                        } else {
                            _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                            _result.serviceId = null;
                        } else {
                            _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                            _result.isAborted = null;
                        } else {
                            _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                        }
                        if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                            _result.initiatingCreateTime = null;
                        } else {
                            _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                            _result.receiveTime = null;
                        } else {
                            _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                            _result.finishTime = null;
                        } else {
                            _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                        }
                        if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                            _result.serviceContent = null;
                        } else {
                            _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                            _result.reqExchangeMsgId = null;
                        } else {
                            _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                        }
                        if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                            _result.respExchangeMsgId = null;
                        } else {
                            _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                        }
                        if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                            _result.transactionReference = null;
                        } else {
                            _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                        }
                    } else {
                        _result = null;
                    }
                    // Room posts the returned object, or null, to observers as the new value.
                    return _result;
                } finally {
                    // Only the cursor is closed. Releasing the query here would return it to the
                    // pool while later reruns still use it.
                    _cursor.close();
                }
            }

            // Releases the query once the callable is garbage collected, which happens only after
            // the LiveData holding it is no longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns one message with both the given requestId and the given type, or null. There is no
    // ORDER BY, so if several messages share both values, which one comes back is not fixed by the
    // query.
    @Override
    public CaspExchangeMessage queryMessageByRequestIdAndType(final String requestId, final int messageType) {
        final String _sql = "SELECT * FROM casp_exchange_msg WHERE requestId = ? AND type = ?";
        // Sized for two arguments: the text requestId and the integer type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (requestId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestId);
        }
        _argIndex = 2;
        // messageType is a primitive int, so it is always bound as a number and never as NULL.
        _statement.bindLong(_argIndex, messageType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only four columns exist for messages, looked up by name the same way as for
            // exchanges.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final CaspExchangeMessage _result;
            // A single row at most is mapped; no match gives null.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchangeMessage();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    // id is read with getInt, so the object holds an int, although
                    // insert(CaspExchangeMessage) reports the row id as a long.
                    _result.id = _cursor.getInt(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _result.type = null;
                } else {
                    _result.type = _cursor.getInt(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _result.message = null;
                } else {
                    _result.message = _cursor.getString(_cursorIndexOfMessage);
                }
            } else {
                // null, not an empty message, when no row has both values.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a message by its id column and returns null when no row has it. A null id also
    // gives null, since id = NULL never matches.
    @Override
    public CaspExchangeMessage queryMessageById(final Integer id) {
        final String _sql = "SELECT * FROM casp_exchange_msg WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // id is a boxed Integer, so it can be null here, unlike messageType in the previous
        // lookup.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The Integer is unboxed and bound as a long.
            _statement.bindLong(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final CaspExchangeMessage _result;
            // Only the first row is mapped, so if the id column is not unique any later rows are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchangeMessage();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getInt(_cursorIndexOfId);
                }
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _result.type = null;
                } else {
                    _result.type = _cursor.getInt(_cursorIndexOfType);
                }
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _result.message = null;
                } else {
                    _result.message = _cursor.getString(_cursorIndexOfMessage);
                }
            } else {
                _result = null;
            }
            // The mapped message, or null when the cursor was empty.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every exchange whose exchangeId, initiatingPartyId and initiatingCreateTime all
    // equal the arguments, as a list that is empty, not null, when none match. The time must match
    // exactly: 1000 does not find a row stored with 1001.
    @Override
    public List<CaspExchange> queryExchangeByHeaderInfo(final String exchangeId,
                                                        final String initiatingPartyId, final long initiatingCreateTime) {
        // All three conditions are joined with AND, so a NULL in any of those columns of a row
        // keeps it out.
        final String _sql = "SELECT * FROM casp_exchange WHERE exchangeId = ? AND initiatingPartyId = ? AND initiatingCreateTime = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (exchangeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exchangeId);
        }
        _argIndex = 2;
        if (initiatingPartyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, initiatingPartyId);
        }
        _argIndex = 3;
        // initiatingCreateTime is a primitive long and always bound as a number, so rows whose
        // column is NULL can never match.
        _statement.bindLong(_argIndex, initiatingCreateTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            // The list starts sized to the number of matches, which can be more than one if
            // several rows share all three values.
            final List<CaspExchange> _result = new ArrayList<CaspExchange>(_cursor.getCount());
            // Rows are mapped in the order the cursor yields them; the SQL sets no order.
            while(_cursor.moveToNext()) {
                final CaspExchange _item;
                _item = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _item.requestId = null;
                } else {
                    _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _item.exchangeId = null;
                } else {
                    _item.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _item.initiatingPartyId = null;
                } else {
                    _item.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _item.channel = null;
                } else {
                    _item.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _item.channelSource = null;
                } else {
                    _item.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _item.direction = null;
                } else {
                    _item.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _item.parentRequestId = null;
                } else {
                    _item.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _item.relayTarget = null;
                } else {
                    _item.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _item.remoteAddress = null;
                } else {
                    _item.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _item.remoteAddressType = null;
                } else {
                    _item.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _item.serviceType = null;
                } else {
                    _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _item.serviceId = null;
                } else {
                    _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _item.isAborted = null;
                } else {
                    _item.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _item.initiatingCreateTime = null;
                } else {
                    _item.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _item.receiveTime = null;
                } else {
                    _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _item.finishTime = null;
                } else {
                    _item.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _item.serviceContent = null;
                } else {
                    _item.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _item.reqExchangeMsgId = null;
                } else {
                    _item.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _item.respExchangeMsgId = null;
                } else {
                    _item.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _item.transactionReference = null;
                } else {
                    _item.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
                _result.add(_item);
            }
            // The returned list belongs to the caller; nothing here keeps a reference to it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds the newest exchange with the given exchangeId and initiatingPartyId whose direction is
    // 0, newest meaning the largest initiatingCreateTime, and returns null when none qualifies.
    // Rows at times 100 and 200 with direction 0 give the 200 row, and a row at 300 with direction
    // 1 is skipped.
    @Override
    public CaspExchange queryExchangeForMessageStatus(final String exchangeId,
                                                      final String initiatingPartyId) {
        // In SQLite, DESC places NULL times last, so a row without initiatingCreateTime is picked
        // only when no matching row has one. LIMIT 1 leaves at most one row, which the moveToFirst
        // below reads.
        final String _sql = "SELECT * FROM casp_exchange WHERE exchangeId = ? AND initiatingPartyId = ? AND direction = 0 ORDER BY initiatingCreateTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (exchangeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exchangeId);
        }
        _argIndex = 2;
        // A null initiatingPartyId binds NULL, which matches nothing, so the method returns null
        // without looking at exchangeId.
        if (initiatingPartyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, initiatingPartyId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // moveToFirst lands on the single row LIMIT 1 leaves, or fails on an empty result,
            // which yields null.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                // No row with direction 0 for this pair, so the caller gets null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns all exchanges sharing one exchangeId, in no set order, or an empty list. One
    // exchangeId can appear on several rows, which is why the updates by exchangeId can change
    // more than one row.
    @Override
    public List<CaspExchange> queryExchangeByExchangeId(final String exchangeId) {
        // Only exchangeId is compared, so rows from different initiating parties are all included.
        final String _sql = "SELECT * FROM casp_exchange WHERE exchangeId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (exchangeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exchangeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            // The list is sized to the number of rows that share this exchangeId.
            final List<CaspExchange> _result = new ArrayList<CaspExchange>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CaspExchange _item;
                _item = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _item.requestId = null;
                } else {
                    _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _item.exchangeId = null;
                } else {
                    _item.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _item.initiatingPartyId = null;
                } else {
                    _item.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _item.channel = null;
                } else {
                    _item.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _item.channelSource = null;
                } else {
                    _item.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _item.direction = null;
                } else {
                    _item.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _item.parentRequestId = null;
                } else {
                    _item.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _item.relayTarget = null;
                } else {
                    _item.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _item.remoteAddress = null;
                } else {
                    _item.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _item.remoteAddressType = null;
                } else {
                    _item.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _item.serviceType = null;
                } else {
                    _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _item.serviceId = null;
                } else {
                    _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _item.isAborted = null;
                } else {
                    _item.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _item.initiatingCreateTime = null;
                } else {
                    _item.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _item.receiveTime = null;
                } else {
                    _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _item.finishTime = null;
                } else {
                    _item.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _item.serviceContent = null;
                } else {
                    _item.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _item.reqExchangeMsgId = null;
                } else {
                    _item.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _item.respExchangeMsgId = null;
                } else {
                    _item.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _item.transactionReference = null;
                } else {
                    _item.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
                // Every matching row becomes its own element; nothing is merged or deduplicated.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the newest row for an exchangeId by initiatingCreateTime, with no filter on
    // direction or initiatingPartyId, unlike queryExchangeForMessageStatus, or null when the id is
    // absent.
    @Override
    public CaspExchange queryLatestExchangeByExchangeId(final String exchangeId) {
        // LIMIT 1 after the descending sort keeps only the row with the largest
        // initiatingCreateTime. Rows tied on that time leave the choice to SQLite.
        final String _sql = "SELECT * FROM casp_exchange WHERE exchangeId = ? ORDER BY initiatingCreateTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (exchangeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exchangeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // The one remaining row, if any, is mapped in full.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the newest row with that transactionReference ranked by initiatingCreateTime, or
    // null. queryExchageByTransactionReference ranks by receiveTime instead, so the two can
    // differ: a row created at 200 and received at 100 wins here, but there it loses to one
    // created at 150 and received at 300.
    @Override
    public CaspExchange queryLatestExchangeByTransactionReference(final String transactionReference) {
        // Exact text match on transactionReference. A null argument binds NULL and returns null.
        final String _sql = "SELECT * FROM casp_exchange WHERE transactionReference = ? ORDER BY initiatingCreateTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (transactionReference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, transactionReference);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // Only the single row LIMIT 1 leaves is read.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the most recently received exchange with that serviceContent, or null. The SQL has
    // no LIMIT, so the cursor may hold every matching row, but only the first one, the one with
    // the largest receiveTime, is mapped.
    @Override
    public CaspExchange queryLastExchangeByServiceContent(final String serviceContent) {
        // DESC sorts NULL receiveTime last in SQLite, so rows without a receive time are returned
        // only when no matching row has one.
        final String _sql = "SELECT * FROM casp_exchange WHERE serviceContent = ? ORDER BY receiveTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serviceContent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serviceContent);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // moveToFirst picks the top row of the sorted result and ignores the rest.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                // No exchange carries this serviceContent, so null is returned.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns only the exchangeId of the most recently received exchange with that
    // transactionReference. A null result means either no matching row or a matching row whose
    // exchangeId is NULL, and the caller cannot tell these apart.
    @Override
    public String queryExchageIdByTransactionReference(final String transactionReference) {
        // Ranking is by receiveTime, the same as queryExchageByTransactionReference, so both pick
        // the same row when receive times differ.
        final String _sql = "SELECT exchangeId FROM casp_exchange WHERE transactionReference = ? ORDER BY receiveTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (transactionReference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, transactionReference);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // No column indexes are looked up, because the result has exactly one column.
            if (_cursor.moveToFirst()) {
                // Column 0 is exchangeId, the only column selected, and it is checked for NULL
                // before getString.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                // An empty result also gives null, the same value as a stored NULL exchangeId.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Picks the same row as queryExchageIdByTransactionReference, the largest receiveTime first,
    // but returns the whole exchange, or null when no row has the reference.
    @Override
    public CaspExchange queryExchageByTransactionReference(final String transactionReference) {
        // SELECT * is used here, so every column is mapped by name below, unlike the one-column
        // variant.
        final String _sql = "SELECT * FROM casp_exchange WHERE transactionReference = ? ORDER BY receiveTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (transactionReference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, transactionReference);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // At most one row remains after LIMIT 1, and it is mapped in full.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists exchanges with that serviceContent and isAborted equal to 0, newest receiveTime first,
    // or an empty list. Rows with isAborted NULL fail isAborted = 0 and are left out along with
    // rows flagged by abortExchange, so rows with 0, 1 and NULL give a one-element list.
    @Override
    public List<CaspExchange> queryAllUnabortedExchangeByServiceContent(final String serviceContent) {
        // The order is by receiveTime descending, so the first element is the most recently
        // received unaborted exchange, and rows with NULL receiveTime come last.
        final String _sql = "SELECT * FROM casp_exchange WHERE serviceContent = ? AND isAborted = 0 ORDER BY receiveTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serviceContent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serviceContent);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            // The list is sized to the count of unaborted matches.
            final List<CaspExchange> _result = new ArrayList<CaspExchange>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CaspExchange _item;
                _item = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _item.requestId = null;
                } else {
                    _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _item.exchangeId = null;
                } else {
                    _item.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _item.initiatingPartyId = null;
                } else {
                    _item.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.status = null;
                } else {
                    _item.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _item.channel = null;
                } else {
                    _item.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _item.channelSource = null;
                } else {
                    _item.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _item.direction = null;
                } else {
                    _item.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _item.parentRequestId = null;
                } else {
                    _item.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _item.relayTarget = null;
                } else {
                    _item.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _item.remoteAddress = null;
                } else {
                    _item.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _item.remoteAddressType = null;
                } else {
                    _item.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _item.serviceType = null;
                } else {
                    _item.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _item.serviceId = null;
                } else {
                    _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                // Every row here passed isAborted = 0, so the mapped isAborted is 0 on each
                // element.
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _item.isAborted = null;
                } else {
                    _item.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _item.initiatingCreateTime = null;
                } else {
                    _item.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _item.receiveTime = null;
                } else {
                    _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _item.finishTime = null;
                } else {
                    _item.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _item.serviceContent = null;
                } else {
                    _item.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _item.reqExchangeMsgId = null;
                } else {
                    _item.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _item.respExchangeMsgId = null;
                } else {
                    _item.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _item.transactionReference = null;
                } else {
                    _item.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
                _result.add(_item);
            }
            // Elements keep the cursor's order, newest receiveTime first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the latest exchange for an exchangeId and initiating party by receiveTime, in any
    // direction, or null. queryExchangeForMessageStatus also requires direction 0 and ranks by
    // initiatingCreateTime, so the two may return different rows for the same pair.
    @Override
    public CaspExchange queryExchangeByMessageStatusRequest(final String exchangeId,
                                                            final String initialPartyId) {
        // LIMIT 1 after the descending receiveTime sort keeps one row. Rows without a receiveTime
        // are chosen only if no matching row has one.
        final String _sql = "SELECT * FROM casp_exchange WHERE exchangeId = ? AND initiatingPartyId = ? ORDER BY receiveTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (exchangeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exchangeId);
        }
        _argIndex = 2;
        // A null initialPartyId binds NULL and makes the result null, whatever exchangeId is.
        if (initialPartyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, initialPartyId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
            final int _cursorIndexOfInitiatingPartyId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingPartyId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfParentRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRequestId");
            final int _cursorIndexOfRelayTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTarget");
            final int _cursorIndexOfRemoteAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddress");
            final int _cursorIndexOfRemoteAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteAddressType");
            final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAborted");
            final int _cursorIndexOfInitiatingCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatingCreateTime");
            final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
            final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finishTime");
            final int _cursorIndexOfServiceContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceContent");
            final int _cursorIndexOfReqExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqExchangeMsgId");
            final int _cursorIndexOfRespExchangeMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "respExchangeMsgId");
            final int _cursorIndexOfTransactionReference = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReference");
            final CaspExchange _result;
            // The single remaining row, if any, is mapped in full; otherwise the method returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new CaspExchange();
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _result.requestId = null;
                } else {
                    _result.requestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfExchangeId)) {
                    _result.exchangeId = null;
                } else {
                    _result.exchangeId = _cursor.getString(_cursorIndexOfExchangeId);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingPartyId)) {
                    _result.initiatingPartyId = null;
                } else {
                    _result.initiatingPartyId = _cursor.getString(_cursorIndexOfInitiatingPartyId);
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.status = null;
                } else {
                    _result.status = _cursor.getInt(_cursorIndexOfStatus);
                }
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _result.channel = null;
                } else {
                    _result.channel = _cursor.getString(_cursorIndexOfChannel);
                }
                if (_cursor.isNull(_cursorIndexOfChannelSource)) {
                    _result.channelSource = null;
                } else {
                    _result.channelSource = _cursor.getString(_cursorIndexOfChannelSource);
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.direction = null;
                } else {
                    _result.direction = _cursor.getInt(_cursorIndexOfDirection);
                }
                if (_cursor.isNull(_cursorIndexOfParentRequestId)) {
                    _result.parentRequestId = null;
                } else {
                    _result.parentRequestId = _cursor.getString(_cursorIndexOfParentRequestId);
                }
                if (_cursor.isNull(_cursorIndexOfRelayTarget)) {
                    _result.relayTarget = null;
                } else {
                    _result.relayTarget = _cursor.getString(_cursorIndexOfRelayTarget);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddress)) {
                    _result.remoteAddress = null;
                } else {
                    _result.remoteAddress = _cursor.getString(_cursorIndexOfRemoteAddress);
                }
                if (_cursor.isNull(_cursorIndexOfRemoteAddressType)) {
                    _result.remoteAddressType = null;
                } else {
                    _result.remoteAddressType = _cursor.getString(_cursorIndexOfRemoteAddressType);
                }
                if (_cursor.isNull(_cursorIndexOfServiceType)) {
                    _result.serviceType = null;
                } else {
                    _result.serviceType = _cursor.getString(_cursorIndexOfServiceType);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfServiceId)) {
                    _result.serviceId = null;
                } else {
                    _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
                }
                if (_cursor.isNull(_cursorIndexOfIsAborted)) {
                    _result.isAborted = null;
                } else {
                    _result.isAborted = _cursor.getInt(_cursorIndexOfIsAborted);
                }
                if (_cursor.isNull(_cursorIndexOfInitiatingCreateTime)) {
                    _result.initiatingCreateTime = null;
                } else {
                    _result.initiatingCreateTime = _cursor.getLong(_cursorIndexOfInitiatingCreateTime);
                }
                if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
                    _result.receiveTime = null;
                } else {
                    _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
                }
                if (_cursor.isNull(_cursorIndexOfFinishTime)) {
                    _result.finishTime = null;
                } else {
                    _result.finishTime = _cursor.getLong(_cursorIndexOfFinishTime);
                }
                if (_cursor.isNull(_cursorIndexOfServiceContent)) {
                    _result.serviceContent = null;
                } else {
                    _result.serviceContent = _cursor.getString(_cursorIndexOfServiceContent);
                }
                if (_cursor.isNull(_cursorIndexOfReqExchangeMsgId)) {
                    _result.reqExchangeMsgId = null;
                } else {
                    _result.reqExchangeMsgId = _cursor.getInt(_cursorIndexOfReqExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfRespExchangeMsgId)) {
                    _result.respExchangeMsgId = null;
                } else {
                    _result.respExchangeMsgId = _cursor.getInt(_cursorIndexOfRespExchangeMsgId);
                }
                if (_cursor.isNull(_cursorIndexOfTransactionReference)) {
                    _result.transactionReference = null;
                } else {
                    _result.transactionReference = _cursor.getString(_cursorIndexOfTransactionReference);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports the type converter classes this DAO depends on. The list is empty because every
    // column maps straight to a String, Integer or Long field with no conversion.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
