// Stand-in for a font-loaded callback (like AndroidX ResourcesCompat.FontCallback): DispatchRunnable
// opcode 0 hands it a Typeface that has finished loading.
package app.dispatch;

import android.graphics.Typeface;

public interface CalligraphyFactory {
    /** Called with the loaded font, for the implementer to apply to its text view. */
    void applyFontToTextView(Typeface typeface);
}
