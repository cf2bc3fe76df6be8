/*
 * Runs on the executor the lane submits it to. call first sets lane.pending back to null, then
 * lets the lane serialize, and always returns null.
 */
package tasks;

import app.sync.TaskQueue;

import java.util.concurrent.Callable;

/**
 * The job a TaskQueue lane submits after an update: it frees the lane's pending slot, so the next
 * update schedules again, and writes the lane's keys if they changed.
 */
public final class Task2 implements Callable<Void> {
    public final TaskQueue.Lane lane;
    public final int kind;

    public Task2(TaskQueue.Lane lane, int kind) {
        this.lane = lane;
        this.kind = kind;
    }

    @Override
    public Void call() {
        lane.pending.set(null);
        lane.serializeIfMarked();
        return null;
    }
}
