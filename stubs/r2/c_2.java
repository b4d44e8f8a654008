// Stand-in for kotlin-stdlib's IntRange under its shrunk name; `d` is the empty range 1..0.
package r2;

public final class c_2 extends a_2 {
    public static final c_2 d = new c_2(1, 0, 1);

    public c_2(int first, int last, int step) {
        super(first, last, step);
    }
}
