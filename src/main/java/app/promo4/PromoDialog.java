/*
 * Turns the JSON reply to a promo request into a dialog on the main activity. The object under the
 * data key is read into a Banner, and a MagazineDialog is filled from it: its button, description,
 * detail text and cover image. Then click actions are wired up. The confirm button runs
 * OpenLinkAction on the button link, tapping the detail text runs ShowSnackbarAction on the plain
 * link, and cancel runs NoOpAction. Each click goes through a ClickDispatcher that also receives
 * the dialog. A failed request or a reply without a data object shows nothing.
 */
package app.promo4;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.main.ui.MainActivity;

import images.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ClickDispatcher;
import app.dialog.MagazineDialog;
import app.promo2.Banner;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class PromoDialog implements JSONObjectRequestListener {
    public final MainActivity activity;

    /**
     * Errors are ignored, so a failed request leaves the screen unchanged.
     */
    @Override
    public void onError(ANError response) {
    }

    public PromoDialog(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject dataObject;
        String buttonLink;
        String text;
        String link;
        String cover;
        String description;
        MainActivity mainActivity = this.activity;
        JSONObject data = null;
        if (response != null) {
            // optJSONObject gives null when the key is missing or holds a non-object, and then the
            // whole dialog is skipped.
            dataObject = response.optJSONObject(mainActivity.getString(R.string.data_key));
        } else {
            dataObject = null;
        }
        if (dataObject != null) {
            data = dataObject;
        }
        if (data != null) {
            data.optBoolean("is_active");
            data.optInt("issue_id");
            // optString already returns "" for a missing key, so each null branch below is only a
            // fallback that keeps every Banner field non-null.
            String buttonText = data.optString("button_text");
            if (buttonText == null) {
                buttonText = "";
            }
            String rawButtonLink = data.optString("button_link");
            if (rawButtonLink == null) {
                buttonLink = "";
            } else {
                buttonLink = rawButtonLink;
            }
            String rawText = data.optString("text");
            if (rawText == null) {
                text = "";
            } else {
                text = rawText;
            }
            String rawLink = data.optString("link");
            if (rawLink == null) {
                link = "";
            } else {
                link = rawLink;
            }
            String rawCover = data.optString("cover");
            if (rawCover == null) {
                cover = "";
            } else {
                cover = rawCover;
            }
            String rawDescription = data.optString("description");
            if (rawDescription == null) {
                description = "";
            } else {
                description = rawDescription;
            }
            // Argument order matters: buttonText, buttonLink, text, link, cover, description.
            Banner banner = new Banner(buttonText, buttonLink, text, link, cover, description);
            String ssid = MainActivity.ssid;
            MagazineDialog magazineDialog = new MagazineDialog(mainActivity);
            // Lets the user close the dialog without choosing an action.
            magazineDialog.cancelable = true;
            String confirmText = banner.buttonText;
            Intrinsics.checkNotNullParameter(confirmText, "string");
            ((Button) magazineDialog.mButtonConfirm.getValue()).setText(confirmText);
            String descriptionText = banner.description;
            Intrinsics.checkNotNullParameter(descriptionText, "string");
            ((TextView) magazineDialog.mTextViewDescriptoinName.getValue()).setText(descriptionText);
            String detailText = banner.text;
            Intrinsics.checkNotNullParameter(detailText, "string");
            ((TextView) magazineDialog.mTextViewDetail.getValue()).setText(detailText);
            String coverUrl = banner.cover;
            Intrinsics.checkNotNullParameter(coverUrl, "string");
            // While the cover URL loads, the large magazine placeholder drawable is shown.
            ImageLoader.loadImage((ImageView) magazineDialog.mImageViewMagazine.getValue(), coverUrl, R.drawable.placeholder_magazine_big, false, 28);
            // An empty detail text is hidden (8 is View.GONE), which also removes its tap target.
            if (Intrinsics.areEqual(detailText, "")) {
                ((TextView) magazineDialog.mTextViewDetail.getValue()).setVisibility(8);
            }
            OpenLinkAction openLinkAction = new OpenLinkAction(banner, mainActivity);
            ((Button) magazineDialog.mButtonConfirm.getValue()).setOnClickListener(new ClickDispatcher(2, openLinkAction, magazineDialog));
            ShowSnackbarAction showSnackbarAction = new ShowSnackbarAction(banner, mainActivity);
            ((TextView) magazineDialog.mTextViewDetail.getValue()).setOnClickListener(new ClickDispatcher(2, showSnackbarAction, magazineDialog));
            ((ImageButton) magazineDialog.mButtonCancel.getValue()).setOnClickListener(new ClickDispatcher(2, NoOpAction.instance, magazineDialog));
            magazineDialog.setOnDismissListener(DismissAction.instance);
            // The dialog is built from the settings above and then shown, so every field and
            // listener must be set before this line.
            magazineDialog.create().show();
        }
    }
}
