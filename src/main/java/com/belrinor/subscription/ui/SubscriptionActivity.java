/*
 * Shows the user's subscription screen: it inflates a layout, checks that each required child view
 * exists, fetches the subscription overview from the API, and fills the header views and a plan
 * list from the response. Entry 0 of the response's data array becomes currentSubscription and
 * drives the header texts, the background image and the unlimited plan option. The remaining
 * entries fill the subscriptions list, which the adapter shares by reference and redraws on
 * notifyDataSetChanged. openPaymentList starts the payment list for result with request code 103,
 * and a RESULT_OK return for that code calls loadSubscriptions again, so the whole overview
 * reloads.
 */
package com.belrinor.subscription.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.payment.ui.PaymentListActivity;

import app.api.ApiClient;
import app.base.BaseActivity;
import config.ApiConfig;
import app.errors.ClickDispatcher;
import images.ImageLoader;
import app.feed7.SubscriptionInfo;
import app.prefs.DeviceInfoPreferences;
import app.subscription.SubscriptionAdapter;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.SubscriptionBinding;
import views.ViewFinder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubscriptionActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;
    /**
     * Holds the views checked in onCreate and is null until onCreate gets through every check; the
     * response handler reads it without a null check, so loadSubscriptions must only run once the
     * binding exists.
     */
    public SubscriptionBinding binding;
    /**
     * The same app bar binding that is stored inside binding; its toolbar becomes the support
     * action bar.
     */
    public AppBarToolbarBinding toolbarBinding;
    /**
     * Built over the subscriptions list itself, so changes made to that list appear after
     * notifyDataSetChanged.
     */
    public SubscriptionAdapter adapter;
    /**
     * Entry 0 of the last response's data array; it feeds the header views and the unlimited plan
     * check.
     */
    public SubscriptionInfo currentSubscription;
    public AlertDialog dialog;
    /**
     * Holds the plans from entries 1 onward; it is final so the adapter keeps pointing at this
     * same list, which each response clears and refills.
     */
    public final ArrayList<SubscriptionInfo> subscriptions = new ArrayList<>();

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Starts WebViewActivity with the title and link as extras whose keys come from string
     * resources, so the receiving screen must read them with the same resource keys.
     */
    public static final void openWebView(SubscriptionActivity activity, String title, String link) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(activity.getString(R.string.title_key), title);
        intent.putExtra(activity.getString(R.string.link_key), link);
        activity.startActivity(intent);
    }

    /**
     * Request code 103 is the value onActivityResult checks before reloading the overview.
     */
    public static final void openPaymentList(SubscriptionActivity activity, String planId, String productId) {
        Intent intent = new Intent(activity, PaymentListActivity.class);
        intent.putExtra(activity.getString(R.string.plan_id_key), planId);
        intent.putExtra(activity.getString(R.string.product_id_key), productId);
        activity.startActivityForResult(intent, 103);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached later through setContentView; the root must be a
        // CoordinatorLayout or the cast below fails.
        View root = getLayoutInflater().inflate(R.layout.activity_subscription, null, false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
        // missingId is set just before each lookup, so when one returns null and control falls out
        // of the nesting, the exception names that view; if mRecyclerView is absent, for example,
        // missingId is still R.id.mRecyclerView.
        int missingId = R.id.mFrameLayout;
        // The frame layout, the global magazine text and the month price text are only checked for
        // presence and are not passed into the binding.
        if ((FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayout, root) != null) {
            missingId = R.id.mImageViewBackground;
            ImageView imageViewBackground = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewBackground, root);
            if (imageViewBackground != null) {
                missingId = R.id.mRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, root);
                if (recyclerView != null) {
                    missingId = R.id.mTextViewExpireDate;
                    TextView textViewExpireDate = (TextView) ViewFinder.findChildViewById(R.id.mTextViewExpireDate, root);
                    if (textViewExpireDate != null) {
                        missingId = R.id.mTextViewGlobalMagazine;
                        if ((TextView) ViewFinder.findChildViewById(R.id.mTextViewGlobalMagazine, root) != null) {
                            missingId = R.id.mTextViewMonthPrice;
                            if ((TextView) ViewFinder.findChildViewById(R.id.mTextViewMonthPrice, root) != null) {
                                missingId = R.id.mTextViewPlan;
                                TextView textViewPlan = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPlan, root);
                                if (textViewPlan != null) {
                                    missingId = R.id.mTextViewPrice;
                                    TextView textViewPrice = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPrice, root);
                                    if (textViewPrice != null) {
                                        missingId = R.id.packageAppBar;
                                        View appBarView = ViewFinder.findChildViewById(R.id.packageAppBar, root);
                                        if (appBarView != null) {
                                            AppBarToolbarBinding appBarBinding = AppBarToolbarBinding.bind(appBarView);
                                            missingId = R.id.unlimitedPlan;
                                            FrameLayout unlimitedPlan = (FrameLayout) ViewFinder.findChildViewById(R.id.unlimitedPlan,
                                                    root);
                                            if (unlimitedPlan != null) {
                                                binding = new SubscriptionBinding(coordinatorLayout, imageViewBackground, recyclerView,
                                                        textViewExpireDate, textViewPlan, textViewPrice, appBarBinding, unlimitedPlan);
                                                toolbarBinding = appBarBinding;
                                                setContentView(coordinatorLayout);
                                                AppBarToolbarBinding toolbar = toolbarBinding;
                                                // The toolbar must be the support action bar before
                                                // getSupportActionBar can return a bar on which to
                                                // enable the up arrow.
                                                setSupportActionBar(toolbar != null ? toolbar.toolbar : null);
                                                ActionBar actionBar = getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                }

                                                setTitle(getString(R.string.subscription));
                                                // The adapter starts over the still-empty list; the
                                                // response handler fills it later.
                                                adapter = new SubscriptionAdapter(subscriptions, new SubscriptionItemListener());
                                                binding.recyclerView.setAdapter(adapter);
                                                // Runs after binding is assigned, because the
                                                // response handler writes into binding's views.
                                                loadSubscriptions();
                                                binding.unlimitedPlan.setOnClickListener(new ClickDispatcher(this, 26));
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
        // Reached only when some lookup above returned null; getResourceName turns the id into its
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadSubscriptions() {
        // Creates the shared client on first use; later calls reuse it.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        // The client instance also serves as the config that holds the endpoint URLs.
        ApiConfig config = ApiClient.instance;
        if (config != null) {
            // Asynchronous GET tagged with this activity's name; the listener runs later and reads
            // the activity's fields as they are at that time.
            ApiClient.createGet(config.subscriptionOverviewUrl, "SubscriptionActivity").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onResponse(JSONObject jsonObject) {
                    SubscriptionActivity activity = SubscriptionActivity.this;
                    // A null body or a missing data array ends the handler without touching the
                    // list or the views.
                    JSONArray dataArray = jsonObject != null ? jsonObject.optJSONArray(activity.getString(R.string.data_key)) : null;
                    if (dataArray == null) {
                        return;
                    }

                    // Clearing first keeps a reload after payment from duplicating plans; with an
                    // empty array the list stays empty and currentSubscription keeps its earlier
                    // value.
                    activity.subscriptions.clear();
                    int length = dataArray.length();

                    // The first entry is the current subscription; the others are listed as plans.
                    for (int i = 0; i < length; i++) {
                        // Both branches parse the same fields and differ only in where the result
                        // goes; with three entries, entry 0 becomes currentSubscription and
                        // entries 1 and 2 become two adapter rows.
                        if (i != 0) {
                            // A null item, or a field read as null, yields an empty string, so
                            // SubscriptionInfo receives no null text fields.
                            JSONObject item = dataArray.optJSONObject(i);
                            String titleValue = item != null ? item.optString("title") : null;
                            String title = titleValue != null ? titleValue : "";
                            String textValue = item != null ? item.optString("text") : null;
                            String text = textValue != null ? textValue : "";
                            String statusValue = item != null ? item.optString("status") : null;
                            String status = statusValue != null ? statusValue : "";
                            String typeValue = item != null ? item.optString("type") : null;
                            String type = typeValue != null ? typeValue : "";
                            String backgroundValue = item != null ? item.optString("background") : null;
                            String background = backgroundValue != null ? backgroundValue : "";
                            String productIdValue = item != null ? item.optString("product_id") : null;
                            String productId = productIdValue != null ? productIdValue : "";
                            String expireDateValue = item != null ? item.optString("expire_date") : null;
                            String expireDate = expireDateValue != null ? expireDateValue : "";
                            String descriptionValue = item != null ? item.optString("description") : null;
                            String description = descriptionValue != null ? descriptionValue : "";

                            // The cover object supplies image URLs by size key; a missing cover
                            // leaves both URLs empty.
                            JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                            String smallUrl = cover != null ? cover.optString("sm") : null;
                            if (smallUrl == null) {
                                smallUrl = "";
                            }
                            String mediumUrl = cover != null ? cover.optString("md") : null;
                            if (mediumUrl == null) {
                                mediumUrl = "";
                            }
                            if (cover != null) {
                                cover.optString("lg");
                            }
                            if (cover != null) {
                                cover.optString("xl");
                            }
                            // Tablets get the medium cover and other devices the small one; the
                            // chosen URL is stored as the item's cover.
                            String selectedImageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.instance.getValue()).isTablet()
                                    ? mediumUrl
                                    : smallUrl;

                            String planName = item != null ? item.optString("plan") : null;
                            if (planName == null) {
                                planName = "";
                            }

                            String dateSubscribed = item != null ? item.optString("subscribed_date") : null;
                            if (dateSubscribed == null) {
                                dateSubscribed = "";
                            }

                            // Arguments are not in read order: the plan name goes fourth, between
                            // status and type.
                            activity.subscriptions.add(new SubscriptionInfo(title, text, status, planName, type, background,
                                    productId, expireDate, description, selectedImageUrl, dateSubscribed));
                        } else {
                            // Same parsing as the branch above, but the result replaces
                            // currentSubscription instead of joining the list.
                            JSONObject item = dataArray.optJSONObject(i);
                            String titleValue = item != null ? item.optString("title") : null;
                            String title = titleValue != null ? titleValue : "";
                            String textValue = item != null ? item.optString("text") : null;
                            String text = textValue != null ? textValue : "";
                            String statusValue = item != null ? item.optString("status") : null;
                            String status = statusValue != null ? statusValue : "";
                            String typeValue = item != null ? item.optString("type") : null;
                            String type = typeValue != null ? typeValue : "";
                            String backgroundValue = item != null ? item.optString("background") : null;
                            String background = backgroundValue != null ? backgroundValue : "";
                            String productIdValue = item != null ? item.optString("product_id") : null;
                            String productId = productIdValue != null ? productIdValue : "";
                            String expireDateValue = item != null ? item.optString("expire_date") : null;
                            String expireDate = expireDateValue != null ? expireDateValue : "";
                            String descriptionValue = item != null ? item.optString("description") : null;
                            String description = descriptionValue != null ? descriptionValue : "";

                            JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                            String smallUrl = cover != null ? cover.optString("sm") : null;
                            if (smallUrl == null) {
                                smallUrl = "";
                            }
                            String mediumUrl = cover != null ? cover.optString("md") : null;
                            if (mediumUrl == null) {
                                mediumUrl = "";
                            }
                            if (cover != null) {
                                cover.optString("lg");
                            }
                            if (cover != null) {
                                cover.optString("xl");
                            }
                            String selectedImageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.instance.getValue()).isTablet()
                                    ? mediumUrl
                                    : smallUrl;

                            String planName = item != null ? item.optString("plan") : null;
                            if (planName == null) {
                                planName = "";
                            }

                            String dateSubscribed = item != null ? item.optString("subscribed_date") : null;
                            if (dateSubscribed == null) {
                                dateSubscribed = "";
                            }

                            activity.currentSubscription = new SubscriptionInfo(title, text, status, planName, type, background,
                                    productId, expireDate, description, selectedImageUrl, dateSubscribed);
                        }
                    }

                    // Each header view gets one field of currentSubscription, or null text when
                    // there is no current subscription.
                    SubscriptionBinding currentBinding = activity.binding;
                    SubscriptionInfo current = activity.currentSubscription;
                    String value;
                    if (current != null) {
                        value = current.title;
                    } else {
                        value = null;
                    }

                    // The plan view shows the title field; the plan field is only used for the
                    // unlimited check below.
                    currentBinding.textViewPlan.setText(value);

                    currentBinding = activity.binding;
                    current = activity.currentSubscription;
                    if (current != null) {
                        value = current.text;
                    } else {
                        value = null;
                    }
                    currentBinding.textViewPrice.setText(value);

                    currentBinding = activity.binding;

                    current = activity.currentSubscription;
                    if (current != null) {
                        value = current.expireDate;
                    } else {
                        value = null;
                    }

                    currentBinding.textViewExpireDate.setText(value);
                    ImageView background = activity.binding.imageViewBackground;

                    current = activity.currentSubscription;
                    String imageUrl = current != null ? current.cover : null;

                    // Loads the chosen cover into the background view, passing the subscription
                    // plan placeholder drawable.
                    ImageLoader.loadImage(background, imageUrl, R.drawable.placeholder_subscription_plan, false, 28);

                    current = activity.currentSubscription;
                    // The unlimited plan option is hidden only when the status is not "expired"
                    // and the plan equals the unlimited access string; status "active" with that
                    // plan hides it, status "expired" keeps it, and a null currentSubscription
                    // fails the plan test, so it stays. INVISIBLE keeps its space in the layout.
                    if (!"expired".equals(current != null ? current.status : null)) {
                        current = activity.currentSubscription;
                        if (activity.getString(R.string.unlimited_access_key).equals(current != null ? current.plan : null)) {
                            activity.binding.unlimitedPlan.setVisibility(View.INVISIBLE);
                        }
                    }

                    SubscriptionAdapter currentAdapter = activity.adapter;
                    if (currentAdapter != null) {
                        // Redraws the rows from the refilled subscriptions list.
                        currentAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public final void onError(ANError error) {
                }
            });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result or request code leaves the screen as it is.
        if (resultCode == -1 && requestCode == 103) {
            this.loadSubscriptions();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and acts as Back; super
        // still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
