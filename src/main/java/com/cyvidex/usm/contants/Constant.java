package com.cyvidex.usm.contants;

import android.text.InputType;

/**
 * 常量类
 */

public class Constant {

    /**
     * 登陆框的输入状态
     */
    public static class InputTypes {
        /**
         * 数字
         */
        public static final int NUMBER = InputType.TYPE_CLASS_NUMBER;
        /**
         * 输入手机账号：数字和字符
         */
        public static final int ACCOUNT = InputType.TYPE_CLASS_TEXT;
        /**
         * 输入密码或验证码
         */
        public static final int PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        /**
         * 输入手机号
         */
        public static final int PHONE = InputType.TYPE_CLASS_PHONE;
    }

    /**
     * 倒计时定义的Tag
     */
    public static class CountDownTime {
        /**
         * 验证码倒计时
         */
        public static final int VERIFICATION_CODE = 0;
    }

    /**
     * 字体
     */
    public static class Font {
        /**
         * An asset path that includes the space in the file name, so it has to match the font file
         * exactly. HomeController sets it on its sales and order count texts, FilterTimeActivity on its
     * date texts.
         */
        public static final String DIN_MEDIUM = "fonts/DIN Medium.ttf";
    }
}
