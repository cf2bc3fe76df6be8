/*
 * Collects the current password, a new password and its confirmation, checks them on the device,
 * and sends them to the server as a PUT request. onCreate finds every required view, builds the
 * binding, and attaches three text listeners and three focus listeners. The text listeners copy
 * each field's text into oldPassword, newPassword or confirmPassword. The focus listeners check a
 * field when it loses focus and clear its error when it gains focus. A click on the change button
 * runs all three checks through the same show*Error methods and sends the request only if every
 * check passes. ApiError events reach onAnErrorHandler through EventBus, and only between onStart
 * and onStop.
 */
package com.belrinor.profile.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.api.ApiClient;
import app.base.SocialLoginActivity;

import com.belrinor.R;

import config.ApiConfig;

import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.ChangePasswordBinding;

import app.error.ApiError;

import app.ui.util.EditTextBindingsKt;

import snackbar.SnackbarHelper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import profile.ChangePasswordCallback;

import views.ViewFinder;

import java.util.HashMap;

public final class ChangePasswordActivity
  extends SocialLoginActivity
  implements View.OnClickListener
{
  /**
   * Holds every view of the inflated screen. onCreate sets it, and every other method reads it, so
   * a call before onCreate finishes ends in an uninitialized-property exception.
   */
  public ChangePasswordBinding binding;
  public AppBarToolbarBinding appBarBinding;

  /**
   * Each of these three strings mirrors one edit field and is updated by that field's text
   * listener. They start empty, so the length checks never meet null and a field the user never
   * touched fails validation.
   */
  public String oldPassword = "";
  public String newPassword = "";
  public String confirmPassword = "";

  /**
   * Acts only on the change button; a null view or any other id does nothing. All three checks run
   * one after another with no early exit, so every invalid field shows its own error in the same
   * click instead of stopping at the first failure.
   */
  @Override
  public void onClick(View paramView)
  {
    // Boxing the id lets a null view carry "no id" and fail the comparison below without a
    // separate branch.
    Integer localInteger = null;
    if (paramView != null) {
      localInteger = Integer.valueOf(paramView.getId());
    }
    if ((localInteger != null) && (localInteger.intValue() == R.id.mButtonChangePassword))
    {
      ChangePasswordBinding activityChangePasswordBinding = binding;
      if (activityChangePasswordBinding == null)
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      // Moving focus to the container takes it away from whichever password field held it.
      activityChangePasswordBinding.mLinearLayout.requestFocus();
      boolean isReadyToChangePassword = true;
      if (!this.isOldPasswordValid())
      {
        isReadyToChangePassword = false;
        String errorMessage = this.getString(R.string.invalid_password);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.invalid_password)");
        this.showOldPasswordError(errorMessage);
      }
      // Needs a length of 8 to 64 inclusive; the > 0 test is already covered by > 7. For example,
      // 7 characters fail, 8 pass, 64 pass and 65 fail. This is the same range as
      // isOldPasswordValid and the new-password focus listener.
      if (!(this.newPassword.length() > 0 && this.newPassword.length() > 7 && this.newPassword.length() < 65))
      {
        isReadyToChangePassword = false;
        String errorMessage = this.getString(R.string.invalid_password_8);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.invalid_password_8)");
        this.showNewPasswordError(errorMessage);
      }
      // The confirmation must equal newPassword exactly and must not be empty. Its length is not
      // tested on its own, but matching a valid new password keeps it in the 8 to 64 range. Two
      // empty fields are equal, yet they still fail here because of the length test.
      if (!(Intrinsics.areEqual(this.confirmPassword, this.newPassword) && this.confirmPassword.length() > 0))
      {
        isReadyToChangePassword = false;
        String errorMessage = this.getString(R.string.invalid_password);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.invalid_password)");
        this.showConfirmPasswordError(errorMessage);
      }
      // Reached with true only when none of the three checks above cleared the flag.
      if (isReadyToChangePassword)
      {
          // The loading state is shown before the request is built.
          this.showLoading();
          // The parameter names come from string resources, and the values are the raw field texts
          // exactly as typed. The map always has three entries: current password, new password and
          // confirmation.
          HashMap<String, String> hashMap = MapsKt.hashMapOf(new Pair<>(this.getString(R.string.current_password_key), this.oldPassword), new Pair<>(this.getString(R.string.password_key), this.newPassword), new Pair<>(this.getString(R.string.password_confirmation_key), this.confirmPassword));
          // The client singleton is created lazily on first use
          if (ApiClient.instance == null) {
              ApiClient.instance = new ApiClient();
          }
          // The client instance is read through the ApiConfig type so its changePasswordEndpoint
          // can be used as the request target.
          ApiConfig apiConfig = ApiClient.instance;
          if (apiConfig != null)
          {
              // The request is tagged with the class name, and its JSON response goes to a
              // ChangePasswordCallback that receives this activity.
              ApiClient.createPutWithParams(apiConfig.changePasswordEndpoint, "ChangePasswordActivity", hashMap).getAsJSONObject(new ChangePasswordCallback(this));
          }
      }
    }
  }

  /**
   * Inflates the layout with no parent, then looks up each required view in a fixed order. Before
   * each lookup, id is set to the view being looked up, so when a lookup returns null the nested
   * ifs fall through with id still naming it and the throw at the end reports that view. For the
   * three error texts and the app bar, id is set in the matching else branch instead.
   */
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

      View view = this.getLayoutInflater().inflate(R.layout.activity_change_password, null, false);
      int id = R.id.mButtonChangePassword;
      Button button = (Button) ViewFinder.findView(R.id.mButtonChangePassword, view);
      if (button != null)
      {
        id = R.id.mEditTextNewPassword;
        EditText editText = (EditText) ViewFinder.findView(R.id.mEditTextNewPassword, view);
        if (editText != null)
        {
          id = R.id.mEditTextOldPassword;
          EditText editText1 = (EditText) ViewFinder.findView(R.id.mEditTextOldPassword, view);
          if (editText1 != null)
          {
            id = R.id.mEditTextRPassword;
            EditText editText2 = (EditText) ViewFinder.findView(R.id.mEditTextRPassword, view);
            if (editText2 != null)
            {
              id = R.id.mImageViewInvalidNewPassword;
              ImageView imageView = (ImageView) ViewFinder.findView(R.id.mImageViewInvalidNewPassword, view);
              if (imageView != null)
              {
                id = R.id.mImageViewInvalidOldPassword;
                ImageView imageView1 = (ImageView) ViewFinder.findView(R.id.mImageViewInvalidOldPassword, view);
                if (imageView1 != null)
                {
                  id = R.id.mImageViewInvalidRPassword;
                  ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.mImageViewInvalidRPassword, view);
                  if (imageView2 != null)
                  {
                    id = R.id.mLinearLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(R.id.mLinearLayout, view);
                    if (linearLayout != null)
                    {
                      // The root view is cast to LinearLayout and passed to the binding twice: as
                      // its root and as another layout argument.
                      LinearLayout linearLayout1 = (LinearLayout)view;
                      TextView textView = (TextView) ViewFinder.findView(R.id.mTextViewNewPasswordError, view);
                      if (textView != null)
                      {
                        TextView textView1 = (TextView) ViewFinder.findView(R.id.mTextViewOldPasswordError, view);
                        if (textView1 != null)
                        {
                          TextView textView2 = (TextView) ViewFinder.findView(R.id.mTextViewRPasswordError, view);
                          if (textView2 != null)
                          {
                            View view1 = ViewFinder.findView(R.id.packageAppBar, view);
                            if (view1 != null)
                            {
                              // The included app bar gets its own binding, which is stored in
                              // appBarBinding and is also one of the arguments of the screen
                              // binding.
                              AppBarToolbarBinding appBarToolbarBinding = AppBarToolbarBinding.bind(view1);
                              final ChangePasswordBinding activityChangePasswordBinding = new ChangePasswordBinding((LinearLayout)view, button, editText, editText1, editText2, imageView, imageView1, imageView2, linearLayout, linearLayout1, textView, textView1, textView2, appBarToolbarBinding);

                              binding = activityChangePasswordBinding;
                              appBarBinding = appBarToolbarBinding;
                              // The content view is set only after every required view was found,
                              // so a broken layout never shows on screen.
                              this.setContentView(linearLayout1);
                              // Makes the toolbar the action bar. Turning on home-as-up shows the
                              // back arrow, whose presses reach onOptionsItemSelected as
                              // android.R.id.home.
                              this.setSupportActionBar(appBarBinding != null ? appBarBinding.toolbar : null);
                              ActionBar actionBar = getSupportActionBar();
                              if (actionBar != null) {
                                  actionBar.setDisplayHomeAsUpEnabled(true);
                              }

                              // Copied from the field just set, so the null branch cannot be taken
                              // here.
                              ChangePasswordBinding activityChangePasswordBinding1 = binding;
                              if (activityChangePasswordBinding1 == null) {
                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                  throw null;
                              }
                              // ---------- OLD PASSWORD WATCHER ----------
                              final class OldPasswordWatcher extends Lambda implements Function1
                              {
                                  OldPasswordWatcher() {
                                      // super(1) declares a Kotlin function with one argument,
                                      // matching the single String that the text-change binding
                                      // passes in.
                                      super(1);
                                  }

                                  @Override
                                  public Object invoke(Object o) {
                                      String text = (String) o;
                                      Intrinsics.checkNotNullParameter(text, "it");
                                      // Replaces the stored value with the whole current text, not
                                      // a delta, so oldPassword matches what the field held at the
                                      // last reported change.
                                      oldPassword = text;
                                      return Unit.INSTANCE;
                                  }
                              }
                              // Connects the old-password field to its listener; clicks and focus
                              // checks then read oldPassword and never the EditText itself.
                              EditTextBindingsKt.bindTextChanged(activityChangePasswordBinding1.mEditTextOldPassword, new OldPasswordWatcher());

                              // ---------- NEW PASSWORD WATCHER ----------
                              final class NewPasswordWatcher extends Lambda implements Function1
                              {
                                  NewPasswordWatcher() {
                                      super(1);
                                  }

                                  @Override
                                  public Object invoke(Object o) {
                                      String text = (String) o;
                                      Intrinsics.checkNotNullParameter(text, "it");
                                      // newPassword is also read by the confirmation checks, so
                                      // this value drives two fields' validation.
                                      newPassword = text;
                                      return Unit.INSTANCE;
                                  }
                              }
                              EditTextBindingsKt.bindTextChanged(activityChangePasswordBinding1.mEditTextNewPassword, new NewPasswordWatcher());
                              // ---------- CONFIRM PASSWORD WATCHER ----------
                              final class ConfirmPasswordWatcher extends Lambda implements Function1 {
                                  ConfirmPasswordWatcher() {
                                      super(1);
                                  }

                                  @Override
                                  public Object invoke(Object o) {
                                      String text = (String) o;
                                      Intrinsics.checkNotNullParameter(text, "it");
                                      // Stores the confirmation text for the equality test against
                                      // newPassword.
                                      confirmPassword = text;
                                      return Unit.INSTANCE;
                                  }
                              }
                              EditTextBindingsKt.bindTextChanged(activityChangePasswordBinding1.mEditTextRPassword, new ConfirmPasswordWatcher());

                              // ---------- OLD PASSWORD FOCUS ----------
                              final class OldPasswordFocusListener extends Lambda implements Function1 {
                                  OldPasswordFocusListener() {
                                      super(1);
                                  }

                                  @Override
                                  public Object invoke(Object o) {
                                      // The focus binding passes the new focus state as a boxed
                                      // Boolean.
                                      boolean hasFocus = (Boolean) o;
                                      if (hasFocus) {
                                          // Focused → reset error
                                          ChangePasswordBinding binding1 = binding;
                                          if (binding1 == null) {
                                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                                              throw null;
                                          }
                                          // 8 is View.GONE. On focus gain the icon and message are
                                          // removed completely, so the user types without a
                                          // leftover error.
                                          binding1.mImageViewInvalidOldPassword.setVisibility(8);
                                          binding1.mTextViewOldPasswordError.setVisibility(8);
                                      } else {
                                          // Lost focus → validate
                                          if (isOldPasswordValid()) {
                                              ChangePasswordBinding binding2 = binding;
                                              if (binding2 == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                              }
                                              // On a valid field the icon is shown but not
                                              // selected, and the message stays hidden. An invalid
                                              // field shows the same icon selected, plus the
                                              // message, through showOldPasswordError.
                                              binding2.mEditTextOldPassword.setSelected(false);
                                              binding2.mImageViewInvalidOldPassword.setSelected(false);
                                              binding2.mImageViewInvalidOldPassword.setVisibility(0);
                                          } else {
                                              String errorMessage = getString(R.string.invalid_password);
                                              Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.invalid_password)");
                                              showOldPasswordError(errorMessage);
                                          }
                                      }
                                      return Unit.INSTANCE;
                                  }
                              }
                              EditTextBindingsKt.bindFocusChange(activityChangePasswordBinding1.mEditTextOldPassword, new OldPasswordFocusListener());
                              // ---------- NEW PASSWORD FOCUS ----------
                              final class NewPasswordFocusListener extends Lambda implements Function1 {
                                  NewPasswordFocusListener() {
                                      super(1);
                                  }

                                  @Override
                                  public Object invoke(Object o) {
                                      boolean hasFocus = (Boolean) o;
                                      if (hasFocus) {
                                          // Focused → reset error
                                          ChangePasswordBinding binding12 = binding;
                                          if (binding12 == null) {
                                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                                              throw null;
                                          }
                                          binding12.mImageViewInvalidNewPassword.setVisibility(8);
                                          binding12.mTextViewNewPasswordError.setVisibility(8);
                                      } else {
                                          // Lost focus → validate
                                          boolean isValid = (newPassword.length() > 0)
                                                  && (newPassword.length() > 7 && newPassword.length() < 65);
                                          if (isValid) {
                                              ChangePasswordBinding binding22 = binding;
                                              if (binding22 == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                              }
                                              binding22.mEditTextNewPassword.setSelected(false);
                                              binding22.mImageViewInvalidNewPassword.setSelected(false);
                                              binding22.mImageViewInvalidNewPassword.setVisibility(0);
                                          } else {
                                              // invalid_password_8 is used only for the new
                                              // password; the other two fields use
                                              // invalid_password.
                                              String errorMessage1 = getString(R.string.invalid_password_8);
                                              Intrinsics.checkNotNullExpressionValue(errorMessage1, "getString(R.string.invalid_password_8)");
                                              showNewPasswordError(errorMessage1);
                                          }
                                      }
                                      return Unit.INSTANCE;
                                  }
                              }

                              EditTextBindingsKt.bindFocusChange(activityChangePasswordBinding1.mEditTextNewPassword, new NewPasswordFocusListener());

                              // ---------- CONFIRM PASSWORD FOCUS ----------
                              final class ConfirmPasswordFocusListener extends Lambda implements Function1 {
                                  ConfirmPasswordFocusListener() {
                                      super(1);
                                  }

                                  @Override
                                  public Object invoke(Object o) {
                                      boolean hasFocus3 = (Boolean) o;
                                      if (hasFocus3) {
                                          // Focused → reset error
                                          ChangePasswordBinding binding13 = binding;
                                          if (binding13 == null) {
                                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                                              throw null;
                                          }
                                          binding13.mImageViewInvalidRPassword.setVisibility(8);
                                          binding13.mTextViewRPasswordError.setVisibility(8);
                                      } else {
                                          // Lost focus → validate
                                          boolean match = Intrinsics.areEqual(confirmPassword, newPassword);
                                          boolean isValid = match && (confirmPassword.length() > 0);
                                          if (isValid) {
                                              ChangePasswordBinding binding23 = binding;
                                              if (binding23 == null) {
                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                  throw null;
                                              }
                                              binding23.mEditTextRPassword.setSelected(false);
                                              binding23.mImageViewInvalidRPassword.setSelected(false);
                                              binding23.mImageViewInvalidRPassword.setVisibility(0);
                                          } else {
                                              String errorMessage2 = getString(R.string.invalid_password);
                                              Intrinsics.checkNotNullExpressionValue(errorMessage2, "getString(R.string.invalid_password)");
                                              showConfirmPasswordError(errorMessage2);
                                          }
                                      }
                                      return Unit.INSTANCE;
                                  }
                              }

                              EditTextBindingsKt.bindFocusChange(activityChangePasswordBinding1.mEditTextRPassword, new ConfirmPasswordFocusListener());

                              // Sends button clicks to onClick. The return below is the only
                              // normal way out of onCreate; every missing view falls through to
                              // the throw.
                              activityChangePasswordBinding1.mButtonChangePassword.setOnClickListener(this);
                              return;
                            }
                            // Reached when every view but the app bar was found, so the error
                            // names the app bar.
                            id = R.id.packageAppBar;
                          }
                          else
                          {
                            id = R.id.mTextViewRPasswordError;
                          }
                        }
                        else
                        {
                          id = R.id.mTextViewOldPasswordError;
                        }
                      }
                      else
                      {
                        id = R.id.mTextViewNewPasswordError;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      // The message uses the full resource name of whichever id was stored last. For example, a
      // missing button gives the button's name, because id is never changed after it.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

    /**
     * Marks the field and its icon as selected, shows the icon and the message, and sets the text.
     * onClick and the focus listener both call it, so the error looks the same either way. It
     * throws if the binding is not set.
     */
    public final void showOldPasswordError(String errorMessage) {
        ChangePasswordBinding activityChangePasswordBinding = binding;

        if (activityChangePasswordBinding != null) {
            activityChangePasswordBinding.mEditTextOldPassword.setSelected(true);
            activityChangePasswordBinding.mImageViewInvalidOldPassword.setSelected(true);
            activityChangePasswordBinding.mImageViewInvalidOldPassword.setVisibility(View.VISIBLE);
            activityChangePasswordBinding.mTextViewOldPasswordError.setVisibility(View.VISIBLE);
            activityChangePasswordBinding.mTextViewOldPasswordError.setText(errorMessage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Same steps as showOldPasswordError, applied to the new-password field, icon and message.
     */
    public final void showNewPasswordError(String errorMessage) {
        ChangePasswordBinding activityChangePasswordBinding = binding;

        if (activityChangePasswordBinding != null) {
            activityChangePasswordBinding.mEditTextNewPassword.setSelected(true);
            activityChangePasswordBinding.mImageViewInvalidNewPassword.setSelected(true);
            activityChangePasswordBinding.mImageViewInvalidNewPassword.setVisibility(View.VISIBLE);
            activityChangePasswordBinding.mTextViewNewPasswordError.setVisibility(View.VISIBLE);
            activityChangePasswordBinding.mTextViewNewPasswordError.setText(errorMessage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Same steps as showOldPasswordError, applied to the confirmation field, icon and message.
     */
    public final void showConfirmPasswordError(String errorMessage) {
        ChangePasswordBinding activityChangePasswordBinding = binding;

        if (activityChangePasswordBinding != null) {
            activityChangePasswordBinding.mEditTextRPassword.setSelected(true);
            activityChangePasswordBinding.mImageViewInvalidRPassword.setSelected(true);
            activityChangePasswordBinding.mImageViewInvalidRPassword.setVisibility(View.VISIBLE);
            activityChangePasswordBinding.mTextViewRPasswordError.setVisibility(View.VISIBLE);
            activityChangePasswordBinding.mTextViewRPasswordError.setText(errorMessage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Checks only the length of oldPassword, 8 to 64 inclusive, and not its characters. For
     * example, "12345678" passes and an untouched empty field fails.
     */
    public final boolean isOldPasswordValid() {
        boolean isValid = false;

        if (oldPassword.length() > 0 && oldPassword.length() > 7 && oldPassword.length() < 65) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * EventBus calls this for posted ApiError events while the activity is registered. Because no
     * threadMode is given, it runs on the thread that posted the event. It shows the error message
     * followed by a space in a snackbar attached to the container view.
     */
    @Subscribe
  public final void onAnErrorHandler(ApiError apiError)
  {
      // The parameter label passed here appears only in the exception message when apiError is
      // null.
      Intrinsics.checkNotNullParameter(apiError, "mAnErrorHandler");

      ChangePasswordBinding activityChangePasswordBinding = binding;

      if (activityChangePasswordBinding != null)
        SnackbarHelper.show(
                activityChangePasswordBinding.mLinearLayoutContainer,
                apiError.message + " ",
                this
        );
      else
        Intrinsics.throwUninitializedPropertyAccessException("binding");

  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    Intrinsics.checkNotNullParameter(item, "item");
    // Only the action bar's home arrow is handled here; it goes back as the back button would.
    if (item.getItemId() == android.R.id.home) {
      this.onBackPressed();
    }
    // The result of super is returned even for the home item, so other handlers still see every
    // item.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    // The check prevents a second registration, which EventBus rejects with an exception, when
    // onStart runs again.
    if (!EventBus.getDefault().isRegistered((Object)this))
    {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public final void onStop()
  {
    // Unregisters before super.onStop, the reverse of onStart. Errors posted while the screen is
    // stopped are not delivered here.
    if (EventBus.getDefault().isRegistered((Object)this))
    {
      EventBus.getDefault().unregister(this);
    }
    super.onStop();
  }
}
