package belrinor.metalpin;

import android.app.KeyguardManager;
import android.content.Context;

public class StaticData {
    private static KeyguardManager.KeyguardLock kl;
    private static KeyguardManager km;

    /**
     * The lock is made once and kept until enableKeyGuard, so that every call disables through the
     * same lock and enableKeyGuard re-enables it.
     */
    public static void disableKeyGuard(Context context) {
        if (kl == null) {
            km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            kl = km.newKeyguardLock("MyKeyguardLock");
        }
        kl.disableKeyguard();

    }

    /**
     * Requires a prior disableKeyGuard call; otherwise kl is null and this throws.
     */
    public static void enableKeyGuard() {
        kl.reenableKeyguard();
        kl = null;
        km = null;
    }


}
