/*
 * Opens the MetalDoor lock activity on boot and on screen-on broadcasts when the key_active
 * preference is true. When that preference is false, it re-enables the keyguard through StaticData
 * instead.
 */
package belrinor.metalpin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class lockScreenReeiver extends BroadcastReceiver {

    /**
     * Static, so the screen-off state carries across receiver instances; it starts true, so a
     * SCREEN_ON with no earlier SCREEN_OFF opens nothing.
     */
    public static boolean wasScreenOn = true;
    SharedPreferences prefs;
    int theme;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isActivated = preferences.getBoolean(context.getResources().getString(R.string.key_active),false);



        if (!isActivated) {
            // enableKeyGuard dereferences a lock that stays null until disableKeyGuard has run,
            // and the catch absorbs that case.
            try {

                StaticData.enableKeyGuard();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                context.startService(new Intent(context,MyService.class));


                StaticData.disableKeyGuard(context);


                Intent lockIntent = new Intent(context, MetalDoor.class);
                // The receiver's context is not an activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);

            } else {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    wasScreenOn = false;
                } else if (!wasScreenOn && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    wasScreenOn = true;

                    StaticData.disableKeyGuard(context);
                    Intent lockIntent = new Intent(context, MetalDoor.class);
                    lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(lockIntent);
                }
            }
        }
    }


}
