package app.webview2;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that silences JavaScript alerts and passes file-chooser requests to the supplied
 * callback.
 */
public class ChromeClient extends WebChromeClient {
	
	public interface FileChooserCallback
	{
		public boolean onFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams);
	}
	
	
	
	public FileChooserCallback chooser;
	
	
	public ChromeClient(FileChooserCallback chooser)
	{
		this.chooser=chooser;
	}
	
	@Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		// Cancelling and returning true shows no dialog and lets the page's alert call return at
		// once.
		result.cancel();
		return true;
	}

	@Override
	public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	{
		fileChooserParams.getAcceptTypes();
		
		// Returning true means the callback must later deliver a result through filePathCallback,
		// as WebView requires.
		return chooser.onFileChooser(webView,filePathCallback,fileChooserParams);
	}
}
