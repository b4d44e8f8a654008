// Stand-in for AndroidX's ActivityResultContract.SynchronousResult under its shrunk name: a result
// known without launching, in f.
package d;

public final class a_2 {
    public final Object f;

    public a_2(Object value) {
        this.f = value;
    }
}
