/*
 * Reads and writes values in app-private SharedPreferences. setParam and getParam share the file
 * "share_data" and dispatch on the runtime type: Integer, Boolean, Float and Long use the typed
 * accessors, and anything else is stored as its toString() and read back as a String. save and get
 * keep a Serializable object in a file named by the caller, as Base64 of its Java serialization.
 * The caller must cast what get returns to the type that was saved.
 */
package cc.shinichi.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Simple values live in one preferences file; the type of the default (or of the value) picks the
 * getter/setter. save/get keep a Serializable object (e.g. a draft) in a file of its own.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // A null value removes the key instead of storing anything.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types lose their type here: a Double 1.5 is stored as the string "1.5" and can
            // only be read back with a String default.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type must match the stored type; SharedPreferences throws
        // ClassCastException when, for example, an int default is used on a key stored as a
        // String.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of any other type, reads the key as a String.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * Keeps object (Serializable) under key in the given file; null removes it.
     */
    public static void save(Context context, String file, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (object == null) {
            editor.remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object throws here; the exception is caught before apply, so
            // nothing is written and any earlier value stays.
            out.writeObject((Serializable) object);
            out.close();
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key in the given file, or null.
     */
    public static Object get(Context context, String file, String key) {
        String value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            // A corrupt value, or one whose class can no longer be deserialized, comes back as
            // null, the same as a missing key.
            return null;
        }
    }
}
