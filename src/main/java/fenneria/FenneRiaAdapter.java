/*
 * Gives the pager one fragment per chapter of a book issue. createFragment decides by chapter
 * data: a pdf type gets a downloaded-page fragment, a preview type gets a purchase screen, and
 * everything else, including a missing chapter, gets an HTML fragment. Page fragments receive
 * their position, URL, the issue's cookies and the issue id through argument bundles keyed mostly
 * by string resources. setLocked later reaches into fragments that already exist to show or hide
 * their transparent overlay.
 */
package fenneria;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.locked.reader.DownloadedPageFragment;
import app.locked.reader.HtmlLockedFragment;
import app.reader2.BookContent;
import app.reader2.Chapter;
import app.reader2.ChapterLink;
import app.subscription5.SubscriptionFragment;
import com.belrinor.payment.fragment.PurchaseLockedFragment;
import com.belrinor.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FenneRiaAdapter extends FragmentStateAdapter {
    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * May be null; createFragment and getItemCount then treat the issue as having no chapters.
     */
    public final BookContent issue;
    public final int issueId;

    public FenneRiaAdapter(Context context, FragmentManager fragmentManager, BookContent bookSession, int issueId, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.issue = bookSession;
        this.issueId = issueId;
    }

    // A PDF page, a preview page or an HTML page, depending on the chapter type
    @Override
    public final Fragment createFragment(int i) {
        Chapter chapter;
        Fragment fragment;
        boolean isPdf;
        BookContent bookSession = this.issue;
        ArrayList arrayList = null;
        // With no issue or no chapter list, the chapter stays null and the position falls through
        // to an HTML fragment with a null URL.
        if (bookSession == null || (arrayList = bookSession.chapters) == null) {
            chapter = null;
        } else {
            chapter = (Chapter) arrayList.get(i);
        }
        int issueId = this.issueId;
        boolean isPreview = true;
        Context context = this.context;
        if (chapter != null) {
            ChapterLink resourceEntry = chapter.additionalPage;
            // When an additional page exists, its type and fit replace the chapter's. Its URL is
            // used unless it is null, in which case the chapter path is used.
            if (resourceEntry != null) {
                isPdf = Intrinsics.areEqual(resourceEntry.type, "pdf");
            } else {
                isPdf = Intrinsics.areEqual(chapter.type, "pdf");
            }
            // The pdf check runs before the preview check, so a preview chapter whose additional
            // page is pdf still opens as a page.
            if (isPdf) {
                Bundle bundle = new Bundle();
                bundle.putInt(context.getString(R.string.position_key), i);
                String string = context.getString(R.string.url_key);
                String url;
                ChapterLink resourceEntry2 = chapter.additionalPage;
                if (resourceEntry2 == null || (url = resourceEntry2.url) == null) {
                    url = chapter.path;
                }
                bundle.putString(string, url);
                if (bookSession != null) {
                    arrayList = bookSession.cookies;
                }
                // Cookies travel as a serializable list under a literal key rather than a resource
                // key.
                bundle.putSerializable("Cookie", arrayList);
                bundle.putInt(context.getString(R.string.issue_id_key), issueId);
                String string2 = context.getString(R.string.fit_key);
                boolean fitHeight;
                ChapterLink resourceEntry3 = chapter.additionalPage;
                if (resourceEntry3 != null) {
                    // Fit is true only for the exact string "height"; any other or missing value
                    // means false.
                    fitHeight = Intrinsics.areEqual(resourceEntry3.fit, "height");
                } else {
                    fitHeight = Intrinsics.areEqual(chapter.fit, "height");
                }
                bundle.putBoolean(string2, fitHeight);
                fragment = new DownloadedPageFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
        // Preview is decided by the chapter's own type only; the additional page is not consulted
        // here.
        if (chapter == null || !Intrinsics.areEqual(chapter.type, "preview")) {
            isPreview = false;
        }
        if (isPreview) {
            int defaultTab = SubscriptionFragment.defaultTab;
            Bundle bundle2 = new Bundle();
            bundle2.putInt(context.getString(R.string.issue_id_key), issueId);
            // The purchase screen gets only the issue id, with no position or URL.
            Fragment subscriptionFragment = new PurchaseLockedFragment();
            subscriptionFragment.setArguments(bundle2);
            return subscriptionFragment;
        }
        Bundle bundle3 = new Bundle();
        bundle3.putInt(context.getString(R.string.position_key), i);
        String string3 = context.getString(R.string.url_key);
        String url;
        if (chapter == null) {
            url = null;
        } else {
            ChapterLink resourceEntry4 = chapter.additionalPage;
            if (resourceEntry4 != null) {
                url = resourceEntry4.url;
                if (url == null) {
                    url = chapter.path;
                }
            } else {
                url = chapter.path;
            }
        }
        bundle3.putString(string3, url);
        if (bookSession != null) {
            arrayList = bookSession.cookies;
        }
        bundle3.putSerializable("Cookie", arrayList);
        bundle3.putInt(context.getString(R.string.issue_id_key), issueId);
        fragment = new HtmlLockedFragment();
        fragment.setArguments(bundle3);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        BookContent bookSession = this.issue;
        if (bookSession == null || bookSession.chapters == null) {
            return 0;
        }
        // Shares the null checks used in createFragment, so a missing issue or chapter list yields
        // zero pages instead of an exception.
        return this.issue.chapters.size();
    }

    /**
     * Walks every fragment the manager currently holds, not only pager pages, and skips those
     * without a view or without the transparent overlay. A hidden value of true sets the overlay
     * to GONE; false sets it to VISIBLE.
     */
    public final void setLocked(boolean hidden) {
        FragmentManager fragmentManager = this.fragmentManager;
        int size = fragmentManager.getFragments().size();
        for (int i = 0; i < size; i++) {
            View view = ((Fragment) fragmentManager.getFragments().get(i)).getView();
            FrameLayout frameLayout = view != null ? (FrameLayout) view.findViewById(R.id.mFrameLayoutTransparent) : null;
            if (hidden) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(8);
                }
            } else if (frameLayout != null) {
                frameLayout.setVisibility(0);
            }
        }
    }
}
