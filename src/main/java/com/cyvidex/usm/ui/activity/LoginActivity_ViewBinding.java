/*
 * Wires LoginActivity to its layout. The constructor looks up each view by id in source and stores
 * it in the activity's fields. It also attaches debounced click listeners that all forward to the
 * activity's onBindClick, so one handler tells the buttons apart by the clicked view. The three
 * clickable views are kept here so unbind can detach their listeners. unbind is meant to run once,
 * after the constructor, and clears both the activity's fields and this object's own references.
 */
package com.cyvidex.usm.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvidex.usm.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewSendCode;

    private View viewLoginType;

    private View viewLogin;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the layout lacks the id
        // or the view has another type, so layout ids and fields must change together.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'onBindClick'");
        target.btn_send_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
        viewSendCode = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
        // finished dispatching, so a fast double tap calls onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_login_type, "field 'btn_login_type' and method 'onBindClick'");
        target.btn_login_type = Utils.castView(view, R.id.btn_login_type, "field 'btn_login_type'", Button.class);
        viewLoginType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // The login button gets a listener but no field, so the activity reaches it only through
        // the clicked view passed to onBindClick.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onBindClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call throw instead of nulling
        // the fields twice.
        this.target = null;

        target.toolbar = null;
        target.tv_title = null;
        target.et_phone = null;
        target.et_code = null;
        target.btn_send_code = null;
        target.iv_pwd = null;
        target.btn_login_type = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewLoginType.setOnClickListener(null);
        viewLoginType = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
