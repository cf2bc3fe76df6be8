/*
 * Builds the "more" menu screen: account entry, sign-in prompt, shortcuts to subscription, promo,
 * care, library, wallet, notification and settings screens, plus icons for linked social accounts.
 * onCreateView looks up every required view and stores them in `binding`, throwing if any is
 * missing. onViewCreated then sets visibility from the login state, wires clicks to onClick, logs
 * a screen event and starts a GET request tagged "m". AuthenticateEvent posts and returns from the
 * account screen refresh the same views. onDestroyView unregisters from EventBus, cancels the "m"
 * requests and drops `binding`.
 */
package app.article;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.belrinor.R;
import com.belrinor.campaign.ui.CampaignListActivity;
import com.belrinor.care.ui.CareActivity;
import com.belrinor.myCollectionV2.ui.MyLibraryV2Activity;
import com.belrinor.notification.ui.NotificationActivity;
import com.belrinor.profile.ui.AccountActivity;
import com.belrinor.settings.ui.SettingsActivity;
import com.belrinor.subscription.ui.SubscriptionActivity;
import com.belrinor.wallet.ui.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import analytics.WriteEventLogTask;
import app.api.ApiClient;
import app.base.ListenerFragment;
import binding.FragmentMoreMenuBinding;
import config.ApiConfig;
import events.AuthenticateEvent;
import app.prefs.UserPreferences;
import views.ViewFinder;

public final class MoreMenuFragment extends ListenerFragment implements View.OnClickListener {
  /**
   * Set only in onCreateView and nulled in onDestroyView; every method that touches it assumes the
   * view currently exists.
   */
  public FragmentMoreMenuBinding binding;
  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the fragment is created; the callback ignores the result.
   */
  public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
  });

  /**
   * Routes each clickable view by its ID; ID branches with no matching view registered in
   * onViewCreated never fire from this fragment.
   */
  @Override public final void onClick(View v) {
    Intent intent;
    // A null view yields a null ID and the method returns before any comparison; otherwise the
    // Integer is unboxed against each R.id constant.
    Integer id = v != null ? v.getId() : null;
    if (id == null) return;
    if (id == R.id.mSignIn) {
      openAccountOrLogin();
    } else if (id == R.id.mTextViewSubscription) {
      // Logged-out users are not sent to the subscription screen; the listener supplied through
      // the base class handles it instead, and nothing happens if no listener is set.
      if (UserPreferences.Companion.getInstance().isLogged()) {
        intent = new Intent(getContext(), SubscriptionActivity.class);
        startActivity(intent);
      } else {
        Listener listener = listener2;
        if (listener != null) {
          listener.onSubscribe();
        }
      }
    } else if (id == R.id.mTextViewSettings) {
      intent = new Intent(getContext(), SettingsActivity.class);
      startActivity(intent);
    } else if (id == R.id.mImageViewFacebook) {
      // FLAG_ACTIVITY_NEW_TASK lets the external browser or app open in its own task; the URL
      // comes from a string resource.
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.facebook_url)));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else if (id == R.id.mImageViewTwitter) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.twitter_url)));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else if (id == R.id.mImageViewInstagram) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.instagram_url)));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    } else if (id == R.id.mAccount) {
      openAccountOrLogin();
    } else if (id == R.id.mTextViewPromo) {
      // Same login gate as subscription, but the campaign screen is started through loginLauncher,
      // whose result callback does nothing.
      if (UserPreferences.Companion.getInstance().isLogged()) {
        intent = new Intent(getContext(), CampaignListActivity.class);
        loginLauncher.launch(intent);
      } else {
        Listener listener = listener2;
        if (listener != null) {
          listener.onSubscribe();
        }
      }
    } else if (id == R.id.mTextViewCare) {
      startActivity(new Intent(getContext(), CareActivity.class));
    } else if (id == R.id.mFrameLayoutMore) {
      // No action for this entry
    } else if (id == R.id.mFrameLayoutNotification) {
      intent = new Intent(getContext(), NotificationActivity.class);
      startActivity(intent);
    } else if (id == R.id.mTextViewMyLibrary) {
      intent = new Intent(getContext(), MyLibraryV2Activity.class);
      startActivity(intent);
    } else if (id == R.id.mTextViewMyWallet) {
      intent = new Intent(getContext(), WalletActivity.class);
      startActivity(intent);
    }
  }

  public MoreMenuFragment() {
    super();
  }

  /**
   * Shared by the sign-in text and the account frame: logged-in users get the account screen,
   * others go to the listener's onSubscribe.
   */
  public final void openAccountOrLogin() {
    if (UserPreferences.Companion.getInstance().isLogged()) {
      // The request code must match the check in onActivityResult so the social icons refresh when
      // the account screen returns.
      startActivityForResult(new Intent(getContext(), AccountActivity.class), 9689);
    } else {
      Listener listener = listener2;
      if (listener != null) {
        listener.onSubscribe();
      }
    }
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the account screen's return triggers a refresh, whatever its result code, since linked
    // accounts may have changed there.
    if (requestCode == 9689) {
      updateSocialIcons();
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // EventBus throws if an already registered subscriber registers again, hence the isRegistered
    // guard here and in onViewCreated.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Each required child is looked up in turn; missingId is advanced before each lookup, so if,
    // say, mSignIn is absent, missingId holds R.id.mSignIn when control falls out to the throw.
    View view = inflater.inflate(R.layout.fragment_more_menu, container, false);
    // Tracks the view being looked up so a missing one can be reported by name
    int missingId = R.id.appleIcon;
    ImageView appleIcon = (ImageView) ViewFinder.findChildViewById(R.id.appleIcon, view);
    if (appleIcon != null) {
      missingId = R.id.fbIcon;
      ImageView fbIcon = (ImageView) ViewFinder.findChildViewById(R.id.fbIcon, view);
      if (fbIcon != null) {
        missingId = R.id.googleIcon;
        ImageView googleIcon = (ImageView) ViewFinder.findChildViewById(R.id.googleIcon, view);
        if (googleIcon != null) {
          missingId = R.id.mAccount;
          FrameLayout account = (FrameLayout) ViewFinder.findChildViewById(R.id.mAccount, view);
          if (account != null) {
            // The layout's root must be a FrameLayout or this cast fails.
            FrameLayout root = (FrameLayout) view;
            missingId = R.id.mFrameLayoutNotification;
            FrameLayout frameLayoutNotification = (FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayoutNotification, view);
            if (frameLayoutNotification != null) {
              missingId = R.id.mSignIn;
              TextView signIn = (TextView) ViewFinder.findChildViewById(R.id.mSignIn, view);
              if (signIn != null) {
                missingId = R.id.mTextViewAccountId;
                TextView textViewAccountId = (TextView) ViewFinder.findChildViewById(R.id.mTextViewAccountId, view);
                if (textViewAccountId != null) {
                  missingId = R.id.mTextViewCare;
                  TextView textViewCare = (TextView) ViewFinder.findChildViewById(R.id.mTextViewCare, view);
                  if (textViewCare != null) {
                    missingId = R.id.mTextViewMyLibrary;
                    TextView textViewMyLibrary = (TextView) ViewFinder.findChildViewById(R.id.mTextViewMyLibrary, view);
                    if (textViewMyLibrary != null) {
                      missingId = R.id.mTextViewMyWallet;
                      TextView textViewMyWallet = (TextView) ViewFinder.findChildViewById(R.id.mTextViewMyWallet, view);
                      if (textViewMyWallet != null) {
                        missingId = R.id.mTextViewNotificationTitle;
                        TextView textViewNotificationTitle = (TextView) ViewFinder.findChildViewById(R.id.mTextViewNotificationTitle, view);
                        if (textViewNotificationTitle != null) {
                          missingId = R.id.mTextViewPromo;
                          TextView textViewPromo = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPromo, view);
                          if (textViewPromo != null) {
                            missingId = R.id.mTextViewSavedTree;
                            // This view must exist for inflation to succeed, but it is not kept or
                            // passed to the binding.
                            if ((TextView) ViewFinder.findChildViewById(R.id.mTextViewSavedTree, view) != null) {
                              missingId = R.id.mTextViewSettings;
                              TextView textViewSettings = (TextView) ViewFinder.findChildViewById(R.id.mTextViewSettings, view);
                              if (textViewSettings != null) {
                                missingId = R.id.mTextViewSubscription;
                                TextView textViewSubscription = (TextView) ViewFinder.findChildViewById(R.id.mTextViewSubscription, view);
                                if (textViewSubscription != null) {
                                  missingId = R.id.twitterIcon;
                                  ImageView twitterIcon = (ImageView) ViewFinder.findChildViewById(R.id.twitterIcon, view);
                                  if (twitterIcon != null) {
                                    missingId = R.id.userNameTextview;
                                    TextView userNameTextview = (TextView) ViewFinder.findChildViewById(R.id.userNameTextview, view);
                                    if (userNameTextview != null) {
                                      missingId = R.id.belrinorIcon;
                                      ImageView belrinorIcon = (ImageView) ViewFinder.findChildViewById(R.id.belrinorIcon, view);
                                      if (belrinorIcon != null) {
                                        // root is passed in two argument positions, as the
                                        // binding's root and again as a second FrameLayout slot.
                                        binding = new FragmentMoreMenuBinding(root, appleIcon, fbIcon, googleIcon,
                                                account, root, frameLayoutNotification, signIn, textViewAccountId,
                                                textViewCare, textViewMyLibrary, textViewMyWallet, textViewNotificationTitle,
                                                textViewPromo, textViewSettings, textViewSubscription, twitterIcon,
                                                userNameTextview, belrinorIcon);
                                        return root;
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the failing ID into its resource name so the exception names the view that was
    // missing.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onDestroyView() {
    // Unregistering before binding is nulled keeps onAuthenticate from running against a null
    // binding.
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    // An instance is created if none exists so that requests tagged "m", the tag used in
    // onViewCreated, are cancelled when the view goes away.
    if (ApiClient.instance == null) {
      ApiClient.instance = new ApiClient();
    }
    if (ApiClient.instance != null) {
      ApiClient.cancel("m");
    }
    super.onDestroyView();
    // Cleared after super so the binding does not outlive its views.
    binding = null;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Registers again because onDestroyView unregisters, while onCreate does not run again when
    // only the view is recreated.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    // Login state decides the account frame versus the sign-in prompt, and the wallet entry
    // appears only for logged-in users; onAuthenticate repeats this mapping.
    if (UserPreferences.Companion.getInstance().isLogged()) {
      binding.account.setVisibility(View.VISIBLE);
      binding.signIn.setVisibility(View.GONE);
      binding.textViewMyWallet.setVisibility(View.VISIBLE);
    } else {
      binding.account.setVisibility(View.GONE);
      binding.signIn.setVisibility(View.VISIBLE);
      binding.textViewMyWallet.setVisibility(View.GONE);
    }

    updateAccountInfo();

    binding.signIn.setOnClickListener(this);
    binding.textViewSubscription.setOnClickListener(this);
    binding.textViewSettings.setOnClickListener(this);
    binding.account.setOnClickListener(this);
    binding.textViewPromo.setOnClickListener(this);
    binding.textViewCare.setOnClickListener(this);
    binding.frameLayoutMore.setOnClickListener(this);
    binding.frameLayoutNotification.setOnClickListener(this);
    binding.textViewMyLibrary.setOnClickListener(this);
    binding.textViewMyWallet.setOnClickListener(this);

    updateSocialIcons();

    Context context = getContext();
    if (context != null) {
      // Records a screen-view event under a key read from string resources, only while the
      // fragment is attached to a context.
      String key = getString(R.string.more_menu_key);
      new WriteEventLogTask(context, key).execute();
    }

    // Starts the "m" tagged GET with a callback bound to this fragment; onDestroyView cancels the
    // same tag.
    if (ApiClient.instance == null) {
      ApiClient.instance = new ApiClient();
    }
    ApiConfig config = ApiClient.instance;
    if (config != null) ApiClient.createGet(config.service, "m")
            .getAsJSONObject(new MessageResultCallback(MoreMenuFragment.this));
  }

  /**
   * Runs on AuthenticateEvent posts while registered, reapplying the visibility rules and
   * refreshing the name, account ID and social icons.
   */
  @Subscribe public final void onAuthenticate(AuthenticateEvent authenticate) {
    binding.account.setVisibility(UserPreferences.Companion.getInstance().isLogged() ? View.VISIBLE : View.GONE);
    binding.signIn.setVisibility(UserPreferences.Companion.getInstance().isLogged() ? View.GONE : View.VISIBLE);
    binding.textViewMyWallet.setVisibility(UserPreferences.Companion.getInstance().isLogged() ? View.VISIBLE : View.GONE);
    updateAccountInfo();
    updateSocialIcons();
  }

  /**
   * Each icon reads its own boolean key from the shared preferences; an absent key counts as
   * false, so the icon is hidden.
   */
  public final void updateSocialIcons() {
    UserPreferences pref = UserPreferences.Companion.getInstance();
    SharedPreferences preferences = pref.preferences;
    binding.googleIcon.setVisibility(preferences.getBoolean("google", false) ? View.VISIBLE : View.GONE);
    binding.belrinorIcon.setVisibility(preferences.getBoolean("belrinor", false) ? View.VISIBLE : View.GONE);
    binding.fbIcon.setVisibility(preferences.getBoolean("facebook", false) ? View.VISIBLE : View.GONE);
    binding.appleIcon.setVisibility(preferences.getBoolean("apple", false) ? View.VISIBLE : View.GONE);
    binding.twitterIcon.setVisibility(preferences.getBoolean("twitter", false) ? View.VISIBLE : View.GONE);
  }

  public final void updateAccountInfo() {
    // Both an empty name and the literal string "null" hide the name view; any other value, such
    // as "Ana", is shown as is.
    if (!UserPreferences.Companion.getInstance().getName().isEmpty() &&
            !UserPreferences.Companion.getInstance().getName().equals("null")) {
      binding.userNameTextview.setVisibility(View.VISIBLE);
      binding.userNameTextview.setText(UserPreferences.Companion.getInstance().getName());
    } else {
      binding.userNameTextview.setVisibility(View.GONE);
    }

    // The numeric user ID is turned into text and formatted into the account_id string resource,
    // e.g. 42 becomes "42" inside that template.
    String accountIdStr = String.valueOf(UserPreferences.Companion.getInstance().getUserId());
    binding.textViewAccountId.setText(getString(R.string.account_id, accountIdStr));
  }
}
