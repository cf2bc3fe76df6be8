/*
 * RecyclerView adapter that shows PromoItem lotteries in rows built from the adapter_lottery_list
 * layout. Creating a holder binds the layout's four child views and stores the spacing dimension.
 * Binding fills the texts and image, sets margins that form one column on phones and two on
 * tablets, and routes row clicks through a ClickDispatcher that carries the listener and the item.
 */
package app.lottery;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.dialog.ClickDispatcher;
import app.ui.binding.AdapterLotteryListBinding;
import util.JsonUtils;
import views.ViewFinder;

import com.belrinor.R;
import com.belrinor.lottery.ui.LotteryListActivity;

import java.util.ArrayList;

import promo2.PromoItem;

public final class LotteryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One static MATCH_PARENT by WRAP_CONTENT params object, given to each bound row after its
     * margins are set for that position.
     */
    public static final LinearLayout.LayoutParams defaultLayoutParams;

    public final ArrayList<PromoItem> lotteries;
    public final OnItemActionListener listener;
    /**
     * Pixel size of the space_x3 dimension. It is static and rewritten on every
     * onCreateViewHolder, and serves as the row gap and, halved, as the tablet column gap.
     */
    public static int spacing;

    public final static class LotteryViewHolder extends RecyclerView.ViewHolder {
        public final static int VIEW_TYPE;
        public final AdapterLotteryListBinding binding;

        static {
            VIEW_TYPE = 0;
        }

        public LotteryViewHolder(AdapterLotteryListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = JsonUtils.inflate(parent, "parent", R.layout.adapter_lottery_list, parent, false);
        // id of the child view that is looked up; reported if it is missing
        int missingId = R.id.mImageView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageView, root);
        // Each lookup runs only if the previous view was found, and missingId moves forward first,
        // so the exception names the first absent view.
        if (imageView != null) {
            missingId = R.id.mTextViewEndDate;
            TextView endDateView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewEndDate, root);
            if (endDateView != null) {
                missingId = R.id.mTextViewPrize;
                TextView prizeView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPrize, root);
                if (prizeView != null) {
                    missingId = R.id.mTextViewTitle;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, root);
                    if (titleView != null) {
                        AdapterLotteryListBinding binding = new AdapterLotteryListBinding((LinearLayout) root, imageView, endDateView, prizeView, titleView);
                        spacing = parent.getResources().getDimensionPixelOffset(R.dimen.space_x3);
                        parent.getResources().getDimensionPixelOffset(R.dimen.space_x3);
                        return new LotteryViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup failed. The resource name of that id goes into the
        // NullPointerException message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        LotteryViewHolder holder = (LotteryViewHolder) viewHolder;
        final PromoItem lottery = lotteries.get(position);
        final int lastPosition = lotteries.size() - 1;
        final AdapterLotteryListBinding binding = holder.binding;

        binding.endDateView.setText(lottery.endDate);
        final ImageView mImageView = binding.imageView;
        Intrinsics.checkNotNullExpressionValue(mImageView, "mImageView");
        ImageLoader.loadImage(mImageView, lottery.imageUrl, R.drawable.placeholder_lottery, false, 28);

        final Resources resources = binding.getRoot().getResources();
        final int margin;
        // Tablets lay rows out in two columns, even positions on the left and odd positions on the
        // right.
        if (resources.getBoolean(R.bool.isTablet)) {
            // The bottom margin is 0 for the last item and for an even item just before it, the
            // bottom row of a pair. With 4 items (lastPosition 3), positions 2 and 3 get 0 and
            // positions 0 and 1 get spacing.
            margin = (position == lastPosition) ? 0 : (position % 2 == 0) ?
                    ((position == lastPosition - 1) ? 0 : spacing) : spacing;
            if (position % 2 == 0) {
                // Half the spacing on each column's inner side adds up to one full gap between the
                // columns.
                defaultLayoutParams.setMargins(0, 0, spacing / 2, margin);
            } else {
                defaultLayoutParams.setMargins(spacing / 2, 0, 0, margin);
            }
        } else {
            // Phones use a single column with spacing below every row except the last.
            defaultLayoutParams.setMargins(0, 0, 0, (position == lastPosition) ? 0 : spacing);
        }

        binding.getRoot().setLayoutParams(defaultLayoutParams);

        // A row with a promo code shows the code as the selected title with the lottery-number
        // label. Otherwise it shows the plain title with the prize label.
        if (lottery.promoCode != null) {
            binding.titleView.setText(lottery.promoCode.code);
            binding.titleView.setSelected(true);
            binding.prizeView.setText(binding.getRoot().getContext().getString(R.string.your_lottery_number));
        } else {
            binding.titleView.setText(lottery.title);
            binding.titleView.setSelected(false);
            binding.prizeView.setText(binding.getRoot().getContext().getString(R.string.prize));
        }

        binding.getRoot().setOnClickListener(new ClickDispatcher(13, listener, lottery));
    }

    @Override
    public int getItemCount() {
        return lotteries.size();
    }


    public interface OnItemActionListener {
        Unit onAction(String action);
    }

    /**
     * lotteries must be non-null and is kept by reference. listener is not checked and may be
     * null.
     */
    public LotteryListAdapter(ArrayList<PromoItem> lotteries, OnItemActionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(lotteries, "lotteries");
        this.lotteries = lotteries;
        this.listener = listener;
    }

    static {
        defaultLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    }
  }
