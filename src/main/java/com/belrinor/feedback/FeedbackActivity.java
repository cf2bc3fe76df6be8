/*
 * Shows a feedback form, fills name and email from the stored user profile when signed in, and
 * wires the type choices and the submit button to FeedbackClickListener instances that hold this
 * activity. The view binding is built by hand in onCreate, which throws if any required child view
 * is absent. While started, the activity is subscribed to the default EventBus, and each ApiError
 * it receives marks the invalid fields and shows the error message in a snackbar. onCreate must
 * set the binding field before any error event arrives, and it does so before onStart registers.
 */
package com.belrinor.feedback;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;

import app.base.BaseActivity;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.FeedbackBinding;
import app.error.ApiError;
import app.error.ValidationErrors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.feedback.FeedbackClickListener;
import app.prefs.UserPreferences;
import common.SingletonHolder;
import snackbar.SnackbarHelper;
import views.ViewFinder;

public final class FeedbackActivity extends BaseActivity {

    public static final int NO_ID = View.NO_ID;

    /**
     * Set only when onCreate finds every required view; the error handler and the click wiring
     * both read it.
     */
    public FeedbackBinding binding;

    /**
     * The same toolbar binding that is passed into binding, kept separately so the support action
     * bar can be set from it.
     */
    public AppBarToolbarBinding toolbarBinding;

    public String draftText = "";

    /**
     * Delivered by EventBus only while registered, between onStart and onStop. Each of the four
     * field groups is shown with its message when validationErrors is non-null and that message is
     * non-empty, and hidden otherwise, so a later error with fewer problems clears stale markers.
     * Input fields are flagged through setSelected, which the layout can style; the type group has
     * no input to flag. Each message is dereferenced for its length, so all four must be non-null
     * whenever validationErrors is.
     */
    @Subscribe
    public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        ValidationErrors validationErrors = mAnErrorHandler.validationErrors;
        if (validationErrors != null && validationErrors.nameError.length() > 0) {
            binding.mTextViewInvalidName.setText(validationErrors.nameError);
            binding.mTextViewInvalidName.setVisibility(View.VISIBLE);
            binding.mEditTextName.setSelected(true);
        } else {
            binding.mTextViewInvalidName.setVisibility(View.GONE);
            binding.mEditTextName.setSelected(false);
        }
        if (validationErrors != null && validationErrors.emailError.length() > 0) {
            binding.mTextViewInvalidEmail.setText(validationErrors.emailError);
            binding.mTextViewInvalidEmail.setVisibility(View.VISIBLE);
            binding.mEditTextEmail.setSelected(true);
        } else {
            binding.mTextViewInvalidEmail.setVisibility(View.GONE);
            binding.mEditTextEmail.setSelected(false);
        }
        if (validationErrors != null && validationErrors.typeError.length() > 0) {
            binding.mTextViewInvalidType.setText(validationErrors.typeError);
            binding.mTextViewInvalidType.setVisibility(View.VISIBLE);
        } else {
            binding.mTextViewInvalidType.setVisibility(View.GONE);
        }
        if (validationErrors != null && validationErrors.descriptionError.length() > 0) {
            binding.mTextViewInvalidDescription.setText(validationErrors.descriptionError);
            binding.mTextViewInvalidDescription.setVisibility(View.VISIBLE);
            binding.mEditTextDescription.setSelected(true);
        } else {
            binding.mTextViewInvalidDescription.setVisibility(View.GONE);
            binding.mEditTextDescription.setSelected(false);
        }
        // The snackbar appears even when no field error is present, with a trailing space appended
        // to the message.
        CoordinatorLayout coordinatorLayout = binding.mCoordinatorLayout;
        SnackbarHelper.show(coordinatorLayout, mAnErrorHandler.message + " ", this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the root can be passed straight to setContentView
        // later.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // Views are looked up one by one; the id of the first missing one is reported below.
        int missingId = R.id.includedToolbar;
        View toolbarView = ViewFinder.findChildViewById(R.id.includedToolbar, view);
        if (toolbarView != null) {
            AppBarToolbarBinding appBarToolbarBinding = AppBarToolbarBinding.bind(toolbarView);
            Button submitButton = (Button) ViewFinder.findChildViewById(R.id.mButtonSubmit, view);
            if (submitButton != null) {
                // The root must be a CoordinatorLayout; any other root type fails this cast with a
                // ClassCastException.
                CoordinatorLayout layout = (CoordinatorLayout) view;
                EditText descriptionText = (EditText) ViewFinder.findChildViewById(R.id.mEditTextDescription, view);
                if (descriptionText != null) {
                    EditText emailText = (EditText) ViewFinder.findChildViewById(R.id.mEditTextEmail, view);
                    if (emailText != null) {
                        EditText nameText = (EditText) ViewFinder.findChildViewById(R.id.mEditTextName, view);
                        if (nameText != null) {
                            TextView appView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewApp, view);
                            if (appView != null) {
                                TextView invalidDescriptionView = (TextView) ViewFinder.findChildViewById(
                                        R.id.mTextViewInvalidDescription, view);
                                if (invalidDescriptionView != null) {
                                    TextView invalidEmailView = (TextView) ViewFinder.findChildViewById(
                                            R.id.mTextViewInvalidEmail, view);
                                    if (invalidEmailView != null) {
                                        TextView invalidNameView = (TextView) ViewFinder.findChildViewById(
                                                R.id.mTextViewInvalidName, view);
                                        if (invalidNameView != null) {
                                            TextView invalidTypeView = (TextView) ViewFinder.findChildViewById(
                                                    R.id.mTextViewInvalidType, view);
                                            if (invalidTypeView != null) {
                                                TextView otherView = (TextView) ViewFinder.findChildViewById(
                                                        R.id.mTextViewOther, view);
                                                if (otherView != null) {
                                                    TextView subscriptionView = (TextView) ViewFinder.findChildViewById(
                                                            R.id.mTextViewSubscription, view);
                                                    if (subscriptionView != null) {
                                                        // The root layout is passed twice, filling both the
                                                        // root slot and the coordinator slot that the error
                                                        // handler uses for snackbars.
                                                        this.binding = new FeedbackBinding(layout, appBarToolbarBinding,
                                                                submitButton, layout, descriptionText, emailText,
                                                                nameText, appView, invalidDescriptionView,
                                                                invalidEmailView, invalidNameView, invalidTypeView,
                                                                otherView, subscriptionView);
                                                        this.toolbarBinding = appBarToolbarBinding;
                                                        setContentView(layout);
                                                        AppBarToolbarBinding currentToolbarBinding = this.toolbarBinding;
                                                        // The null check cannot fail here, since
                                                        // toolbarBinding was just assigned, so the inflated
                                                        // toolbar always becomes the support action bar.
                                                        setSupportActionBar(currentToolbarBinding != null
                                                                ? currentToolbarBinding.toolbar : null);
                                                        ActionBar supportActionBar = getSupportActionBar();
                                                        if (supportActionBar != null) {
                                                            // Enables the up arrow on the toolbar-backed action
                                                            // bar when one is present.
                                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                        }
                                                        setTitle(getString(R.string.feedback));
                                                        // Profile values are read through the singleton on
                                                        // each access. The name is filled for any signed-in
                                                        // user, the email only when one is stored, and
                                                        // signed-out users start with empty fields.
                                                        SingletonHolder preferencesHolder = UserPreferences.companion;
                                                        if (((UserPreferences) preferencesHolder.get()).isLogged()) {
                                                            binding.mEditTextName.setText(
                                                                    ((UserPreferences) preferencesHolder.get()).getName());
                                                            if (((UserPreferences) preferencesHolder.get()).hasEmail()) {
                                                                binding.mEditTextEmail.setText(
                                                                        ((UserPreferences) preferencesHolder.get()).getEmail());
                                                            }
                                                        }
                                                        // Each listener gets this activity and a distinct
                                                        // integer code; the second type view takes 2 and the
                                                        // third takes 1, so the codes do not follow view
                                                        // order.
                                                        binding.firstTypeView.setOnClickListener(new FeedbackClickListener(this, 0));
                                                        binding.secondTypeView.setOnClickListener(new FeedbackClickListener(this, 2));
                                                        binding.thirdTypeView.setOnClickListener(new FeedbackClickListener(this, 1));
                                                        binding.mButtonSubmit.setOnClickListener(new FeedbackClickListener(this, 3));
                                                        // Returning here skips the throw below, which is
                                                        // reached only when a lookup fails.
                                                        return;
                                                    }
                                                    missingId = R.id.mTextViewSubscription;
                                                } else {
                                                    missingId = R.id.mTextViewOther;
                                                }
                                            } else {
                                                missingId = R.id.mTextViewInvalidType;
                                            }
                                        } else {
                                            missingId = R.id.mTextViewInvalidName;
                                        }
                                    } else {
                                        missingId = R.id.mTextViewInvalidEmail;
                                    }
                                } else {
                                    missingId = R.id.mTextViewInvalidDescription;
                                }
                            } else {
                                missingId = R.id.mTextViewApp;
                            }
                        } else {
                            missingId = R.id.mEditTextName;
                        }
                    } else {
                        missingId = R.id.mEditTextEmail;
                    }
                } else {
                    missingId = R.id.mEditTextDescription;
                }
            } else {
                missingId = R.id.mButtonSubmit;
            }
        }
        // Example: if the description field is absent, missingId holds mEditTextDescription and
        // the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with this id finishes the activity; every item still goes on to the
        // superclass, whose result is returned.
        if (item.getItemId() == 0x102002c) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so this check keeps repeated
        // starts from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop ends ApiError delivery once the activity stops.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
