// Stand-in for kotlin-stdlib's StringsKt.isBlank under a readable name.
package text;

import kotlin.text.StringsKt;

public final class InputUtils {
    private InputUtils() {
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
