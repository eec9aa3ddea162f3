/*
 * Defines a cookie jar contract whose shared default instance is a RomCookieJar.
 */
package app.device;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieJar {
	public static final RomCookieJar DEFAULT = new RomCookieJar();

	void saveFromResponse(HttpUrl url, List<Cookie> cookie);
	void loadForRequest(HttpUrl url);
}
