// Stand-in for kotlin-stdlib's IntProgressionIterator under its shrunk name. Its state is public
// because callers step it by hand: a = step, b = last element, c = has next, d = next value.
package r2;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class b_2 extends IntIterator {
    public final int a;
    public final int b;
    public boolean c;
    public int d;

    b_2(int first, int last, int step) {
        this.a = step;
        this.b = last;
        // An empty progression starts with c false, so nothing is visited.
        this.c = step > 0 ? first <= last : first >= last;
        this.d = this.c ? first : last;
    }

    @Override
    public boolean hasNext() {
        return c;
    }

    /** At the last element c is cleared instead of stepping past it. */
    @Override
    public int nextInt() {
        int value = d;
        if (value == b) {
            if (!c) {
                throw new NoSuchElementException();
            }
            c = false;
        } else {
            d += a;
        }
        return value;
    }
}
