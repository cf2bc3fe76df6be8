package app.issues.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belrinor.R;

import app.reader2.BookContent;
import app.reader2.Chapter;
import app.reader2.ChapterLink;
import app.subscription5.SubscriptionFragment;
import publication.view.FilePageFragment;
import publication.view.HtmlPageFragment;

/**
 * PublicationActivity's pager (app.reader2 chapters), the twin of fenneria.FenneRiaAdapter: one
 * page fragment per chapter, a PDF page, the plan picker for a preview chapter, or an HTML page.
 * A chapter's additional page (type, url, fit) wins over its own. With no content the pager is
 * empty.
 */
public final class FenneRiaAdapter extends FragmentStateAdapter {
    public final Context context;
    public final FragmentManager fragmentManager;
    public final BookContent bookContent;
    public final int issueId;

    public FenneRiaAdapter(Context context, FragmentManager fragmentManager, BookContent bookContent, int issueId, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.bookContent = bookContent;
        this.issueId = issueId;
    }

    @Override
    public Fragment createFragment(int position) {
        Chapter chapter = bookContent.chapters.get(position);
        ChapterLink link = chapter.additionalPage;
        Bundle bundle = new Bundle();
        bundle.putInt(context.getString(R.string.issue_id_key), issueId);
        // A preview page gets just the issue id.
        if (chapter.isPreview()) {
            SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
            subscriptionFragment.setArguments(bundle);
            return subscriptionFragment;
        }
        String type = link != null ? link.type : chapter.type;
        bundle.putInt(context.getString(R.string.position_key), position);
        bundle.putString(context.getString(R.string.url_key), link != null && link.url != null ? link.url : chapter.path);
        bundle.putSerializable("Cookie", bookContent.cookies);
        Fragment fragment;
        if ("pdf".equals(type)) {
            // Only "height" fits the page to the height.
            bundle.putBoolean(context.getString(R.string.fit_key), "height".equals(link != null ? link.fit : chapter.fit));
            fragment = new FilePageFragment();
        } else {
            fragment = new HtmlPageFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return bookContent == null || bookContent.chapters == null ? 0 : bookContent.chapters.size();
    }
}
