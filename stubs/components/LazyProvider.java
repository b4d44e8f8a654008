// Stand-in for a provider whose value is given once (like Firebase components' OptionalProvider):
// DispatchRunnable opcode 1 swaps the delegate for the value under the provider's lock.
package components;

public final class LazyProvider {
    /** Marks a provider whose value has not been given yet. */
    public static final Object UNSET = new Object();

    public ProvisionedValue delegate;
    public volatile Object value = UNSET;

    public LazyProvider(ProvisionedValue delegate) {
        this.delegate = delegate;
    }
}
