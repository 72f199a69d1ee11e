/*
 * A small reflection-based mapper over SQLite. One DbUtils exists per database name, cached in a
 * static map, and opens the file through a version-1 SQLiteOpenHelper whose hooks do nothing.
 * findFirst, saveOrUpdate, update and delete all go through openTable, which creates a class's
 * table the first time it is touched. columns, columnName and sqlType define the field-to-column
 * mapping shared by writing (toValues) and reading (readValue). Rows are keyed by the field named
 * id, else uuid. Checked and runtime failures in the four data methods surface as DbException.
 */
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地数据库: 每个实体类一张表 (表名 = 类名), 列由类的字段生成 (驼峰名转为下划线名, 如 loginTime ->
 * login_time). 字段 id 或 uuid 是主键. 所有值都作为参数传给 SQLite.
 */
public class DbUtils {

    /**
     * Keyed by database name; access is guarded by the synchronized create.
     */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final Context context;
    private final SQLiteOpenHelper helper;
    /**
     * Entity classes whose CREATE TABLE has already run on this instance, so openTable issues it
     * only once per class; guarded by openTable's lock.
     */
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private DbUtils(Context context, String dbName) {
        this.context = context;
        // Both hooks are empty and the version stays 1, because tables come from openTable's
        // CREATE TABLE IF NOT EXISTS. A field added to an entity later does not alter a table that
        // already exists.
        this.helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Returns the cached instance for dbName and replaces it only when its stored context differs
     * from the caller's application context. For example, create(activity, "a.db") called twice
     * yields the same object.
     */
    public static synchronized DbUtils create(Context context, String dbName) {
        // Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DbUtils dbUtils = INSTANCES.get(dbName);
        if (dbUtils == null || dbUtils.context != appContext) {
            dbUtils = new DbUtils(appContext, dbName);
            INSTANCES.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    /**
     * Runs the selector's query with LIMIT 1 and copies the first row into a new instance,
     * returning null when no row matches. A field whose column is absent from the result or holds
     * SQL NULL keeps the value the constructor gave it. The cast to T is unchecked, so the
     * caller's target type must match the selector's entity class.
     */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openTable(type);
            cursor = db.rawQuery(selector.toSql(tableName(type), 1), selector.getArgs());
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Needs a no-argument constructor; if it is missing, the failure is reported as
            // DbException by the generic catch.
            Object entity = type.getDeclaredConstructor().newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(entity, readValue(cursor, index, field.getType()));
                }
            }
            return (T) entity;
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            // Closes the cursor on every path, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 有相同主键的行就替换, 否则插入.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            SQLiteDatabase db = openTable(entity.getClass());
            // Writes every mapped column, nulls included. With CONFLICT_REPLACE, SQLite removes
            // the row holding the same key and inserts the new one.
            db.insertWithOnConflict(tableName(entity.getClass()), null, toValues(entity),
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Updates the row whose key column equals the entity's key value in string form; when no row
     * matches, nothing changes. A null key is sent as the text "null".
     */
    public void update(Object entity) throws DbException {
        try {
            SQLiteDatabase db = openTable(entity.getClass());
            Field key = keyField(entity.getClass());
            db.update(tableName(entity.getClass()), toValues(entity), columnName(key) + " = ?",
                    new String[]{String.valueOf(key.get(entity))});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes rows whose key column equals the entity's key value in string form; the entity's
     * other fields are not consulted.
     */
    public void delete(Object entity) throws DbException {
        try {
            SQLiteDatabase db = openTable(entity.getClass());
            Field key = keyField(entity.getClass());
            db.delete(tableName(entity.getClass()), columnName(key) + " = ?",
                    new String[]{String.valueOf(key.get(entity))});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Synchronized so two threads cannot both build the table for the same class. It throws
     * DbException before running any SQL when the class has neither an id nor a uuid field.
     * Example: a class User with fields id (long) and loginTime (String) gives CREATE TABLE IF NOT
     * EXISTS User (id INTEGER PRIMARY KEY, login_time TEXT).
     */
    private synchronized SQLiteDatabase openTable(Class<?> type) throws DbException {
        // Opens or creates the database file on first use; SQLiteOpenHelper keeps it open for
        // later calls.
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(type)) {
            Field key = keyField(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
            List<Field> fields = columns(type);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
                if (field == key) {
                    sql.append(" PRIMARY KEY");
                }
            }
            sql.append(')');
            db.execSQL(sql.toString());
            // Recorded only after execSQL succeeds, so a failed create is attempted again on the
            // next call.
            createdTables.add(type);
        }
        return db;
    }

    /**
     * Uses the simple name only, so entity classes with the same simple name in different packages
     * share one table.
     */
    private static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    /**
     * Walks from the class up through its superclasses, keeping instance fields that are not
     * transient or synthetic and whose type sqlType maps. Fields of any other type are skipped
     * without error. Each kept field is made accessible so private fields can be read and set.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * A field named id wins even when uuid appears earlier; uuid is used only when there is no id.
     * Only mapped fields count, so an id of an unmapped type is ignored.
     */
    private static Field keyField(Class<?> type) throws DbException {
        Field uuid = null;
        for (Field field : columns(type)) {
            if (field.getName().equals("id")) {
                return field;
            }
            if (field.getName().equals("uuid")) {
                uuid = field;
            }
        }
        if (uuid == null) {
            throw new DbException("no id or uuid field in " + type.getName());
        }
        return uuid;
    }

    /**
     * loginTime -> login_time
     */
    private static String columnName(Field field) {
        String name = field.getName();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Each uppercase letter becomes an underscore plus its lowercase form. A leading
            // capital therefore yields a leading underscore, and URLId becomes _u_r_l_id.
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns null for byte, char and every other unlisted type, which makes columns drop the
     * field. Booleans are stored as INTEGER.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == short.class || type == Short.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    /**
     * Nulls become SQL NULL and booleans become 1 or 0. Float and double are written as double,
     * and the remaining numbers as long.
     */
    private static ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object value = field.get(entity);
            String column = columnName(field);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Boolean) {
                values.put(column, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(column, ((Number) value).doubleValue());
            } else {
                // The only mapped types left here are int, long, short and their boxes, so the
                // Number cast holds.
                values.put(column, ((Number) value).longValue());
            }
        }
        return values;
    }

    /**
     * Chooses the cursor getter from the field's declared type, mirroring toValues. The final
     * getDouble covers double and Double, since columns admits no other type.
     */
    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            // Any nonzero stored value reads back as true.
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
