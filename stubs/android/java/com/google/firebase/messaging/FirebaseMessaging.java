/*
 * Stand-in for Firebase Cloud Messaging: the served firebase-messaging library's entry class,
 * which tools/prepare.py leaves out of the merged library jar so that this one is used. The
 * served class needs a default FirebaseApp made from the project's Firebase settings, which the
 * first commit lacks, and gets the device's push token from Firebase's servers, which can't be had
 * here. This one gives the device a random token, kept for the life of the process; no message
 * is ever pushed.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
