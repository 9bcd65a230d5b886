/*
 * Maps rows of the Plants table to PlantEntity objects and back, implementing PlantDao on top of a
 * RoomDatabase. Writes go through adapters and shared statements built once in the constructor.
 * Each write opens a transaction, runs, marks success and ends the transaction in a finally block,
 * so a thrown exception rolls the work back. Suspending methods hand their work to
 * CoroutinesRoom.execute and finish through the Continuation, while deleteAll and getAll block the
 * calling thread. Reads look up columns by name and rebuild each PlantEntity field by field,
 * passing the two list fields through one PlantDataConverter on both the write and read sides.
 */
package com.fenrotor.app.data.local.db.plant;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The unchecked-warning suppression covers the whole class. All fields are final and set in the
 * constructor, so one instance can serve many calls and threads; the per-call state lives in
 * acquired statements and cursors, not in fields.
 */
@SuppressWarnings("unchecked")
public final class PlantDao_Impl implements PlantDao {
  /**
   * Every operation goes through this database: transactions, cursor queries, coroutine dispatch
   * and the invalidation tracker that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one entity at a time. It is shared by all
   * three insert overloads, so its column order is the single place where write-side positions are
   * defined.
   */
  private final EntityInsertionAdapter<PlantEntity> __insertionAdapterOfPlantEntity;

  /**
   * One converter instance is shared by the insert and update binders and by all three row
   * readers. The imageUrls and synonym lists therefore round-trip through the same
   * fromListToString and toData pair.
   */
  private final PlantDataConverter __plantDataConverter = new PlantDataConverter();

  /**
   * The delete adapter keys only on the entity's id column; whatever other values the passed
   * entity holds play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<PlantEntity> __deletionAdapterOfPlantEntity;

  /**
   * The update adapter rewrites every column of the row whose id matches the entity. Its bind
   * order must follow the SET list exactly, plus the trailing WHERE placeholder.
   */
  private final EntityDeletionOrUpdateAdapter<PlantEntity> __updateAdapterOfPlantEntity;

  /**
   * Reusable compiled statement for deleting by a raw id, so deleteById needs no entity object.
   * Each use must be paired with acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable compiled statement that empties the table. It takes no arguments, so acquire and
   * release are the only bookkeeping around it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The constructor only creates the adapter and statement objects; the SQL text is returned from
   * createQuery and compiled when a statement is first acquired, so building this object does no
   * database work.
   */
  public PlantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlantEntity = new EntityInsertionAdapter<PlantEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a key or unique constraint is deleted and
        // the new one is inserted in its place. The 33 column names here must stay in the same
        // order as the bind indexes 1 to 33 below; adding a column means changing both the list
        // and the placeholder count.
        return "INSERT OR REPLACE INTO `Plants` (`id`,`name`,`family`,`overview`,`toxicHuman`,`toxicPets`,`waterInfo`,`sunlightInfo`,`lightInfo`,`fertilizerInfo`,`propagationInfo`,`humidityInfo`,`soilInfo`,`pruningInfo`,`pottingInfo`,`pestsInfo`,`toxicityInfo`,`tempInfo`,`lighting`,`humidity`,`matureSize`,`height`,`soilType`,`soilPh`,`hardinessZones`,`careDifficulty`,`location`,`flowering`,`edible`,`medicinal`,`category`,`imageUrls`,`synonym`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PlantEntity value) {
        // Index 1 is the id column. Because of OR REPLACE, inserting an entity whose id already
        // exists replaces that stored row instead of failing.
        stmt.bindLong(1, value.getId());
        // Each nullable String is checked before binding: bindString does not accept null, so a
        // null field is written as SQL NULL instead. The same pattern repeats for every String
        // column through index 31.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFamily() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFamily());
        }
        if (value.getOverview() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOverview());
        }
        // The two toxicity values are primitive ints, never null, and are widened to long for
        // binding. The readers get them back with getInt.
        stmt.bindLong(5, value.getToxicHuman());
        stmt.bindLong(6, value.getToxicPets());
        if (value.getWaterInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWaterInfo());
        }
        if (value.getSunlightInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSunlightInfo());
        }
        if (value.getLightInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLightInfo());
        }
        if (value.getFertilizerInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFertilizerInfo());
        }
        if (value.getPropagationInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPropagationInfo());
        }
        if (value.getHumidityInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHumidityInfo());
        }
        if (value.getSoilInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSoilInfo());
        }
        if (value.getPruningInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPruningInfo());
        }
        if (value.getPottingInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPottingInfo());
        }
        if (value.getPestsInfo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPestsInfo());
        }
        if (value.getToxicityInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getToxicityInfo());
        }
        if (value.getTempInfo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTempInfo());
        }
        if (value.getLighting() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLighting());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHumidity());
        }
        if (value.getMatureSize() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMatureSize());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHeight());
        }
        if (value.getSoilType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSoilType());
        }
        if (value.getSoilPh() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSoilPh());
        }
        if (value.getHardinessZones() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHardinessZones());
        }
        if (value.getCareDifficulty() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCareDifficulty());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocation());
        }
        // Indexes 28 to 30 are further primitive int columns bound as long with no null branch,
        // like the toxicity pair.
        stmt.bindLong(28, value.getFlowering());
        stmt.bindLong(29, value.getEdible());
        stmt.bindLong(30, value.getMedicinal());
        if (value.getCategory() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCategory());
        }
        // The image URL list is not a SQLite type, so the converter turns it into one string for
        // column 32. If the converter yields null, NULL is stored, and on reading that NULL is
        // handed back to toData.
        final String _tmp = __plantDataConverter.fromListToString(value.getImageUrls());
        if (_tmp == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp);
        }
        // The synonym list uses the same converter as imageUrls and lands in column 33, the last
        // placeholder of the insert.
        final String _tmp_1 = __plantDataConverter.fromListToString(value.getSynonym());
        if (_tmp_1 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_1);
        }
      }
    };
    // Deletes by primary key alone. For example, an entity with id 12 removes row 12 even if its
    // name or other fields differ from what is stored.
    this.__deletionAdapterOfPlantEntity = new EntityDeletionOrUpdateAdapter<PlantEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Plants` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PlantEntity value) {
        // The single placeholder takes the entity id; the rest of the object is never read here.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter reuses the insert's binding order for indexes 1 to 33 and adds index 34
    // for the WHERE clause.
    this.__updateAdapterOfPlantEntity = new EntityDeletionOrUpdateAdapter<PlantEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation, undoing that statement's
        // changes and raising an exception. There are 34 placeholders: 33 in SET and one in WHERE.
        return "UPDATE OR ABORT `Plants` SET `id` = ?,`name` = ?,`family` = ?,`overview` = ?,`toxicHuman` = ?,`toxicPets` = ?,`waterInfo` = ?,`sunlightInfo` = ?,`lightInfo` = ?,`fertilizerInfo` = ?,`propagationInfo` = ?,`humidityInfo` = ?,`soilInfo` = ?,`pruningInfo` = ?,`pottingInfo` = ?,`pestsInfo` = ?,`toxicityInfo` = ?,`tempInfo` = ?,`lighting` = ?,`humidity` = ?,`matureSize` = ?,`height` = ?,`soilType` = ?,`soilPh` = ?,`hardinessZones` = ?,`careDifficulty` = ?,`location` = ?,`flowering` = ?,`edible` = ?,`medicinal` = ?,`category` = ?,`imageUrls` = ?,`synonym` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PlantEntity value) {
        // The SET list starts with id, so the row's id is written too. Since index 34 binds the
        // same value, this rewrites the id with itself.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFamily() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFamily());
        }
        if (value.getOverview() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOverview());
        }
        stmt.bindLong(5, value.getToxicHuman());
        stmt.bindLong(6, value.getToxicPets());
        if (value.getWaterInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWaterInfo());
        }
        if (value.getSunlightInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSunlightInfo());
        }
        if (value.getLightInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLightInfo());
        }
        if (value.getFertilizerInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFertilizerInfo());
        }
        if (value.getPropagationInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPropagationInfo());
        }
        if (value.getHumidityInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHumidityInfo());
        }
        if (value.getSoilInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSoilInfo());
        }
        if (value.getPruningInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPruningInfo());
        }
        if (value.getPottingInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPottingInfo());
        }
        if (value.getPestsInfo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPestsInfo());
        }
        if (value.getToxicityInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getToxicityInfo());
        }
        if (value.getTempInfo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTempInfo());
        }
        if (value.getLighting() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLighting());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHumidity());
        }
        if (value.getMatureSize() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMatureSize());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHeight());
        }
        if (value.getSoilType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSoilType());
        }
        if (value.getSoilPh() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSoilPh());
        }
        if (value.getHardinessZones() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHardinessZones());
        }
        if (value.getCareDifficulty() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCareDifficulty());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocation());
        }
        stmt.bindLong(28, value.getFlowering());
        stmt.bindLong(29, value.getEdible());
        stmt.bindLong(30, value.getMedicinal());
        if (value.getCategory() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCategory());
        }
        // Same list serialization as the insert binder, so updated rows store imageUrls and
        // synonym in the form the readers expect.
        final String _tmp = __plantDataConverter.fromListToString(value.getImageUrls());
        if (_tmp == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp);
        }
        final String _tmp_1 = __plantDataConverter.fromListToString(value.getSynonym());
        if (_tmp_1 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_1);
        }
        // The WHERE id takes the entity's own id. Example: updating an entity with id 7 runs SET
        // id = 7, ... WHERE id = 7. If no row 7 exists, nothing changes and no error is raised, so
        // an update cannot create a row.
        stmt.bindLong(34, value.getId());
      }
    };
    // Used by deleteById. The statement is held by the SharedSQLiteStatement and handed out
    // through acquire, so the caller must release it when done.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Plants WHERE id = ?";
        return _query;
      }
    };
    // Used by deleteAll. The absence of a WHERE clause clears every row of the table in one
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Plants";
        return _query;
      }
    };
  }

  /**
   * Runs one insert on Room's coroutine path; the true flag marks it as a write transaction. The
   * result is the row ID reported for the inserted row.
   */
  @Override
  public Object insert(final PlantEntity obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The order is begin, work, setTransactionSuccessful, then endTransaction in finally. If
        // the insert throws, success is never marked and endTransaction rolls the insert back
        // before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // insertAndReturnId acquires the shared insert statement, binds the entity through the
          // adapter's bind, executes it and returns the row ID.
          final Long _result = __insertionAdapterOfPlantEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list inside one transaction, so either every element is stored or, if any
   * insert throws, none are.
   */
  @Override
  public Object insert(final List<? extends PlantEntity> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned IDs follow the input order: element i of the result belongs to element i
          // of the list. An empty list gives an empty result.
          final List<Long> _result = __insertionAdapterOfPlantEntity.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Array overload with the same all-or-nothing transaction and the same order of returned IDs.
   */
  @Override
  public Object insert(final PlantEntity[] obj, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfPlantEntity.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row matching the entity's id inside a write transaction and completes with Unit.
   */
  @Override
  public Object delete(final PlantEntity obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, but that count is dropped, so deleting an
          // id that is not stored completes normally with nothing removed.
          __deletionAdapterOfPlantEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Rewrites the stored row that matches the entity's id. A missing row is a silent no-op. A
   * constraint violation under OR ABORT throws, and the finally block ends the transaction without
   * marking success.
   */
  @Override
  public Object update(final PlantEntity obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPlantEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes by raw id without needing an entity, using the shared prepared statement instead of
   * the deletion adapter.
   */
  @Override
  public Object deleteById(final long plantId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the outer try, so the finally block only releases a
        // statement that was actually obtained.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction starts; the statement is already complete when
        // the transaction opens.
        _stmt.bindLong(_argIndex, plantId);
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so an unknown id deletes nothing and raises no
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release comes after endTransaction in the outer finally, so the shared statement goes
          // back for reuse on both the success and failure paths.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * A blocking call, unlike the other writes: it runs on the calling thread and returns only after
   * the table is empty.
   */
  @Override
  public void deleteAll() {
    // Room rejects this blocking call when made from a thread inside a suspending transaction,
    // because blocking there could stall that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears all rows in one statement inside the transaction. The count of removed rows is
        // discarded, and an already empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns just the name column for one id. The result is null both when no such row exists and
   * when the stored name is NULL, and callers cannot tell the two cases apart.
   */
  @Override
  public Object nameByPlantId(final long plantId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT name FROM Plants WHERE id = ?";
    // RoomSQLiteQuery instances come from a pool sized by argument count, here 1. This one must be
    // released exactly once, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, plantId);
    // The signal lets cancelling the calling coroutine interrupt the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read does not open a transaction. The query runs off the caller's
    // coroutine and the Continuation receives the string.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. An empty cursor and a NULL value in column 0 both leave
          // the result null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool on every path, including when
          // reading throws. After release the statement must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads one full PlantEntity by id, or null when no row matches, through the same cancellable,
   * non-transactional path as nameByPlantId.
   */
  @Override
  public Object byPlantId(final long plantId, final Continuation<? super PlantEntity> $completion) {
    final String _sql = "SELECT * FROM Plants WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, plantId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlantEntity>() {
      @Override
      public PlantEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, once per query, because SELECT * does not fix
          // the order in code. A renamed or missing column makes getColumnIndexOrThrow throw
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfToxicHuman = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicHuman");
          final int _cursorIndexOfToxicPets = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicPets");
          final int _cursorIndexOfWaterInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "waterInfo");
          final int _cursorIndexOfSunlightInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sunlightInfo");
          final int _cursorIndexOfLightInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lightInfo");
          final int _cursorIndexOfFertilizerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "fertilizerInfo");
          final int _cursorIndexOfPropagationInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propagationInfo");
          final int _cursorIndexOfHumidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityInfo");
          final int _cursorIndexOfSoilInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "soilInfo");
          final int _cursorIndexOfPruningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningInfo");
          final int _cursorIndexOfPottingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pottingInfo");
          final int _cursorIndexOfPestsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pestsInfo");
          final int _cursorIndexOfToxicityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicityInfo");
          final int _cursorIndexOfTempInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempInfo");
          final int _cursorIndexOfLighting = CursorUtil.getColumnIndexOrThrow(_cursor, "lighting");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfMatureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "matureSize");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "soilType");
          final int _cursorIndexOfSoilPh = CursorUtil.getColumnIndexOrThrow(_cursor, "soilPh");
          final int _cursorIndexOfHardinessZones = CursorUtil.getColumnIndexOrThrow(_cursor, "hardinessZones");
          final int _cursorIndexOfCareDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "careDifficulty");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFlowering = CursorUtil.getColumnIndexOrThrow(_cursor, "flowering");
          final int _cursorIndexOfEdible = CursorUtil.getColumnIndexOrThrow(_cursor, "edible");
          final int _cursorIndexOfMedicinal = CursorUtil.getColumnIndexOrThrow(_cursor, "medicinal");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          final PlantEntity _result;
          // Only the first matching row becomes the result; any further rows the cursor holds are
          // ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // Each nullable text column is checked with isNull first, so a stored NULL comes back
            // as a Java null instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpOverview;
            if (_cursor.isNull(_cursorIndexOfOverview)) {
              _tmpOverview = null;
            } else {
              _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
            }
            final int _tmpToxicHuman;
            // The toxicity values are read with getInt, matching the int fields they were bound
            // from. A NULL stored there comes back as 0 instead of null.
            _tmpToxicHuman = _cursor.getInt(_cursorIndexOfToxicHuman);
            final int _tmpToxicPets;
            _tmpToxicPets = _cursor.getInt(_cursorIndexOfToxicPets);
            final String _tmpWaterInfo;
            if (_cursor.isNull(_cursorIndexOfWaterInfo)) {
              _tmpWaterInfo = null;
            } else {
              _tmpWaterInfo = _cursor.getString(_cursorIndexOfWaterInfo);
            }
            final String _tmpSunlightInfo;
            if (_cursor.isNull(_cursorIndexOfSunlightInfo)) {
              _tmpSunlightInfo = null;
            } else {
              _tmpSunlightInfo = _cursor.getString(_cursorIndexOfSunlightInfo);
            }
            final String _tmpLightInfo;
            if (_cursor.isNull(_cursorIndexOfLightInfo)) {
              _tmpLightInfo = null;
            } else {
              _tmpLightInfo = _cursor.getString(_cursorIndexOfLightInfo);
            }
            final String _tmpFertilizerInfo;
            if (_cursor.isNull(_cursorIndexOfFertilizerInfo)) {
              _tmpFertilizerInfo = null;
            } else {
              _tmpFertilizerInfo = _cursor.getString(_cursorIndexOfFertilizerInfo);
            }
            final String _tmpPropagationInfo;
            if (_cursor.isNull(_cursorIndexOfPropagationInfo)) {
              _tmpPropagationInfo = null;
            } else {
              _tmpPropagationInfo = _cursor.getString(_cursorIndexOfPropagationInfo);
            }
            final String _tmpHumidityInfo;
            if (_cursor.isNull(_cursorIndexOfHumidityInfo)) {
              _tmpHumidityInfo = null;
            } else {
              _tmpHumidityInfo = _cursor.getString(_cursorIndexOfHumidityInfo);
            }
            final String _tmpSoilInfo;
            if (_cursor.isNull(_cursorIndexOfSoilInfo)) {
              _tmpSoilInfo = null;
            } else {
              _tmpSoilInfo = _cursor.getString(_cursorIndexOfSoilInfo);
            }
            final String _tmpPruningInfo;
            if (_cursor.isNull(_cursorIndexOfPruningInfo)) {
              _tmpPruningInfo = null;
            } else {
              _tmpPruningInfo = _cursor.getString(_cursorIndexOfPruningInfo);
            }
            final String _tmpPottingInfo;
            if (_cursor.isNull(_cursorIndexOfPottingInfo)) {
              _tmpPottingInfo = null;
            } else {
              _tmpPottingInfo = _cursor.getString(_cursorIndexOfPottingInfo);
            }
            final String _tmpPestsInfo;
            if (_cursor.isNull(_cursorIndexOfPestsInfo)) {
              _tmpPestsInfo = null;
            } else {
              _tmpPestsInfo = _cursor.getString(_cursorIndexOfPestsInfo);
            }
            final String _tmpToxicityInfo;
            if (_cursor.isNull(_cursorIndexOfToxicityInfo)) {
              _tmpToxicityInfo = null;
            } else {
              _tmpToxicityInfo = _cursor.getString(_cursorIndexOfToxicityInfo);
            }
            final String _tmpTempInfo;
            if (_cursor.isNull(_cursorIndexOfTempInfo)) {
              _tmpTempInfo = null;
            } else {
              _tmpTempInfo = _cursor.getString(_cursorIndexOfTempInfo);
            }
            final String _tmpLighting;
            if (_cursor.isNull(_cursorIndexOfLighting)) {
              _tmpLighting = null;
            } else {
              _tmpLighting = _cursor.getString(_cursorIndexOfLighting);
            }
            final String _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
            }
            final String _tmpMatureSize;
            if (_cursor.isNull(_cursorIndexOfMatureSize)) {
              _tmpMatureSize = null;
            } else {
              _tmpMatureSize = _cursor.getString(_cursorIndexOfMatureSize);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final String _tmpSoilType;
            if (_cursor.isNull(_cursorIndexOfSoilType)) {
              _tmpSoilType = null;
            } else {
              _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType);
            }
            final String _tmpSoilPh;
            if (_cursor.isNull(_cursorIndexOfSoilPh)) {
              _tmpSoilPh = null;
            } else {
              _tmpSoilPh = _cursor.getString(_cursorIndexOfSoilPh);
            }
            final String _tmpHardinessZones;
            if (_cursor.isNull(_cursorIndexOfHardinessZones)) {
              _tmpHardinessZones = null;
            } else {
              _tmpHardinessZones = _cursor.getString(_cursorIndexOfHardinessZones);
            }
            final String _tmpCareDifficulty;
            if (_cursor.isNull(_cursorIndexOfCareDifficulty)) {
              _tmpCareDifficulty = null;
            } else {
              _tmpCareDifficulty = _cursor.getString(_cursorIndexOfCareDifficulty);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final int _tmpFlowering;
            _tmpFlowering = _cursor.getInt(_cursorIndexOfFlowering);
            final int _tmpEdible;
            _tmpEdible = _cursor.getInt(_cursorIndexOfEdible);
            final int _tmpMedicinal;
            _tmpMedicinal = _cursor.getInt(_cursorIndexOfMedicinal);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageUrls);
            }
            final List<String> _tmpImageUrls;
            // The converter receives the raw column text, or null when the column is NULL. What
            // list, if any, comes back for null is decided by toData.
            _tmpImageUrls = __plantDataConverter.toData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSynonym)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSynonym);
            }
            final List<String> _tmpSynonym;
            _tmpSynonym = __plantDataConverter.toData(_tmp_1);
            // The PlantEntity constructor takes its 33 values by position, in the same order as
            // the insert column list. Reordering the entity's parameters without changing this
            // call would silently put values into the wrong fields.
            _result = new PlantEntity(_tmpId,_tmpName,_tmpFamily,_tmpOverview,_tmpToxicHuman,_tmpToxicPets,_tmpWaterInfo,_tmpSunlightInfo,_tmpLightInfo,_tmpFertilizerInfo,_tmpPropagationInfo,_tmpHumidityInfo,_tmpSoilInfo,_tmpPruningInfo,_tmpPottingInfo,_tmpPestsInfo,_tmpToxicityInfo,_tmpTempInfo,_tmpLighting,_tmpHumidity,_tmpMatureSize,_tmpHeight,_tmpSoilType,_tmpSoilPh,_tmpHardinessZones,_tmpCareDifficulty,_tmpLocation,_tmpFlowering,_tmpEdible,_tmpMedicinal,_tmpCategory,_tmpImageUrls,_tmpSynonym);
          } else {
            // No row for the id gives null, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns observable data for many ids at once. The SQL is built once per call with one
   * placeholder per id, and the query re-runs whenever the Plants table changes while the LiveData
   * is active.
   */
  @Override
  public LiveData<List<PlantEntity>> byPlantId(final List<Long> plantIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Plants WHERE id IN (");
    // The list size is read once and drives both the placeholder count and the argument count, so
    // they cannot drift apart.
    final int _inputSize = plantIds.size();
    // Appends comma-separated question marks. Example: ids [3, 5, 9] produce "SELECT * FROM Plants
    // WHERE id IN (?,?,?)". An empty list appends nothing, giving "IN ()" with zero arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 stands for other fixed arguments before the list, of which there are none, so
    // the count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order starting at 1. A null element binds NULL, which never
    // equals any id under IN, so it matches no row. Duplicate ids only repeat a placeholder and do
    // not duplicate result rows.
    for (Long _item : plantIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches the Plants table; false means each run is not wrapped in a transaction. The Callable
    // runs off the main thread each time the tracker sees the table change, and every run pushes a
    // fresh list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Plants"}, false, new Callable<List<PlantEntity>>() {
      @Override
      public List<PlantEntity> call() throws Exception {
        // The same bound statement is reused for every re-run, which is why this block closes only
        // the cursor and leaves the query unreleased.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
          final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
          final int _cursorIndexOfToxicHuman = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicHuman");
          final int _cursorIndexOfToxicPets = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicPets");
          final int _cursorIndexOfWaterInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "waterInfo");
          final int _cursorIndexOfSunlightInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sunlightInfo");
          final int _cursorIndexOfLightInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lightInfo");
          final int _cursorIndexOfFertilizerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "fertilizerInfo");
          final int _cursorIndexOfPropagationInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propagationInfo");
          final int _cursorIndexOfHumidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityInfo");
          final int _cursorIndexOfSoilInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "soilInfo");
          final int _cursorIndexOfPruningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningInfo");
          final int _cursorIndexOfPottingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pottingInfo");
          final int _cursorIndexOfPestsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pestsInfo");
          final int _cursorIndexOfToxicityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicityInfo");
          final int _cursorIndexOfTempInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempInfo");
          final int _cursorIndexOfLighting = CursorUtil.getColumnIndexOrThrow(_cursor, "lighting");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfMatureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "matureSize");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "soilType");
          final int _cursorIndexOfSoilPh = CursorUtil.getColumnIndexOrThrow(_cursor, "soilPh");
          final int _cursorIndexOfHardinessZones = CursorUtil.getColumnIndexOrThrow(_cursor, "hardinessZones");
          final int _cursorIndexOfCareDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "careDifficulty");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFlowering = CursorUtil.getColumnIndexOrThrow(_cursor, "flowering");
          final int _cursorIndexOfEdible = CursorUtil.getColumnIndexOrThrow(_cursor, "edible");
          final int _cursorIndexOfMedicinal = CursorUtil.getColumnIndexOrThrow(_cursor, "medicinal");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
          // The list is presized to the cursor's row count, so no resizing happens while rows are
          // added.
          final List<PlantEntity> _result = new ArrayList<PlantEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited and an empty cursor
          // skips the loop entirely.
          while(_cursor.moveToNext()) {
            final PlantEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFamily;
            if (_cursor.isNull(_cursorIndexOfFamily)) {
              _tmpFamily = null;
            } else {
              _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
            }
            final String _tmpOverview;
            if (_cursor.isNull(_cursorIndexOfOverview)) {
              _tmpOverview = null;
            } else {
              _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
            }
            final int _tmpToxicHuman;
            _tmpToxicHuman = _cursor.getInt(_cursorIndexOfToxicHuman);
            final int _tmpToxicPets;
            _tmpToxicPets = _cursor.getInt(_cursorIndexOfToxicPets);
            final String _tmpWaterInfo;
            if (_cursor.isNull(_cursorIndexOfWaterInfo)) {
              _tmpWaterInfo = null;
            } else {
              _tmpWaterInfo = _cursor.getString(_cursorIndexOfWaterInfo);
            }
            final String _tmpSunlightInfo;
            if (_cursor.isNull(_cursorIndexOfSunlightInfo)) {
              _tmpSunlightInfo = null;
            } else {
              _tmpSunlightInfo = _cursor.getString(_cursorIndexOfSunlightInfo);
            }
            final String _tmpLightInfo;
            if (_cursor.isNull(_cursorIndexOfLightInfo)) {
              _tmpLightInfo = null;
            } else {
              _tmpLightInfo = _cursor.getString(_cursorIndexOfLightInfo);
            }
            final String _tmpFertilizerInfo;
            if (_cursor.isNull(_cursorIndexOfFertilizerInfo)) {
              _tmpFertilizerInfo = null;
            } else {
              _tmpFertilizerInfo = _cursor.getString(_cursorIndexOfFertilizerInfo);
            }
            final String _tmpPropagationInfo;
            if (_cursor.isNull(_cursorIndexOfPropagationInfo)) {
              _tmpPropagationInfo = null;
            } else {
              _tmpPropagationInfo = _cursor.getString(_cursorIndexOfPropagationInfo);
            }
            final String _tmpHumidityInfo;
            if (_cursor.isNull(_cursorIndexOfHumidityInfo)) {
              _tmpHumidityInfo = null;
            } else {
              _tmpHumidityInfo = _cursor.getString(_cursorIndexOfHumidityInfo);
            }
            final String _tmpSoilInfo;
            if (_cursor.isNull(_cursorIndexOfSoilInfo)) {
              _tmpSoilInfo = null;
            } else {
              _tmpSoilInfo = _cursor.getString(_cursorIndexOfSoilInfo);
            }
            final String _tmpPruningInfo;
            if (_cursor.isNull(_cursorIndexOfPruningInfo)) {
              _tmpPruningInfo = null;
            } else {
              _tmpPruningInfo = _cursor.getString(_cursorIndexOfPruningInfo);
            }
            final String _tmpPottingInfo;
            if (_cursor.isNull(_cursorIndexOfPottingInfo)) {
              _tmpPottingInfo = null;
            } else {
              _tmpPottingInfo = _cursor.getString(_cursorIndexOfPottingInfo);
            }
            final String _tmpPestsInfo;
            if (_cursor.isNull(_cursorIndexOfPestsInfo)) {
              _tmpPestsInfo = null;
            } else {
              _tmpPestsInfo = _cursor.getString(_cursorIndexOfPestsInfo);
            }
            final String _tmpToxicityInfo;
            if (_cursor.isNull(_cursorIndexOfToxicityInfo)) {
              _tmpToxicityInfo = null;
            } else {
              _tmpToxicityInfo = _cursor.getString(_cursorIndexOfToxicityInfo);
            }
            final String _tmpTempInfo;
            if (_cursor.isNull(_cursorIndexOfTempInfo)) {
              _tmpTempInfo = null;
            } else {
              _tmpTempInfo = _cursor.getString(_cursorIndexOfTempInfo);
            }
            final String _tmpLighting;
            if (_cursor.isNull(_cursorIndexOfLighting)) {
              _tmpLighting = null;
            } else {
              _tmpLighting = _cursor.getString(_cursorIndexOfLighting);
            }
            final String _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
            }
            final String _tmpMatureSize;
            if (_cursor.isNull(_cursorIndexOfMatureSize)) {
              _tmpMatureSize = null;
            } else {
              _tmpMatureSize = _cursor.getString(_cursorIndexOfMatureSize);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final String _tmpSoilType;
            if (_cursor.isNull(_cursorIndexOfSoilType)) {
              _tmpSoilType = null;
            } else {
              _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType);
            }
            final String _tmpSoilPh;
            if (_cursor.isNull(_cursorIndexOfSoilPh)) {
              _tmpSoilPh = null;
            } else {
              _tmpSoilPh = _cursor.getString(_cursorIndexOfSoilPh);
            }
            final String _tmpHardinessZones;
            if (_cursor.isNull(_cursorIndexOfHardinessZones)) {
              _tmpHardinessZones = null;
            } else {
              _tmpHardinessZones = _cursor.getString(_cursorIndexOfHardinessZones);
            }
            final String _tmpCareDifficulty;
            if (_cursor.isNull(_cursorIndexOfCareDifficulty)) {
              _tmpCareDifficulty = null;
            } else {
              _tmpCareDifficulty = _cursor.getString(_cursorIndexOfCareDifficulty);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final int _tmpFlowering;
            _tmpFlowering = _cursor.getInt(_cursorIndexOfFlowering);
            final int _tmpEdible;
            _tmpEdible = _cursor.getInt(_cursorIndexOfEdible);
            final int _tmpMedicinal;
            _tmpMedicinal = _cursor.getInt(_cursorIndexOfMedicinal);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageUrls)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageUrls);
            }
            final List<String> _tmpImageUrls;
            // Each row's list columns go through the shared converter exactly as in the single-row
            // reader.
            _tmpImageUrls = __plantDataConverter.toData(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSynonym)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSynonym);
            }
            final List<String> _tmpSynonym;
            _tmpSynonym = __plantDataConverter.toData(_tmp_1);
            // Same positional constructor call as the single-row reader; both must change together
            // with PlantEntity.
            _item_1 = new PlantEntity(_tmpId,_tmpName,_tmpFamily,_tmpOverview,_tmpToxicHuman,_tmpToxicPets,_tmpWaterInfo,_tmpSunlightInfo,_tmpLightInfo,_tmpFertilizerInfo,_tmpPropagationInfo,_tmpHumidityInfo,_tmpSoilInfo,_tmpPruningInfo,_tmpPottingInfo,_tmpPestsInfo,_tmpToxicityInfo,_tmpTempInfo,_tmpLighting,_tmpHumidity,_tmpMatureSize,_tmpHeight,_tmpSoilType,_tmpSoilPh,_tmpHardinessZones,_tmpCareDifficulty,_tmpLocation,_tmpFlowering,_tmpEdible,_tmpMedicinal,_tmpCategory,_tmpImageUrls,_tmpSynonym);
            _result.add(_item_1);
          }
          // No matching ids gives an empty list, not null.
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays alive because later invalidations run
          // this Callable again with the same statement.
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage-collected, tying the
      // statement's lifetime to the LiveData that holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A blocking read of every row, returned as a list built on the calling thread. No cancellation
   * signal is used, so the full scan completes once started.
   */
  @Override
  public List<PlantEntity> getAll() {
    final String _sql = "SELECT * FROM Plants";
    // The query has no arguments, so it is acquired with a count of 0 and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like deleteAll, this blocking read is refused from a thread inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and reused for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
      final int _cursorIndexOfOverview = CursorUtil.getColumnIndexOrThrow(_cursor, "overview");
      final int _cursorIndexOfToxicHuman = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicHuman");
      final int _cursorIndexOfToxicPets = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicPets");
      final int _cursorIndexOfWaterInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "waterInfo");
      final int _cursorIndexOfSunlightInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "sunlightInfo");
      final int _cursorIndexOfLightInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lightInfo");
      final int _cursorIndexOfFertilizerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "fertilizerInfo");
      final int _cursorIndexOfPropagationInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "propagationInfo");
      final int _cursorIndexOfHumidityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "humidityInfo");
      final int _cursorIndexOfSoilInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "soilInfo");
      final int _cursorIndexOfPruningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pruningInfo");
      final int _cursorIndexOfPottingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pottingInfo");
      final int _cursorIndexOfPestsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pestsInfo");
      final int _cursorIndexOfToxicityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "toxicityInfo");
      final int _cursorIndexOfTempInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tempInfo");
      final int _cursorIndexOfLighting = CursorUtil.getColumnIndexOrThrow(_cursor, "lighting");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfMatureSize = CursorUtil.getColumnIndexOrThrow(_cursor, "matureSize");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfSoilType = CursorUtil.getColumnIndexOrThrow(_cursor, "soilType");
      final int _cursorIndexOfSoilPh = CursorUtil.getColumnIndexOrThrow(_cursor, "soilPh");
      final int _cursorIndexOfHardinessZones = CursorUtil.getColumnIndexOrThrow(_cursor, "hardinessZones");
      final int _cursorIndexOfCareDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "careDifficulty");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfFlowering = CursorUtil.getColumnIndexOrThrow(_cursor, "flowering");
      final int _cursorIndexOfEdible = CursorUtil.getColumnIndexOrThrow(_cursor, "edible");
      final int _cursorIndexOfMedicinal = CursorUtil.getColumnIndexOrThrow(_cursor, "medicinal");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      // Presized from the row count; an empty table gives an empty list, not null.
      final List<PlantEntity> _result = new ArrayList<PlantEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlantEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFamily;
        if (_cursor.isNull(_cursorIndexOfFamily)) {
          _tmpFamily = null;
        } else {
          _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
        }
        final String _tmpOverview;
        if (_cursor.isNull(_cursorIndexOfOverview)) {
          _tmpOverview = null;
        } else {
          _tmpOverview = _cursor.getString(_cursorIndexOfOverview);
        }
        final int _tmpToxicHuman;
        _tmpToxicHuman = _cursor.getInt(_cursorIndexOfToxicHuman);
        final int _tmpToxicPets;
        _tmpToxicPets = _cursor.getInt(_cursorIndexOfToxicPets);
        final String _tmpWaterInfo;
        if (_cursor.isNull(_cursorIndexOfWaterInfo)) {
          _tmpWaterInfo = null;
        } else {
          _tmpWaterInfo = _cursor.getString(_cursorIndexOfWaterInfo);
        }
        final String _tmpSunlightInfo;
        if (_cursor.isNull(_cursorIndexOfSunlightInfo)) {
          _tmpSunlightInfo = null;
        } else {
          _tmpSunlightInfo = _cursor.getString(_cursorIndexOfSunlightInfo);
        }
        final String _tmpLightInfo;
        if (_cursor.isNull(_cursorIndexOfLightInfo)) {
          _tmpLightInfo = null;
        } else {
          _tmpLightInfo = _cursor.getString(_cursorIndexOfLightInfo);
        }
        final String _tmpFertilizerInfo;
        if (_cursor.isNull(_cursorIndexOfFertilizerInfo)) {
          _tmpFertilizerInfo = null;
        } else {
          _tmpFertilizerInfo = _cursor.getString(_cursorIndexOfFertilizerInfo);
        }
        final String _tmpPropagationInfo;
        if (_cursor.isNull(_cursorIndexOfPropagationInfo)) {
          _tmpPropagationInfo = null;
        } else {
          _tmpPropagationInfo = _cursor.getString(_cursorIndexOfPropagationInfo);
        }
        final String _tmpHumidityInfo;
        if (_cursor.isNull(_cursorIndexOfHumidityInfo)) {
          _tmpHumidityInfo = null;
        } else {
          _tmpHumidityInfo = _cursor.getString(_cursorIndexOfHumidityInfo);
        }
        final String _tmpSoilInfo;
        if (_cursor.isNull(_cursorIndexOfSoilInfo)) {
          _tmpSoilInfo = null;
        } else {
          _tmpSoilInfo = _cursor.getString(_cursorIndexOfSoilInfo);
        }
        final String _tmpPruningInfo;
        if (_cursor.isNull(_cursorIndexOfPruningInfo)) {
          _tmpPruningInfo = null;
        } else {
          _tmpPruningInfo = _cursor.getString(_cursorIndexOfPruningInfo);
        }
        final String _tmpPottingInfo;
        if (_cursor.isNull(_cursorIndexOfPottingInfo)) {
          _tmpPottingInfo = null;
        } else {
          _tmpPottingInfo = _cursor.getString(_cursorIndexOfPottingInfo);
        }
        final String _tmpPestsInfo;
        if (_cursor.isNull(_cursorIndexOfPestsInfo)) {
          _tmpPestsInfo = null;
        } else {
          _tmpPestsInfo = _cursor.getString(_cursorIndexOfPestsInfo);
        }
        final String _tmpToxicityInfo;
        if (_cursor.isNull(_cursorIndexOfToxicityInfo)) {
          _tmpToxicityInfo = null;
        } else {
          _tmpToxicityInfo = _cursor.getString(_cursorIndexOfToxicityInfo);
        }
        final String _tmpTempInfo;
        if (_cursor.isNull(_cursorIndexOfTempInfo)) {
          _tmpTempInfo = null;
        } else {
          _tmpTempInfo = _cursor.getString(_cursorIndexOfTempInfo);
        }
        final String _tmpLighting;
        if (_cursor.isNull(_cursorIndexOfLighting)) {
          _tmpLighting = null;
        } else {
          _tmpLighting = _cursor.getString(_cursorIndexOfLighting);
        }
        final String _tmpHumidity;
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null;
        } else {
          _tmpHumidity = _cursor.getString(_cursorIndexOfHumidity);
        }
        final String _tmpMatureSize;
        if (_cursor.isNull(_cursorIndexOfMatureSize)) {
          _tmpMatureSize = null;
        } else {
          _tmpMatureSize = _cursor.getString(_cursorIndexOfMatureSize);
        }
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        final String _tmpSoilType;
        if (_cursor.isNull(_cursorIndexOfSoilType)) {
          _tmpSoilType = null;
        } else {
          _tmpSoilType = _cursor.getString(_cursorIndexOfSoilType);
        }
        final String _tmpSoilPh;
        if (_cursor.isNull(_cursorIndexOfSoilPh)) {
          _tmpSoilPh = null;
        } else {
          _tmpSoilPh = _cursor.getString(_cursorIndexOfSoilPh);
        }
        final String _tmpHardinessZones;
        if (_cursor.isNull(_cursorIndexOfHardinessZones)) {
          _tmpHardinessZones = null;
        } else {
          _tmpHardinessZones = _cursor.getString(_cursorIndexOfHardinessZones);
        }
        final String _tmpCareDifficulty;
        if (_cursor.isNull(_cursorIndexOfCareDifficulty)) {
          _tmpCareDifficulty = null;
        } else {
          _tmpCareDifficulty = _cursor.getString(_cursorIndexOfCareDifficulty);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final int _tmpFlowering;
        _tmpFlowering = _cursor.getInt(_cursorIndexOfFlowering);
        final int _tmpEdible;
        _tmpEdible = _cursor.getInt(_cursorIndexOfEdible);
        final int _tmpMedicinal;
        _tmpMedicinal = _cursor.getInt(_cursorIndexOfMedicinal);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImageUrls);
        }
        final List<String> _tmpImageUrls;
        // Both list columns are rebuilt by the shared converter, matching what the insert and
        // update binders stored.
        _tmpImageUrls = __plantDataConverter.toData(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSynonym)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSynonym);
        }
        final List<String> _tmpSynonym;
        _tmpSynonym = __plantDataConverter.toData(_tmp_1);
        // The same positional constructor order as the other two readers; a change to
        // PlantEntity's parameters must be made in all three.
        _item = new PlantEntity(_tmpId,_tmpName,_tmpFamily,_tmpOverview,_tmpToxicHuman,_tmpToxicPets,_tmpWaterInfo,_tmpSunlightInfo,_tmpLightInfo,_tmpFertilizerInfo,_tmpPropagationInfo,_tmpHumidityInfo,_tmpSoilInfo,_tmpPruningInfo,_tmpPottingInfo,_tmpPestsInfo,_tmpToxicityInfo,_tmpTempInfo,_tmpLighting,_tmpHumidity,_tmpMatureSize,_tmpHeight,_tmpSoilType,_tmpSoilPh,_tmpHardinessZones,_tmpCareDifficulty,_tmpLocation,_tmpFlowering,_tmpEdible,_tmpMedicinal,_tmpCategory,_tmpImageUrls,_tmpSynonym);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws, so a failed scan
      // returns nothing to the caller but still frees its resources.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this class needs no converter supplied from outside, since it creates
   * its own PlantDataConverter in a field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
