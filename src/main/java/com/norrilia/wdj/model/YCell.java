/*
 * Plain holder of five public, mutable int fields, defaulting to zero.
 */
package com.norrilia.wdj.model;

public class YCell {

	public int CID;
	public int MNC;
	public int LAC;
	public int MCC;
	public int MCCMNC;
}
