package belrinor.metalpin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

/**
 * Shows the splash for 3 s, then routes to password setup or password check.
 */
public class SplashActivity extends Activity {
    SharedPreferences sharedPreferences;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        startService(new Intent(SplashActivity.this,MyService.class));
        // The interval equals the total time of 3000 ms, so onTick does nothing and only onFinish
        // matters.
        timer = new CountDownTimer(3000, 3000) {

            public void onTick(long millisUntilFinished) {

            }


            public void onFinish() {
                sharedPreferences = getSharedPreferences("SHERAZ_PREFS",
                        MODE_PRIVATE);



                // No stored password yet: go to password setup, otherwise to password check
                if (sharedPreferences.getString("universal_key", "").equals(""))
                {
                    Intent i = new Intent(SplashActivity.this, PasswordNewAppMain.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
                else
                {
                    Intent intent = new Intent(SplashActivity.this, PasswordCheckOne.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
                // Finishing keeps the splash out of the back stack after routing.
                finish();


            }
        }.start();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The splash also finishes whenever it stops being visible, so it is never returned to, and
        // its timer is cancelled so that no password screen is opened from the background.
        timer.cancel();
        finish();
    }

}
