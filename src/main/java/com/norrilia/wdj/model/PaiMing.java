package com.norrilia.wdj.model;

import java.io.Serializable;

/**
 * One row of the points ranking: place, points and nickname. All three are held as text, so
 * numeric sorting or arithmetic needs parsing first.
 */
public class PaiMing implements Serializable
{
	/**
	 * 积分排名
	 **/
	private java.lang.String mingci;//名次
	private java.lang.String jifen;//积分
	private java.lang.String name;//昵称
	
	public java.lang.String getMingci()
	{
		return mingci;
	}
	public void setMingci(java.lang.String value)
	{
		this.mingci=value;
	}
	public java.lang.String getJifen()
	{
		return jifen;
	}
	public void setJifen(java.lang.String value)
	{
		this.jifen=value;
	}
	public java.lang.String getName()
	{
		return name;
	}
	public void setName(java.lang.String value)
	{
		this.name=value;
	}
}
