/*
 * Shows a bare WebView as the whole screen and loads ApiClient's twitterLoginUrl in it, creating
 * the shared ApiClient first if needed.
 */
package com.belrinor.authenticate.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.twitter.TwitterBridge;

/**
 * Twitter sign-in in a web view. The server's Twitter page calls TwitterBridge: sendToken stores
 * the token, loads the profile and returns RESULT_OK; reject returns result 1 with the message.
 */
public class TwitterActivity extends AppCompatActivity {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is added before the page loads, so the page's script finds it under the name
        // TwitterBridge. JavaScript must be on for the page to call the bridge at all.
        webView.addJavascriptInterface(new TwitterBridge(this), "TwitterBridge");
        setContentView(webView);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        webView.loadUrl(ApiClient.instance.twitterLoginUrl);
    }
}
