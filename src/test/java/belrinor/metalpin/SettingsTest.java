/*
 * Tests the settings list: its eight entries and their order, the effects of clicking each by
 * position, and the confirm dialog on back. Only "yes" in that dialog closes the settings and
 * starts MyService.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppHost {

    private SetPreferenceActivity settings() throws Exception {
        storePin("12345", 5, "Kohli");
        return unlockSettings();
    }

    private static void click(SetPreferenceActivity settings, int position) {
        settings.getPreferenceScreen().onItemClick(null, null, position, 0);
    }

    @Test
    public void entriesSwitchSettingsAndOpenTheirScreens() throws Exception {
        SetPreferenceActivity settings = settings();
        PreferenceScreen screen = settings.getPreferenceScreen();
        // The click helper below goes by position, so this order is what maps positions 0 to 7
        // onto entries.
        String[] keys = {"key_active", "key_sound", "key_virbration", "key_password", "key_preview",
                "key_rate_app", "key_share_app", "key_more_apps"};
        assertEquals(keys.length, screen.getPreferenceCount());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], screen.getPreference(i).getKey());
        }

        click(settings, 0);
        // key_active starts unchecked, and one click turns it on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_active", false));
        click(settings, 2);
        // Vibration starts checked, and this click turns it off.
        assertFalse(((CheckBoxPreference) screen.getPreference(2)).isChecked());
        click(settings, 3);
        PasswordOldAppMain old = follow(settings, PasswordOldAppMain.class);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The idle lets any buzz from the PIN typed during unlockSettings run out, so the check
        // sees only the new key press.
        idle(1000);
        type(old, "1");
        assertFalse(shadowOf(vibrator).isVibrating());

        click(settings, 4);
        // The preview waits exactly 500 ms: nothing at 499, MetalDoor at 500.
        idle(499);
        assertNull(shadowOf(settings).getNextStartedActivity());
        idle(1);
        follow(settings, MetalDoor.class);

        click(settings, 5);
        // Rate, share and more-apps build their links from Utils; the package name here is
        // belrinor.metalpin.
        assertEquals("market://details?id=belrinor.metalpin", shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings, 6);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals("Share With Your Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the web store link for the package, wrapped in the chooser's
        // EXTRA_INTENT.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=belrinor.metalpin"));
        click(settings, 7);
        assertEquals("market://search?q=pub:Belrinor", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        SetPreferenceActivity settings = settings();
        // Clears services started earlier, so the later checks see only what the dialog starts.
        shadowOf(app).clearStartedServices();
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit now?", shadowOf(dialog).getMessage().toString());
        // "No" closes the dialog, keeps the settings open and starts no service.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(settings.isFinishing());
        // "Yes" finishes the settings and starts MyService again, so the lock keeps running after
        // the app is left.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
