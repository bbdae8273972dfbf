/*
 * Maps BasePickPhotoBean to the four-column BASE_PICK_PHOTO_BEAN SQLite table for greenDAO. The
 * two bindValues overloads copy an entity into a statement, and readKey and the readEntity pair
 * copy a cursor row back. After an insert, updateKeyAfterInsert writes the new row id into the
 * entity, which is how getKey and hasKey later see it as stored. Properties, the CREATE TABLE
 * text, bind indexes and cursor offsets share one column order, so a change must touch all four.
 */
package com.draderix.translate.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.draderix.translate.bean.BasePickPhotoBean;

// THIS CODE IS WRITTEN IN THE STYLE OF greenDAO's GENERATOR.
/** 
 * DAO for table "BASE_PICK_PHOTO_BEAN".
*/
public class BasePickPhotoBeanDao extends AbstractDao<BasePickPhotoBean, Long> {

    public static final String TABLENAME = "BASE_PICK_PHOTO_BEAN";

    /**
     * Properties of entity BasePickPhotoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position. The bind index is ordinal + 1 because
         * SQLite parameters start at 1, and the cursor index is offset + ordinal; for example,
         * Text has ordinal 2, binds at 3 and reads from offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public BasePickPhotoBeanDao(DaoConfig config) {
        super(config);
    }

    public BasePickPhotoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_PICK_PHOTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"TEXT\" TEXT," + // 2: text
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_PICK_PHOTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BasePickPhotoBean entity) {
        // Clearing first matters because statements are reused. A null path or text is then left
        // unbound, which SQLite stores as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so the AUTOINCREMENT primary key assigns the next row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        // time is a primitive long and the column is NOT NULL, so it is always bound, and a
        // never-set time is stored as 0.
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BasePickPhotoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BasePickPhotoBean readEntity(Cursor cursor, int offset) {
        BasePickPhotoBean entity = new BasePickPhotoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BasePickPhotoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(BasePickPhotoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BasePickPhotoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BasePickPhotoBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
