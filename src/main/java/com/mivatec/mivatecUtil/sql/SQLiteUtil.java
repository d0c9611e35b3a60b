/*
 * Maps annotated classes onto SQLite tables by reflection. The constructor opens the database at
 * once. Tables are not made in onCreate but by ensureTable on the first insert, update or model
 * call for each class, and the createdTables set keeps that from repeating. An upgrade drops every
 * user table, so the next use rebuilds each one from the current fields and the old rows are gone.
 * values() converts fields on write, read() converts rows back, and Model builds parameterized
 * WHERE clauses for queries and deletes.
 */
package com.mivatec.mivatecUtil.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 把 @Table 类存进 SQLite：@Column 字段为列，@Id 字段为自增主键。表在第一次用到时建立，
 * 数据库版本升高时旧表全部删除后重建。值都以参数传入 SQL。
 * <pre>
 * SQLiteUtil util = new SQLiteUtil(context, "users", 1);
 * util.insert(bean);
 * Bean b = util.model(Bean.class).where("userId", id).first();
 * util.close();
 * </pre>
 */
public class SQLiteUtil {
    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase database;
    /**
     * Classes already created through this instance. A new SQLiteUtil starts empty, and CREATE
     * TABLE IF NOT EXISTS makes the repeated statement harmless.
     */
    private final Set<Class<?>> createdTables = new HashSet<>();

    public SQLiteUtil(Context context, String name, int version) {
        // onCreate has nothing to do, because ensureTable creates each table when it is first
        // needed.
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                List<String> tables = new ArrayList<>();
                // Lists user tables, leaving out SQLite's internal tables and the android_metadata
                // table the platform keeps.
                Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                        + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
                // Names are collected and the cursor is closed before any DROP runs.
                try {
                    while (cursor.moveToNext()) {
                        tables.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String table : tables) {
                    // Names read from the database are quoted, so tables with spaces or quotes in
                    // their names are still dropped.
                    db.execSQL("DROP TABLE IF EXISTS " + quote(table));
                }
            }
        };
        // getWritableDatabase creates or opens the file before the constructor returns, and runs
        // onUpgrade first when the stored version is lower than the given one.
        database = helper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        helper.close();
    }

    public <T> Model<T> model(Class<T> type) {
        // The table is ensured before the Model exists, so a query on a class never inserted
        // returns empty instead of failing on a missing table.
        ensureTable(type);
        return new Model<>(type);
    }

    /**
     * 插入一行，@Id 字段填入新行的 id；返回新行 id（失败为 -1）。
     */
    public long insert(Object bean) {
        ensureTable(bean.getClass());
        // values() leaves out the @Id column so that AUTOINCREMENT picks the key; rowId is -1 when
        // the insert fails.
        long rowId = database.insert(quote(tableName(bean.getClass())), null, values(bean));
        Field id = idField(bean.getClass());
        if (id != null && rowId != -1) {
            try {
                // An int or Integer id receives rowId cast to int; any other id type receives the
                // long directly.
                if (id.getType() == int.class || id.getType() == Integer.class) {
                    id.set(bean, (int) rowId);
                } else {
                    id.set(bean, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return rowId;
    }

    /**
     * 按 @Id 字段的值更新整行，返回更新的行数。
     */
    public int updateById(Object bean) {
        Class<?> type = bean.getClass();
        ensureTable(type);
        Field id = idField(type);
        if (id == null) {
            // Without an @Id field there is no key to match rows by, so this throws before
            // touching the database.
            throw new IllegalArgumentException(type.getName() + " has no @Id field");
        }
        try {
            // Every non-id column is overwritten, including fields that are now null. The id value
            // is bound as text, e.g. id 7 becomes the arg "7".
            return database.update(quote(tableName(type)), values(bean),
                    quote(id.getName()) + " = ?", new String[]{String.valueOf(id.get(bean))});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 一张表上的条件查询；where 可连写，条件之间为 AND。
     */
    public class Model<T> {
        private final Class<T> type;
        /**
         * Clauses and bind args grow together: each '= ?' adds one arg, and an IS NULL clause adds
         * none. E.g. where("a", 1).where("b", null) gives "a" = ? AND "b" IS NULL with args ["1"].
         */
        private final StringBuilder where = new StringBuilder();
        private final List<String> args = new ArrayList<>();

        Model(Class<T> type) {
            this.type = type;
        }

        public Model<T> where(String column, Object value) {
            if (where.length() > 0) where.append(" AND ");
            // A null value cannot use '= ?', because NULL never equals anything in SQL, hence IS
            // NULL.
            if (value == null) {
                where.append(quote(column)).append(" IS NULL");
            } else {
                where.append(quote(column)).append(" = ?");
                // Booleans become "1" or "0" to match how values() stores them; other values use
                // String.valueOf, e.g. 42L gives "42".
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
            return this;
        }

        public T first() {
            // LIMIT 1 reads only the first matching row; with no where calls, that is whichever
            // row SQLite returns first.
            List<T> list = query("1");
            return list.isEmpty() ? null : list.get(0);
        }

        public List<T> list() {
            return query(null);
        }

        /**
         * 删除符合条件的行，返回行数。
         */
        public int delete() {
            // With no where calls the selection is null and every row is deleted, the same as
            // clear.
            return database.delete(quote(tableName(type)), selection(), selectionArgs());
        }

        /**
         * 清空整张表
         */
        public int clear() {
            return database.delete(quote(tableName(type)), null, null);
        }

        private String selection() {
            // Returns null rather than an empty string, so the query and delete calls get no WHERE
            // at all.
            return where.length() == 0 ? null : where.toString();
        }

        private String[] selectionArgs() {
            // Null when there are no args, which also holds for a where made only of IS NULL
            // clauses.
            return args.isEmpty() ? null : args.toArray(new String[0]);
        }

        private List<T> query(String limit) {
            List<T> result = new ArrayList<>();
            // All columns are selected; read() maps them back by name, so extra columns are
            // ignored.
            Cursor cursor = database.query(quote(tableName(type)), null, selection(), selectionArgs(),
                    null, null, null, limit);
            try {
                while (cursor.moveToNext()) {
                    result.add(read(cursor, type));
                }
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    private void ensureTable(Class<?> type) {
        if (createdTables.contains(type)) {
            return;
        }
        // An existing table is left as it is, so its columns change only after the version is
        // raised and onUpgrade drops it. E.g. class User { @Id long id; @Column String name; }
        // gives CREATE TABLE IF NOT EXISTS "User" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name"
        // TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
        boolean first = true;
        for (Field field : fields(type)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append(quote(columnName(field))).append(' ');
            if (field.isAnnotationPresent(Id.class)) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(sqlType(field.getType()));
            }
        }
        sql.append(')');
        database.execSQL(sql.toString());
        // Marked only after execSQL succeeds, so a create that fails is tried again next time.
        createdTables.add(type);
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        // @Table's name wins when it is not empty; otherwise the simple class name is used, e.g.
        // User.
        return table != null && !table.name().isEmpty() ? table.name() : type.getSimpleName();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null && !column.name().isEmpty() ? column.name() : field.getName();
    }

    /**
     * @Id 与 @Column 字段（含父类）
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to, but not including, Object, so annotated fields of
        // superclasses are stored too, subclass fields first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(Column.class)) {
                    // setAccessible lets private fields be read and written.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        // The first @Id found wins, and the search covers the subclass before its superclasses.
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(Id.class)) return field;
        }
        return null;
    }

    /**
     * Booleans and integral types become INTEGER, float and double become REAL, and everything
     * else, such as String, becomes TEXT.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                if (field.isAnnotationPresent(Id.class)) continue;
                String name = columnName(field);
                Object value = field.get(bean);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    // true is stored as 1 and false as 0.
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    // Short and Byte are widened to int.
                    values.put(name, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    // Float is widened to double.
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    // Any other object is stored as its String.valueOf text.
                    values.put(name, String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static <T> T read(Cursor cursor, Class<T> type) {
        try {
            // Needs a no-arg constructor, which may be private.
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field field : fields(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                // Missing columns and NULL values are skipped, leaving the field at its
                // constructor default.
                if (index < 0 || cursor.isNull(index)) continue;
                Class<?> t = field.getType();
                // Field types not listed here are left unset on read, even though values() stored
                // their text.
                if (t == int.class || t == Integer.class) {
                    field.set(bean, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(bean, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(bean, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    // Read as an int and narrowed to byte.
                    field.set(bean, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    // Any non-zero value reads as true.
                    field.set(bean, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(bean, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(bean, cursor.getDouble(index));
                } else if (t == String.class) {
                    field.set(bean, cursor.getString(index));
                }
            }
            return bean;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String quote(String identifier) {
        // Double quotes mark an identifier in SQLite, and quotes inside it are doubled: my"t
        // becomes "my""t".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
