/*
 * Stand-in for Firebase Installations: the served firebase-installations library's entry class,
 * which tools/prepare.py leaves out of the merged library jar so that this one is used. The
 * served class needs a default FirebaseApp made from the project's Firebase settings (app id,
 * project id, API key), which the first commit lacks, and registers each install with Firebase's
 * servers, which can't be had here. This one gives the install a random id, kept for the life of
 * the process, and calls no server.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
