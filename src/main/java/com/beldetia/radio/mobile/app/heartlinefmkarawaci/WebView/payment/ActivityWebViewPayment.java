/*
 * Shows the membership page from the app settings in a full-screen WebView, with JavaScript
 * enabled. The page URL is read once, when the activity is created.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.WebView.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting.SettingUtil;

/**
 * The membership page, whose URL is an app setting.
 */
public class ActivityWebViewPayment extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(SettingUtil.getAppSettings().getMembershipUrl());
    }
}
