/*
 * Same form as AddConsult, but it posts to addComplain because the constructor replaces method
 * before onCreate runs.
 */
package com.lanviza.webhall.ui.zmhd;

public class AddComplain extends AddConsult {

	public AddComplain() {
		method = "addComplain";
	}
}
