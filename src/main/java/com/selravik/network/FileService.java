/*
 * Downloads a file over HTTPS into the app's external cache directory on a shared executor and
 * reports the result through a ServiceCallback. mPendingFileRequests, guarded by mLock, tracks
 * requests in flight, keyed by URL and file name without regard to case. A second request for the
 * same key replaces the stored callback instead of starting a new download, so only the latest
 * callback hears the result. An existing cache file larger than 5 MiB is returned without
 * downloading. init must run before getInstance.
 */
package com.selravik.network;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.IOUtils;
import com.selravik.network.util.ServiceCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

public final class FileService {

  /**
   * Read buffer of 1,048,576 bytes, allocated fresh for each download.
   */
  private static final int BUFFER_SIZE = 1024 * 1024;

  private static FileService sInstance = null;

  private final ExecutorService mExecutorService;

  /**
   * Each entry is removed when its result is delivered. LinkedList is not thread-safe, so every
   * access happens under mLock.
   */
  private final List<PendingFileRequest> mPendingFileRequests = new LinkedList<PendingFileRequest>();

  private final Object mLock = new Object();

  private FileService() {
    mExecutorService = AppExecutors.stdPrio();
  }

  public static FileService getInstance() {
    if (sInstance == null) {
      throw new IllegalStateException(
          "FileService is not initialised, this should be done in your Application class");
    }
    return sInstance;
  }

  /**
   * The caller must hold mLock. Both comparisons ignore case, so "A.pdf" and "a.pdf" from the same
   * URL count as one request.
   */
  private PendingFileRequest getPendingRequest(String URI, String fileName) {
    if (!mPendingFileRequests.isEmpty()) {
      for (PendingFileRequest pendingFileRequest : mPendingFileRequests) {
        if (pendingFileRequest.getFileName().equalsIgnoreCase(fileName)
            && pendingFileRequest.getFileUrl().equalsIgnoreCase(URI)) {
          return pendingFileRequest;
        }
      }
    }
    return null;
  }

  public static synchronized void init() {
    if (sInstance == null) {
      sInstance = new FileService();
    }
  }

  /**
   * This will delete the file from cache
   *
   * @param context Context object
   * @param URI url string for file
   */
  private boolean removeFile(Context context, String URI) {
    // The name is the text after the last '/', so ".../docs/a.pdf" gives "a.pdf". With no '/',
    // lastIndexOf returns -1 and the whole string is used.
    String fileName = URI.substring(URI.lastIndexOf('/') + 1, URI.length());
    File directory = context.getExternalCacheDir();
    final File file = new File(directory, fileName);
    boolean result = false;
    if (file.exists()) {
      Logger.i("File removed %s", fileName);
      // The result is true only when the file existed and delete succeeded.
      result = file.delete();
    }
    return result;
  }

  private void saveFileInCache(final Context context, final String URI, final String fileName,
      final ServiceCallback<File> callback) {

    mExecutorService.execute(new Runnable() {
      @Override
      public void run() {
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpsURLConnection connection = null;
        try {

          // The check and the add share one locked block, so two tasks cannot both register the
          // same key.
          synchronized (mLock) {
            boolean isRequestPending = updatePendingRequestCallback(URI, fileName, callback);
            if (isRequestPending) {
              // The earlier callback has just been overwritten on the pending entry and will not
              // be called.
              return;
            }
            mPendingFileRequests.add(new PendingFileRequest(URI, fileName, callback));
          }

          Logger.i("Download start");
          final File directory = context.getExternalCacheDir();
          File pdfFile = new File(directory, fileName);

          Logger.i("Download pdfFileName %s", fileName);
          // The threshold is 5 * 1024 * 1024 = 5,242,880 bytes. A smaller existing file, say 1,000
          // bytes, is downloaded again.
          if (pdfFile.exists() && pdfFile.length() > 5 * 1024 * 1024) {
            Logger.i("Download file exists");
            synchronized (mLock) {
              // The callback is looked up on the entry, not taken from the local parameter,
              // because a later request may have replaced it.
              PendingFileRequest pendingFileRequest = getPendingRequest(URI, fileName);
              if (pendingFileRequest != null) {
                mPendingFileRequests.remove(pendingFileRequest);
                pendingFileRequest.getCallback().callbackDone(pdfFile, null, null);
              }
            }
            return;
          }
          URL url = new URL(URI);

          // The cast requires an HTTPS connection; a ClassCastException here lands in the catch
          // block below.
          connection =
              (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
          connection.connect();
          int code = connection.getResponseCode();

          // A status outside 200 to 299, such as 404, reports a null file with a null exception,
          // and nothing is written.
          if (code < 200 || code >= 300) {
            sendCallbackResult(null, URI, fileName, null);
            return;
          }

          inputStream = connection.getInputStream();

          bufferedInputStream = new BufferedInputStream(inputStream);

          // The download is written to the cache file, replacing any smaller file already there
          if (pdfFile.createNewFile() || pdfFile.isFile()) {
            // createNewFile is true only when the file was absent, and an existing regular file
            // passes the isFile test instead.
            fileOutputStream = new FileOutputStream(pdfFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;

            // read returns -1 at end of stream. A 2.5 MiB body therefore needs at least three
            // reads with the 1 MiB buffer.
            while ((count = bufferedInputStream.read(buffer)) > 0) {
              fileOutputStream.write(buffer, 0, count);
            }

            fileOutputStream.flush();
          }

          sendCallbackResult(pdfFile, URI, fileName, null);

        } catch (Exception e) {
          Logger.e(e, "error in fetching file");
          // removeFile derives the name from URI again, which matches fileName as computed by the
          // public method, so a partly written file is deleted.
          removeFile(context, URI);
          sendCallbackResult(null, URI, fileName, e);
          Logger.e("Download Error");
        } finally {
          // This block also runs after the early returns above, so the connection is disconnected
          // on the non-2xx path as well.
          IOUtils.closeQuietly(fileOutputStream);
          IOUtils.closeQuietly(bufferedInputStream);
          IOUtils.closeQuietly(inputStream);
          if (connection != null) {
            connection.disconnect();
          }
        }
      }
    });
  }

  /**
   * The callback runs on the executor thread while mLock is held. If no entry matches, nothing is
   * called.
   */
  private void sendCallbackResult(File file, String URI, String fileName, Exception e) {
    synchronized (mLock) {
      PendingFileRequest pendingFileRequest = getPendingRequest(URI, fileName);
      if (pendingFileRequest != null) {
        mPendingFileRequests.remove(pendingFileRequest);
        pendingFileRequest.getCallback().callbackDone(file, null, e);
      }
    }
  }

  /**
   * The caller must hold mLock. The result is true when a matching entry exists, after its
   * callback has been swapped for the new one.
   */
  private boolean updatePendingRequestCallback(String URI, String fileName,
      ServiceCallback<File> callback) {
    if (!mPendingFileRequests.isEmpty()) {
      for (PendingFileRequest pendingFileRequest : mPendingFileRequests) {
        if (pendingFileRequest.getFileName().equalsIgnoreCase(fileName)
            && pendingFileRequest.getFileUrl().equalsIgnoreCase(URI)) {
          pendingFileRequest.setCallback(callback);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * This will download file from server and saves it to local cache
   *
   * @param context Context class object
   * @param URI url string for file
   * @param callback ServiceCallback<File> callback object
   */
  public void saveFileInCache(Context context, String URI, ServiceCallback<File> callback) {
    try {
      // A null URI throws here. The exception is caught below and reported straight to the
      // callback on the calling thread.
      String fileName = URI.substring(URI.lastIndexOf('/') + 1, URI.length());
      saveFileInCache(context, URI, fileName, callback);
    } catch (Exception e) {
      Logger.d(e, "error in saving file in cache");
      callback.callbackDone(null, null, e);
    }
  }

  /**
   * mCallback is not final, so a later request for the same file can replace it.
   */
  private static class PendingFileRequest {

    private final String mFileURI;

    private final String mFileName;

    private ServiceCallback<File> mCallback;

    PendingFileRequest(String fileURI, String fileName, ServiceCallback<File> callback) {
      this.mFileURI = fileURI;
      this.mFileName = fileName;
      this.mCallback = callback;
    }

    ServiceCallback<File> getCallback() {
      return mCallback;
    }

    String getFileName() {
      return mFileName;
    }

    String getFileUrl() {
      return mFileURI;
    }

    void setCallback(ServiceCallback<File> callback) {
      this.mCallback = callback;
    }
  }

}
