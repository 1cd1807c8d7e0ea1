/*
 * Stand-in for Realm's io.realm.RealmQuery (the Realm database is not served by the package
 * registry): equality filters over the objects of one class in the in-memory store.
 */
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> filters = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        filters.put(fieldName, value);
        return this;
    }

    /** The results are live: each read runs the query again over the current store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    List<E> run() {
        List<E> matches = new ArrayList<>();
        for (RealmObject object : Realm.table(clazz).values()) {
            if (matches(object)) {
                matches.add(clazz.cast(object));
            }
        }
        return matches;
    }

    private boolean matches(RealmObject object) {
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            if (!filter.getValue().equals(Realm.fieldValue(object, filter.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
