/*
 * Covers the settings screen's Wi-Fi-only switch and three wallet behaviours: the balance
 * handler's formatting, paging through transactions and a confirmed transfer. The switch test
 * reads the same shared preferences object that the screen writes to. The wallet tests either call
 * WalletBalanceHandler directly with a built JSON answer, or sign in to the Backend rule's server
 * and wait with LocalServer.await until each asynchronous answer reaches the views.
 */
package com.belrinor.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.Backend;
import app.api.LocalServer;
import app.prefs.AppSettingsPreferences;
import app.wallet.ui.WalletBalanceHandler;
import com.belrinor.R;
import com.belrinor.wallet.ui.WalletActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsWalletTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void wifiOnlySwitchIsStoredInTheSettings() {
        SharedPreferences settings = AppSettingsPreferences.getInstance().preferences;
        // The flag is forced to false with a synchronous commit before the screen is built, so one
        // click must turn it on whatever an earlier test left there.
        settings.edit().putBoolean("wifi_only", false).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.binding.wifiSwitch.performClick();
        assertTrue(settings.getBoolean("wifi_only", false));
        assertTrue(activity.binding.wifiSwitch.isChecked());
    }

    @Test
    public void walletBalanceIsRoundedUpAndShownInMoney() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The handler is called directly with a hand-built answer, so no request is made; currency
        // acts as the rate from balance to money, as the next assertions show.
        new WalletBalanceHandler(wallet).onResponse(new JSONObject().put("balance", "1234.561")
                .put("currency", 2.0).put("text", "MNT").put("image", ""));

        // The balance is rounded up to two places: 1234.561 becomes 1234.57, not 1234.56.
        assertEquals("1234.57", wallet.binding.mTextViewAllWpl.getText().toString());
        // The money line is computed from the unrounded balance, 1234.561 × 2.0 = 2469.122, shown
        // grouped as 2,469.12 rather than 2469.14 from the rounded figure, and it is formatted
        // through the R.string.wpl_balance template.
        assertEquals(wallet.getString(R.string.wpl_balance, "2,469.12"), wallet.binding.mTextViewWplToMoney.getText().toString());
        assertEquals("MNT", wallet.binding.currencyText.getText().toString());
    }

    @Test
    public void theWalletsNextPageOfTransactionsIsListedBelowTheFirst() throws Exception {
        // The history and the balance belong to the signed-in account, so the session is opened
        // before the screen is built.
        backend.signIn("login", "email=reader%40app.example&password=secret1");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        RecyclerView list = wallet.binding.mRecyclerView;
        // The first page holds ten transactions; scrolling to the last of them, position 9, loads
        // the next page and brings the count to 12.
        LocalServer.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        LocalServer.await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // The holder for position 11 exists only after the scroll is laid out, so the lookup is
        // awaited rather than made at once.
        LocalServer.await(() -> list.findViewHolderForAdapterPosition(11) != null);
        TextView amount = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.mTextViewAmount);
        assertEquals("100", amount.getText().toString());
    }

    @Test
    public void aTransferConfirmedLowersTheBalance() throws Exception {
        backend.signIn("login", "email=reader%40app.example&password=secret1");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        // The transfer starts from the account's balance of 25000.50, awaited because it arrives
        // from the server.
        LocalServer.await(() -> "25000.50".equals(wallet.binding.mTextViewAllWpl.getText().toString()));

        wallet.binding.mButtonExpenditure.performClick();
        // Idling the main looper runs the fragment transaction that shows the transfer sheet, so
        // its view can be found by the tag WalletActivity.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = wallet.getSupportFragmentManager().findFragmentByTag("WalletActivity").requireView();
        ((EditText) sheet.findViewById(R.id.mTextViewCryptoAccount)).setText("0xabc");
        ((EditText) sheet.findViewById(R.id.mEditTextWPLSize)).setText("12345");
        // The form is submitted first and the second button then confirms it.
        sheet.findViewById(R.id.mButtonTransaction).performClick();
        sheet.findViewById(R.id.mButtonTransactionAuth).performClick();
        // The new balance is 25000.50 − 12345 = 12655.50, shown once the server has handled the
        // transfer.
        LocalServer.await(() -> "12655.50".equals(wallet.binding.mTextViewAllWpl.getText().toString()));
    }
}
