/*
 * Maps BaseTextCollectBean to the six-column BASE_TEXT_COLLECT_BEAN table for greenDAO. The layout
 * is BASE_TEXT_BEAN without TITLE, so every index after _id sits one lower than there. Entities go
 * in through the paired bindValues overloads and come out through readEntity and readKey. After an
 * insert, updateKeyAfterInsert fills in the row id. The order shared by Properties, CREATE TABLE,
 * bind indexes and cursor offsets is the contract between all these methods.
 */
package com.draderix.translate.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.draderix.translate.bean.BaseTextCollectBean;

// THIS CODE IS WRITTEN IN THE STYLE OF greenDAO's GENERATOR.
/** 
 * DAO for table "BASE_TEXT_COLLECT_BEAN".
*/
public class BaseTextCollectBeanDao extends AbstractDao<BaseTextCollectBean, Long> {

    public static final String TABLENAME = "BASE_TEXT_COLLECT_BEAN";

    /**
     * Properties of entity BaseTextCollectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 5. For example, TypeOne has ordinal 3, binds at index 4 and is read
         * from offset + 3, whereas in BaseTextBeanDao the same field is ordinal 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DescLanguageOne = new Property(1, String.class, "descLanguageOne", false, "DESC_LANGUAGE_ONE");
        public final static Property DescLanguageTwo = new Property(2, String.class, "descLanguageTwo", false, "DESC_LANGUAGE_TWO");
        public final static Property TypeOne = new Property(3, String.class, "typeOne", false, "TYPE_ONE");
        public final static Property TypeTwo = new Property(4, String.class, "typeTwo", false, "TYPE_TWO");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }


    public BaseTextCollectBeanDao(DaoConfig config) {
        super(config);
    }

    public BaseTextCollectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_TEXT_COLLECT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DESC_LANGUAGE_ONE\" TEXT," + // 1: descLanguageOne
                "\"DESC_LANGUAGE_TWO\" TEXT," + // 2: descLanguageTwo
                "\"TYPE_ONE\" TEXT," + // 3: typeOne
                "\"TYPE_TWO\" TEXT," + // 4: typeTwo
                "\"TIME\" INTEGER NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table is not an SQL error. Dropping the
        // table loses every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_TEXT_COLLECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseTextCollectBean entity) {
        // Clears all six slots so any column skipped below for a null field is written as NULL,
        // rather than a value left by the last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so AUTOINCREMENT picks the next id. A set id is written
            // as the row id itself.
            stmt.bindLong(1, id);
        }
 
        String descLanguageOne = entity.getDescLanguageOne();
        if (descLanguageOne != null) {
            stmt.bindString(2, descLanguageOne);
        }
 
        String descLanguageTwo = entity.getDescLanguageTwo();
        if (descLanguageTwo != null) {
            stmt.bindString(3, descLanguageTwo);
        }
 
        String typeOne = entity.getTypeOne();
        if (typeOne != null) {
            stmt.bindString(4, typeOne);
        }
 
        String typeTwo = entity.getTypeTwo();
        if (typeTwo != null) {
            stmt.bindString(5, typeTwo);
        }
        // Bound unconditionally because time is a primitive and the TIME column is NOT NULL, so an
        // entity never given a time stores 0.
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseTextCollectBean entity) {
        // Does the same bindings as the overload above, but against a raw SQLiteStatement, so a
        // change to one must be copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String descLanguageOne = entity.getDescLanguageOne();
        if (descLanguageOne != null) {
            stmt.bindString(2, descLanguageOne);
        }
 
        String descLanguageTwo = entity.getDescLanguageTwo();
        if (descLanguageTwo != null) {
            stmt.bindString(3, descLanguageTwo);
        }
 
        String typeOne = entity.getTypeOne();
        if (typeOne != null) {
            stmt.bindString(4, typeOne);
        }
 
        String typeTwo = entity.getTypeTwo();
        if (typeTwo != null) {
            stmt.bindString(5, typeTwo);
        }
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as null, instead of whatever getLong yields for that
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseTextCollectBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // match offset + 0 through offset + 5.
        BaseTextCollectBean entity = new BaseTextCollectBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descLanguageOne
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descLanguageTwo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeOne
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeTwo
            cursor.getLong(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BaseTextCollectBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescLanguageOne(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescLanguageTwo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeOne(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeTwo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // TIME is read without a null check because the column is declared NOT NULL.
        entity.setTime(cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(BaseTextCollectBean entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseTextCollectBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseTextCollectBean entity) {
        // Decides whether the entity counts as already stored, which is true only once an id is
        // set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
