// Stand-in for a provider of one value (like javax.inject.Provider), resolved by get().
package providers;

public interface PendingResult {
    Object get();
}
