/*
 * Serializable holder of device and network details tied to a username. Every field is a String,
 * and each getter and setter reads or writes one field with no checks or conversion.
 */
package com.norrilia.wdj.model;

import java.io.Serializable;

public class ErWai implements Serializable
{
	/**
	 * 设备信息
	 **/
	private java.lang.String os_version;
	private java.lang.String resolution;//分辨率
	/**
	 * Held as text here, while NetUtil.getCellInfo reads the same operator code and parses it into
	 * ints.
	 */
	private java.lang.String mccmnc;
	/**
	 * Cell id and lac are text here, whereas the cell reading in NetUtil stores them as ints.
	 */
	private java.lang.String cellid;
	private java.lang.String lac;
	private java.lang.String devicename;
	/**
	 * NetUtil.getNetworkType gives the active network's type name, or an empty string when no
	 * network is active.
	 */
	private java.lang.String network;//网络类型
	private java.lang.String phonetype;
	/**
	 * NetUtil.getIMEI reads this from the telephony service, which can return null.
	 */
	private java.lang.String imei;
	private java.lang.String username;//用户名
	
	public java.lang.String getOs_version()
	{
		return os_version;
	}
	public void setOs_version(java.lang.String value)
	{
		this.os_version=value;
	}
	public java.lang.String getResolution()
	{
		return resolution;
	}
	public void setResolution(java.lang.String value)
	{
		this.resolution=value;
	}
	public java.lang.String getMccmnc()
	{
		return mccmnc;
	}
	public void setMccmnc(java.lang.String value)
	{
		this.mccmnc=value;
	}
	public java.lang.String getCellid()
	{
		return cellid;
	}
	public void setCellid(java.lang.String value)
	{
		this.cellid=value;
	}
	public java.lang.String getLac()
	{
		return lac;
	}
	public void setLac(java.lang.String value)
	{
		this.lac=value;
	}
	public java.lang.String getDevicename()
	{
		return devicename;
	}
	public void setDevicename(java.lang.String value)
	{
		this.devicename=value;
	}
	public java.lang.String getNetwork()
	{
		return network;
	}
	public void setNetwork(java.lang.String value)
	{
		this.network=value;
	}
	public java.lang.String getPhonetype()
	{
		return phonetype;
	}
	public void setPhonetype(java.lang.String value)
	{
		this.phonetype=value;
	}
	public java.lang.String getImei()
	{
		return imei;
	}
	public void setImei(java.lang.String value)
	{
		this.imei=value;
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
