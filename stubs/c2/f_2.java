// Stand-in for kotlin-stdlib's CollectionsKt.listOf under its shrunk name.
package c2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    private f_2() {
    }

    /** listOf(*elements): a read-only list over the array, or the empty list for no elements. */
    public static <T> List<T> n0(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
