// Stand-in for AndroidX's ActivityResultRegistry.CallbackAndContract under its shrunk name; only
// the callback, a, is used.
package c;

public final class d_2 {
    public final b_2 a;

    public d_2(b_2 callback) {
        this.a = callback;
    }
}
