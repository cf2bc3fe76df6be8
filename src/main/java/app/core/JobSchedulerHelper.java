/*
 * Looks up the system JobScheduler through the class-based getSystemService call on whichever
 * context is passed, and holds no state.
 */
package app.core;

import android.app.job.JobScheduler;
import android.content.Context;

public final class JobSchedulerHelper {
    private JobSchedulerHelper() {
    }

    public static JobScheduler getJobScheduler(Context context) {
        return context.getSystemService(JobScheduler.class);
    }
}
