/*
 * An account settings screen. It fills a profile form from stored preferences and lists the
 * sign-in networks marked as linked. It sends the form to the server when the submit button is
 * tapped or a new age range is picked, and saves the returned profile. Tapping a linked network
 * sends an unlink request, and tapping an unlinked one starts that network's sign-in. Log out
 * wipes the stored preferences, signs out of Facebook and Google, and sends a logout request. API
 * errors that arrive over EventBus appear in a snackbar only between onStart and onStop, while
 * this screen is registered.
 */
package com.belrinor.profile.ui

import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.error.ANError
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import app.api.ApiClient
import app.article.SwitchListener
import app.base.SocialLoginActivity
import app.error.ApiError
import app.error.ValidationErrors
import app.event.LogoutEvent
import app.logout.LogoutListener
import app.prefs.UserPreferences
import app.provider.ProviderAdapter
import app.ui.binding.ActivityAccountBinding
import app.ui.binding.AppBarToolbarBinding
import snackbar.SnackbarHelper
import com.facebook.login.LoginManager
import com.belrinor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import profile.UnlinkNetworkCallback
import provider.Provider

/**
 * Handles clicks on the submit button, password row, add-network text and log-out text, plus
 * spinner selections, through its own listener methods.
 */
public class AccountActivity : SocialLoginActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    private lateinit var binding: ActivityAccountBinding
    /**
     * Held so the toolbar can become the support action bar in onCreate.
     */
    private var toolbarBinding: AppBarToolbarBinding? = null 
    var linkedAccountsAdapter: ProviderAdapter? = null
    /**
     * Stays empty until the user picks an age range after the first spinner callback, so an
     * earlier submit sends "" for age.
     */
    private var age: String = ""
    /**
     * Filled by addLinkedAccount in onCreate before the adapter is built from it; each entry
     * becomes one row of the linked-accounts list.
     */
    val providers: ArrayList<Provider> = ArrayList()
    // The spinner reports a selection once when it is first set up; that one is ignored.
    private var skipNextAgeSelection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = app.ui.binding.ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = binding.packageAppBar
        setSupportActionBar(toolbarBinding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.account)
        binding.mButtonSubmit.setOnClickListener(this)
        binding.mTextViewLogOut.setOnClickListener(this)
        binding.mEditTextPassword.setOnClickListener(this)

        // The form starts from stored values; email is filled only when the preferences report
        // one.
        binding.mEditTextYourName.setText(UserPreferences.get().getName())
        if (UserPreferences.get().hasEmail()) {
            binding.mEditTextEmail.setText(UserPreferences.get().getEmail())
        }

        // The stored code is used only when it is neither empty nor the literal text "null"; for
        // example, a stored "null" leaves the picker on its own default country.
        if (UserPreferences.get().prefs.getString("country_code", "")?.isNotEmpty() == true &&
            UserPreferences.get().prefs.getString("country_code", "") != "null"
        ) {
            binding.mCountryCodePicker.setCountryForNameCode(UserPreferences.get().prefs.getString("country_code", ""))
        }

        // The password row is shown only for accounts with the "belrinor" flag set.
        val visibility = if (UserPreferences.get().prefs.getBoolean("belrinor", false)) View.VISIBLE else View.GONE
        binding.mLinearLayoutPassword.visibility = visibility

        binding.mSpinnerAge.onItemSelectedListener = this
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.age, R.layout.age_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.mSpinnerAge.adapter = adapter
        // The stored age label is matched against each age string resource to choose spinner index
        // 0 to 5; a label that matches none leaves the spinner at its adapter default.
        val dob = UserPreferences.get().prefs.getString("age", "") ?: ""
        if (dob == getString(R.string.age_default)) {
            binding.mSpinnerAge.setSelection(0)
        } else if (dob == getString(R.string.age_0_18)) {
            binding.mSpinnerAge.setSelection(1)
        } else if (dob == getString(R.string.age_18_24)) {
            binding.mSpinnerAge.setSelection(2)
        } else if (dob == getString(R.string.age_25_34)) {
            binding.mSpinnerAge.setSelection(3)
        } else if (dob == getString(R.string.age_35_50)) {
            binding.mSpinnerAge.setSelection(4)
        } else if (dob == getString(R.string.age_50)) {
            binding.mSpinnerAge.setSelection(5)
        }
        binding.mCountryCodePicker.setOnCountryChangeListener(SwitchListener(this, 4))
        // Only linked networks are listed, in the order belrinor, Google, Facebook, Apple, Twitter.
        // The account id text gets a trailing space.
        addLinkedAccount(
            UserPreferences.get().userId,
            getString(R.string.provider_belrinor),
            getString(R.string.account_id, UserPreferences.get().prefs.getString("provider_user_id", "") ?: "") + " ",
            UserPreferences.get().prefs.getBoolean("belrinor", false)
        )
        addLinkedAccount(
            UserPreferences.get().userId,
            getString(R.string.provider_google),
            UserPreferences.get().prefs.getString("google_email", "") ?: "",
            UserPreferences.get().prefs.getBoolean("google", false)
        )
        addLinkedAccount(
            UserPreferences.get().userId,
            getString(R.string.provider_facebook),
            UserPreferences.get().prefs.getString("facebook_email", "") ?: "",
            UserPreferences.get().prefs.getBoolean("facebook", false)
        )
        addLinkedAccount(
            UserPreferences.get().userId,
            getString(R.string.provider_apple),
            UserPreferences.get().prefs.getString("apple_email", "") ?: "",
            UserPreferences.get().prefs.getBoolean("apple", false)
        )
        addLinkedAccount(
            UserPreferences.get().userId,
            getString(R.string.provider_twitter),
            UserPreferences.get().prefs.getString("twitter_email", "") ?: "",
            UserPreferences.get().prefs.getBoolean("twitter", false)
        )
        // The listener gets the row position, network name and linked state for each tap, and
        // position is passed on to the unlink callback.
        linkedAccountsAdapter = ProviderAdapter(providers, object : ProviderAdapter.ProviderActionListener {
            override fun onProviderAction(position: Int, providerName: String, isLinked: Boolean) {
                // Tapping an unlinked row starts that network's sign-in. Apple and belrinor rows have
                // no branch here and do nothing.
                if (!isLinked) {
                    if (providerName == getString(R.string.provider_google)) {
                        onGoogleClick()
                    } else if (providerName == getString(R.string.provider_facebook)) {
                        onFacebookClick()
                    } else if (providerName == getString(R.string.provider_twitter)) {
                        onTwitterClick()
                    } 
                } else {
                    val TAG = "AccountActivity"
                    // The shared client is created lazily here and again in log-out and
                    // submitUpdate, so whichever runs first makes it.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    val apiClient = ApiClient.instance
                    if (apiClient != null) {
                        // Builds a request for the named network and hands the response to
                        // UnlinkNetworkCallback with the row position, so the callback can act on
                        // that row.
                        apiClient.getProvider(providerName, TAG)
                            .getAsJSONObject(UnlinkNetworkCallback(position, this@AccountActivity, providerName))
                    }
                }
            }
        })
        binding.mRecyclerView.adapter = linkedAccountsAdapter

        binding.mTextViewAdd.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mButtonSubmit -> submitUpdate()
            R.id.mEditTextPassword -> startActivity(Intent(this, ChangePasswordActivity::class.java))
            // Request code 968 is checked in onActivityResult, which closes this screen when the
            // add-networks screen returns.
            R.id.mTextViewAdd -> startActivityForResult(Intent(this, AddLinkedNetworksActivity::class.java), 968)
            R.id.mTextViewLogOut -> {
                // commit() writes at once, so the stored profile is gone before this screen
                // finishes.
                // The logout request's headers are taken first, while they still carry the token.
                val headers = ApiClient.defaultHeaders()
                val editor = UserPreferences.get().prefs.edit()
                editor.clear()
                editor.commit()
                // Facebook and Google sessions are ended and a LogoutEvent is posted, so
                // subscribers elsewhere can react; the Google completion listener does nothing.
                LoginManager.getInstance().logOut()
                mGoogleSignInClient.signOut().addOnCompleteListener(this) { }
                EventBus.getDefault().post(LogoutEvent())
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient()
                }
                val apiClient = ApiClient.instance
                if (apiClient != null) {
                    // A DELETE to the logout URL, carrying the headers captured before the
                    // preferences were cleared, sent at low priority with LogoutListener handling
                    // the reply.
                    val builder = ANRequest.DeleteRequestBuilder(apiClient.logoutUrl)
                    builder.addHeaders(headers)
                    builder.setPriority(Priority.LOW)
                    builder.build().getAsJSONObject(LogoutListener())
                }
                // Result code 1 equals Activity.RESULT_FIRST_USER and tells the caller that the
                // user logged out, as opposed to RESULT_OK from the add-networks path.
                setResult(1)
                finish()
            }
        }
    }

    /**
     * Adds a row only when isLinked is true, so an unlinked network never appears in the list;
     * providerEmail becomes the row's second text.
     */
    fun addLinkedAccount(userId: Int, providerName: String, providerEmail: String, isLinked: Boolean) {
        if (isLinked) {
            providers.add(Provider(providerName, providerEmail, isLinked))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result for request 968, whatever its resultCode, ends this screen with RESULT_OK,
        // for example even when the user backs out of the add screen.
        if (requestCode == 968) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Receives ApiError events posted on the default bus while this activity is registered and
     * shows them as "code: message", for example "422: The given data was invalid."
     */
    @Subscribe
    fun onAnErrorHandler(mAnErrorHandler: ApiError) {
        SnackbarHelper.show(binding.mCoordinatorLayout, mAnErrorHandler.statusCode.toString() + ": " + mAnErrorHandler.message, this)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a second register call from reaching EventBus, which
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow behaves like the back button; the item is still passed to the
            // superclass afterwards.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (skipNextAgeSelection) {
            skipNextAgeSelection = false
            return
        }
        // The selected row's view is read as a TextView, so age holds the shown label text, which
        // is then sent at once.
        age = (view as TextView).text.toString()
        submitUpdate()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

    fun submitUpdate() {
        // Collects email, name, password text, age and the picker's country name code; values are
        // sent as they are, with no checks on the client.
        val hashMap = HashMap<String, String?>()
        hashMap["email"] = binding.mEditTextEmail.text.toString()
        hashMap["name"] = binding.mEditTextYourName.text.toString()
        hashMap["password"] = binding.mEditTextPassword.text.toString()
        hashMap["age"] = age
        hashMap["country"] = binding.mCountryCodePicker.selectedCountryNameCode
        // The loading state is hidden in both onResponse and onError, so every finished request
        // clears it.
        showLoading()
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        val apiClient = ApiClient.instance
        if (apiClient != null) {
            ApiClient.createDelete(apiClient.updateUrl, "AccountActivity", hashMap).getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    hideLoading()
                    // A response without the data object returns early, so nothing is saved and no
                    // success snackbar is shown.
                    val data = response?.optJSONObject(getString(R.string.data_key)) ?: return
                    UserPreferences.get().saveProfile(data)
                    SnackbarHelper.show(binding.mCoordinatorLayout, getString(R.string.successfully_updated), this@AccountActivity)
                }

                override fun onError(error: ANError?) {
                    hideLoading()
                    val responseCode = error?.errorCode
                    val body = error?.errorBody
                    // An error body that is not valid JSON becomes an empty object, so the lookups
                    // below return empty strings instead of throwing.
                    val errorObject = if (body != null) {
                        try {
                            JSONObject(body)
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                    } else JSONObject()
                    // Without a body the message is ""; with an unparsable body optString on the
                    // empty object also gives "".
                    val message = if (body != null) errorObject.optString("message") else ""
                    var validationErrors: ValidationErrors? = null
                    // On 422 the first entry of each field's error array is read, "" when absent;
                    // for example {"errors":{"email":["taken"]}} gives emailError "taken" and the
                    // four others "".
                    if (responseCode == 422) {
                        val errors = errorObject.optJSONObject("errors")
                        val nameError = errors?.optJSONArray("name")?.optString(0) ?: ""
                        val emailError = errors?.optJSONArray("email")?.optString(0) ?: ""
                        val passwordError = errors?.optJSONArray("password")?.optString(0) ?: ""
                        val typeError = errors?.optJSONArray("type")?.optString(0) ?: ""
                        val descriptionError = errors?.optJSONArray("description")?.optString(0) ?: ""
                        validationErrors = ValidationErrors(nameError, emailError, passwordError, typeError, descriptionError)
                    }
                    ApiError(responseCode, message, validationErrors)
                }
            })
        }
    }
}
