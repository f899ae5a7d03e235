/*
 * Vote screen for one topic. It loads the topic named by the VOTETOPIC_ID extra from
 * RestVoteService, shows its title and options as a single-choice list, and posts the checked
 * option as a vote. Both calls run through Background on a worker thread behind a progress dialog
 * kept in the inherited field. A null reply means HTTP.call has already shown a toast, and the
 * screen stays as it is.
 */
package com.lanviza.webhall.ui.zmhd;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.lanviza.util.*;
import com.lanviza.webhall.AutoDialogActivity;
import com.lanviza.webhall.entity.*;
import com.lanviza.webhall.guizhoushengting.R;

public class Survey extends AutoDialogActivity implements View.OnClickListener {

	private ListView listView;
	/**
	 * Topic id from the intent, sent as VOTETOPIC_ID to both getTopic and vote.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_info);
		listView = findViewById(R.id.listView);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.addVote).setOnClickListener(this);
		id = getIntent().getStringExtra("VOTETOPIC_ID");
		dialog = Background.Process(this, new Runnable() {
			@Override
			public void run() {
				String value = HTTP.call(Survey.this, "getTopic", "RestVoteService", "VOTETOPIC_ID", id);
				// Views may only be touched on the UI thread, so parsing and binding are posted
				// there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (value != null) {
							Topic topic = JSONUtil.getGson().fromJson(value, Topic.class);
							((TextView) findViewById(R.id.TITLE)).setText(topic.getTITLE());
							// Each row shows Vote.toString, which is the option title.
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
		// INVALID_POSITION means nothing is checked yet, which includes the time before the list
		// has loaded.
		int position = listView.getCheckedItemPosition();
		if (v.getId() == R.id.back) {
			finish();
		} else if (position == ListView.INVALID_POSITION) {
			DialogUtil.showUIToast(this, "请选择一项");
		} else {
			// The adapter holds Vote objects, so this cast matches what was bound.
			Vote vote = (Vote) listView.getItemAtPosition(position);
			dialog = Background.Process(this, new Runnable() {
				@Override
				public void run() {
					if (HTTP.call(Survey.this, "vote", "RestVoteService", "VOTETOPIC_ID", id,
							"VOTEITEM_ID", vote.getVOTEITEM_ID()) != null) {
						// On success the toast is posted and the screen closes; on failure it
						// stays open so the user can try again.
						DialogUtil.showUIToast(Survey.this, "投票成功");
						finish();
					}
				}
			}, getString(R.string.loding));
		}
	}
}
