/*
 * Plays a recipe video in a WebView with JavaScript on, titled by the intent's menu_name extra.
 * The spinner hides at the first finished page and stays hidden; the back arrow finishes the
 * activity, and onDestroy releases the WebView.
 */
package com.syralin.cooker.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syralin.cooker.R;

/**
 * Plays a recipe's video: loads the link (extra "video_url") in the page's web player, under the
 * recipe's name (extra "menu_name"); the spinner shows until the page has loaded.
 */
public class PlayVideoActivity extends BaseActivity {
	private ImageView ivBack;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.play_video);
	}

	@Override
	protected void initUI() {
		ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		((TextView) findViewById(R.id.acttitle1_tv_title)).setText(getIntent().getStringExtra("menu_name"));
		final ProgressBar pb = (ProgressBar) findViewById(R.id.playvideo_pb);
		webView = (WebView) findViewById(R.id.webview_player);
		webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps link navigation inside this WebView and supplies the
		// onPageFinished hook; pb is final so the anonymous class can capture it.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				pb.setVisibility(View.GONE);
			}
		});
		// Loading starts only after the client is set, so the finish callback that hides the
		// spinner is not missed.
		webView.loadUrl(getIntent().getStringExtra("video_url"));
	}

	@Override
	protected void initListener() {
		ivBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The check is by identity because the back arrow is the only view given this listener.
		if (v == ivBack) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy; webView is set only once initUI has
		// run.
		webView.destroy();
		super.onDestroy();
	}
}
