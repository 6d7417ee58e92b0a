// Stand-in for the SMS purchase SDK's phone-state checker, which is not part of this source.
package mm.sms.purchasesdk.sim;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceStateChecker {

    /**
     * True when the app may read the phone state and the SIM is ready.
     */
    public static boolean checkPhoneState(Context context) {
        if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
