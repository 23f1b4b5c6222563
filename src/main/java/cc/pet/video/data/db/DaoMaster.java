/*
 * Defines schema version 1, registers the user-info and search-history DAO classes, and creates
 * both tables. Each DaoSession it creates builds its DAOs from this master's database and config
 * map. DevOpenHelper creates both tables when the database is first created.
 */
package cc.pet.video.data.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the store: new DaoMaster(new DaoMaster.DevOpenHelper(ctx, name).getWritableDb()).newSession().
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which DaoSession reads by DAO class; a DAO not
        // registered here would have no config in any session.
        registerDaoClass(UserInfoDBMDao.class);
        registerDaoClass(SearchHistoryDBMDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session identity scope caches entities by key, so loading the same id twice in one
        // session returns the same object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            UserInfoDBMDao.createTable(db);
            SearchHistoryDBMDao.createTable(db);
        }
    }
}
