/*
 * Tests the first PIN setup: new PIN, confirm, then recovery question and answer, after which the
 * PIN check guards the app. It also covers a blank answer, the five-to-nine digit limit with
 * masking, and a confirm that does not match. Nothing reaches SHERAZ_PREFS until the recovery step
 * is submitted.
 */
package belrinor.metalpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetupTest extends AppHost {

    /**
     * With storage empty, openApp routes to new-PIN setup; PIN 12345 entered twice reaches the
     * recovery screen.
     */
    private PasswordRecoverSetActivityAppMain recoverySetup() throws Exception {
        PasswordNewAppMain newPin = follow(openApp(), PasswordNewAppMain.class);
        type(newPin, "12345E");
        PasswordConfirmAppMain confirm = follow(newPin, PasswordConfirmAppMain.class);
        type(confirm, "12345E");
        return follow(confirm, PasswordRecoverSetActivityAppMain.class);
    }

    @Test
    public void firstSetupStoresPinQuestionAndAnswerThenTheAppAsksForThePin() throws Exception {
        PasswordRecoverSetActivityAppMain recovery = recoverySetup();
        ((Spinner) recovery.findViewById(R.id.spinnerQuestion)).setSelection(2);
        ((EditText) recovery.findViewById(R.id.etmaster)).setText(" Hopkins ");
        // Spinner position 2 is stored as Question_no 3 (position + 1), and " Hopkins " is trimmed
        // to "Hopkins".
        recovery.findViewById(R.id.submit).performClick();
        follow(recovery, SetPreferenceActivity.class);
        assertTrue(recovery.isFinishing());

        SharedPreferences stored = app.getSharedPreferences("SHERAZ_PREFS", Context.MODE_PRIVATE);
        assertEquals("12345", stored.getString("universal_key", ""));
        assertEquals(3, stored.getInt("Question_no", 0));
        assertEquals("Hopkins", stored.getString("answer", ""));

        // Once a PIN is saved, the next start goes to the PIN check instead of setup.
        PasswordCheckOne check = follow(openApp(), PasswordCheckOne.class);
        type(check, "12345E");
        follow(check, SetPreferenceActivity.class);
    }

    @Test
    public void emptyRecoveryAnswerStoresNothing() throws Exception {
        PasswordRecoverSetActivityAppMain recovery = recoverySetup();
        ((EditText) recovery.findViewById(R.id.etmaster)).setText("  ");
        // Two spaces trim to an empty answer, which is refused.
        recovery.findViewById(R.id.submit).performClick();
        assertEquals("Please enter an answer", toast());
        assertNull(shadowOf(recovery).getNextStartedActivity());
        assertFalse(recovery.isFinishing());
        SharedPreferences stored = app.getSharedPreferences("SHERAZ_PREFS", Context.MODE_PRIVATE);
        // Not even the PIN is saved, because it is only in the intent extras until a valid answer
        // is given.
        assertTrue(stored.getAll().isEmpty());
    }

    @Test
    public void newPinTakesFiveToNineDigitsAndMasksEachOne() throws Exception {
        PasswordNewAppMain newPin = (PasswordNewAppMain) start(new Intent(app, PasswordNewAppMain.class));
        TextView mask = newPin.findViewById(R.id.passwordshow);
        // Each digit shows one asterisk, and C clears the mask.
        type(newPin, "123");
        assertEquals("***", mask.getText().toString());
        type(newPin, "C");
        assertEquals("", mask.getText().toString());
        // Four and ten digits are both rejected with the mask cleared, so only 5 to 9 digits pass.
        // Nine digits are accepted below.
        for (String rejected : new String[] {"1234", "1234567890"}) {
            type(newPin, rejected + "E");
            assertEquals("Password Length Must be greater then 4 and Less Than 10", toast());
            assertEquals("", mask.getText().toString());
            assertNull(shadowOf(newPin).getNextStartedActivity());
        }
        type(newPin, "123456789E");
        PasswordConfirmAppMain confirm = follow(newPin, PasswordConfirmAppMain.class);
        // The new PIN reaches the confirm screen in the extra "key".
        assertEquals("123456789", confirm.getIntent().getStringExtra("key"));
    }

    @Test
    public void confirmRefusesAnotherPinAndBackReturnsToNewPin() throws Exception {
        PasswordNewAppMain newPin = (PasswordNewAppMain) start(new Intent(app, PasswordNewAppMain.class));
        type(newPin, "12345E");
        PasswordConfirmAppMain confirm = follow(newPin, PasswordConfirmAppMain.class);
        type(confirm, "54321E");
        assertEquals("Password Missmatched", toast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Back from confirm reopens new-PIN entry and still stores nothing.
        confirm.onBackPressed();
        follow(confirm, PasswordNewAppMain.class);
        assertTrue(app.getSharedPreferences("SHERAZ_PREFS", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
