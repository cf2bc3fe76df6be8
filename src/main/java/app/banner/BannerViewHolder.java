/*
 * Feed view holder for Banner items that uses the ImagePairBinding's firstImageView as its item
 * root and keeps the whole binding in view.
 */
package app.banner;

import kotlin.jvm.internal.Intrinsics;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.ImagePairBinding;

public final class BannerViewHolder extends BaseIssueViewHolder<Banner> {
    public static final int VIEW_TYPE;

    public final ImagePairBinding view;

    static {
        VIEW_TYPE = 0;
    }

    public BannerViewHolder(ImagePairBinding imagePairBinding) {
        super(imagePairBinding.firstImageView);
        Intrinsics.checkNotNullExpressionValue(imagePairBinding.firstImageView, "view.root");
        this.view = imagePairBinding;
    }
}
