// Stand-in for kotlin-stdlib's StringsKt (and Char.isLetterOrDigit) under its shrunk name, handed
// on to kotlin.text.StringsKt.
package u2;

import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {
    }

    /** Char.isLetterOrDigit, which Kotlin inlines to Character.isLetterOrDigit. */
    public static boolean I(char c) {
        return Character.isLetterOrDigit(c);
    }

    /** CharSequence.contains(other), case-sensitive. */
    public static boolean J(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** CharSequence.isBlank: empty or only whitespace. */
    public static boolean N(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** CharSequence.trim: without leading and trailing whitespace. */
    public static CharSequence S(CharSequence text) {
        return StringsKt.trim(text);
    }
}
