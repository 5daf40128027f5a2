/*
 * Started service that, on creation and while AutoStartPrefs reports auto start on, opens the
 * system developer options screen; PowerPlugTest starts it on power connect and stops it on
 * disconnect.
 */
package pro.debug.usb.com.usbdebugpro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import pro.debug.usb.com.usbdebugpro.data.AutoStartPrefs;

public class UsbPluggedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Lives from plug-in to unplug: opens developer options once, when auto start is on.
    @Override
    public void onCreate() {
        super.onCreate();
        if (AutoStartPrefs.getAutoStart(this)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            // Required because the activity is launched from a service rather than an activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
