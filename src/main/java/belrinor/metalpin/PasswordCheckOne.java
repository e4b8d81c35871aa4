/*
 * Shows a full-screen numeric keypad that guards the SetPreferenceActivity settings screen. Digit
 * presses build a hidden code in et_password while editText_password shows one asterisk per digit.
 * The enter key compares that code with the "universal_key" string in the private preferences
 * file, and on a match opens the settings and finishes. Each wrong entry clears both fields, plays
 * wrong-password feedback, flashes the light image and raises a shared failure counter. Once that
 * counter passes three, a forget-password link appears; it opens a panel that asks the saved
 * security question, and the submit button checks the answer.
 */
package belrinor.metalpin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Keypad digits, clear, enter and the forget link are all routed to this class's own onClick,
 * while the submit button in the recovery panel uses a separate anonymous listener.
 */
public class PasswordCheckOne extends Activity implements View.OnClickListener {

    private ImageView one_btn, two_btn, three_btn, four_btn, five_btn, six_btn, seven_btn, eight_btn, nine_btn, zero_btn, btn_clear_password,
            btn_enter_password;

    private LinearLayout doorLeft, doorRight, forget_icon_layout, btn_pnal;
    /**
     * et_password holds the digits actually compared, and editText_password is the masked echo;
     * every branch appends to or clears both together so their lengths stay equal.
     */
    private TextView et_password, editText_password, forgetPassword;
    private ImageView gear2_child_1;
    private ImageView gear2_child_2;
    private ImageView strip_mover;
    private ImageView strip_mover2;
    private RelativeLayout gader1;
    private RelativeLayout gader2;
    private Animation RightSwipeGears, LeftSwipeGears;
    private Animation rotate_anti, rotate_clockwise;
    private Animation rotate_anti_child, rotate_anti_child2, rotate_clockwise_child;
    private ImageView gear1, gear1_child, gear2, light_view;
    private Animation RightSwipe, LeftSwipe;
    EditText etmaster;
    SharedPreferences preferences;
    Context context;
    RelativeLayout forgetPanel;
    SharedPreferences sharedPreferences;
    Button submit;
    /**
     * Index of the saved security question; the values 1 to 6 select a hint in the forget-link
     * branch, and any other value, including the default 0, sets no hint.
     */
    int question_NO;
    /**
     * Failed attempts from both the keypad and the security-answer submit; it is never reset, so
     * it restarts at zero only when a new instance of the activity is created.
     */
    private int counter = 0;
    /**
     * Read once in onCreate and not refreshed in onResume, so a change to the sound or vibration
     * setting is seen only by a newly created instance.
     */
    private boolean isSoundOn, isVirvrationOn;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.check_one);
        context = this;
        // Two stores are used: the default preferences hold the sound and vibration switches,
        // which default to true when absent, while the named private file holds the key, the
        // security answer and the question number.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPreferences = getSharedPreferences("SHERAZ_PREFS", MODE_PRIVATE);
        isSoundOn = preferences.getBoolean(getApplicationContext().getString(R.string.key_sound), true);
        isVirvrationOn = preferences.getBoolean(getApplicationContext().getString(R.string.key_virbration), true);
        // Falls back to 0 when no question number was saved, which matches none of the hint
        // branches.
        question_NO = sharedPreferences.getInt("Question_no", 0);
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
        etmaster = (EditText) findViewById(R.id.etmaster);
        forget_icon_layout = (LinearLayout)findViewById(R.id.forget_icon) ;
        editText_password = (TextView) findViewById(R.id.passwordshow);
        editText_password.setHint("Enter Password");
        gear2_child_1 = (ImageView) findViewById(R.id.gear2_child_1);
        gear2_child_2 = (ImageView) findViewById(R.id.gear2_child_2);
        strip_mover = (ImageView) findViewById(R.id.strip_mover);
        gader1 = (RelativeLayout)findViewById(R.id.gader1);
        gader2 = (RelativeLayout) findViewById(R.id.gader2);
        submit = (Button) findViewById(R.id.submit);
        strip_mover2 = (ImageView) findViewById(R.id.strip_mover2);
        forgetPanel = (RelativeLayout) findViewById(R.id.forgetPanel);
        // The recovery panel starts hidden and becomes visible only through the forget link.
        forgetPanel.setVisibility(View.INVISIBLE);
        et_password = (TextView) findViewById(R.id.codePass);
        et_password.setText("");
        forgetPassword = (TextView)findViewById(R.id.forgetPassword);
        // The forget link stays hidden until the failure counter passes three.
        forgetPassword.setVisibility(View.INVISIBLE);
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
        // Security-question answer unlocks the settings as well
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored answer must equal the trimmed input exactly, including letter case; a
                // match opens the settings in the same way as a correct keypad code.
                String answer = sharedPreferences.getString("answer", "");
                String pass = etmaster.getText().toString().trim();
                if (answer.equals(pass)) {
                    Intent i = new Intent(PasswordCheckOne.this, SetPreferenceActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                }

                else {

                    // A wrong answer clears the keypad fields, but the text typed into etmaster is
                    // left in place.
                    Toast.makeText(PasswordCheckOne.this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    et_password.setText("");
                    editText_password.setText("");
                    if (isSoundOn) {
                        Utils.playSoundWrongPassword(PasswordCheckOne.this);
                    }
                    if (isVirvrationOn) {
                        Utils.virbrateWrongPassword(PasswordCheckOne.this);
                    }
                    // This shares the counter with the keypad path, so wrong answers also count
                    // toward revealing the forget link, but this path never starts the blink
                    // animation.
                    counter++;
                    if (counter > 3) {
                        forgetPassword.setVisibility(View.VISIBLE);
                    }


                    // The timer runs 500 ms with 5 ms ticks, and each tick re-sets the off image,
                    // so the light stays dark for about half a second; onFinish then shows
                    // R.drawable.light, not the light_on image set in onCreate.
                    new CountDownTimer(500, 5) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            light_view.setImageResource(R.drawable.light_off);
                        }

                        @Override
                        public void onFinish() {
                            light_view.setImageResource(R.drawable.light);
                        }
                    }.start();
                }
            }
        });

    }

    /**
     * Only delegates to the superclass; no fields or preferences are re-read here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the blink animation and plays it once on the forget link to draw attention to it when
     * it first appears.
     */
    private void forgetPassword_animation() {
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        forgetPassword.startAnimation(myFadeInAnimation);

    }

    @Override
    public void onClick(View view) {
        // Each digit branch appends its digit to the hidden code and one asterisk to the echo,
        // then gives button-press feedback; for example, pressing 4, 2 and 7 leaves "427" hidden
        // and "***" shown. The length of an entry is not capped here.
        if (view.getId() == R.id.btn_one_password) {

            et_password.append("1");
            editText_password.append("*");
            if (isSoundOn) {
                Utils.playPasswordCorrectSound(this);
            }
            if (isVirvrationOn) {
                Utils.virbrateButtonPressed(this);
            }


        } else if (view.getId() == R.id.btn_two_password) {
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
            // This branch gives feedback before appending its digit, unlike the others; the
            // resulting text is the same.
            if (isSoundOn) {
                Utils.playPasswordCorrectSound(this);
            }
            if (isVirvrationOn) {
                Utils.virbrateButtonPressed(this);
            }
            et_password.append("7");
            editText_password.append("*");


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
            // Clear empties both fields so they stay the same length; the failure counter is
            // unchanged.
            et_password.setText("");
            editText_password.setText("");
            if (isSoundOn) {
                Utils.playPasswordCorrectSound(this);
            }
            if (isVirvrationOn) {
                Utils.virbrateButtonPressed(this);
            }
        } else if (view.getId() == R.id.btn_enter_password) {
            // The stored key is read on every press, so a key saved by another screen is picked up
            // without recreating this one; the trimmed entry must equal it exactly.
            String pin = sharedPreferences.getString("universal_key","");
            String pass = et_password.getText().toString().trim();
            if (pin.equals(pass)) {

                if (isSoundOn) {
                    Utils.playPasswordCorrectSound(this);
                }
                if (isVirvrationOn) {
                    Utils.virbrateButtonPressed(this);
                }
                // Only the hidden code is cleared, because the activity finishes right after
                // starting the settings screen.
                et_password.setText("");

                Intent i = new Intent(this, SetPreferenceActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                // finish() takes this screen off the back stack, so going back from the settings
                // does not return to the keypad.
                finish();



            } else {

                        if (isSoundOn) {
                            Utils.playSoundWrongPassword(this);
                        }
                        if (isVirvrationOn) {
                            Utils.virbrateWrongPassword(this);
                        }
                        Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
                    et_password.setText("");
                    editText_password.setText("");
                    // Each wrong enter press adds one, whether or not the entry was empty.
                    counter++;
                        // After more than three failures offer password recovery
                        if (counter > 3) {
                            forgetPassword.setVisibility(View.VISIBLE);
                            // The blink runs only on the fourth failure, when the link first
                            // appears: failures one to three show nothing, the fourth shows and
                            // blinks the link, and later ones just keep it visible.
                            if (counter == 4) {
                                forgetPassword_animation();
                            }

                        }


                        new CountDownTimer(500, 5) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                light_view.setImageResource(R.drawable.light_off);
                            }

                            @Override
                            public void onFinish() {
                                light_view.setImageResource(R.drawable.light);
                            }
                        }.start();


                    }
        }

        else if (view.getId() == R.id.forgetPassword) {
            // Shows the recovery panel and sets etmaster's hint to the saved question; for
            // example, question_NO 3 gives "Favourite Actor?". Outside 1 to 6 the hint is left as
            // it was.
            forgetPanel.setVisibility(View.VISIBLE);
            if (question_NO==1)
            {
                etmaster.setHint("Pet Name?");
            }
            else if (question_NO==2)
            {
                etmaster.setHint("Favourite Teacher?");
            }
            else if (question_NO==3)
            {
                etmaster.setHint("Favourite Actor?");
            }
            else if (question_NO==4)
            {
                etmaster.setHint("Favourite Actress?");
            }
            else if(question_NO==5)
            {
                etmaster.setHint("Favourite Cricketer?");
            }
            else if(question_NO==6)
            {
                etmaster.setHint("Favourite Footballer?");
            }

        }
    }
}
