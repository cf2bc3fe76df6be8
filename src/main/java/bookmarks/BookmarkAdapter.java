/*
 * RecyclerView adapter that shows one row per Bookmark and sends row taps to a BookmarkListener.
 * onCreateViewHolder inflates adapter_bookmarks and resolves its child views one by one into an
 * AdapterBookmarksBinding, and it throws if any of them is missing. onBindViewHolder fills in the
 * title, subtitle and image, then sets two click listeners on the row. The adapter stores the
 * caller's list itself rather than a copy, so the item count always follows that list's current
 * size.
 */
package bookmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import images.ImageLoader;
import app.dialog.ClickDispatcher;
import util.JsonUtils;
import app.ui.binding.AdapterBookmarksBinding;
import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BookmarkAdapter extends RecyclerView.Adapter {

    public final ArrayList<Bookmark> bookmarks;
    public final BookmarkListener listener;

    public BookmarkAdapter(ArrayList<Bookmark> bookmarks, BookmarkActions bookmarkActions) {
        Intrinsics.checkNotNullParameter(bookmarks, "bookmarks");
        this.bookmarks = bookmarks;
        this.listener = bookmarkActions;
    }

    @Override
    public final int getItemCount() {
        return this.bookmarks.size();
    }

    public static final class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final AdapterBookmarksBinding binding;

        public BookmarkViewHolder(AdapterBookmarksBinding binding2) {
            super(binding2.rootView);
            this.binding = binding2;
        }
    }

    /**
     * Row callbacks; BookmarkActions is the implementation handed to the constructor.
     */
    public interface BookmarkListener {
        void onDeleteBookmark(Bookmark bookmark, int position);

        void onOpenDeepLink(String deepLink);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View root = JsonUtils.inflate(recyclerView, "parent", R.layout.adapter_bookmarks, recyclerView, false);
        // missingId always holds the id currently being looked up, so the exception names the
        // first child that was not found; e.g. if mImageView exists but mImageViewBookmark does
        // not, the chain falls through with missingId set to mImageViewBookmark.
        int missingId = R.id.mImageView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageView, root);
        if (imageView != null) {
            missingId = R.id.mImageViewBookmark;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewBookmark, root);
            if (imageView2 != null) {
                missingId = R.id.mLinearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayout, root);
                if (linearLayout != null) {
                    missingId = R.id.mTextViewDate;
                    TextView textView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDate, root);
                    if (textView != null) {
                        missingId = R.id.mTextViewTitle;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, root);
                        if (textView2 != null) {
                            // The root itself is cast to LinearLayout, so a layout with a
                            // different root type throws ClassCastException here.
                            return new BookmarkViewHolder(new AdapterBookmarksBinding((LinearLayout) root, imageView, linearLayout, textView, textView2));
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        Object obj = this.bookmarks.get(position);
        // A null entry in the list throws here instead of failing later in binding.
        Intrinsics.checkNotNullExpressionValue(obj, "bookmarks[position]");
        Bookmark bookmark = (Bookmark) obj;
        AdapterBookmarksBinding binding = bookmarkViewHolder.binding;
        binding.mTextViewTitle.setText(bookmark.title);
        binding.mTextViewDate.setText(bookmark.subTitle);
        ImageView imageView = binding.mImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "mImageView");
        ImageLoader.loadImage(imageView, bookmark.image, 0, false, 30);
        BookmarkListener bookmarkListener = this.listener;
        // A tap on the inner layout goes to onDeleteBookmark through BookmarkClickHandler type 0,
        // with the position captured at bind time.
        binding.mLinearLayout.setOnClickListener(new BookmarkClickHandler(bookmarkListener, position, 0, bookmark));
        // A click-enabled child consumes its own taps, so this row-level listener fires only for
        // taps outside mLinearLayout.
        binding.rootView.setOnClickListener(new ClickDispatcher(15, bookmarkListener, bookmark));
    }
}
