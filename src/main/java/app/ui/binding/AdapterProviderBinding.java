/*
 * Bundles the views of one provider row in final fields that the constructor fills once, so an
 * adapter sets the icon, name and e-mail straight from these references. A single TextView,
 * addAndUnlink, carries both the add and the unlink action.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one sign-in provider row (adapter_provider): its icon, the add/unlink action, the
 * account e-mail and the provider name.
 */
public final class AdapterProviderBinding {
  public final LinearLayout rootView;

  public final ImageView providerIcon;

  public final TextView addAndUnlink;

  public final TextView email;

  public final TextView providerName;

  public AdapterProviderBinding(LinearLayout rootView, ImageView providerIcon,
      TextView addAndUnlink, TextView email, TextView providerName) {
    this.rootView = rootView;
    this.providerIcon = providerIcon;
    this.addAndUnlink = addAndUnlink;
    this.email = email;
    this.providerName = providerName;
  }
}
