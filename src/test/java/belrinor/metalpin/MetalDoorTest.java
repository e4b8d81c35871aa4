/*
 * Tests the lock screen MetalDoor, whose keypad lives in a TYPE_SYSTEM_ALERT overlay window over
 * the activity. Covered are the status readouts, a right PIN, wrong PINs with the recovery answer,
 * and signal listeners that follow pause and resume. It also checks that the overlay goes away
 * with the activity and that the battery icon follows the level.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MetalDoorTest extends AppHost {

    /** The lock screen as the settings' preview opens it. */
    private MetalDoor preview() throws Exception {
        storePin("12345", 1, "Rex");
        SetPreferenceActivity settings = unlockSettings();
        // The preview entry starts MetalDoor only after 500 ms, hence the idle before follow.
        settings.findPreference(app.getString(R.string.key_preview)).performClick(settings.getPreferenceScreen());
        idle(500);
        return follow(settings, MetalDoor.class);
    }

    @Test
    public void rightPinOpensTheDoorsAndClosesTheLock() throws Exception {
        MetalDoor door = preview();
        View overlay = overlay();
        assertTrue(((TextView) overlay.findViewById(R.id.txtTime)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) overlay.findViewById(R.id.ampm)).getText().toString().matches("AM|PM"));
        assertFalse(((TextView) overlay.findViewById(R.id.txtDate)).getText().toString().isEmpty());
        // The 45% battery from setUpHost maps to battery2; 95% maps to battery5 in the last test.
        assertEquals(R.drawable.battery2, drawable(overlay, R.id.imagebattery));
        // No signal-strength report is sent, so this is the icon shown before any report.
        assertEquals(R.drawable.signal4, drawable(overlay, R.id.imgSignal));

        type(overlay, "12345E");
        // A right PIN turns the light on and removes the overlay at once. Within 3 s the doors
        // slide 500 px apart and the lock finishes.
        assertEquals(R.drawable.light_on, drawable(overlay, R.id.light_view));
        assertNull(overlay());
        idle(3000);
        assertEquals(-500f, door.findViewById(R.id.doorLeft).getTranslationX(), 0f);
        assertEquals(500f, door.findViewById(R.id.doorRight).getTranslationX(), 0f);
        assertTrue(door.isFinishing());
    }

    @Test
    public void wrongPinsFlickerThenTheRecoveryAnswerOpens() throws Exception {
        MetalDoor door = preview();
        View overlay = overlay();
        failFourTimes(overlay);
        // Question 1 shows "Pet Name?" as the hint; the wrong answer "Cat" keeps the overlay.
        answer(overlay, "Pet Name?", "Cat");
        assertEquals("Wrong Password", toast());
        assertNotNull(overlay());

        ((EditText) overlay.findViewById(R.id.etmaster)).setText("Rex");
        // The stored answer "Rex" opens the lock the same way a right PIN does.
        overlay.findViewById(R.id.submit).performClick();
        assertNull(overlay());
        idle(3000);
        assertTrue(door.isFinishing());
    }

    @Test
    public void noStoredAnswerNeverOpens() throws Exception {
        // The stored answer is empty. Submitting the empty field is still refused, so an empty
        // answer never matches.
        storePin("12345", 1, "");
        start(new Intent(app, MetalDoor.class));
        overlay().findViewById(R.id.submit).performClick();
        assertEquals("Wrong Password", toast());
        assertNotNull(overlay());
    }

    private static int signalListeners(MetalDoor door) {
        // The shadow's getListenersForFlags is reached by reflection and lists the listeners
        // registered for signal strengths.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(
                shadowOf((TelephonyManager) door.getSystemService(Context.TELEPHONY_SERVICE)), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS));
        int count = 0;
        for (Object listener : listeners) {
            count++;
        }
        return count;
    }

    @Test
    public void aPausedLockListensToNothingAndItsOverlayGoesWithIt() throws Exception {
        storePin("12345", 1, "Rex");
        ActivityController<MetalDoor> door = Robolectric.buildActivity(MetalDoor.class).setup();
        // Repeated pause and resume must leave one listener, not one per resume, and a pause drops
        // it to zero.
        door.pause().resume().pause().resume();
        assertEquals(1, signalListeners(door.get()));
        door.pause();
        assertEquals(0, signalListeners(door.get()));

        // recreate destroys and rebuilds the activity, yet only one overlay remains, so the old
        // window goes with the old instance. destroy then removes the last.
        door.resume().recreate();
        assertEquals(1, overlays().size());
        door.pause().stop().destroy();
        assertNull(overlay());
    }

    @Test
    public void batteryIconFollowsTheLevel() throws Exception {
        battery(95);
        start(new Intent(app, MetalDoor.class));
        assertEquals(R.drawable.battery5, drawable(overlay(), R.id.imagebattery));
    }
}
