/*
 * Runs a themed PIN lock screen. onCreate shows the door scene as the activity's content, then
 * adds a second copy of the same layout as a system alert overlay that holds the keypad, clock,
 * battery and signal indicators. Digit presses build the entered code in one hidden text view and
 * a row of asterisks in another. Enter compares the code with the stored key, and from the fourth
 * failure a forgot icon offers a security-question answer instead. Either correct entry removes
 * the overlay and plays a two-stage animation of gears, doors and panels on the activity beneath,
 * which ends with finish(). The status indicators are refreshed on each resume from the clock, the
 * battery level and the last GSM signal reading.
 */
package belrinor.metalpin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as its own click listener for the digits, Clear, Enter and the forgot icon; the
 * security-answer Submit button has its own anonymous listener.
 */
public class MetalDoor extends Activity implements View.OnClickListener {

	/**
	 * The sound and vibration toggles are read once in onCreate from the default preferences and
	 * default to on, so a change made elsewhere takes effect only when the activity is created
	 * again.
	 */
	private boolean isSoundOn;
	private boolean isVirvrationOn;
	SharedPreferences preferences;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mWindowParams;
	/**
	 * Counts failed Enter attempts for this activity instance. Nothing here resets it, so every
	 * failure from the fourth on keeps the forgot icon visible, while the blink runs only when the
	 * count is exactly four.
	 */
	private int counter = 0;
	private TextView ampm;
	LinearLayout garari_Set1, garari_Set2;
	private LinearLayout doorLeft, doorRight, btn_pnal;
	private Typeface type, type2;
	/**
	 * These animations are loaded fresh each time AnimationDoor runs. RightSwipe and LeftSwipe
	 * each drive several views at once, and only the listeners on RightSwipe and left_anim move
	 * the sequence forward.
	 */
	private Animation RightSwipe, LeftSwipe, left_anim, right_anim,
			RightSwipeGears, LeftSwipeGears, fadingout, fading,
			rotate_clockwise, rotate_anti, rotate_clockwise_child,
			rotate_anti_child, rotate_anti_child2;
	private RelativeLayout gader1;
	private RelativeLayout gader2;
	private ImageView gear1, gear1_child, gear2, gear2_child_1,
			gear2_child_2, seven_btn, eight_btn, nine_btn, five_btn,
			four_btn, three_btn, two_btn, one_btn, zero_btn,
			btn_clear_password, btn_enter_password, strip_mover,
			strip_mover2;
	ImageView forgetPassword;
	private ImageView six_btn;
	LinearLayout et_pass_show_container;
	private LinearLayout forget_icon_layout;
	/**
	 * Shows one asterisk per digit entered, while et_password holds the digits themselves; Clear
	 * and a wrong entry empty both together.
	 */
	TextView editText_password;
	EditText etmaster;
	Button submit;
	/**
	 * The app's private preferences file, separate from the default one, supplies the stored key,
	 * the security answer and the question number.
	 */
	SharedPreferences sharedPreferences;
	private ImageView light_view;
	private TextView et_password;
	LinearLayout bottomContainer;
	RelativeLayout forgetPanel;
	SharedPreferences.Editor editor;
	/**
	 * The security question index is read once in onCreate. Values 1 to 6 select a hint, and 0
	 * (the default when none is stored) or any other value leaves the hint unset.
	 */
	int question_NO;
	CountDownTimer btn_flicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity's own content shows the door scene. Views found with plain findViewById
		// below come from this content, and views found through mTopView come from the overlay
		// copy of the same layout.
		setContentView(R.layout.activity_metal_door);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		sharedPreferences = getSharedPreferences("SHERAZ_PREFS", MODE_PRIVATE);
		isSoundOn = preferences.getBoolean(
				getApplicationContext().getString(R.string.key_sound), true);
		isVirvrationOn = preferences.getBoolean(
				getApplicationContext().getString(R.string.key_virbration),
				true);

		question_NO = sharedPreferences.getInt("Question_no", 0);

		// This must run before any mTopView.findViewById call below, because it is what creates
		// mTopView; if it ran later, those lookups would hit a null pointer.
		showOverlayWindow();

		doorLeft = (LinearLayout) findViewById(R.id.doorLeft);
		doorRight = (LinearLayout) findViewById(R.id.doorRight);
		// The status, keypad and password views come from the overlay tree, the copy the user
		// actually sees and touches.
		img_battery = (ImageView) mTopView.findViewById(R.id.imagebattery);
		imgSignal = (ImageView) mTopView.findViewById(R.id.imgSignal);
		txtTimer = (TextView) mTopView.findViewById(R.id.txtTime);
		txtDate = (TextView) mTopView.findViewById(R.id.txtDate);
		ampm = (TextView) mTopView.findViewById(R.id.ampm);

		type = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		type2 = Typeface.createFromAsset(getAssets(), "roboto.light.ttf");

		zero_btn = (ImageView) mTopView.findViewById(R.id.btn_zero_password);
		one_btn = (ImageView) mTopView.findViewById(R.id.btn_one_password);
		two_btn = (ImageView) mTopView.findViewById(R.id.btn_two_password);
		three_btn = (ImageView) mTopView.findViewById(R.id.btn_three_password);
		four_btn = (ImageView) mTopView.findViewById(R.id.btn_four_password);
		five_btn = (ImageView) mTopView.findViewById(R.id.btn_five_password);
		six_btn = (ImageView) mTopView.findViewById(R.id.btn_six_password);
		seven_btn = (ImageView) mTopView.findViewById(R.id.btn_seven_password);
		eight_btn = (ImageView) mTopView.findViewById(R.id.btn_eight_password);
		nine_btn = (ImageView) mTopView.findViewById(R.id.btn_nine_password);
		btn_clear_password = (ImageView) mTopView
				.findViewById(R.id.btn_clear_password);
		btn_enter_password = (ImageView) mTopView
				.findViewById(R.id.btn_enter_password);
		btn_pnal = (LinearLayout) findViewById(R.id.btn_pnal);

		gear1 = (ImageView) findViewById(R.id.gear1);
		gear1_child = (ImageView) findViewById(R.id.gear1_chld);
		gear2 = (ImageView) findViewById(R.id.gear2);
		light_view = (ImageView) mTopView.findViewById(R.id.light_view);
		light_view.setImageResource(R.drawable.light);
		garari_Set1 = (LinearLayout) findViewById(R.id.garari_Set1);
		garari_Set2 = (LinearLayout) findViewById(R.id.garari_Set2);
		et_pass_show_container = (LinearLayout) findViewById(R.id.et_pass_show_container);
		editText_password = (TextView) mTopView
				.findViewById(R.id.passwordshow);
		forget_icon_layout = (LinearLayout) findViewById(R.id.forget_icon);
		etmaster = (EditText) mTopView.findViewById(R.id.etmaster);
		submit = (Button) mTopView.findViewById(R.id.submit);

		gear2_child_1 = (ImageView) findViewById(R.id.gear2_child_1);
		gear2_child_2 = (ImageView) findViewById(R.id.gear2_child_2);
		strip_mover = (ImageView) findViewById(R.id.strip_mover);
		gader1 = (RelativeLayout) findViewById(R.id.gader1);
		gader2 = (RelativeLayout) findViewById(R.id.gader2);
		bottomContainer = (LinearLayout) findViewById(R.id.bottomContainer);
		strip_mover2 = (ImageView) findViewById(R.id.strip_mover2);

		forgetPanel = (RelativeLayout) mTopView.findViewById(R.id.forgetPanel);
		// The security-question panel starts hidden and only the forgot icon shows it.
		forgetPanel.setVisibility(View.INVISIBLE);

		et_password = (TextView) mTopView.findViewById(R.id.codePass);
		forgetPassword = (ImageView) mTopView
				.findViewById(R.id.forgetPassword);
		// Stays hidden until the fourth wrong attempt in onClick.
		forgetPassword.setVisibility(View.INVISIBLE);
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
		// Security-answer path: the PIN is bypassed when the typed answer, trimmed, equals the
		// stored answer exactly.
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String answer = sharedPreferences.getString("answer", "");
				String pass = etmaster.getText().toString().trim();
				// The explicit isEmpty test keeps this path closed until some answer has been
				// saved.
				if (!answer.isEmpty() && answer.equals(pass)) {
					AnimationDoor();
				} else {
					Toast.makeText(MetalDoor.this, "Wrong Password",
							Toast.LENGTH_SHORT).show();
					et_password.setText("");
					editText_password.setText("");
					// Flickers the indicator: each 5 ms tick over 500 ms sets the off image and
					// onFinish restores the normal one, so the light reads as off for about half a
					// second.
					new CountDownTimer(500, 5) {

						public void onTick(long millisUntilFinished) {
							light_view.setImageResource(R.drawable.light_off);
						}

						public void onFinish() {
							// when timer going to finish then visible again
							light_view.setImageResource(R.drawable.light);
						}
					}.start();
				}
			}
		});

	}

	/**
	 * Loads the blink animation on each call and starts it on the forgot icon; onClick calls this
	 * only on the fourth failure.
	 */
	private void forgetPassword_animation() {
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.blink);
		forgetPassword.startAnimation(myFadeInAnimation);
	}

	@Override
	public void onClick(View v) {
		// Each digit branch appends its digit to et_password and an asterisk to editText_password,
		// then gives feedback according to the sound and vibration toggles. Nothing limits the
		// code's length.
		if (v.getId() == R.id.btn_one_password) {
			et_password.append("1");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_two_password) {
			et_password.append("2");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_three_password) {
			et_password.append("3");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_four_password) {
			et_password.append("4");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_five_password) {
			et_password.append("5");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_six_password) {
			et_password.append("6");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_seven_password) {
			// Here the feedback comes before the append, which gives the same result as the other
			// digit branches.
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
			et_password.append("7");
			editText_password.append("*");
		} else if (v.getId() == R.id.btn_eight_password) {
			et_password.append("8");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_nine_password) {
			et_password.append("9");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_zero_password) {
			et_password.append("0");
			editText_password.append("*");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_clear_password) {
			// Clear empties both the code and its asterisk display.
			et_password.setText("");
			editText_password.setText("");
			if (isSoundOn)
				Utils.playPasswordCorrectSound(MetalDoor.this);
			if (isVirvrationOn)
				Utils.virbrateButtonPressed(MetalDoor.this);
		} else if (v.getId() == R.id.btn_enter_password) {
			// Both sides are trimmed before the exact string comparison, so stray spaces around
			// the stored key do not block a match.
			String key = sharedPreferences.getString("universal_key", "");
			String pass = et_password.getText().toString().trim();
			if (key.trim().equals(pass)) {
				if (isSoundOn) {
					Utils.playPasswordCorrectSound(MetalDoor.this);
				}
				if (isVirvrationOn)
					Utils.virbrateButtonPressed(MetalDoor.this);
				et_password.setText("");
				// The light shows the unlocked state just before AnimationDoor removes the
				// overlay.
				light_view.setImageResource(R.drawable.light_on);
				AnimationDoor();
			} else {
				if (isSoundOn) {
					Utils.playSoundWrongPassword(MetalDoor.this);
				}
				if (isVirvrationOn)
					Utils.virbrateWrongPassword(MetalDoor.this);
				Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT)
						.show();
				et_password.setText("");
				editText_password.setText("");

				// Example: the third failure leaves counter at 3 and changes nothing. The fourth
				// makes it 4, shows the icon and starts the blink. The fifth and later keep the
				// icon visible without blinking again.
				counter++;
				if (counter > 3) {
					forgetPassword.setVisibility(View.VISIBLE);
					if (counter == 4)
						forgetPassword_animation();
				}
				// The same half-second flicker as the wrong-answer path in onCreate.
				new CountDownTimer(500, 5) {
					public void onTick(long millisUntilFinished) {
						light_view.setImageResource(R.drawable.light_off);
					}

					public void onFinish() {
						// when timer going to finish then visible again
						light_view.setImageResource(R.drawable.light);
					}
				}.start();
			}
		} else if (v.getId() == R.id.forgetPassword) {
			// The panel's answer field gets its hint from question_NO, the value read in onCreate.
			forgetPanel.setVisibility(View.VISIBLE);
			if (question_NO == 1) {
				etmaster.setHint("Pet Name?");
			} else if (question_NO == 2) {
				etmaster.setHint("Favourite Teacher?");
			} else if (question_NO == 3) {
				etmaster.setHint("Favourite Actor?");
			} else if (question_NO == 4) {
				etmaster.setHint("Favourite Actress?");
			} else if (question_NO == 5) {
				etmaster.setHint("Favourite Cricketer?");
			} else if (question_NO == 6) {
				etmaster.setHint("Favourite Footballer?");
			}
		}
	}

	// Shows the lock layout as a system overlay window
	@SuppressLint("InflateParams")
	private void showOverlayWindow() {

		// TYPE_SYSTEM_ALERT lets the layout sit above other apps' windows, and adding a window of
		// this type requires the system alert window permission.
		mWindowParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		// The application context's window manager is used, so the overlay is not part of this
		// activity's window; AnimationDoor and onDestroy remove it explicitly.
		mWindowManager = (WindowManager) this.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		// Inflating with a null parent gives a standalone view tree for the overlay. It is
		// separate from the content set in onCreate even though the layout resource is the same.
		mTopView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.activity_metal_door, null);
		mWindowManager.addView(mTopView, mWindowParams);

	}

	/**
	 * The unlock sequence, shared by the PIN and security-answer paths. Removing the overlay first
	 * reveals the door scene beneath. Stage one then spins the gears and slides the doors, panel
	 * and strips, and the end of RightSwipe starts nextAnimation.
	 */
	private void AnimationDoor() {

		mWindowManager.removeView(mTopView);
		if (isSoundOn) {
			Utils.playSoundOpenDoor(MetalDoor.this);
		}

		bottomContainer.setVisibility(View.GONE);
		forget_icon_layout.setVisibility(View.GONE);

		forgetPassword.setVisibility(View.GONE);

		RightSwipe = AnimationUtils.loadAnimation(this,
				R.anim.center_to_right);
		RightSwipe.setFillEnabled(true);

		LeftSwipe = AnimationUtils.loadAnimation(this,
				R.anim.center_to_left);
		LeftSwipe.setFillEnabled(true);

		right_anim = AnimationUtils.loadAnimation(this, R.anim.right);
		left_anim = AnimationUtils.loadAnimation(this, R.anim.left);

		RightSwipeGears = AnimationUtils.loadAnimation(this,
				R.anim.center_to_right);
		LeftSwipeGears = AnimationUtils.loadAnimation(this,
				R.anim.center_to_left);

		// Each gear gets its own animation instance, so every rotation keeps its own timing state
		// instead of sharing one object.
		rotate_clockwise = AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise);
		rotate_clockwise_child = AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise);

		rotate_anti = AnimationUtils.loadAnimation(this,
				R.anim.rotate_anticlockwise);
		rotate_anti_child = AnimationUtils.loadAnimation(this,
				R.anim.rotate_anticlockwise);

		rotate_anti_child2 = AnimationUtils.loadAnimation(this,
				R.anim.rotate_anticlockwise);

		gear1.startAnimation(rotate_clockwise);
		gear1_child.startAnimation(rotate_clockwise_child);

		gear2.startAnimation(rotate_anti);
		gear2_child_1.startAnimation(rotate_anti_child);
		gear2_child_2.startAnimation(rotate_anti_child2);

		doorLeft.startAnimation(LeftSwipe);
		doorRight.startAnimation(RightSwipe);
		// btn_pnal and strip_mover reuse RightSwipe, the animation whose end triggers the second
		// stage.
		btn_pnal.startAnimation(RightSwipe);
		et_pass_show_container.setVisibility(View.GONE);
		strip_mover.startAnimation(RightSwipe);
		strip_mover2.startAnimation(LeftSwipe);

		RightSwipe.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				nextAnimation();

			}
		});

	}

	/**
	 * Stage two slides the gear strips out with left_anim and right_anim, and the strips reuse the
	 * same two animations. The doors and panel move by view property animation, which changes
	 * their real translation: the doors go 500 px each way and the panel 900 px, over 2000 ms.
	 */
	private void nextAnimation() {
		garari_Set1.startAnimation(left_anim);
		garari_Set2.startAnimation(right_anim);
		strip_mover.startAnimation(right_anim);
		strip_mover2.startAnimation(left_anim);

		doorLeft.animate().translationX(-500).setDuration(2000);
		doorRight.animate().translationX(500).setDuration(2000);
		btn_pnal.animate().translationX(900).setDuration(2000);

		// The end of left_anim, shared by garari_Set1 and strip_mover2, closes the activity; the
		// property animations above are not waited for.
		left_anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
			}
		});

	}

	private TextView txtTimer, txtDate;
	private ImageView imgSignal;
	private ImageView img_battery;
	private ViewGroup mTopView;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the clock, date, battery and signal images show the state at
		// the moment the lock comes to the front. They are not refreshed while it stays in front.
		updateDateTimeBattery();
	}

	@Override
	protected void onPause() {
		// The signal listener registered on resume is dropped here and registered again on resume.
		tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unless AnimationDoor has already removed it, the overlay is still shown and goes with
		// this activity, so that a recreated lock screen does not add a second one.
		if (mTopView.getParent() != null)
			mWindowManager.removeView(mTopView);
		super.onDestroy();
	}

	/**
	 * Holds the latest GSM signal value, written by GsmSignalStrengthListener: 0 to 31, or 99 for
	 * unknown. It stays 0 until a callback arrives.
	 */
	private int signal;

	private void updateDateTimeBattery() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("E, MMM d, yyyy");
		String date = sdf.format(cal.getTime());

		// hh gives a 12-hour clock and aaa the AM/PM marker shown beside it, both in the default
		// locale.
		String time = new SimpleDateFormat("hh:mm").format(cal.getTime());
		String AMPM = new SimpleDateFormat("aaa").format(cal.getTime());

		ampm.setTypeface(type2);
		ampm.setText(AMPM);

		txtTimer.setTypeface(type2);
		txtTimer.setText(time);

		txtDate.setTypeface(type2);
		txtDate.setText(date);
		// Signal strength

		myPhoneStateListener = new GsmSignalStrengthListener();
		// tel is kept in a field because onPause needs it to unregister the listener.
		tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// A new listener is registered on every resume, and onPause unregisters it. The signal
		// checked below is whatever the last callback stored, and stays 0 until the first callback
		// arrives.
		tel.listen(myPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		// Maps the battery percentage from Utils to an image: above 90 battery5, above 70
		// battery4, above 50 battery3, above 35 battery2, above 20 battery1, otherwise battery0.
		// For example, 75 fails the 90 and 80 tests and passes 70, giving battery4.
		float level = Utils.getBatteryLevel(this);

		// The strongest image is the default and stays when no valid reading is stored.
		imgSignal.setImageResource(R.drawable.signal4);

		// In GSM terms 99 means unknown; 0 and unknown both keep the signal4 default set above.
		if (!(signal == 0 || signal == GsmSignalStrengthListener.UNKNOWN_CODE)) {
			// Example: a reading of 7 is neither 0 nor 99 and is at least 5 but below 8, so
			// signal3 is shown. A reading of 4 gives signal2, and 12 or more gives signal4.
			if ((signal < 5)) {
				imgSignal.setImageResource(R.drawable.signal2);
			} else if ((signal >= 5) && (signal < 8)) {
				imgSignal.setImageResource(R.drawable.signal3);
			} else if ((signal >= 8 && signal < 12)) {
				imgSignal.setImageResource(R.drawable.signal3);
			} else if (signal >= 12 && signal < 14) {
				imgSignal.setImageResource(R.drawable.signal4);
			} else if (signal >= 14)
				imgSignal.setImageResource(R.drawable.signal4);
		}
		// Battery Level
		if (level > 90) {
			img_battery.setImageResource(R.drawable.battery5);
		} else if (level > 80)
		{
			img_battery.setImageResource(R.drawable.battery4);
		} else if (level > 70)
		{
			img_battery.setImageResource(R.drawable.battery4);
		}

		else if (level > 60)
		{
			img_battery.setImageResource(R.drawable.battery3);
		} else if (level > 50)
		{
			img_battery.setImageResource(R.drawable.battery3);

		} else if (level > 35)
		{
			img_battery.setImageResource(R.drawable.battery2);

		} else if (level > 20)
		{
			img_battery.setImageResource(R.drawable.battery1);

		}

		else if (level > 5)
		{
			img_battery.setImageResource(R.drawable.battery0);

		} else if (level > 2)
		{
			img_battery.setImageResource(R.drawable.battery0);

		} else
		{
			img_battery.setImageResource(R.drawable.battery0);

		}
	}

	private TelephonyManager tel;
	private GsmSignalStrengthListener myPhoneStateListener;

	/**
	 * An inner class, so its callback can write the activity's signal field directly. A new
	 * instance is made on each resume and registered for signal-strength changes.
	 */
	public class GsmSignalStrengthListener extends PhoneStateListener {
		public static final int UNKNOWN_CODE = 99;
		int MAX_SIGNAL_DBM_VALUE = 31;

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// getGsmSignalStrength returns the 0 to 31 value, or 99 when unknown. The image
			// follows this value only the next time updateDateTimeBattery runs.
			signal = signalStrength.getGsmSignalStrength();
		}
	}
}
