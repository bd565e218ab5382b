// Stands in for SQLCipher's net.sqlcipher.Cursor: the Android Cursor it extends.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
