/*
 * Lists the parent region passed as "parent", followed by each loaded region whose PARENTID equals
 * the "AREAID" extra. Tapping an entry stores its name in AppConfig.AREANAME and finishes with
 * RESULT_OK.
 */
package com.lanviza.webhall.ui.wsbs;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.lanviza.webhall.*;
import com.lanviza.webhall.entity.Region;

import java.util.*;

public class ChooseArea extends AutoDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String areaId = getIntent().getStringExtra("AREAID");
		List<Region> areas = new ArrayList<Region>();
		// The parent goes first, so position 0 picks the whole area and later positions pick its
		// children.
		areas.add((Region) getIntent().getSerializableExtra("parent"));
		// Needs WSBS.regions to be loaded; it is null until the background load started in
		// AppConfig has finished.
		for (Region region : WSBS.regions) {
			if (areaId.equals(region.getPARENTID())) {
				areas.add(region);
			}
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<Region>(this, android.R.layout.simple_list_item_1, areas));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The choice travels through this shared static, because the result carries no
				// intent data.
				AppConfig.AREANAME = ((Region) parent.getItemAtPosition(position)).getAREANAME();
				setResult(RESULT_OK);
				finish();
			}
		});
		setContentView(listView);
	}
}
