// Stand-in for a shrunk helper: ContextCompat.getSystemService.
package B;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    public static <T> T b(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
