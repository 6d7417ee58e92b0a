/*
 * Checks that SimOperator.isSimReady needs both a granted READ_PHONE_STATE permission and a SIM in
 * the ready state, set on Robolectric's shadows of the application and its TelephonyManager.
 */
package mm.sms.purchasesdk.sim;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimOperatorTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void setSimState(int state) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(state);
	}

	@Test
	public void readyWithPermissionAndSim() {
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		setSimState(TelephonyManager.SIM_STATE_READY);
		assertTrue(SimOperator.isSimReady(app));
	}

	@Test
	public void notReadyWithoutPermission() {
		// The permission is never granted here, so a ready SIM alone must give false.
		setSimState(TelephonyManager.SIM_STATE_READY);
		assertFalse(SimOperator.isSimReady(app));
	}
}
