/*
 * Scroll listener shared by two reader screens, selected by the constructor used: kind 0 for
 * NewsFeedActivity and kind 1 for PublicationActivity. Both paths store the new scroll offsets on
 * the activity and set a percentage progress bar. The percentage is the scroll position over the
 * content size held in the shared DoubleRef cells, using the height when it is positive and the
 * width otherwise. The news-feed path also opens a ReadMoreDialogFragment when the end is reached,
 * held back by the activity's page offset and paused flag. The publication path turns on swiping
 * of its web view pager only at either end of horizontal content.
 */
package app.newsfeed.callbacks;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.ui.binding.ActivityNewsFeedBinding;
import app.ui.binding.ActivityPublicationBinding;
import app.readmore.ReadMoreDialogFragment;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Intrinsics;

import com.belrinor.R;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    /**
     * Mutable cells shared with the activity, so content sizes set there after construction are
     * seen on the next scroll event.
     */
    public final DoubleRef heightContent;
    public final BaseActivity activity;
    public final DoubleRef widthContent;
    /**
     * 0 selects the news-feed path and 1 the publication path; only the constructors set it.
     */
    public final int kind;

    public ScrollChangeListener(DoubleRef heightContent, NewsFeedActivity activity, DoubleRef widthContent) {
        this.kind = 0;
        this.heightContent = heightContent;
        this.activity = activity;
        this.widthContent = widthContent;
    }

    public ScrollChangeListener(PublicationActivity activity, DoubleRef heightContent, DoubleRef widthContent) {
        this.kind = 1;
        this.activity = activity;
        this.heightContent = heightContent;
        this.widthContent = widthContent;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 0: {
                DoubleRef heightContent = this.heightContent;
                NewsFeedActivity activity = (NewsFeedActivity) this.activity;
                DoubleRef widthContent = this.widthContent;
                int defaultValue = NewsFeedActivity.defaultValue;
                Intrinsics.checkNotNullParameter(heightContent, "$heightContent");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(widthContent, "$widthContent");
                double height = heightContent.element;
                // The read-more dialog opens once the end of the content is reached along the scrolling axis
                boolean showReadMore = false;
                // Zero height means horizontal content, so the end test compares scrollX with the
                // width. Otherwise, a zero width selects the vertical test against the height.
                // When both are non-zero, neither test runs.
                if (height == 0.0) {
                    // A non-zero page offset acts as a cooldown. After the dialog opens the offset
                    // is 1, each later event raises it up to 5, and the event that finds 5 resets
                    // it to 0. So five events pass before the dialog can open again.
                    int pageOffset = activity.getPageOffset();
                    if (pageOffset != 0) {
                        if (pageOffset > 4) {
                            activity.setPageOffset(0);
                        } else {
                            activity.setPageOffset(pageOffset + 1);
                        }
                    } else if (scrollX == (int) widthContent.element && !activity.isPaused()) {
                        showReadMore = true;
                    }
                } else if (widthContent.element == 0.0) {
                    int pageOffset = activity.getPageOffset();
                    if (pageOffset != 0) {
                        if (pageOffset > 4) {
                            activity.setPageOffset(0);
                        } else {
                            activity.setPageOffset(pageOffset + 1);
                        }
                    } else if (scrollY == (int) height && !activity.isPaused()) {
                        showReadMore = true;
                    }
                }
                if (showReadMore) {
                    // Pausing blocks further dialogs from this path; this listener never clears
                    // the flag.
                    activity.setPaused(true);
                    int defaultState = ReadMoreDialogFragment.DEFAULT_STATE;
                    Bundle arguments = new Bundle();
                    // The arguments carry the current chapter's caption under the date key (or an
                    // empty string when there is no chapter), plus whether the like button is
                    // selected.
                    arguments.putString(activity.getString(R.string.article_date_key), activity.getCurrentChapter() != null ? activity.getCurrentChapter().caption : "");
                    arguments.putBoolean(activity.getString(R.string.article_like_key), activity.binding.mButtonLike.isSelected());
                    ReadMoreDialogFragment readMoreFragment = new ReadMoreDialogFragment();
                    readMoreFragment.setArguments(arguments);
                    readMoreFragment.show(activity.getSupportFragmentManager(), "ReadMoreFragment");
                    // Starts the cooldown: the offset moves from 0 to 1.
                    activity.setPageOffset(activity.getPageOffset() + 1);
                }
                // Stored before the progress calculation, which reads these values back through
                // the getters.
                activity.setScrollY(scrollY);
                activity.setScrollX(scrollX);
                ActivityNewsFeedBinding binding = activity.binding;
                int progress;
                // Progress is the scroll position as a truncated percentage of the content size.
                // For example, scrollY 450 over height 900 gives 50.
                if (heightContent.element > 0.0) {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progress = (int) (activity.getScrollY() * 100.0 / heightContent.element);
                } else {
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    progress = (int) (activity.getScrollX() * 100.0 / widthContent.element);
                }
                binding.readProgress.setProgress(progress);
                return;
            }
            // Publication path: no read-more dialog, only progress and control of the pager.
            default: {
                PublicationActivity activity = (PublicationActivity) this.activity;
                DoubleRef heightContent = this.heightContent;
                DoubleRef widthContent = this.widthContent;
                int defaultValue = PublicationActivity.openedIssueId;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(heightContent, "$heightContent");
                Intrinsics.checkNotNullParameter(widthContent, "$widthContent");
                // Stored first because both progress formulas below read the offsets back from the
                // activity.
                activity.setScrollY(scrollY);
                activity.setScrollX(scrollX);
                double height = heightContent.element;
                if (height > 0.0) {
                    ActivityPublicationBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Vertical content: the pager's input setting is left untouched on this
                    // branch.
                    binding.progressBar.setProgress((int) (activity.getScrollY() * 100.0 / height));
                } else {
                    ActivityPublicationBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Horizontal content: scrollX 990 over width 1000 gives 99, which leaves
                    // direction 0 and turns swiping off. A scrollX of 1000 gives 100 and direction
                    // 1.
                    int progress = (int) (activity.getScrollX() * 100.0 / widthContent.element);
                    binding.progressBar.setProgress(progress);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Paging is only allowed at either end of the horizontal content
                    int direction;
                    // The bar's stored progress is read back, so the value is the one ProgressBar
                    // kept after clamping it to its range.
                    if (binding.progressBar.getProgress() > 99) {
                        direction = 1;
                    } else {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (binding.progressBar.getProgress() < 1) {
                            direction = -1;
                        } else {
                            direction = 0;
                        }
                    }
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Swiping between pages stays off while the reader is away from both ends, so
                    // horizontal scrolling inside the page is not taken over by the pager.
                    binding.mWebViewPager.setUserInputEnabled(direction != 0);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.mWebViewPager.canScrollHorizontally(direction);
                }
                return;
            }
        }
    }
}
