// Stand-in for a library piece under the name the app calls that forwards a code and a Serializable to its
// receiver b (ResultDispatchTask's default action).
package c0;

import java.io.Serializable;

public final class a_2 {
    public final Receiver b;

    public a_2(Receiver receiver) {
        this.b = receiver;
    }

    /** Takes the forwarded code and value. */
    public interface Receiver {
        void k(int code, Serializable value);
    }
}
