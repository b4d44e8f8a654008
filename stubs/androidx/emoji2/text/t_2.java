// Stand-in for AndroidX Emoji2's TypefaceEmojiRasterizer under the name the app calls; c holds its flags.
package androidx.emoji2.text;

public final class t_2 {
    public int c;
}
