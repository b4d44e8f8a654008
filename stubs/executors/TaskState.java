// Stand-in for the future a callable's result is written to (like AndroidX concurrent-futures'
// ResolvableFuture); its single value lives in FutureBase.
package executors;

import futures.FutureBase;

public final class TaskState extends FutureBase {
}
