package com.selravik.network.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

/**
 * Persists objects of the class passed in the constructor as JSON files, one file per object id,
 * in a folder of the app's private files named after rootPath.
 */
public class DataPersister<T extends Persistable> {

    protected final String mRootPath;
    protected final Class mTypeArgumentClass;
    protected final List<T> mList = new CopyOnWriteArrayList<>();
    private final Context mContext;

    public DataPersister(final Context ctx, final String rootPath, final Class c) {
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        mRootPath = rootPath;
        mTypeArgumentClass = c;
    }

    /**
     * @return the folder for the given root path, created when missing.
     */
    protected static File objectFolder(final Context ctx, final String rootPath) {
        File folder = new File(ctx.getFilesDir(), rootPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Deletes the file of the given object under rootPath and returns it (not existing any more).
     */
    protected File resetFileForObject(final T object, final String rootPath) {
        File file = new File(objectFolder(mContext, rootPath), fileName(object));
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    private static String fileName(final Persistable object) {
        String id = object.getId();
        if (id == null) {
            id = "null";
        }
        return id.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * @return every object read from the folder; a file that can't be read is deleted.
     */
    public List<T> load() {
        File[] files = objectFolder(mContext, mRootPath).listFiles();
        mList.clear();
        if (files != null) {
            for (File file : files) {
                InputStreamReader reader = null;
                BufferedReader in = null;
                try {
                    reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
                    in = new BufferedReader(reader);
                    StringBuilder json = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        json.append(line);
                    }
                    T object = (T) BaseConstant.GSON.fromJson(json.toString(), mTypeArgumentClass);
                    if (object != null) {
                        mList.add(object);
                    } else {
                        file.delete();
                    }
                } catch (final Throwable e) {
                    Logger.e(e, "error in reading file %s", file.getName());
                    file.delete();
                } finally {
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(reader);
                }
            }
        }
        return mList;
    }

    /**
     * Saves the given object, replacing the stored one with the same id.
     */
    public T save(final T object) throws IOException {
        final int indexOf = mList.indexOf(object);
        if (indexOf >= 0) {
            mList.set(indexOf, object);
        } else {
            mList.add(object);
        }
        FileOutputStream out = null;
        try {
            File file = resetFileForObject(object, mRootPath);
            out = new FileOutputStream(file);
            out.write(BaseConstant.GSON.toJson(object).getBytes(StandardCharsets.UTF_8));
            out.flush();
        } finally {
            IOUtils.closeQuietly(out);
        }
        return object;
    }

    /**
     * Removes the given object from memory and disk.
     */
    public T remove(final T object) {
        mList.remove(object);
        resetFileForObject(object, mRootPath);
        return object;
    }

    /**
     * Deletes every stored file of this type.
     */
    public void reset() {
        mList.clear();
        File[] files = objectFolder(mContext, mRootPath).listFiles();
        if (files != null) {
            for (File file : new ArrayList<>(java.util.Arrays.asList(files))) {
                file.delete();
            }
        }
    }
}
