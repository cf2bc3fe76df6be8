@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

/**
 * Folding from 0 gives 0 when there are no elements, the element itself when there is one, and the
 * count when there are two or more, e.g. 0 -> A -> 2 -> 3.
 */
private val countAccumulator = { countOrElement: Any, element: CoroutineContext.Element ->
    when {
        element is ThreadContextElement<*> -> {
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        }

        else -> countOrElement
    }
}

/**
 * Keeps the first ThreadContextElement met in the fold.
 */
private val findThreadElement = { found: Any?, element: CoroutineContext.Element ->
    found as? ThreadContextElement<*> ?: (element as? ThreadContextElement<*>)
}

/**
 * Updates [ThreadContextElement] elements in the specified coroutine [context] by invoking
 * their [ThreadContextElement.updateThreadContext] functions, starting with the specified initial [oldState].
 * Returns the old states of the corresponding elements, which [restoreThreadContext] uses
 * to restore the previous state.
 *
 * When an initial old `state` is already known, it can
 * be provided via the [oldState] parameter. Otherwise, it is reconstructed from the [context].
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING")
    val oldState = oldState ?: context.fold(0, countAccumulator)
    when {
        oldState === 0 -> return NO_THREAD_ELEMENTS // very fast path when there are no thread context elements
        // Two or more elements: ThreadState holds each element and its old value, in fold order.
        oldState is Int -> return context.fold(ThreadState(context, oldState), updateThreadState)
        else -> return (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

private val updateThreadState = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        state.elements[state.index] = element as ThreadContextElement<Any?>
        state.values[state.index++] = oldValue
    }
    state
}

/**
 * Restores [ThreadContextElement] elements in the specified coroutine [context] using
 * the [oldState] returned by [updateThreadContext].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when there are no thread context elements
        oldState is ThreadState -> {
            // Restores in reverse of the update order, so the first element updated is the last
            // one restored.
            for (i in oldState.elements.indices.reversed()) // step backwards
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i]) // was updated in forward order
        }

        else -> {
            // With a single element, oldState is that element's own previous value, so the element
            // is looked up again in the context.
            val element = context.fold(null, findThreadElement) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}

/**
 * Unique marker, so it never equals a real old state.
 */
private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
