/*
 * Stand-in for Realm's io.realm.RealmObject (the Realm database is not served by the package
 * registry): the base class of the objects kept by the in-memory store in io.realm.Realm.
 */
package io.realm;

public abstract class RealmObject {
}
