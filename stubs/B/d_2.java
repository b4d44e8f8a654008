// Stand-in for a shrunk helper: ContextCompat.checkSelfPermission.
package B;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
