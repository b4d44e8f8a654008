// Stand-in for a component that keeps lifecycle observers (DispatchRunnable opcode 14 adds one).
package ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.activity.h;

public final class ListenerHolder {
    public final List<h> observers = new CopyOnWriteArrayList<>();
}
