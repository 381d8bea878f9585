package com.norrilia.wdj.model;

import java.io.Serializable;

/**
 * One row of the referral ranking: place, number of referrals and nickname. All three are held as
 * text, and the accessors add no checks or conversions.
 */
public class TuiJianPaiMing implements Serializable
{
	/**
	 * 推荐排名
	 **/
	private java.lang.String mingci;//名次
	private java.lang.String tuijianshu;//推荐数
	private java.lang.String name;//昵称
	
	public java.lang.String getMingci()
	{
		return mingci;
	}
	public void setMingci(java.lang.String value)
	{
		this.mingci=value;
	}
	public java.lang.String getTuijianshu()
	{
		return tuijianshu;
	}
	public void setTuijianshu(java.lang.String value)
	{
		this.tuijianshu=value;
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
