/*
 * Turns the news feed API reply into the activity's chapter pager. onResponse hides the loading
 * state, reads the data object, builds cookies and chapters into a NewsFeed, stores it on the
 * activity and points WebConfig.baseUrl at the page URL's host. It then installs a fresh
 * NewsFeedPagerAdapter and refreshes the logo, title, lock flag, bookmark button and no-internet
 * layout for the chapter at the activity's current index. onError only hides loading and shows the
 * no-internet view. Any exception in onResponse, checked ones included, is rethrown unchanged
 * through sneakyThrow.
 */
package app.newsfeed.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import config.WebConfig;
import app.newsfeed.NewsFeedPagerAdapter;
import app.newsfeed.model.Chapter;
import app.newsfeed.model.NewsFeed;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.reader2.Cookie;
import app.ui.binding.ActivityNewsFeedBinding;
import app.ui.binding.RetryBinding;

import com.belrinor.R;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsFeedLoadCallback implements JSONObjectRequestListener {
    public final NewsFeedActivity activity;

    @Override
    public final void onResponse(JSONObject response) {
        // The whole body is wrapped so that checked exceptions from URI parsing and
        // JSONObject.getString can leave this method, even though the listener signature does not
        // declare them.
        try {
            NewsFeedActivity newsFeedActivity = activity;
            newsFeedActivity.hideLoading();
            JSONObject jSONObject = null;
            if (response != null) {
                // A null response and a missing data object both lead to the error dialog and an
                // early return, leaving the previous feed and adapter as they were.
                jSONObject = response.optJSONObject(newsFeedActivity.getString(R.string.data_key));
            }
            if (jSONObject == null) {
                String string = newsFeedActivity.getString(R.string.oops_something_went_wrong_please_try_again);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.oops_…t_wrong_please_try_again)");
                String string2 = newsFeedActivity.getString(R.string.close);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.close)");
                newsFeedActivity.showDescriptionDialog(string, string2, true);
                return;
            }
            NewsFeed.NewsFeedBuilder newsFeedBuilder = new NewsFeed.NewsFeedBuilder();
            // optString gives an empty string when page_url is absent. That value still goes into
            // the URI parse and into every chapter URL below.
            String optString = jSONObject.optString("page_url");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(PAGE_URL)");
            newsFeedBuilder.pageUrl = optString;
            // A missing cookie array is treated as empty, so the loop adds nothing.
            JSONArray optJSONArray = jSONObject.optJSONArray("cookie");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            int length = optJSONArray.length();
            ArrayList arrayList = newsFeedBuilder.cookies;
            for (int i = 0; i < length; i++) {
                Cookie.CookieBuilder cookieBuilder = new Cookie.CookieBuilder();
                cookieBuilder.parse(optJSONArray.optJSONObject(i));
                // A new builder is made for each index and copied into a Cookie at once, so
                // entries never share builder fields.
                arrayList.add(new Cookie(cookieBuilder.name, cookieBuilder.value, cookieBuilder.domain));
            }
            String str = newsFeedBuilder.pageUrl;
            // This writes a static field, so every later reader of WebConfig.baseUrl sees the host
            // of the most recently loaded feed: only the host, without scheme, port or path. A
            // malformed URL throws URISyntaxException, which the catch below rethrows.
            WebConfig.baseUrl = new URI(str).getHost();
            JSONArray optJSONArray2 = jSONObject.optJSONArray("chapters");
            if (optJSONArray2 == null) {
                optJSONArray2 = new JSONArray();
            }
            int length2 = optJSONArray2.length();
            ArrayList arrayList2 = newsFeedBuilder.chapters;
            // The do-while is guarded by length2 > 0, so it acts as an ordinary loop and an empty
            // array adds no chapters.
            if (length2 > 0) {
                int i2 = 0;
                do {
                    Chapter.ChapterBuilder chapterBuilder = new Chapter.ChapterBuilder();
                    String pageUrl = newsFeedBuilder.pageUrl;
                    Intrinsics.checkNotNullParameter(pageUrl, "string");
                    chapterBuilder.pageUrl = pageUrl;
                    JSONObject optJSONObject = optJSONArray2.optJSONObject(i2);
                    // Unlike the other fields, id uses getString, which throws JSONException when
                    // the key is missing, and that aborts the whole load. A null array entry
                    // instead gives an empty id.
                    String string3 = optJSONObject != null ? optJSONObject.getString("id") : null;
                    if (string3 == null) {
                        string3 = "";
                    }
                    chapterBuilder.id = string3;
                    String optString2 = optJSONObject != null ? optJSONObject.optString("issue_name") : null;
                    if (optString2 == null) {
                        optString2 = "";
                    }
                    chapterBuilder.issueName = optString2;
                    String optString3 = optJSONObject != null ? optJSONObject.optString("title") : null;
                    if (optString3 == null) {
                        optString3 = "";
                    }
                    chapterBuilder.title = optString3;
                    // The chapter URL is the page URL followed directly by the path, with no
                    // separator added; for example, page URL "/feed" plus path "/3" gives
                    // "/feed/3".
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(chapterBuilder.pageUrl);
                    String optString4 = optJSONObject != null ? optJSONObject.optString("path") : null;
                    if (optString4 == null) {
                        optString4 = "";
                    }
                    sb2.append(optString4);
                    chapterBuilder.url = sb2.toString();
                    chapterBuilder.pageNumber = optJSONObject != null ? optJSONObject.optInt("page_number") : 0;
                    String optString5 = optJSONObject != null ? optJSONObject.optString("magazine_logo") : null;
                    if (optString5 == null) {
                        optString5 = "";
                    }
                    chapterBuilder.logoUrl = optString5;
                    String optString6 = optJSONObject != null ? optJSONObject.optString("issue_deep_link") : null;
                    if (optString6 == null) {
                        optString6 = "";
                    }
                    chapterBuilder.deepLink = optString6;
                    chapterBuilder.bookmarked = optJSONObject != null ? optJSONObject.optBoolean("bookmarked") : false;
                    chapterBuilder.liked = optJSONObject != null ? optJSONObject.optBoolean("liked") : false;
                    String optString7 = optJSONObject != null ? optJSONObject.optString("share_link") : null;
                    if (optString7 == null) {
                        optString7 = "";
                    }
                    chapterBuilder.shareUrl = optString7;
                    chapterBuilder.locked = optJSONObject != null ? optJSONObject.optBoolean("locked") : false;
                    // The share link is passed from the local string, not the builder field; both
                    // hold the same value at this point.
                    arrayList2.add(new Chapter(chapterBuilder.id, chapterBuilder.issueName, chapterBuilder.title, chapterBuilder.url, chapterBuilder.pageNumber, chapterBuilder.logoUrl, chapterBuilder.deepLink, chapterBuilder.bookmarked, chapterBuilder.liked, optString7, chapterBuilder.locked));
                    i2++;
                } while (i2 < length2);
            }
            NewsFeed newsFeed = new NewsFeed(arrayList, arrayList2);
            newsFeedActivity.mNewsFeed = newsFeed;
            Chapter.ChapterBuilder chapterBuilder2 = new Chapter.ChapterBuilder();
            // A chapter built from a fresh builder's default values is appended after the parsed
            // ones. The feed therefore always holds one more entry than the chapters array.
            Chapter lastChapter = new Chapter(chapterBuilder2.id, chapterBuilder2.issueName, chapterBuilder2.title, chapterBuilder2.url, chapterBuilder2.pageNumber, chapterBuilder2.logoUrl, chapterBuilder2.deepLink, chapterBuilder2.bookmarked, chapterBuilder2.liked, chapterBuilder2.shareUrl);
            newsFeed.chapters.add(lastChapter);
            // Any existing adapter is told to refresh before it is replaced below.
            RecyclerView.Adapter newsFeedPagerAdapter = newsFeedActivity.getPagerAdapter();
            if (newsFeedPagerAdapter != null) {
                newsFeedPagerAdapter.notifyDataSetChanged();
            }
            FragmentManager supportFragmentManager = newsFeedActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            NewsFeed newsFeed2 = newsFeedActivity.mNewsFeed;
            if (newsFeed2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNewsFeed");
                throw null;
            }
            Lifecycle lifecycle = newsFeedActivity.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            // A new adapter is built on every successful load and set both on the activity and on
            // the pager view.
            NewsFeedPagerAdapter newsFeedPagerAdapter2 = new NewsFeedPagerAdapter(newsFeedActivity, supportFragmentManager, newsFeed2, lifecycle);
            newsFeedActivity.setPagerAdapter(newsFeedPagerAdapter2);
            ActivityNewsFeedBinding activityNewsFeedBinding = newsFeedActivity.binding;
            if (activityNewsFeedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityNewsFeedBinding.mWebViewPager.setAdapter(newsFeedPagerAdapter2);
            NewsFeed newsFeed3 = newsFeedActivity.mNewsFeed;
            if (newsFeed3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNewsFeed");
                throw null;
            }
            // getCurrentIndex must fall within the chapter list, the appended entry included, or
            // get throws IndexOutOfBoundsException. With an empty chapters array and index 0, the
            // appended default chapter is the one shown.
            Object obj = newsFeed3.chapters.get(newsFeedActivity.getCurrentIndex());
            Intrinsics.checkNotNullExpressionValue(obj, "mNewsFeed.chapters[mCurrentPosition]");
            Chapter chapter = (Chapter) obj;
            ActivityNewsFeedBinding activityNewsFeedBinding2 = newsFeedActivity.binding;
            if (activityNewsFeedBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView = activityNewsFeedBinding2.mImageViewLogo;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.mImageViewLogo");
            ImageLoader.loadImage(imageView, chapter.logoUrl, R.drawable.placeholder_logo_1x2, 16);
            String str2 = chapter.caption;
            // The caption sets both the activity's stored title and the on-screen article name
            // below.
            newsFeedActivity.setArticleTitle(str2);
            newsFeedActivity.setLocked(chapter.isLocked);
            ActivityNewsFeedBinding activityNewsFeedBinding3 = newsFeedActivity.binding;
            if (activityNewsFeedBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityNewsFeedBinding3.mArticleName.setText(str2);
            NewsFeed newsFeed4 = newsFeedActivity.mNewsFeed;
            if (newsFeed4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNewsFeed");
                throw null;
            }
            // The same index is read again and stored as the activity's current chapter, whose
            // bookmark flag sets the button state next.
            Chapter chapter2 = (Chapter) newsFeed4.chapters.get(newsFeedActivity.getCurrentIndex());
            newsFeedActivity.setCurrentChapter(chapter2);
            ActivityNewsFeedBinding activityNewsFeedBinding4 = newsFeedActivity.binding;
            if (activityNewsFeedBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityNewsFeedBinding4.mImageButtonBookmark.setSelected(chapter2 != null ? chapter2.isBookmarked : false);
            RetryBinding dialogNoInternetBinding = newsFeedActivity.getDialogNoInternetBinding();
            View view = dialogNoInternetBinding != null ? dialogNoInternetBinding.mLayoutNoInternet : null;
            // Without a no-internet binding there is no retry layout to hide, so the method ends
            // here.
            if (view == null) {
                return;
            }
            // 8 is View.GONE, which hides the retry layout and frees its space now that the load
            // has succeeded.
            view.setVisibility(8);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached. The original throwable
            // leaves unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public NewsFeedLoadCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ANError response) {
        NewsFeedActivity newsFeedActivity = activity;
        newsFeedActivity.hideLoading();
        // Every failure, whatever its code or body, is shown as the no-internet view.
        newsFeedActivity.showNoInternet();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
