/*
 * Stand-in for LiteOrm (com.litesuits.orm), written for this app: a small object store on Android's SQLite.
 * - One table per entity class (@Table name, else the class name), one column per non-static field of
 *   a simple type (String, int, long, short, byte, boolean, float, double and their boxes), including
 *   fields of superclasses.
 * - The @PrimaryKey(AUTO_INCREMENT) field is the table's INTEGER PRIMARY KEY AUTOINCREMENT and is filled
 *   on save.
 * - A @Mapping(Relation.OneToMany) list field: each child is saved in its own table and linked to the
 *   parent row in a link table "<parent table>_<field>"; query reads the children back (recursively),
 *   deleteAll deletes the linked children too.
 * Values always go in as SQL parameters (ContentValues / selectionArgs).
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库: 保存、查询、清空实体.
 */
public class LiteOrm {

    /** 查询结果中行号列的别名 */
    private static final String ROWID = "_lite_rowid";

    private final SQLiteDatabase db;
    private final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /** 打开(没有时创建)应用私有目录下名为 dbName 的数据库 */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /**
     * 保存实体 (连同它的一对多子实体), 返回它的行号. 自增主键为 0 时新增一行并写回主键,
     * 否则替换主键相同的行.
     */
    public synchronized long save(Object entity) {
        db.beginTransaction();
        try {
            long id = insert(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** 表中全部实体 (连同子实体), 按保存顺序 */
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        TableInfo info = info(claxx);
        Cursor cursor = db.rawQuery("SELECT rowid AS " + ROWID + ", * FROM " + quote(info.table)
                + " ORDER BY rowid", null);
        return read(claxx, info, cursor);
    }

    /** 清空表 (连同关联的子实体), 返回删除的行数 */
    public synchronized <T> int deleteAll(Class<T> claxx) {
        db.beginTransaction();
        try {
            int count = delete(info(claxx), "1");
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    // ---------------------------------------------------------------- 保存

    private long insert(Object entity) {
        TableInfo info = info(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field field : info.columns) {
            Object value = get(field, entity);
            if (field == info.key && info.autoIncrement && (value == null || ((Number) value).longValue() == 0)) {
                continue;
            }
            put(values, quote(field.getName()), value);
        }
        long id = db.insertWithOnConflict(quote(info.table), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (info.key != null && info.autoIncrement) {
            Class<?> type = info.key.getType();
            set(info.key, entity, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
        }
        for (Link link : info.links) {
            db.delete(quote(link.table), "parent_id = ?", new String[]{String.valueOf(id)});
            Collection<?> children = (Collection<?>) get(link.field, entity);
            if (children == null) {
                continue;
            }
            for (Object child : children) {
                ContentValues row = new ContentValues();
                row.put("parent_id", id);
                row.put("child_id", insert(child));
                db.insertOrThrow(quote(link.table), null, row);
            }
        }
        return id;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    // ---------------------------------------------------------------- 查询

    private <T> ArrayList<T> read(Class<T> claxx, TableInfo info, Cursor cursor) {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(claxx);
                for (Field field : info.columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        readColumn(cursor, index, field, entity);
                    }
                }
                long rowId = cursor.getLong(cursor.getColumnIndex(ROWID));
                for (Link link : info.links) {
                    Cursor children = db.rawQuery("SELECT c.rowid AS " + ROWID + ", c.* FROM " + quote(link.child.table)
                            + " c JOIN " + quote(link.table) + " m ON m.child_id = c.rowid"
                            + " WHERE m.parent_id = ? ORDER BY m.rowid", new String[]{String.valueOf(rowId)});
                    set(link.field, entity, read(link.childClass, link.child, children));
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object entity) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                set(field, entity, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else {
            value = cursor.getDouble(index);
        }
        set(field, entity, value);
    }

    // ---------------------------------------------------------------- 删除

    /**
     * 删除表中满足 where 的行, 先删它们关联的子实体和关联行. where 只含标识符, 不含值.
     */
    private int delete(TableInfo info, String where) {
        String rows = "SELECT rowid FROM " + quote(info.table) + " WHERE " + where;
        for (Link link : info.links) {
            delete(link.child, "rowid IN (SELECT child_id FROM " + quote(link.table)
                    + " WHERE parent_id IN (" + rows + "))");
            db.execSQL("DELETE FROM " + quote(link.table) + " WHERE parent_id IN (" + rows + ")");
        }
        return db.delete(quote(info.table), where, null);
    }

    // ---------------------------------------------------------------- 表结构

    /** 一个实体类的表: 列字段、主键、一对多字段; 第一次用到时建表 */
    private static class TableInfo {
        String table;
        final List<Field> columns = new ArrayList<>();
        final List<Link> links = new ArrayList<>();
        Field key;
        boolean autoIncrement;
    }

    /** 一对多字段及其关联表 */
    private static class Link {
        Field field;
        Class<?> childClass;
        TableInfo child;
        String table;
    }

    private TableInfo info(Class<?> claxx) {
        TableInfo info = tables.get(claxx);
        if (info != null) {
            return info;
        }
        info = new TableInfo();
        tables.put(claxx, info);
        Table table = claxx.getAnnotation(Table.class);
        info.table = table != null ? table.value() : claxx.getName().replace('.', '_').replace('$', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(info.table)).append(" (");
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Mapping mapping = field.getAnnotation(Mapping.class);
                if (mapping != null && mapping.value() == Relation.OneToMany) {
                    Link link = new Link();
                    link.field = field;
                    link.childClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    link.table = info.table + "_" + field.getName();
                    info.links.add(link);
                } else if (isSimple(field.getType())) {
                    if (!info.columns.isEmpty()) {
                        sql.append(", ");
                    }
                    sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                    PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                    if (key != null) {
                        info.key = field;
                        info.autoIncrement = key.value() == AssignType.AUTO_INCREMENT;
                        sql.append(info.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    }
                    info.columns.add(field);
                }
            }
        }
        db.execSQL(sql.append(')').toString());
        for (Link link : info.links) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(link.table) + " (parent_id INTEGER, child_id INTEGER)");
            link.child = info(link.childClass);
        }
        return info;
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() && type != char.class && type != void.class
                || type == String.class || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class || type == Float.class || type == Double.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    // ---------------------------------------------------------------- 反射

    private static <T> T newInstance(Class<T> claxx) {
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + claxx.getName(), e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
