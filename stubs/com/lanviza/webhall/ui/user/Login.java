package com.lanviza.webhall.ui.user;

import android.app.Activity;

/*
 * 替身：登录界面，登录不重建，只是一个空白界面。
 */
public class Login extends Activity {
}
