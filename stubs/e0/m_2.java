// Stand-in for AndroidX RecyclerView's FastScroller under the name the app calls. s is the list; t/u show
// the vertical/horizontal thumb; r/q are the list's height/width, a the minimum size for a
// thumb; l/k and o/n are the vertical and horizontal thumb centre and length; v is the state.
package e0;

import androidx.recyclerview.widget.RecyclerView;

public class m_2 {
    public final RecyclerView s;
    public boolean t;
    public boolean u;
    public int a;
    public int k;
    public int l;
    public int n;
    public int o;
    public int q;
    public int r;
    public int v;

    public m_2(RecyclerView recyclerView) {
        this.s = recyclerView;
    }

    /** setState: records the state (0 hidden, 1 visible) and redraws the list. */
    public void f(int state) {
        // FastScroller also shows the thumb and schedules hiding; this only stores and redraws.
        v = state;
        s.invalidate();
    }
}
