/*
 * An activity whose whole content is one FrameLayout built in code. On the first creation it adds
 * MyCollectionFragment there through ViewFinder. It also adds a "Saved" menu entry that swaps in
 * FavoritesFragment when that fragment is not already showing.
 */
package com.belrinor.myCollectionV2.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.belrinor.R;

import app.article.MyCollectionFragment;
import app.base.BaseActivity;
import app.collection.FavoritesFragment;
import views.ViewFinder;

/**
 * "My library" from the More menu: the collection tabs (subscriptions, downloads, news) in
 * R.id.mFrameLayout. The "Saved" menu entry shows the saved issues and articles and the followed
 * categories and magazines (FavoritesFragment) in their place; Back returns to the tabs.
 */
public final class MyLibraryV2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container gets a resource id so that ViewFinder and the fragment manager lookup can
        // target it.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.mFrameLayout);
        setContentView(container);
        setTitle(R.string.my_library);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a second collection fragment.
        if (savedInstanceState == null) {
            ViewFinder.addFragment(this, new MyCollectionFragment(), false, false, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, R.id.mMenuSaved, Menu.NONE, R.string.saved).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The instanceof check makes a second tap while Saved is showing fall through to the base
        // class instead of stacking another FavoritesFragment.
        if (item.getItemId() == R.id.mMenuSaved && !(getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof FavoritesFragment)) {
            ViewFinder.replaceFragment(this, new FavoritesFragment(), false, true, R.id.mFrameLayout);
            return true;
        }
        // Every other item, including the home arrow, is handled by BaseActivity.
        return super.onOptionsItemSelected(item);
    }
}
