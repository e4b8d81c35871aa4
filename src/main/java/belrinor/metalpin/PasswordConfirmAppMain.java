/*
 * Second step in setting a new keypad key: the user re-enters the key passed in the launching
 * intent's "key" extra. Digits build a hidden code and a masked echo, as on the check screen. On
 * enter, an entry of 5 to 9 digits that equals the extra is either passed on to
 * PasswordRecoverSetActivityAppMain as "universalKey" when no security answer is stored, or saved
 * directly as "universal_key" in the private preferences file. A mismatch or a bad length clears
 * the entry with wrong-password feedback so the user can retry, and the back key returns to
 * PasswordNewAppMain.
 */
package belrinor.metalpin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PasswordConfirmAppMain extends Activity implements View.OnClickListener{

    private ImageView one_btn, two_btn, three_btn, four_btn, five_btn, six_btn,
            seven_btn, eight_btn, nine_btn, zero_btn,  btn_clear_password,btn_enter_password;

    private LinearLayout doorLeft, doorRight,forget_icon_layout,btn_pnal;
    private TextView et_password, forgetPassword;
    private ImageView gear2_child_1;
    private ImageView gear2_child_2;
    private ImageView strip_mover;
    private ImageView strip_mover2;
    private RelativeLayout gader1, gader2;
    private Animation RightSwipeGears, LeftSwipeGears;
    private Animation rotate_anti, rotate_clockwise;
    private Animation rotate_anti_child, rotate_anti_child2, rotate_clockwise_child;
    private ImageView gear1, gear1_child, gear2 , light_view;
    private Animation RightSwipe, LeftSwipe;
    TextView editText_password;
    SharedPreferences preferences;
    Context context;
    RelativeLayout forgetPanel;
    /**
     * Key chosen on the previous screen; it is read from the intent's "key" extra each time enter
     * is pressed with a valid length, so this activity must be started with that extra.
     */
    String newKey;
    SharedPreferences sharedPreferences;
    private int counter = 0;
    private boolean isSoundOn, isVirvrationOn;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_password_confirm);
        context = this.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHERAZ_PREFS", MODE_PRIVATE);
        // The editor is created once here and reused for the commit when the confirmed key is
        // saved directly.
        editor = sharedPreferences.edit();
        // Both feedback switches default to true when they were never set, and they are read only
        // once per instance.
        isSoundOn = preferences.getBoolean(getApplicationContext().getString(R.string.key_sound), true);
        isVirvrationOn = preferences.getBoolean(getApplicationContext().getString(R.string.key_virbration), true);
        doorLeft = (LinearLayout) findViewById(R.id.doorLeft);
        doorRight = (LinearLayout) findViewById(R.id.doorRight);
        zero_btn = (ImageView) findViewById(R.id.btn_zero_password);
        one_btn = (ImageView) findViewById(R.id.btn_one_password);
        two_btn = (ImageView) findViewById(R.id.btn_two_password);
        three_btn = (ImageView) findViewById(R.id.btn_three_password);
        four_btn = (ImageView) findViewById(R.id.btn_four_password);
        five_btn = (ImageView) findViewById(R.id.btn_five_password);
        six_btn = (ImageView) findViewById(R.id.btn_six_password);
        seven_btn = (ImageView) findViewById(R.id.btn_seven_password);
        eight_btn = (ImageView) findViewById(R.id.btn_eight_password);
        nine_btn = (ImageView) findViewById(R.id.btn_nine_password);
        btn_clear_password = (ImageView) findViewById(R.id.btn_clear_password);
        btn_enter_password = (ImageView) findViewById(R.id.btn_enter_password);
        btn_pnal = (LinearLayout) findViewById(R.id.btn_pnal);
        gear1 = (ImageView) findViewById(R.id.gear1);
        gear1_child = (ImageView) findViewById(R.id.gear1_chld);
        gear2 = (ImageView) findViewById(R.id.gear2);
        light_view = (ImageView)findViewById(R.id.light_view);
        light_view.setImageResource(R.drawable.light_on);
        forget_icon_layout = (LinearLayout)findViewById(R.id.forget_icon) ;
        gear2_child_1 = (ImageView) findViewById(R.id.gear2_child_1);
        gear2_child_2 = (ImageView) findViewById(R.id.gear2_child_2);
        strip_mover = (ImageView) findViewById(R.id.strip_mover);
        gader1 = (RelativeLayout)findViewById(R.id.gader1);
        gader2 = (RelativeLayout) findViewById(R.id.gader2);
        strip_mover2 = (ImageView) findViewById(R.id.strip_mover2);
        forgetPanel = (RelativeLayout) findViewById(R.id.forgetPanel);
        forgetPanel.setVisibility(View.INVISIBLE);
        et_password = (TextView) findViewById(R.id.codePass);
        forgetPassword = (TextView)findViewById(R.id.forgetPassword);
        forgetPassword.setVisibility(View.INVISIBLE);
        editText_password = (TextView)findViewById(R.id.passwordshow);
        editText_password.setHint("Confirm Password");
        // The hidden code starts empty, so the first digit press begins a fresh entry.
        et_password.setText("");
        one_btn.setOnClickListener(this);
        two_btn.setOnClickListener(this);
        three_btn.setOnClickListener(this);
        four_btn.setOnClickListener(this);
        five_btn.setOnClickListener(this);
        six_btn.setOnClickListener(this);
        seven_btn.setOnClickListener(this);
        eight_btn.setOnClickListener(this);
        nine_btn.setOnClickListener(this);
        zero_btn.setOnClickListener(this);
        btn_clear_password.setOnClickListener(this);
        btn_enter_password.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {

       // Each digit branch appends its digit to the hidden code and an asterisk to the echo, then
       // gives press feedback; pressing 1, 2, 3, 4, 5 gives "12345" and "*****".
       if (view.getId() == R.id.btn_one_password) {
           et_password.append("1");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }


       }
       else if (view.getId() == R.id.btn_two_password) {
        et_password.append("2");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }


       } else if (view.getId() == R.id.btn_three_password) {
            et_password.append("3");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }


       } else if (view.getId() == R.id.btn_four_password) {
            et_password.append("4");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }


       } else if (view.getId() == R.id.btn_five_password) {
            et_password.append("5");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }
       } else if (view.getId() == R.id.btn_six_password) {
            et_password.append("6");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }
       } else if (view.getId() == R.id.btn_seven_password) {
            et_password.append("7");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }
       } else if (view.getId() == R.id.btn_eight_password) {
            et_password.append("8");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }
       } else if (view.getId() == R.id.btn_nine_password) {
            et_password.append("9");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }

       } else if (view.getId() == R.id.btn_zero_password) {
            et_password.append("0");
           editText_password.append("*");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }
       } else if (view.getId() == R.id.btn_clear_password) {
            // Clear empties both fields together; newKey is not touched, so confirmation can
            // simply be retyped.
            et_password.setText("");
           editText_password.setText("");
           if (isSoundOn) {
               Utils.playPasswordCorrectSound(this);
           }
           if (isVirvrationOn) {
               Utils.virbrateButtonPressed(this);
           }
       } else if (view.getId() == R.id.btn_enter_password) {

            // Trimming comes before the length test; for example, "12345" (5) and "123456789" (9)
            // pass, while "1234" (4) and "1234567890" (10) go to the else branch.
            String pass = et_password.getText().toString().trim();
                // Only passwords of 5 to 9 digits are accepted
                if (pass.length() > 4 && pass.length() < 10) {

                    // Press feedback is given as soon as the length is valid, before the match is
                    // known, so a mismatch plays the press feedback and then the wrong-password
                    // feedback.
                    if (isSoundOn) {
                        Utils.playPasswordCorrectSound(this);
                    }
                    if (isVirvrationOn) {
                        Utils.virbrateButtonPressed(this);
                    }
                newKey = getIntent().getExtras().getString("key");
                // The confirmation must equal the earlier key exactly; with the same digits in a
                // different order, such as "12345" against "12354", it fails.
                if (pass.equals(newKey)) {
                    String answer = sharedPreferences.getString("answer","");
                    // No recovery answer yet: set one up before saving the key
                    if (answer.equals("")) {
                        // In this path the key is not written to preferences here; it travels in
                        // the bundle, and the recovery setup screen receives it under
                        // "universalKey".
                        Intent i = new Intent(this, PasswordRecoverSetActivityAppMain.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("universalKey", pass.trim());
                        i.putExtras(bundle);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        // Finishing means back from the recovery setup screen does not return to
                        // this confirmation.
                        finish();
                    } else {
                        editor.putString("universal_key", pass.trim());
                        // commit() writes synchronously, so the check screen reads the new key on
                        // its next enter press.
                        editor.commit();
                        finish();
                        Toast.makeText(this, "Password Changed Successfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A mismatch clears the entry but keeps the expected key, so the user can try
                    // the confirmation again without restarting.
                    Toast.makeText(this, "Password Missmatched", Toast.LENGTH_SHORT).show();
                    et_password.setText("");
                    editText_password.setText("");
                    if (isSoundOn) {
                        Utils.playSoundWrongPassword(this);
                    }
                    if (isVirvrationOn) {
                        Utils.virbrateWrongPassword(this);
                    }
                }
            }
            else {

                    // A length outside 5 to 9 shows no toast; it only clears both fields and gives
                    // the wrong-password feedback.
                    et_password.setText("");
                    editText_password.setText("");
                    if (isSoundOn) {
                        Utils.playSoundWrongPassword(this);
                    }
                    if (isVirvrationOn) {
                        Utils.virbrateWrongPassword(this);
                    }
            }

       }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and starts PasswordNewAppMain, so the user picks the new key
        // again from the start instead of landing on whatever screen was below.
        super.onBackPressed();
        finish();
        Intent i = new Intent(this, PasswordNewAppMain.class);
        startActivity(i);
    }
}
