/*
 * PageListener that ChatSdk.checkLogin gives to WebPageClient; it adds no members of its own.
 */
package app.webview3;

import app.webview2.WebPageClient;

public class DefaultPageErrorListener implements WebPageClient.PageListener {
}
