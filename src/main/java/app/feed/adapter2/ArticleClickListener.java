/*
 * Forwards a tap on an article card or row to ArticleActionListener, choosing the callback from an
 * action code fixed at construction. Codes 2 and 3 call onArticleAction with the id and deepLink.
 * Code 0, and any code other than 1, 2 or 3, calls onArticleSelected. Code 1 calls
 * onArticleSelected only when the issue is loaded. A null listener turns every tap into a no-op.
 */
package app.feed.adapter2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.feed7.MagazineIssue;

public final class ArticleClickListener implements View.OnClickListener {
    // Picks which callback a click triggers and whether it is guarded by the loaded state
    public final int action;
    public final ArticleAdapter.ArticleActionListener listener;
    public final MagazineIssue article;

    /**
     * General constructor; ArticleAdapter uses it with codes 0, 2, 3 and 4.
     */
    public ArticleClickListener(int action, ArticleAdapter.ArticleActionListener articleActionListener, MagazineIssue magazineIssue) {
        this.action = action;
        this.listener = articleActionListener;
        this.article = magazineIssue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int viewType;
        int viewType2;
        int action = this.action;
        ArticleAdapter.ArticleActionListener articleActionListener = this.listener;
        MagazineIssue magazineIssue = this.article;
        switch (action) {
            case 0:
                // Throws NullPointerException for a null article before the listener is consulted.
                Intrinsics.checkNotNullParameter(magazineIssue, "$article");
                if (articleActionListener != null) {
                    articleActionListener.onArticleSelected(magazineIssue.id);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(magazineIssue, "$article");
                // Skips the callback when isLoaded is false. The flag is read at click time, not
                // at bind time.
                if (!magazineIssue.isLoaded || articleActionListener == null) {
                    return;
                }
                articleActionListener.onArticleSelected(magazineIssue.id);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(magazineIssue, "$article");
                if (articleActionListener != null) {
                    articleActionListener.onArticleAction(magazineIssue.id, magazineIssue.deepLink);
                    return;
                }
                return;
            case 3:
                viewType = ArticleAdapter.ArticleCardHolder.viewType;
                Intrinsics.checkNotNullParameter(magazineIssue, "$article");
                if (articleActionListener != null) {
                    articleActionListener.onArticleAction(magazineIssue.id, magazineIssue.deepLink);
                    return;
                }
                return;
            // Catches code 4 from the card's selected marker as well as any other unhandled code.
            default:
                viewType2 = ArticleAdapter.ArticleCardHolder.viewType;
                Intrinsics.checkNotNullParameter(magazineIssue, "$article");
                if (articleActionListener != null) {
                    articleActionListener.onArticleSelected(magazineIssue.id);
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut constructor that fixes action 1, the selection path that runs only for loaded
     * articles.
     */
    public ArticleClickListener(MagazineIssue magazineIssue, ArticleAdapter.ArticleActionListener articleActionListener) {
        this.action = 1;
        this.article = magazineIssue;
        this.listener = articleActionListener;
    }
}
