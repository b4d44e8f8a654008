// Stand-in for an AndroidX Activity piece under the name the app calls: the dispatcher an
// androidx.activity.h observer is registered for (DispatchRunnable opcode 14).
package androidx.activity;

public final class A_2 {
}
