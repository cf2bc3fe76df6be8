/*
 * Shows a QR image in a bottom sheet and reports when the user taps the payment-check button. The
 * image arrives as a Base64 string in the fragment arguments. onAttach requires the host context
 * to implement OnListener, and onCreateView builds the binding. onViewCreated decodes the image
 * into it, and onClick notifies the listener and then dismisses.
 */
package app.subscription5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrinor.R;

import app.ui.binding.ButtonImageBinding;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFinder;

public final class QrBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    static final String DEFAULT_STRING = "";
    public static final int DEFAULT_INT = 0;

    public ButtonImageBinding binding;

    public OnListener listener;
    public Bitmap qrBitmap;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The listener comes from the host context, not from a parent fragment; any other host
        // fails at attach time with a ClassCastException.
        if (!(context instanceof OnListener)) {
            throw new ClassCastException(context + " must implement OnListener.");
        }
        this.listener = (OnListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View mainLayout = inflater.inflate(R.layout.fragment_qr_bottom_sheet, container, false);
        // i tracks the id currently being looked up. If the button is found but the image view is
        // missing, the exception names the image view's id.
        int i = R.id.mButtonPaymentCheck;
        Button button = (Button) ViewFinder.findChildViewById(i, mainLayout);
        if (button != null) {
            i = R.id.mImageViewQr;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(i, mainLayout);
            if (imageView != null) {
                LinearLayout root = (LinearLayout) mainLayout;
                binding = new ButtonImageBinding(root, button, imageView);

                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        String resourceName = mainLayout.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String qrImageUrl;

        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // Missing arguments, a missing key or a null value all fall back to the empty string,
        // which dismisses the sheet.
        if (arguments == null || (qrImageUrl = arguments.getString(getString(R.string.qr_image_key))) == null) {
            qrImageUrl = DEFAULT_STRING;
        }

        if (Intrinsics.areEqual(qrImageUrl, DEFAULT_STRING)) {
            dismiss();
        } else {
            // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, and
            // bytes that are not an image make decodeByteArray return null, leaving the image view
            // empty.
            byte[] bytes = Base64.decode(qrImageUrl, 0);
            qrBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            binding.imageView.setImageBitmap(qrBitmap);
        }
        // The click listener is attached on both paths, including right after dismiss().
        binding.button.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num = view != null ? view.getId() : null;
        // Only the payment-check button reacts; a null view yields a null id and is ignored.
        if (num != null && num.intValue() == R.id.mButtonPaymentCheck) {
            OnListener onListener = this.listener;

            if (onListener != null) {
                onListener.onPaymentCheck();
            }
            dismiss();
        }
    }

    public interface OnListener {
        void onPaymentCheck();
    }
}
