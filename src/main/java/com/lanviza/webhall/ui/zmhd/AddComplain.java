package com.lanviza.webhall.ui.zmhd;

/*
 * 网上投诉
 */
public class AddComplain extends AddConsult {

	public AddComplain() {
		method = "addComplain";
	}
}
