/*
 * Deletes the stored file for the issue id in params[0] when the purchase preferences hold no
 * entry for that id, and returns "true".
 */
package analytics

import app.prefs.PurchasePreferences
import app.core.FileStorage
import tasks.BackgroundTask

class DeletePdfFilesTask : BackgroundTask<Int, Int, String>("DeletePdfFiles") {
    override fun doInBackground(vararg params: Int?): String {
        val id = params[0] as Int
        val prefs = PurchasePreferences.get()
        if (!prefs.hasEntry(id)) {
            FileStorage.getInstance().deleteFile(id)
        }
        return "true"
    }
}
