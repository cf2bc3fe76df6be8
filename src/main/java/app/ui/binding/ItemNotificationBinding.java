/*
 * Holds one notification row's views in final fields set once: the row's layout, a separate
 * selection layout, and the title, body and date texts.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one notification row (adapter_notification_list); the row layout itself shows the
 * selection.
 */
public final class ItemNotificationBinding {
  public final LinearLayout rootLayout;

  public final LinearLayout selectionView;

  public final TextView bodyTextView;

  public final TextView dateTextView;

  public final TextView titleTextView;

  /**
   * Takes the two layouts before the three texts and stores each unchanged.
   */
  public ItemNotificationBinding(LinearLayout rootLayout, LinearLayout selectionView,
      TextView bodyTextView, TextView dateTextView, TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.selectionView = selectionView;
    this.bodyTextView = bodyTextView;
    this.dateTextView = dateTextView;
    this.titleTextView = titleTextView;
  }
}
