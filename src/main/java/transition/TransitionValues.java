/*
 * Holds the values captured for one view during a transition, keyed by name in values. Two
 * instances are equal when they refer to the same view object and hold equal maps. hashCode
 * combines the same two parts, so equal instances get equal hashes.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import util.Strings;

public final class TransitionValues {
    public final ArrayList targets = new ArrayList();
    public final View view;
    public final HashMap values = new HashMap();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) obj;
            // The view is compared by identity, not with equals.
            return this.view == transitionValues.view && this.values.equals(transitionValues.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash changes whenever entries are added to or removed from values.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String header = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        // Each entry is appended as an indented "name: value" line after the view line.
        String result = Strings.concat(header + "    view = " + this.view + "\n", "    values:");
        for (String str : (Set<String>) this.values.keySet()) {
            result = result + "    " + str + ": " + this.values.get(str) + "\n";
        }
        return result;
    }
}
