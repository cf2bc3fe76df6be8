/*
 * Reads an events.txt file from a directory given in the work input and, if the file exists, sends
 * its whole text to the backend under the "events" parameter. The directory comes from the input
 * key filesDir. The file is read line by line into one string, and the shared ApiClient is created
 * on first use. A FileCleaner built on the same file receives the JSON response. When no read
 * error is thrown, doWork reports success whether or not the file existed.
 */
package com.belrinor.log;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;

import app.file.FileCleaner;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashMap;

/**
 * Background job that sends the contents of events.txt under the app files directory as a POST
 * request.
 */
public final class SendLog extends Worker {
    public SendLog(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParams");
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Object obj = getInputData().getString("filesDir");
        if (!(obj instanceof String)) {
            obj = null;
        }
        String str = (String) obj;
        // Intrinsics.stringPlus turns a null directory into the text "null", so a missing filesDir
        // key gives the path "null/events.txt".
        File file = new File(Intrinsics.stringPlus(str, "/events.txt"));
        if (file.exists()) {
            // doWork() cannot declare checked exceptions, so read failures are rethrown unchecked
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Each line is rejoined with "\n", so "\r\n" endings become "\n" and non-empty
                    // content always ends in a newline; lines a and b give "a\nb\n", and an empty
                    // file gives "".
                    sb.append(readLine);
                    sb.append("\n");
                }
                bufferedReader.close();
                String content = sb.toString();
                Intrinsics.checkNotNullExpressionValue(content, "sb.toString()");
                fileInputStream.close();
                // The client is kept in the static ApiClient.instance and built only on first use.
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                if (ApiClient.instance != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("events", content);
                    ApiClient.createPutWithParams("https://app-backend.example/api/mobile-app/v1/offline/events", "SendLog", hashMap).getAsJSONObject(new FileCleaner(file));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new ListenableWorker.Result.Success();
    }
}
