// Stand-in for kotlin-stdlib's TextStreamsKt.readText under its shrunk name.
package i0;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class k_2 {
    private k_2() {
    }

    /** Reads the reader to its end and returns the text; the reader is not closed. */
    public static String s(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
