/*
 * Shows device-status alerts whose buttons open activities, a logout confirmation, and a dialog
 * that resends an SMS verification code after the user solves a picture captcha. The captcha
 * dialog chains two GizwitsService requests. getPictureCode fills the image and a captcha id, and
 * sendMessage then uses that id with the typed code, the token and the phone. Account-service
 * answers pass through parse, which turns an error_code into a toast and a null result. The
 * callbacks onSend and onDone bracket the send request.
 */
package com.syralin.cooker.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syralin.cooker.R;
import com.syralin.cooker.activity.ConnectNetActivity;
import com.syralin.cooker.activity.morefun.MenuDeviceManageActivity;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.GizwitsService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备状态提示框 (无设备、离线、未工作), 退出登录确认框, 重新获取短信验证码的输入框
 */
public class DialogWithButtonUtils {

    /**
     * 没有设备: 取消, 或去添加设备 (ConnectNetActivity)
     */
    public static void MyDialogWith2ButtonNoDevice(final Activity act) {
        new AlertDialog.Builder(act).setMessage("当前没有设备，请先添加设备！")
                .setNegativeButton("取消", null)
                .setPositiveButton("添加设备", startOnClick(act, ConnectNetActivity.class))
                .show();
    }

    /**
     * 设备离线: 取消, 去设备管理换一台 (MenuDeviceManageActivity), 或重新配网 (ConnectNetActivity)
     */
    public static void MyDialogWith3ButtonOffline(final Activity act) {
        new AlertDialog.Builder(act).setMessage("电饭煲已离线，请检查电饭煲是否在线！")
                .setNegativeButton("取消", null)
                .setNeutralButton("设备管理", startOnClick(act, MenuDeviceManageActivity.class))
                .setPositiveButton("重新配网", startOnClick(act, ConnectNetActivity.class))
                .show();
    }

    /**
     * 设备在线但没有在工作
     */
    public static void MyDialogWith1ButtonNotWorking(Activity act) {
        new AlertDialog.Builder(act).setMessage("电饭煲当前没有在工作！")
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Each call builds a new listener that starts cls from act; the AlertDialog closes itself
     * after the button is clicked.
     */
    private static DialogInterface.OnClickListener startOnClick(final Activity act, final Class<?> cls) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                act.startActivity(new Intent(act, cls));
            }
        };
    }

    /**
     * 退出登录确认框, 确认时先关闭对话框再执行 onConfirm
     */
    public static void showLogoutDialog(Activity act, final View.OnClickListener onConfirm) {
        // A one-element array lets the inner listener reach the dialog, which is only assigned
        // after buttonDialog returns.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = DialogManager.buttonDialog(act, "取消", "确定要退出登录吗？", "退出",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first because buttonDialog's right button does
                        // not close it, so it is gone before onConfirm runs.
                        dialog[0].dismiss();
                        onConfirm.onClick(v);
                    }
                });
        dialog[0].show();
    }

    /**
     * 重新获取短信验证码: 显示图形验证码, 用户输入后用 token 向 phone 发送短信验证码.
     * 发送时调用 onSend, 请求结束(成功、失败或超时)后调用 onDone.
     */
    public static void inputVerifyCodeDialog(final String phone, final String token, final Activity act,
                                             final View.OnClickListener onSend,
                                             final View.OnClickListener onDone) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_input_verifycode);
        final EditText etCode = (EditText) dialog.findViewById(R.id.et_code);
        final ImageView ivCode = (ImageView) dialog.findViewById(R.id.iv_code);
        // Holds the captcha id from the latest successful picture load; sendMessage reads it, and
        // it stays null until a load succeeds.
        final String[] captchaId = new String[1];
        // Loads a new picture captcha. It runs once when the dialog opens and again on each tap of
        // the change button, and each successful load replaces captchaId and the image.
        final Runnable loadPictureCode = new Runnable() {
            @Override
            public void run() {
                GizwitsService.getInstance().getPictureCode(new AbsRequestCallback<String>(act, "") {
                    @Override
                    public void onPreExecuted() {
                    }

                    @Override
                    public void onTimeOut() {
                        // The toast is posted to the UI thread because this callback is not
                        // assumed to run there.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(act, "请求超时，请检查网络！", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onPostExecuted(String result) {
                        JSONObject obj = parse(act, result);
                        // On an empty answer, bad JSON or an error_code, the previous image and id
                        // stay.
                        if (obj != null) {
                            captchaId[0] = obj.optString("captcha_id");
                            ImageLoader.getInstance().displayImage(obj.optString("captcha_url"), ivCode);
                        }
                    }
                }, act, token);
            }
        };
        dialog.findViewById(R.id.btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPictureCode.run();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String code = etCode.getText().toString();
                // An empty code keeps the dialog open and shows a toast; nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(act, "验证码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog closes and onSend runs before the request is issued.
                dialog.dismiss();
                onSend.onClick(v);
                GizwitsService.getInstance().sendMessage(token, captchaId[0], code, phone,
                        new AbsRequestCallback<String>(act, "") {
                            @Override
                            public void onPreExecuted() {
                            }

                            @Override
                            public void onTimeOut() {
                                // On timeout, the toast and onDone both run on the UI thread.
                                act.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(act, "请求超时，请检查网络！", Toast.LENGTH_LONG).show();
                                        onDone.onClick(v);
                                    }
                                });
                            }

                            @Override
                            public void onPostExecuted(String result) {
                                // The answer is parsed only for its error toast; onDone then runs
                                // whether or not the answer held an error.
                                parse(act, result);
                                onDone.onClick(v);
                            }
                        }, act);
            }
        });
        // The first captcha load starts before the dialog is shown, and its answer fills the image
        // later.
        loadPictureCode.run();
        dialog.show();
    }

    /**
     * 解析账号服务的应答; 带 error_code 时提示错误并返回 null
     */
    private static JSONObject parse(Activity act, String result) {
        // A null or empty answer returns null without a toast.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // An error_code is looked up through GizwitsErrorMsg and its getCHNDescript text is
            // shown as the toast.
            if (obj.has("error_code")) {
                Toast.makeText(act, GizwitsErrorMsg.getEqual(obj.getInt("error_code")).getCHNDescript(),
                        Toast.LENGTH_LONG).show();
                return null;
            }
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
