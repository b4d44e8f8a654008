// Stand-in for kotlin-stdlib's Intrinsics under readable names, handed on to
// kotlin.jvm.internal.Intrinsics.
package util;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    /** Equals that also accepts nulls. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Always throws, naming the lateinit property that was read before being set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
