/*
 * Shows the about screen: its title, the MAC of the last selected device and the app's version
 * name. The update button asks the server in the background, sending the current version code.
 * Back on the main thread it reads the JSON reply. Code "200" offers to open `result.path` in a
 * viewer, "402" reports that the version is already current, and any other code, an empty reply or
 * a parse error shows a retry hint.
 */
package com.syralin.cooker.activity.morefun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.utils.AppUtils;
import com.syralin.cooker.utils.DialogUtil;
import com.syralin.cooker.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuAboutActivity extends BaseActivity {
	@Bind(R.id.acttitle1_iv_back) ImageView ivBack;
	@Bind(R.id.mac_tv)TextView tvMac;
	@Bind(R.id.update_btn)Button btnUpdate;
	@Bind(R.id.acttitle1_tv_title)TextView tvTitle;
	@Bind(R.id.version_tv)TextView tvVersion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The bound views are used right after this call, so the layout must be set and bound by
		// the time it returns.
		super.onCreate(savedInstanceState);

		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("关于");
		
		// Shows the MAC of the device last chosen in the local device store, not the phone's own
		// address.
		tvMac.setText(DeviceDao.getInstance(this).getLastSelectedDeviceMac());
		tvVersion.setText(AppUtils.getVersionName(this));
	}

	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct() {
		finish();
	}

	/**
	 * 检查更新
	 */
	@OnClick(R.id.update_btn)
	public void checkUpdate() {
		// The network call runs off the main thread. The string passed to `execute` is never read.
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				// Sends the version code, not the version name. The server compares it to decide
				// whether a newer build exists.
				return HttpUtils.checkUpdate(AppUtils
						.getVersioCode(getApplicationContext()));
			}

			@Override
			protected void onPostExecute(String result) {
				Log.d("emmm", "result: " + result);
				// A screen closed before the answer shows no dialog: its window is gone.
				if (isFinishing()) {
					return;
				}

				// `isEmpty` is true for both null and "", so a failed request and an empty body
				// both land here.
				if (TextUtils.isEmpty(result)) {
					DialogUtil.instance().showHintDialog(MenuAboutActivity.this,
							"检查更新失败, 请稍后重试");
				} else {
					try {
						JSONObject resultJson = new JSONObject(result);

						// A missing `responseCode` key, `result` object or `path` throws
						// `JSONException`. That case is handled by the catch below with the same
						// retry hint.
						String respCode = resultJson.getString("responseCode");
						if ("200".equals(respCode)) {
							JSONObject resultObj = resultJson
									.getJSONObject("result");
							final String path = resultObj.getString("path");

							AlertDialog.Builder builder = new AlertDialog.Builder(
									MenuAboutActivity.this);
							builder.setTitle("发现新版本, 是否下载?");
							builder.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The download link is handed to whatever app handles
											// `ACTION_VIEW` for that URI, typically a browser for
											// an http link.
											Intent browserIntent = new Intent(
													Intent.ACTION_VIEW, Uri
															.parse(path));
											startActivity(browserIntent);
										}
									});
							// The cancel listener does nothing extra; the dialog closes itself on
							// either button.
							builder.setNegativeButton(android.R.string.cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							builder.show();
						} else if ("402".equals(respCode)) {
							DialogUtil.instance().showHintDialog(
									MenuAboutActivity.this,
									"你的版本已经是最新，无需更新！");
						} else {
							DialogUtil.instance().showHintDialog(
									MenuAboutActivity.this,
									"检查更新失败, 请稍后重试");
						}
					} catch (JSONException e) {
						e.printStackTrace();

						DialogUtil.instance().showHintDialog(MenuAboutActivity.this,
								"检查更新失败, 请稍后重试");
					}
				}
			}
		}.execute("");
	}

	@Override
	public void setContentView() {
		// Supplies the layout that `BaseActivity` sets; the bound ids above must exist in
		// `menu_about`.
		setContentView(R.layout.menu_about);
	}
}
