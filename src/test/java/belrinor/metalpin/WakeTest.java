/*
 * Robolectric tests drive the app with its start, screen-off, screen-on and boot broadcasts, then
 * check which service and activity were started and whether the keyguard is held off. A shadow of
 * KeyguardLock records each lock that disabled the keyguard in a static set, which is cleared
 * before every test, so keyguardEnabled() is true exactly when no lock holds it off.
 * runningService() launches the app and creates the service that the launch asked for, so later
 * broadcasts reach a created service.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WakeTest.HeldKeyguardLocks.class)
public class WakeTest extends AppHost {

    /** The service that the app's start asked for, running. */
    private ServiceController<MyService> runningService() throws Exception {
        launchApp();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create();
        // The service must return START_STICKY from onStartCommand, asking to be restarted after
        // it is killed.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
        return service;
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle(0);
    }

    /** A phone's keyguard stays off while any lock that turned it off is still held. */
    @Implements(KeyguardManager.KeyguardLock.class)
    public static class HeldKeyguardLocks {
        /**
         * The set is static because Robolectric makes one shadow per lock, and every shadow must
         * share it. Entries are the real lock objects, so disabling twice with one lock stores it
         * once, and a single reenable clears it.
         */
        static final Set<Object> held = new HashSet<>();
        @RealObject private KeyguardManager.KeyguardLock lock;

        @Implementation
        protected void disableKeyguard() {
            held.add(lock);
        }

        @Implementation
        protected void reenableKeyguard() {
            held.remove(lock);
        }
    }

    @Before
    public void noLockHeld() {
        HeldKeyguardLocks.held.clear();
    }

    private boolean keyguardEnabled() {
        return HeldKeyguardLocks.held.isEmpty();
    }

    private void assertLockShown() {
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(MetalDoor.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void wakeShowsTheLockThroughTheRunningService() throws Exception {
        setting(R.string.key_active, true);
        ServiceController<MyService> service = runningService();
        // This drops activities started during the launch, so the null checks below see only what
        // the broadcasts started.
        shadowOf(app).clearNextStartedActivities();

        // A screen-on with no screen-off before it must start nothing and leave the keyguard on.
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(keyguardEnabled());

        broadcast(Intent.ACTION_SCREEN_OFF);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertFalse(keyguardEnabled());
        assertLockShown();

        // Once the service is destroyed, a full off-then-on wake must start no activity.
        service.destroy();
        broadcast(Intent.ACTION_SCREEN_OFF);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootStartsTheServiceAndTheLock() {
        setting(R.string.key_active, true);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertLockShown();
        assertFalse(keyguardEnabled());
    }

    @Test
    public void lockOffStartsNothingAndGivesTheKeyguardBack() throws Exception {
        setting(R.string.key_active, true);
        runningService();
        // Two wake cycles may disable the keyguard twice with the same lock. The next block checks
        // that turning the setting off still gives the keyguard back.
        for (int wake = 0; wake < 2; wake++) {
            broadcast(Intent.ACTION_SCREEN_OFF);
            broadcast(Intent.ACTION_SCREEN_ON);
        }
        shadowOf(app).clearNextStartedActivities();
        assertFalse(keyguardEnabled());

        setting(R.string.key_active, false);
        broadcast(Intent.ACTION_SCREEN_OFF);
        broadcast(Intent.ACTION_SCREEN_ON);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertTrue(keyguardEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
