/*
 * Inflates or binds every view binding in the app's layouts under the app theme and checks that
 * each gives a non-null binding or view. The bindings map keeps insertion order and names each
 * case, so a failing assertion reports which binding broke. Item layouts are inflated against a
 * RecyclerView that has a LinearLayoutManager, so they get list layout params. Bindings of
 * included layouts are reached by inflating a host layout and binding the included view found by
 * its id. The second test expects the binding's NullPointerException message to name the first
 * missing id.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import binding.WalletBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

    /**
     * The ContextThemeWrapper applies AppTheme, so the theme attributes the layouts refer to
     * resolve during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    /**
     * Parent for item layouts; layout() inflates with attach set to false, so this parent only
     * supplies layout params.
     */
    private final RecyclerView parent = new RecyclerView(inflater.getContext());

    {
        // The instance initializer runs after the field initializers above, so parent already
        // exists when it gets its layout manager.
        parent.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    }

    /**
     * Inflates a host layout against parent without attaching it, so that included views can be
     * bound from it.
     */
    private View layout(int id) {
        return inflater.inflate(id, parent, false);
    }

    /** Each binding whose layout ships binds to it: every required view is found. */
    @Test
    public void everyShippedLayoutBinds() {
        // Each Function is only a deferred call applied to null; each lambda returns a binding or
        // one of its views.
        Map<String, Function<Void, Object>> bindings = new LinkedHashMap<>();
        bindings.put("ActionDialogBinding", v -> ActionDialogBinding.inflate(inflater).mTextViewVersion);
        bindings.put("ActivityNewsFeedBinding", v -> ActivityNewsFeedBinding.inflate(inflater, null, false).dialogNoInternet.mButtonRetry);
        // The toolbar binding is reached through the view with id packageAppBar inside the payment
        // list layout.
        bindings.put("AppBarToolbarBinding", v -> AppBarToolbarBinding.bind(layout(R.layout.activity_payment_list).findViewById(R.id.packageAppBar)));
        bindings.put("BannerSliderBinding", v -> BannerSliderBinding.inflate(inflater, parent));
        bindings.put("CoordinatorFeedBinding", v -> CoordinatorFeedBinding.inflate(inflater).mRecyclerView);
        bindings.put("DescriptionBinding", v -> DescriptionBinding.bind(layout(R.layout.fragment_collection).findViewById(R.id.emptyLibraryV2)));
        bindings.put("DownloadItemBinding", v -> DownloadItemBinding.inflate(inflater, parent).magazineName);
        bindings.put("ForgotPasswordBinding", v -> ForgotPasswordBinding.inflate(inflater).mCoordinatorLayout);
        bindings.put("FragmentPagesBinding", v -> FragmentPagesBinding.inflate(inflater, null, false).mTextViewPages);
        bindings.put("HorizontalMagazineBinding", v -> HorizontalMagazineBinding.inflate(inflater, parent).includedTitle.mTextViewTitle);
        bindings.put("IconRowBinding", v -> IconRowBinding.bind(layout(R.layout.viewholder_feed_explore).findViewById(R.id.mIncludeTitleBig)).mTextViewTitle);
        bindings.put("IconTitleBinding", v -> IconTitleBinding.bind(layout(R.layout.viewholder_bookmarks).findViewById(R.id.mIncludeTitle)).mTextViewTitle);
        bindings.put("ListingBinding", v -> ListingBinding.inflate(inflater).listingRecycler);
        bindings.put("MagazineItemBinding", v -> MagazineItemBinding.inflate(inflater, parent).magazineNameTextView);
        bindings.put("PromoItemBinding", v -> PromoItemBinding.inflate(inflater, parent).promoImageView);
        bindings.put("RetryBinding", v -> RetryBinding.bind(layout(R.layout.activity_news_feed).findViewById(R.id.dialogNoInternet)).mButtonRetry);
        bindings.put("SettingsBinding", v -> SettingsBinding.inflate(inflater).packageAppBar.toolbar);
        bindings.put("SubscribeDialogBinding", v -> SubscribeDialogBinding.bind(layout(R.layout.dialog_subscription_info).findViewById(R.id.mSubscription_info_v2)).subscribeButton);
        bindings.put("SubscriptionFragmentBinding", v -> SubscriptionFragmentBinding.inflate(inflater, parent));
        bindings.put("ThumbnailBinding", v -> ThumbnailBinding.inflate(inflater, parent).selectBorderView);
        bindings.put("ThumbnailListBinding", v -> ThumbnailListBinding.inflate(inflater, parent).pageNumberView);
        bindings.put("TransfersBottomSheetBinding", v -> TransfersBottomSheetBinding.bind(layout(R.layout.fragment_transfers_bottom_sheet)).transitionAccount);
        bindings.put("UnknownViewHolderBinding", v -> UnknownViewHolderBinding.inflate(inflater, parent));
        bindings.put("WalletBinding", v -> WalletBinding.inflate(inflater).currencyText);
        for (Map.Entry<String, Function<Void, Object>> binding : bindings.entrySet()) {
            // The key is the assertion message, so a null result names the binding that failed.
            assertNotNull(binding.getKey(), binding.getValue().apply(null));
        }
    }

    /** A layout without a required view fails with the name of the first id that is absent. */
    @Test
    public void missingViewNamesItsId() {
        // An empty FrameLayout has none of the required views, so binding to it is expected to
        // fail.
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> TransfersBottomSheetBinding.bind(new FrameLayout(inflater.getContext())));
        assertEquals("Missing required view with ID: com.belrinor:id/mButtonSuccessClose", error.getMessage());
    }
}
