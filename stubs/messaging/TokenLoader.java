// Stand-in for a blocking token fetch whose result DispatchRunnable opcode 7 passes to a
// ResultCallback.
package messaging;

public interface TokenLoader {
    Object load();
}
