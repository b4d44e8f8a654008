// Stand-in for Firebase's FirebaseMessaging: one instance per process, whose token is generated
// locally once per instance.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import messaging.SessionManager;

public class FirebaseMessaging {
    public static SessionManager k;

    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        // Firebase's getInstance throws until the default FirebaseApp exists; this stub never
        // checks.
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This installation's token, as a completed task. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** This installation's token, blocking form. */
    public String a() {
        return token;
    }
}
