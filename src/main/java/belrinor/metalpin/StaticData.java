package belrinor.metalpin;

import android.app.KeyguardManager;
import android.content.Context;

public class StaticData {
    private static KeyguardManager.KeyguardLock kl;
    private static KeyguardManager km;

    /**
     * Each call replaces kl with a new lock. enableKeyGuard re-enables only the latest one.
     */
    public static void disableKeyGuard(Context context) {
        km = (KeyguardManager) context.getSystemService("keyguard");
        kl = km.newKeyguardLock("MyKeyguardLock");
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
