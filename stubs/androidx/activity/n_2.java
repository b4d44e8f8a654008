// Stand-in for an AndroidX Activity class under its shrunk name; only its static int x is read.
package androidx.activity;

public final class n_2 {
    public static int x;
}
