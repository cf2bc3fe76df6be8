/*
 * Collects key and value entries in two lanes, normal and critical, each with its own EntryBuffer.
 * enqueue updates and marks a lane under its lock, then submits at most one pending task to the
 * executor. serializeIfMarked then writes the marked keys to the StateStore.
 */
package app.sync;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.util.Map;

import tasks.Task2;

public final class TaskQueue {
    public final Lane critical;
    public final StateStore dispatcher;
    public final CrashlyticsBackgroundWorker executor;
    public final String id;
    public final AtomicMarkableReference<String> lastToken;
    public final Lane normal;

    public TaskQueue(String id, FileStore config, CrashlyticsBackgroundWorker executor) {
        Lane lane = new Lane(false);
        this.normal = lane;
        Lane lane2 = new Lane(true);
        this.critical = lane2;
        this.lastToken = new AtomicMarkableReference<>(null, false);
        this.id = id;
        this.dispatcher = new StateStore(config);
        this.executor = executor;
    }

    public final class Lane {
        public final AtomicMarkableReference<EntryBuffer> buffer;
        public final boolean high;
        public final AtomicReference<Callable<Void>> pending = new AtomicReference<>(null);

        public Lane(boolean high) {
            this.high = high;
            // The critical lane's buffer is built with 8192 instead of 1024, and high is also
            // passed through to writeKeyData.
            EntryBuffer entries = new EntryBuffer(high ? 8192 : 1024);
            AtomicMarkableReference<EntryBuffer> atomicMarkableReference = new AtomicMarkableReference<>(entries, false);
            this.buffer = atomicMarkableReference;
        }

        public final boolean enqueue(String task, String value) {
            boolean submitted;
            boolean swapped;
            synchronized (this) {
                // If update returns false, the method returns false without marking or scheduling
                // anything.
                if (!this.buffer.getReference().update(task, value)) {
                    return false;
                }
                AtomicMarkableReference<EntryBuffer> atomicMarkableReference = this.buffer;
                // The mark is set while the lock is still held, so serializeIfMarked cannot clear
                // it between the update and the mark.
                atomicMarkableReference.set(atomicMarkableReference.getReference(), true);
            }
            Task2 callable = new Task2(this, 4);
            // Only schedule the task if no other one is already pending.
            do {
                swapped = this.pending.compareAndSet(null, callable);
                submitted = swapped;
                if (swapped) {
                    break;
                }
            } while (this.pending.get() == null);
            if (submitted) {
                TaskQueue.this.executor.submit(callable);
            }
            return true;
        }

        /**
         * Writes the lane's keys through the dispatcher if they changed since the last write.
         */
        public final void serializeIfMarked() {
            Map<String, String> keys = null;
            // The keys are read and the mark cleared together under the lock. An enqueue after
            // this marks the buffer again, so a later call writes again.
            synchronized (this) {
                if (this.buffer.isMarked()) {
                    keys = this.buffer.getReference().getKeys();
                    this.buffer.set(this.buffer.getReference(), false);
                }
            }
            if (keys != null) {
                // The write runs outside the lock, so enqueue is not blocked while storage is
                // written.
                TaskQueue.this.dispatcher.writeKeyData(TaskQueue.this.id, keys, this.high);
            }
        }
    }
}
