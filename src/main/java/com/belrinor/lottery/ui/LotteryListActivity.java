/*
 * Shows a scrolling list of active lotteries and opens an item's deep link when the user acts on
 * it. onCreate builds the layout binding by hand and attaches a LotteryListAdapter over the items
 * list. It then requests active entries from the lottery endpoint with include=participant and
 * hands the JSON result to a LotteryListCallback that holds this activity. The up arrow in the
 * action bar closes the screen.
 */
package com.belrinor.lottery.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import config.ApiConfig;
import app.base.BaseActivity;
import app.ui.binding.CoordinatorListBinding;
import app.lottery.LotteryListAdapter;
import app.lottery2.LotteryListCallback;

import androidx.appcompat.app.ActionBar;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import promo2.PromoItem;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;

public final class LotteryListActivity extends BaseActivity {
    /**
     * Set once in onCreate; the item listener reads it later and throws if it is still unset.
     */
    public CoordinatorListBinding binding;
    public LotteryListAdapter adapter;
    public final ArrayList<PromoItem> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(com.belrinor.R.layout.activity_lottery_list, null, false);
        // id is kept only to name the missing view in the exception below.
        int id = com.belrinor.R.id.mRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(com.belrinor.R.id.mRecyclerView, inflate);
        if (recyclerView == null) {
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a CoordinatorLayout; it serves as both the binding's root and
        // its coordinator layout.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
        this.binding = new CoordinatorListBinding(coordinatorLayout, coordinatorLayout, recyclerView);
        setContentView(coordinatorLayout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Each item action passes its deep link to openDeepLink, with the root coordinator layout
        // as the view argument.
        this.adapter = new LotteryListAdapter(this.items, new LotteryListAdapter.OnItemActionListener() {
            @Override
            public final Unit onAction(String str) {
                Intrinsics.checkNotNullParameter(str, "deepLink");
                LotteryListActivity lotteryListActivity = LotteryListActivity.this;
                CoordinatorListBinding coordinatorListBinding = lotteryListActivity.binding;
                if (coordinatorListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CoordinatorLayout coordinatorLayout2 = coordinatorListBinding.rootLayout;
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout2, "binding.mCoordinatorLayout");
                LotteryListActivity.this.openDeepLink(coordinatorLayout2, str);
                return Unit.INSTANCE;
            }
        });
        CoordinatorListBinding coordinatorListBinding = this.binding;
        if (coordinatorListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        coordinatorListBinding.recyclerView.setAdapter(this.adapter);
        HashMap hashMap = new HashMap();
        hashMap.put("include", "participant");
        // The client lives in the static ApiClient.instance and is created on first use; it is
        // read through its ApiConfig type to get lotteryUrl.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
            // The request goes to lotteryUrl followed by "/active", so a lotteryUrl of "base"
            // requests "base/active".
            ApiClient.createGetWithParams(apiConfig.lotteryUrl + "/active", "LotteryListActivity", hashMap).getAsJSONObject(new LotteryListCallback(this));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // 16908332 is the platform's android.R.id.home, the up arrow enabled in onCreate; the
        // event is still passed to the superclass after finish().
        if (itemId == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
