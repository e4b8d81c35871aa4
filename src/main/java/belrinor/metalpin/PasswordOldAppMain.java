/*
 * Checks the current password before the new-password screen opens, with an ad shown along the
 * way. onCreate starts an ad load, schedules one display attempt two seconds later, reads the
 * sound and vibration switches, binds the keypad layout and sends clicks to onClick. Digits go to
 * codePass while passwordshow shows one asterisk each. Enter either moves on to
 * PasswordNewAppMain, or signals a mismatch with a toast, sound, vibration and a light flicker and
 * then clears both views. ads() and displayInterstitial() share the interstitial field, and ads()
 * must run first so that the field is set.
 */
package belrinor.metalpin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Gate before changing the password. The typed digits must equal the "universal_key" stored in
 * SHERAZ_PREFS before PasswordNewAppMain opens. This screen also loads and shows an interstitial ad.
 */
public class PasswordOldAppMain extends Activity implements View.OnClickListener {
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
	/**
	 * passwordshow is the masked echo of codePass: every digit added to one adds an asterisk to
	 * the other, and both are cleared together.
	 */
	TextView passwordshow;
	/**
	 * Each ads() call replaces this field, and displayInterstitial reads whichever instance is
	 * current.
	 */
	InterstitialAd interstitial; 
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final Handler handler = new Handler();

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_password_all);
		context = getApplicationContext();
		
		
		
		// The first load starts here, before the delayed runnable is posted, so the field is
		// already assigned when displayInterstitial reads it without a null check.
		ads();
		 
		 
		  // After 2 s (2*1000 ms) the ad is shown only if it has finished loading; otherwise this
		  // chance is skipped. ads() then replaces the field with a fresh load. The Handler is
		  // created on the main thread, so run() executes there; onDestroy drops it if still pending.
		  handler.postDelayed(new Runnable() {
			 // Using handler with postDelayed called runnable run method
			 @Override
			 public void run() {
				displayInterstitial();
				ads();
				
			 }
		  }, 2*1000);
		
		// Default preferences hold the sound and vibration switches, while the stored password
		// lives in the separate SHERAZ_PREFS file.
		preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		sharedPreferences = getSharedPreferences("SHERAZ_PREFS", Context.MODE_PRIVATE);
		
		// Both switches default to true when unset and are read once, so a change made elsewhere
		// applies only after this screen is recreated.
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
		
		light_view.setImageResource(R.drawable.light_on);
		
		forget_icon_layout = (LinearLayout)findViewById(R.id.forget_icon);
		
		gear2_child_1 = (ImageView)findViewById(R.id.gear2_child_1);
		gear2_child_2 = (ImageView)findViewById(R.id.gear2_child_2);
		
		strip_mover = (ImageView)findViewById(R.id.strip_mover);
		gader1 = (RelativeLayout)findViewById(R.id.gader1);
		gader2 = (RelativeLayout)findViewById(R.id.gader2);
		
		
		// The hint shows only while no asterisk has been added, because a TextView displays its
		// hint only when its text is empty.
		passwordshow = (TextView)findViewById(R.id.passwordshow);//for old Password
		passwordshow.setHint("Enter Old Password");
			
		strip_mover2 = (ImageView)findViewById(R.id.strip_mover2);
		
		
		forgetPanel = (RelativeLayout)findViewById(R.id.forgetPanel);
		// The forgot-password panel is hidden but still takes up its layout space.
		forgetPanel.setVisibility(View.INVISIBLE);
		et_password = (TextView)findViewById(R.id.codePass);
		forgetPassword = (TextView)findViewById(R.id.forgetPassword);
		// GONE, so the link also gives up its layout space, unlike the INVISIBLE panel above.
		forgetPassword.setVisibility(View.GONE);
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
		// The link is registered even though onClick has no branch for its id, and while it is
		// GONE it cannot be tapped.
		forgetPassword.setOnClickListener(this);
		
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}



	/**
	 * A single if-else chain on the view id handles every click: digits append to codePass and add
	 * an asterisk to passwordshow, clear empties both, and Enter checks the password. The seven
	 * branch gives feedback before appending and the others after, but the end state is the same.
	 */
	@Override
	public void onClick(View v) {
		
		/*=============================== Numbers ==========================================*/
		if(v.getId() == (R.id.btn_one_password)){
			
			et_password.append("1");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_two_password)){
			et_password.append("2");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_three_password)){
			et_password.append("3");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_four_password)){
			et_password.append("4");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_five_password)){
			et_password.append("5");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_six_password)){
			et_password.append("6");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_seven_password)){
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			
			et_password.append("7");
			passwordshow.append("*");
			

			
		}else if (v.getId() == (R.id.btn_eight_password)){
			et_password.append("8");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_nine_password)){
			et_password.append("9");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}else if (v.getId() == (R.id.btn_zero_password)){
			et_password.append("0");
			passwordshow.append("*");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);
			

			
		}
		
		/*=============================== Clear Button ==========================================*/
		
		else if (v.getId() == (R.id.btn_clear_password)){
			et_password.setText("");
			passwordshow.setText("");
			
			if (isSoundOn) Utils.playPasswordCorrectSound(this);
			if (isVirvrationOn) Utils.virbrateButtonPressed(this);



			
		}
		
		/*=============================== Enter Button ==========================================*/
		else if(v.getId() == (R.id.btn_enter_password)){


			// The stored value is read on each Enter press rather than cached, so it reflects the
			// latest write to SHERAZ_PREFS.
			String mPrefPassword = sharedPreferences.getString("universal_key", "");
			String pass =  et_password.getText().toString().trim();

			
			// This is an exact string comparison: a stored "12345" matches only "12345", so "1234"
			// or "012345" fail. Unlike the new-password screen, no length is checked here.
			if(pass.equals(mPrefPassword)){
				
				if (isSoundOn) Utils.playPasswordCorrectSound(this);
				if (isVirvrationOn) Utils.virbrateButtonPressed(this);

				// No extras are passed, because the new-password screen collects its own entry.
				// finish then drops this screen, so Back from there does not reopen the check.
				Intent i = new Intent(this,PasswordNewAppMain.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				finish();
			}else{
				Toast.makeText(this, "Password Missmatched", Toast.LENGTH_SHORT).show();
				
				// Failure feedback uses the wrong-password sound and vibration helpers, under the
				// same two switches as the key feedback.
				if(isSoundOn){Utils.playSoundWrongPassword(this);}
				if(isVirvrationOn){Utils.virbrateWrongPassword(this);}
				
				// Briefly switch the light off to signal the wrong password
				new CountDownTimer(500,5){

					// CountDownTimer(500, 5) runs for 500 ms with a tick about every 5 ms, so the
					// off image is set again and again, roughly 100 times.
					@Override
					public void onTick(long millisUntilFinished) {
						light_view.setImageResource(R.drawable.light_off);
					}

					// Runs once when the 500 ms end and sets the plain light drawable, not the
					// light_on image used in onCreate. That image then stays until the next
					// mismatch.
					@Override
					public void onFinish() {
						light_view.setImageResource(R.drawable.light);
					}
				}.start();
				
				
				
				// Both views are emptied, so the next attempt starts with no digits.
				et_password.setText("");
				passwordshow.setText("");

			}


		}

		

	}
	
	
	  @Override
	  protected void onDestroy() {
		  // A null token removes every pending callback and message on this handler, including the
		  // delayed ad runnable if it has not run yet.
		  handler.removeCallbacksAndMessages(null);
		  super.onDestroy();
	  }

	  /**
	   * Requires ads() to have run at least once so that interstitial is set. If that load has not
	   * finished, the call does nothing.
	   */
	  public void displayInterstitial() {
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
	  }
	  
	  
	  
	  /**
	   * Builds a new InterstitialAd bound to this activity, sets its unit id and starts an
	   * asynchronous load with a default request. Whether the load succeeded is only checked
	   * later, through isLoaded.
	   */
	  public void ads(){
		  interstitial = new InterstitialAd(this);
		  interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		  AdRequest interstitialRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(interstitialRequest);
		  
	  }


	
}
