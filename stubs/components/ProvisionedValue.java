// Stand-in for the deferred handler a LazyProvider holds until its value is given.
package components;

public final class ProvisionedValue {
}
