/*
 * Maps UserInfoDBM to the USER_INFO_DBM table for greenDAO, with the same column-order contract as
 * the search-history DAO. createTable defines _id, UID and USERNAME. bindValues and readEntity use
 * positions 0 to 2 from Properties. The autoincrement _id is copied onto the entity after each
 * insert.
 */
package cc.pet.video.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cc.pet.video.data.model.dao.UserInfoDBM;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_DBM". UID is unique, so insertOrReplace keeps one row per user.
 */
public class UserInfoDBMDao extends AbstractDao<UserInfoDBM, Long> {

    public static final String TABLENAME = "USER_INFO_DBM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
    }

    public UserInfoDBMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db) {
        // SQLite lets a UNIQUE column hold several NULLs, so the one-row-per-user rule holds only
        // for non-null uids.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"USER_INFO_DBM\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"UID\" TEXT UNIQUE ,\"USERNAME\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserInfoDBM entity) {
        // Clearing first makes a null field stay NULL instead of keeping a value left on the
        // reused statement from the previous entity.
        stmt.clearBindings();
        // With a null id, SQLite assigns a new rowid; when a replace removes an older row for the
        // same UID, the new row gets a new _id.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getUid() != null) stmt.bindString(2, entity.getUid());
        if (entity.getUsername() != null) stmt.bindString(3, entity.getUsername());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfoDBM entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected UserInfoDBM readEntity(Cursor cursor, int offset) {
        UserInfoDBM entity = new UserInfoDBM();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, UserInfoDBM entity, int offset) {
        // offset is where this entity's first column sits in the cursor; uid and username follow
        // at offset+1 and offset+2, in Properties order.
        entity.setId(readKey(cursor, offset));
        entity.setUid(cursor.getString(offset + 1));
        entity.setUsername(cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(UserInfoDBM entity, long rowId) {
        // Copies the SQLite rowid onto the entity, so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UserInfoDBM entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(UserInfoDBM entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
