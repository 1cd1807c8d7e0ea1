/*
 * Stand-in for Realm's io.realm.RealmResults (the Realm database is not served by the package
 * registry): a live list over a query of the in-memory store.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = false;
        for (E object : query.run()) {
            deleted |= realm.delete(object);
        }
        return deleted;
    }
}
