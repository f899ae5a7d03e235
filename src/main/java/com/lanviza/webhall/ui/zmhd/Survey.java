package com.lanviza.webhall.ui.zmhd;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.lanviza.util.*;
import com.lanviza.webhall.AutoDialogActivity;
import com.lanviza.webhall.entity.*;
import com.lanviza.webhall.guizhoushengting.R;

import java.util.*;

/*
 * 投票
 */
public class Survey extends AutoDialogActivity implements View.OnClickListener {

	private ListView listView;
	private Topic topic;
	private Map<String, String> json = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_info);
		listView = (ListView) findViewById(R.id.listView);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.addVote).setOnClickListener(this);
		json.put("VOTETOPIC_ID", getIntent().getStringExtra("VOTETOPIC_ID"));
		dialog = Background.Process(this, new Runnable() {
			@Override
			public void run() {
				final String value = HTTP.call(Survey.this, "getTopic", "RestVoteService", json);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (value != null) {
							topic = JSONUtil.getGson().fromJson(value, Topic.class);
							((TextView) findViewById(R.id.TITLE)).setText(topic.getTITLE());
							listView.setAdapter(new ArrayAdapter<Vote>(Survey.this,
									android.R.layout.simple_list_item_single_choice, topic.getItems()));
						}
					}
				});
			}
		}, getString(R.string.loding));
	}

	@Override
	public void onClick(View v) {
		int position = listView.getCheckedItemPosition();
		if (v.getId() == R.id.back) {
			finish();
		} else if (position == ListView.INVALID_POSITION) {
			DialogUtil.showUIToast(this, "请选择一项");
		} else {
			json.put("VOTEITEM_ID", topic.getItems().get(position).getVOTEITEM_ID());
			dialog = Background.Process(this, new Runnable() {
				@Override
				public void run() {
					if (HTTP.call(Survey.this, "vote", "RestVoteService", json) != null) {
						DialogUtil.showUIToast(Survey.this, "投票成功");
						finish();
					}
				}
			}, getString(R.string.loding));
		}
	}
}
