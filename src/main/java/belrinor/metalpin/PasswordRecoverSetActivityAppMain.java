package belrinor.metalpin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Last step of the first password setup. The password confirmed in PasswordConfirmAppMain arrives
 * in the extra "universalKey" and is saved only here, with the recovery question and answer, in
 * SHERAZ_PREFS; then the settings open.
 */
public class PasswordRecoverSetActivityAppMain extends Activity {
    Spinner spinnerQuestion;
    EditText etmaster;
    Button submit;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_password_recover_set);
        sharedPreferences = getSharedPreferences("SHERAZ_PREFS", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        spinnerQuestion = (Spinner) findViewById(R.id.spinnerQuestion);
        etmaster = (EditText) findViewById(R.id.etmaster);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String answer = etmaster.getText().toString().trim();
                if (answer.equals("")) {
                    Toast.makeText(PasswordRecoverSetActivityAppMain.this, "Please enter an answer", Toast.LENGTH_SHORT).show();
                } else {
                    editor.putString("universal_key", getIntent().getExtras().getString("universalKey"));
                    // The spinner lists the questions in the order of Question_no 1 to 6.
                    editor.putInt("Question_no", spinnerQuestion.getSelectedItemPosition() + 1);
                    editor.putString("answer", answer);
                    editor.commit();
                    startActivity(new Intent(PasswordRecoverSetActivityAppMain.this, SetPreferenceActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                }
            }
        });
    }
}
