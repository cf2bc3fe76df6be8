/*
 * Wraps a PublisherListBinding as a BaseIssueViewHolder row, handing the binding's root view to
 * the superclass and keeping the binding; mAdapter and titleBinding are left null by the
 * constructor.
 */
package app.feed2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.IconRowBinding;
import app.ui.binding.PublisherListBinding;

import app.feed.adapter.BaseIssueViewHolder;

import feedexploremore.FeedExploreMoreSection;

public final class FeedViewHolder extends BaseIssueViewHolder<FeedExploreMoreSection> {
	public FeedGridAdapter mAdapter;
	public IconRowBinding titleBinding;
	public final PublisherListBinding view;

	public FeedViewHolder(final PublisherListBinding view) {
		super(view.root);
		Intrinsics.checkNotNullExpressionValue(view.root, "view.root");
		this.view = view;
	}
}
