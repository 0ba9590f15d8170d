// Stand-in for LitePal's LitePal: finds rows of LitePalSupport models stored in SQLite, one table per class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /**
     * Opens the database of the running application. A new application instance (a new Context)
     * gets its own helper.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePalApplication has not been created");
        }
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helperContext = context;
            // The file name is fixed and the version stays 1, with empty onCreate and onUpgrade.
            // LitePal itself reads the name, version and mapped classes from litepal.xml and
            // builds the tables in its own helper. Here, tables come only from tableFor.
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return query(modelClass, "id = ?", new String[]{String.valueOf(id)});
    }

    private static synchronized <T> T query(Class<T> modelClass, String selection, String[] args) {
        SQLiteDatabase db = getDatabase();
        String table = tableFor(db, modelClass);
        Cursor cursor = db.query(table, null, selection, args, null, null, "id", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0 && !cursor.isNull(index)) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
            idField.setAccessible(true);
            idField.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
    }

    /**
     * Creates the class's table when it is missing and returns its name. Used by LitePalSupport.
     */
    public static String tableFor(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        // A table that already exists is kept as it is, so fields added to a model later get no
        // column. LitePal adds such columns when the version in litepal.xml goes up.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(")").toString());
        return table;
    }

    /**
     * The model's field values as column values. Used by LitePalSupport.
     */
    public static ContentValues valuesOf(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && sqlType(field.getType()).equals("REAL")) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Stored fields: the instance fields of the model and its superclasses below LitePalSupport
     * whose type maps to a column.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Annotations such as LitePal's @Column are not read, so their ignore, unique,
                // nullable and default settings have no effect here.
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

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }
}
