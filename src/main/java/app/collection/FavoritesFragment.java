/*
 * Shows a favorites screen with two lists, each loaded from its own endpoint, plus a child
 * CollectionFragment and an empty-library message. onViewCreated calls loadMagazines and
 * loadCategories unless an earlier load finished, in which case it reattaches the kept adapter.
 * Each response callback refills its list in place, sizes items from the screen width and a column
 * count, and calls updateEmptyState. The edit taps either open CategoryActivity or toggle the
 * followed list's edit mode, and returning from MagazineActivity or CategoryActivity reloads the
 * matching list. While registered on EventBus, every Notice event opens an unfollow confirmation
 * dialog.
 */
package app.collection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.category.ui.CategoryActivity;

import analytics.WriteEventLogTask;
import app.api.ApiClient;
import app.banner.model.BannerInfo;
import app.base.NetworkFragment;
import app.category.ui.CategoryAdapter;
import config.ApiConfig;
import kotlin.Unit;
import app.dialog.ClickDispatcher;
import app.dialog.ConfirmDialog;
import app.events.Notice;
import app.magazine.follow.FollowedMagazinesAdapter;
import model.FollowedMagazineItem;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.UserPreferences;
import app.ui.binding.FavoritesBinding;
import app.ui.binding.TextPairBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function0;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;
import kotlin.jvm.internal.Lambda;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FavoritesFragment extends NetworkFragment implements View.OnClickListener {
    /**
     * Adapter over magazines (BannerInfo rows), built by loadMagazines and shown in
     * binding.magazineRecycler. It survives view re-creation, so onViewCreated can set it again
     * without a request.
     */
    public CategoryAdapter categoryAdapter2;
    /**
     * Child fragment placed in R.id.mFrameLayoutCollection under "j"; onViewCreated replaces it
     * each time.
     */
    public CollectionFragment collectionFragment;
    /**
     * Adapter over categories (FollowedMagazineItem rows), built by loadCategories and shown in
     * binding.categoryRecycler. CategoryListener.onRemoveClick also redraws it.
     */
    public FollowedMagazinesAdapter magazineAdapter2;
    /**
     * Set to true only after a magazines response is fully parsed. Each callback first sets it to
     * false, so after an error or a reply without data the next onViewCreated requests again.
     */
    public boolean magazinesLoaded;
    /**
     * Same rule as magazinesLoaded, for the categories request.
     */
    public boolean categoriesLoaded;
    public static final int defaultCode = 0;
    /**
     * Latest confirmation dialog. DismissAction reads this field at click time, so it closes
     * whichever dialog was shown last.
     */
    public AlertDialog dialog;
    public TextPairBinding emptyLibraryBinding;
    /**
     * Edit state of the followed list. It is passed into every new FollowedMagazinesAdapter, so a
     * reload keeps the current mode.
     */
    public boolean editMode;
    /**
     * Set in onCreateView and set to null in onDestroyView.
     */
    public FavoritesBinding binding;

    /**
     * Shared by reference with categoryAdapter2, so loadMagazines clears and refills it rather
     * than replacing it.
     */
    public final ArrayList<BannerInfo> magazines = new ArrayList<>();
    /**
     * Shared by reference with magazineAdapter2 and CategoryListener.onRemoveClick, which removes
     * rows from it directly.
     */
    public final ArrayList<FollowedMagazineItem> categories = new ArrayList<>();

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Guarded because onCreate may already have registered, and EventBus throws on a second
        // registration. After onDestroyView unregisters, this call registers the fragment again
        // for the new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When a load has already finished, the new view only needs the kept adapter and no new
        // request is sent.
        if (!this.magazinesLoaded) {
            loadMagazines();
        } else {
            this.binding.magazineRecycler.setAdapter(this.categoryAdapter2);
        }
        if (!this.categoriesLoaded) {
            loadCategories();
        } else {
            this.binding.categoryRecycler.setAdapter(this.magazineAdapter2);
        }
        Context context = getContext();
        if (context != null) {
            new WriteEventLogTask(context, getString(R.string.favorites_key)).execute(new String[0]);
        }
        TextPairBinding pairBinding = this.emptyLibraryBinding;
        TextView secondView = null;
        TextView firstView = pairBinding != null ? pairBinding.firstText : null;
        if (firstView != null) {
            // Formats the user's name from UserPreferences into R.string.oops_name.
            firstView.setText(getString(R.string.oops_name, ((UserPreferences) UserPreferences.factory.get()).getName()));
        }
        TextPairBinding pairBinding2 = this.emptyLibraryBinding;
        if (pairBinding2 != null) {
            secondView = pairBinding2.secondText;
        }
        if (secondView != null) {
            secondView.setText(" " + getString(R.string.your_library_is_empty) + " " + getString(R.string.start_exploring_and_save_trees) + " ");
        }
        FavoritesBinding favoritesBinding = this.binding;
        favoritesBinding.categoryEdit.setOnClickListener(this);
        FavoritesBinding favoritesBinding2 = this.binding;
        favoritesBinding2.magazineEdit.setOnClickListener(this);
        // Falls back to the child manager's fragment stored under "j" when the field is null.
        Fragment previous = this.collectionFragment;
        if (previous == null) {
            previous = getChildFragmentManager().findFragmentByTag("j");
        }
        boolean added = false;
        if (previous != null && previous.isAdded()) {
            added = true;
        }
        // Removes any collection fragment that is still attached, so the add below leaves a single
        // one in the container.
        if (added) {
            Fragment oldCollection = previous;
            if (oldCollection != null) {
                FragmentManager manager = getChildFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(oldCollection);
                transaction.commit();
            }
            this.collectionFragment = null;
        }
        CollectionFragment collection = new CollectionFragment();
        // Adds only while attached. If it is not attached, the field still points to a fragment
        // that was never added, and the next onViewCreated simply creates another.
        if (isAdded()) {
            FragmentManager manager2 = getChildFragmentManager();
            FragmentTransaction transaction2 = manager2.beginTransaction();
            transaction2.add(R.id.mFrameLayoutCollection, collection, "j");
            transaction2.commit();
        }
        this.collectionFragment = collection;
        // Runs before either reply arrives, so on a first show with both lists empty the root
        // starts hidden until a response fills one.
        updateEmptyState();
    }

    // Hides the lists when neither has any items.
    public final void updateEmptyState() {
        View target;
        int visibility;
        // With both lists empty the binding root becomes GONE (8), and one item in either list
        // makes it VISIBLE (0). Both response callbacks call this after refilling their list.
        if (this.categories.isEmpty() && this.magazines.isEmpty()) {
            FavoritesBinding favoritesBinding = this.binding;
            target = favoritesBinding.root;
            visibility = 8;
        } else {
            FavoritesBinding favoritesBinding2 = this.binding;
            target = favoritesBinding2.root;
            visibility = 0;
        }
        target.setVisibility(visibility);
    }

    public final void loadMagazines() {
        // Only this load shows the loading indicator. Both of its callbacks hide it again, and
        // onPause hides it as well.
        showLoading();
        // Creates the shared ApiClient on first use. The same object is the ApiConfig that holds
        // the endpoints.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig config = ApiClient.instance;
        if (config == null) {
            return;
        } else {
            HashMap params = new HashMap<>();
            // Requests the medium size ("md") on tablets and the small size ("sm") otherwise. The
            // same tablet check later picks the md background image.
            params.put("size", ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? "md" : "sm");
            params.put("language", ((LocalePreferences) LocalePreferences.factory.get()).getLanguage());
            // Sent with "j", the value onDestroyView passes to ApiClient.cancel.
            ApiClient.createGetWithParams(config.magazinesEndpoint, "j", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onError(ANError apiResponse) {
                    FavoritesFragment favoritesFragment = FavoritesFragment.this;
                    favoritesFragment.hideLoading();
                    if (favoritesFragment.isAdded()) {
                        favoritesFragment.magazinesLoaded = false;
                    }
                }

                @Override
                public final void onResponse(JSONObject jSONObject) {
                    JSONObject data;
                    FavoritesFragment favoritesFragment = FavoritesFragment.this;
                    favoritesFragment.hideLoading();
                    if (favoritesFragment.isAdded()) {
                        // Reset first, so any early return below leaves the list marked as not
                        // loaded.
                        favoritesFragment.magazinesLoaded = false;
                        if (jSONObject == null) {
                            data = null;
                        } else {
                            // Reads the data_key array, takes its first element, and then reads
                            // that element's data_key object. Any missing level makes data null,
                            // and the method returns without touching the list.
                            JSONArray dataArray = jSONObject.optJSONArray(favoritesFragment.getString(R.string.data_key));
                            if (dataArray != null) {
                                data = dataArray.optJSONObject(0);
                            } else {
                                data = null;
                            }
                            if (data != null) {
                                data = data.optJSONObject(favoritesFragment.getString(R.string.data_key));
                            }
                        }
                        if (data == null) {
                            return;
                        }
                        ArrayList<BannerInfo> magazines = favoritesFragment.magazines;
                        // Cleared in place because a categoryAdapter2 from a previous load may
                        // still hold this same list.
                        magazines.clear();
                        JSONArray items = data.optJSONArray(favoritesFragment.getString(R.string.items_key));
                        if (items == null) {
                            items = new JSONArray();
                        }
                        // Walks indices 0 to length-1 with a bottom-tested loop. The length check
                        // above skips the loop for an empty array.
                        int next = 0;
                        int length = items.length();
                        if (0 < length) {
                            while (true) {
                                int current = next;
                                next++;
                                JSONObject item = items.optJSONObject(current);
                                // Fallbacks for a missing entry or field are id 0, an empty title,
                                // not followed, and text colour "fff". optString(key) returns ""
                                // for an absent key, so the null checks mostly matter when item
                                // itself is null.
                                int id = item == null ? 0 : item.optInt("id");
                                String title = item == null ? null : item.optString("title");
                                if (title == null) {
                                    title = "";
                                }
                                boolean followed = item != null ? item.optBoolean("is_followed") : false;
                                String color = item == null ? null : item.optString("light_txtcolor", null);
                                if (color == null) {
                                    color = "fff";
                                }
                                // Prefixes the colour with "#": for example, "333" becomes "#333".
                                String textColor = "#".concat(color);
                                JSONObject background = item == null ? null : item.optJSONObject("background");
                                String image = background == null ? null : background.optString("sm");
                                if (image == null) {
                                    image = "";
                                }
                                String mediumImage = background == null ? null : background.optString("md");
                                if (mediumImage == null) {
                                    mediumImage = "";
                                }
                                if (background != null) {
                                    background.optString("lg");
                                }
                                if (background != null) {
                                    background.optString("xl");
                                }
                                // On a tablet the md image replaces sm, matching the size sent in
                                // the request.
                                if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet()) {
                                    image = mediumImage;
                                }
                                String deepLink = item == null ? null : item.optString("deep_link");
                                if (deepLink == null) {
                                    deepLink = "";
                                }
                                magazines.add(new BannerInfo(id, title, followed, textColor, image, deepLink));
                                if (next >= length) {
                                    break;
                                }
                            }
                        }
                        FavoritesBinding favoritesBinding = favoritesFragment.binding;
                        // The edit link shows only when at least one followed category exists.
                        favoritesBinding.categoryEdit.setVisibility(magazines.size() != 0 ? 0 : 8);
                        FavoritesBinding favoritesBinding2 = favoritesFragment.binding;
                        favoritesBinding2.magazineTitle.setText(data.optString(favoritesFragment.getString(R.string.title_key)));
                        JSONObject size = data.optJSONObject(favoritesFragment.getString(R.string.size_key));
                        // Uses the response's size.columns when the size object exists; otherwise
                        // it uses 3.2 on tablets and 2.2 on phones. Item width is the screen width
                        // divided by columns, for example 1080 / 2.2 = 490.9, truncated to 490. If
                        // size lacks the columns key, optDouble gives NaN and the int cast yields
                        // 0.
                        double columns = size == null ? ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? 3.2d : 2.2d : size.optDouble(favoritesFragment.getString(R.string.columns_key));
                        int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).getWidth() / columns);
                        // A new adapter is built on every response, over the same magazines list,
                        // with DeepLinkListener turning taps into DeepLink events.
                        favoritesFragment.categoryAdapter2 = new CategoryAdapter(magazines, itemWidth, new DeepLinkListener());
                        FavoritesBinding favoritesBinding3 = favoritesFragment.binding;
                        favoritesBinding3.magazineRecycler.setAdapter(favoritesFragment.categoryAdapter2);
                        RecyclerView.Adapter adapter = favoritesFragment.categoryAdapter2;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        favoritesFragment.updateEmptyState();
                        // Set only after the adapter is attached, so onViewCreated can reuse
                        // categoryAdapter2 safely.
                        favoritesFragment.magazinesLoaded = true;
                    }
                }
            });
        }
    }

    /**
     * Same request, first-element parsing and width rule as loadMagazines, but it calls
     * categoriesEndpoint, shows no loading indicator, and builds FollowedMagazineItem rows for
     * categoryRecycler.
     */
    public final void loadCategories() {
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig config = ApiClient.instance;
        if (config == null) {
            return;
        } else {
            HashMap params = new HashMap<>();
            params.put("size", ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? "md" : "sm");
            params.put("language", ((LocalePreferences) LocalePreferences.factory.get()).getLanguage());
            ApiClient.createGetWithParams(config.categoriesEndpoint, "j", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onError(ANError apiResponse) {
                    FavoritesFragment favoritesFragment = FavoritesFragment.this;
                    if (favoritesFragment.isAdded()) {
                        favoritesFragment.categoriesLoaded = false;
                    }
                }

                @Override
                public final void onResponse(JSONObject jSONObject) {
                    JSONObject data;
                    FavoritesFragment favoritesFragment = FavoritesFragment.this;
                    if (favoritesFragment.isAdded()) {
                        favoritesFragment.categoriesLoaded = false;
                        if (jSONObject == null) {
                            data = null;
                        } else {
                            JSONArray dataArray = jSONObject.optJSONArray(favoritesFragment.getString(R.string.data_key));
                            if (dataArray != null) {
                                data = dataArray.optJSONObject(0);
                            } else {
                                data = null;
                            }
                            if (data != null) {
                                data = data.optJSONObject(favoritesFragment.getString(R.string.data_key));
                            }
                        }
                        if (data == null) {
                            return;
                        }
                        // Cleared in place because magazineAdapter2 and CategoryListener hold this
                        // same list.
                        favoritesFragment.categories.clear();
                        JSONArray items = data.optJSONArray(favoritesFragment.getString(R.string.items_key));
                        if (items == null) {
                            items = new JSONArray();
                        }
                        int next = 0;
                        int length = items.length();
                        if (0 < length) {
                            while (true) {
                                int current = next;
                                next++;
                                ArrayList<FollowedMagazineItem> categories = favoritesFragment.categories;
                                JSONObject item = items.optJSONObject(current);
                                // A missing id gives 0, and a missing name or logo gives an empty
                                // string.
                                int id = item == null ? 0 : item.optInt("id");
                                String name = item == null ? null : item.optString("name");
                                if (name == null) {
                                    name = "";
                                }
                                String logo = item == null ? null : item.optString("logo");
                                if (logo == null) {
                                    logo = "";
                                }
                                categories.add(new FollowedMagazineItem(id, name, logo));
                                if (next >= length) {
                                    break;
                                }
                            }
                        }
                        FavoritesBinding favoritesBinding = favoritesFragment.binding;
                        // The edit-mode toggle is hidden when there are no followed magazines.
                        favoritesBinding.magazineEdit.setVisibility(favoritesFragment.categories.size() == 0 ? 8 : 0);
                        FavoritesBinding favoritesBinding2 = favoritesFragment.binding;
                        favoritesBinding2.categoryTitle.setText(data.optString(favoritesFragment.getString(R.string.title_key)));
                        JSONObject size = data.optJSONObject(favoritesFragment.getString(R.string.size_key));
                        // Fallback columns are 6.2 on tablets and 3.8 on phones; for example, 1080
                        // / 3.8 = 284.2, giving items 284 px wide.
                        double columns = size == null ? ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? 6.2d : 3.8d : size.optDouble(favoritesFragment.getString(R.string.columns_key));
                        int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).getWidth() / columns);
                        // Passes the current editMode so a reload during editing keeps the edit
                        // state. CategoryListener routes row taps back to this fragment.
                        favoritesFragment.magazineAdapter2 = new FollowedMagazinesAdapter(favoritesFragment.categories, itemWidth, favoritesFragment.editMode, new CategoryListener(favoritesFragment));
                        FavoritesBinding favoritesBinding3 = favoritesFragment.binding;
                        favoritesBinding3.categoryRecycler.setAdapter(favoritesFragment.magazineAdapter2);
                        RecyclerView.Adapter adapter = favoritesFragment.magazineAdapter2;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        favoritesFragment.updateEmptyState();
                        favoritesFragment.categoriesLoaded = true;
                    }
                }
            });
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer viewId;
        // A null view yields no id, fails both checks, and nothing happens.
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        if (viewId != null && viewId.intValue() == R.id.mTextViewCategoryEdit) {
            // On return, request code 16789 makes onActivityResult call loadMagazines.
            startActivityForResult(new Intent(getContext(), CategoryActivity.class), 16789);
            return;
        }
        if (viewId != null && viewId.intValue() == R.id.mTextViewMagazineEdit) {
            // Flips the fragment's flag and copies it into the current adapter, if one exists. The
            // full redraw lets every row pick up the mode, and the label switches between Done and
            // edit.
            boolean editing = !this.editMode;
            this.editMode = editing;
            FollowedMagazinesAdapter followedMagazinesAdapter = this.magazineAdapter2;
            if (followedMagazinesAdapter != null) {
                followedMagazinesAdapter.editMode = editing;
            }
            if (followedMagazinesAdapter != null) {
                followedMagazinesAdapter.notifyDataSetChanged();
            }
            FavoritesBinding favoritesBinding = this.binding;
            favoritesBinding.magazineEdit.setText(getString(this.editMode ? R.string.Done : R.string.edit));
        }
    }

    /**
     * Called for each Notice posted on EventBus while this fragment is registered. The dialog
     * title is built from the notice's title.
     */
    @Subscribe
    public final void onUnFollowCategory(final Notice unFollow) {
        // requireContext throws if the fragment is detached when the event arrives.
        final ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
        String title = getString(R.string.unfollow_category, unFollow.title);
        // titleView, cancelView and confirmView are lazy holders. getValue yields the TextView,
        // and the title view is made VISIBLE (0) here.
        Object titleView = confirmDialog.titleView.getValue();
        ((TextView) titleView).setVisibility(0);
        ((TextView) titleView).setText(title);
        String cancel = getString(R.string.cancel);
        Object cancelView = confirmDialog.cancelView.getValue();
        ((TextView) cancelView).setText(cancel);
        String unfollow = getString(R.string.unfollow);
        Object confirmView = confirmDialog.confirmView.getValue();
        ((TextView) confirmView).setText(unfollow);
        confirmDialog.cancelable = true;
        // Confirming runs UnfollowAction with this notice. ClickDispatcher receives 1, the action
        // and the dialog.
        UnfollowAction unfollowAction = new UnfollowAction(unFollow, this);
        Object confirmView2 = confirmDialog.confirmView.getValue();
        ((TextView) confirmView2).setOnClickListener(new ClickDispatcher(1, unfollowAction, confirmDialog));
        // Closes the dialog held in the dialog field, read when cancel is tapped.
        final class DismissAction extends Lambda implements Function0 {
            public DismissAction() {
                super(0);
            }

            @Override // functions.Action
            public final Object invoke() {
                Dialog shown = FavoritesFragment.this.dialog;
                if (shown != null) {
                    shown.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
        DismissAction dismissAction = new DismissAction();
        Object cancelView2 = confirmDialog.cancelView.getValue();
        ((TextView) cancelView2).setOnClickListener(new ClickDispatcher(1, dismissAction, confirmDialog));
        // Stored before show so that DismissAction can find it.
        this.dialog = confirmDialog.create();
        this.dialog.show();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching, then looks up each required view in turn. The missingId,
        // innerMissingId and outerMissingId variables track the pending lookup, so the exception
        // names the first view that is absent.
        View view = layoutInflater.inflate(R.layout.fragment_favorites, viewGroup, false);
        int missingId = R.id.mEmptyLibrary;
        View emptyLibrary = ViewFinder.find(R.id.mEmptyLibrary, view);
        if (emptyLibrary != null) {
            int innerMissingId = R.id.mButtonStartReading;
            if (((Button) ViewFinder.find(R.id.mButtonStartReading, emptyLibrary)) != null) {
                innerMissingId = R.id.mLinearLayoutEmptyLibrary;
                if (((LinearLayout) ViewFinder.find(R.id.mLinearLayoutEmptyLibrary, emptyLibrary)) != null) {
                    innerMissingId = R.id.mTextViewOopsName;
                    TextView oopsNameView = (TextView) ViewFinder.find(R.id.mTextViewOopsName, emptyLibrary);
                    if (oopsNameView != null) {
                        innerMissingId = R.id.mTextViewYourLibraryIsEmpty;
                        TextView libraryEmptyView = (TextView) ViewFinder.find(R.id.mTextViewYourLibraryIsEmpty, emptyLibrary);
                        if (libraryEmptyView != null) {
                            FrameLayout emptyLibraryLayout = (FrameLayout) emptyLibrary;
                            TextPairBinding pairBinding = new TextPairBinding(oopsNameView, libraryEmptyView);
                            int outerMissingId = R.id.mFrameLayoutCollection;
                            if (((FrameLayout) ViewFinder.find(R.id.mFrameLayoutCollection, view)) != null) {
                                outerMissingId = R.id.mLinearLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.mLinearLayout, view);
                                if (linearLayout != null) {
                                    outerMissingId = R.id.mRecyclerViewCategory;
                                    RecyclerView categoryRecyclerView = (RecyclerView) ViewFinder.find(R.id.mRecyclerViewCategory, view);
                                    if (categoryRecyclerView != null) {
                                        outerMissingId = R.id.mRecyclerViewMagazine;
                                        RecyclerView magazineRecyclerView = (RecyclerView) ViewFinder.find(R.id.mRecyclerViewMagazine, view);
                                        if (magazineRecyclerView != null) {
                                            outerMissingId = R.id.mTextViewCategoryEdit;
                                            TextView categoryEditView = (TextView) ViewFinder.find(R.id.mTextViewCategoryEdit, view);
                                            if (categoryEditView != null) {
                                                outerMissingId = R.id.mTextViewCategoryTitle;
                                                TextView categoryTitleView = (TextView) ViewFinder.find(R.id.mTextViewCategoryTitle, view);
                                                if (categoryTitleView != null) {
                                                    outerMissingId = R.id.mTextViewMagazineEdit;
                                                    TextView magazineEditView = (TextView) ViewFinder.find(R.id.mTextViewMagazineEdit, view);
                                                    if (magazineEditView != null) {
                                                        outerMissingId = R.id.mTextViewMagazineTitle;
                                                        TextView magazineTitleView = (TextView) ViewFinder.find(R.id.mTextViewMagazineTitle, view);
                                                        if (magazineTitleView != null) {
                                                            // The inflated root is cast to CoordinatorLayout and
                                                            // becomes binding.root, the view that
                                                            // updateEmptyState hides or shows.
                                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                                            FavoritesBinding favoritesBinding = new FavoritesBinding(root, pairBinding, linearLayout, categoryRecyclerView, magazineRecyclerView, categoryEditView, categoryTitleView, magazineEditView, magazineTitleView);
                                                            this.binding = favoritesBinding;
                                                            this.emptyLibraryBinding = pairBinding;
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when a view outside the empty-library block is absent; the
                            // message uses its resource name.
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(outerMissingId)));
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(emptyLibrary.getResources().getResourceName(innerMissingId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops Notice delivery while no view exists. onViewCreated registers the fragment again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Creates the client if needed, only to pass "j" to ApiClient.cancel. The two loads and
        // CategoryListener's removal request all carry that value.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            ApiClient.cancel("j");
        }
        // Dropped together with the view; onCreateView builds a new binding.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides an indicator that loadMagazines may have left showing if the fragment is left
        // before its reply.
        hideLoading();
    }

    // 16780 comes back from MagazineActivity, 16789 from CategoryActivity.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode and the returned Intent are ignored, so any return from either activity
        // triggers a reload.
        if (requestCode == 16780) {
            loadCategories();
        } else if (requestCode == 16789) {
            loadMagazines();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers before any view exists. onViewCreated checks registration first, so the two
        // calls do not collide.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
