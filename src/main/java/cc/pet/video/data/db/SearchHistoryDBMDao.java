/*
 * Maps SearchHistoryDBM to the SEARCH_HISTORY_DBM table for greenDAO. createTable defines the
 * columns. bindValues writes an entity into a statement in column order, and readEntity reads a
 * cursor row back starting at an offset. The key is the autoincrement _id, copied onto the entity
 * after insert.
 */
package cc.pet.video.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.pet.video.data.model.dao.SearchHistoryDBM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_DBM".
 */
public class SearchHistoryDBMDao extends AbstractDao<SearchHistoryDBM, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_DBM";

    public static class Properties {
        /**
         * Each Property ordinal is the column position that bindValues and readEntity use: 0 _id,
         * 1 keyword, 2 uid, 3 time.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SKeyWord = new Property(1, String.class, "sKeyWord", false, "S_KEY_WORD");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property SearchTime = new Property(3, long.class, "searchTime", false, "SEARCH_TIME");
    }

    public SearchHistoryDBMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db) {
        // IF NOT EXISTS makes repeat calls harmless. SEARCH_TIME is NOT NULL to match the
        // primitive long field; the other columns may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"SEARCH_HISTORY_DBM\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"S_KEY_WORD\" TEXT,\"UID\" TEXT,\"SEARCH_TIME\" INTEGER NOT NULL );");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchHistoryDBM entity) {
        // Clearing first makes a null field leave its slot NULL instead of keeping a value from
        // the previous entity bound to the reused statement.
        stmt.clearBindings();
        // Bind indexes are ordinal + 1. A null id binds nothing, so SQLite assigns the next rowid.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getSKeyWord() != null) stmt.bindString(2, entity.getSKeyWord());
        if (entity.getUid() != null) stmt.bindString(3, entity.getUid());
        // The primitive is always bound; it is 0 if it was never set.
        stmt.bindLong(4, entity.getSearchTime());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistoryDBM entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; a NULL _id gives a null
        // key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SearchHistoryDBM readEntity(Cursor cursor, int offset) {
        SearchHistoryDBM entity = new SearchHistoryDBM();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SearchHistoryDBM entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // Reads columns offset+1 to offset+3 in Properties order; the calls chain because these
        // setters return the entity.
        entity.setSKeyWord(cursor.getString(offset + 1)).setUid(cursor.getString(offset + 2)).setSearchTime(cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchHistoryDBM entity, long rowId) {
        // Copies the SQLite rowid onto the entity, so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SearchHistoryDBM entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(SearchHistoryDBM entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
