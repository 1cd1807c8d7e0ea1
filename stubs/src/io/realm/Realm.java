/*
 * Stand-in for the Realm database's io.realm.Realm, which the package registry does not serve.
 * A working in-memory store: objects are kept per class, keyed by their @PrimaryKey field, in
 * insertion order, for as long as the process runs; Realm.init empties it.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, Map<Object, RealmObject>> store = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        // Drops every stored object, unlike Realm, whose init keeps existing data.
        store.clear();
    }

    /**
     * The configuration is ignored; every instance shares the one static store.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.newInstance();
            Field key = primaryKey(clazz);
            key.setAccessible(true);
            key.set(object, primaryKeyValue);
            if (table(clazz).containsKey(primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            table(clazz).put(primaryKeyValue, object);
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            // Stores the given object itself, unlike Realm, which copies it into a managed object.
            table(object.getClass()).put(fieldValue(object, primaryKey(object.getClass()).getName()), object);
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Does nothing here, unlike Realm, which throws on writes made outside a transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    boolean delete(RealmObject object) {
        Map<Object, RealmObject> table = table(object.getClass());
        return table.values().remove(object);
    }

    static synchronized Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = store.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            store.put(clazz, table);
        }
        return table;
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getField(fieldName);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No readable field '" + fieldName + "' in "
                    + object.getClass().getName(), e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }
}
