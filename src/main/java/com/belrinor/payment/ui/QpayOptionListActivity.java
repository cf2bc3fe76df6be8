/*
 * Shows the payment options for one order, read as a JSON string from the launching intent, and
 * lists them through PaymentBankAdapter. A tap on an option either opens its link in another app
 * or shows a QR code in a QrBottomSheetFragment. Both paths end in checkPaymentStatus, which
 * queries the order status for the orderId taken from the intent. After a deep link,
 * awaitingPaymentResult makes onResume run that check; the QR sheet runs it through
 * onPaymentCheck. A paid order shows a success dialog whose button sets the activity result and
 * finishes; any other outcome shows a warning dialog.
 */
package com.belrinor.payment.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.gateway.PaymentBankAdapter;
import app.api.ApiClient;
import app.base.SubscriptionActivity2;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import config.ApiConfig;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.ConstraintRecyclerTextBinding;
import app.dialog.BaseDialog;
import app.dialog.PaymentAlertDialog;
import app.dialog.SuccessDialog;
import app.dialog.WarningDialog;
import app.error.ApiError;
import app.error.ValidationErrors;
import com.androidnetworking.error.ANError;
import app.payment.model.PaymentDetails;
import app.subscription5.QrBottomSheetFragment;
import images.ImageLoader;
import views.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Implements the sheet's OnListener so the QR bottom sheet can ask this activity to check payment
 * status.
 */
public final class QpayOptionListActivity extends SubscriptionActivity2 implements QrBottomSheetFragment.OnListener {

    /**
     * Set in onCreate from the inflated layout; null before then.
     */
    public ConstraintRecyclerTextBinding binding;
    public AppBarToolbarBinding toolbarBinding;
    /**
     * Built once per onCreate, after optionItems is filled, and reads that same list.
     */
    public PaymentBankAdapter adapter;
    /**
     * Filled in intent order, one entry per element of the options array.
     */
    public final ArrayList<PaymentDetails> optionItems = new ArrayList<>();
    /**
     * Defaults to 0 when the intent or the extra is absent; appended to the status URL in
     * checkPaymentStatus.
     */
    public int orderId;
    /**
     * True from just before a deep link launch until that launch fails; while true, each onResume
     * triggers a status check.
     */
    public boolean awaitingPaymentResult = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            LayoutInflater layoutInflater = getLayoutInflater();
            // Inflated with no parent; the root is cast to ConstraintLayout below, so the layout's
            // root must be one.
            View view = layoutInflater.inflate(R.layout.activity_qpay_option_list, null, false);
            // Bind the layout's views, failing on the first one that is missing
            ImageView selectedGatewayView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewSelectedGateway, view);
            if (selectedGatewayView == null) {
                throw missingView(view, R.id.mImageViewSelectedGateway);
            }
            RecyclerView optionsView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewQpayOptions, view);
            if (optionsView == null) {
                throw missingView(view, R.id.mRecyclerViewQpayOptions);
            }
            TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
            if (titleView == null) {
                throw missingView(view, R.id.mTextViewTitle);
            }
            // The app bar is an included layout, so it gets its own binding from its root view.
            View appBarView = ViewFinder.findChildViewById(R.id.packageAppBar, view);
            if (appBarView == null) {
                throw missingView(view, R.id.packageAppBar);
            }
            AppBarToolbarBinding appBarBinding = AppBarToolbarBinding.bind(appBarView);
            ConstraintLayout root = (ConstraintLayout) view;
            // Argument order is root, gateway image, recycler, title, app bar binding.
            binding = new ConstraintRecyclerTextBinding(root, selectedGatewayView, optionsView, titleView, appBarBinding);
            toolbarBinding = appBarBinding;
            setContentView(root);

            if (toolbarBinding != null) {
                if (toolbarBinding.toolbar != null) {
                    toolbarBinding.toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_11));
                }
            }
            if (toolbarBinding != null) {
                if (toolbarBinding.toolbar != null) {
                    toolbarBinding.toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                }
            }
            setTitle(getString(R.string.qpay_payment_options));
            // Use the toolbar from the binding
            setSupportActionBar(toolbarBinding != null ? toolbarBinding.toolbar : null);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white);
            }

            String str;
            Intent intent = getIntent();
            // The assignment inside the condition keeps the extra when present; a missing intent
            // or extra falls through to the empty string.
            if (intent != null && (str = intent.getStringExtra(getString(R.string.payment_options_key))) != null) {

            } else {
                str = "";
            }
            Intent intent2 = getIntent();
            // Read before the early return, so the order id is set even when no options were
            // passed.
            orderId = intent2 != null ? intent2.getIntExtra(getString(R.string.order_id_key), 0) : 0;

            // With no options string the screen keeps its views and toolbar but gets no icon,
            // title or adapter.
            if (Intrinsics.areEqual(str, "")) {
                return;
            }

            // Malformed JSON throws here and reaches the catch at the end of onCreate.
            JSONObject jSONObject = new JSONObject(str);
            ImageView imageView = binding.imageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "setUI$lambda$3");
            // optString yields an empty string for a missing icon, so the URL is then just the
            // suffix; with an icon "a.png" it becomes "a.png?v=2".
            String string = jSONObject.optString(getString(R.string.icon_key)) + "?v=2";
            ImageLoader.loadImage(imageView, string, R.drawable.placeholder_payment_logo, false, 16);
            TextView textView = binding.textView;
            String string2 = jSONObject.optString(getString(R.string.title_key));
            textView.setText(string2);

            // A missing or non-array options value is treated as an empty array, giving zero
            // items.
            JSONArray optJSONArray = jSONObject.optJSONArray(getString(R.string.options_key));
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject returns null for entries that are not objects; each field then
                // falls back to "", so such entries still add an item with all-empty fields.
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                String strOptString = optJSONObject != null ? optJSONObject.optString("option") : null;
                if (strOptString == null) {
                    strOptString = "";
                }
                String strOptString2 = optJSONObject != null ? optJSONObject.optString("handler") : null;
                if (strOptString2 == null) {
                    strOptString2 = "";
                }
                String strOptString3 = optJSONObject != null ? optJSONObject.optString("link") : null;
                if (strOptString3 == null) {
                    strOptString3 = "";
                }
                String strOptString4 = optJSONObject != null ? optJSONObject.optString("image") : null;
                if (strOptString4 == null) {
                    strOptString4 = "";
                }
                String strOptString5 = optJSONObject != null ? optJSONObject.optString("qr_image") : null;
                if (strOptString5 == null) {
                    strOptString5 = "";
                }
                String strOptString6 = optJSONObject != null ? optJSONObject.optString("title") : null;
                if (strOptString6 == null) {
                    strOptString6 = "";
                }
                // Constructor order is option, handler, link, image, qr_image, title.
                optionItems.add(new PaymentDetails(strOptString, strOptString2, strOptString3, strOptString4, strOptString5, strOptString6));
            }
            // Any adapter from an earlier pass is told the list changed before a new adapter
            // replaces it.
            RecyclerView.Adapter<?> adapter2 = adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
            // The handler string, compared to resource strings, picks the action: the deep link
            // key opens the link, the QR image key shows the sheet, and any other value does
            // nothing.
            adapter = new PaymentBankAdapter(optionItems, (link, qr, option, handler) -> {
                Intrinsics.checkNotNullParameter(link, "link");
                Intrinsics.checkNotNullParameter(qr, "qr");
                Intrinsics.checkNotNullParameter(option, "option");
                Intrinsics.checkNotNullParameter(handler, "handler");
                if (Intrinsics.areEqual(handler, QpayOptionListActivity.this.getString(R.string.deeplink_key))) {
                    try {
                        // Set before startActivity so that returning from the other app triggers
                        // the status check in onResume.
                        awaitingPaymentResult = true;
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        intent3.addFlags(268435456);
                        startActivity(intent3);
                    } catch (ActivityNotFoundException e) {
                        awaitingPaymentResult = false;
                        final PaymentAlertDialog paymentAlertDialog = new PaymentAlertDialog(QpayOptionListActivity.this);
                        BaseDialog dialog = paymentAlertDialog;
                        dialog.cancelable = true;
                        String string3 = getString(R.string.bank_app_not_found);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.bank_app_not_found)");
                        String string4 = getString(R.string.bank_app_download);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.bank_app_download)");
                        // The not-found text goes to the description view and the download text to
                        // the title view.
                        TextView textView2 = (TextView) paymentAlertDialog.descView.getValue();
                        Intrinsics.checkNotNullExpressionValue(textView2, "<get-mTextViewDesc>(...)");
                        textView2.setText(string3);
                        TextView textView3 = (TextView) paymentAlertDialog.titleView.getValue();
                        Intrinsics.checkNotNullExpressionValue(textView3, "<get-mTextViewTitle>(...)");
                        textView3.setText(string4);
                        paymentAlertDialog.create().show();
                    }
                } else if (Intrinsics.areEqual(handler, QpayOptionListActivity.this.getString(R.string.qr_image_key))) {
                    int DEFAULT_INT_VALUE = QrBottomSheetFragment.DEFAULT_INT;
                    Bundle bundle = new Bundle();
                    // The QR URL is stored under the same resource key that the handler value was
                    // matched against.
                    bundle.putString(getString(R.string.qr_image_key), qr);
                    QrBottomSheetFragment qrBottomSheetFragment = new QrBottomSheetFragment();
                    qrBottomSheetFragment.setArguments(bundle);
                    qrBottomSheetFragment.show(getSupportFragmentManager(), "QpayOptionListActivity");
                }

            });
            binding.recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            // sneakyThrow rethrows the JSONException unchecked, so onCreate needs no throws clause
            // and bad JSON ends the activity with that exception.
            throw sneakyThrow(e);
        }
    }

    /**
     * Creates the ApiClient instance on first use, then issues a GET to orderStatusUrl followed by
     * the order id; for orderId 42 the URL ends in "42".
     */
    public final void checkPaymentStatus() {
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig client = ApiClient.instance;
        if (client != null) {
            int orderId = this.orderId;

            ApiClient.createGet(client.orderStatusUrl + orderId, "QpayOptionListActivity")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject v) {
                            // True only when the response has a data object whose paid flag is
                            // true; a missing object or key counts as unpaid.
                            boolean z = false;
                            if (v != null) {
                                JSONObject optJSONObject = v.optJSONObject(getString(R.string.data_key));
                                if (optJSONObject != null && optJSONObject.optBoolean(getString(R.string.is_paid_key))) {
                                    z = true;
                                }
                            }
                            BaseDialog dialog;
                            if (z) {
                                // Showing a dialog on an activity that is finishing can fail
                                // because its window is going away, so the result is dropped.
                                if (isFinishing()) {
                                    return;
                                }
                                SuccessDialog successDialog = new SuccessDialog(QpayOptionListActivity.this);
                                dialog = successDialog;
                                // Not cancelable, so the user must press the button, which reports
                                // success and closes the screen.
                                dialog.cancelable = false;
                                String string = getString(R.string.payment_success);

                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_success)");
                                successDialog.setDescription(string);
                                String string2 = getString(R.string.start_button);

                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.start_button)");
                                successDialog.setButtonText(string2);
                                successDialog.setButtonClickListener(() -> {
                                    // The result code comes from an integer resource that the
                                    // caller compares against.
                                    setResult(getResources().getInteger(R.integer.PAYMENT_SUCCESS));
                                    finish();
                                    return Unit.INSTANCE;
                                });
                            } else {
                                if (isFinishing()) {
                                    return;
                                }
                                WarningDialog warningDialog = new WarningDialog(QpayOptionListActivity.this);
                                dialog = warningDialog;
                                // Cancelable, and its button callback does nothing further.
                                dialog.cancelable = true;
                                String string = getString(R.string.payment_failed);

                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_failed)");
                                warningDialog.setDescription(string);
                                String string3 = getString(R.string.close);

                                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.close)");
                                warningDialog.setButtonText(string3);
                                warningDialog.setButtonClickListener(() -> Unit.INSTANCE);
                            }
                            dialog.create().show();
                        }

                        @Override
                        public void onError(ANError response) {
                            // hideLoading runs before any parsing, so it happens on every error.
                            QpayOptionListActivity.this.hideLoading();

                            String errorBodyString;
                            Integer num;
                            String string;
                            if (response != null) {
                                num = response.getErrorCode();
                            } else {
                                num = null;
                            }
                            if (response != null) {
                                errorBodyString = response.getErrorBody();
                            } else {
                                errorBodyString = null;
                            }
                            ValidationErrors validationErrors2 = null;
                            // Starts as an empty object so later lookups still work when the body
                            // is absent or not valid JSON.
                            JSONObject jSONObject = new JSONObject();
                            if (errorBodyString != null) {
                                try {
                                    jSONObject = new JSONObject(errorBodyString);
                                } catch (JSONException e) {
                                    jSONObject = new JSONObject();
                                }
                                // optString yields an empty string when the body has no message.
                                string = jSONObject.optString("message");
                                Intrinsics.checkNotNullExpressionValue(string, "jsonObject.optString(MESSAGE)");
                            } else {
                                string = "";
                            }
                            // A 422 body is expected to hold an errors object whose keys map to
                            // arrays of messages.
                            if (num != null && num.intValue() == 422) {
                                JSONObject optJSONObject2 = jSONObject.optJSONObject("errors");
                                JSONArray jSONArray;
                                // Takes the first message of each field's array; a missing object,
                                // array or element gives "".
                                String string3 = (optJSONObject2 == null || (jSONArray = optJSONObject2.optJSONArray("name")) == null) ? null : jSONArray.optString(0);
                                if (string3 == null) {
                                    string3 = "";
                                }
                                String string4 = (optJSONObject2 == null || (jSONArray = optJSONObject2.optJSONArray("email")) == null) ? null : jSONArray.optString(0);
                                if (string4 == null) {
                                    string4 = "";
                                }
                                String string5 = (optJSONObject2 == null || (jSONArray = optJSONObject2.optJSONArray("password")) == null) ? null : jSONArray.optString(0);
                                if (string5 == null) {
                                    string5 = "";
                                }
                                String string6 = (optJSONObject2 == null || (jSONArray = optJSONObject2.optJSONArray("type")) == null) ? null : jSONArray.optString(0);
                                if (string6 == null) {
                                    string6 = "";
                                }
                                String string2 = null;
                                if (optJSONObject2 != null && (jSONArray = optJSONObject2.optJSONArray("description")) != null) {
                                    string2 = jSONArray.optString(0);
                                }
                                if (string2 == null) {
                                    string2 = "";
                                }
                                // Argument order is name, email, password, type, description.
                                validationErrors2 = new ValidationErrors(string3, string4, string5, string6, string2);
                                string = jSONObject.optString("message");
                                Intrinsics.checkNotNullExpressionValue(string, "jsonObject.optString(MESSAGE)");
                            }
                            // Built from the code, message and validation errors; code and errors
                            // are null when absent.
                            new ApiError(num, string, validationErrors2);
                        }
                    });
        }
    }

    @Override
    public final void onPaymentCheck() {
        checkPaymentStatus();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // When the item id equals this fixed id, back navigation runs; the superclass still gets
        // the event and supplies the return value.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When user returns from bank app, auto-check payment status
        if (awaitingPaymentResult) {
            checkPaymentStatus();
        }
    }

    /**
     * Puts the resource name of the missing id into the message; getResourceName throws
     * Resources.NotFoundException for an id it does not know.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original checked
        // exception propagates unchanged; the RuntimeException return type is never reached and
        // only lets callers write throw.
        throw (T) thrown;
    }
}
