/*
 * Static helpers that wrap Android media, vibrator, battery and store calls. Each public method
 * fixes one resource, duration or link and hands it to a private worker (playSound, vibrate) or
 * builds and starts an intent. No state is kept between calls, so they can be called in any order
 * from any screen.
 */
package belrinor.metalpin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Vibrator;

/**
 * Sounds, vibration, battery level and store links shared by every screen. The callers decide,
 * from the key_sound and key_virbration settings, whether a sound or a vibration happens at all.
 */
public class Utils {

    public static void playPasswordCorrectSound(Context context) {
        playSound(context, R.raw.password_correct);
    }

    public static void playSoundWrongPassword(Context context) {
        playSound(context, R.raw.wrong_password);
    }

    public static void playSoundOpenDoor(Context context) {
        playSound(context, R.raw.open_door);
    }

    /**
     * Plays one sound from res/raw; the player is released once the sound has ended.
     */
    private static void playSound(Context context, int resId) {
        // Each call builds its own player, so sounds that overlap never share one, and each player
        // is released by its own listener.
        MediaPlayer player = MediaPlayer.create(context, resId);
        // The listener is attached before start so the release is already in place when playback
        // ends.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    public static void virbrateButtonPressed(Context context) {
        // A short 40 ms tick per key press; the wrong-password buzz below is ten times longer.
        vibrate(context, 40);
    }

    public static void virbrateWrongPassword(Context context) {
        vibrate(context, 400);
    }

    private static void vibrate(Context context, long milliseconds) {
        // One continuous buzz of the given length, with no pattern or repeat.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * The battery level in percent, from the sticky battery-changed broadcast.
     */
    public static float getBatteryLevel(Context context) {
        // With a null receiver nothing is registered; the call just returns the last sticky
        // battery intent.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 90 on scale 200 gives 90 * 100 / 200 = 45.0. The 100f makes the division
        // floating point, so 1 of 3 gives 33.33 rather than 0.
        return level * 100f / scale;
    }

    public static void rateApp(Activity activity) {
        // The market scheme opens the store app on this package's own page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void shareApp(Activity activity, String title) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser shows the title above the list of apps that can send plain text.
        activity.startActivity(Intent.createChooser(share, title));
    }

    public static void moreApps(Activity activity) {
        // Searches the store by publisher, not by package.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:Belrinor")));
    }
}
