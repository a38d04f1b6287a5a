/*
 * Maps SearchEntity objects to and from the SEARCH_ENTITY table. Each column has a fixed position,
 * which serves as the 0-based property ordinal and cursor offset and, plus one, as the 1-based
 * statement parameter index. On insert the values are bound from the entity, and the generated row
 * id is written back into it.
 */
package com.solvelor.smartpeace.gathersx.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvelor.smartpeace.gathersx.entity.SearchEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of SearchEntity, table SEARCH_ENTITY (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT).
 * Values are bound as statement parameters by greenDAO.
 */
public class SearchEntityDao extends AbstractDao<SearchEntity, Long> {
    public static final String TABLENAME = "SEARCH_ENTITY";

    /**
     * The columns, in table order; greenDAO reads this class by reflection.
     */
    public static class Properties {
        /**
         * The ordinals 0 and 1 must match the column order in createTable and the cursor offsets
         * read below. Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public SearchEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses an id, even after a row is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchEntity entity) {
        // Statements are reused, so clearing first leaves a null field bound as NULL rather than
        // the previous entity's value. Example: after inserting {id 5, "a"}, an entity {null, "b"}
        // binds only parameter 2, and _id gets a new generated value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchEntity entity) {
        // This overload must bind exactly as the DatabaseStatement one does, since greenDAO may
        // use either.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchEntity readEntity(Cursor cursor, int offset) {
        return new SearchEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SearchEntity entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchEntity entity, long rowId) {
        // Puts the id SQLite generated on insert into the entity, so a later update or delete can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchEntity entity) {
        // Unlike hasKey, this method accepts a null entity.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(SearchEntity entity) {
        // Reports false for an entity that has never been inserted, because its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
