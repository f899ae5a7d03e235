// 替身：登录界面
package com.lanviza.webhall.ui.user;

import android.app.Activity;

public class Login extends Activity {
}
