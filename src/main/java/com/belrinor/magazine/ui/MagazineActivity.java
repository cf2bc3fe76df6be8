/*
 * Shows one magazine: its logo, names, an expandable description, a list of issues and a follow
 * button. onCreate builds the binding by hand and reads the magazine id from the launching intent.
 * It then requests the magazine from magazineUrl plus that id through a LoadMagazineCallback and
 * registers with the default EventBus. EventBus events post an IssueUpdateTask for a matching
 * issue's position or show API errors in a snackbar, and onDestroy unregisters. Tapping follow
 * needs a signed-in user; otherwise SignInActivity is started, and when it returns with RESULT_OK,
 * toggleFollow runs again.
 */
package com.belrinor.magazine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import config.ApiConfig;
import app.base.SocialLoginActivity;
import app.ui.binding.AppBarToolbarBinding;
import app.ui.binding.MagazineActivityBinding;
import app.error.ApiError;
import app.counter.IntHolderA;
import app.issue.list.IssueListAdapter;
import app.catalog.IssueItem;
import app.magazine.callbacks.FollowCallback;
import app.magazine.callbacks.LoadMagazineCallback;
import app.magazine.callbacks.UnfollowCallback;
import app.prefs.UserPreferences;

import com.belrinor.authenticate.ui.SignInActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;

import app.tasks.IssueUpdateTask;

import java.util.HashMap;
import java.util.Iterator;

import publisher.PublisherInfo;

import views.ViewFinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import snackbar.SnackbarHelper;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class MagazineActivity extends SocialLoginActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate; every later read throws UninitializedPropertyAccessException if it is still
     * unset.
     */
    public MagazineActivityBinding binding;
    public AppBarToolbarBinding toolbarBinding;
    /**
     * toggleFollow requires this to be set and throws otherwise, while onDecompressCompleted
     * returns early until it is.
     */
    public PublisherInfo mMagazine;
    public IssueListAdapter issuesAdapter;
    /**
     * Zero means no valid id was passed; onCreate finishes the activity in that case.
     */
    public int magazineId;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        int id = view.getId();
        // Only the description layout and the follow button get this activity as their listener;
        // any other id is ignored.
        if (id != com.belrinor.R.id.descLayout) {
            if (id == com.belrinor.R.id.mButtonFollow) {
                toggleFollow();
                return;
            }
            return;
        }
        MagazineActivityBinding magazineActivityBinding = this.binding;
        if (magazineActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = magazineActivityBinding.descTextView;
        // Flips between collapsed and expanded: a limit of 3 becomes 100, and any other limit
        // becomes 3, including the layout's own starting value if that is not 3.
        textView.setMaxLines(textView.getMaxLines() == 3 ? 100 : 3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(com.belrinor.R.layout.activity_magazine, null, false);
        // id is advanced before each lookup, so a failed lookup falls through to the exception at
        // the end carrying that view's id; if mImageViewLogo is missing, the message names
        // mImageViewLogo.
        int id = com.belrinor.R.id.descLayout;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(com.belrinor.R.id.descLayout, inflate);
        if (linearLayout != null) {
            id = com.belrinor.R.id.mButtonFollow;
            Button button = (Button) ViewFinder.findChildViewById(com.belrinor.R.id.mButtonFollow, inflate);
            if (button != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                id = com.belrinor.R.id.mImageViewLogo;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(com.belrinor.R.id.mImageViewLogo, inflate);
                if (imageView != null) {
                    id = com.belrinor.R.id.mIncludeToolbar;
                    View toolbarView = ViewFinder.findChildViewById(com.belrinor.R.id.mIncludeToolbar, inflate);
                    if (toolbarView != null) {
                        AppBarToolbarBinding bind = AppBarToolbarBinding.bind(toolbarView);
                        id = com.belrinor.R.id.mRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(com.belrinor.R.id.mRecyclerView, inflate);
                        if (recyclerView != null) {
                            id = com.belrinor.R.id.mTextViewDesc;
                            TextView textView = (TextView) ViewFinder.findChildViewById(com.belrinor.R.id.mTextViewDesc, inflate);
                            if (textView != null) {
                                id = com.belrinor.R.id.mTextViewMagazineName;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(com.belrinor.R.id.mTextViewMagazineName, inflate);
                                if (textView2 != null) {
                                    id = com.belrinor.R.id.mTextViewPublisherName;
                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(com.belrinor.R.id.mTextViewPublisherName, inflate);
                                    if (textView3 != null) {
                                        // The inflated CoordinatorLayout is passed both as the
                                        // binding root and as its coordinatorLayout, which
                                        // onAnErrorHandler uses as the snackbar anchor.
                                        this.binding = new MagazineActivityBinding(coordinatorLayout, linearLayout, button, coordinatorLayout, imageView, bind, recyclerView, textView, textView2, textView3);
                                        this.toolbarBinding = bind;
                                        setContentView(coordinatorLayout);
                                        AppBarToolbarBinding appBarToolbarBinding = this.toolbarBinding;
                                        // The included toolbar becomes the action bar before the
                                        // up arrow is enabled, so getSupportActionBar returns it.
                                        setSupportActionBar(appBarToolbarBinding != null ? appBarToolbarBinding.toolbar : null);
                                        ActionBar actionBar = getSupportActionBar();
                                        if (actionBar != null) {
                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                        }
                                        Intent intent = getIntent();
                                        // Without extras the toast is shown and onCreate returns
                                        // without finishing, so the screen stays open with no
                                        // request sent and no EventBus registration.
                                        if ((intent != null ? intent.getExtras() : null) == null) {
                                            Toast.makeText(this, getString(com.belrinor.R.string.magazine_not_found), 0).show();
                                            return;
                                        }
                                        // The extra's key is a string resource; a missing extra
                                        // reads as 0 and is handled as a bad id below.
                                        int intExtra = getIntent().getIntExtra(getString(com.belrinor.R.string.id_key), 0);
                                        this.magazineId = intExtra;
                                        if (intExtra == 0) {
                                            Toast.makeText(this, getString(com.belrinor.R.string.magazine_not_found), 0).show();
                                            finish();
                                            return;
                                        }
                                        MagazineActivityBinding magazineActivityBinding = this.binding;
                                        if (magazineActivityBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        magazineActivityBinding.descLayout.setOnClickListener(this);
                                        MagazineActivityBinding magazineActivityBinding2 = this.binding;
                                        if (magazineActivityBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        magazineActivityBinding2.followButton.setOnClickListener(this);
                                        showLoading();
                                        if (ApiClient.instance == null) {
                                            ApiClient.instance = new ApiClient();
                                        }
                                        ApiConfig apiConfig = ApiClient.instance;
                                        if (apiConfig != null) {
                                            // The id is appended to magazineUrl with no separator,
                                            // so a magazineUrl of "base/" and an id of 42 give
                                            // "base/42".
                                            ApiClient.createGet(apiConfig.magazineUrl + this.magazineId, "MagazineActivity").getAsJSONObject(new LoadMagazineCallback(this));
                                        }
                                        // Registration happens only on this successful path; the
                                        // isRegistered check keeps EventBus from rejecting a
                                        // second registration of the same subscriber.
                                        if (!EventBus.getDefault().isRegistered(this)) {
                                            EventBus.getDefault().register(this);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * EventBus calls this on the posting thread by default, which is why the update is handed to
     * runOnUiThread.
     */
    @Subscribe
    public final void onDecompressCompleted(IntHolderA completedEvent) {
        Intrinsics.checkNotNullParameter(completedEvent, "completed");
        // Ignores an event that arrives while mMagazine is not yet set.
        PublisherInfo publisherInfo = this.mMagazine;
        if (publisherInfo == null) {
            return;
        }
        if (publisherInfo.items.size() > 0) {
            PublisherInfo publisherInfo2 = this.mMagazine;
            if (publisherInfo2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
                throw null;
            }
            Iterator<IssueItem> it = publisherInfo2.items.iterator();
            // index tracks each item's position; the negative check guards against an int overflow
            // after Integer.MAX_VALUE items.
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    ViewFinder.throwIndexOverflow();
                    throw null;
                }
                // Every matching item gets its own task, so ids 7, 9, 7 with an event value of 7
                // post updates for positions 0 and 2.
                if (((IssueItem) next).id == completedEvent.value) {
                    runOnUiThread(new IssueUpdateTask(this, index, 2));
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Requires a signed-in user and a set mMagazine; request code 401 ties the sign-in result back
     * to onActivityResult.
     */
    public final void toggleFollow() {
        if (!((UserPreferences) UserPreferences.companion.getInstance()).isLogged()) {
            startActivityForResult(new Intent(this, SignInActivity.class), 401);
            return;
        }
        PublisherInfo publisherInfo = this.mMagazine;
        if (publisherInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMagazine");
            throw null;
        }
        // The isFollowing flag picks the request and its callback; both branches show loading
        // first and send the same single parameter.
        if (publisherInfo.isFollowing) {
            showLoading();
            // The map holds one entry, the magazine id key resource mapped to magazineId as
            // decimal text, for example "42".
            HashMap params = MapsKt.hashMapOf(new Pair<>(getString(com.belrinor.R.string.magazine_id_key), String.valueOf(this.magazineId)));
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            if (ApiClient.instance != null) {
                ApiClient.getFollowedMagazines("MagazineActivity", params).getAsJSONObject(new FollowCallback(this));
            }
        } else {
            showLoading();
            HashMap params = MapsKt.hashMapOf(new Pair<>(getString(com.belrinor.R.string.magazine_id_key), String.valueOf(this.magazineId)));
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            if (ApiClient.instance != null) {
                ApiClient.createPutWithParams("https://app-backend.example/api/mnsp/v1/following/magazines", "MagazineActivity", params).getAsJSONObject(new UnfollowCallback(this));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK; only a successful sign-in started by toggleFollow retries the follow
        // action, and other results leave it untouched.
        if (resultCode == -1 && requestCode == 401) {
            toggleFollow();
        }
    }

    @Subscribe
    public final void onAnErrorHandler(ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "mAnErrorHandler");
        MagazineActivityBinding magazineActivityBinding = this.binding;
        if (magazineActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CoordinatorLayout coordinatorLayout = magazineActivityBinding.coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
        // A status of 404 with the message "Not found" is shown as "404: Not found".
        String str = apiError.statusCode + ": " + apiError.message;
        SnackbarHelper.show(coordinatorLayout, str, this);
    }

    @Override
    public final void onDestroy() {
        // onCreate can return before registering, so unregistering is done only when registration
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // 16908332 is android.R.id.home, the up arrow enabled in onCreate; it closes the screen,
        // and the event still reaches the superclass.
        if (itemId == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
