/*
 * Restarts the event upload chain after a reboot by scheduling job id 2 for EventScheduleService
 * with the same six-to-seven-hour window the service uses to re-arm itself. The JobInfo is not
 * built with setPersisted, so the pending job does not survive a restart without this receiver.
 */
package com.belrinor.service

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

class EventSchedulerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Start the event upload job again after the device boots
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent?.action) && context != null) {
            val jobInfoBuilder = JobInfo.Builder(
                2,
                ComponentName(context, EventScheduleService::class.java)
            )
                .setMinimumLatency((6 * 60 * 60 * 1000).toLong())
                .setOverrideDeadline((7 * 60 * 60 * 1000).toLong())
                .setRequiresCharging(false)
            var jobScheduler: JobScheduler? = null
            jobScheduler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(JobScheduler::class.java)
            } else {
                context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
            }
            // This uses the same id as the service's own scheduling, so a later schedule replaces
            // this one instead of adding a second.
            jobScheduler!!.schedule(jobInfoBuilder.build())
        }
    }
}
