/*
 * Wraps the transfer bottom sheet's views, covering both the transfer form and the authentication
 * step, in one object with final fields. bind builds it from a root that is already inflated: it
 * looks up each required view by ID in a fixed order and stops at the first missing one with a
 * NullPointerException naming that view's resource. When all are found, the root itself is cast to
 * CoordinatorLayout and stored as root, so the caller must pass the sheet layout's root view, not
 * a child or a container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import views.ViewFinder;

/**
 * Views of the transfer bottom sheet (fragment_transfers_bottom_sheet): the transfer form and the
 * authentication step.
 */
public final class TransfersBottomSheetBinding {
  /**
   * The sheet's root view as cast by bind; every other field is a view found under it.
   */
  public final CoordinatorLayout root;

  public final Button mButtonSuccessClose;

  public final Button mButtonTransaction;

  public final Button mButtonTransactionAuth;

  public final EditText mEditTextWPLSize;

  public final ImageButton mImageButtonCopy;

  public final ImageView mImageQrReader;

  public final LinearLayout mLinearLayoutAuthenticate;

  public final LinearLayout mLinnerLayoutTransfers;

  public final TextView mTextViewBack;

  public final TextView mTextViewClose;

  /**
   * Typed EditText although the name says TextView, so this account field takes typed input.
   */
  public final EditText mTextViewCryptoAccount;

  public final TextView mTextViewTransfersSize;

  public final TextView transitionAccount;

  /**
   * Stores the fourteen views unchecked; several share a type (three Buttons, four TextViews, two
   * EditTexts, two LinearLayouts), so the argument order must match the parameter list exactly or
   * views land in the wrong fields without a compile error.
   */
  public TransfersBottomSheetBinding(CoordinatorLayout root, Button mButtonSuccessClose,
      Button mButtonTransaction, Button mButtonTransactionAuth, EditText mEditTextWPLSize,
      ImageButton mImageButtonCopy, ImageView mImageQrReader,
      LinearLayout mLinearLayoutAuthenticate, LinearLayout mLinnerLayoutTransfers,
      TextView mTextViewBack, TextView mTextViewClose, EditText mTextViewCryptoAccount,
      TextView mTextViewTransfersSize, TextView transitionAccount) {
    this.root = root;
    this.mButtonSuccessClose = mButtonSuccessClose;
    this.mButtonTransaction = mButtonTransaction;
    this.mButtonTransactionAuth = mButtonTransactionAuth;
    this.mEditTextWPLSize = mEditTextWPLSize;
    this.mImageButtonCopy = mImageButtonCopy;
    this.mImageQrReader = mImageQrReader;
    this.mLinearLayoutAuthenticate = mLinearLayoutAuthenticate;
    this.mLinnerLayoutTransfers = mLinnerLayoutTransfers;
    this.mTextViewBack = mTextViewBack;
    this.mTextViewClose = mTextViewClose;
    this.mTextViewCryptoAccount = mTextViewCryptoAccount;
    this.mTextViewTransfersSize = mTextViewTransfersSize;
    this.transitionAccount = transitionAccount;
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static TransfersBottomSheetBinding bind(View rootView) {
    // Tracks the ID of the lookup in progress, so the throw after the block reports the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block past the return and reaches the throw;
    // views are checked in the order written, so only the first missing one is reported. Example:
    // with mImageQrReader absent, id is R.id.mImageQrReader when the break runs, the later lookups
    // never happen, and the message names that view.
    missingId: {
      id = R.id.mButtonSuccessClose;
      Button mButtonSuccessCloseView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonSuccessCloseView == null) {
        break missingId;
      }
      id = R.id.mButtonTransaction;
      Button mButtonTransactionView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonTransactionView == null) {
        break missingId;
      }
      id = R.id.mButtonTransactionAuth;
      Button mButtonTransactionAuthView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonTransactionAuthView == null) {
        break missingId;
      }
      id = R.id.mEditTextWPLSize;
      EditText mEditTextWPLSizeView = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (mEditTextWPLSizeView == null) {
        break missingId;
      }
      id = R.id.mImageButtonCopy;
      ImageButton mImageButtonCopyView = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (mImageButtonCopyView == null) {
        break missingId;
      }
      id = R.id.mImageQrReader;
      ImageView mImageQrReaderView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (mImageQrReaderView == null) {
        break missingId;
      }
      id = R.id.mLinearLayoutAuthenticate;
      LinearLayout mLinearLayoutAuthenticateView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinearLayoutAuthenticateView == null) {
        break missingId;
      }
      id = R.id.mLinnerLayoutTransfers;
      LinearLayout mLinnerLayoutTransfersView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinnerLayoutTransfersView == null) {
        break missingId;
      }
      id = R.id.mTextViewBack;
      TextView mTextViewBackView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewBackView == null) {
        break missingId;
      }
      id = R.id.mTextViewClose;
      TextView mTextViewCloseView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewCloseView == null) {
        break missingId;
      }
      id = R.id.mTextViewCryptoAccount;
      // Cast to EditText, so a layout with a plain TextView under this ID throws
      // ClassCastException here instead of the missing-view exception.
      EditText mTextViewCryptoAccountView = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewCryptoAccountView == null) {
        break missingId;
      }
      id = R.id.mTextViewTransfersSize;
      TextView mTextViewTransfersSizeView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewTransfersSizeView == null) {
        break missingId;
      }
      id = R.id.transitionAccount;
      TextView transitionAccountView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (transitionAccountView == null) {
        break missingId;
      }
      // The root is cast, not looked up; a root of any other type throws ClassCastException after
      // all children were found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new TransfersBottomSheetBinding(root, mButtonSuccessCloseView, mButtonTransactionView,
          mButtonTransactionAuthView, mEditTextWPLSizeView, mImageButtonCopyView,
          mImageQrReaderView, mLinearLayoutAuthenticateView, mLinnerLayoutTransfersView,
          mTextViewBackView, mTextViewCloseView, mTextViewCryptoAccountView,
          mTextViewTransfersSizeView, transitionAccountView);
    }
    // getResourceName turns the last ID tried into its package:type/entry name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
