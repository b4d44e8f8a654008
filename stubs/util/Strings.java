// Stand-in for kotlin-stdlib's Intrinsics.stringPlus under a readable name.
package util;

import kotlin.jvm.internal.Intrinsics;

public final class Strings {
    private Strings() {
    }

    /** first followed by second; a null on either side is written as "null". */
    public static String concat(String first, String second) {
        return Intrinsics.stringPlus(first, second);
    }
}
