// Stand-in for kotlin-stdlib's EmptyList under its shrunk name: `a` is the shared empty list.
package c2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    /** Raw, so it can be passed wherever a list of any element type is expected. */
    @SuppressWarnings("rawtypes")
    public static final List a = CollectionsKt.emptyList();

    private m_2() {
    }
}
