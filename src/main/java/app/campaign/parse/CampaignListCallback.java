/*
 * Turns a JSON response into a MagazineProduct and shows it in a CampaignDialog. onResponse hides
 * the activity's loading state and reads the object stored under the data_key string resource. It
 * builds the product and its MagazineIssue list from that object and stores the product in
 * activity.eventHandler. It then reads that shared field back to fill the dialog's cover, name,
 * prices, title and issue list, wires two buttons and shows the dialog. The buy button's
 * LoginCheckAction reads activity.eventHandler again when it runs, so the field must still hold
 * this product while the dialog is open. onError only hides the loading state.
 */
package app.campaign.parse;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.campaign.ui.CampaignListActivity;

import images.ImageLoader;

import app.campaign.IssueAdapter;
import app.dialog.CampaignDialog;
import app.dialog.ClickDispatcher;
import app.magazine.model.MagazineIssue;
import app.magazine.model.MagazineProduct;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignListCallback implements JSONObjectRequestListener {
    /**
     * Supplies the loading state, the data_key resource and the shared eventHandler field that
     * this callback writes and reads.
     */
    public final CampaignListActivity activity;

    public CampaignListCallback(CampaignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Loading is hidden before anything else, so it also ends when the response carries no
        // data and the method returns early.
        activity.hideLoading();

        // A null response, or one without an object under the data_key resource, yields null; the
        // method then returns without touching eventHandler or showing a dialog.
        JSONObject parsedResponse = response != null ? response.optJSONObject(activity.getString(R.string.data_key)) : null;
        if (parsedResponse == null) {
            return;
        }
        // The field stays null until the new product is assigned, so if parsing throws, no earlier
        // product is left for the buy action to use.
        activity.eventHandler = null;
        // Each top-level field falls back to an empty string, so the product is never built with
        // null strings from this parser.
        String str1=parsedResponse.optString("id");
        if (str1 == null) {
            str1 = "";
        }


        String str2=parsedResponse.optString("name");
        if (str2 == null) {
            str2 = "";
        }

        String str3=parsedResponse.optString("old_price");
        if (str3 == null) {
            str3 = "";
        }

        String str4=parsedResponse.optString("new_price");
        if (str4 == null) {
            str4 = "";
        }

        String str5=parsedResponse.optString("cover_url");
        if (str5 == null) {
            str5 = "";
        }

        String str6=parsedResponse.optString("plan_id");
        if (str6 == null) {
            str6 = "";
        }

        String str7=parsedResponse.optString("title");
        if (str7 == null) {
            str7 = "";
        }
        // A missing or non-array issues value skips the loop, and the product gets an empty issue
        // list.
        JSONArray array = parsedResponse.optJSONArray("issues");
        Integer holder = array != null ? array.length() : null;
        ArrayList magazineIssTmp = new ArrayList();

        if (holder != null) {
            int i=0;
            for(int i_len=array.length();i<i_len;++i){
                // An element that is not an object still adds an issue with all eight fields
                // empty, so the list length always equals the array length.
                JSONObject obj = array.optJSONObject(i);
                String str8=obj!=null?obj.optString("id"):null;
                if(str8==null){
                    str8="";
                }

                String str9=obj!=null?obj.optString("title"):null;
                if(str9==null){
                    str9="";
                }

                String str10=obj!=null?obj.optString("release_date"):null;
                if(str10==null){
                    str10="";
                }

                String str11=obj!=null?obj.optString("price"):null;
                if(str11==null){
                    str11="";
                }

                String str12=obj!=null?obj.optString("currency_code"):null;
                if(str12==null){
                    str12="";
                }

                String str13=obj!=null?obj.optString("updated_at"):null;
                if(str13==null){
                    str13="";
                }

                String str14=obj!=null?obj.optString("magazine_id"):null;
                if(str14==null){
                    str14="";
                }

                String str15=obj!=null?obj.optString("cover_image_url"):null;
                if(str15==null){
                    str15="";
                }
                // Arguments follow the key order read above: id, title, release date, price,
                // currency code, update time, magazine id, cover image URL.
                magazineIssTmp.add(new MagazineIssue(str8, str9, str10, str11, str12, str13, str14, str15));
            }
        }


        // Assigned before any view is filled; every read below and LoginCheckAction take the
        // product from this field.
        activity.eventHandler = new MagazineProduct(str1, str2, str3, str4, str5, str6, str7, magazineIssTmp);




        CampaignDialog campaignDialog = new CampaignDialog(activity);
        MagazineProduct magazineProduct = activity.eventHandler;
        String str;
        if (magazineProduct == null || (str = magazineProduct.coverUrl) == null) {
            str = "";
        }


        // Every dialog view is obtained the same way: call a() on the dialog field, throw if that
        // returned null, then cast the result to the widget type it is used as.
        Object productImageTmp=campaignDialog.mCover.a();
        Intrinsics.checkNotNullExpressionValue(productImageTmp, "<get-mCover>(...)");

        // When no cover URL is set, ImageLoader.load receives an empty string.
        ImageLoader.load((ImageView)productImageTmp,str);


        // productName is reused for the old and new prices below; each block overwrites it before
        // setting its own view.
        String productName;
        MagazineProduct magazineProduct1 = activity.eventHandler;
        if (magazineProduct1 == null || (productName = magazineProduct1.name) == null) {
            productName = "";
        }

        Object productNameView=campaignDialog.textViewName.a();
        Intrinsics.checkNotNullExpressionValue(productNameView, "<get-textViewName>(...)");
        ((TextView)productNameView).setText(productName);


        MagazineProduct magazineProduct2 = activity.eventHandler;
        if (magazineProduct2 == null || (productName = magazineProduct2.oldPrice) == null) {
            productName = "";
        }
        Object oldPriceView=campaignDialog.textViewOldPrice.a();
        Intrinsics.checkNotNullExpressionValue(oldPriceView, "<get-textViewOldPrice>(...)");
        ((TextView) oldPriceView).setText(productName);


        MagazineProduct magazineProduct3 = activity.eventHandler;
        if (magazineProduct3 == null || (productName = magazineProduct3.newPrice) == null) {
            productName = "";
        }

        Object  newPriceView=campaignDialog.textViewNewPrice.a();
        Intrinsics.checkNotNullExpressionValue(newPriceView, "<get-textViewNewPrice>(...)");
        ((TextView)newPriceView).setText(productName);


        MagazineProduct magazineProduct4 = activity.eventHandler;
        String productTitle = magazineProduct4 == null ? null: magazineProduct4.title;
        if (productTitle == null) {
            productTitle = "";
        }

        Object bravelyTitleView=campaignDialog.textViewInThisBundle.a();
        Intrinsics.checkNotNullExpressionValue(bravelyTitleView, "<get-textViewInThisBundle>(...)");
        ((TextView)bravelyTitleView).setText(productTitle);


        // Falls back to a fresh empty list, so the adapter never receives null.
        MagazineProduct magazineProduct5 = activity.eventHandler;
        ArrayList emptyIssues;
        if (magazineProduct5 != null) {
            emptyIssues = magazineProduct5.issues;
            if (emptyIssues == null) {
                emptyIssues = new ArrayList();
            }
        }else {
            emptyIssues = new ArrayList();
        }
        Object recyclerViewIssues=campaignDialog.recyclerViewIssues.a();
        Intrinsics.checkNotNullExpressionValue(recyclerViewIssues, "<get-recyclerViewIssues>(...)");


        ((RecyclerView)recyclerViewIssues).setAdapter(new IssueAdapter(emptyIssues, new ImageLoader()));
        ((RecyclerView)recyclerViewIssues).setAdapter(((RecyclerView)recyclerViewIssues).getAdapter());


        // mButton runs the shared no-op UnitLambda as its action, while the buy button below uses
        // LoginCheckAction; both hand the dialog to ClickDispatcher.
        Object button=campaignDialog.mButton.a();
        Intrinsics.checkNotNullExpressionValue(button, "<get-mButton>(...)");
        ((ImageButton)button).setOnClickListener(new ClickDispatcher(0, UnitLambda.instance, campaignDialog));


        // A new action is built for each response, but it reads eventHandler at click time, so a
        // later response that replaces the field changes which product this button opens.
        LoginCheckAction loginCheckAction = new LoginCheckAction(activity);
        Object buttonBuy=campaignDialog.buttonBuy.a();
        Intrinsics.checkNotNullExpressionValue(buttonBuy, "<get-buttonBuy>(...)");
        ((Button)buttonBuy).setOnClickListener(new ClickDispatcher(0, loginCheckAction, campaignDialog));

        campaignDialog.create().show();
    }

    @Override
    public void onError(ANError error) {
            // Errors only end the loading state: no dialog is shown, and eventHandler keeps
            // whatever value it had.
            activity.hideLoading();
    }
}
