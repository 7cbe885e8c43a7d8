package com.selravik.network.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

/**
 * Persists object of a specific class passed in the constructor to a given directory.
 */
public class SecureDataPersister<T extends Persistable> extends DataPersister<T> {

    private static final String SECURE = "Secure";
    protected final String mSecureRootPath;
    protected final List<T> mSecuredList = new CopyOnWriteArrayList<>();
    private Context mCtx;

    public SecureDataPersister(final Context ctx, final String rootPath, final Class c) {
        super(ctx, rootPath, c);
        mSecureRootPath = rootPath + SECURE;
        mCtx = ctx;
    }

    /**
     * @return List which contains all the objects read from the secure directory for the type.
     */
    public List<T> loadSecure() {
        migrateData();
        File[] files = objectFolder(mCtx, mSecureRootPath).listFiles();
        mSecuredList.clear();
        if (files != null) {
            InputStreamReader reader = null;
            BufferedReader in = null;
            T object;

            for (File file : files) {
                try {
                    reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
                    in = new BufferedReader(reader);
                    StringBuilder jsonData = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        jsonData.append(line);
                    }
                    SecureUtil secureUtil = new SecureUtil(mCtx);
                    String decrypt = secureUtil.decrypt(jsonData.toString());
                    object = (T) BaseConstant.GSON.fromJson(decrypt, mTypeArgumentClass);
                    if (object != null) {
                        mSecuredList.add(object);
                    }else {
                        file.delete();
                    }
                } catch (final Throwable e) {
                    Logger.e(e, "error in reading file %s", file.getName());
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (final Exception e1) {
                        Logger.w(e1, "error in closing file %s", file.getName());
                    }
                } finally {
                    IOUtils.closeQuietly(reader);
                    IOUtils.closeQuietly(in);
                }
            }
        }
        return mSecuredList;
    }

    /**
     * Moves the objects of the plain store into the secure store. Each object that reaches the
     * secure store leaves the plain store; one that fails to save stays there for the next load
     * to move again.
     */
    private void migrateData() {
        load();
        if(mList.size() > 0) {
            for (T p : mList)
                try {
                    saveSecure(p);
                    remove(p);
                } catch (IOException e) {
                }
            if (mList.isEmpty()) {
                reset();
            }
        }
    }

    /**
     * @param object to be deleted.
     * @return the object which was removed.
     */
    public T removeSecure(final T object) {
        mSecuredList.remove(object);
        resetFileForObject(object, mSecureRootPath);
        return object;
    }

    /**
     * Removes the given objects.
     * @param objects to be deleted.
     * @return the objects which were removed .
     */
    public List<T> removeSecure(final List<T> objects) {
        mSecuredList.removeAll(objects);
        for (final T item : objects) {
            resetFileForObject(item, mSecureRootPath);
        }
        return objects;
    }

    /**
     * delete all Secured files from the disk.
     */
    public void resetSecure() {
        List<T> cache = new ArrayList<>(mSecuredList);
        for (T persistable : cache) {
            if (null != persistable) {
                resetFileForObject(persistable, mSecureRootPath);
            }
        }
        cache.clear();
    }

    /**
     * Saves the given object.
     * @param object to be saved.
     * @return object which was saved.
     */
    public T saveSecure(final T object) throws IOException {
        final int indexOf = mSecuredList.indexOf(object);
        if (indexOf >= 0) {
            Logger.d("object found lets update %s", object.getId());
            mSecuredList.set(indexOf, object);
        } else {
            Logger.d("object not found lets save %s", object.getId());
            mSecuredList.add(object);
        }
        FileOutputStream out = null;
        try {
            File file = resetFileForObject(object, mSecureRootPath);
            final Gson gson = new Gson();
            if (file.createNewFile()) {
                out = new FileOutputStream(file);

                String data = gson.toJson(object);

                SecureUtil secureUtil = new SecureUtil(mCtx);
                String encrypt = secureUtil.encrypt(data);
                byte[] bytes = encrypt.getBytes(StandardCharsets.UTF_8);
                out.write(bytes);
                out.flush();
            }
        } catch (final ConcurrentModificationException e) {
            Logger.e(e);
        } finally {
            IOUtils.closeQuietly(out);
        }
        return object;
    }

}
