package app.view

import android.view.View
import android.view.ViewGroup

// The view comes first, followed by the views beneath it.
internal suspend inline fun SequenceScope<View>.viewDescendants(view: View) {
  yield(view)
  // A plain View yields only itself.
  if (view is ViewGroup) {
    yieldAll(ViewTreeIterator(ChildViewIterator(view)))
  }
}
