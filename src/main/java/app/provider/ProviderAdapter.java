/*
 * Lists the sign-in providers linked to an account, one row per Provider in the caller's list.
 * Binding picks a logo by comparing the provider name with localized names and shows or hides the
 * email. It labels the action "unlink" for checked providers and "add" for the rest. The action's
 * click goes to a BookmarkClickHandler built from the adapter's listener, the row position and the
 * provider. Row views are looked up by id on creation, and a missing one stops creation with an
 * exception.
 */
package app.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.ui.binding.AdapterProviderBinding;

import kotlin.Unit;

import bookmarks.BookmarkClickHandler;

import androidx.core.content.ContextCompat;
import util.JsonUtils;
import provider.Provider;
import views.ViewFinder;

public final class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder> {
  public final ProviderActionListener listener;
  public final ArrayList<Provider> providers;

  @Override
  public final int getItemCount() {
    return this.providers.size();
  }

  @Override
  public final void onBindViewHolder(ProviderViewHolder holder, int position) {
    Object item = this.providers.get(position);
    Intrinsics.checkNotNullExpressionValue(item, "providers[position]");
    Provider provider = (Provider) item;
    AdapterProviderBinding binding = holder.binding;
    View icon = binding.providerIcon;
    // root supplies the Context for every string and color lookup below. The logo test compares
    // the whole name with each localized name in turn: a name equal to the provider_google string
    // gets the Google logo, and a name matching none of them gets the app's own logo, the same as
    // an exact app match.
    View root = binding.rootView;

    // Logo by provider name, the app's own logo when none matches
    icon.setBackgroundResource(
       (Intrinsics.areEqual(provider.providerName, root.getContext().getString(R.string.provider_belrinor)) ? R.drawable.ic_black_belrinor_logo :
          (Intrinsics.areEqual(provider.providerName, root.getContext().getString(R.string.provider_google)) ? R.drawable.ic_black_google_logo :
             (Intrinsics.areEqual(provider.providerName, root.getContext().getString(R.string.provider_facebook)) ? R.drawable.ic_black_fb_logo :
                (Intrinsics.areEqual(provider.providerName, root.getContext().getString(R.string.provider_apple)) ? R.drawable.ic_black_apple_logo :
                   (Intrinsics.areEqual(provider.providerName, root.getContext().getString(R.string.provider_twitter)) ?R.drawable.ic_black_twiter_logo : R.drawable.ic_black_belrinor_logo))))));
     binding.providerName.setText(provider.providerName);
     TextView emailView = binding.email;
     emailView.setText(provider.providerEmail);
     // 8 is View.GONE and 0 is View.VISIBLE. An empty email hides the line; any other value, null
     // included, shows it.
     emailView.setVisibility(Intrinsics.areEqual(provider.providerEmail, "") ? 8 : 0);
     boolean checked = provider.checked;
     // color_16 stays for checked providers labelled unlink; unchecked providers labelled add
     // switch to colorPrimary.
     int colorRes = R.color.color_16;
     if (!checked) {
        binding.addAndUnlink.setText(root.getContext().getString(R.string.add));
        colorRes = R.color.colorPrimary;
     } else {
        binding.addAndUnlink.setText(root.getContext().getString(R.string.unlink));
     }

     binding.addAndUnlink.setTextColor(ContextCompat.getColor(root.getContext(), colorRes));
     // The app's own provider never shows the action, so it can be neither added nor unlinked from
     // this row; every other provider shows it.
     if (Intrinsics.areEqual(provider.providerName, root.getContext().getString(R.string.provider_belrinor))) {
       binding.addAndUnlink.setVisibility(8);
     } else {
       binding.addAndUnlink.setVisibility(0);
     }
     // position is captured at bind time, so it stays current only until the list changes without
     // a rebind.
     binding.addAndUnlink.setOnClickListener(new BookmarkClickHandler(listener, position, 1, provider));
  }

  @Override
  public final ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     View inflateResult = JsonUtils.inflate(parent, "parent", R.layout.adapter_provider, parent, false);
     int id = R.id.mImageViewProviderIcon;
     // Each lookup runs only if the previous view was found, and id always holds the id being
     // tried, so on failure it names the first missing view.
     ImageView imageViewProviderIcon = (ImageView) ViewFinder.findChildView(id, inflateResult);
     if (imageViewProviderIcon != null) {
        id = R.id.mTextViewAddAndUnlink;
        TextView textViewAddAndUnlink = (TextView) ViewFinder.findChildView(id, inflateResult);
        if (textViewAddAndUnlink != null) {
           id = R.id.mTextViewEmail;
           TextView textViewEmail = (TextView) ViewFinder.findChildView(id, inflateResult);
           if (textViewEmail != null) {
              id = R.id.mTextViewProviderName;
              TextView textViewProviderName = (TextView) ViewFinder.findChildView(id, inflateResult);
              if (textViewProviderName != null) {
                 AdapterProviderBinding adapterProviderBinding = new AdapterProviderBinding((LinearLayout) inflateResult, imageViewProviderIcon, textViewAddAndUnlink, textViewEmail, textViewProviderName);
                 return new ProviderViewHolder(adapterProviderBinding);
              }
           }
        }
     }

     // Reached only when a view is missing; for example, without mTextViewEmail the message ends
     // with that id's resource name.
     String resourceName = inflateResult.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ProviderAdapter(ArrayList<Provider> providers, ProviderActionListener listener) {
     super();
     Intrinsics.checkNotNullParameter(providers, "providers");
     this.providers = providers;
     this.listener = listener;
  }

  public interface ProviderActionListener {
    /**
     * Declared to return kotlin.Unit, so implementations must return a Unit value rather than
     * nothing.
     */
    Unit onProviderAction(int position, String provider, boolean index);
  }

  /**
   * Static, so holders keep no reference to the adapter; a row reaches the listener only through
   * the click handler set at bind time.
   */
  public static final class ProviderViewHolder extends RecyclerView.ViewHolder {
     public final AdapterProviderBinding binding;
     public static final int VIEW_TYPE = 0;

     public ProviderViewHolder(AdapterProviderBinding binding) {
        super(binding.rootView);
        this.binding = binding;
     }
  }
}
