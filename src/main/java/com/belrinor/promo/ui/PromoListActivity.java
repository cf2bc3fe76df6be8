/*
 * Shows a list of promotions and opens one when tapped. onCreate binds the back button and
 * recycler view, builds a PromoListAdapter over promoList, requests the list from promoUrl with a
 * GET handled by PromoRequestCallback, and wires the back button. A tapped item starts
 * PromoActivity with its id stored under id_key, the same key PromoActivity reads to decide which
 * promotion to load.
 */
package com.belrinor.promo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.promolist.PromoListAdapter;
import app.api.ApiClient;
import app.base.BaseActivity;
import callback.PromoRequestCallback;
import com.belrinor.R;
import config.ApiConfig;
import databinding.ActivityPromoListBinding;
import app.errors.ClickDispatcher;
import app.promo3.PromoBanner;

import java.util.ArrayList;

import views.ViewFinder;

public final class PromoListActivity extends BaseActivity {

    public static final int NO_EXTRA_RESULT = 0;

    public ActivityPromoListBinding binding;

    /**
     * The adapter is built over this list instance; the field is final, so the reference the
     * adapter holds never changes.
     */
    public final ArrayList<PromoBanner> promoList = new ArrayList<>();
    public PromoListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_promo_list, null, false);

        // Look up every required child view; remember the id of the one that is missing.
        int missingId = R.id.codeLinnerLayout;
        // This layout is checked for presence only; it is not kept in the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(R.id.codeLinnerLayout, root) != null) {
            missingId = R.id.mBackImageView;
            ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(R.id.mBackImageView, root);
            if (backButton != null) {
                // The root of activity_promo_list is cast to ConstraintLayout; another root type
                // would throw ClassCastException.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewPromo, root);
                if (recyclerView != null) {
                    binding = new ActivityPromoListBinding(rootLayout, backButton, recyclerView);
                    setContentView(rootLayout);

                    adapter = new PromoListAdapter(promoList, new PromoListAdapter.OnPromoClickListener() {
                        @Override
                        public final void onPromoClick(int id, String deepLink) {
                            Context context = PromoListActivity.this;
                            Intent intent = new Intent(context, PromoActivity.class);
                            // The id travels as an int extra; PromoActivity skips loading when it
                            // reads 0.
                            intent.putExtra(context.getString(R.string.id_key), id);
                            context.startActivity(intent);
                        }
                    });
                    binding.mRecyclerViewPromo.setAdapter(adapter);

                    // Lazily creates the shared client, as PromoActivity does.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = new ApiClient();
                    }
                    ApiConfig apiConfig = ApiClient.instance;
                    if (apiConfig != null) {
                        ApiClient.createGet(apiConfig.promoUrl, "PromoListActivity").getAsJSONObject(new PromoRequestCallback(this));
                    }

                    binding.mBackImageView.setOnClickListener(new ClickDispatcher(this, 25));
                    return;
                }
                // Reached only when the recycler lookup failed, so missingId is set after the
                // lookup here, unlike the earlier ones.
                missingId = R.id.mRecyclerViewPromo;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
