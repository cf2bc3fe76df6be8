/*
 * Turns a dialog outcome into the host activity's result and finishes that activity.
 */
package app.errors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import errors.DialogError;

/**
 * Hosts a dialog's result: the host activity finishes with RESULT_OK and the values as extras, or
 * with RESULT_CANCELED when the dialog failed.
 */
public class ResultFragment extends Fragment {

    public void onDialogComplete(Bundle values, DialogError error) {
        Activity activity = getActivity();
        // A fragment that is not attached to an activity drops the result.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        // Values are attached even on failure, and an empty Intent is sent when there are none.
        if (values != null) {
            data.putExtras(values);
        }
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
