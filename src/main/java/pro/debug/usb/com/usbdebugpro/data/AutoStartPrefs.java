/*
 * Reads and writes the single auto-start flag stored under AUTO_START_UP in the private
 * UsbDebugPrefs preferences file.
 */
package pro.debug.usb.com.usbdebugpro.data;

import android.content.Context;
import android.content.SharedPreferences;

public class AutoStartPrefs {

    public static Boolean getAutoStart(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("UsbDebugPrefs",
                Context.MODE_PRIVATE);
        // Defaults to true, so auto-start is on until setAutoStart stores false.
        return prefs.getBoolean("AUTO_START_UP", true);
    }

    public static void setAutoStart(Context context, Boolean value) {
        final SharedPreferences prefs = context.getSharedPreferences("UsbDebugPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("AUTO_START_UP", value);
        // commit writes synchronously, so a following getAutoStart sees the new value.
        editor.commit();
    }
}
