// Stand-in for AndroidX Emoji2's TypefaceEmojiRasterizer under its shrunk name; c holds its flags.
package androidx.emoji2.text;

public final class t_2 {
    public int c;
}
