/*
 * Stores search history in a greenDAO SQLite database named cache_db through one shared manager.
 * getInstance creates the manager once with the first caller's Context, which builds a
 * DevOpenHelper. Each public method then opens a readable or writable database, wraps it in a
 * fresh DaoMaster and session, and works on SearchEntityDao. insertSearch removes earlier rows
 * with the same name before inserting and drops one row first once ten are stored.
 */
package com.solvelor.smartpeace.gathersx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solvelor.smartpeace.gathersx.entity.SearchEntity;
import com.solvelor.smartpeace.gathersx.greendao.gen.DaoMaster;
import com.solvelor.smartpeace.gathersx.greendao.gen.DaoSession;
import com.solvelor.smartpeace.gathersx.greendao.gen.SearchEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Greendao 数据库管理者 
 */

public class DBManager {

    /**
     * Helper for the cache_db file; built in the constructor, and rebuilt by either database
     * getter if the field is null.
     */
    private DaoMaster.DevOpenHelper openHelper;

    private Context context;

    /**
     * Single shared manager; it keeps the Context of whichever call created it.
     */
    private static DBManager mInstance;
    private static final String dbName = "cache_db";

    /**
     * 初始化管理者
     */
    public DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);

    }

    /**
     * 获取管理者实例
     */
    public static DBManager getInstance(Context context) {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building two managers. Later calls
        // ignore their context argument.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }


    /**
     * 插入一个搜索历史
     */
    public void insertSearch(SearchEntity searchEntity) {
        // A new DaoMaster and session are built on every call; only the helper is reused between
        // operations.
        SearchEntityDao searchEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSearchEntityDao();
        // Every row is loaded just to count them; the count decides whether one row is evicted
        // first.
        List<SearchEntity> list = searchEntityDao.queryBuilder().build().list();
        try {
            // Example: with 9 rows the new entry makes 10; with 10 rows one is removed and the new
            // one added, leaving 10, or fewer if the name was already stored.
            if (list.size() < 10) {
                //先删除已存在数据
                List<SearchEntity> itemInfos = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Name.eq(searchEntity.getName())).build().list();
                searchEntityDao.deleteInTx(itemInfos);
                //然后存放至数据库
                searchEntityDao.insert(searchEntity);
            }else{
                // 删除一条数据
                SearchEntity entity = searchEntityDao.queryBuilder().list().get(0);
                searchEntityDao.delete(entity);
                //先删除已存在数据
                List<SearchEntity> itemInfos = searchEntityDao.queryBuilder().where(SearchEntityDao.Properties.Name.eq(searchEntity.getName())).build().list();
                searchEntityDao.deleteInTx(itemInfos);
                //然后存放至数据库
                searchEntityDao.insert(searchEntity);
            }
        }catch (Exception e){
            // Any failure in the delete-and-insert steps is logged and swallowed, so the caller
            // never sees it.
            Log.e("存储失败", "insertSearch: " );
        }


    }

    /**
     * 批量插入搜索历史
     */
    public void insertSearchList(List<SearchEntity> searchEntities) {
        // Null or empty input returns before any database is opened.
        if (searchEntities == null || searchEntities.isEmpty()) {
            return;
        }
        // Inserts all entities in one transaction; unlike insertSearch, this neither removes
        // same-name rows nor applies the ten-row cap.
        SearchEntityDao searchEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSearchEntityDao();
        //执行批量插入
        searchEntityDao.insertInTx(searchEntities);
    }

    /**
     * 删除所有数据
     */
    public void delectAllSearchLsit() {
        try {
            // Errors from opening the database or deleting are swallowed without logging.
            SearchEntityDao searchEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSearchEntityDao();
            searchEntityDao.deleteAll();
        }catch (Exception e){

        }
    }

    /**
     * 修改一条搜索历史
     */
    public void updateSearch(SearchEntity searchEntity) {
        SearchEntityDao searchEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSearchEntityDao();
        // update matches the row by the entity's key, so the entity must already have been stored.
        searchEntityDao.update(searchEntity);
    }


    /**
     * 查询所有搜索历史
     */
    public List<SearchEntity> querySearchList() {
        // Uses the readable database; rows come back in the query's default order, with no sorting
        // applied.
        DaoSession session = new DaoMaster(getReadableDatabase()).newSession();
        SearchEntityDao searchEntityDao = session.getSearchEntityDao();
        QueryBuilder<SearchEntity> queryBuilder = searchEntityDao.queryBuilder();
        return queryBuilder.list();
    }

}
