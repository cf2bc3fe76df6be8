/*
 * Turns the inflated account screen into one object of typed view references, so the activity
 * reaches each field by name instead of by lookup. inflate builds the layout from activity_account
 * and passes it to bind. bind looks up every required view in a fixed order, casts it, and wraps
 * the included app bar in an AppBarToolbarBinding before building the object. The first view not
 * found aborts with a NullPointerException that carries its resource name. The constructor only
 * stores what bind gives it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.hbb20.CountryCodePicker;
import views.ViewFinder;

/**
 * Views of the account screen (activity_account): profile fields, age spinner, country picker and
 * the linked-accounts list under the app bar.
 */
public final class ActivityAccountBinding {
  /**
   * The layout root. bind passes the same CoordinatorLayout for mCoordinatorLayout, so both fields
   * refer to one view.
   */
  public final CoordinatorLayout root;

  public final Button mButtonSubmit;

  public final CoordinatorLayout mCoordinatorLayout;

  public final CountryCodePicker mCountryCodePicker;

  public final EditText mEditTextEmail;

  public final EditText mEditTextPassword;

  public final EditText mEditTextYourName;

  public final LinearLayout mLinearLayoutPassword;

  public final RecyclerView mRecyclerView;

  public final Spinner mSpinnerAge;

  public final TextView mTextViewAdd;

  public final TextView mTextViewLogOut;

  /**
   * A nested binding built from the view found under packageAppBar, rather than a plain view
   * reference.
   */
  public final AppBarToolbarBinding packageAppBar;

  /**
   * Stores the references as given, with no checks; missing views are caught in bind, not here.
   */
  public ActivityAccountBinding(CoordinatorLayout root, Button mButtonSubmit,
      CoordinatorLayout mCoordinatorLayout, CountryCodePicker mCountryCodePicker,
      EditText mEditTextEmail, EditText mEditTextPassword, EditText mEditTextYourName,
      LinearLayout mLinearLayoutPassword, RecyclerView mRecyclerView, Spinner mSpinnerAge,
      TextView mTextViewAdd, TextView mTextViewLogOut, AppBarToolbarBinding packageAppBar) {
    this.root = root;
    this.mButtonSubmit = mButtonSubmit;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mCountryCodePicker = mCountryCodePicker;
    this.mEditTextEmail = mEditTextEmail;
    this.mEditTextPassword = mEditTextPassword;
    this.mEditTextYourName = mEditTextYourName;
    this.mLinearLayoutPassword = mLinearLayoutPassword;
    this.mRecyclerView = mRecyclerView;
    this.mSpinnerAge = mSpinnerAge;
    this.mTextViewAdd = mTextViewAdd;
    this.mTextViewLogOut = mTextViewLogOut;
    this.packageAppBar = packageAppBar;
  }

  public static ActivityAccountBinding inflate(LayoutInflater inflater) {
    // No parent and no attach: the layout root gets no layout params from a parent and is left for
    // the caller to place, e.g. with setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_account and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_account, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static ActivityAccountBinding bind(View rootView) {
    // Holds the ID currently being looked up, so after a break it still identifies the view that
    // was missing.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block to the throw below; reaching
    // the return means every view was found.
    missingId: {
      id = R.id.mButtonSubmit;
      // The cast assumes the layout declares a Button under this ID; a view of another type throws
      // ClassCastException here rather than NullPointerException.
      Button mButtonSubmitView = (Button) ViewFinder.findChildViewById(id, rootView);
      if (mButtonSubmitView == null) {
        break missingId;
      }
      id = R.id.mCountryCodePicker;
      CountryCodePicker mCountryCodePickerView = (CountryCodePicker) ViewFinder.findChildViewById(id, rootView);
      if (mCountryCodePickerView == null) {
        break missingId;
      }
      id = R.id.mEditTextEmail;
      EditText mEditTextEmailView = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (mEditTextEmailView == null) {
        break missingId;
      }
      id = R.id.mEditTextPassword;
      EditText mEditTextPasswordView = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (mEditTextPasswordView == null) {
        break missingId;
      }
      id = R.id.mEditTextYourName;
      EditText mEditTextYourNameView = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (mEditTextYourNameView == null) {
        break missingId;
      }
      id = R.id.mLinearLayoutPassword;
      LinearLayout mLinearLayoutPasswordView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (mLinearLayoutPasswordView == null) {
        break missingId;
      }
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerViewView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (mRecyclerViewView == null) {
        break missingId;
      }
      id = R.id.mSpinnerAge;
      Spinner mSpinnerAgeView = (Spinner) ViewFinder.findChildViewById(id, rootView);
      if (mSpinnerAgeView == null) {
        break missingId;
      }
      id = R.id.mTextViewAdd;
      TextView mTextViewAddView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewAddView == null) {
        break missingId;
      }
      id = R.id.mTextViewLogOut;
      TextView mTextViewLogOutView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (mTextViewLogOutView == null) {
        break missingId;
      }
      id = R.id.packageAppBar;
      View packageAppBarViewRoot = ViewFinder.findChildViewById(id, rootView);
      if (packageAppBarViewRoot == null) {
        break missingId;
      }
      // Built only after the included app bar's root has been found, and it wraps that subtree.
      AppBarToolbarBinding packageAppBarView = AppBarToolbarBinding.bind(packageAppBarViewRoot);
      // The layout's top element must itself be a CoordinatorLayout, or this cast throws. The same
      // object fills both root and mCoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new ActivityAccountBinding(root, mButtonSubmitView, root, mCountryCodePickerView,
          mEditTextEmailView, mEditTextPasswordView, mEditTextYourNameView,
          mLinearLayoutPasswordView, mRecyclerViewView, mSpinnerAgeView, mTextViewAddView,
          mTextViewLogOutView, packageAppBarView);
    }
    // Reached only through a break. getResourceName turns the remembered numeric ID into its full
    // resource name, so the message ends with, e.g., mTextViewAdd when that was the first view
    // absent.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
