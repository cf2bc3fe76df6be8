/*
 * When the dialog is shown, finds the Material bottom-sheet container and sets its background to
 * transparent. Whatever the sheet's content draws is then seen without the default sheet
 * background.
 */
package app.sheet

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belrinor.R

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Both values of type lead to the same work.
        if (type == 0) {
            // The cast throws if the dialog has no design_bottom_sheet view at show time.
            val bottomSheet = dialog.findViewById<View>(
                R.id.design_bottom_sheet
            ) as FrameLayout
            bottomSheet.setBackgroundResource(
                android.R.color.transparent
            )
        } else {
            val bottomSheet = dialog.findViewById<View>(
                R.id.design_bottom_sheet
            ) as FrameLayout
            bottomSheet.setBackgroundResource(
                android.R.color.transparent
            )
        }
    }
}
