// Stand-in for kotlin-stdlib's IntProgression under its shrunk name: the ints from first towards
// last by step, walked by an r2.b_2.
package r2;

import kotlin.ranges.IntProgression;

public class a_2 implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    a_2(int first, int last, int step) {
        // fromClosedRange rejects a zero step and moves last back to the last value the step
        // actually reaches.
        this.first = first;
        this.last = IntProgression.Companion.fromClosedRange(first, last, step).getLast();
        this.step = step;
    }

    @Override
    public b_2 iterator() {
        return new b_2(first, last, step);
    }
}
