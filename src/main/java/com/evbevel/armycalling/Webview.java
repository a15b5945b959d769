/*
 * Activity that shows a full-screen WebView with JavaScript enabled and loads the
 * terms-and-conditions URL obtained from the chat web service, which is built from a SqlHandler
 * and the stored token. Load errors reported to the WebViewClient are shown as short toasts.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;

public class Webview extends Activity {
    private WebView mWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataStorage mDataStorage = new DataStorage();

        mWebview = new WebView(this);
        sqlHandler = new SqlHandler(this);
        ServiceFactory serviceFactory = new ServiceFactory();
        // The service has to exist here, before getTermsAndConditions is called below.
        service = serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(this));
        mWebview.getSettings().setJavaScriptEnabled(true);


        mWebview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Toast.makeText(Webview.this, description, Toast.LENGTH_SHORT)
                        .show();
            }
        });

        String url = service.getTermsAndConditions();
        mWebview.loadUrl(url);
        // The WebView itself becomes the content view, so no layout resource is used.
        setContentView(mWebview);
    }

    SqlHandler sqlHandler;

    IChatWebService service = null;
}
