// Stand-in for an AndroidX Activity observer under the name the app calls: ties a dispatcher to the
// holder whose observer list it joins.
package androidx.activity;

import ui.ListenerHolder;

public final class h {
    private final A_2 dispatcher;
    private final ListenerHolder holder;

    public h(A_2 dispatcher, ListenerHolder holder) {
        this.dispatcher = dispatcher;
        this.holder = holder;
    }
}
