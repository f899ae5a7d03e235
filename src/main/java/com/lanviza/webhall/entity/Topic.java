/*
 * Vote topic that Gson fills from getTopic replies. The field names must match the JSON keys,
 * since Gson maps by field name.
 */
package com.lanviza.webhall.entity;

import java.util.List;

public class Topic {

	private String VOTETOPIC_ID;
	private String TITLE;
	private String TOTALCOUNT;
	private List<Vote> items;

	public String getVOTETOPIC_ID() {
		return VOTETOPIC_ID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public String getTOTALCOUNT() {
		return TOTALCOUNT;
	}

	public List<Vote> getItems() {
		return items;
	}
}
