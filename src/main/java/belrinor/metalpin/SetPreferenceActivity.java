/*
 * Settings screen that starts MyService, loads an interstitial ad, and sends clicks on its
 * preferences to password change, lock preview, rating, sharing and more-apps actions. onCreate
 * builds the screen from a resource and makes this activity the click listener of each top-level
 * preference, so those clicks arrive at onPreferenceClick. ads() creates and loads an
 * interstitial, and displayInterstitial() needs ads() to have run first; each displayInterstitial
 * call is followed by ads(). The handler field holds a delayed ad display that onDestroy cancels,
 * and the back key is intercepted to ask before exiting.
 */
package belrinor.metalpin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SetPreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener{
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    SharedPreferences defaultSharedPreferences, prefs, preferences;
    private boolean isSoundOn, isVirvrationOn;
    SharedPreferences.Editor editor;
    Context context;
    InterstitialAd interstitial;
    private AdView adView;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        startService(new Intent(this,MyService.class));
        // ads() must run before the delayed displayInterstitial, which reads the interstitial
        // field without a null check.
        ads();

        // Show the interstitial after a short delay and load the next one, unless destroyed first
        handler.postDelayed(new Runnable() {
            public void run()
            {
                displayInterstitial();
                // Replaces the ad just shown, or still loading, with a new request so the next
                // display has its own ad.
                ads();




            }
        }, 2000);


        context = this;


        setupSimplePreferencesScreen();

        // Only the screen's direct children get the listener; getPreferenceCount does not count a
        // preference nested inside a category.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            preference.setOnPreferenceClickListener(this);

        }

    }

    /**
     * Loads the settings screen from the general preferences resource.
     */
    private void setupSimplePreferencesScreen() {

        addPreferencesFromResource(R.xml.pref_general);
    }

    /**
     * Each click rereads the sound and vibration flags and opens an editor on "APP_PREFS", then
     * compares the clicked key with each action key in turn; returning true marks the click as
     * handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {

        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        prefs = getSharedPreferences("APP_PREFS",
                Context.MODE_PRIVATE);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        isSoundOn = preferences.getBoolean(context
                .getString(R.string.key_sound), true);
        isVirvrationOn = preferences.getBoolean(context
                .getString(R.string.key_virbration), true);
        editor = prefs.edit();

        if (preference.getKey().equals(getString(R.string.key_password))) {

            Intent intent = new Intent(context, PasswordOldAppMain.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

        if (preference.getKey().equals(getString(R.string.key_preview))) {
            // Opens the preview after 500 ms on a new Handler rather than the field, so the
            // removeCallbacksAndMessages call in onDestroy does not cancel it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(context, MetalDoor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                }
            }, 500);
        }
        if (preference.getKey().equals(getString(R.string.key_rate_app))) {
            Utils.rateApp(this);

        }
        if (preference.getKey().equals(getString(R.string.key_share_app))) {
            Utils.shareApp(this, "Share With Your Friends");
        }
        if (preference.getKey().equals(getString(R.string.key_more_apps))) {
            Utils.moreApps(this);
        }

        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only through the dialog's
        // Yes button; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            displayInterstitial();
            ads();

            // Ask for confirmation before leaving
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm");
            builder.setMessage("Are you sure you want to exit now?")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    startService(new Intent(SetPreferenceActivity.this,MyService.class));

                                    finish();
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                }
                            });
            builder.show();



            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2000 ms ad runnable so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void displayInterstitial() {
        // isLoaded is false while the request from ads() is still loading or has failed, so a call
        // made right after ads() shows nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    public void ads(){	// Create the interstitial
        // Each call discards the previous InterstitialAd, so isLoaded stays false until this new
        // request completes.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest interstitialRequest = new AdRequest.Builder()

                .build();
        //  loading Ads

        interstitial.loadAd(interstitialRequest);



    }





}
