/*
 * Downloads an image from the URL in params[0], re-encodes it as PNG and hands it to onPostExecute
 * as a Base64 string. onPostExecute decodes it back into a Bitmap for the BitmapCallback.
 */
package analytics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.net.URL
import tasks.BackgroundTask

class ImageTask(private val callback: BitmapCallback) : BackgroundTask<String, Int, String>("ImageTask") {
    override fun doInBackground(vararg params: String?): String {
        val url = URL(params[0] as String)
        val bitmap = BitmapFactory.decodeStream(
            url.openStream()
        )
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            outputStream
        )
        val encodeByte = outputStream.toByteArray()
        return Base64.encodeToString(encodeByte, Base64.DEFAULT)
    }

    override fun onPostExecute(result: String?) {
        val decodedString: ByteArray = Base64.decode(result, Base64.DEFAULT)
        // decodeByteArray yields null for undecodable bytes, which is why the callback takes a
        // nullable Bitmap.
        val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        callback.onBitmapReady(bitmap)
    }


    interface BitmapCallback {
        fun onBitmapReady(bitmap: Bitmap?)
    }
}
