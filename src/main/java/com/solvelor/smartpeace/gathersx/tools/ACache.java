/*
 * Stores Serializable values as files, one file per key. A single instance is kept for each
 * directory, and all of its reads and writes are synchronised on that instance. A read that fails
 * for any reason returns null, just like a missing key.
 */
package com.solvelor.smartpeace.gathersx.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * File-backed cache: each key is one Java-serialised object in a folder named after the cache
 * under the app's cache dir.
 */
public class ACache {
    /**
     * The map is keyed by absolute path, so calls to get with the same context and name share one
     * instance and its lock.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The result of mkdirs is ignored here; put repeats it because the cache dir can be
        // emptied while the app runs.
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the key's hashCode as a decimal string. Keys with equal hashes share
        // one file: "Aa" and "BB" both hash to 2112, so each overwrites the other.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        cacheDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // On any write failure the partial file is deleted, so no truncated object is left
            // behind to read.
            file(key).delete();
        }
    }

    /**
     * The stored object, or null when the key is absent or can't be read back.
     */
    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            // Any failure, including a changed class shape, gives null, which is indistinguishable
            // from an absent key.
            return null;
        }
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable.
        if (files == null) return;
        for (File f : files) {
            // Delete results are ignored. The instance stays in the map and can be used again
            // afterwards.
            f.delete();
        }
    }
}
