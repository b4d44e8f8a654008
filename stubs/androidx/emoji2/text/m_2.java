// Stand-in for AndroidX Emoji2's EmojiProcessor.EmojiProcessCallback under the name the app calls.
package androidx.emoji2.text;

public interface m_2 {
    /** Called for a match in sequence from start to end; returns whether to keep going. */
    boolean a(CharSequence sequence, int start, int end, t_2 spanned);

    /** The result built up by the callback. */
    Object c();
}
