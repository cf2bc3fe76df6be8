/*
 * Shows and edits the user's profile: name, email, password and gender. onCreateView inflates the
 * layout and builds the binding, and onViewCreated fills the name and email from UserPreferences
 * and wires the save and sign-out clicks. onClick validates the fields in a fixed order before
 * handing a map of values to the host. The host context must implement PersonalListener, which
 * receives the error, sign-out and save calls; the listener is held from onAttach to onDetach and
 * the binding from onCreateView to onDestroyView. Between onStart and onStop the fragment receives
 * ApiError events from the default EventBus and shows the server's field messages under the
 * matching inputs.
 */
package app.personal;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.belrinor.R;

import databinding.FragmentPersonalBinding;

import app.error.ApiError;
import app.error.ValidationErrors;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.prefs.UserPreferences;

import common.SingletonHolder;

import views.ViewFinder;

public final class PersonalFragment extends Fragment implements View.OnClickListener {
    /**
     * Host callback, set in onAttach and cleared in onDetach; every call site checks it for null,
     * so calls made while detached are dropped.
     */
    public PersonalListener listener;
    /**
     * Non-null only between onCreateView and onDestroyView; each use goes through checkNotNull, so
     * touching it outside that span throws.
     */
    public FragmentPersonalBinding binding;

    /**
     * Contract the host must implement, enforced in onAttach. onSave receives the validated form
     * keyed by name, email, password and, when a radio button is checked, gender.
     */
    public interface PersonalListener {
        public Unit onError();

        public Unit onSignOut();

        public Unit onSave(HashMap<String, String> profile);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the container is passed but the view is not added to it
        // here.
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // id holds the view that is looked up, so a missing one can be reported
        int id = R.id.mEditTextEmail;
        // Each lookup runs only after the previous view was found, so id names the first missing
        // view; e.g. a layout lacking mInvalidPassword throws with that resource's name.
        View mEditTextEmail = ViewFinder.find(id, view);
        if (mEditTextEmail != null) {
            id = R.id.mEditTextPassword;
            View mEditTextPassword = ViewFinder.find(id, view);
            if (mEditTextPassword != null) {
                id = R.id.mEditTextYourName;
                View mEditTextYourName = ViewFinder.find(id, view);
                if (mEditTextYourName != null) {
                    id = R.id.mInvalidEmail;
                    View mInvalidEmail = ViewFinder.find(id, view);
                    if (mInvalidEmail != null) {
                        id = R.id.mInvalidPassword;
                        View mInvalidPassword = ViewFinder.find(id, view);
                        if (mInvalidPassword != null) {
                            id = R.id.mInvalidYourName;
                            View mInvalidYourName = ViewFinder.find(id, view);
                            if (mInvalidYourName != null) {
                                id = R.id.mRadioButtonFemale;
                                View mRadioButtonFemale = ViewFinder.find(id, view);
                                if (mRadioButtonFemale != null) {
                                    id = R.id.mRadioButtonMale;
                                    View mRadioButtonMale = ViewFinder.find(id, view);
                                    if (mRadioButtonMale != null) {
                                        id = R.id.mTextViewSave;
                                        View mTextViewSave = ViewFinder.find(id, view);
                                        if (mTextViewSave != null) {
                                            id = R.id.mTextViewSignOut;
                                            View mTextViewSignOut = ViewFinder.find(id, view);
                                            if (mTextViewSignOut != null) {
                                                // The layout's root must be a NestedScrollView, or
                                                // this cast throws ClassCastException.
                                                NestedScrollView root = (NestedScrollView) view;
                                                // Set only when all ten views exist; each cast
                                                // assumes the id belongs to a widget of the matching
                                                // type.
                                                this.binding = new FragmentPersonalBinding(root, (EditText) mEditTextEmail, (EditText) mEditTextPassword, (EditText) mEditTextYourName, (TextView) mInvalidEmail, (TextView) mInvalidPassword, (TextView) mInvalidYourName, (RadioButton) mRadioButtonFemale, (RadioButton) mRadioButtonMale, (TextView) mTextViewSave, (TextView) mTextViewSignOut);
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message carries the resource name of that
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentPersonalBinding fragmentPersonalBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPersonalBinding);
        // Every read below goes to the same shared UserPreferences instance held by this factory.
        SingletonHolder factory = UserPreferences.factory;
        String name = ((UserPreferences) factory.get()).getName();
        fragmentPersonalBinding.yourNameEditText.setText(name);
        FragmentPersonalBinding fragmentPersonalBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentPersonalBinding2);
        String email = ((UserPreferences) factory.get()).getEmail();
        fragmentPersonalBinding2.emailEditText.setText(email);
        FragmentPersonalBinding fragmentPersonalBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentPersonalBinding3);
        boolean emailEmpty = ((UserPreferences) factory.get()).getEmail().length() == 0;
        fragmentPersonalBinding3.emailEditText.setEnabled(emailEmpty);
        FragmentPersonalBinding fragmentPersonalBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentPersonalBinding4);
        // Both text views go to onClick, which tells them apart by view id.
        fragmentPersonalBinding4.signOutTextView.setOnClickListener(this);
        FragmentPersonalBinding fragmentPersonalBinding5 = this.binding;
        Intrinsics.checkNotNull(fragmentPersonalBinding5);
        fragmentPersonalBinding5.saveTextView.setOnClickListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any context that does not implement PersonalListener fails here with a
        // ClassCastException, before the fragment can use it.
        if (!(context instanceof PersonalListener)) {
            throw new ClassCastException(context + " must implement OnListener.");
        }
        this.listener = (PersonalListener) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // The isRegistered guard avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        // Unregistering here means ApiError events posted while the fragment is stopped are not
        // delivered to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by EventBus for each ApiError posted while registered. The listener hears of the
     * error first; then each non-empty field message is shown under its input, with that input
     * marked selected.
     */
    @Subscribe
    public final void onAnErrorHandler(ApiError anErrorHandler) {
        Intrinsics.checkNotNullParameter(anErrorHandler, "anErrorHandler");
        PersonalListener personalListener = this.listener;
        if (personalListener != null) {
            personalListener.onError();
        }
        ValidationErrors validationErrors = anErrorHandler.validationErrors;
        // A null set, such as an error without field details, leaves the form untouched apart from
        // the listener call.
        if (validationErrors != null) {
            String nameError = validationErrors.nameError;
            // An empty string means no error for that field, and its current selected state and
            // message are left as they were.
            if (nameError.length() > 0) {
                FragmentPersonalBinding fragmentPersonalBinding = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding);
                fragmentPersonalBinding.yourNameEditText.setSelected(true);
                FragmentPersonalBinding fragmentPersonalBinding2 = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding2);
                fragmentPersonalBinding2.invalidYourNameText.setText(nameError);
            }
            // Only name, email and password have inputs here; the type and description messages
            // are not displayed.
            String emailError = validationErrors.emailError;
            if (emailError.length() > 0) {
                FragmentPersonalBinding fragmentPersonalBinding3 = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding3);
                fragmentPersonalBinding3.emailEditText.setSelected(true);
                FragmentPersonalBinding fragmentPersonalBinding4 = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding4);
                fragmentPersonalBinding4.invalidEmailText.setText(emailError);
            }
            String passwordError = validationErrors.passwordError;
            if (passwordError.length() > 0) {
                FragmentPersonalBinding fragmentPersonalBinding5 = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding5);
                fragmentPersonalBinding5.passwordEditText.setSelected(true);
                FragmentPersonalBinding fragmentPersonalBinding6 = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding6);
                fragmentPersonalBinding6.invalidPasswordText.setText(passwordError);
            }
        }
    }

    /**
     * The sign-out text calls onSignOut, the save text runs validation, and a null view or any
     * other id does nothing.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z;
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int i = R.id.mTextViewSignOut;
        if (valueOf == null || valueOf.intValue() != i) {
            int i2 = R.id.mTextViewSave;
            if (valueOf != null && valueOf.intValue() == i2) {
                // Fields are checked in the order name, email, password; z records whether every
                // check so far passed, and the first failure stops the rest, so later fields keep
                // whatever error state they already showed.
                FragmentPersonalBinding fragmentPersonalBinding = this.binding;
                Intrinsics.checkNotNull(fragmentPersonalBinding);
                CharSequence nameText = fragmentPersonalBinding.yourNameEditText.getText();
                Intrinsics.checkNotNullExpressionValue(nameText, "binding.mEditTextYourName.text");
                // An empty name fails; a name of only spaces has a length above zero and passes.
                if (nameText.length() == 0) {
                    FragmentPersonalBinding fragmentPersonalBinding2 = this.binding;
                    Intrinsics.checkNotNull(fragmentPersonalBinding2);
                    fragmentPersonalBinding2.yourNameEditText.setSelected(true);
                    FragmentPersonalBinding fragmentPersonalBinding3 = this.binding;
                    Intrinsics.checkNotNull(fragmentPersonalBinding3);
                    TextView textView = fragmentPersonalBinding3.invalidYourNameText;
                    String string = getString(R.string.invalid_username);
                    textView.setText(string);
                    z = false;
                } else {
                    // A valid name clears any earlier selected state and message, including one
                    // set from a server error.
                    FragmentPersonalBinding fragmentPersonalBinding4 = this.binding;
                    Intrinsics.checkNotNull(fragmentPersonalBinding4);
                    fragmentPersonalBinding4.yourNameEditText.setSelected(false);
                    FragmentPersonalBinding fragmentPersonalBinding5 = this.binding;
                    Intrinsics.checkNotNull(fragmentPersonalBinding5);
                    fragmentPersonalBinding5.invalidYourNameText.setText("");
                    z = true;
                }
                if (z) {
                    FragmentPersonalBinding emailBinding = this.binding;
                    Intrinsics.checkNotNull(emailBinding);
                    if (Patterns.EMAIL_ADDRESS.matcher(emailBinding.emailEditText.getText()).matches()) {
                        FragmentPersonalBinding fragmentPersonalBinding6 = this.binding;
                        Intrinsics.checkNotNull(fragmentPersonalBinding6);
                        fragmentPersonalBinding6.emailEditText.setSelected(false);
                        FragmentPersonalBinding fragmentPersonalBinding7 = this.binding;
                        Intrinsics.checkNotNull(fragmentPersonalBinding7);
                        fragmentPersonalBinding7.invalidEmailText.setText("");
                    } else {
                        FragmentPersonalBinding fragmentPersonalBinding8 = this.binding;
                        Intrinsics.checkNotNull(fragmentPersonalBinding8);
                        fragmentPersonalBinding8.emailEditText.setSelected(true);
                        FragmentPersonalBinding fragmentPersonalBinding9 = this.binding;
                        Intrinsics.checkNotNull(fragmentPersonalBinding9);
                        TextView textView2 = fragmentPersonalBinding9.invalidEmailText;
                        String string2 = getString(R.string.invalid_email);
                        textView2.setText(string2);
                        z = false;
                    }
                    // The password is checked only when name and email both passed.
                    if (z) {
                        FragmentPersonalBinding fragmentPersonalBinding10 = this.binding;
                        Intrinsics.checkNotNull(fragmentPersonalBinding10);
                        CharSequence passwordText = fragmentPersonalBinding10.passwordEditText.getText();
                        Intrinsics.checkNotNullExpressionValue(passwordText, "binding.mEditTextPassword.text");
                        // An empty password is accepted; a short one is rejected
                        if (passwordText.length() == 0) {
                            FragmentPersonalBinding fragmentPersonalBinding11 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding11);
                            fragmentPersonalBinding11.passwordEditText.setSelected(false);
                            FragmentPersonalBinding fragmentPersonalBinding12 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding12);
                            fragmentPersonalBinding12.invalidPasswordText.setText("");
                        } else {
                            FragmentPersonalBinding fragmentPersonalBinding13 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding13);
                            // A non-empty password must be at least 8 characters, as the message
                            // says: a 7-character one is rejected and an 8-character one passes.
                            if (fragmentPersonalBinding13.passwordEditText.getText().length() < 8) {
                                FragmentPersonalBinding fragmentPersonalBinding14 = this.binding;
                                Intrinsics.checkNotNull(fragmentPersonalBinding14);
                                fragmentPersonalBinding14.passwordEditText.setSelected(true);
                                FragmentPersonalBinding fragmentPersonalBinding15 = this.binding;
                                Intrinsics.checkNotNull(fragmentPersonalBinding15);
                                TextView textView3 = fragmentPersonalBinding15.invalidPasswordText;
                                String string3 = getString(R.string.invalid_password_8);
                                textView3.setText(string3);
                                z = false;
                            } else {
                                FragmentPersonalBinding fragmentPersonalBinding16 = this.binding;
                                Intrinsics.checkNotNull(fragmentPersonalBinding16);
                                fragmentPersonalBinding16.passwordEditText.setSelected(false);
                                FragmentPersonalBinding fragmentPersonalBinding17 = this.binding;
                                Intrinsics.checkNotNull(fragmentPersonalBinding17);
                                fragmentPersonalBinding17.invalidPasswordText.setText("");
                                z = true;
                            }
                        }
                        if (z) {
                            // Built only when all three checks passed; the values are the raw text
                            // of each field.
                            HashMap hashMap = new HashMap<>();
                            FragmentPersonalBinding fragmentPersonalBinding18 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding18);
                            hashMap.put("name", fragmentPersonalBinding18.yourNameEditText.getText().toString());
                            FragmentPersonalBinding fragmentPersonalBinding19 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding19);
                            hashMap.put("email", fragmentPersonalBinding19.emailEditText.getText().toString());
                            FragmentPersonalBinding fragmentPersonalBinding20 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding20);
                            hashMap.put("password", fragmentPersonalBinding20.passwordEditText.getText().toString());
                            FragmentPersonalBinding fragmentPersonalBinding21 = this.binding;
                            Intrinsics.checkNotNull(fragmentPersonalBinding21);
                            // Male is tested first; gender comes from the male or female string
                            // resource and is left out of the map when neither button is checked.
                            if (fragmentPersonalBinding21.maleRadioButton.isChecked()) {
                                String string4 = getString(R.string.male);
                                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.male)");
                                hashMap.put("gender", string4);
                            } else {
                                FragmentPersonalBinding fragmentPersonalBinding22 = this.binding;
                                Intrinsics.checkNotNull(fragmentPersonalBinding22);
                                if (fragmentPersonalBinding22.femaleRadioButton.isChecked()) {
                                    String string5 = getString(R.string.female);
                                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.female)");
                                    hashMap.put("gender", string5);
                                }
                            }
                            PersonalListener personalListener3 = this.listener;
                            if (personalListener3 != null) {
                                personalListener3.onSave(hashMap);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Reached only for the sign-out id.
        PersonalListener personalListener4 = this.listener;
        if (personalListener4 != null) {
            personalListener4.onSignOut();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // Dropping the host reference stops any further calls into a detached host.
        this.listener = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views once they are destroyed; later binding uses throw until onCreateView
        // runs again.
        this.binding = null;
    }
}
