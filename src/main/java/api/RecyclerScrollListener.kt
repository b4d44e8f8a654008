/*
 * One listener with two behaviours chosen by id. With 0 it asks PersetujuanActivity for more
 * requests as the list nears its end. Otherwise it recomputes position and length values on an m_2
 * target from the scroll offsets and calls its f. target must match id, or the cast throws
 * ClassCastException.
 */
package api

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import e0.m_2
import id.dorlavik.absensi.PersetujuanActivity
import kotlin.math.min

class RecyclerScrollListener(val id: Int, val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (id == 0) {
            val activity = target as PersetujuanActivity
            if (dy > 0 && !activity.isLoading && activity.needsReload) {
                val layoutManager = view.layoutManager as LinearLayoutManager
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val total = activity.adapter.items.size
                // Load more when reaching near the end
                if (lastVisible >= total - 5) {
                    activity.loadRequests()
                }
            }
        } else {
            val horizontalScroll = view.computeHorizontalScrollOffset()
            val verticalScroll = view.computeVerticalScrollOffset()
            val thumb = target as m_2
            val range = thumb.s.computeVerticalScrollRange()
            thumb.t = range - thumb.r > 0 && thumb.r >= thumb.a
            val horizontalRange = thumb.s.computeHorizontalScrollRange()
            thumb.u = horizontalRange - thumb.q > 0 && thumb.q >= thumb.a
            if (thumb.t || thumb.u) {
                if (thumb.t) {
                    val trackLength = thumb.r
                    // Example: r = 400, range 2000 and offset 600 give l = 400 * (600 + 200) /
                    // 2000 = 160 and k = min(400, 400 * 400 / 2000) = 80.
                    val offset = trackLength * (verticalScroll + trackLength / 2.0f) / range
                    thumb.l = offset.toInt()
                    thumb.k = min(trackLength, (trackLength * trackLength) / range)
                }

                if (thumb.u) {
                    val trackLength = thumb.q
                    val offset = trackLength * (horizontalScroll + trackLength / 2.0f) / horizontalRange
                    thumb.o = offset.toInt()
                    thumb.n = min(trackLength, (trackLength * trackLength) / horizontalRange)
                }

                // f(1) is called only while v is 0 or 1, and f(0) only when neither axis qualifies
                // and v is not already 0.
                if (thumb.v == 0 || thumb.v == 1) {
                    thumb.f(1)
                }
            } else if (thumb.v != 0) {
                thumb.f(0)
            }
        }
    }
}
