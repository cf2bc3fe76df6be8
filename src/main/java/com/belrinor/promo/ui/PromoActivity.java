/*
 * Shows one promotion and lets the user redeem a promo code for it. onCreate inflates the layout,
 * binds each required view into binding and sets up the toolbar with an up arrow. When the
 * launching intent carries a non-zero id under id_key, it fetches that promotion with a GET
 * handled by PromoListCallback. onClick then drives the code form: a short code shows an error
 * state, a longer one is sent by PUT to promoCodeUrl and handled by PromoCodeCallback, and the
 * start button finishes with a result code. Both requests go through the lazily created
 * ApiClient.instance.
 */
package com.belrinor.promo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.api.ApiClient;
import app.base.BaseActivity;
import callback.PromoCodeCallback;
import callback.PromoListCallback;
import com.belrinor.R;
import config.ApiConfig;
import kotlin.Pair;
import databinding.ActivityPromoBinding;
import app.ui.binding.AppBarToolbarBinding;

import java.util.HashMap;

import kotlin.collections.MapsKt;
import views.ViewFinder;

/**
 * Registers itself as the click listener for three views, so onClick branches on the clicked
 * view's id.
 */
public final class PromoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until onCreate has found every required view; onClick reads it without a null
     * check, which holds because listeners are attached only after it is assigned.
     */
    public ActivityPromoBinding binding;
    /**
     * Same object as the app bar binding passed into binding, kept separately to reach the
     * toolbar.
     */
    public AppBarToolbarBinding appBarBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the view joins the window only through setContentView below.
        View root = layoutInflater.inflate(R.layout.activity_promo, null, false);

        // Look up every required child view; remember the id of the one that is missing.
        int missingId = R.id.codeButton;
        Button codeButton = (Button) ViewFinder.findChildViewById(R.id.codeButton, root);
        if (codeButton != null) {
            missingId = R.id.codeEditText;
            EditText codeEditText = (EditText) ViewFinder.findChildViewById(R.id.codeEditText, root);
            if (codeEditText != null) {
                missingId = R.id.codeLinnerLayout;
                // This layout is checked for presence only; it is not passed to the binding.
                if ((LinearLayout) ViewFinder.findChildViewById(R.id.codeLinnerLayout, root) != null) {
                    missingId = R.id.codeRedBorder;
                    View codeRedBorder = ViewFinder.findChildViewById(R.id.codeRedBorder, root);
                    if (codeRedBorder != null) {
                        missingId = R.id.codeResult;
                        TextView codeResult = (TextView) ViewFinder.findChildViewById(R.id.codeResult, root);
                        if (codeResult != null) {
                            missingId = R.id.packageAppbar;
                            View appBarView = ViewFinder.findChildViewById(R.id.packageAppbar, root);
                            if (appBarView != null) {
                                // The app bar is an included layout, so it gets its own binding
                                // class rather than being stored as a plain view.
                                AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);
                                missingId = R.id.promoEndDate;
                                TextView promoEndDate = (TextView) ViewFinder.findChildViewById(R.id.promoEndDate, root);
                                if (promoEndDate != null) {
                                    missingId = R.id.promoImageView;
                                    ImageView promoImageView = (ImageView) ViewFinder.findChildViewById(R.id.promoImageView, root);
                                    if (promoImageView != null) {
                                        missingId = R.id.promoTitleTextView;
                                        TextView promoTitleTextView = (TextView) ViewFinder.findChildViewById(R.id.promoTitleTextView, root);
                                        if (promoTitleTextView != null) {
                                            missingId = R.id.startButton;
                                            Button startButton = (Button) ViewFinder.findChildViewById(R.id.startButton, root);
                                            if (startButton != null) {
                                                missingId = R.id.successFrameLayout;
                                                FrameLayout successFrameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.successFrameLayout,
                                                        root);
                                                if (successFrameLayout != null) {
                                                    missingId = R.id.successTextView;
                                                    TextView successTextView = (TextView) ViewFinder.findChildViewById(R.id.successTextView,
                                                            root);
                                                    if (successTextView != null) {
                                                        // The root of activity_promo is cast to FrameLayout;
                                                        // a root of another type would throw
                                                        // ClassCastException here.
                                                        FrameLayout rootLayout = (FrameLayout) root;
                                                        binding = new ActivityPromoBinding(rootLayout, codeButton, codeEditText, codeRedBorder,
                                                                codeResult, appBar, promoEndDate, promoImageView, promoTitleTextView,
                                                                startButton, successFrameLayout, successTextView);
                                                        appBarBinding = appBar;
                                                        setContentView(rootLayout);

                                                        // The toolbar from the included app bar becomes the
                                                        // action bar, which the next lines configure.
                                                        setSupportActionBar(appBarBinding != null ? appBarBinding.toolbar : null);

                                                        ActionBar actionBar = getSupportActionBar();
                                                        if (actionBar != null) {
                                                            // Shows the up arrow; its taps arrive in
                                                            // onOptionsItemSelected as android.R.id.home.
                                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                                        }

                                                        Intent intent = getIntent();
                                                        // A missing intent or missing extra gives 0, which
                                                        // is treated as no promotion to load.
                                                        int promotionId = intent != null ? intent.getIntExtra(getString(R.string.id_key), 0) : 0;

                                                        if (promotionId != 0) {
                                                            // Creates the shared client on first use; the same
                                                            // lazy check appears in onClick and in
                                                            // PromoListActivity, so whichever runs first creates
                                                            // it.
                                                            if (ApiClient.instance == null) {
                                                                ApiClient.instance = new ApiClient();
                                                            }
                                                            ApiConfig apiConfig = ApiClient.instance;
                                                            if (apiConfig != null) {
                                                                // Builds the item URL from the id, e.g. id 42 gives
                                                                // promoUrl followed by /42; the response goes to
                                                                // PromoListCallback, which receives this activity.
                                                                ApiClient.createGet(apiConfig.promoUrl + "/" + promotionId, "PromoActivity")
                                                                        .getAsJSONObject(new PromoListCallback(this));
                                                            }
                                                        }

                                                        // Listeners are attached only on the successful
                                                        // path, after binding is assigned, so onClick can
                                                        // dereference binding safely in time order.
                                                        binding.codeButton.setOnClickListener(this);
                                                        binding.codeRedBorder.setOnClickListener(this);
                                                        binding.startButton.setOnClickListener(this);
                                                        return;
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
            }
        }
        // Reached when any lookup above returned null; the message names the resource of the view
        // last looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, and then no branch runs.
        Integer id = view != null ? view.getId() : null;
        // Tapping the red error overlay clears the error state: the overlay and message are hidden
        // and the field becomes editable and focused with a gray hint.
        if (id != null && id == R.id.codeRedBorder) {
            binding.codeRedBorder.setVisibility(View.GONE);
            binding.codeEditText.setFocusableInTouchMode(true);
            binding.codeEditText.requestFocus();
            binding.codeEditText.setHintTextColor(Color.GRAY);
            binding.codeResult.setVisibility(View.GONE);
        } else if (id != null && id == R.id.codeButton) {
            String code = binding.codeEditText.getText().toString();
            // Codes shorter than three characters are rejected without a request: e.g. "ab" has
            // length 2, so the overlay and message appear, the hint turns red and the field is
            // emptied so that red hint is visible.
            if (code.length() < 3) {
                binding.codeResult.setVisibility(View.VISIBLE);
                binding.codeRedBorder.setVisibility(View.VISIBLE);
                binding.codeEditText.setHintTextColor(Color.RED);
                binding.codeEditText.getText().clear();
            } else {
                // Shows the loading state before the code is sent.
                showLoading();

                // The request carries one parameter: the entered code under the code_key string.
                HashMap<String, String> params = MapsKt.hashMapOf(
                        new Pair<>(getString(R.string.code_key), code)
                );
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                ApiConfig apiConfig = ApiClient.instance;
                if (apiConfig != null) {
                    ApiClient.createPutWithParams(apiConfig.promoCodeUrl, "PromoActivity", params).getAsJSONObject(new PromoCodeCallback(this));
                }
            }
        } else if (id != null && id == R.id.startButton) {
            // Returns the ACTIVITY_FINISH integer resource as the result code to the activity that
            // started this one.
            setResult((getResources().getInteger(R.integer.ACTIVITY_FINISH)));
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            onBackPressed();
        }
        // Super is still called for every item, including home, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
