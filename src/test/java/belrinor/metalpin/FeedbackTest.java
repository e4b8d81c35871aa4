/*
 * Checks the lock keypad's feedback: one sound and buzz per key, others for a wrong and a right
 * PIN. After both settings are switched off, no sound or buzz happens.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppHost {

    @Test
    public void keysSoundAndVibrateOnlyWhileTheSettingsAreOn() throws Exception {
        storePin("12345", 1, "Rex");
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        start(new Intent(app, MetalDoor.class));
        type(overlay(), "9");
        // A digit key plays password_correct and buzzes 40 ms, the length Utils uses for a key
        // press.
        assertEquals(Collections.singletonList(R.raw.password_correct), sounds());
        assertTrue(vibrator.isVibrating());
        assertEquals(40, vibrator.getMilliseconds());
        // Enter after only "9" is a wrong PIN: the wrong_password sound and a 400 ms buzz.
        type(overlay(), "E");
        assertEquals(R.raw.wrong_password, (int) sounds().get(1));
        assertEquals(400, vibrator.getMilliseconds());
        type(overlay(), "12345E");
        assertEquals(R.raw.open_door, (int) sounds().get(sounds().size() - 1));

        setting(R.string.key_sound, false);
        setting(R.string.key_virbration, false);
        // Advancing 1000 ms lets the earlier buzzes run out, so isVibrating below reflects only
        // the second lock.
        idle(1000);
        int played = sounds().size();
        start(new Intent(app, MetalDoor.class));
        type(overlay(), "9E12345E");
        // The same count of players means not one sound was played for the digit, the wrong PIN or
        // the right PIN.
        assertEquals(played, sounds().size());
        assertFalse(vibrator.isVibrating());
    }
}
