/*
 * Maps BaseTextBean to the seven-column BASE_TEXT_BEAN table for greenDAO: a nullable
 * autoincrement _id, five nullable TEXT columns and a NOT NULL TIME. Writing goes through
 * bindValues, with one overload for greenDAO's DatabaseStatement wrapper and one for a raw
 * SQLiteStatement, and the two have identical bodies. Reading goes through readKey and the two
 * readEntity methods. updateKeyAfterInsert copies the new row id into the entity, and getKey and
 * hasKey then report it. Properties, the CREATE TABLE list, bind indexes and cursor offsets follow
 * one order, so adding or moving a field means editing each in step.
 */
package com.draderix.translate.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.draderix.translate.bean.BaseTextBean;

// THIS CODE IS WRITTEN IN THE STYLE OF greenDAO's GENERATOR.
/** 
 * DAO for table "BASE_TEXT_BEAN".
*/
public class BaseTextBeanDao extends AbstractDao<BaseTextBean, Long> {

    public static final String TABLENAME = "BASE_TEXT_BEAN";

    /**
     * Properties of entity BaseTextBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 6 in column order. For example, TypeTwo is ordinal 5, so it is bound
         * at index 6 and read from offset + 5, and query builders use its last argument, TYPE_TWO,
         * as the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property DescLanguageOne = new Property(2, String.class, "descLanguageOne", false, "DESC_LANGUAGE_ONE");
        public final static Property DescLanguageTwo = new Property(3, String.class, "descLanguageTwo", false, "DESC_LANGUAGE_TWO");
        public final static Property TypeOne = new Property(4, String.class, "typeOne", false, "TYPE_ONE");
        public final static Property TypeTwo = new Property(5, String.class, "typeTwo", false, "TYPE_TWO");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
    }


    public BaseTextBeanDao(DaoConfig config) {
        super(config);
    }

    public BaseTextBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_TEXT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESC_LANGUAGE_ONE\" TEXT," + // 2: descLanguageOne
                "\"DESC_LANGUAGE_TWO\" TEXT," + // 3: descLanguageTwo
                "\"TYPE_ONE\" TEXT," + // 4: typeOne
                "\"TYPE_TWO\" TEXT," + // 5: typeTwo
                "\"TIME\" INTEGER NOT NULL );"); // 6: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_TEXT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseTextBean entity) {
        // Without this clear, a reused statement would keep a value bound by an earlier entity at
        // any index skipped below because the field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descLanguageOne = entity.getDescLanguageOne();
        if (descLanguageOne != null) {
            stmt.bindString(3, descLanguageOne);
        }
 
        String descLanguageTwo = entity.getDescLanguageTwo();
        if (descLanguageTwo != null) {
            stmt.bindString(4, descLanguageTwo);
        }
 
        String typeOne = entity.getTypeOne();
        if (typeOne != null) {
            stmt.bindString(5, typeOne);
        }
 
        String typeTwo = entity.getTypeTwo();
        if (typeTwo != null) {
            stmt.bindString(6, typeTwo);
        }
        // This is the only bind that always happens: time is a primitive long and TIME is NOT
        // NULL, so a bean whose time was never set is written as 0.
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseTextBean entity) {
        // Must stay in step with the DatabaseStatement overload above, since either one may be the
        // one that runs depending on the statement type greenDAO holds.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String descLanguageOne = entity.getDescLanguageOne();
        if (descLanguageOne != null) {
            stmt.bindString(3, descLanguageOne);
        }
 
        String descLanguageTwo = entity.getDescLanguageTwo();
        if (descLanguageTwo != null) {
            stmt.bindString(4, descLanguageTwo);
        }
 
        String typeOne = entity.getTypeOne();
        if (typeOne != null) {
            stmt.bindString(5, typeOne);
        }
 
        String typeTwo = entity.getTypeTwo();
        if (typeTwo != null) {
            stmt.bindString(6, typeTwo);
        }
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code reads a
        // plain query at offset 0 or an entity placed later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseTextBean readEntity(Cursor cursor, int offset) {
        BaseTextBean entity = new BaseTextBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descLanguageOne
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descLanguageTwo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeOne
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // typeTwo
            cursor.getLong(offset + 6) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BaseTextBean entity, int offset) {
        // Refreshes an existing instance in place, column by column, rather than building a new
        // one. A NULL column sets its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescLanguageOne(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescLanguageTwo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeOne(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTypeTwo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(BaseTextBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert, and storing it lets a later update or
        // delete of this object find its row by _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseTextBean entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseTextBean entity) {
        // Unlike getKey, this reads from entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
