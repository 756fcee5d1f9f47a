package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the page at the "url" extra under the "title" extra, e.g. the about page from the
 * settings (Utils.LoadHtmlPage).
 */
@SuppressLint("SetJavaScriptEnabled")
public class HtmlActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_html, null);
		addView(view);
		setTitle(getIntent().getStringExtra("title"));
		setButtonSwitchVisible(false);
		WebView mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Links open in this view rather than in a browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
