/*
 * Appends one JSON line per event to events.txt in the app's files directory, then reports the
 * same event to Firebase Analytics. The constructor fixes the context and event name.
 * doInBackground takes "key:value" strings and adds each pair both to the JSON line and to the
 * analytics Bundle. It then appends user, device and session identifiers read from the preference
 * singletons. The file write finishes before logEvent is called, so a failed write throws before
 * anything is sent.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlin.text.StringsKt;

import app.prefs.DeviceInfoPreferences;
import app.prefs.UserPreferences;

import kotlin.io.CloseableKt;

import tasks.BackgroundTask;

public final class WriteEventLogTask extends BackgroundTask<String, Integer, String> {
   public final Context context;
   public final String eventName;

   public WriteEventLogTask(Context context, String eventName) {
      super("WriteEventLog");
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.eventName = eventName;
   }

   @Override
   public final String doInBackground(String... params) {
      try {
         Intrinsics.checkNotNullParameter(params, "params");
         // createNewFile only runs when the file is missing, and the stream opened later in append
         // mode keeps earlier lines.
         File file = new File(this.context.getFilesDir().getPath() + "/events.txt");
         if (!file.exists()) {
            file.createNewFile();
         }

         byte start = 0;
         StringBuilder eventBuilder = new StringBuilder();
         eventBuilder.append("{\"event\":\"");
         eventBuilder.append(this.eventName);
         eventBuilder.append("\"");
         String json = eventBuilder.toString();
         Bundle bundle = new Bundle();
         DeviceInfoPreferences devicePrefs = (DeviceInfoPreferences)DeviceInfoPreferences.factory.getInstance();
         String sessionId = devicePrefs.preferences.getString("session_id", "");
         // The session id goes into the Bundle before the parameters, so a parameter keyed
         // "session_id" replaces it there; a null stored value becomes an empty string.
         bundle.putString("session_id", sessionId == null ? "" : sessionId);
         int count = params.length;

         // Each parameter is a "key:value" pair.
         String next;
         // Each pass assigns next to json, so a null entry leaves the line unchanged and the loop
         // simply moves on.
         for(int index = start; index < count; ++index, json = next) {
            String param = params[index];
            next = json;
            if (param != null) {
               // Every non-null entry needs at least one colon, since parts.get(1) is read. With
               // limit 0 the split keeps all pieces, so "a:b:c" yields key "a" and value "b", and
               // "c" is dropped.
               List parts = StringsKt.split(param, new String[]{":"}, false, 0);
               bundle.putString((String)parts.get(0), (String)parts.get(1));
               StringBuilder pairBuilder = new StringBuilder();
               pairBuilder.append(json);
               pairBuilder.append(",\"");
               pairBuilder.append((String)parts.get(0));
               pairBuilder.append("\":\"");
               pairBuilder.append((String)parts.get(1));
               pairBuilder.append("\"");
               next = pairBuilder.toString();
            }
         }

         // For event "open" with params {"screen:home"}, the finished line is
         // {"event":"open","screen":"home","user_id":"…","device_id":"0","session_id":"…"} plus a
         // newline; device_id falls back to 0 when unset.
         StringBuilder lineBuilder = new StringBuilder();
         lineBuilder.append(json);
         lineBuilder.append(",\"user_id\":\"");
         lineBuilder.append(((UserPreferences)UserPreferences.factory.getInstance()).getUserId());
         lineBuilder.append("\",\"device_id\":\"");
         lineBuilder.append(((DeviceInfoPreferences)DeviceInfoPreferences.factory.getInstance()).preferences.getInt("device_id", 0));
         lineBuilder.append("\",\"session_id\":\"");
         String currentSessionId = ((DeviceInfoPreferences)DeviceInfoPreferences.factory.getInstance()).preferences.getString("session_id", "");
         lineBuilder.append(currentSessionId != null ? currentSessionId : "");
         lineBuilder.append("\"}\n");
         String line = lineBuilder.toString();
         Charset charset = Charsets.UTF_8;
         Intrinsics.checkNotNullParameter(line, "text");
         Intrinsics.checkNotNullParameter(charset, "charset");
         byte[] bytes = line.getBytes(charset);
         Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
         FileOutputStream stream = new FileOutputStream(file, true);
         // On a write failure, closeFinally closes the stream and the original error is rethrown.
         // On success the stream is closed once, after this block, with no pending error.
         try {
            stream.write(bytes);
         } catch (Throwable error) {
            try {
               throw error;
            } finally {
               CloseableKt.closeFinally(stream, error);
            }
         }

         CloseableKt.closeFinally(stream, null);
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.context);
         String name = this.eventName;
         analytics.logEvent(name, bundle);
         // "true" is the only value returned; any failure leaves as an exception instead.
         return "true";
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
