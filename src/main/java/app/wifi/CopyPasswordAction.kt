/*
 * Copies the password text shown in the WifiDialog to the system clipboard and shows a short
 * confirmation toast. As a Function0<Unit> it can be passed wherever a no-argument Kotlin function
 * is expected.
 */
package app.wifi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import app.dialog.WifiDialog
import com.belrinor.R
import com.belrinor.wifi.ui.WifiActivity
import kotlin.jvm.functions.Function0

class CopyPasswordAction(
    private val activity: WifiActivity,
    private val viewHolder: WifiDialog
) : Function0<Unit> {
    override fun invoke() {
        val clipboard = activity.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        // The password text serves as both the clip's label and its content.
        val clip = ClipData.newPlainText(
            (viewHolder.passwordView.value as TextView).text.toString(),
            (viewHolder.passwordView.value as TextView).text.toString()
        )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            activity,
            activity.getString(R.string.copied_to_clipboard),
            Toast.LENGTH_SHORT
        ).show()
    }
}
