/*
 * Empty interface that ChatSdk implements; it declares no methods.
 */
package app.webview3;

public interface ChatApi {
}
