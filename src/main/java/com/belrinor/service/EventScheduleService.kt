/*
 * Runs as a background job that re-arms itself and then uploads a local event log. Each run
 * schedules job id 2 again. If events.txt exists in the app's files directory, it reads the whole
 * file and sends the text as the "events" parameter of a PUT through the shared ApiClient.
 * FileDeleteCallback deletes the file only when a response arrives, so a failed send leaves the
 * log for the next run.
 */
package com.belrinor.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.os.Build
import app.api.ApiClient
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.HashMap

class EventScheduleService : JobService() {

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        val context = applicationContext
        // Without a context no further run is scheduled, but the upload below still happens.
        if (context != null) {
            // Schedule the next run in 6 to 7 hours
            val jobInfoBuilder = JobInfo.Builder(
                2,
                ComponentName(context, EventScheduleService::class.java)
            )
                .setMinimumLatency((6 * 60 * 60 * 1000).toLong())
                .setOverrideDeadline((7 * 60 * 60 * 1000).toLong())
                .setRequiresCharging(false)
            // The latency is 21,600,000 ms and the deadline 25,200,000 ms; both fit in Int before
            // toLong.
            var jobScheduler: JobScheduler? = null
            jobScheduler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.getSystemService(JobScheduler::class.java)
            } else {
                context
                    .getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler?
            }
            // Scheduling under the same id replaces any pending job with that id, so this and the
            // boot receiver never stack copies.
            jobScheduler!!.schedule(jobInfoBuilder.build())
        }
        val file = File(filesDir.path + "/events.txt")
        if (file.exists()) {
            val f = FileInputStream(file)
            val reader = BufferedReader(InputStreamReader(f))
            val builder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Every line gets a trailing newline, so lines "a" and "b" become "a\nb\n"; an
                // existing empty file yields an empty string, which is still sent.
                builder.append(line).append("\n")
            }
            reader.close()
            val events = builder.toString()

            f.close()
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            val api = ApiClient.instance
            if (api != null) {
                val params: MutableMap<String, String> =
                    HashMap()
                params["events"] = events
                ApiClient.createPutWithParams(
                    "https://app.example/api/mobile-app/v1/offline/events",
                    "EventScheduleService",
                    params
                ).getAsJSONObject(FileDeleteCallback(file))
            }
        }
        // False tells the system the job is done when this returns; the upload runs on in
        // ApiClient.
        return false
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        return true
    }
}
