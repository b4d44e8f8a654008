/*
 * Fixed-capacity LIFO store of reusable instances. acquire pops the most recently released one, or
 * returns null when the store is empty. release pushes an instance and silently drops it when
 * full. tryRelease first scans for the same instance and reports whether it was kept.
 */
package app.pool

class ObjectPool<T : Any> {
  val elements: Array<Any?>
  var size: Int

  constructor(maxSize: Int) {
    require(maxSize > 0) { "The max pool size must be > 0" }
    size = 0
    this.elements = arrayOfNulls<Any>(maxSize)
  }

  constructor() {
    size = 0
    this.elements = arrayOfNulls<Any>(256)
  }

  public fun acquire(): T? {
    if (size > 0) {
      val lastIndex: Int = size - 1
      val instance = elements[lastIndex] as T
      elements[lastIndex] = null
      size--
      return instance
    }
    return null
  }

  public fun release(instance: T) {
    val size = size
    if (size < elements.size) {
      elements[size] = instance
      ++this.size
    }
  }

  public fun tryRelease(instance: Any): Boolean {
    // The element shouldn't already be stored in the pool.
    val size = size
    for (i in 0..<size) {
      // The duplicate check compares by identity and throws IllegalStateException rather than
      // returning false.
      check(elements[i] !== instance) { "Already in the pool!" }
    }
    val arraySize = elements.size
    if (this.size < arraySize) {
      elements[this.size++] = instance
      return true
    }
    return false
  }
}
