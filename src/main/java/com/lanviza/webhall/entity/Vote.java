/*
 * One vote option filled by Gson. toString returns its title, which is the text the single-choice
 * list in Survey shows.
 */
package com.lanviza.webhall.entity;

public class Vote {

	private String VOTEITEM_ID;
	private String VOTEITEM_TITLE;
	private String VOTECOUNT;

	public String getVOTEITEM_ID() {
		return VOTEITEM_ID;
	}

	public String getVOTEITEM_TITLE() {
		return VOTEITEM_TITLE;
	}

	public String getVOTECOUNT() {
		return VOTECOUNT;
	}

	@Override
	public String toString() {
		return VOTEITEM_TITLE;
	}
}
