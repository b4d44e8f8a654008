// Stand-in for a set filled from providers (like Firebase components' LazySet): results wait in
// pending until values exists, then are resolved straight into values.
package components;

import java.util.HashSet;
import java.util.Set;

import providers.PendingResult;

public final class ResultBuffer {
    public final Set<PendingResult> pending = new HashSet<>();
    public Set<Object> values;
}
