/*
 * Shows a list of NewsItem entries in a RecyclerView, one row per item, and reports row taps
 * through a listener. onCreateViewHolder inflates the row layout, finds its three text views and
 * wraps them in an ItemNotificationBinding held by a NotificationViewHolder. onBindViewHolder then
 * copies the body, title, date and flag of the item at the given position into that binding and
 * attaches a click handler. The adapter stores the list reference it was given, so getItemCount
 * follows that list's current size.
 */
package app.notification;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.notification.ui.NotificationActivity;

import app.ui.binding.ItemNotificationBinding;
import app.ui.adapter.ClickHandler;
import app.notification2.NewsItem;

import kotlin.jvm.internal.Intrinsics;

import util.JsonUtils;

import java.util.ArrayList;

import views.ViewFinder;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OnNotificationClickListener listener;
    public final ArrayList<NewsItem> notifications;

    public interface OnNotificationClickListener {
        void onNotificationClick(String first, String second);
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemNotificationBinding binding;

        public NotificationViewHolder(ItemNotificationBinding itemNotificationBinding) {
            super(itemNotificationBinding.rootLayout);
            this.binding = itemNotificationBinding;
        }
    }

    /**
     * The raw ArrayList is stored as the item list and must be non-null. The
     * NotificationActivity.ItemClickListener is stored as the listener, so that type has to
     * implement OnNotificationClickListener. The listener is not checked here; onBindViewHolder
     * checks it, so a null listener only fails when the first row is bound.
     */
    public NotificationAdapter(ArrayList arrayList, NotificationActivity.ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(arrayList, "notifications");
        this.notifications = arrayList;
        this.listener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only for holders created by onCreateViewHolder in this adapter.
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NewsItem newsItem = this.notifications.get(i);
        Intrinsics.checkNotNullExpressionValue(newsItem, "notifications[position]");
        NewsItem newsItem2 = newsItem;
        OnNotificationClickListener clickListener = this.listener;
        Intrinsics.checkNotNullParameter(clickListener, "listener");
        ItemNotificationBinding itemNotificationBinding = holder.binding;
        itemNotificationBinding.bodyTextView.setText(newsItem2.body);
        itemNotificationBinding.titleTextView.setText(newsItem2.title);
        itemNotificationBinding.dateTextView.setText(newsItem2.createdAt);
        // The item's flag drives the selected state. When the flag is false, the body text is also
        // set to opaque black, since -16777216 is the ARGB int 0xFF000000.
        itemNotificationBinding.selectionView.setSelected(newsItem2.flag);
        if (!newsItem2.flag) {
            itemNotificationBinding.bodyTextView.setTextColor(-16777216);
        }
        // A new handler is built on every bind, so a recycled row's click always carries the item
        // currently bound to it.
        itemNotificationBinding.rootLayout.setOnClickListener(new ClickHandler(itemNotificationBinding, clickListener, newsItem2, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, and the root is cast to
        // LinearLayout, so the layout root must be a LinearLayout.
        View inflate = JsonUtils.inflate(viewGroup, "parent", R.layout.adapter_notification_list, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // missingId is advanced before each lookup, so the exception below names the first absent
        // view. For example, if the body and date views exist but the title view does not, the
        // message ends with the resource name of mTextViewTitle.
        int missingId = R.id.mTextViewBody;
        TextView textView = (TextView) ViewFinder.z(R.id.mTextViewBody, inflate);
        if (textView != null) {
            missingId = R.id.mTextViewDate;
            TextView textView2 = (TextView) ViewFinder.z(R.id.mTextViewDate, inflate);
            if (textView2 != null) {
                missingId = R.id.mTextViewTitle;
                TextView textView3 = (TextView) ViewFinder.z(R.id.mTextViewTitle, inflate);
                if (textView3 != null) {
                    return new NotificationViewHolder(new ItemNotificationBinding(linearLayout, linearLayout, textView, textView2, textView3));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
