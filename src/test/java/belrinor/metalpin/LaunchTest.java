/*
 * The splash starts MyService at once, then after 3 s routes by storage. With no PIN saved it
 * opens new-PIN setup; with a PIN saved it opens the PIN check.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHost {

    @Test
    public void splashStartsTheServiceThenRoutesBySavedPin() throws Exception {
        Activity splash = launchApp();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        idle(3000);
        follow(splash, PasswordNewAppMain.class);
        // The splash finishes itself, so back does not return to it.
        assertTrue(splash.isFinishing());

        storePin("12345", 1, "Rex");
        follow(openApp(), PasswordCheckOne.class);
    }

    @Test
    public void leavingDuringTheSplashOpensNothingLater() throws Exception {
        // Pausing and stopping within the 3 s must cancel the delayed start, so nothing is opened
        // afterwards.
        Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().pause().stop();
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
