/*
 * Shows a payment screen that loads the payment plan named by the launching intent and reacts to
 * payment choices that arrive as EventBus events. While orderId is 0, a bank or qpay choice first
 * requests an order from the server. The order response stores the order id and its payment
 * options object, then hands them to launchPaymentOption. That method either opens a separate
 * option list for the qpay key or opens the deep link of the matching option entry. A deep link
 * sets awaitingBankResult, so the next onResume asks the server for that order's payment status.
 * The EventBus registration made in onCreate is removed in onDestroy.
 */
package com.belrinor.payment.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import app.link.DetailsRequestedEvent;
import app.link.GatewayChoice;
import app.link.GatewayOption;

import app.api.ApiClient;
import config.ApiConfig;

import app.article.SwitchListener;
import app.tasks.DispatchRunnable;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.base.PurchaseResultHandler;
import app.base.SubscriptionActivity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import views.ViewFinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.feed.adapter.ComponentAdapter;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.RecyclerBinding;

import app.dialog.PaymentAlertDialog;

import app.error.ApiError;
import app.error.ValidationErrors;

import app.payment.ui2.PaymentListResponseHandler;
import app.payment.ui2.PaymentResultHandler;

public final class PaymentListActivity extends SubscriptionActivity2 {
    /**
     * Zero is the value onLaunchBank and onLaunchQpay compare orderId against to decide whether an
     * order must still be requested.
     */
    public static final int NO_ORDER_ID = 0;
    public RecyclerBinding binding;
    public AppBarToolbarBinding toolbarBinding;
    /**
     * planId, productId, issueId and campaignId start empty, and onCreate replaces a missing extra
     * with "" as well, so they are never null.
     */
    public String planId = "";
    public String productId = "";
    public String issueId = "";
    public String campaignId = "";
    /**
     * Replaced by the payment options object of each successful order response, and reused as is
     * once orderId is non-zero.
     */
    public JSONObject paymentOptions = new JSONObject();
    /**
     * Stays 0 until an order response carries an order id, and is appended to the status URL in
     * onResume.
     */
    public int orderId;
    /**
     * Set just before a bank deep link is started and cleared only when no app can open it;
     * onResume checks it on every resume.
     */
    public boolean awaitingBankResult;
    public ComponentAdapter adapter;
    /**
     * The same list instance is handed to the adapter in onCreate, so the adapter reads whatever
     * this list holds.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final ActivityResultLauncher qpayOptionLauncher;

    public PaymentListActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registering in the constructor puts the launcher in place before the activity reaches
        // STARTED, which AndroidX requires for registerForActivityResult.
        this.qpayOptionLauncher = (ActivityResultLauncher) this.registerForActivityResult(contract, new SwitchListener(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and the root is then used as the CoordinatorLayout passed to
        // setContentView.
        View rootView = this.getLayoutInflater().inflate(com.belrinor.R.layout.activity_payment_list, null, false);
        CoordinatorLayout layout = (CoordinatorLayout) rootView;
        // Holds the id being looked up, so the exception at the end names the first required view
        // that was not found: the recycler id if it is missing, otherwise the app bar id.
        int missingViewId = com.belrinor.R.id.mRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(com.belrinor.R.id.mRecyclerView, rootView);
        if (recyclerView != null) {
            missingViewId = com.belrinor.R.id.packageAppBar;
            View appBar = ViewFinder.findChildViewById(com.belrinor.R.id.packageAppBar, rootView);
            if (appBar != null) {
                AppBarToolbarBinding appBarBinding = AppBarToolbarBinding.bind(appBar);
                this.binding = new RecyclerBinding(layout, recyclerView, appBarBinding);
                this.toolbarBinding = appBarBinding;
                this.setContentView(layout);
                // Registered after the content view is set; from here on every @Subscribe method
                // of this activity can receive events until onDestroy unregisters it.
                EventBus.getDefault().register(this);

                // The title color and the background color are applied to the same toolbar, each
                // guarded against a missing binding or toolbar.
                if (this.toolbarBinding != null) {
                    Toolbar toolbar = this.toolbarBinding.toolbar;
                    if (toolbar != null) {
                        toolbar.setTitleTextColor(ContextCompat.getColor(this.getApplicationContext(), com.belrinor.R.color.color_11));
                    }
                }

                if (this.toolbarBinding != null) {
                    View toolbar = this.toolbarBinding.toolbar;
                    if (toolbar != null) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), com.belrinor.R.color.colorAccent));
                    }
                }

                this.setTitle(this.getString(com.belrinor.R.string.payment));
                // The toolbar becomes the support action bar, which is then read back to enable
                // the up button and give it the white back arrow.
                this.setSupportActionBar(this.toolbarBinding != null ? this.toolbarBinding.toolbar : null);
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(com.belrinor.R.drawable.ic_back_arrow_white);
                }

                // Each of the four extras is read with a key taken from a string resource; a null
                // intent or an absent extra gives "" for that field.
                Intent planIntent = this.getIntent();
                String planIdString;
                if (planIntent != null) {
                    planIdString = planIntent.getStringExtra(this.getString(com.belrinor.R.string.plan_id_key));
                } else {
                    planIdString = null;
                }
                this.planId = planIdString == null ? "" : planIdString;

                Intent productIntent = this.getIntent();
                String productIdString;
                if (productIntent != null) {
                    productIdString = productIntent.getStringExtra(this.getString(com.belrinor.R.string.product_id_key));
                } else {
                    productIdString = null;
                }
                this.productId = productIdString == null ? "" : productIdString;

                Intent issueIntent = this.getIntent();
                String issueIdString;
                if (issueIntent != null) {
                    issueIdString = issueIntent.getStringExtra(this.getString(com.belrinor.R.string.issue_id_key));
                } else {
                    issueIdString = null;
                }
                this.issueId = issueIdString == null ? "" : issueIdString;

                Intent campaignIntent = this.getIntent();
                String campaignIdString;
                if (campaignIntent != null) {
                    campaignIdString = campaignIntent.getStringExtra(this.getString(com.belrinor.R.string.campaign_id_key));
                } else {
                    campaignIdString = null;
                }
                this.campaignId = campaignIdString == null ? "" : campaignIdString;

                // The adapter and a vertical linear layout manager are attached before the planId
                // check, so the list exists even when no request is made.
                this.adapter = new ComponentAdapter(this.items);
                RecyclerView listView = this.binding.recyclerView;
                listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
                listView.setAdapter(this.adapter);
                // With an empty planId no loading indicator is shown and no request is sent; the
                // screen keeps an empty list.
                if (Objects.equals(this.planId, "")) {
                    return;
                }

                String context = this.planId;
                this.showLoading();
                // The campaign value is keyed by the campaign_id string, which is a separate
                // resource from the campaign_id_key used to read the extra.
                Pair[] params = new Pair[3];
                params[0] = new Pair<>(this.getString(com.belrinor.R.string.plan_id_key), context);
                params[1] = new Pair<>(this.getString(com.belrinor.R.string.issue_id_key), this.issueId);
                params[2] = new Pair<>(this.getString(com.belrinor.R.string.campaign_id), this.campaignId);
                HashMap map = MapsKt.hashMapOf(params);
                // The shared ApiClient is created lazily here and in the two other request paths,
                // then read through its ApiConfig type for the endpoint URLs.
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }

                ApiConfig config = ApiClient.instance;
                if (config != null) {
                    // The request is tagged with the activity name, and its JSON response goes to
                    // PaymentListResponseHandler, which receives this activity.
                    ApiClient.createGetWithParams(config.paymentPlanUrl, "PaymentListActivity", map).getAsJSONObject(new PaymentListResponseHandler(this));
                }
                return;
            }
        }

        // Reached only when the recycler view or the app bar view is absent from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onErrorHandler(ApiError anErrorHandler) {
        // EventBus calls a plain @Subscribe method on the thread that posted the event, so the
        // error is passed to a DispatchRunnable run on the UI thread.
        this.runOnUiThread(new DispatchRunnable(3, this, anErrorHandler));
    }

    @Subscribe
    public final void onLaunchBank(GatewayOption bank) {
        // With no order yet the gateway and option go to requestPayment; once an order exists the
        // gateway is ignored and the stored options are searched for the option.
        int currentOrderId = this.orderId;
        String option = bank.option;
        if (currentOrderId == 0) {
            this.requestPayment(bank.gateway, option);
        } else {
            this.launchPaymentOption(option, this.paymentOptions);
        }
    }

    // Connects to the billing service; the outcome is reported to the purchase handler.
    @Subscribe
    public final void onLaunchGpay(DetailsRequestedEvent inAppPurchase) {
        // Read before the client is built, and given to the purchase handler together with this
        // activity.
        String purchaseProductId = this.productId;
        // A new client is built on every event and replaces the stored billingClient, so the
        // connection starts from this client's initial state.
        BillingClient client = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        this.billingClient = client;
        PurchaseResultHandler resultHandler = new PurchaseResultHandler(this, purchaseProductId);
        // startConnection returns at once; the handler receives the setup result later.
        client.startConnection(resultHandler);
    }

    @Subscribe
    public final void onLaunchQpay(GatewayChoice qpay) {
        // Follows the same order check as onLaunchBank, but for a GatewayChoice event.
        int currentOrderId = this.orderId;
        String option = qpay.option;
        if (currentOrderId == 0) {
            this.requestPayment(qpay.gateway, option);
        } else {
            this.launchPaymentOption(option, this.paymentOptions);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button runs onBackPressed, and the call still falls through to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // This runs on every resume, including the first one after onCreate, and does nothing
        // until a deep link has set the flag.
        super.onResume();
        if (this.awaitingBankResult) {
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }

            ApiConfig config = ApiClient.instance;
            if (config != null) {
                int currentOrderId = this.orderId;
                // The order id is appended to the status URL with no separator, for example a base
                // ending in "status/" and order 57 give "status/57"; the result goes to
                // PaymentResultHandler.
                ApiClient.createGet(config.paymentStatusUrl + currentOrderId, "PaymentListActivity").getAsJSONObject(new PaymentResultHandler(this));
            }
        }
    }

    @Override
    public final void onSubscriptionTypeSet(String subscriptionType) {
        // Only the unlimited access and mongolian plan keys end the screen, with the
        // PAYMENT_SUCCESS integer resource as the result code; any other type leaves it open.
        if (Objects.equals(subscriptionType, this.getString(com.belrinor.R.string.unlimited_access_key)) || Objects.equals(subscriptionType, this.getString(com.belrinor.R.string.mongolian_plan_key))) {
            this.setResult(this.getResources().getInteger(com.belrinor.R.integer.PAYMENT_SUCCESS));
            this.finish();
        }

        this.isFinishing();
    }

    public final void launchPaymentOption(String paymentId, JSONObject options) {
        // When the options object has no array under the options key nothing happens, even for the
        // qpay key.
        JSONArray paymentOptions = options.optJSONArray(this.getString(com.belrinor.R.string.options_key));
        if (paymentOptions != null) {
            if (Objects.equals(paymentId, this.getString(com.belrinor.R.string.qpay_key))) {
                Intent paymentOptionIntent = new Intent(this, QpayOptionListActivity.class);
                // The whole options object goes to QpayOptionListActivity as a JSON string, along
                // with the current order id, and its result returns through qpayOptionLauncher.
                paymentOptionIntent.putExtra(this.getString(com.belrinor.R.string.payment_options_key), options.toString());
                paymentOptionIntent.putExtra(this.getString(com.belrinor.R.string.order_id_key), this.orderId);
                this.qpayOptionLauncher.launch(paymentOptionIntent);
            } else {
                // Each entry is tested on its own; the loop has no break, so if two entries match,
                // both are acted on in order.
                int paymentOptionsLength = paymentOptions.length();

                for (int index = 0; index < paymentOptionsLength; ++index) {
                    JSONObject option = paymentOptions.optJSONObject(index);
                    String handlerString;
                    if (option != null) {
                        // optString returns "" for a missing field, so the null fallbacks only
                        // apply when the entry itself is not a JSON object.
                        handlerString = option.optString(this.getString(com.belrinor.R.string.handler_key));
                    } else {
                        handlerString = null;
                    }

                    if (handlerString == null) {
                        handlerString = "";
                    }

                    String optionString;
                    if (option != null) {
                        optionString = option.optString(this.getString(com.belrinor.R.string.option_key));
                    } else {
                        optionString = null;
                    }

                    if (optionString == null) {
                        optionString = "";
                    }

                    String linkString;
                    if (option != null) {
                        linkString = option.optString(this.getString(com.belrinor.R.string.link_key));
                    } else {
                        linkString = null;
                    }

                    if (linkString == null) {
                        linkString = "";
                    }

                    String qrImageString;
                    if (option != null) {
                        qrImageString = option.optString(this.getString(com.belrinor.R.string.qr_image_key));
                    } else {
                        qrImageString = null;
                    }

                    if (qrImageString == null) {
                        qrImageString = "";
                    }

                    // An entry is chosen when its option equals paymentId and its handler equals
                    // the deeplink key string; the link field is parsed as the URI to view.
                    if (Objects.equals(paymentId, optionString) && Objects.equals(handlerString, this.getString(com.belrinor.R.string.deeplink_key))) {
                        try {
                            // Set before startActivity so that returning to this screen triggers
                            // the status check in onResume.
                            this.awaitingBankResult = true;
                            Intent varX = new Intent("android.intent.action.VIEW", Uri.parse(linkString));
                            varX.addFlags(268435456);
                            this.startActivity(varX);
                        } catch (ActivityNotFoundException exception) {
                            // No app could open the link, so the flag is cleared and onResume will
                            // not query a status for this attempt.
                            this.awaitingBankResult = false;
                            // The dialog is skipped when the activity is already finishing,
                            // because a dialog cannot be shown on a window that is being torn
                            // down.
                            if (!this.isFinishing()) {
                                PaymentAlertDialog paymentAlertDialog = new PaymentAlertDialog(this);
                                paymentAlertDialog.cancelable = true;
                                String bankAppNotFound = this.getString(com.belrinor.R.string.bank_app_not_found);
                                // The description tells the user that the bank app was not found,
                                // and the title is set to the bank app download text.
                                TextView descriptionTextView = (TextView) paymentAlertDialog.descView.getValue();
                                descriptionTextView.setText(bankAppNotFound);
                                String bankAppDownload = this.getString(com.belrinor.R.string.bank_app_download);
                                TextView titleTextView = (TextView) paymentAlertDialog.titleView.getValue();
                                titleTextView.setText(bankAppDownload);
                                paymentAlertDialog.create().show();
                            }
                        }
                    } else if (Objects.equals(paymentId, optionString) && Objects.equals(handlerString, this.getString(com.belrinor.R.string.qr_image_key))) {
                        byte[] decodedString = Base64.decode(qrImageString, 0);
                        BitmapFactory.decodeByteArray(decodedString, 0, decodedString != null ? decodedString.length : 0);
                    }
                }
            }
        }
    }

    public final void requestPayment(String paymentId, String option) {
        // The loading indicator shown here is hidden first thing in both onResponse and onError.
        this.showLoading();
        // Five query parameters are sent: plan id, gateway, option, issue id and campaign id.
        Pair[] optionName = new Pair[5];
        optionName[0] = new Pair<>(this.getString(com.belrinor.R.string.plan_id_key), this.planId);
        optionName[1] = new Pair<>(this.getString(com.belrinor.R.string.payment_gateway_key), paymentId);
        optionName[2] = new Pair<>(this.getString(com.belrinor.R.string.payment_option_key), option);
        optionName[3] = new Pair<>(this.getString(com.belrinor.R.string.issue_id_key), this.issueId);
        optionName[4] = new Pair<>(this.getString(com.belrinor.R.string.campaign_id), this.campaignId);
        HashMap params = MapsKt.hashMapOf(optionName);

        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiConfig config = ApiClient.instance;
        if (config != null) {
            // The listener keeps the option argument, which is passed on to launchPaymentOption
            // when the order arrives.
            ApiClient.createGetWithParams(config.paymentOrderUrl, "PaymentListActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    PaymentListActivity.this.hideLoading();
                    int newOrderId;
                    // A missing response or order object gives 0, and optInt gives 0 for a missing
                    // id, so the next choice requests a new order again.
                    if (response != null) {
                        JSONObject order = response.optJSONObject(PaymentListActivity.this.getString(com.belrinor.R.string.order_key));
                        if (order != null) {
                            newOrderId = order.optInt(PaymentListActivity.this.getString(com.belrinor.R.string.id_key));
                        } else {
                            newOrderId = 0;
                        }
                    } else {
                        newOrderId = 0;
                    }

                    PaymentListActivity.this.orderId = newOrderId;
                    String paymentIdString;
                    // optString returns "" rather than null for a missing key, so this null check
                    // only skips the step when the whole response is null.
                    if (response != null) {
                        paymentIdString = response.optString(PaymentListActivity.this.getString(com.belrinor.R.string.payment_id_key));
                    } else {
                        paymentIdString = null;
                    }

                    if (paymentIdString != null) {
                        // New options replace the stored ones only when the response has an
                        // options object; otherwise the previous options stay in place.
                        JSONObject options = response.optJSONObject(PaymentListActivity.this.getString(com.belrinor.R.string.payment_options_key));
                        if (options != null) {
                            PaymentListActivity.this.paymentOptions = options;
                            JSONObject storedOptions = PaymentListActivity.this.paymentOptions;
                            PaymentListActivity.this.launchPaymentOption(option, storedOptions);
                        }
                    }
                }

                @Override
                public void onError(ANError errorResponse) {
                    // The status code and the body stay null when the error object itself is null.
                    PaymentListActivity.this.hideLoading();
                    String errorDescription = null;
                    ValidationErrors validationErrors = null;
                    Integer statusCode;
                    if (errorResponse != null) {
                        statusCode = errorResponse.getErrorCode();
                    } else {
                        statusCode = null;
                    }

                    String body;
                    if (errorResponse != null) {
                        body = errorResponse.getErrorBody();
                    } else {
                        body = null;
                    }

                    // A null body leaves message as ""; a non-null body that is not JSON, or that
                    // has no message key, also gives "" through optString.
                    JSONObject jsonObject = new JSONObject();
                    String message;
                    if (body != null) {
                        // A body that is not valid JSON makes this constructor throw
                        // JSONException, and the empty object is kept instead.
                        try {
                            jsonObject = new JSONObject(body);
                        } catch (JSONException exception) {
                            jsonObject = new JSONObject();
                        }
                        message = jsonObject.optString("message");
                    } else {
                        message = "";
                    }

                    // Only a 422 status reads field errors. For example,
                    // {"errors":{"email":["taken"]}} yields errorEmail "taken" and "" for name,
                    // password, type and description.
                    if (statusCode != null && statusCode.intValue() == 422) {
                        JSONObject errorObject = jsonObject.optJSONObject("errors");
                        JSONArray nameArray;
                        String nameValue;
                        // Each field takes only the first string of its array; a missing errors
                        // object or array gives "".
                        if (errorObject != null && (nameArray = errorObject.optJSONArray("name")) != null) {
                            nameValue = nameArray.optString(0);
                        } else {
                            nameValue = null;
                        }
                        String errorName = nameValue == null ? "" : nameValue;

                        JSONArray emailArray;
                        String emailValue;
                        if (errorObject != null && (emailArray = errorObject.optJSONArray("email")) != null) {
                            emailValue = emailArray.optString(0);
                        } else {
                            emailValue = null;
                        }
                        String errorEmail = emailValue == null ? "" : emailValue;

                        JSONArray passwordArray;
                        String passwordValue;
                        if (errorObject != null && (passwordArray = errorObject.optJSONArray("password")) != null) {
                            passwordValue = passwordArray.optString(0);
                        } else {
                            passwordValue = null;
                        }
                        String errorPassword = passwordValue == null ? "" : passwordValue;

                        JSONArray typeArray;
                        String typeValue;
                        if (errorObject != null && (typeArray = errorObject.optJSONArray("type")) != null) {
                            typeValue = typeArray.optString(0);
                        } else {
                            typeValue = null;
                        }
                        String errorType = typeValue == null ? "" : typeValue;

                        if (errorObject != null) {
                            JSONArray descriptionArray = errorObject.optJSONArray("description");
                            if (descriptionArray != null) {
                                errorDescription = descriptionArray.optString(0);
                            }
                        }
                        String errorDescriptionText = errorDescription == null ? "" : errorDescription;

                        validationErrors = new ValidationErrors(errorName, errorEmail, errorPassword, errorType, errorDescriptionText);
                        message = jsonObject.optString("message");
                    }

                    // validationErrors stays null for every status except 422, and statusCode is
                    // null when there is no error object.
                    new ApiError(statusCode, message, validationErrors);
                }
            });
        }
    }
}
