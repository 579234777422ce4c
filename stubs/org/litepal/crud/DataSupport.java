/*
 * Stand-in for LitePal's DataSupport (the library is not in a package registry): a small
 * replacement written from this app's calls, storing models in Android's SQLite.
 *
 * - The database is named by <dbname> in assets/litepal.xml; the tables of the <mapping> classes
 *   are made when it is opened, any other model's table on first use.
 * - One table per model class, named by its lower-case simple name, with an "id" primary key and
 *   one column per field of a basic type, named as the field. Static and transient fields are
 *   skipped; booleans are stored as 0/1. A model's own "id" field gets the row id on save and find.
 * - A field of another model type, or a List of one, in class P is an association: the referenced
 *   table gets a "<p>_id" column, set when P is saved after the referenced objects were saved.
 *   Deleting rows also deletes the rows that such a column points at them.
 * - Columns missing from an existing table are added, so the schema follows the classes.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

public class DataSupport {

	/** Row id, 0 while not saved. Transient, so neither Gson nor Java serialization writes it. */
	private transient long baseObjId;

	private static SQLiteDatabase sDatabase;
	private static Context sDatabaseContext;
	private static final Set<Class<?>> sTables = new HashSet<Class<?>>();

	/**
	 * Inserts the object, or updates its row when it was saved or found before (a row deleted since
	 * is inserted again). Then points the saved objects of its association fields at it.
	 */
	public synchronized boolean save() {
		SQLiteDatabase db = database(getClass());
		ContentValues values = new ContentValues();
		for (Field field : fields(getClass(), false)) {
			put(values, field.getName(), get(field, this));
		}
		String table = table(getClass());
		if (baseObjId <= 0 || db.update(table, values, "id=?", idArg(baseObjId)) == 0) {
			long rowId = db.insert(table, null, values);
			if (rowId == -1) {
				return false;
			}
			baseObjId = rowId;
		}
		setIdField(this, baseObjId);
		for (Field field : fields(getClass(), true)) {
			Object value = get(field, this);
			Collection<?> targets = value instanceof Collection ? (Collection<?>) value : Collections.singleton(value);
			for (Object target : targets) {
				if (target instanceof DataSupport && ((DataSupport) target).baseObjId > 0) {
					ContentValues key = new ContentValues();
					key.put(foreignKey(getClass()), baseObjId);
					database(target.getClass()).update(table(target.getClass()), key, "id=?",
							idArg(((DataSupport) target).baseObjId));
				}
			}
		}
		return true;
	}

	/** Deletes the object's row and the rows associated with it; the object counts as unsaved after. */
	public synchronized int delete() {
		if (baseObjId <= 0) {
			return 0;
		}
		int count = delete(getClass(), "id=?", idArg(baseObjId));
		baseObjId = 0;
		return count;
	}

	/** conditions: a where clause with "?" placeholders, then one value for each. */
	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return query(modelClass, null, null);
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		return delete(modelClass, clause(conditions), args(conditions));
	}

	public static int update(Class<?> modelClass, ContentValues values, long id) {
		return database(modelClass).update(table(modelClass), values, "id=?", idArg(id));
	}

	public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
		return database(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
	}

	static <T> List<T> query(Class<T> modelClass, String[] conditions, String order) {
		Cursor cursor = database(modelClass).query(table(modelClass), null, clause(conditions),
				args(conditions), null, null, order);
		List<T> models = new ArrayList<T>();
		try {
			List<Field> columns = fields(modelClass, false);
			while (cursor.moveToNext()) {
				Constructor<T> constructor = modelClass.getDeclaredConstructor();
				constructor.setAccessible(true);
				T model = constructor.newInstance();
				for (Field field : columns) {
					read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, model);
				}
				((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
				setIdField(model, ((DataSupport) model).baseObjId);
				models.add(model);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("cannot build " + modelClass.getName(), e);
		} finally {
			cursor.close();
		}
		return models;
	}

	private static int delete(Class<?> modelClass, String clause, String[] args) {
		SQLiteDatabase db = database(modelClass);
		String table = table(modelClass);
		List<String> ids = new ArrayList<String>();
		Cursor cursor = db.query(table, new String[] { "id" }, clause, args, null, null, null);
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(0));
		}
		cursor.close();
		int count = db.delete(table, clause, args);
		for (Field field : fields(modelClass, true)) {
			for (String id : ids) {
				delete(target(field), foreignKey(modelClass) + "=?", new String[] { id });
			}
		}
		return count;
	}

	/** Opens the database for the current application on first use and makes the class's table. */
	private static synchronized SQLiteDatabase database(Class<?> modelClass) {
		Context context = LitePalApplication.getContext();
		if (sDatabase == null || context != sDatabaseContext || !sDatabase.isOpen()) {
			String name = "litepal";
			List<Class<?>> mapped = new ArrayList<Class<?>>();
			try {
				InputStream in = context.getAssets().open("litepal.xml");
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG) {
						continue;
					}
					if ("dbname".equals(parser.getName())) {
						name = parser.getAttributeValue(null, "value");
					} else if ("mapping".equals(parser.getName())) {
						mapped.add(Class.forName(parser.getAttributeValue(null, "class")));
					}
				}
				in.close();
			} catch (Exception e) {
				throw new RuntimeException("cannot read assets/litepal.xml", e);
			}
			sDatabase = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
			sDatabaseContext = context;
			sTables.clear();
			for (Class<?> mappedClass : mapped) {
				createTable(mappedClass);
			}
		}
		createTable(modelClass);
		return sDatabase;
	}

	private static void createTable(Class<?> modelClass) {
		if (!sTables.add(modelClass)) {
			return;
		}
		String table = table(modelClass);
		sDatabase.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
		for (Field field : fields(modelClass, false)) {
			addColumn(table, field.getName(), type(field.getType()));
		}
		for (Field field : fields(modelClass, true)) {
			createTable(target(field));
			addColumn(table(target(field)), foreignKey(modelClass), "integer");
		}
	}

	private static void addColumn(String table, String column, String type) {
		Cursor cursor = sDatabase.rawQuery("pragma table_info(" + table + ")", null);
		boolean found = false;
		while (cursor.moveToNext()) {
			found |= column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("name")));
		}
		cursor.close();
		if (!found) {
			sDatabase.execSQL("alter table " + table + " add column \"" + column + "\" " + type);
		}
	}

	/** The class's stored fields: columns of basic types (id aside), or else associations. */
	private static List<Field> fields(Class<?> modelClass, boolean associations) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) {
					continue;
				}
				boolean take = associations ? target(field) != null
						: type(field.getType()) != null && !field.getName().equalsIgnoreCase("id");
				if (take) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/** The model class a field refers to (directly or as a collection's element), or null. */
	private static Class<?> target(Field field) {
		Type type = field.getType();
		if (Collection.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType) {
			type = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
		}
		return type instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) type) ? (Class<?>) type : null;
	}

	private static String type(Class<?> type) {
		if (type == String.class) {
			return "text";
		}
		if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
				|| type == long.class || type == Long.class || type == short.class || type == Short.class) {
			return "integer";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "real";
		}
		return null;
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

	private static void read(Cursor cursor, int index, Field field, Object model) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				field.set(model, null);
			}
		} else if (type == String.class) {
			field.set(model, cursor.getString(index));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(model, cursor.getLong(index) != 0);
		} else if (type == int.class || type == Integer.class) {
			field.set(model, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(model, cursor.getLong(index));
		} else if (type == short.class || type == Short.class) {
			field.set(model, cursor.getShort(index));
		} else if (type == float.class || type == Float.class) {
			field.set(model, cursor.getFloat(index));
		} else {
			field.set(model, cursor.getDouble(index));
		}
	}

	/** Sets a model's own "id" field, when it has one, to the row id. */
	private static void setIdField(Object model, long id) {
		for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					try {
						if (field.getType() == long.class || field.getType() == Long.class) {
							field.set(model, id);
						} else if (field.getType() == int.class || field.getType() == Integer.class) {
							field.set(model, (int) id);
						}
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
					return;
				}
			}
		}
	}

	private static Object get(Field field, Object model) {
		try {
			return field.get(model);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static String table(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase(Locale.US);
	}

	private static String foreignKey(Class<?> modelClass) {
		return table(modelClass) + "_id";
	}

	private static String[] idArg(long id) {
		return new String[] { String.valueOf(id) };
	}

	private static String clause(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	private static String[] args(String[] conditions) {
		return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
	}
}
