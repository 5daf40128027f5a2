/*
 * Robolectric tests that power connect and disconnect broadcasts start and stop UsbPluggedService
 * while other broadcasts do neither, and that creating the service opens developer settings only
 * while auto start is on.
 */
package pro.debug.usb.com.usbdebugpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import pro.debug.usb.com.usbdebugpro.data.AutoStartPrefs;
import pro.debug.usb.com.usbdebugpro.services.UsbPluggedService;

@RunWith(RobolectricTestRunner.class)
public class PowerPlugTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadow = shadowOf(app);

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper, so idling it runs the receivers before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerConnectStartsServiceDisconnectStopsItOthersDoNothing() {
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals(UsbPluggedService.class.getName(),
                shadow.getNextStartedService().getComponent().getClassName());
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertEquals(UsbPluggedService.class.getName(),
                shadow.getNextStoppedService().getComponent().getClassName());
        broadcast(Intent.ACTION_BATTERY_LOW);
        // Each getNext call consumes the intent it returns, so null here means battery low started
        // and stopped nothing.
        assertNull(shadow.getNextStartedService());
        assertNull(shadow.getNextStoppedService());
    }

    @Test
    public void serviceOpensDeveloperSettingsOnlyWhileAutoStartIsOn() {
        // create() runs onCreate; with nothing stored yet, auto start reads as on, so an activity
        // starts.
        Robolectric.buildService(UsbPluggedService.class).create();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started.getAction());
        // Equality requires NEW_TASK to be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        AutoStartPrefs.setAutoStart(app, false);
        Robolectric.buildService(UsbPluggedService.class).create();
        assertNull(shadow.getNextStartedActivity());
    }
}
