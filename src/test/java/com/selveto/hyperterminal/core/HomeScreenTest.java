package com.selveto.hyperterminal.core;

import static com.selveto.hyperterminal.core.Screens.click;
import static com.selveto.hyperterminal.core.Screens.clickText;
import static com.selveto.hyperterminal.core.Screens.discoverTerminal;
import static com.selveto.hyperterminal.core.Screens.findText;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.onWifiLan;
import static com.selveto.hyperterminal.core.Screens.settle;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.choosetarget.info.TerminalInfoFragment;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The home screen: the terminals discovery found, a terminal's info page and its test buttons, and
 * the binding code another device scans to add this one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private OtherTerminal otherTerminal;
    private HyperTerminalActivity home;

    @Before
    public void setUp() throws Exception {
        startApp();
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParameterApiManager.setInteger("UsageMode", 1);
        UsageModeManager.getInstance().initUsageMode();
        DatabaseManager.getInstance().settingDao().insert(new Setting("DisplayMode", "list"));
        onWifiLan();
        // Another terminal on this machine's loopback, found by discovery.
        otherTerminal = new OtherTerminal();
        home = Robolectric.buildActivity(HyperTerminalActivity.class).setup().get();
        settle();
    }

    @After
    public void tearDown() throws Exception {
        otherTerminal.close();
        forgetSetup();
    }

    @Test
    public void discoveredTerminalOpensItsInfoAndReportsItsLocation() throws Exception {
        discoverTerminal("N950HS0001", "N950", otherTerminal.address(), "Printer", "Display", "Purchase");
        RecyclerView list = home.findViewById(R.id.rvTerminals);
        waitFor("terminal listed", () -> list.getVisibility() == View.VISIBLE && findText(list, "N950HS0001") != null);

        clickText(list, "N950HS0001");
        waitFor("terminal info", () -> findInfo() != null && findInfo().getView() != null);
        View info = findInfo().requireView();
        assertEquals("N950HS0001", ((TextView) info.findViewById(R.id.tv_terminal_sn)).getText().toString());
        waitFor("name, channel and services", () -> "N950".contentEquals(((TextView) info.findViewById(R.id.tv_terminal_name)).getText())
                && "LAN".contentEquals(((TextView) info.findViewById(R.id.device_network)).getText())
                && findText(info, "Printer") != null && findText(info, "Purchase") != null
                && info.findViewById(R.id.btn_find).getVisibility() == View.VISIBLE);

        // Find: the report-location request goes to the other terminal's address.
        click(info.findViewById(R.id.btn_find));
        waitFor("report-location request at the other terminal", () -> otherTerminal.received("N950HS0001", "selfLocationReport"));
    }

    @Test
    public void addDeviceShowsThisTerminalsBindingCode() throws Exception {
        click(home.findViewById(R.id.btn_add));
        waitFor("add device dialog", () -> home.getSupportFragmentManager().findFragmentByTag("AddDeviceDialog") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("AddDeviceDialog");
        click(dialog.requireDialog().findViewById(R.id.btn_device_code));
        android.app.Dialog code = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(code);
        waitFor("binding code drawn", () -> code.findViewById(R.id.iv_device_code).getVisibility() == View.VISIBLE);
        android.widget.ImageView image = code.findViewById(R.id.iv_device_code);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // What another device reads from it: this terminal's identifier and its LAN contact.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String data = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JsonObject binding = JsonParser.parseString(data).getAsJsonObject();
        assertEquals(DeviceIdentifierUtils.getIdentifier(), binding.get("device_id").getAsString());
        JsonObject contact = binding.getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertEquals("LAN", contact.get("type").getAsString());
        assertTrue(contact.get("address").getAsString().endsWith(":8080"));
    }

    private Fragment findInfo() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TerminalInfoFragment) {
                return fragment;
            }
        }
        return null;
    }
}
