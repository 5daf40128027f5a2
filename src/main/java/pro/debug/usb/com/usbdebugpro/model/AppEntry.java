/*
 * Immutable holder for one entry of the app list; AppListTest shows AppListLoader filling each
 * field from a dataset object's app_name through show_dialog keys, with show_dialog kept as an
 * int.
 */
package pro.debug.usb.com.usbdebugpro.model;

public class AppEntry {
    public final String appName;
    public final String appDesc;
    public final String appIcon;
    public final String appPackage;
    public final String appWebUrl;
    public final int showDialog;

    public AppEntry(String appName, String appDesc, String appIcon, String appPackage,
            String appWebUrl, int showDialog) {
        this.appName = appName;
        this.appDesc = appDesc;
        this.appIcon = appIcon;
        this.appPackage = appPackage;
        this.appWebUrl = appWebUrl;
        this.showDialog = showDialog;
    }
}
