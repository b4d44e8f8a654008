// Stand-in for kotlin-stdlib's CollectionsKt.collectionSizeOrDefault under its shrunk name.
package c2;

import kotlin.collections.CollectionsKt;

public final class g {
    private g() {
    }

    /** The size if the iterable is a Collection, otherwise 10. */
    public static int o0(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
