/*
 * Binds a chapter list to either thumbnail cells or list rows. One shared mode flag chooses the
 * layout, and the matching holder is created by layout id. Each bind colours the page number by
 * selection and read state, and loads the page image or the preview artwork. It also wires clicks
 * to the callbacks with the bound position. Read state comes from ReadPagesPreferences per issue
 * id and page name; item width comes from DeviceInfoPreferences.
 */
package app.issues.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import java.util.ArrayList;

import app.prefs.DeviceInfoPreferences;
import app.prefs.ReadPagesPreferences;
import app.reader2.BookContent;
import app.feed.adapter2.CellClickListener;
import app.reader2.Chapter;
import app.ui.binding.ThumbnailBinding;
import app.ui.binding.ThumbnailListBinding;
import images.ImageLoader;
import kotlin.Unit;

/**
 * The page list of PublicationActivity (app.reader2 chapters), the twin of
 * fenneria.IssueThumbnailAdapter: viewMode 1 shows page thumbnails, any other mode list rows with
 * the page title and a bookmark button. Changing viewMode needs a full notify.
 */
public final class IssueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every getItemViewType call; any value but 1 means list rows.
     */
    public int viewMode;
    public final BookContent bookContent;
    public final int issueId;
    public final ItemCallbacks callbacks;

    public interface ItemCallbacks {
        /** The page at position was picked. */
        Unit getItem(int position);

        /** The bookmark of the page (its page number) at position was switched on or off. */
        void onItemStateChanged(int page, int position, boolean bookmarked);
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailBinding binding;

        public ThumbnailViewHolder(ThumbnailBinding binding) {
            // The binding's rootLayout becomes the item view, and it is the view that gets the
            // computed thumbnail width in onCreateViewHolder.
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailListBinding binding;

        public ListViewHolder(ThumbnailListBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public IssueListAdapter(int issueId, int viewMode, BookContent bookContent, ItemCallbacks callbacks) {
        this.issueId = issueId;
        this.viewMode = viewMode;
        this.bookContent = bookContent;
        this.callbacks = callbacks;
    }

    @Override
    public int getItemCount() {
        return bookContent == null || bookContent.chapters == null ? 0 : bookContent.chapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type lets onCreateViewHolder pick the binding by
        // comparing against it.
        return viewMode == 1 ? R.layout.adapter_thumbail : R.layout.adapter_thumbnail_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == R.layout.adapter_thumbail) {
            ThumbnailBinding binding = ThumbnailBinding.inflate(inflater, parent);
            // Item width is the screen width / 3.4 on phones and / 5.4 on tablets.
            DeviceInfoPreferences device = DeviceInfoPreferences.factory.get();
            // For example, a width of 1080 on a phone gives 1080 / 3.4 = 317.6, cut to 317; a
            // width of 1600 on a tablet gives 296.
            int itemWidth = (int) (device.getWidth() / (device.isTablet() ? 5.4d : 3.4d));
            // -2 is LayoutParams.WRAP_CONTENT, so the cell's height follows its content.
            binding.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, -2));
            return new ThumbnailViewHolder(binding);
        }
        return new ListViewHolder(ThumbnailListBinding.inflate(inflater, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list or a null entry leaves the recycled holder showing whatever it last bound.
        ArrayList<Chapter> chapters = bookContent == null ? null : bookContent.chapters;
        Chapter chapter = chapters == null ? null : chapters.get(position);
        if (chapter == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // The selected page keeps the accent colour; others show whether the page was read.
        int colorRes = chapter.isSelected ? R.color.colorAccent
                : ReadPagesPreferences.factory.get().isPageRead(issueId, chapter.pageName())
                ? R.color.color_1 : R.color.colorTextUnread;
        if (holder instanceof ThumbnailViewHolder) {
            ThumbnailBinding binding = ((ThumbnailViewHolder) holder).binding;
            // Both holder kinds use the same colour choice, so a selected page that was already
            // read still shows the accent colour.
            binding.pageNumberView.setTextColor(ContextCompat.getColor(context, colorRes));
            binding.pageNumberView.setText(chapter.pageName());
            // 0 and 8 are View.VISIBLE and View.GONE, so an unselected cell's border takes no
            // space.
            binding.selectBorderView.setVisibility(chapter.isSelected ? 0 : 8);
            // Preview chapters show the payment image instead of a screenshot.
            if (chapter.isPreview()) {
                binding.coverImageView.setImageResource(R.mipmap.payment_item);
            } else {
                // As in the pager, an additional page's screenshot wins over the chapter's own,
                // even when it is null.
                String screenshot = chapter.additionalPage != null ? chapter.additionalPage.screenshot : chapter.screenshot;
                ImageLoader.load(binding.coverImageView, screenshot, R.drawable.placeholder_magazine, false, 28);
            }
            // position is captured at bind time, so moved or inserted pages need a rebind before
            // clicks report the right index; the Unit returned is ignored.
            binding.rootLayout.setOnClickListener(v -> callbacks.getItem(position));
        } else {
            ThumbnailListBinding binding = ((ListViewHolder) holder).binding;
            binding.pageNumberView.setTextColor(ContextCompat.getColor(context, colorRes));
            binding.pageNumberView.setText(chapter.pageName());
            binding.nameView.setText(chapter.title);
            // The selected state drives the bookmark icon from the chapter's stored flag.
            binding.bookmarkButton.setSelected(chapter.isBookmarked);
            binding.rootLayout.setOnClickListener(v -> callbacks.getItem(position));
            // A new listener per bind carries this holder, chapter and position to the callbacks.
            binding.bookmarkButton.setOnClickListener(new CellClickListener(holder, chapter, callbacks, position, 2));
        }
    }
}
