/*
 * Describes the database schema and hands out DaoSession objects built from it. The constructor
 * registers SearchEntityDao, and each session then copies that registered config. The nested open
 * helpers create the table on a fresh database, and DevOpenHelper drops and recreates it whenever
 * the schema version rises.
 */
package com.solvelor.smartpeace.gathersx.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The greenDAO schema of the app (written by hand in the shape greenDAO's generator gives):
 * version 1, one table SEARCH_ENTITY.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both AbstractDaoMaster and the open helper receive this value. Raising it makes
     * DevOpenHelper.onUpgrade run, which erases every SEARCH_ENTITY row.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Any new table's DAO must be added here, in dropAllTables and in registerDaoClass below, or
     * its sessions and tables won't match.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SearchEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a platform SQLiteDatabase in greenDAO's own Database type.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass puts a DaoConfig into daoConfigMap. Without it, DaoSession's
        // daoConfigMap.get returns null and the clone call throws.
        registerDaoClass(SearchEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, loading the same key twice within one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false is correct here because onCreate runs only on a database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * Drops and recreates all tables on a schema upgrade: the tables only hold search history.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the drop succeed even when the table is already gone. Dropping first
            // is required, because onCreate uses a plain CREATE TABLE that would fail on an
            // existing table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
