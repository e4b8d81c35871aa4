/*
 * Tests the PIN check shown at app start when a PIN is stored. A right PIN opens the settings.
 * Four wrong PINs reveal the forgot link, whose correct recovery answer also opens them.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordCheckOneTest extends AppHost {

    @Test
    public void rightPinOpensTheSettings() throws Exception {
        // Question 5 appears below as the hint "Favourite Cricketer?".
        storePin("12345", 5, "Kohli");
        unlockSettings();
    }

    @Test
    public void wrongPinsFlickerThenTheRecoveryAnswerOpensTheSettings() throws Exception {
        storePin("12345", 5, "Kohli");
        PasswordCheckOne check = follow(openApp(), PasswordCheckOne.class);
        View screen = check.getWindow().getDecorView();
        failFourTimes(screen);
        // Wrong PINs open nothing, only feedback.
        assertNull(shadowOf(check).getNextStartedActivity());

        answer(screen, "Favourite Cricketer?", "Cat");
        assertEquals("Wrong Password", toast());
        assertNull(shadowOf(check).getNextStartedActivity());

        ((EditText) check.findViewById(R.id.etmaster)).setText("Kohli");
        // The stored answer "Kohli" opens the settings just as the right PIN does.
        check.findViewById(R.id.submit).performClick();
        follow(check, SetPreferenceActivity.class);
    }
}
