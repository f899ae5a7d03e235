/*
 * Shows the default online survey topic with each option's share of the votes, and leads on to a
 * voting screen. Each time the activity starts it hands GetDefTopic to Background.Process. That
 * Runnable requests the topic, stores it in topic, swaps its items into votes and tells
 * VoteAdapter to redraw. VoteAdapter reads votes and topic's total on every call. The add-vote
 * button passes the loaded topic's id to Survey.
 */
package com.lanviza.webhall.ui.zmhd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanviza.util.Background;
import com.lanviza.util.DialogUtil;
import com.lanviza.util.HTTP;
import com.lanviza.util.JSONUtil;
import com.lanviza.webhall.AutoDialogActivity;
import com.lanviza.webhall.entity.Topic;
import com.lanviza.webhall.entity.Vote;
import com.lanviza.webhall.guizhoushengting.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 网络调查
 */
public class SurveyInfo extends AutoDialogActivity implements View.OnClickListener
{
	private Button back, addVote;

	private LayoutInflater inflater;
	private ListView listView;
	private TextView TITLE; // 题目

	private Topic topic; // 调查题目
	private VoteAdapter adapter;
	private List<Vote> votes = new ArrayList<Vote>();

	/**
	 * The adapter is built here so it already exists when onCreate attaches it to the list.
	 */
	public SurveyInfo()
	{
		super();
		adapter = new VoteAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.survey_info);

		inflater = this.getLayoutInflater();
		TITLE = findViewById(R.id.TITLE);

		listView = findViewById(R.id.listView);
		listView.setAdapter(adapter);

		back = findViewById(R.id.back);
		addVote = findViewById(R.id.addVote);

		back.setOnClickListener(this);
		addVote.setOnClickListener(this);
	}

	@Override
	protected void onStart()
	{
		// Loading in onStart rather than onCreate repeats the request whenever the activity
		// becomes visible again, so totals are reloaded after returning from Survey; the returned
		// handle goes into the inherited dialog field.
		dialog = Background
				.Process(this, GetDefTopic, getString(R.string.loding));
		super.onStart();
	}

	final Runnable GetDefTopic = new Runnable()
	{

		@Override
		public void run()
		{
			String response = "";
			try
			{
				// The request body is an empty JSON object; the reply must carry a string code
				// and, on success, the topic as JSON text under ReturnValue.
				response = HTTP.excute("getDefTopic", "RestVoteService",
						new JSONObject().toString());
				JSONObject json = new JSONObject(response);
				if (json.getString("code").equals("200"))
				{
					topic = JSONUtil.getGson().fromJson(
							json.getString("ReturnValue"), Topic.class);

					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (topic != null)
							{
								TITLE.setText(topic.getTITLE() + "-总投票数："
										+ topic.getTOTALCOUNT() + "票");
								votes = topic.getItems();

								adapter.notifyDataSetChanged();
							}
						}
					});

				} else
				{
					// A non-200 code shows the server's error text and closes the screen, whereas
					// an exception below only shows the network error and leaves the screen open.
					DialogUtil.showUIToast(SurveyInfo.this,
							json.getString("error"));

					finish();
				}
			} catch (Exception e)
			{
				DialogUtil.showUIToast(SurveyInfo.this,
						SurveyInfo.this.getString(R.string.occurs_error_network));
				e.printStackTrace();
			}

		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.back:
			finish();

			break;

		case R.id.addVote:
			// Until the topic has loaded there is no id to pass, so the tap is ignored.
			if (topic == null)
			{
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("VOTETOPIC_ID", topic.getVOTETOPIC_ID());
			intent.setClass(this, Survey.class);
			startActivity(intent);
			break;
		}
	}

	class VoteAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return votes.size();
		}

		@Override
		public Object getItem(int position)
		{
			return votes.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Item item = null;

			// The Item holder rides on the row as its tag, but its three views are still looked up
			// again on every call.
			if (convertView == null)
			{
				item = new Item();
				convertView = inflater.inflate(R.layout.vote_item, null);

				convertView.setTag(item);
			} else
			{
				item = (Item) convertView.getTag();
			}

			item.title = convertView.findViewById(R.id.title);
			item.percentage = convertView
					.findViewById(R.id.percentage);
			item.progressBar = convertView
					.findViewById(R.id.progressBar);

			item.title.setText(position + 1 + "、"
					+ votes.get(position).getVOTEITEM_TITLE());
			// The percentage multiplies by 100 before integer division, so 3 votes out of 8 give
			// 300 / 8 = 37 and show "37%"; the same value drives the progress bar.
			if (Integer.parseInt(topic.getTOTALCOUNT()) != 0)
			{
				item.percentage
						.setText(Integer.parseInt(votes.get(position)
								.getVOTECOUNT())
								* 100
								/ Integer.parseInt(topic.getTOTALCOUNT())
								+ "%");

				item.progressBar.setProgress(Integer.parseInt(votes.get(position)
						.getVOTECOUNT())
						* 100
						/ Integer.parseInt(topic.getTOTALCOUNT()));
			} else
			{
				// 总票数为0时不做除法
				item.progressBar.setProgress(0);
			}

			return convertView;
		}

		public final class Item
		{
			public TextView title, percentage;
			public ProgressBar progressBar;
		}
	}
}
