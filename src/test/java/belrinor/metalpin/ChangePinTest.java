/*
 * Changes the PIN from the settings, end to end. The old PIN must match before the new-PIN and
 * confirm screens open. Afterwards both the stored value and the lock screen accept only the new
 * PIN.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePinTest extends AppHost {

    @Test
    public void oldPinOpensNewPinAndTheLockTakesTheNewOne() throws Exception {
        storePin("12345", 1, "Rex");
        SetPreferenceActivity settings = unlockSettings();
        // Position 3 is the key_password entry in the settings order that SettingsTest checks.
        settings.getPreferenceScreen().onItemClick(null, null, 3, 0);
        PasswordOldAppMain old = follow(settings, PasswordOldAppMain.class);

        // An empty entry and a different PIN are both refused and open no screen.
        for (String wrong : new String[] {"", "54321"}) {
            type(old, wrong + "E");
            assertEquals("Password Missmatched", toast());
            assertNull(shadowOf(old).getNextStartedActivity());
        }
        type(old, "12345E");
        PasswordNewAppMain newPin = follow(old, PasswordNewAppMain.class);
        type(newPin, "67890E");
        PasswordConfirmAppMain confirm = follow(newPin, PasswordConfirmAppMain.class);
        type(confirm, "67890E");
        assertEquals("Password Changed Successfully", toast());
        assertEquals("67890", app.getSharedPreferences("SHERAZ_PREFS", Context.MODE_PRIVATE).getString("universal_key", ""));

        // The lock is opened directly, so only the stored PIN decides the outcome. The old PIN
        // leaves the overlay up; the new one removes it.
        start(new Intent(app, MetalDoor.class));
        type(overlay(), "12345E");
        assertEquals("Wrong Password", toast());
        assertNotNull(overlay());
        type(overlay(), "67890E");
        assertNull(overlay());
    }
}
