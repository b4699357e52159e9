// Stand-in for the Sprinkles ORM (not served by a registry): only the members this project calls, on android.database.sqlite.
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

/** Reflection data of a model class: table name, @Column fields, key field; cached per class. */
final class ModelInfo {
	private static final Map<Class<?>, ModelInfo> cache = new ConcurrentHashMap<>();

	final String table;
	final List<Field> columns = new ArrayList<>();
	final Field keyField;
	final String keyColumn;
	private final Field autoIncrementField;
	private final Constructor<?> constructor;

	private ModelInfo(Class<?> type) {
		Table t = type.getAnnotation(Table.class);
		if (t == null) {
			throw new IllegalArgumentException(type.getName() + " has no @Table");
		}
		table = t.value();
		Field key = null;
		Field auto = null;
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getAnnotation(Column.class) == null) {
					continue;
				}
				f.setAccessible(true);
				columns.add(f);
				if (key == null && f.getAnnotation(Key.class) != null) {
					key = f;
				}
				if (auto == null && f.getAnnotation(AutoIncrement.class) != null) {
					auto = f;
				}
			}
		}
		keyField = key;
		keyColumn = key != null ? key.getAnnotation(Column.class).value() : "_id";
		autoIncrementField = auto;
		try {
			constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(type.getName() + " needs a no-arg constructor", e);
		}
	}

	static ModelInfo of(Class<?> type) {
		return cache.computeIfAbsent(type, ModelInfo::new);
	}

	long key(Object model) {
		if (keyField == null) {
			return 0;
		}
		try {
			Object v = keyField.get(model);
			return v instanceof Number ? ((Number) v).longValue() : 0;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	void setKey(Object model, long rowId) {
		if (keyField == null) {
			return;
		}
		Class<?> t = keyField.getType();
		try {
			if (t == long.class || t == Long.class) {
				keyField.set(model, rowId);
			} else if (t == int.class || t == Integer.class) {
				keyField.set(model, (int) rowId);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Column values; for an update the key column is left out, for an insert the auto-increment one. */
	ContentValues values(Object model, boolean forUpdate) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns) {
				if (forUpdate ? f == keyField : f == autoIncrementField) {
					continue;
				}
				String name = f.getAnnotation(Column.class).value();
				Object v = f.get(model);
				if (v == null) {
					values.putNull(name);
				} else if (v instanceof String) {
					values.put(name, (String) v);
				} else if (v instanceof Boolean) {
					values.put(name, (Boolean) v ? 1 : 0);
				} else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
					values.put(name, ((Number) v).intValue());
				} else if (v instanceof Long) {
					values.put(name, (Long) v);
				} else if (v instanceof Double) {
					values.put(name, (Double) v);
				} else if (v instanceof Float) {
					values.put(name, (Float) v);
				} else if (v instanceof byte[]) {
					values.put(name, (byte[]) v);
				} else {
					values.put(name, v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	/** A new model filled from the cursor's current row; columns missing from the cursor are skipped. */
	@SuppressWarnings("unchecked")
	<T> T read(Cursor c) {
		try {
			Object model = constructor.newInstance();
			for (Field f : columns) {
				int i = c.getColumnIndex(f.getAnnotation(Column.class).value());
				if (i < 0) {
					continue;
				}
				Class<?> t = f.getType();
				boolean isNull = c.isNull(i);
				if (isNull && !t.isPrimitive()) {
					f.set(model, null);
				} else if (t == String.class) {
					f.set(model, c.getString(i));
				} else if (t == int.class || t == Integer.class) {
					f.set(model, c.getInt(i));
				} else if (t == long.class || t == Long.class) {
					f.set(model, c.getLong(i));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(model, c.getLong(i) != 0);
				} else if (t == double.class || t == Double.class) {
					f.set(model, c.getDouble(i));
				} else if (t == float.class || t == Float.class) {
					f.set(model, c.getFloat(i));
				} else if (t == short.class || t == Short.class) {
					f.set(model, c.getShort(i));
				} else if (t == byte[].class) {
					f.set(model, c.getBlob(i));
				}
			}
			return (T) model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build " + constructor.getDeclaringClass().getName(), e);
		}
	}
}
