/*
 * Keeps the search results page's views in final fields: the issues and articles tab texts, an
 * underline view under each tab, the bar that holds them, and two separate result lists. A
 * fragment can switch tabs by working on the matching text, underline and list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the search results page (fragment_search_result): the issues and articles tabs with
 * their underlines, the two result lists and the not-found text, which is a separate binding.
 */
public final class ArticleListBinding {
  /**
   * The page's coordinator layout, kept as a field of its own.
   */
  public final CoordinatorLayout mCoordinatorLayout;

  public final LinearLayout mLinearLayoutBar;

  public final RecyclerView mRecyclerView;

  public final RecyclerView mRecyclerViewArticle;

  public final TextView mTextViewArticle;

  public final TextView mTextViewIssues;

  /**
   * Plain Views used as tab underlines, one per tab, paired with mTextViewArticle and
   * mTextViewIssues.
   */
  public final View mViewArticleUnderLine;

  public final View mViewIssuesUnderLine;

  /**
   * Stores each view reference exactly as passed and checks none of them for null.
   */
  public ArticleListBinding(CoordinatorLayout rootView, CoordinatorLayout mCoordinatorLayout,
      LinearLayout mLinearLayoutBar, RecyclerView mRecyclerView, RecyclerView mRecyclerViewArticle,
      TextView mTextViewArticle, TextView mTextViewIssues, View mViewArticleUnderLine,
      View mViewIssuesUnderLine, TextBinding noFound) {
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mLinearLayoutBar = mLinearLayoutBar;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerViewArticle = mRecyclerViewArticle;
    this.mTextViewArticle = mTextViewArticle;
    this.mTextViewIssues = mTextViewIssues;
    this.mViewArticleUnderLine = mViewArticleUnderLine;
    this.mViewIssuesUnderLine = mViewIssuesUnderLine;
  }
}
