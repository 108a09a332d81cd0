/*
 * Maps LocalInfo objects to rows of the LOCAL_INFO SQLite table for greenDAO's AbstractDao.
 * Properties fixes each field's ordinal and column name, createTable and dropTable manage the
 * table, the two bindValues methods write an entity into a statement, and readKey and the
 * readEntity methods turn cursor rows back into objects. All of them share one column order:
 * ordinal n in Properties is column n in the table, cursor column offset + n, and statement
 * parameter n + 1.
 */
package com.talnemex.qingshijie.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalInfoDao extends AbstractDao<LocalInfo, Long> {

    public static final String TABLENAME = "LOCAL_INFO";

    /**
     * Properties of entity LocalInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the key, and its column is _id. Changing an ordinal here requires the
         * same change in createTable, both bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Integer.class, "user_id", false, "USER_ID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Pwd = new Property(3, String.class, "pwd", false, "PWD");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property BindId = new Property(5, String.class, "bindId", false, "BIND_ID");
        public final static Property BindType = new Property(6, String.class, "bindType", false, "BIND_TYPE");
        public final static Property App_version_code = new Property(7, String.class, "app_version_code", false,
                "APP_VERSION_CODE");
        public final static Property App_version_name = new Property(8, String.class, "app_version_name", false,
                "APP_VERSION_NAME");
    }


    /**
     * Builds the DAO without a session; the constructor below ties it to a DaoSession, as
     * DaoSession itself does.
     */
    public LocalInfoDao(DaoConfig config) {
        super(config);
    }

    public LocalInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "LOCAL_INFO" (...), which
        // leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert
        // with no id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"PHONE\" TEXT," + // 2: phone
                "\"PWD\" TEXT," + // 3: pwd
                "\"TOKEN\" TEXT," + // 4: token
                "\"BIND_ID\" TEXT," + // 5: bindId
                "\"BIND_TYPE\" TEXT," + // 6: bindType
                "\"APP_VERSION_CODE\" TEXT," + // 7: app_version_code
                "\"APP_VERSION_NAME\" TEXT);"); // 8: app_version_name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails if the table is missing; with true it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalInfo entity) {
        // Bindings are cleared first so a reused statement does not keep a value from the previous
        // entity; a field left unbound is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so ordinal 0 (id) goes to parameter 1 and ordinal 8
            // (app_version_name) to parameter 9.
            stmt.bindLong(1, id);
        }

        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            // The Integer user_id is widened to long for binding and read back with getInt.
            stmt.bindLong(2, user_id);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }

        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(6, bindId);
        }

        String bindType = entity.getBindType();
        if (bindType != null) {
            stmt.bindString(7, bindType);
        }

        String app_version_code = entity.getApp_version_code();
        if (app_version_code != null) {
            stmt.bindString(8, app_version_code);
        }

        String app_version_name = entity.getApp_version_name();
        if (app_version_name != null) {
            stmt.bindString(9, app_version_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalInfo entity) {
        // Same binding as the DatabaseStatement version, for the plain Android statement type; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(4, pwd);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }

        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(6, bindId);
        }

        String bindType = entity.getBindType();
        if (bindType != null) {
            stmt.bindString(7, bindType);
        }

        String app_version_code = entity.getApp_version_code();
        if (app_version_code != null) {
            stmt.bindString(8, app_version_code);
        }

        String app_version_name = entity.getApp_version_name();
        if (app_version_name != null) {
            stmt.bindString(9, app_version_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LocalInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a row holding other
        // columns first can still be read; e.g. offset 3 reads id from column 3 and
        // app_version_name from column 11.
        LocalInfo entity = new LocalInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pwd
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // token
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bindId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bindType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // app_version_code
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // app_version_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalInfo entity, int offset) {
        // Fills an existing object from the row, overwriting every field, with null wherever a
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBindType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApp_version_code(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApp_version_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so the object and its row share the
        // same key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalInfo entity) {
        // A null entity gives a null key here, while hasKey below reads the id directly and needs
        // a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalInfo entity) {
        // A null id means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write keys such as the new row id back into entities.
        return true;
    }

}
