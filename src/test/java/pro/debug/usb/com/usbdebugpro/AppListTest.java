/*
 * Checks HttpFetcher and AppListLoader against a local server, where each test sets the reply body
 * and the handler records the last request as method, URI and body.
 */
package pro.debug.usb.com.usbdebugpro;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pro.debug.usb.com.usbdebugpro.data.AppListLoader;
import pro.debug.usb.com.usbdebugpro.data.HttpFetcher;
import pro.debug.usb.com.usbdebugpro.model.AppEntry;

/** Against a server on this machine that answers with body and keeps what it received. */
public class AppListTest {
    private static final String ENTRY = "{'app_name':'N','app_description':'D','app_icon':'I',"
            + "'app_package':'p.q','app_web_url':'W','show_dialog':1}";

    private HttpServer server;
    private String url;
    /**
     * Volatile because the handler reads body and writes received on server threads while the test
     * thread does the reverse.
     */
    private volatile String body;
    private volatile String received;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes());
            // The char length equals the byte length only because every body used here is ASCII.
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
        // loadApps takes no URL, so the loader test reaches this server through this property.
        System.setProperty("app.list.url", url);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostSendParamsAndFailureReturnsLastBody() {
        List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("a", "b c"));
        body = "got";
        assertEquals("got", new HttpFetcher().fetch(url, HttpFetcher.HTTP_GET, params));
        // GET sends the params form-encoded in the query, with the space as +, and an empty body,
        // hence the trailing space.
        assertEquals("GET /list?a=b+c ", received);
        body = "posted";
        assertEquals("posted", new HttpFetcher().fetch(url, HttpFetcher.HTTP_POST, params));
        assertEquals("POST /list a=b+c", received);

        server.stop(0);
        // With the server stopped the fetch fails, yet a fresh HttpFetcher still returns the
        // earlier reply, "posted".
        assertEquals("posted", new HttpFetcher().fetch(url, HttpFetcher.HTTP_GET));
    }

    @Test
    public void loadAppsReadsEachEntryUntilABadOne() {
        // Uppercase N appears only in the app_name value, so the second entry differs from the
        // first only in name.
        body = "{'dataset':[" + ENTRY + "," + ENTRY.replace("N", "M") + "]}";
        List<AppEntry> apps = AppListLoader.loadApps();
        assertEquals(2, apps.size());
        assertEquals("N", apps.get(0).appName);
        AppEntry app = apps.get(1);
        assertEquals(Arrays.asList("M", "D", "I", "p.q", "W", 1), Arrays.asList(app.appName,
                app.appDesc, app.appIcon, app.appPackage, app.appWebUrl, app.showDialog));

        body = "{'dataset':[" + ENTRY + ",{'app_name':'M'}]}";
        // Loading stops at the entry missing keys but keeps the entry read before it; unparseable
        // text then yields an empty list.
        assertEquals(1, AppListLoader.loadApps().size());
        body = "not json";
        assertEquals(0, AppListLoader.loadApps().size());
    }
}
