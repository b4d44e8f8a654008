// Stand-in for kotlin-stdlib's Charsets under its shrunk name: only UTF-8 is used.
package u2;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
