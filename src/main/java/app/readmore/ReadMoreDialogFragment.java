/*
 * Shows a bottom-sheet dialog with a date label, a "read more" text and a like toggle button, and
 * reports taps and dismissal to its host. The host must implement ReadMoreListener: onAttach
 * checks this and stores the host as the listener, and onDetach clears it, so every callback is
 * guarded against null. onCreateView builds the binding that onViewCreated and onClick then read,
 * so the view must exist before either runs. The date text and the initial like state come from
 * the fragment arguments, each stored under a key read from a string resource.
 */
package app.readmore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sheet.BottomSheetShowListener;
import app.ui.binding.ButtonTwoLabelBinding;
import views.ViewFinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReadMoreDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned only in onCreateView; the repeated checkNotNull calls throw if it is read before
     * the view exists.
     */
    public ButtonTwoLabelBinding binding;
    /**
     * The host context, set in onAttach and cleared in onDetach, so taps or dismissal after detach
     * reach no one.
     */
    public ReadMoreListener listener;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ButtonTwoLabelBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Both clickable views share this fragment as their handler; onClick tells them apart by
        // view ID.
        binding.secondTextView.setOnClickListener(this);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.button.setOnClickListener(this);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Bundle arguments = getArguments();
        // The argument key is itself a string resource; missing arguments or a missing key leave
        // the label empty instead of null.
        String dateKey = arguments != null ? arguments.getString(getString(R.string.article_date_key)) : null;
        binding.firstTextView.setText(dateKey != null ? dateKey : "");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        arguments = getArguments();
        // Without arguments the like button starts unselected.
        boolean selected = arguments != null ? arguments.getBoolean(getString(R.string.article_like_key)) : false;
        binding.button.setSelected(selected);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        String likeKey = getString(R.string.did_you_like_article);
        // The button label is a fixed resource string; only its selected state reflects the
        // argument.
        binding.button.setText(likeKey);
    }

    @Override
    public final void onClick(View view) {
        // Boxing the ID lets a null view fall through both branches without acting.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id == R.id.mTextViewReadMore) {
            ReadMoreListener listener;
            if ((listener = this.listener) != null) listener.onReadMoreClicked();
        } else if (id != null && id == R.id.mButtonArticleLike) {
            ButtonTwoLabelBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            Intrinsics.checkNotNull(this.binding);
            // Flips the current state, e.g. selected true becomes false, and the listener then
            // receives the flipped value read back from the button.
            boolean isSelected = !this.binding.button.isSelected();
            binding.button.setSelected(isSelected);
            ReadMoreListener listener;
            if ((listener = this.listener) != null) {
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                listener.onLikeChanged(binding.button.isSelected());
            }

        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_read_more, container, false);
        // Tracks the view being looked up, so a failed lookup reports the first view not found.
        int missingId = R.id.mButtonArticleLike;
        Button button = (Button) ViewFinder.findById(R.id.mButtonArticleLike, view);
        if (button != null) {
            missingId = R.id.mTextViewDate;
            TextView dateView = (TextView) ViewFinder.findById(R.id.mTextViewDate, view);
            if (dateView != null) {
                missingId = R.id.mTextViewReadMore;
                TextView readMoreView = (TextView) ViewFinder.findById(R.id.mTextViewReadMore, view);
                if (readMoreView != null) {
                    // Assumes the layout's root is a LinearLayout; the binding keeps it as its
                    // root.
                    LinearLayout linearLayout = (LinearLayout) view;
                    binding = new ButtonTwoLabelBinding(linearLayout, button, dateView, readMoreView);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                    return linearLayout;
                }
            }
        }
        // Turns the numeric ID into its resource name so the exception says which view the layout
        // lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Installs a show listener on the bottom-sheet dialog, so the dialog must be a
        // BottomSheetDialog for this cast to work.
        dialog.setOnShowListener(new BottomSheetShowListener((BottomSheetDialog) dialog, 1));
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        ReadMoreListener listener;
        // Called after the superclass has handled the dismissal; skipped if the fragment is
        // already detached.
        if ((listener = this.listener) != null) listener.onDismissed();

    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Failing here during attach means a host without the callbacks is rejected at once, not
        // at the first tap.
        if (!(context instanceof ReadMoreListener))
            throw new ClassCastException(context + " must implement OnListener.");
        this.listener = (ReadMoreListener) context;
    }

    public interface ReadMoreListener {
        void onDismissed();

        void onReadMoreClicked();

        void onLikeChanged(boolean isSelected);
    }
}
