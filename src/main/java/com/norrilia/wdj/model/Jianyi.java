/*
 * Serializable carrier for a feedback message, the sender's contact details and their username.
 * The accessors only read and write the fields.
 */
package com.norrilia.wdj.model;

import java.io.Serializable;

public class Jianyi implements Serializable
{
	/**
	 * 建议
	 **/
	private java.lang.String jianyi;//建议内容
	/**
	 * Free text; no format is enforced here.
	 */
	private java.lang.String lianxifangshi;//联系方式
	private java.lang.String username;//用户名
	
	public java.lang.String getJianyi()
	{
		return jianyi;
	}
	public void setJianyi(java.lang.String value)
	{
		this.jianyi=value;
	}
	public java.lang.String getLianxifangshi()
	{
		return lianxifangshi;
	}
	public void setLianxifangshi(java.lang.String value)
	{
		this.lianxifangshi=value;
	}
	public java.lang.String getUsername()
	{
		return username;
	}
	public void setUsername(java.lang.String value)
	{
		this.username=value;
	}
}
