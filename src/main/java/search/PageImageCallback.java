/*
 * Thumbnail callback for the issue grid: posts an EventMessage, then a TransitionCover carrying
 * the given position and ImageView, and returns Unit as the Kotlin interface requires.
 */
package search;

import android.widget.ImageView;

import app.events.EventMessage;
import app.issue.list.IssueListAdapter;
import app.link.TransitionCover;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

public final class PageImageCallback implements IssueListAdapter.ThumbnailLoader {
    @Override
    public final Unit loadThumbnail(int position, ImageView imageView) {
        EventMessage eventMessage = new EventMessage(9, null, false);
        EventBus.getDefault().post(eventMessage);

        EventBus.getDefault().post(new TransitionCover(position, imageView));
        return Unit.INSTANCE;
    }
}
