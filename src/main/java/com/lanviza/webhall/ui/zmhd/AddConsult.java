package com.lanviza.webhall.ui.zmhd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanviza.util.*;
import com.lanviza.webhall.AutoDialogActivity;
import com.lanviza.webhall.guizhoushengting.R;

import java.util.*;

/*
 * 网上咨询
 */
public class AddConsult extends AutoDialogActivity implements View.OnClickListener {

	protected String method = "addConsult";
	private EditText title, content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_consult);
		title = (EditText) findViewById(R.id.title);
		content = (EditText) findViewById(R.id.content);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(title.getText()) || TextUtils.isEmpty(content.getText())) {
			DialogUtil.showUIToast(this, "标题和内容不能为空");
			return;
		}
		final Map<String, String> json = new HashMap<String, String>();
		json.put("TITLE", title.getText().toString());
		json.put("CONTENT", content.getText().toString());
		dialog = Background.Process(this, new Runnable() {
			@Override
			public void run() {
				if (HTTP.call(AddConsult.this, method, "RestConsultService", json) != null) {
					DialogUtil.showUIToast(AddConsult.this, "提交成功");
					finish();
				}
			}
		}, getString(R.string.loding));
	}
}
