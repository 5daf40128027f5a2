/*
 * Performs a blocking HTTP GET or POST through a fresh Apache DefaultHttpClient and returns the
 * response body as a string. Form parameters become a URL-encoded POST body or a query string for
 * GET. The body goes into a static field shared by every instance and thread, and fetch returns
 * that field, so errors surface only as logged stack traces.
 */
package pro.debug.usb.com.usbdebugpro.data;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpFetcher {
	public static final int HTTP_POST = 2;
	public static final int HTTP_GET = 1;

	/**
	 * Stays null until the first request succeeds; each later success overwrites it.
	 */
	static String lastResponse = null;

	public String fetch(String url, int method) {
		return fetch(url, method, null);
	}

	// On failure the body of the last successful request is returned.
	public String fetch(String url, int method, List<NameValuePair> params) {

		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = null;
			if (method == HTTP_POST) {
				HttpPost httpPost = new HttpPost(url);
				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}
				response = httpClient.execute(httpPost);
			} else if (method == HTTP_GET) {
				if (params != null) {
					String combinedParams = URLEncodedUtils.format(params,
							"utf-8");
					// For example, a url ending in /p with params a=1 and b="x y" gets ?a=1&b=x+y
					// appended.
					url = url + "?" + combinedParams;
				}
				response = httpClient.execute(new HttpGet(url));
			}
			lastResponse = EntityUtils.toString(response.getEntity());

		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();
		} catch (ClientProtocolException ce) {
			ce.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lastResponse;
	}
}
