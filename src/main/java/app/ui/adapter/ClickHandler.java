/*
 * One click listener whose behaviour is picked by type, with three untyped references whose
 * classes and order depend on that type. onClick casts them for the chosen case, so a caller that
 * passes the wrong objects for a type gets a ClassCastException only when the view is clicked.
 * Cases 0 through 7 cover an issue cover tap, four bookmark toggles on feed items, a follow
 * button, a payment gateway choice and a notification tap; any other type toggles a chapter
 * bookmark in a thumbnail list. Where a listener may be null, a null listener means nothing is
 * reported.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.feed.ArticleAdapter;
import app.feed.BlogCardViewHolder;
import app.feed.GridViewHolder;
import app.feed.ListViewHolder;
import app.feed.RectangleViewHolder;
import app.feed.adapter.BaseIssueViewHolder;
import app.feed3.FeedItemViewHolder;
import app.feed6.FeedItem;
import app.catalog.IssueItem;
import app.notification.NotificationAdapter;
import app.notification2.NewsItem;
import app.payment.ui.GatewayAdapter;
import app.model.payment.PaymentOption;
import app.ui.binding.IconTextItemBinding;
import app.ui.binding.ItemNotificationBinding;
import app.ui.binding.MagazineItemBinding;
import binding.GridBinding;
import binding.ListBinding;
import binding.RectangleBinding;
import app.ui.binding.ThumbnailListBinding;
import app.reader2.Chapter;
import fenneria.IssueThumbnailAdapter;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import feedmagazine.FeedMagazineSection;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; IssueAdapter passes 0.
     */
    public final int type;
    public final Object ref1;
    public final Object ref2;
    public final Object ref3;

    /**
     * The arguments map to ref1, ref2 and ref3 in order; type comes last.
     */
    public ClickHandler(Object ref1, Object ref2, Object ref3, int type) {
        this.type = type;
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.ref3 = ref3;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                IssueAdapter.OnIssueClickListener listener = (IssueAdapter.OnIssueClickListener) ref1;
                IssueItem issue = (IssueItem) ref2;
                MagazineItemBinding binding = (MagazineItemBinding) ref3;
                // Each case fails fast through these checks when a required reference is null,
                // before anything on screen changes.
                Intrinsics.checkNotNullParameter(issue, "$issue");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // A null listener makes the tap do nothing; otherwise the listener receives the
                // issue id and the cover view.
                if (listener != null) {
                    int publicationId = issue.id;
                    ImageView image = binding.coverImageView;
                    Intrinsics.checkNotNullExpressionValue(image, "mImageViewCover");
                    listener.loadCover(publicationId, image);
                }
                return;
            case 1:
                // Here ref1 is the bookmark button itself, whereas cases 2 to 4 pass a binding and
                // use its bookmarkButton.
                ImageButton button = (ImageButton) ref1;
                FeedItem article = (FeedItem) ref2;
                ArticleAdapter.ArticleListener listener2 = (ArticleAdapter.ArticleListener) ref3;
                int viewType = BlogCardViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(button, "$this_apply");
                Intrinsics.checkNotNullParameter(article, "$article");
                // The button takes the negated old read flag before the flag flips, so both end up
                // equal: an article with read false becomes selected, read becomes true, and the
                // listener gets true.
                button.setSelected(!article.read);
                article.read = !article.read;
                if (listener2 != null) {
                    listener2.onBookmarkToggled(article.position, article.issueId, article.read);
                    return;
                }
                return;
            case 2:
                GridBinding binding2 = (GridBinding) ref1;
                FeedItem article2 = (FeedItem) ref2;
                ArticleAdapter.ArticleListener listener3 = (ArticleAdapter.ArticleListener) ref3;
                int viewType2 = GridViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(binding2, "$this_apply");
                Intrinsics.checkNotNullParameter(article2, "$article");
                // Same toggle as case 1, on the grid binding's bookmark button.
                binding2.bookmarkButton.setSelected(!article2.read);
                article2.read = !article2.read;
                if (listener3 != null) {
                    listener3.onBookmarkToggled(article2.position, article2.issueId, article2.read);
                    return;
                }
                return;
            case 3:
                ListBinding cardBinding = (ListBinding) ref1;
                FeedItem article3 = (FeedItem) ref2;
                ArticleAdapter.ArticleListener listener4 = (ArticleAdapter.ArticleListener) ref3;
                int viewType3 = ListViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(cardBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(article3, "$article");
                // Same toggle, on the list binding's bookmark button.
                cardBinding.bookmarkButton.setSelected(!article3.read);
                article3.read = !article3.read;
                if (listener4 != null) {
                    listener4.onBookmarkToggled(article3.position, article3.issueId, article3.read);
                    return;
                }
                return;
            case 4:
                RectangleBinding rowBinding = (RectangleBinding) ref1;
                FeedItem article4 = (FeedItem) ref2;
                ArticleAdapter.ArticleListener listener5 = (ArticleAdapter.ArticleListener) ref3;
                int viewType4 = RectangleViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(rowBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(article4, "$article");
                // Same toggle, on the rectangle binding's bookmark button.
                rowBinding.bookmarkButton.setSelected(!article4.read);
                article4.read = !article4.read;
                if (listener5 != null) {
                    listener5.onBookmarkToggled(article4.position, article4.issueId, article4.read);
                    return;
                }
                return;
            case 5:
                Button button2 = (Button) ref1;
                // Here ref2 is the view holder, used only for a Context to fetch the labels.
                FeedItemViewHolder viewHolder = (FeedItemViewHolder) ref2;
                FeedMagazineSection item = (FeedMagazineSection) ref3;
                int defaultPosition = FeedItemViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(button2, "$this_apply");
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Selection flips first, so the label and the report both use the new state: a
                // button that becomes selected shows followed and reports true.
                button2.setSelected(!button2.isSelected());
                button2.setText(button2.isSelected() ? viewHolder.itemView.getContext().getString(R.string.followed) : viewHolder.itemView.getContext().getString(R.string.follow_plus));
                BaseIssueViewHolder.postReport(0, item.sectionId, "follow", button2.isSelected());
                return;
            case 6:
                // ref1 is the gateway and ref2 the row binding, whose root view supplies the
                // Context for the key strings.
                PaymentOption gateway = (PaymentOption) ref1;
                IconTextItemBinding binding3 = (IconTextItemBinding) ref2;
                GatewayAdapter.GatewayListener listener6 = (GatewayAdapter.GatewayListener) ref3;
                int viewType6 = GatewayAdapter.GatewayViewHolder.viewType;
                Intrinsics.checkNotNullParameter(gateway, "$gateway");
                Intrinsics.checkNotNullParameter(binding3, "$this_apply");
                View root = binding3.rootLayout;
                // Routing compares the gateway's option with resource strings through the
                // null-safe areEqual: the playstore key calls onDetailsRequested, the qpay key
                // calls onOptionConfirmed, and any other option, null included, calls
                // onOptionSelected; the last two receive the gateway and the option.
                String playstore = root.getContext().getString(R.string.playstore_key);
                String option = gateway.option;
                if (Intrinsics.areEqual(option, playstore)) {
                    if (listener6 != null) {
                        listener6.onDetailsRequested();
                        return;
                    }
                    return;
                }
                if (Intrinsics.areEqual(option, root.getContext().getString(R.string.qpay_key))) {
                    if (listener6 != null) {
                        String str = gateway.gateway;
                        listener6.onOptionConfirmed(str, option);
                        return;
                    }
                    return;
                }
                if (listener6 != null) {
                    String gate = gateway.gateway;
                    listener6.onOptionSelected(gate, option);
                    return;
                }
                return;
            case 7:
                ItemNotificationBinding binding4 = (ItemNotificationBinding) ref1;
                NotificationAdapter.OnNotificationClickListener listener7 = (NotificationAdapter.OnNotificationClickListener) ref2;
                NewsItem notification = (NewsItem) ref3;
                int viewType7 = NotificationAdapter.NotificationViewHolder.viewType;
                Intrinsics.checkNotNullParameter(binding4, "$this_apply");
                // Unlike the other cases, the listener here is required and is checked before use.
                Intrinsics.checkNotNullParameter(listener7, "$listener");
                Intrinsics.checkNotNullParameter(notification, "$notification");
                // The row is marked selected before the listener runs, and the title is recolored
                // after it returns, so a listener that throws leaves the title color unchanged.
                binding4.selectionView.setSelected(true);
                listener7.onNotificationClick(notification.deeplink, notification.id);
                binding4.titleTextView.setTextColor(-7829368);
                return;
            default:
                // Every type other than 0 through 7 lands here; ref1 is the view holder whose
                // binding owns the bookmark button.
                IssueThumbnailAdapter.ListViewHolder viewHolder7 = (IssueThumbnailAdapter.ListViewHolder) ref1;
                IssueThumbnailAdapter.ItemActionListener listener9 = (IssueThumbnailAdapter.ItemActionListener) ref2;
                Chapter chapter = (Chapter) ref3;
                int viewType9 = IssueThumbnailAdapter.ListViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(viewHolder7, "this$0");
                ThumbnailListBinding binding6 = viewHolder7.binding;
                // Flips the button, then reports the chapter's page number with the new selection;
                // the chapter is read only when a listener is set.
                binding6.bookmarkButton.setSelected(!binding6.bookmarkButton.isSelected());
                if (listener9 != null) {
                    listener9.onItemChecked(chapter.pageNumber, binding6.bookmarkButton.isSelected());
                    return;
                }
                return;
        }
    }
}
