/*
 * Shows a screen with two lists of sign-in providers, one for providers not yet linked to the
 * account and one for linked providers, and lets the user act on each row. onCreate builds the
 * views, reads each provider's stored link flag and e-mail from the user's shared preferences, and
 * sorts the providers into the two lists through addProvider. It then hands each list to its own
 * adapter. A row action either starts a social sign-in flow inherited from the base activity or
 * calls requestLink, which sends a provider request whose callback gets the row position, this
 * activity, the provider name and the link direction. API errors arrive over EventBus only between
 * onStart and onStop and are shown in a snackbar.
 */
package com.belrinor.profile.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.provider.ProviderAdapter;
import app.api.ApiClient;
import app.base.SocialLoginActivity;
import profile.LinkedNetworkToggleCallback;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.CoordinatorDualRecyclerBinding;
import app.error.ApiError;
import snackbar.SnackbarHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import provider.Provider;
import app.prefs.UserPreferences;
import views.ViewFinder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AddLinkedNetworksActivity extends SocialLoginActivity {

    /**
     * Both bindings are set once in onCreate, after all required child views are found; later
     * methods read binding and throw if it was never set.
     */
    public AppBarToolbarBinding toolbarBinding;
    public CoordinatorDualRecyclerBinding binding;

    /**
     * Filled in onCreate before the adapters are built on them; each addProvider call puts its
     * provider into exactly one of the two lists, chosen by the stored flag.
     */
    public final ArrayList<Provider> unlinkedProviders = new ArrayList<>();
    public final ArrayList<Provider> linkedProviders = new ArrayList<>();

    /**
     * unlinkedAdapter drives the first recycler view and linkedAdapter the second.
     */
    public ProviderAdapter unlinkedAdapter;
    public ProviderAdapter linkedAdapter;

    /**
     * Static so the row listeners can call it with the outer activity; position, providerName and
     * link are passed unchanged into the callback, which receives the response as a JSON object.
     */
    public static final void requestLink(int position, AddLinkedNetworksActivity activity, String providerName, boolean link) {

        // Creates the shared ApiClient on first use and reuses it on every later call.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiClient = ApiClient.instance;
        if (apiClient != null) {
            // The second argument is a fixed string naming this screen.
            apiClient.getProvider(providerName, "AddLinkedNetworksActivity")
                    .getAsJSONObject(new LinkedNetworkToggleCallback(position, activity, providerName, link));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root becomes the visible content only through
        // setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_add_linked_networks, null, false);
        CoordinatorLayout rootView = (CoordinatorLayout) view;
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception at the end names the view that was not found; for example, if
        // mRecyclerViewLink is found but mRecyclerViewLinked is not, missingId still holds
        // mRecyclerViewLinked when control falls through.
        int missingId = R.id.mRecyclerViewLink;
        RecyclerView recyclerViewLink = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewLink, view);
        if (recyclerViewLink != null) {
            missingId = R.id.mRecyclerViewLinked;
            RecyclerView recyclerViewLinked = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewLinked, view);
            if (recyclerViewLinked != null) {
                missingId = R.id.packageAppBar;
                View appBarView = ViewFinder.findChildViewById(R.id.packageAppBar, view);
                if (appBarView != null) {
                    AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
                    // The root layout is passed twice, as the binding's root and as its
                    // coordinatorLayout, which onAnErrorHandler uses to anchor snackbars.
                    binding = new CoordinatorDualRecyclerBinding(rootView, rootView, recyclerViewLink, recyclerViewLinked, appBar);
                    toolbarBinding = appBar;
                    setContentView(rootView);

                    AppBarToolbarBinding appBarBinding = toolbarBinding;
                    // The app bar's toolbar becomes the action bar, so the home arrow enabled next
                    // reaches onOptionsItemSelected as android.R.id.home.
                    setSupportActionBar(appBarBinding != null ? appBarBinding.toolbar : null);
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    setTitle(getString(R.string.link_account));

                    /* Initial load of the provider lists from the stored link state */
                    UserPreferences userPreferences = (UserPreferences) UserPreferences.Companion.getValue();
                    int userId = userPreferences.getUserId();
                    String providerBelrinor = getString(R.string.provider_belrinor);
                    Intrinsics.checkNotNullExpressionValue(providerBelrinor, "getString(R.string.provider_belrinor)");
                    SharedPreferences preferences = userPreferences.preferences;
                    // Each provider has a boolean key named after it; Google, Facebook, Apple and
                    // Twitter also have an e-mail key. A missing flag reads as false, so that
                    // provider lands in the unlinked list.
                    String providerUserId = preferences.getString("provider_user_id", "");
                    // The belrinor row shows the account_id string formatted with the stored provider
                    // user ID, or "" if none is stored, plus a trailing space.
                    StringBuilder append = new StringBuilder().append(getString(R.string.account_id,
                            new Object[]{providerUserId == null ? "" : providerUserId}));
                    append.append(' ');
                    // The five addProvider calls run in a fixed order, belrinor, Google, Facebook,
                    // Apple, Twitter, and that order is kept within each list; for example, with
                    // only google and apple stored as true, the linked list holds Google then
                    // Apple and the unlinked list holds belrinor, Facebook, Twitter.
                    addProvider(userId, providerBelrinor, append.toString(),
                            preferences.getBoolean("belrinor", false));
                    int userId2 = userPreferences.getUserId();
                    String providerGoogle = getString(R.string.provider_google);
                    Intrinsics.checkNotNullExpressionValue(providerGoogle, "getString(R.string.provider_google)");
                    String googleEmail = preferences.getString("google_email", "");
                    // The null check keeps a null e-mail away from addProvider, which throws on
                    // null.
                    addProvider(userId2, providerGoogle, googleEmail == null ? "" : googleEmail,
                            preferences.getBoolean("google", false));
                    int userId3 = userPreferences.getUserId();
                    String providerFacebook = getString(R.string.provider_facebook);
                    Intrinsics.checkNotNullExpressionValue(providerFacebook, "getString(R.string.provider_facebook)");
                    String facebookEmail = preferences.getString("facebook_email", "");
                    addProvider(userId3, providerFacebook, facebookEmail == null ? "" : facebookEmail,
                            preferences.getBoolean("facebook", false));
                    int userId4 = userPreferences.getUserId();
                    String providerApple = getString(R.string.provider_apple);
                    Intrinsics.checkNotNullExpressionValue(providerApple, "getString(R.string.provider_apple)");
                    String appleEmail = preferences.getString("apple_email", "");
                    addProvider(userId4, providerApple, appleEmail == null ? "" : appleEmail,
                            preferences.getBoolean("apple", false));
                    int userId5 = userPreferences.getUserId();
                    String providerTwitter = getString(R.string.provider_twitter);
                    Intrinsics.checkNotNullExpressionValue(providerTwitter, "getString(R.string.provider_twitter)");
                    String twitterEmail = preferences.getString("twitter_email", "");
                    addProvider(userId5, providerTwitter, twitterEmail == null ? "" : twitterEmail,
                            preferences.getBoolean("twitter", false));

                    // For an unlinked row, linked == false starts the matching social sign-in
                    // flow. Only the Google, Facebook and Twitter names are matched, so the belrinor
                    // and Apple rows do nothing here. linked == true sends a link request.
                    ProviderAdapter unlinkedListAdapter = new ProviderAdapter(unlinkedProviders, new ProviderAdapter.ProviderActionListener() {
                        @Override
                        public final Unit onProviderAction(int position, String providerName, boolean linked) {
                            Intrinsics.checkNotNullParameter(providerName, "providerName");
                            if (!linked) {
                                if (Intrinsics.areEqual(providerName, getString(R.string.provider_google))) {
                                    onGoogleClick();
                                } else if (Intrinsics.areEqual(providerName, getString(R.string.provider_facebook))) {
                                    onFacebookClick();
                                } else if (Intrinsics.areEqual(providerName, getString(R.string.provider_twitter))) {
                                    onTwitterClick();
                                }
                            } else {
                                // From the unlinked list the request asks to link the provider in
                                // this row.
                                requestLink(position, AddLinkedNetworksActivity.this, providerName, true);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    unlinkedAdapter = unlinkedListAdapter;
                    CoordinatorDualRecyclerBinding binding1 = binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.firstRecyclerView.setAdapter(unlinkedListAdapter);
                    // The second list mirrors the first, except that its requests pass false,
                    // asking to unlink the provider in that row; a row reporting linked == false
                    // still starts the matching sign-in flow.
                    ProviderAdapter linkedListAdapter = new ProviderAdapter(linkedProviders, new ProviderAdapter.ProviderActionListener() {
                        @Override
                        public final Unit onProviderAction(int position, String providerName, boolean linked) {
                            Intrinsics.checkNotNullParameter(providerName, "providerName");
                            if (!linked) {
                                if (Intrinsics.areEqual(providerName, getString(R.string.provider_google))) {
                                    onGoogleClick();
                                } else if (Intrinsics.areEqual(providerName, getString(R.string.provider_facebook))) {
                                    onFacebookClick();
                                } else if (Intrinsics.areEqual(providerName, getString(R.string.provider_twitter))) {
                                    onTwitterClick();
                                }
                            } else {
                                requestLink(position, AddLinkedNetworksActivity.this, providerName, false);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    linkedAdapter = linkedListAdapter;
                    CoordinatorDualRecyclerBinding binding2 = binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both adapters are attached only after every provider has been added, so each
                    // list is complete when first shown.
                    binding2.secondRecyclerView.setAdapter(linkedListAdapter);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Closes this screen once the base class has handled the retry start.
     */
    @Override
    public final void onRetryStart() {
        super.onRetryStart();
        finish();
    }

    /**
     * Called by EventBus for each posted ApiError while this activity is registered; a space is
     * appended to the error message before it is shown in the snackbar.
     */
    @Subscribe
    public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        Intrinsics.checkNotNullParameter(mAnErrorHandler, "mAnErrorHandler");
        CoordinatorDualRecyclerBinding binding1 = binding;
        if (binding1 != null) {
            CoordinatorLayout coordinatorLayout = binding1.coordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            SnackbarHelper.show(coordinatorLayout, mAnErrorHandler.message + ' ', this);
            return;
        }
        // Reached only when binding was never set, that is, when onCreate did not finish building
        // the views.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Handles the toolbar's up arrow by going back and setting RESULT_OK; every item, home
        // included, is still passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            setResult(Activity.RESULT_OK);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering on stop means errors posted while the screen is hidden are not delivered
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wraps name, e-mail and flag in a new Provider and appends it to linkedProviders when enabled
     * is true, otherwise to unlinkedProviders, so every entry's flag matches the list that holds
     * it. A null email throws before anything is added. The lists are not de-duplicated, so adding
     * the same name twice gives two entries.
     */
    public final void addProvider(int uid, String name, String email, boolean enabled) {
        if (enabled) {
            ArrayList<Provider> list = linkedProviders;
            Intrinsics.checkNotNullParameter(email, "providerEmail");
            list.add(new Provider(name, email, enabled));
            return;
        }
        ArrayList<Provider> list2 = unlinkedProviders;
        Intrinsics.checkNotNullParameter(email, "providerEmail");
        list2.add(new Provider(name, email, enabled));
    }
}
