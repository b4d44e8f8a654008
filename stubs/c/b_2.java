// Stand-in for AndroidX's ActivityResultCallback under its shrunk name.
package c;

public interface b_2 {
    void a(Object result);
}
