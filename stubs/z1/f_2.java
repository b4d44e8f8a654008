// Stand-in for FirebaseApp.getApps(): the initialised apps, each kept as its application context.
package z1;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    static final List<Context> APPS = new ArrayList<>();

    private f_2() {
    }

    public static List<Context> b() {
        synchronized (APPS) {
            return new ArrayList<>(APPS);
        }
    }
}
