// Part of the stand-in for the app's HTTP backend: its in-memory data, filled from seed.json.
package com.SolraVan.weishoot.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;

/**
 * Named lists of records (users, topics, ...) and named records (version, privacy, ...), held in JDK
 * collections so that every Robolectric sandbox of the JVM shares them. Endpoints run while
 * holding the lock on {@link #data}; a test that changes the store should do the same.
 */
public final class Store {
    public final Map<String, Object> data;

    Store(Map<String, Object> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, key -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> record(String name) {
        return (Map<String, Object>) data.computeIfAbsent(name, key -> new LinkedHashMap<String, Object>());
    }

    /** The first record of the list whose field has the value (compared as text), or null. */
    public Map<String, Object> find(String list, String field, Object value) {
        for (Map<String, Object> item : list(list)) {
            if (String.valueOf(item.get(field)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** Whether the list holds a record with both field values, e.g. a like (UCode, TCode). */
    public boolean has(String list, String field1, Object value1, String field2, Object value2) {
        for (Map<String, Object> item : list(list)) {
            if (String.valueOf(item.get(field1)).equals(String.valueOf(value1))
                    && String.valueOf(item.get(field2)).equals(String.valueOf(value2))) {
                return true;
            }
        }
        return false;
    }

    /** A new code, unique in this store, e.g. "u-1004". */
    public String newCode(String prefix) {
        Map<String, Object> sequences = record("sequences");
        long next = sequences.get(prefix) == null ? 1000 : ((Number) sequences.get(prefix)).longValue() + 1;
        sequences.put(prefix, next);
        return prefix + next;
    }

    /**
     * Keeps an uploaded picture (when one was sent) under the address that the store files it under, so that the address
     * answers it; answers the address.
     */
    public String keepImage(String address, byte[] picture) {
        if (picture != null) {
            HttpUrl url = HttpUrl.parse(address);
            record("images").put(url.host() + url.encodedPath(), picture);
        }
        return address;
    }

    /** The picture kept for the host and path, or null (the seed's addresses). */
    public byte[] image(String host, String path) {
        return (byte[]) record("images").get(host + path);
    }

    /** Gives a photo record made from an upload the picture's PicWidth and PicHeight and its fileSize, e.g. "12.5KB". */
    public static void measure(Map<String, Object> photo, byte[] picture) {
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            // not a picture that the JVM reads: no dimensions
        }
        photo.put("PicWidth", image == null ? 0 : image.getWidth());
        photo.put("PicHeight", image == null ? 0 : image.getHeight());
        long bytes = picture.length;
        photo.put("fileSize", bytes < 1024 ? bytes + "B" : bytes < 1024 * 1024
                ? String.format(Locale.ROOT, "%.1fKB", bytes / 1024.0) : String.format(Locale.ROOT, "%.1fMB", bytes / 1048576.0));
    }

    /** A copy of the record without the named fields, e.g. a user without its password. */
    public static Map<String, Object> without(Map<String, Object> record, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }
}
