/*
 * Drives the promotions screens against the Backend rule's server. The list screen loads one
 * promotion, and a tap on it starts the detail screen with that promotion's id. The detail screen
 * loads the same id, checks a code's length on the device before sending it, and shows the
 * server's verdict. Each wait goes through LocalServer.await because the list, the promotion and
 * each code's answer arrive asynchronously and change the views only once they are handled.
 */
package com.belrinor.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belrinor.R;
import com.belrinor.promo.ui.PromoActivity;
import com.belrinor.promo.ui.PromoListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.Backend;
import app.api.LocalServer;

/** The promotions list, a promotion's detail and a promo code sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aTappedPromotionOpensItsDetail() throws Exception {
        PromoListActivity list = Robolectric.buildActivity(PromoListActivity.class).setup().visible().get();
        // The list fills from the backend asynchronously, so the click waits until exactly one row
        // is bound; clicking earlier would find no child at index 0.
        LocalServer.await(() -> list.binding.mRecyclerViewPromo.getChildCount() == 1);
        list.binding.mRecyclerViewPromo.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The extra is read with a default of 0, so a missing id would fail here; 1 shows the
        // tapped row's id was passed under the R.string.id_key key.
        assertEquals(1, detail.getIntExtra(list.getString(R.string.id_key), 0));
    }

    @Test
    public void aPromoCodeIsAcceptedOnceAndAShortOneIsRefusedAtOnce() throws Exception {
        // The detail screen reads its id under the same resource key the list writes, so this
        // intent is the one the list would send for promotion 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.id_key), 1);
        PromoActivity promo = Robolectric.buildActivity(PromoActivity.class, intent).setup().visible().get();
        LocalServer.await(() -> "Garden week".equals(promo.binding.promoTitleTextView.getText().toString()));
        assertEquals("2024-04-30", promo.binding.promoEndDate.getText().toString());

        // A two-letter code is refused on the device: the red border shows and the field is
        // emptied at once, with no wait, so no server answer is involved.
        promo.binding.codeEditText.setText("SP");
        promo.binding.codeButton.performClick();
        assertEquals(View.VISIBLE, promo.binding.codeRedBorder.getVisibility());
        assertEquals("", promo.binding.codeEditText.getText().toString());
        // The red border is tapped to leave the refused state before the valid code is sent.
        promo.binding.codeRedBorder.performClick();
        promo.binding.codeEditText.setText("spring24");
        promo.binding.codeButton.performClick();
        // The accepted code's text appears in the success frame only after the server replies.
        LocalServer.await(() -> promo.binding.successFrameLayout.getVisibility() == View.VISIBLE);
        assertEquals("Code accepted: a month of Home and Garden", promo.binding.successTextView.getText().toString());

        // The same code is sent again in upper case and the server refuses it as invalid or used,
        // so a code is taken once whatever its letter case.
        promo.binding.codeEditText.setText("SPRING24");
        promo.binding.codeButton.performClick();
        LocalServer.await(() -> promo.binding.codeRedBorder.getVisibility() == View.VISIBLE);
        assertEquals("The code is invalid or already used.", promo.binding.codeResult.getText().toString());
    }
}
