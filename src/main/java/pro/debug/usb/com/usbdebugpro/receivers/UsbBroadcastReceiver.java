/*
 * Ties UsbPluggedService to external power: the service is started when power is connected and
 * stopped when it is disconnected, and other broadcast actions are ignored.
 */
package pro.debug.usb.com.usbdebugpro.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pro.debug.usb.com.usbdebugpro.services.UsbPluggedService;

public class UsbBroadcastReceiver extends BroadcastReceiver {

    private void startPlugService(Context context) {
        Intent intent = new Intent(context, UsbPluggedService.class);
        // Repeated starts reach the already running service rather than creating a second
        // instance.
        context.startService(intent);
    }

    private void stopPlugService(Context context) {
        Intent intent = new Intent(context, UsbPluggedService.class);
        context.stopService(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
            startPlugService(context);
        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
            stopPlugService(context);
        }
    }
}
