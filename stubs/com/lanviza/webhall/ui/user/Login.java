// 替身：登录界面（不重建登录）
package com.lanviza.webhall.ui.user;

import android.app.Activity;

public class Login extends Activity {
}
