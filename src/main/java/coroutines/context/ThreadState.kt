/*
 * Two parallel arrays of size n hold, slot by slot, a thread context element and the value it
 * displaced, alongside the context they came from. The index field starts at 0, and all three
 * fields are exposed as plain JVM fields.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The old values of two or more thread context elements, kept in fold order so that
 * restoreThreadContext can undo them.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
