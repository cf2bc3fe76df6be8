/*
 * Shows two actions in a bottom sheet and forwards them to the host activity, which it takes as
 * its Listener when attached. The access label depends on the issue_exist_key argument.
 */
package sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The issue screen's "more" sheet: share the issue, and read it (issue_exist_key true: it is in
 * the library) or download it. The host activity must implement Listener.
 */
public final class MoreBottomSheetFragment extends BottomSheetDialogFragment {

    public interface Listener {
        void onAccessRequested();

        void onShareClicked();
    }

    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener makes this cast throw ClassCastException at
        // attach time.
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_bottom_sheet, container, false);
        // No arguments and no key both count as not in the library, so the label then reads
        // Download.
        boolean inLibrary = getArguments() != null && getArguments().getBoolean(getString(R.string.issue_exist_key));
        TextView access = view.findViewById(R.id.mTextViewAccess);
        access.setText(inLibrary ? R.string.read : R.string.download);
        access.setOnClickListener(v -> {
            // Each action closes the sheet and then calls the host; listener is still set at that
            // point, since nothing clears it.
            dismiss();
            listener.onAccessRequested();
        });
        view.findViewById(R.id.mTextViewShare).setOnClickListener(v -> {
            dismiss();
            listener.onShareClicked();
        });
        return view;
    }
}
