/*
 * Keeps a singly linked chain of nodes between a head and a tail, each node pointing to its
 * successor through its own AtomicReference. One empty sentinel node starts as both head and tail;
 * head always points at an already-consumed node, and its successor holds the next value. poll
 * advances head by one node and clears the taken value, and drain calls poll until the queue looks
 * empty. Head moves with lazySet and no compare-and-set, so only one thread may poll at a time.
 */
package app.util.queue;

import java.util.concurrent.atomic.AtomicReference;

public final class LockFreeQueue<T> {
    public static final class Node<E> extends AtomicReference<Node<E>> {

        private static final long serialVersionUID = 2404266111789071508L;

        /** Holds the contained value. */
        public E value;

        /**
         * Construct a node holding the given value.
         */
        public Node(E value) {
            this.value = value;
        }

        public Node() {
        }
    }

    // FIELDS

    /** The actual tail. */
    public final AtomicReference<Node<T>> tail;
    /** The actual head. */
    public final AtomicReference<Node<T>> head;

    {
        tail = new AtomicReference<>();
        head = new AtomicReference<>();

        // The sentinel makes an empty queue mean head == tail with no successor, so poll needs no
        // special first-element case.
        Node<T> n = new Node<T>();

        head.lazySet(n);

        tail.getAndSet(n);
    }

    public final void drain() {
        for (;;) {
            // A null item also ends the loop, so a stored null value is indistinguishable from an
            // empty queue.
            if (poll() != null) {
                if (head.get() == tail.get()) {
                    break;
                }
            } else {
                break;
            }
        }
    }

    public final T poll() {


        AtomicReference<Node<T>> head = this.head;
        Node<T> h = head.get();
        Node<T> next = h.get();
        if (next != null) {
            T v = next.value;
            // Clearing the value stops the node, which now becomes the sentinel, from keeping the
            // item reachable.
            next.value = null;
            head.lazySet(next);

            return v;
        }
        // Tail has moved past head but the successor link is not yet visible; spin until it
        // appears instead of wrongly reporting empty.
        if (h != tail.get()) {
            do {
                next = h.get();
            } while (next == null);

            T v = next.value;
            next.value = null;
            head.lazySet(next);

            return v;
        }
        return null;
    }
}
