// Stands in for SnappyDB's DBFactory: opens the named store in a folder of the context's files dir.
package com.snappydb;

import android.content.Context;

import java.io.File;

public final class DBFactory {
    private DBFactory() {
    }

    public static DB open(Context context, String dbName) throws SnappydbException {
        File dir = new File(context.getFilesDir(), dbName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Failed to open database " + dir);
        }
        return new DB(dir);
    }
}
