package com.belrinor.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.api.Backend;
import app.api.LocalServer;
import app.prefs.AppSettingsPreferences;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.PurchasePreferences;
import app.prefs.UserPreferences;
import app.wallet.ui.WalletBalanceHandler;
import com.belrinor.R;
import com.belrinor.wallet.ui.WalletActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsWalletTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void preferences() {
        Context app = RuntimeEnvironment.getApplication();
        LocalePreferences.factory.initialize(app);
        AppSettingsPreferences.factory.initialize(app);
        PurchasePreferences.factory.initialize(app);
        UserPreferences.factory.initialize(app);
        DeviceInfoPreferences.factory.initialize(app);
    }

    @Test
    public void wifiOnlySwitchIsStoredInTheSettings() {
        SharedPreferences settings = AppSettingsPreferences.getInstance().preferences;
        settings.edit().putBoolean("wifi_only", false).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.binding.wifiSwitch.performClick();
        assertTrue(settings.getBoolean("wifi_only", false));
        assertTrue(activity.binding.wifiSwitch.isChecked());
    }

    @Test
    public void walletBalanceIsRoundedUpAndShownInMoney() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        new WalletBalanceHandler(wallet).onResponse(new JSONObject().put("balance", "1234.561")
                .put("currency", 2.0).put("text", "MNT").put("image", ""));

        assertEquals("1234.57", wallet.binding.mTextViewAllWpl.getText().toString());
        assertEquals(wallet.getString(R.string.wpl_balance, "2,469.12"), wallet.binding.mTextViewWplToMoney.getText().toString());
        assertEquals("MNT", wallet.binding.currencyText.getText().toString());
    }

    @Test
    public void aTransferConfirmedLowersTheBalance() throws Exception {
        backend.signIn("login", "email=reader%40app.example&password=secret1");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        LocalServer.await(() -> "25000.50".equals(wallet.binding.mTextViewAllWpl.getText().toString()));

        wallet.binding.mButtonExpenditure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = wallet.getSupportFragmentManager().findFragmentByTag("WalletActivity").requireView();
        ((EditText) sheet.findViewById(R.id.mTextViewCryptoAccount)).setText("0xabc");
        ((EditText) sheet.findViewById(R.id.mEditTextWPLSize)).setText("12345");
        sheet.findViewById(R.id.mButtonTransaction).performClick();
        sheet.findViewById(R.id.mButtonTransactionAuth).performClick();
        LocalServer.await(() -> "12655.50".equals(wallet.binding.mTextViewAllWpl.getText().toString()));
    }
}
