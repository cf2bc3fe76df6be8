/*
 * Builds a Handler for a given Looper whose messages are marked asynchronous, so they need not
 * wait behind synchronization barriers. The object's initializer runs this once for the main
 * looper.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        kotlin.runCatching {
            // runCatching turns any reflection failure into null, so loading the object never
            // throws. The dispatcher it builds is not stored.
            createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    // Builds an asynchronous Handler through reflection, falling back to a plain Handler
    // when the hidden constructor is not available.
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // From API 28, Handler.createAsync is public, so reflection just finds it. Exceptions from
        // this path are not caught here and reach the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The trailing true is the async flag; the null callback leaves message handling to the
        // Handler itself.
        return constructor.newInstance(looper, null, true)
    }

}
