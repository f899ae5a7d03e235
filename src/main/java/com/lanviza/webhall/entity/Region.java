/*
 * Area record that Gson fills from the regions list. PARENTID links a child to its parent's
 * AREAID. Serializable lets it travel as an intent extra, and toString gives the name that list
 * adapters show.
 */
package com.lanviza.webhall.entity;

import java.io.Serializable;

public class Region implements Serializable {

	private String AREAID;
	private String AREANAME;
	private String PARENTID;

	public String getAREAID() {
		return AREAID;
	}

	public String getAREANAME() {
		return AREANAME;
	}

	public String getPARENTID() {
		return PARENTID;
	}

	@Override
	public String toString() {
		return AREANAME;
	}
}
