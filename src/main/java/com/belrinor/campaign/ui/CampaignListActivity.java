/*
 * Shows a list of campaigns fetched from the API in the user's language and reacts to EventBus
 * events posted while the screen exists. onCreate binds the views, registers for events, attaches
 * a ComponentAdapter over items and sends the list request. A CampaignRef event fetches that
 * campaign's detail. A PlanCampaign event opens the payment list, or sign-in if the user is logged
 * out. An Identifier event opens a promo. The payment and promo screens both launch through
 * paymentLauncher, so their results reach the same handler.
 */
package com.belrinor.campaign.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.campaign.parse.CampaignListCallback;
import app.campaign.parse.CampaignListCallback2;
import app.campaign2.CampaignRef;
import app.campaign2.PlanCampaign;
import config.ApiConfig;
import app.errors.ClickDispatcher;
import app.feed.adapter.ComponentAdapter;
import app.listener.MenuItemClickListener;
import app.magazine.model.MagazineProduct;
import app.model.Identifier;
import app.prefs.LocalePreferences;
import app.prefs.UserPreferences;
import app.ui.binding.ConstraintButtonRecyclerBinding;
import views.ViewFinder;

import com.belrinor.R;
import com.belrinor.authenticate.ui.AuthenticationActivity;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.promo.ui.PromoActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CampaignListActivity extends BaseActivity {
  /**
   * Handed to ComponentAdapter in onCreate as its item list.
   */
  public final ArrayList<Object> items = new ArrayList<>();
  public MagazineProduct eventHandler;
  public ComponentAdapter adapter;
  public ConstraintButtonRecyclerBinding binding;
  /**
   * Registered as a field initializer, which satisfies the rule that registerForActivityResult be
   * called before the activity is started.
   */
  public final androidx.activity.result.ActivityResultLauncher<Intent> paymentLauncher = registerForActivityResult(
      new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
      new MenuItemClickListener(this, 26)
  );

  /**
   * The issue and product ids are sent as empty strings, so the payment list gets only a plan and
   * a campaign.
   */
  public final void openPaymentList(String planId, String campaignId) {
    Intent intent = new Intent(this, PaymentListActivity.class);
    intent.putExtra(getString(R.string.plan_id_key), planId);
    intent.putExtra(getString(R.string.issue_id_key), "");
    intent.putExtra(getString(R.string.product_id_key), "");
    intent.putExtra(getString(R.string.campaign_id_key), campaignId);
    paymentLauncher.launch(intent);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.activity_campaign_list, null, false);
    // Records which required view was not found, for the exception message. It starts as the back
    // button and becomes the recycler view once the button is found.
    int missingId = R.id.mBackImageView;
    ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(R.id.mBackImageView, view);
    if (imageButton != null) {
      ConstraintLayout layout = (ConstraintLayout) view;
      RecyclerView recyclerView =
          (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewContainer, view);
      if (recyclerView != null) {
        this.binding = new ConstraintButtonRecyclerBinding(layout, imageButton, recyclerView);
        setContentView(layout);

        // Registered here and unregistered in onDestroy, so events arrive even while the activity
        // is stopped. The guard stops EventBus from throwing on a second registration.
        if(!EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().register(this);
        }

        adapter = new ComponentAdapter(items);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

        // The shared ApiClient is created on first use and then read as the ApiConfig that
        // supplies the URLs.
        if (ApiClient.instance == null) {
          ApiClient.instance = new ApiClient();
        }
        ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
          HashMap<String, String> params = new HashMap<>();
          params.put("language",
              ((LocalePreferences) LocalePreferences.Companion.getInstance()).getLanguage());
          ApiClient.createGetWithParams(
              apiConfig.campaignsUrl,
              "CampaignListActivity",
              params
          ).getAsJSONObject(new CampaignListCallback2(this));
        }

        ClickDispatcher binding = new ClickDispatcher(this, 9);
        this.binding.imageButton.setOnClickListener(binding);
        return;
      }
      missingId = R.id.mRecyclerViewContainer;
    }
    // Reached only when one of the two required views is missing.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Shows loading and then GETs the detail URL with the campaign id appended. For example, id 42
   * requests campaignDetailUrl followed by /42.
   */
  @Subscribe
  public final void onCampaignDetail(CampaignRef event) {
    Intrinsics.checkNotNullParameter(event, "event");
    showLoading();

    if (ApiClient.instance == null) {
      ApiClient.instance = new ApiClient();
    }
    ApiConfig apiConfig = ApiClient.instance;
    if (apiConfig != null) {
      String campaignId = event.campaignId;
      HashMap<String, String> params = new HashMap<>();
      params.put("language",
          ((LocalePreferences) LocalePreferences.Companion.getInstance()).getLanguage());
      ApiClient.createGetWithParams(
          apiConfig.campaignDetailUrl + "/" + campaignId,
          "CampaignListActivity",
          params
      ).getAsJSONObject(new CampaignListCallback(this));
    }
  }

  @Subscribe
  public final void openPayment(PlanCampaign event) {
    Intrinsics.checkNotNullParameter(event, "event");

    // A logged-out user is sent to authentication without a result, so the payment request is not
    // resumed after signing in.
    if (((UserPreferences) UserPreferences.Companion.getInstance()).isLogged()) {
      openPaymentList(event.planId, event.campaignId);
    } else {
      startActivity(new Intent(this, AuthenticationActivity.class));
    }
  }

  @Subscribe
  public final void openPromo(Identifier event) {
    Intrinsics.checkNotNullParameter(event, "event");

    Intent intent = new Intent(this, PromoActivity.class);
    // Integer.parseInt throws NumberFormatException when the id is not numeric.
    intent.putExtra(getString(R.string.id_key), Integer.parseInt(event.id));
    paymentLauncher.launch(intent);
  }
}
