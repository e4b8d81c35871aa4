/*
 * Collects a new numeric password on a keypad screen and, once its length is acceptable, hands it
 * to PasswordConfirmAppMain. onCreate binds the shared password layout, reads the sound and
 * vibration switches from default preferences, hides the forgot-password controls and sends the
 * keypad and link clicks to onClick. onClick keeps two text views in step: codePass receives the
 * real digits, passwordshow receives one asterisk per digit, and clear or a rejected entry empties
 * both. Enter reads only codePass, so the shown asterisks never reach the next screen.
 */
package belrinor.metalpin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity is its own click listener, so one onClick method serves all thirteen registered
 * views and tells them apart by view id.
 */
public class PasswordNewAppMain extends Activity implements View.OnClickListener {
	private int counter=0;
	Context context;
	private  ImageView one_btn,two_btn,three_btn,four_btn,five_btn,six_btn,seven_btn,eight_btn,nine_btn,zero_btn,btn_clear_password,btn_enter_password;
	private LinearLayout btn_pnal;
	private Animation RightSwipe,RightSwipeGears,LeftSwipe,LeftSwipeGears;
	private ImageView light_view;
	private ImageView gear1,gear2,gear1_child,gear2_child_1,gear2_child_2;
	SharedPreferences.Editor editor;
	SharedPreferences sharedPreferences;
	private ImageView strip_mover,strip_mover2;
	private RelativeLayout gader1,gader2;
	RelativeLayout forgetPanel;
	private TextView et_password;
	private TextView forgetPassword;
	SharedPreferences preferences;
	private boolean isSoundOn;
	private boolean isVirvrationOn;
	private LinearLayout forget_icon_layout,doorLeft,doorRight;
	private Animation rotate_clockwise,rotate_anti,rotate_clockwise_child,rotate_anti_child,rotate_anti_child2;
	TextView editText_password;
	

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;
		setContentView(R.layout.activity_password_all);
		preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		sharedPreferences = getSharedPreferences("LOCK_PREFS", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		
		// Both switches default to true when never set and are read only once here, so a settings
		// change applies only after this activity is created again.
		isSoundOn = preferences.getBoolean(this.getApplicationContext().getString(R.string.key_sound), true);
		isVirvrationOn = preferences.getBoolean(this.getApplicationContext().getString(R.string.key_virbration), true);
		
		
		doorLeft = (LinearLayout)findViewById(R.id.doorLeft);
		doorRight = (LinearLayout)findViewById(R.id.doorRight);
		
		
		zero_btn = (ImageView)findViewById(R.id.btn_zero_password);
		
		one_btn = (ImageView)findViewById(R.id.btn_one_password);
		two_btn = (ImageView)findViewById(R.id.btn_two_password);
		
		
		three_btn = (ImageView)findViewById(R.id.btn_three_password);
		four_btn = (ImageView)findViewById(R.id.btn_four_password);
		
		
		five_btn = (ImageView)findViewById(R.id.btn_five_password);
		six_btn = (ImageView)findViewById(R.id.btn_six_password);
		
		
		seven_btn = (ImageView)findViewById(R.id.btn_seven_password);
		eight_btn = (ImageView)findViewById(R.id.btn_eight_password);
		
		
		nine_btn = (ImageView)findViewById(R.id.btn_nine_password);
		btn_clear_password = (ImageView)findViewById(R.id.btn_clear_password);
		
		btn_enter_password = (ImageView)findViewById(R.id.btn_enter_password);
		btn_pnal = (LinearLayout)findViewById(R.id.btn_pnal);
		
		gear1 = (ImageView)findViewById(R.id.gear1);
		gear1_child = (ImageView)findViewById(R.id.gear1_chld);
		
		gear2 = (ImageView)findViewById(R.id.gear2);
		light_view = (ImageView)findViewById(R.id.light_view);
		
		// The light starts in its on image, and nothing on this screen changes it afterwards.
		light_view.setImageResource(R.drawable.light_on);
		
		forget_icon_layout = (LinearLayout)findViewById(R.id.forget_icon);
		
		gear2_child_1 = (ImageView)findViewById(R.id.gear2_child_1);
		gear2_child_2 = (ImageView)findViewById(R.id.gear2_child_2);
		
		strip_mover = (ImageView)findViewById(R.id.strip_mover);
		gader1 = (RelativeLayout)findViewById(R.id.gader1);
		gader2 = (RelativeLayout)findViewById(R.id.gader2);
		strip_mover2 = (ImageView)findViewById(R.id.strip_mover2);
		
		
		
		
		
		
		forgetPanel = (RelativeLayout)findViewById(R.id.forgetPanel);
		// The forgot-password panel and link stay hidden but keep their layout space. There is no
		// old password to recover while choosing a new one.
		forgetPanel.setVisibility(View.INVISIBLE);
		// codePass holds the digits actually typed, and its text is what Enter validates and
		// forwards.
		et_password = (TextView)findViewById(R.id.codePass);
		forgetPassword = (TextView)findViewById(R.id.forgetPassword);
		forgetPassword.setVisibility(View.INVISIBLE);
		// passwordshow is the masked echo of codePass; the hint is visible only while its text is
		// empty, so it vanishes at the first asterisk.
		editText_password = (TextView)findViewById(R.id.passwordshow);
		editText_password.setHint("Enter New Password");//for new Password
		// The digit buffer starts empty, so a length count for the new entry begins at zero.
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
		// The link is registered, but onClick has no branch for its id, so a click on it changes
		// nothing.
		forgetPassword.setOnClickListener(this);

		
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}



	/**
	 * A single if-else chain on the view id handles every click. Each digit branch appends that
	 * digit to codePass and an asterisk to passwordshow, then gives feedback. Because the two
	 * views only ever change together, their lengths stay equal: pressing 3, 7, 1 leaves codePass
	 * as "371" and passwordshow as "***".
	 */
	@Override
	public void onClick(View v) {
		
		/*=============================== Numbers ==========================================*/
		if(v.getId() == (R.id.btn_one_password)){
			
			et_password.append("1");
			editText_password.append("*");
			
			// Sound and vibration are gated separately, so either, both or neither may fire on a
			// key press.
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_two_password)){
			et_password.append("2");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_three_password)){
			et_password.append("3");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_four_password)){
			et_password.append("4");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_five_password)){
			et_password.append("5");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_six_password)){
			et_password.append("6");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_seven_password)){
			et_password.append("7");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_eight_password)){
			et_password.append("8");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_nine_password)){
			et_password.append("9");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_zero_password)){
			et_password.append("0");
			editText_password.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}
		
		/*=============================== Clear Button ==========================================*/
		
		else if (v.getId() == (R.id.btn_clear_password)){
			// Clear empties both views together, which keeps the asterisk count equal to the digit
			// count.
			et_password.setText("");
			editText_password.setText("");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);



			
		}
		
		/*=============================== Enter Button ==========================================*/
		else if(v.getId() == (R.id.btn_enter_password)){
			
			// Only codePass is read here; the asterisk view exists for display only.
			String pass =  et_password.getText().toString().trim();
			// Accepts 5 to 9 digits. "1234" (length 4) fails the first test, "12345" passes, and
			// "1234567890" (length 10) fails the second. No limit is enforced while typing, so an
			// over-long entry is only rejected at this point.
			if(pass.length() > 4 && pass.length() < 10){
				
				if (isSoundOn) Utils.playPasswordCorrectSound(this);
				if (isVirvrationOn) Utils.virbrateButtonPressed(this);
				
				// The chosen password travels to PasswordConfirmAppMain in the extras under "key";
				// nothing is written to preferences on this screen.
				Intent i = new Intent(this,PasswordConfirmAppMain.class);
				Bundle bundle = new Bundle();
				bundle.putString("key", pass);
				i.putExtras(bundle);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				// finish takes this screen off the back stack, so Back from the confirm screen
				// does not land here.
				finish();
				
			}else{
				
				// A rejected entry clears both views so the next attempt starts from an empty
				// buffer, and the toast states the allowed range.
				et_password.setText("");
				editText_password.setText("");
				Toast.makeText(this, "Password Length Must be greater then 4 and Less Than 10", Toast.LENGTH_SHORT).show();
			}

			

		}

		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
		

	
}
