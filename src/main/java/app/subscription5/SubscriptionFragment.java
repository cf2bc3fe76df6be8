/*
 * Shows subscription choices for the currently opened issue and hands the user's pick to the
 * hosting activity. onCreateView builds the bindings, and onViewCreated wires the plan adapter and
 * click handlers before requesting plans under tag "a". SubscriptionResponseHandler then fills
 * feedItems and the id and title fields from the reply. FeedSelectionListener and onClick both
 * write selectedId and the rows' selected flags, so one choice stays active between the top issue
 * box and the list. Buy taps call SubscriptionListener.onPurchase with the stored ids.
 */
package app.subscription5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.base.NetworkFragment;
import app.ui.binding.SubscribeDialogBinding;
import app.ui.binding.SubscriptionFragmentBinding;
import model.PlanItem;
import app.subscription3.SubscriptionPlanAdapter;
import app.prefs.LocalePreferences;
import views.ViewFinder;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SubscriptionFragment extends NetworkFragment implements View.OnClickListener {
  public static final int defaultTab = 0;

  public SubscriptionListener listener;

  /**
   * Id sent by the submit button; set to the leading issue row by the response handler, to a
   * tapped row by FeedSelectionListener, or back to firstFeedId. It stays empty until one of these
   * runs.
   */
  public String selectedId = "";

  public String issueId = "";

  /**
   * Id of the leading issue-type row lifted out of the list; empty when the reply has none.
   */
  public String firstFeedId = "";

  public String planId = "";

  /**
   * Empty when the reply has no unlimited plan; the unlimited frame is then hidden.
   */
  public String unlimitedPlanId = "";

  public String productId = "";

  public String unlimitedProductId = "";

  /**
   * Label from the global reply; onClick compares it with the buy string to choose between
   * purchase and cancel.
   */
  public String cancelTitle = "";

  public SubscriptionFragmentBinding binding;

  public SubscribeDialogBinding infoBinding;

  public SubscriptionPlanAdapter adapter;

  /**
   * Plan rows shared with the adapter, FeedSelectionListener and the response handler, which
   * appends to it.
   */
  public final ArrayList<PlanItem> feedItems = new ArrayList<>();

  @Override
  public void onPause() {
    super.onPause();
    // The shared client is created lazily here as in onViewCreated, so the cancel call always has
    // an instance.
    if (ApiClient.instance == null) {
      ApiClient.instance = new ApiClient();
    }
    if (ApiClient.instance != null) {
      // Uses tag "a", the same tag as the plan request sent in onViewCreated.
      ApiClient.cancel("a");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(
        context, "context");
    super.onAttach(context);

    // onClick calls listener without a null check, so a host that does not implement
    // SubscriptionListener fails here with ClassCastException.
    if (!(context instanceof SubscriptionListener)) {
      throw new ClassCastException(context + " must implement OnListener."); //$NON-NLS-1$
    } else {
      listener = (SubscriptionListener) context;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(
        view, "view");
    // Becomes the issue_id request parameter and the second argument onPurchase receives from the
    // submit button.
    issueId = String.valueOf(PublicationActivity.openedIssueId);

    // feed要素
    adapter = new SubscriptionPlanAdapter(feedItems, new FeedSelectionListener(this));
    // The adapter gets feedItems, which the response handler fills before calling
    // notifyDataSetChanged.
    binding.recyclerView.setAdapter(adapter);

    // execute API
    HashMap issue = MapsKt.hashMapOf(new Pair<>(getString(R.string.issue_id_key), issueId));
    if (ApiClient.instance == null) {
      ApiClient.instance = new ApiClient();
    }
    if (ApiClient.instance != null) {
      // The reply goes to SubscriptionResponseHandler, which writes straight into this fragment's
      // fields and bindings.
      ApiClient.instance.getWithEndpoint("a", issue).getAsJSONObject(new SubscriptionResponseHandler(this));
    }

    // This fragment serves every clickable view; onClick tells them apart by view id.
    binding.subscribeButton.setOnClickListener(this);
    binding.containerLinearLayout.setOnClickListener(this);
    binding.termsTextView.setOnClickListener(this);
    binding.privacyTextView.setOnClickListener(this);
    // infoBinding comes from onCreateView and may be null, so its views are wired only when
    // present.
    if (infoBinding != null && infoBinding.subscribeButton != null) {
      infoBinding.subscribeButton.setOnClickListener(this);
    }
    binding.unlimitedPlanFrameLayout.setOnClickListener(this);
    if (infoBinding != null && infoBinding.cancelTitleView != null) {
      infoBinding.cancelTitleView.setOnClickListener(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(
        inflater, "inflater");
    // binding is assigned before the checks below, so it stays set even when this method throws.
    binding = SubscriptionFragmentBinding.inflate(inflater, container);
    // This layout is inflated only to confirm that each required child exists; id tracks the last
    // id looked up so the exception can name it.
    View view = inflater.inflate(R.layout.dialog_subscription_info, container, false);
    int id = R.id.mSubscription_info_v2;
    View infoView = ViewFinder.z(R.id.mSubscription_info_v2, view);
    if (infoView != null) {
      SubscribeDialogBinding bind = SubscribeDialogBinding.bind(infoView);
      id = R.id.mTextViewAnd;
      TextView textViewAnd = (TextView) ViewFinder.z(R.id.mTextViewAnd, view);
      if (textViewAnd != null) {
        id = R.id.mTextViewDescription;
        TextView textViewDescription = (TextView) ViewFinder.z(R.id.mTextViewDescription, view);
        if (textViewDescription != null) {
          id = R.id.mTextViewGlobalMagazine;
          TextView textViewGlobalMagazine = (TextView) ViewFinder.z(R.id.mTextViewGlobalMagazine, view);
          if (textViewGlobalMagazine != null) {
            id = R.id.mTextViewMonthPrice;
            TextView textViewMonthPrice = (TextView) ViewFinder.z(R.id.mTextViewMonthPrice, view);
            if (textViewMonthPrice != null) {
              id = R.id.mTextViewPrivacy;
              TextView textViewPrivacy = (TextView) ViewFinder.z(R.id.mTextViewPrivacy, view);
              if (textViewPrivacy != null) {
                id = R.id.mTextViewTerms;
                TextView textViewTerms = (TextView) ViewFinder.z(R.id.mTextViewTerms, view);
                if (textViewTerms != null) {
                  id = R.id.unlimitedPlan;
                  FrameLayout unlimitedPlan = (FrameLayout) ViewFinder.z(R.id.unlimitedPlan, view);
                  if (unlimitedPlan != null) {
                    // the inflated info layout root is a FrameLayout
                    FrameLayout root = (FrameLayout) view;
                    // Both the returned view and infoBinding come from binding, not from the
                    // layout checked above.
                    this.infoBinding = binding.subscriptionInfo;
                    return binding.constraintLayout;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null; if mTextViewTerms is missing, id holds
    // R.id.mTextViewTerms and that resource name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public void onClick(View view) {
    // A null view leaves the id null, which fails every match below, so nothing happens.
    Integer nullableResourceId = null;
    if (view != null) {
      nullableResourceId = view.getId();
    }
    // The nested checks dispatch on view id: submit, container, terms, privacy, subscribe,
    // unlimited plan, then cancel title, with no action for any other id.
    if (((nullableResourceId == null) || (nullableResourceId != R.id.mButtonSubmit))) {
      if (((nullableResourceId == null) || (nullableResourceId != R.id.mLinnerLayoutContainer))) {
        if (((nullableResourceId == null) || (nullableResourceId != R.id.mTextViewTerms))) {
          if (((nullableResourceId == null) || (nullableResourceId != R.id.mTextViewPrivacy))) {
            if (((nullableResourceId == null) || (nullableResourceId != R.id.mButtonSubscribe))) {
              if (((nullableResourceId == null) || (nullableResourceId != R.id.unlimitedPlan))) {
                if (((nullableResourceId == null) || (nullableResourceId != R.id.mTextViewCancelTitle))) {

                } else {
                  // cancelTitle comes from the server. When it equals the buy string, tapping it
                  // purchases the unlimited plan. Otherwise it calls listener.onCancel().
                  if (!Intrinsics.areEqual(cancelTitle, getString(R.string.buy))) {
                    listener.onCancel();
                  } else {
                    listener.onPurchase(unlimitedPlanId, unlimitedProductId);
                  }
                }
              } else {
                listener.onPurchase(unlimitedPlanId, unlimitedProductId);
              }
            } else {
              listener.onPurchase(planId, productId);
            }
          } else {
            String title = getString(R.string.privacy_policy);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.privacy_policy)");
            // The stored locale is the format argument of the URL string resource.
            String url = getString(R.string.privacy_policy_url, ((LocalePreferences) LocalePreferences.factory.getInstance()).getLocale());
            Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.priva\u2026etInstance().getLocale())");
            openWebView(title, url);
          }
        } else {
          String title = getString(R.string.terms_of_service);
          Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.terms_of_service)");
          String url = getString(R.string.terms_of_service_url, ((LocalePreferences) LocalePreferences.factory.getInstance()).getLocale());
          Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.terms\u2026etInstance().getLocale())");
          openWebView(title, url);
        }
      } else {
        // Tapping the top issue box makes it the only choice: selectedId returns to firstFeedId
        // and every list row is cleared.
        binding.containerLinearLayout.setSelected(true);
        selectedId = firstFeedId;
        for (int i = 0, size = feedItems.size(); i < size; i++) {
          feedItems.get(i).selected = false;
        }
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
    } else {
      // selectedId is either firstFeedId or a tapped row's id, and is empty if no reply has set
      // it.
      listener.onPurchase(selectedId, issueId);
    }
  }

  /**
   * Passes title and url to WebViewActivity under keys read from string resources.
   */
  public void openWebView(String title, String url) {
    Intent intent = new Intent(getContext(), WebViewActivity.class);
    intent.putExtra(getString(R.string.title_key), title);
    intent.putExtra(getString(R.string.link_key), url);
    startActivity(intent);
  }

  /**
   * Implemented by the host, which onAttach enforces. onPurchase receives a plan or selection id
   * and a product or issue id; onCancel runs when the cancel title differs from the buy label.
   */
  public interface SubscriptionListener {
    void onPurchase(String id, String productId);

    void onCancel();
  }
}
