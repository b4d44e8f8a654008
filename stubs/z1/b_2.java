// Stand-in for FirebaseApp.initializeApp(Context): initialises the default app once.
package z1;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static void S(Context context) {
        synchronized (f_2.APPS) {
            if (f_2.APPS.isEmpty()) {
                Context app = context.getApplicationContext();
                f_2.APPS.add(app != null ? app : context);
            }
        }
    }
}
