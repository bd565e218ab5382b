// Stands in for SnappyDB's DB: a key-value store with one UTF-8 text file per key (JSON values as their text).
package com.snappydb;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class DB {
    private final File dir;

    DB(File dir) {
        this.dir = dir;
    }

    public void put(String key, String value) throws SnappydbException {
        write(key, value);
    }

    public void put(String key, boolean value) throws SnappydbException {
        write(key, String.valueOf(value));
    }

    /** Kept as value.toString(): JSONObject and JSONArray come back through getObject. */
    public void put(String key, Object value) throws SnappydbException {
        // Only the object's toString() text is kept, and getObject rebuilds it through a String
        // constructor. SnappyDB instead serializes any object with Kryo, so a type without such a
        // constructor fails here when it is read.
        write(key, value == null ? null : value.toString());
    }

    /** Kept as a JSON array of the entries' texts, which getObjectArray reads. */
    public void put(String key, Object[] values) throws SnappydbException {
        write(key, new JSONArray(Arrays.asList(values)).toString());
    }

    public void putBoolean(String key, boolean value) throws SnappydbException {
        write(key, String.valueOf(value));
    }

    public String get(String key) throws SnappydbException {
        return read(key);
    }

    public boolean getBoolean(String key) throws SnappydbException {
        return Boolean.parseBoolean(read(key));
    }

    /** Made from the stored text by className's String constructor (String, JSONObject, JSONArray). */
    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        return make(className, read(key));
    }

    /** The stored text is a JSON array; each entry is made like getObject does. */
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        try {
            JSONArray array = new JSONArray(read(key));
            @SuppressWarnings("unchecked")
            T[] result = (T[]) Array.newInstance(className, array.length());
            for (int i = 0; i < array.length(); i++) {
                result[i] = make(className, array.getString(i));
            }
            return result;
        } catch (JSONException e) {
            throw failure("Failed to read " + key, e);
        }
    }

    public boolean exists(String key) throws SnappydbException {
        return file(key).exists();
    }

    public void del(String key) throws SnappydbException {
        File file = file(key);
        if (file.exists() && !file.delete()) {
            throw new SnappydbException("Failed to delete " + key);
        }
    }

    private File file(String key) throws SnappydbException {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw failure("Bad key " + key, e);
        }
    }

    private synchronized void write(String key, String value) throws SnappydbException {
        if (value == null) {
            throw new SnappydbException("Value of " + key + " must not be null");
        }
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw failure("Failed to put " + key, e);
        }
    }

    private synchronized String read(String key) throws SnappydbException {
        File file = file(key);
        if (!file.exists()) {
            throw new SnappydbException("Failed to get " + key + ": NotFound");
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw failure("Failed to get " + key, e);
        }
    }

    private static <T> T make(Class<T> className, String text) throws SnappydbException {
        try {
            return className.getConstructor(String.class).newInstance(text);
        } catch (ReflectiveOperationException e) {
            throw failure("Failed to make a " + className.getName(), e);
        }
    }

    private static SnappydbException failure(String message, Exception cause) {
        SnappydbException exception = new SnappydbException(message);
        exception.initCause(cause);
        return exception;
    }
}
