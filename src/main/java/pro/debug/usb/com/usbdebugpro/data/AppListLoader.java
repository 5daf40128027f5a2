/*
 * Downloads a JSON app catalogue over HTTP GET and turns each element of its "dataset" array into
 * an AppEntry, returning them as a list. The URL comes from the app.list.url system property, with
 * a built-in default. Parsing errors are only logged, and whatever entries were built before the
 * error are returned.
 */
package pro.debug.usb.com.usbdebugpro.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.debug.usb.com.usbdebugpro.model.AppEntry;

public class AppListLoader {

    public static List<AppEntry> loadApps() {
        List<AppEntry> entries = new ArrayList<AppEntry>();
        // The fetch sits outside the try, so only parsing is guarded; because HttpFetcher hands
        // back its stored body on failure, content may be an earlier response rather than null.
        String content = new HttpFetcher().fetch(
                System.getProperty("app.list.url", "https://app-list.example/1"), HttpFetcher.HTTP_GET);
        // A null response yields an empty list.
        if (content != null) {
            try {
                JSONObject object = new JSONObject(content);
                JSONArray array = object.getJSONArray("dataset");
                for (int i = 0; i < array.length(); i++) {
                    // All six keys are required; a missing key or a non-integer show_dialog throws
                    // JSONException, which ends the loop and keeps the entries added so far, e.g.
                    // a failure at index 2 returns entries 0 and 1.
                    String appName = array.getJSONObject(i).getString("app_name");
                    String appDesc = array.getJSONObject(i).getString("app_description");
                    String appIcon = array.getJSONObject(i).getString("app_icon");
                    String appPackage = array.getJSONObject(i).getString("app_package");
                    String appWebUrl = array.getJSONObject(i).getString("app_web_url");
                    int showDialog = array.getJSONObject(i).getInt("show_dialog");
                    System.out.println(appName);

                    entries.add(new AppEntry(appName, appDesc, appIcon, appPackage, appWebUrl,
                            showDialog));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        return entries;
    }
}
