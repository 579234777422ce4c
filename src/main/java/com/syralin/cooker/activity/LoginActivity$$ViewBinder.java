/*
 * Connects the login screen's eight views to LoginActivity fields and its click methods. bind
 * finds each required view by id and casts it into the matching field. For the QQ, register,
 * forgot-password, login and weibo-id views it also attaches a debounced listener that forwards
 * the click to the activity. The username, password and add-device views are bound as fields only,
 * with no handler. unbind sets all eight fields back to null.
 */
package com.syralin.cooker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener has to be attached right after
        // its own lookup and before the next one overwrites view.
        View view;
        view = finder.findRequiredView(source, R.id.login_et_username,
                "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.login_et_username,
                "field 'etUserName'");

        view = finder.findRequiredView(source, R.id.login_btn_add_device,
                "field 'btnAddDevice'");
        target.btnAddDevice = finder.castView(view,
                R.id.login_btn_add_device, "field 'btnAddDevice'");

        view = finder.findRequiredView(source, R.id.login_et_password,
                "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.login_et_password,
                "field 'etPassword'");

        view = finder.findRequiredView(source, R.id.login_tv_qq,
                "field 'tvQQ' and method 'qqLogin'");
        target.tvQQ = finder.castView(view, R.id.login_tv_qq, "field 'tvQQ'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start QQ login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.qqLogin();
            }

        });

        view = finder.findRequiredView(source, R.id.login_tv_register,
                "field 'tvRegister' and method 'go2Register'");
        target.tvRegister = finder.castView(view, R.id.login_tv_register,
                "field 'tvRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2Register();
            }

        });
        view = finder.findRequiredView(source, R.id.login_tv_forgetpwd,
                "field 'tvForgetPwd' and method 'go2ForgetPwd'");
        target.tvForgetPwd = finder.castView(view,
                R.id.login_tv_forgetpwd, "field 'tvForgetPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.go2ForgetPwd();
            }

        });
        // The login button is both stored and wired here; the username and password fields bound
        // above are read by login() when this click fires.
        view = finder.findRequiredView(source, R.id.login_btn_login,
                "field 'btnLogin' and method 'login'");
        target.btnLogin = finder.castView(view, R.id.login_btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.login();
            }

        });
        // The view with id login_tv_weibo is stored in tvWechat and its click calls wechatLogin,
        // so the id, field and method names all refer to this one view.
        view = finder.findRequiredView(source, R.id.login_tv_weibo,
                "field 'tvWechat' and method 'wechatLogin'");
        target.tvWechat = finder.castView(view, R.id.login_tv_weibo, "field 'tvWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.wechatLogin();
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners remain set on the views themselves.
        target.etUserName = null;
        target.btnAddDevice = null;
        target.etPassword = null;
        target.tvQQ = null;
        target.tvRegister = null;
        target.tvForgetPwd = null;
        target.btnLogin = null;
        target.tvWechat = null;
    }
}
