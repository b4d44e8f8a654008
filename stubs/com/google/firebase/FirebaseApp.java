// Stand-in for Firebase's FirebaseApp (Google's service can't be had): initializeApp sets up the
// default app once, and getApps lists the apps set up so far.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseApp {
    private static final List<FirebaseApp> APPS = new ArrayList<>();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            // Firebase returns null without resource options; this stub always creates the app.
            if (APPS.isEmpty()) {
                APPS.add(new FirebaseApp());
            }
            return APPS.get(0);
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (APPS) {
            return new ArrayList<>(APPS);
        }
    }
}
