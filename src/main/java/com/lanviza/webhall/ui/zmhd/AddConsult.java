/*
 * Form with title and content boxes and a submit button that posts both fields to
 * RestConsultService under the name in method. If either field is empty it only shows a toast.
 * Otherwise Background runs the call on a worker thread behind a progress dialog, and a non-null
 * result toasts success and closes the screen. A failed call has already shown a toast inside
 * HTTP.call, and the form stays open.
 */
package com.lanviza.webhall.ui.zmhd;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.lanviza.util.*;
import com.lanviza.webhall.AutoDialogActivity;
import com.lanviza.webhall.guizhoushengting.R;

public class AddConsult extends AutoDialogActivity implements View.OnClickListener {

	/**
	 * Service method name; subclasses change it in their constructor, as AddComplain does.
	 */
	protected String method = "addConsult";
	private EditText title, content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(title = new EditText(this));
		layout.addView(content = new EditText(this));
		Button submit = new Button(this);
		submit.setText("提交");
		submit.setOnClickListener(this);
		layout.addView(submit);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		if (title.length() == 0 || content.length() == 0) {
			DialogUtil.showUIToast(this, "标题和内容不能为空");
			return;
		}
		// Keeping the dialog in the inherited field lets onDestroy dismiss it if the screen goes
		// away mid-call.
		dialog = Background.Process(this, new Runnable() {
			@Override
			public void run() {
				// The fields go out as TITLE and CONTENT keys, e.g. {"TITLE":"路灯","CONTENT":"不亮"}.
				if (HTTP.call(AddConsult.this, method, "RestConsultService", "TITLE",
						title.getText().toString(), "CONTENT", content.getText().toString()) != null) {
					DialogUtil.showUIToast(AddConsult.this, "提交成功");
					finish();
				}
			}
		}, getString(R.string.loding));
	}
}
