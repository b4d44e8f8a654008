// Stand-in for kotlin-stdlib's Intrinsics under its shrunk name: the equality and null checks that
// compiled Kotlin calls, each handed on to kotlin.jvm.internal.Intrinsics.
package n2;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    private e_2() {
    }

    /** Intrinsics.areEqual: equals that also accepts nulls. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.checkNotNullExpressionValue: throws NullPointerException naming the expression. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.checkNotNullParameter: throws NullPointerException naming the parameter. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: always throws. */
    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
