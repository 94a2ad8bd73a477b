/*
 * WebViewClient for the chat page. When the page finishes loading, it marks the page loaded in
 * SdkConfig and starts the chat connection. It routes every link click itself: download links load
 * in place only while a network is active, tel: links go to the dialer, and anything else opens in
 * a new KFWebViewActivity. Pages with certificate errors are not loaded.
 */
package app.webview2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.weblibrary.Activity.KFWebViewActivity;

import app.chat.ChatHandler;
import app.webview3.DefaultPageErrorListener;
import sdk.activity.ActivityStack;
import sdk.config.SdkConfig;

public class WebPageClient extends WebViewClient {
	
	public interface PageListener
	{
	}
	
	public Context context;
	public PageListener listener;
	
	public WebPageClient(Context context,PageListener listener)
	{
		this.context=context;
		this.listener=listener;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon)
	{
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Matched by substring, so any URL containing this name counts. The loaded flag is set
		// before the connection is dispatched.
		if(url.contains("m_sdk.html")){
			SdkConfig.pageLoaded=true;
			ChatHandler.getInstance().dispatchConnectStart();
			if (listener!=null){
				DefaultPageErrorListener pageErrorListener=(DefaultPageErrorListener)listener;
			}
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// With an active network, the superclass result lets the WebView load the download itself.
		// Without a network, returning true drops the click.
		if(url.contains("53kf.com/down_file.php")){
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null) {
				return super.shouldOverrideUrlLoading(view, url);
			}else{
				return true;
			}
		}else if(url.startsWith("tel:")){
			try{
				Intent intent=new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
				// The intent is started from the top activity on the stack; if the stack is empty,
				// nothing starts.
				Activity activity=ActivityStack.getTopActivity();
				if(activity!=null) activity.startActivity(intent);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else{
			// Every other URL opens in a new screen, with the address passed as the "url" extra,
			// so this WebView never navigates away.
			Intent intent=new Intent(context, KFWebViewActivity.class);
			intent.putExtra("url",url);
			Activity activity=ActivityStack.getTopActivity();
			if(activity!=null) activity.startActivity(intent);
		}
		// True stops the WebView from loading the URL itself.
		return true;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Cancelling aborts the load on any certificate error.
		handler.cancel();
	}
}
