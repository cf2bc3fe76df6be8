/*
 * Routes swipe-refresh, tab setup, country choice and activity-result callbacks through one object
 * that holds an owner and a kind code. Each method casts target to the class it serves, so a
 * listener must be built with the owner that matches the callback it is registered for, or the
 * cast throws ClassCastException. onActivityResult reacts only to specific result codes and
 * ignores the rest.
 */
package app.article;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import app.events.EventMessage;
import app.ui.binding.SwipeListBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hbb20.CountryCodePicker;
import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.profile.ui.AccountActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

/**
 * One listener type serves several owners. kind picks the class that target is cast to in
 * onActivityResult, while onRefresh treats target as ArticleFragment for kind 29, else HomeFragment.
 */
public final class SwitchListener implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult>, CountryCodePicker.OnCountryChangeListener  {

 /**
  * Selects the branch in onRefresh and onActivityResult. onConfigureTab and onCountrySelected
  * ignore it.
  */
 public final int kind;

  @Override
  public final void onRefresh() {
      if (kind == 29) {
          // ArticleFragment's feed: fresh data comes from a new fetch.
          final ArticleFragment articles = (ArticleFragment) target;
          articles.fetchArticles();
          // The spinner is cleared as soon as fetchArticles returns.
          articles.binding.swipeRefreshLayout.setRefreshing(false);
          return;
      }
      final HomeFragment thiz=(HomeFragment)target;
      final int NO_VALUE = HomeFragment.NO_VALUE;
      Intrinsics.checkNotNullParameter(thiz, "this$0");
      // Every other kind is treated as the HomeFragment: it posts an EventMessage with code 6 on
      // the default EventBus, then clears the spinner.
      EventBus.getDefault().post(new EventMessage(6, null, false));
      final SwipeListBinding binding = thiz._binding;
      Intrinsics.checkNotNull(binding);
      binding.swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Kind 1: MyCollectionFragment's tabs, titled in HomePagerAdapter's page order.
   */
  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
      final MyCollectionFragment thiz0 = (MyCollectionFragment) target;
      // Position 0 gets the subscriptions title, 1 gets downloads, and any other position, such as
      // 2, gets the news title.
      tab.setText(thiz0.getString(position == 0 ? R.string.tab_subscriptions : position == 1 ? R.string.tab_downloads : R.string.tab_news));
  }

  /**
   * Kind 4: a country picked on AccountActivity is sent at once, as a picked age is.
   */
  @Override
  public final void onCountrySelected() {
      ((AccountActivity) target).submitUpdate();
  }

  @Override
   public final void  onActivityResult(ActivityResult p0) {
        // Kinds 3, 5 and 6 have their own branches. Any other kind falls to default and expects a
        // PublicationActivity.
        switch (kind) {
            default:
                final  PublicationActivity thiz1=(PublicationActivity)target;
                   final ActivityResult it=(ActivityResult)p0;
                   Intrinsics.checkNotNullParameter(thiz1, "this$0");
                // A 401 result and the PAYMENT_SUCCESS code both reload the publication. Other
                // codes leave it unchanged.
                if (it.getResultCode() == 401) {
                    thiz1.reloadActivity();
                } else {
                    if (it.getResultCode() == thiz1.getResources().getInteger(R.integer.PAYMENT_SUCCESS)) {
                        thiz1.reloadActivity();
                    }
                }
             return;
            case 6:
                final LockedPublicationActivity thiz2=(LockedPublicationActivity)target;
                final ActivityResult it2=(ActivityResult)p0;
                // The issue id is read from the static field when the result arrives, not when the
                // launch started.
                final int currentIssueId = LockedPublicationActivity.currentIssueId;
                Intrinsics.checkNotNullParameter(thiz2, "this$0");

                if (it2.getResultCode() == 401) {
                    thiz2.reload();
                } else {
                    if (it2.getResultCode() == thiz2.getResources().getInteger(R.integer.PAYMENT_SUCCESS)) {
                        // After a payment, the locked screen hands over to PublicationActivity for
                        // the same issue and closes itself.
                        final Intent intent = new Intent(thiz2, PublicationActivity.class);
                        intent.putExtra(thiz2.getString(R.string.issue_id_key), currentIssueId);
                        thiz2.resultLauncher.launch(intent);
                        thiz2.finish();
                    }
                }
                return;
            case 5:
                final IssueActivity thiz3=(IssueActivity)target;
                final ActivityResult it3=(ActivityResult)p0;
                final int DEFAULT_VALUE3=IssueActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(thiz3, "this$0");
                final int resultCode = it3.getResultCode();
                // The checks run in order, so if PAYMENT_SUCCESS or ISSUE_NOTIFY shares a value
                // with 7, 1 or 4010, this first refresh wins.
                if (resultCode == thiz3.getResources().getInteger(R.integer.PAYMENT_SUCCESS) || resultCode == thiz3.getResources().getInteger(R.integer.ISSUE_NOTIFY)) {
                    IssueActivity.refreshIssue(thiz3, false, 3);
                } else {
                    // Codes 7, 1 and 4010 each map to one action. Any other code does nothing.
                    if (resultCode == 7) {
                        thiz3.toggleBookmark();
                    } else {
                        if (resultCode == 1) {
                            IssueActivity.refreshIssue(thiz3, true, 2);
                        } else {
                            if (resultCode == 4010) {
                                thiz3.loadIssue(false, true);
                            }
                        }
                    }
                }
             return;
            case 3:
                final PaymentListActivity thiz4=(PaymentListActivity)target;
                final ActivityResult it4=(ActivityResult)p0;
                Intrinsics.checkNotNullParameter(thiz4, "this$0");
                if(it4.getResultCode() == thiz4.getResources().getInteger(R.integer.PAYMENT_SUCCESS)) {
                    // Passing the same PAYMENT_SUCCESS code on lets the activity that launched
                    // this list react to it in turn.
                    thiz4.setResult(thiz4.getResources().getInteger(R.integer.PAYMENT_SUCCESS));
                    thiz4.finish();
                }
                return;
        }
  }

  public SwitchListener(Object target, int kind) {
       this.kind=kind;
       this.target=target;
  }

  /**
   * Owner, typed Object so one class can serve several owners; each callback casts it.
   */
  public final Object target;
}
