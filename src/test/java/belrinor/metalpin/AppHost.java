package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The host as a phone gives it to the app (media that plays, a battery broadcast), and the steps
 * a person takes on the app's screens.
 */
abstract class AppHost {
    static final int[] DIGITS = {R.id.btn_zero_password, R.id.btn_one_password, R.id.btn_two_password,
            R.id.btn_three_password, R.id.btn_four_password, R.id.btn_five_password, R.id.btn_six_password,
            R.id.btn_seven_password, R.id.btn_eight_password, R.id.btn_nine_password};

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        battery(45);
        lockScreenReeiver.wasScreenOn = true;
    }

    void battery(int percent) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent * 2).putExtra(BatteryManager.EXTRA_SCALE, 200));
    }

    /** The raw sounds played so far. */
    List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            ids.add(player.getSourceResId());
        }
        return ids;
    }

    void storePin(String pin, int question, String answer) {
        app.getSharedPreferences("SHERAZ_PREFS", Context.MODE_PRIVATE).edit().putString("universal_key", pin)
                .putInt("Question_no", question).putString("answer", answer).commit();
    }

    void setting(int key, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(key), on).commit();
    }

    /** The intent a phone's home screen sends for the manifest's launcher activity. */
    Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app from the manifest's launcher activity, as a phone's home screen does. */
    Activity launchApp() throws Exception {
        return start(launchIntent());
    }

    /** The app's start, and its splash's 3 s. */
    Activity openApp() throws Exception {
        Activity splash = launchApp();
        idle(3000);
        return splash;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for, after checking it is of the given type. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (T) start(next);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses keypad keys: digits, C for Clear, E for Enter. */
    static void type(View keypad, String keys) {
        for (char key : keys.toCharArray()) {
            int id = key == 'C' ? R.id.btn_clear_password : key == 'E' ? R.id.btn_enter_password : DIGITS[key - '0'];
            keypad.findViewById(id).performClick();
        }
        idle(0);
    }

    static void type(Activity screen, String keys) {
        type(screen.getWindow().getDecorView(), keys);
    }

    /** The lock screen's keypad windows, laid over everything. */
    List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    View overlay() {
        List<View> overlays = overlays();
        return overlays.isEmpty() ? null : overlays.get(0);
    }

    /** From the app's start through the PIN check (PIN 12345 stored) to the settings. */
    SetPreferenceActivity unlockSettings() throws Exception {
        PasswordCheckOne check = follow(openApp(), PasswordCheckOne.class);
        type(check, "12345E");
        return follow(check, SetPreferenceActivity.class);
    }

    static int drawable(View screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Four wrong PINs: each is told, cleared and flickers the light; the forgot link shows and blinks from the 4th. */
    static void failFourTimes(View screen) {
        View forgot = screen.findViewById(R.id.forgetPassword);
        for (int failure = 1; failure <= 4; failure++) {
            assertEquals(View.INVISIBLE, forgot.getVisibility());
            type(screen, "99999E");
            assertEquals("Wrong Password", toast());
            assertEquals("", ((TextView) screen.findViewById(R.id.passwordshow)).getText().toString());
            assertEquals(R.drawable.light_off, drawable(screen, R.id.light_view));
            idle(500);
            assertEquals(R.drawable.light, drawable(screen, R.id.light_view));
        }
        assertEquals(View.VISIBLE, forgot.getVisibility());
        assertNotNull(forgot.getAnimation());
    }

    /** Taps the forgot link, checks the question shown as hint, and submits the answer. */
    static void answer(View screen, String question, String answer) {
        screen.findViewById(R.id.forgetPassword).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forgetPanel).getVisibility());
        EditText field = screen.findViewById(R.id.etmaster);
        assertEquals(question, field.getHint().toString());
        field.setText(answer);
        screen.findViewById(R.id.submit).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
