/*
 * Reports whether the SIM can be used, with the result decided only by
 * DeviceStateChecker.checkPhoneState; once that check passes, the telephony reads run and true is
 * returned.
 */
package mm.sms.purchasesdk.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimOperator {
    private static final String TAG = SimOperator.class.getSimpleName();

    public static boolean isSimReady(Context context) {
        boolean status = false;
        // A failed state check returns false before any TelephonyManager call is made.
        if (!DeviceStateChecker.checkPhoneState(context)) {
            return false;
        }
        TelephonyManager telManager = (TelephonyManager) context.getSystemService("phone");
        String iNumeric = telManager.getSimOperator();
        String simNumericR = telManager.getSimSerialNumber();
        String simNumeric = "";
        // A null or blank serial leaves simNumeric empty; a non-blank serial shorter than six
        // characters makes substring throw.
        if (simNumericR != null && simNumericR.trim().length() > 0) {
            simNumeric = simNumericR.substring(0, 6);
        }
        // The operator comparison does not affect the result.
        "46000".equals(iNumeric);
        status = true;
        return status;
    }
}
