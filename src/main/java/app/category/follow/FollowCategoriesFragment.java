/*
 * Shows the list of categories a user can follow. onCreateView builds the view bindings, and
 * onViewCreated attaches a CategoryAdapter over the categories list and requests the list.
 * CategoriesResponseHandler later fills that same list and the header texts. Taps go through
 * CategorySelectionListener, which flips an entry's active flag. onAttach saves the context the
 * response handler needs for its data key, and onDestroyView clears binding so a late response
 * does not touch destroyed views.
 */
package app.category.follow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.NetworkFragment;

import app.ui.adapter2.CategoryAdapter;

import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;

import views.ViewFinder;

import app.banner.model.BannerInfo;

import app.ui.binding.CoordinatorRecyclerTextViewBinding;
import app.ui.binding.IconTitleBinding;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class FollowCategoriesFragment extends NetworkFragment {

    public CoordinatorRecyclerTextViewBinding binding;

    public IconTitleBinding titleBinding;

    public CategoryAdapter adapter;

    public Context attachedContext;

    /**
     * One list instance for the fragment's lifetime, shared by reference with the adapter, the
     * response handler and the selection listener, so all of them see the same rows.
     */
    public final ArrayList<BannerInfo> categories = new ArrayList<>();

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        adapter = new CategoryAdapter(this.categories, new CategorySelectionListener(this));
        CoordinatorRecyclerTextViewBinding binding = this.binding;
        // onCreateView must already have set binding; it throws rather than return a view without
        // one.
        Intrinsics.checkNotNull(binding);
        binding.recyclerView.setAdapter(adapter);
        Pair[] pairs = new Pair[2];
        // The request asks for "sm" on tablets and "md" on other devices, along with the saved
        // language.
        String size = ((DeviceInfoPreferences) DeviceInfoPreferences.instance.getValue()).isTablet() ? "sm" : "md";
        pairs[0] = new Pair<>("size", size);
        String language = ((LocalePreferences) LocalePreferences.instance.getValue()).getLanguage();
        pairs[1] = new Pair<>("language", language);
        HashMap map = MapsKt.hashMapOf(pairs);
        // The client is created on first use, and the request is then sent with the size and
        // language as parameters; its response goes to CategoriesResponseHandler.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            ApiClient.createGetWithParams("https://app.example/api/mnsp/v1/setup/following/categories", "d", map).getAsJSONObject(new CategoriesResponseHandler(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        // i10 tracks the view being checked so the exception below can name the one that was
        // missing.
        int i10 = R.id.mIncludeTitle;
        View includeTitle = ViewFinder.findChildViewById(R.id.mIncludeTitle, inflate);
        if (includeTitle != null) {
            IconTitleBinding bind = IconTitleBinding.bind(includeTitle);
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, inflate);
            if (recyclerView != null) {
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDescription, inflate);
                if (textView != null) {
                    // The selection count view must exist but is not kept in the binding.
                    if ((TextView) ViewFinder.findChildViewById(R.id.mTextViewSelectionCount, inflate) != null) {
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                        this.binding = new CoordinatorRecyclerTextViewBinding(coordinatorLayout, bind, recyclerView, textView);
                        this.titleBinding = bind;
                        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
                        return coordinatorLayout;
                    }
                    i10 = R.id.mTextViewSelectionCount;
                } else {
                    i10 = R.id.mTextViewDescription;
                }
            } else {
                i10 = R.id.mRecyclerView;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i10);
        // Any missing required view ends here; for example, a layout without mRecyclerView gives a
        // message naming that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Kept for CategoriesResponseHandler, which reads its data key from this context's
        // resources.
        this.attachedContext = context;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so later callbacks see null and skip the view updates; titleBinding and adapter
        // are kept.
        this.binding = null;
    }
}
