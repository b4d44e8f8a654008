// Stand-in for AndroidX's ActivityResultRegistry.CallbackAndContract under the name the app calls; only
// the callback, a, is used.
package c;

import androidx.activity.result.ActivityResultCallback;

public final class d_2 {
    public final ActivityResultCallback a;

    public d_2(ActivityResultCallback callback) {
        this.a = callback;
    }
}
