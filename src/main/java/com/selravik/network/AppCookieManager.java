/*
 * Holds one process-wide java.net.CookieManager that accepts every cookie and is installed as the
 * default CookieHandler, so HTTP connections that consult the default handler share its cookie
 * store. init must run before getInstance, which throws until then. removeHttpCookie clears the
 * stored cookies that match one URI.
 */
package com.selravik.network;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import logging.Logger;

public class AppCookieManager {

  private static AppCookieManager sInstance = null;
  public CookieManager cookieManager;

  private AppCookieManager() {
    cookieManager = new CookieManager();
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    // setDefault replaces any handler installed before it, for the whole JVM, not just for this
    // class.
    CookieHandler.setDefault(cookieManager);
  }

  public static AppCookieManager getInstance() {
    if (sInstance == null) {
      throw new IllegalStateException(
          "AppCookieManager is not initialised, this should be done in your Application class");
    }
    return sInstance;
  }

  /**
   * Synchronized and idempotent: a second call keeps the first instance and does not reinstall the
   * handler.
   */
  public static synchronized void init() {
    if (sInstance == null) {
      sInstance = new AppCookieManager();
    }
  }

  public void removeHttpCookie(String domain) {
    try {
      URI domainUri = new URI(domain);
      List<HttpCookie> cookies = cookieManager.getCookieStore().get(domainUri);

      for (HttpCookie cookie : cookies) {
        cookieManager.getCookieStore().remove(domainUri, cookie);
      }
    } catch (URISyntaxException e) {
      // A string that is not a valid URI is only logged, and no cookies are removed.
      Logger.e(e);
    }
  }
}
