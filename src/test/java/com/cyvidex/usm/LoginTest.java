/*
 * Drives LoginActivity under Robolectric through password login and login by texted code. It
 * checks each mode's toasts, field hints and button labels, the send-code countdown, and what a
 * login stores in UserInfo, SupplierInfo and CurrentLocationInfo. Code-login tests read the code
 * the host's server issued through Host.server.codeFor, and they move the countdown forward with
 * the host's waitFor. A test that starts a countdown also waits it out.
 */
package com.cyvidex.usm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvidex.usm.dbmodel.CurrentLocationInfo;
import com.cyvidex.usm.dbmodel.SupplierInfo;
import com.cyvidex.usm.dbmodel.UserInfo;
import com.cyvidex.usm.ui.activity.LoginActivity;
import com.cyvidex.usm.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Password and code login, the mode switch and the code countdown, with their checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {


    @Test
    public void passwordLoginStoresUserSupplierAndLocationThenOpensHome() throws Exception {
        Host h = new Host();
        // login returns whatever activity is on top afterwards; a good password leads to home.
        assertTrue(h.login("north", "north123") instanceof MainActivity);
        assertEquals("登录成功", h.toast());
        assertTrue(UserInfo.isLogin());
        // The store account's location 11 becomes both the user's location and the current
        // location, named North Store.
        assertEquals("11", UserInfo.getLocation_Id());
        assertEquals("1", SupplierInfo.getInstance().getSupplier_id());
        assertEquals("Green Valley Foods", SupplierInfo.getInstance().getSupplier_name());
        assertEquals("11", CurrentLocationInfo.getLocationId());
        assertEquals("North Store", CurrentLocationInfo.getLocationName());
    }

    @Test
    public void accountWithoutLocationIsMainAccountAtTheDefaultStore() throws Exception {
        Host h = new Host();
        assertTrue(h.login("manager", "manager123") instanceof MainActivity);
        // An account with no location of its own is a main account, and the current location falls
        // back to 11, the default store.
        assertTrue(UserInfo.isMainAccount());
        assertEquals("11", CurrentLocationInfo.getLocationId());
    }

    @Test
    public void passwordLoginChecksEmptyFieldsAndShowsAWrongPassword() throws Exception {
        Host h = new Host();
        h.launch(LoginActivity.class);
        // The checks run in order: the account first, then the password, and only then the
        // credentials are checked against the server.
        h.tap("btn_login");
        assertEquals("请输入账号", h.toast());
        h.type("et_phone", "north");
        h.tap("btn_login");
        assertEquals("请输入密码", h.toast());
        h.type("et_code", "wrong");
        h.tap("btn_login");
        assertEquals("用户名或密码错误", h.toast());
        assertTrue(h.top() instanceof LoginActivity);
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void switchesBetweenPasswordAndCodeLogin() throws Exception {
        Host h = new Host();
        h.launch(LoginActivity.class);
        h.type("et_phone", "north");
        // Switching to code mode also empties the phone field, as the last assertion below checks.
        h.tap("btn_login_type");
        assertEquals("登录", h.text("tv_title"));
        assertEquals("密码登录", h.text("btn_login_type"));
        assertEquals(View.VISIBLE, h.top().findViewById(R.id.btn_send_code).getVisibility());
        assertEquals(View.GONE, h.top().findViewById(R.id.iv_pwd).getVisibility());
        assertEquals("请输入手机号", ((EditText) h.find("et_phone")).getHint().toString());
        assertEquals("请输入验证码", ((EditText) h.find("et_code")).getHint().toString());
        assertEquals("", h.text("et_phone"));

        h.tap("btn_login_type");
        assertEquals("密码登录", h.text("tv_title"));
        assertEquals("验证码登录", h.text("btn_login_type"));
        assertEquals(View.GONE, h.top().findViewById(R.id.btn_send_code).getVisibility());
        assertEquals("请输入密码", ((EditText) h.find("et_code")).getHint().toString());
    }

    @Test
    public void sendCodeCountsDownRefusesASecondSendAndOffersResend() throws Exception {
        Host h = new Host();
        h.launch(LoginActivity.class);
        h.tap("btn_login_type");
        h.type("et_phone", "13800000001");
        h.tap("btn_send_code");
        assertEquals("正在发送验证码…", h.toast());
        // The countdown starts at 30s and goes down once a second, so after 1000 ms the label
        // reads 29s.
        assertEquals("30s", h.text("btn_send_code"));
        assertNotNull(Host.server.codeFor("13800000001"));
        h.waitFor(1000);
        assertEquals("29s", h.text("btn_send_code"));
        // A tap while the countdown runs is refused with a toast instead of sending another code.
        h.tap("btn_send_code");
        assertEquals("验证码已发送，请稍后再试", h.toast());
        h.waitFor(28000);
        // After 29 seconds in all, the label reads 1s or 2s; the pattern accepts both, so the test
        // passes whichever side of a tick it lands on.
        assertTrue(h.text("btn_send_code").matches("[12]s"));
        h.waitFor(2000);
        // Two more seconds end the countdown, and the label becomes the resend text.
        assertEquals("重新发送", h.text("btn_send_code"));
    }

    @Test
    public void codeModeChecksThePhoneTheCodeAndTheSupplier() throws Exception {
        Host h = new Host();
        h.launch(LoginActivity.class);
        h.tap("btn_login_type");
        h.tap("btn_send_code");
        assertEquals("请输入手机号", h.toast());
        h.type("et_phone", "12345");
        h.tap("btn_send_code");
        assertEquals("手机号格式不正确", h.toast());
        h.tap("btn_login");
        // The phone format is checked when logging in as well as when sending.
        assertEquals("手机号格式不正确", h.toast());
        h.type("et_phone", "13800000002");
        h.tap("btn_login");
        assertEquals("请输入验证码", h.toast());
        // No code was sent in this test, so the button keeps its first label.
        assertEquals("获取验证码", h.text("btn_send_code"));

        h.type("et_phone", "13900000009");
        h.tap("btn_send_code");
        h.type("et_code", Host.server.codeFor("13900000009"));
        h.tap("btn_login");
        // A valid code for a phone with no supplier is refused, and no login is recorded.
        assertEquals("非商户用户", h.toast());
        assertFalse(UserInfo.isLogin());
        h.waitFor(30000); // lets the countdown end, so no later test finds it running
    }

    @Test
    public void codeLoginShowsAWrongCodeThenOpensHome() throws Exception {
        Host h = new Host();
        h.launch(LoginActivity.class);
        h.tap("btn_login_type");
        h.type("et_phone", "13800000002");
        h.tap("btn_send_code");
        String code = Host.server.codeFor("13800000002");
        // Picks a code that differs from the issued one, whatever that one is.
        h.type("et_code", code.equals("000000") ? "111111" : "000000");
        h.tap("btn_login");
        assertEquals("验证码错误", h.toast());
        assertTrue(h.top() instanceof LoginActivity);

        // Waits out the countdown so a new send is allowed; then the newly issued code is read and
        // used.
        h.waitFor(30000);
        h.tap("btn_send_code");
        h.type("et_code", Host.server.codeFor("13800000002"));
        h.tap("btn_login");
        assertTrue(h.top() instanceof MainActivity);
        assertTrue(UserInfo.isLogin());
        assertEquals("North Store", CurrentLocationInfo.getLocationName());
    }
}
