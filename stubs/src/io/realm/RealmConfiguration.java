/*
 * Stand-in for Realm's io.realm.RealmConfiguration (the Realm database is not served by the
 * package registry). The in-memory store has a single default database, so it holds no settings.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
