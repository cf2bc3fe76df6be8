/*
 * Lists the chapters of one issue either as a grid of page thumbnails or as text rows with a
 * bookmark toggle, depending on the column count. getItemViewType maps the column count to a
 * layout id, and onCreateViewHolder uses that id to build the matching holder. onBindViewHolder
 * then fills whichever holder type it receives from the chapter at that position. The page number
 * colour shows selection first and otherwise the read state stored per issue and page name. Taps
 * on a row are forwarded by position to the listener supplied at construction.
 */
package fenneria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.ViewerPageListener;
import app.prefs.DeviceInfoPreferences;
import app.prefs.ReadPagesPreferences;
import app.reader2.BookContent;
import app.reader2.Chapter;
import app.reader2.ChapterLink;
import app.ui.adapter.ClickHandler;
import app.ui.binding.ThumbnailBinding;
import app.ui.binding.ThumbnailListBinding;
import com.belrinor.R;
import androidx.core.content.ContextCompat;
import images.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import common.SingletonHolder;

import java.util.ArrayList;

public final class IssueThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mutable; getItemViewType reads it on every call, so a change applies to view types requested
     * afterwards.
     */
    public int columns;
    public final BookContent issue;
    public final int issueId;
    /**
     * May be null, in which case row taps routed through ItemClickListener do nothing.
     */
    public final ItemActionListener listener;

    /**
     * ItemClickListener calls only onItemClick from this contract.
     */
    public interface ItemActionListener {
        Unit onItemClick(int position);

        void onItemChecked(int position, boolean checked);
    }

    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final ThumbnailListBinding binding;

        public ListViewHolder(ThumbnailListBinding thumbnailListBinding) {
            super(thumbnailListBinding.rootLayout);
            this.binding = thumbnailListBinding;
        }
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailBinding binding;

        public ThumbnailViewHolder(ThumbnailBinding thumbnailBinding) {
            super(thumbnailBinding.rootLayout);
            this.binding = thumbnailBinding;
        }
    }

    /**
     * Columns sets the initial layout mode; the listener argument must implement
     * ItemActionListener because it is stored in that field.
     */
    public IssueThumbnailAdapter(int issueId, int columns, BookContent bookSession, ViewerPageListener viewerPageListener) {
        this.issueId = issueId;
        this.issue = bookSession;
        this.listener = viewerPageListener;
        this.columns = columns;
    }

    @Override
    public final int getItemCount() {
        BookContent bookSession = this.issue;
        if (bookSession == null || bookSession.chapters == null) {
            return 0;
        }
        return bookSession.chapters.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // A single column selects the thumbnail layout, and any other count selects the list
        // layout. The returned layout id doubles as the view type checked in onCreateViewHolder.
        if (this.columns == 1) {
            return R.layout.adapter_thumbail;
        }
        return R.layout.adapter_thumbnail_list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArrayList arrayList;
        Context context;
        BookContent bookSession = this.issue;
        int issueId = this.issueId;
        ItemActionListener itemActionListener = this.listener;
        boolean isThumbnail = holder instanceof ThumbnailViewHolder;
        Chapter chapter = null;
        // Default colour for a selected page; unselected pages replace it with the read or unread
        // colour.
        int colorRes = R.color.colorAccent;
        if (isThumbnail) {
            ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
            if (bookSession != null) {
                arrayList = bookSession.chapters;
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                chapter = (Chapter) arrayList.get(i);
            }
            ThumbnailBinding thumbnailBinding = thumbnailViewHolder.binding;
            if (chapter != null) {
                if (chapter.isSelected) {
                    context = thumbnailViewHolder.itemView.getContext();
                } else {
                    context = thumbnailViewHolder.itemView.getContext();
                    SingletonHolder singletonHolder = ReadPagesPreferences.factory;
                    // Read state is looked up by issue id and the chapter's page name, so two
                    // chapters with the same page name share it.
                    if (((ReadPagesPreferences) singletonHolder.get()).isPageRead(issueId, chapter.pageName())) {
                        colorRes = R.color.color_1;
                    } else {
                        colorRes = R.color.colorTextUnread;
                    }
                }
                thumbnailBinding.pageNumberView.setTextColor(ContextCompat.getColor(context, colorRes));
            }
            if (chapter != null) {
                // GONE unless the chapter is selected, so the border marks only selected pages.
                int visibility = 8;
                if (chapter.isSelected) {
                    visibility = 0;
                }
                thumbnailBinding.selectBorderView.setVisibility(visibility);
                thumbnailBinding.pageNumberView.setText(chapter.pageName());
                // Preview pages show a fixed payment image instead of loading a screenshot.
                if (Intrinsics.areEqual(chapter.type, "preview")) {
                    thumbnailBinding.coverImageView.setImageResource(R.mipmap.payment_item);
                } else {
                    ImageView imageView = thumbnailBinding.coverImageView;
                    String screenshot;
                    ChapterLink resourceEntry = chapter.additionalPage;
                    // Prefers the additional page's screenshot and falls back to the chapter's own
                    // when the additional page or its screenshot is missing.
                    if (resourceEntry == null || (screenshot = resourceEntry.screenshot) == null) {
                        screenshot = chapter.screenshot;
                    }
                    ImageLoader.load(imageView, screenshot, R.drawable.placeholder_magazine, false, 28);
                }
            }
            // Set even when the chapter is missing, so the tap still reports the position.
            thumbnailBinding.rootLayout.setOnClickListener(new ItemClickListener(itemActionListener, i, 0));
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            if (bookSession != null) {
                arrayList = bookSession.chapters;
            } else {
                arrayList = null;
            }
            if (arrayList != null) {
                chapter = (Chapter) arrayList.get(i);
            }
            // Unlike the thumbnail branch, a row with no chapter gets no text, colour or click
            // handlers.
            if (chapter != null) {
                ThumbnailListBinding thumbnailListBinding = listViewHolder.binding;
                if (chapter.isSelected) {
                    context = listViewHolder.itemView.getContext();
                } else {
                    context = listViewHolder.itemView.getContext();
                    SingletonHolder singletonHolder = ReadPagesPreferences.factory;
                    if (((ReadPagesPreferences) singletonHolder.get()).isPageRead(issueId, chapter.pageName())) {
                        colorRes = R.color.color_1;
                    } else {
                        colorRes = R.color.colorTextUnread;
                    }
                }
                thumbnailListBinding.pageNumberView.setTextColor(ContextCompat.getColor(context, colorRes));
                thumbnailListBinding.pageNumberView.setText(chapter.pageName());
                thumbnailListBinding.nameView.setText(chapter.title);
                boolean bookmarked = chapter.isBookmarked;
                View bookmarkButton = thumbnailListBinding.bookmarkButton;
                // Mirrors the chapter's isBookmarked flag on the button's selected state.
                bookmarkButton.setSelected(bookmarked);
                thumbnailListBinding.rootLayout.setOnClickListener(new ItemClickListener(itemActionListener, i, 1));
                bookmarkButton.setOnClickListener(new ClickHandler(listViewHolder, itemActionListener, chapter, 8));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Both bindings are inflated on every call, and only the one matching the view type is
        // kept.
        ThumbnailBinding thumbnailBinding = ThumbnailBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        ThumbnailListBinding thumbnailListBinding = ThumbnailListBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        RecyclerView.ViewHolder viewHolder;
        if (i == R.layout.adapter_thumbail) {
            // Fit more thumbnails per screen width on tablets
            SingletonHolder singletonHolder = DeviceInfoPreferences.factory;
            double width = ((DeviceInfoPreferences) singletonHolder.get()).getWidth();
            double divisor = 3.4d;
            if (((DeviceInfoPreferences) singletonHolder.get()).isTablet()) {
                divisor = 5.4d;
            }
            // Width is the screen width divided by 3.4 on phones and 5.4 on tablets, then
            // truncated: 1080 gives 317 on a phone, and 1600 gives 296 on a tablet.
            int itemWidth = (int) (width / divisor);
            // -2 is WRAP_CONTENT, so only the width is fixed and the height follows the content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, -2);
            thumbnailBinding.rootLayout.setLayoutParams(layoutParams);
            viewHolder = new ThumbnailViewHolder(thumbnailBinding);
        } else {
            viewHolder = new ListViewHolder(thumbnailListBinding);
        }
        return viewHolder;
    }
}
