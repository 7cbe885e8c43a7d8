/*
 * Collects logcat output into files in the app's cache and shares them by mail through a chooser.
 * shareApplicationDeviceLogs dumps the current buffer once, keeps lines containing this process's
 * id, writes them to a file, clears the buffer and shares that file. startCapture instead clears
 * the buffer and starts a long-running logcat that writes to a second cache file, and
 * shareDeviceLogs stops that process and shares its file. The singleton's logProcess field links
 * startCapture, isProcessRunning and shareDeviceLogs, so a capture must be started before its file
 * has content to share.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import logging.Logger;

public class DeviceLogSharer {

    private static final String[] supportEmails = new String[]{
            "developer1@logs.example",
            "developer2@logs.example",
            "developer3@logs.example",
            "developer4@logs.example",
            "developer5@logs.example" };

    /**
     * A single shared instance, so a capture process started by startCapture stays visible to
     * later shareDeviceLogs and isProcessRunning calls.
     */
    private static final DeviceLogSharer INSTANCE = new DeviceLogSharer();


    /**
     * The running background capture, or null when there is none; only startCapture sets it and
     * only shareDeviceLogs clears it.
     */
    private Process logProcess = null;

    private DeviceLogSharer(){

    }

    public static DeviceLogSharer getInstance(){
        return INSTANCE;
    }

    /**
     * True while a capture has been started and not yet stopped through shareDeviceLogs; it does
     * not check whether the process is still alive.
     */
    public boolean isProcessRunning(){
        if(logProcess != null)
            return true;
        else
            return false;
    }

    public void shareApplicationDeviceLogs(Context context) {
        int pid = android.os.Process.myPid();
        File sd = KSAUtils.getCacheFile(context, "IkeaKsaAppsLogs.txt");
        FileWriter writer = null;
        // This local shadows the field, so the one-off dump never touches a background capture.
        Process logProcess = null;
        try {
            // -d dumps the buffer and exits, so the read loop below ends at end of stream;
            // threadtime puts pid and tid on every line.
            String command = String.format("logcat -d -v threadtime *:*");
            logProcess = Runtime.getRuntime().exec(command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(logProcess.getInputStream()));

            StringBuilder log = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // A line is kept whenever the pid's digits appear anywhere in it, as they do in
                // the threadtime pid column.
                if (line.contains(String.valueOf(pid))) {
                    log.append(line);
                    log.append("\n");
                }
            }

            //Write the contents to a FileWriter object.
            writer = new FileWriter(sd);
            writer.write(log.toString());
            writer.close();

        } catch (IOException e) {
            Logger.e("Share logs capture logs :%s", e.toString());
        }finally {
            // Closing again after the explicit close and destroying the process also cover the
            // path where an exception skipped them.
            IOUtils.closeQuietly(writer);
            if (logProcess != null) {
                logProcess.destroy();
            }
        }

        try {
            // Clearing runs after the file is written, whether or not the dump succeeded, so the
            // next dump starts from an empty buffer.
            clearLog();
        } catch (IOException | InterruptedException e) {
            Logger.e("Share logs clears logs :%s", e.toString());
        }

        // The authority must match the FileProvider declared for the app; the file is looked up by
        // name again, so it is shared even if writing failed.
        Uri uri = FileProvider.getUriForFile(context, "com.selravik.ksa.tortalio.fileprovider", KSAUtils.getCacheFile(context, "IkeaKsaAppsLogs.txt"));
        launchEmailChooser(context, uri);

    }

    public void shareDeviceLogs(Context context){
        // Stops the background capture before sharing so the file is no longer being written, and
        // resets the field so startCapture can begin a new one.
        if(logProcess != null){
            logProcess.destroy();
            logProcess = null;
        }

        File sd = KSAUtils.getCacheFile(context, "IkeaKsaAndroidLogs.txt");
        Uri uri = FileProvider.getUriForFile(context, "com.selravik.ksa.tortalio.fileprovider", sd);

        launchEmailChooser(context, uri);
    }

    private void launchEmailChooser(Context context, Uri uri) {
        Intent shareIntent =   new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // NEW_TASK lets the chooser be started from a non-activity context.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Add the message text, recipients and the log file
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Android Developers,\nPlease analyse the attached Acme Shop Android application device logs.\n\nThanks,\nAcme Shop");
        shareIntent.putExtra(Intent.EXTRA_EMAIL, supportEmails);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TITLE, "Acme Shop Android logs ");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Shop Android logs ");
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.txt_please_select)));
    }

    /**
     * Clears the log buffer, waiting for logcat to finish and then releasing its process.
     */
    private static void clearLog() throws IOException, InterruptedException {
        Process clearProcess = Runtime.getRuntime().exec("logcat -c");
        try {
            clearProcess.waitFor();
        } finally {
            clearProcess.destroy();
        }
    }

    public void startCapture(Context context){
        File sd = KSAUtils.getCacheFile(context, "IkeaKsaAndroidLogs.txt");
        try {
            // Only one capture runs at a time; while logProcess is set, the call just reports that
            // capture is already running.
            if(logProcess == null){
                // An existing file is replaced by an empty one so the new capture does not follow
                // old content.
                if(sd != null && sd.exists()) {
                    sd.delete();
                    sd.createNewFile();
                }
                // Clearing first makes the capture begin with an empty buffer instead of earlier
                // history.
                clearLog();

                // Without -d, logcat keeps running and writing to the file until shareDeviceLogs
                // destroys the process.
                logProcess = Runtime.getRuntime().exec("logcat -f "+ sd);
                UiUtil.showCustomToast("Started capturing device logs", context);
            }else{
                UiUtil.showCustomToast("Application already capturing logs", context);
            }

        }catch (Exception e){
            // Any failure, including an interrupted clear, is only logged; logProcess stays null
            // if exec was not reached.
            Logger.e(e);
        }
    }
}
