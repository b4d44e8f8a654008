// Stand-in for AndroidX's ActivityResultRegistry under the name the app calls: a = request code to key,
// d = launched keys, e = key to callback, f = parsed results kept for later, g = raw results kept
// for later.
package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import c.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class l_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, d_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    /**
     * dispatchResult: with a callback and a launched key, the callback gets the ActivityResult;
     * otherwise the result is kept in g. Returns false for a request code with no key.
     */
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) {
            return false;
        }
        d_2 holder = e.get(key);
        if (holder != null && holder.a != null && d.contains(key)) {
            // AndroidX first runs the result through the contract's parseResult; here the callback
            // gets the raw ActivityResult.
            holder.a.onActivityResult(new ActivityResult(resultCode, data));
            d.remove(key);
        } else {
            f.remove(key);
            g.putParcelable(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
