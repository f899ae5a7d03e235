/*
 * Screen with a keyword box and a search button. A non-empty keyword opens MyBrowser on the search
 * URL with the keyword percent-encoded; an empty keyword only shows a toast.
 */
package com.lanviza.webhall.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.lanviza.util.DialogUtil;
import com.lanviza.webhall.*;

public class Search extends AutoDialogActivity implements View.OnClickListener {

	private EditText keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		// Zero width with weight 1 lets the text box fill whatever row space the button leaves.
		layout.addView(keyword = new EditText(this), new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button search = new Button(this);
		search.setText("搜索");
		search.setOnClickListener(this);
		layout.addView(search);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (keyword.length() == 0) {
			DialogUtil.showUIToast(this, "请输入关键字");
			return;
		}
		// Uri.encode escapes the UTF-8 bytes, so 交通 becomes %E4%BA%A4%E9%80%9A in the query.
		startActivity(new Intent(this, MyBrowser.class).putExtra("title", "搜索").putExtra("url",
				"http://www.gov.example/search?q=" + Uri.encode(keyword.getText().toString())));
	}
}
