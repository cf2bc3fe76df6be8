/*
 * Receives a tapped item's deep link and posts it as a DeepLink event on the default EventBus, for
 * whichever subscribers are registered there.
 */
package issue;

import kotlin.jvm.internal.Intrinsics;

import app.link.DeepLink;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class IssueDeepLinkListener implements InThisIssueAdapter.ItemClickListener {
    @Override
    public final void onDeepLinkClick(@NotNull String deep_link) {
        Intrinsics.checkNotNullParameter(deep_link, "deep_link");
        EventBus.getDefault().post(new DeepLink(deep_link));
    }
}
