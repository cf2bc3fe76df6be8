/*
 * Binds the wallet screen's views: inflate turns activity_wallet into a view tree, bind looks up
 * each required child under it, and the constructor keeps the results as final fields. Lookups run
 * in a fixed order and stop at the first view not found. A layout change that drops or renames an
 * ID therefore fails at binding, with that ID's name, rather than later at first use.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import views.ViewFinder;

/**
 * Views of the wallet screen (activity_wallet): the balance with its image, amount and currency,
 * the income, expenditure and transfer buttons and the history list.
 */
public final class WalletBinding {
  /**
   * root and mCoordinatorLayout are the same object, because bind passes the inflated root for
   * both.
   */
  public final CoordinatorLayout root;

  public final Button mButtonExpenditure;

  public final Button mButtonIncome;

  public final Button mButtonTransfers;

  public final CoordinatorLayout mCoordinatorLayout;

  public final ImageButton mImageButtonBack;

  public final ImageView imageCover;

  public final RecyclerView mRecyclerView;

  public final TextView mTextViewAllWpl;

  public final TextView currencyText;

  public final TextView mTextViewWplToMoney;

  public WalletBinding(CoordinatorLayout root, Button mButtonExpenditure, Button mButtonIncome,
      Button mButtonTransfers, CoordinatorLayout mCoordinatorLayout, ImageButton mImageButtonBack,
      ImageView imageCover, RecyclerView mRecyclerView, TextView mTextViewAllWpl,
      TextView currencyText, TextView mTextViewWplToMoney) {
    this.root = root;
    this.mButtonExpenditure = mButtonExpenditure;
    this.mButtonIncome = mButtonIncome;
    this.mButtonTransfers = mButtonTransfers;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mImageButtonBack = mImageButtonBack;
    this.imageCover = imageCover;
    this.mRecyclerView = mRecyclerView;
    this.mTextViewAllWpl = mTextViewAllWpl;
    this.currencyText = currencyText;
    this.mTextViewWplToMoney = mTextViewWplToMoney;
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root itself,
   * for example with setContentView(binding.root).
   */
  public static WalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_wallet and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static WalletBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_wallet, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static WalletBinding bind(View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found; the code after the block reads it.
    int id;
    // The labelled block is left either by the return at its end, once all nine views are found,
    // or by a break at the first null, which falls through to the throw.
    missingId: {
      id = R.id.mButtonExpenditure;
      Button mButtonExpenditureView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonExpenditureView == null) {
        break missingId;
      }
      id = R.id.mButtonIncome;
      Button mButtonIncomeView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonIncomeView == null) {
        break missingId;
      }
      id = R.id.mButtonTransfers;
      Button mButtonTransfersView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonTransfersView == null) {
        break missingId;
      }
      id = R.id.mImageButtonBack;
      ImageButton mImageButtonBackView = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (mImageButtonBackView == null) {
        break missingId;
      }
      // The layout IDs mImageViewCover and mTextViewCurrency are stored under the fields
      // imageCover and currencyText.
      id = R.id.mImageViewCover;
      ImageView imageCoverView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageCoverView == null) {
        break missingId;
      }
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerViewView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (mRecyclerViewView == null) {
        break missingId;
      }
      id = R.id.mTextViewAllWpl;
      TextView mTextViewAllWplView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewAllWplView == null) {
        break missingId;
      }
      id = R.id.mTextViewCurrency;
      TextView currencyTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (currencyTextView == null) {
        break missingId;
      }
      id = R.id.mTextViewWplToMoney;
      TextView mTextViewWplToMoneyView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewWplToMoneyView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new WalletBinding(root, mButtonExpenditureView, mButtonIncomeView,
          mButtonTransfersView, root, mImageButtonBackView, imageCoverView, mRecyclerViewView,
          mTextViewAllWplView, currencyTextView, mTextViewWplToMoneyView);
    }
    // Example: if mButtonIncome is missing, id still holds R.id.mButtonIncome, and the message
    // ends with its full resource name as Resources reports it.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
