package com.norrilia.wdj.model;

import java.io.Serializable;

/**
 * Serializable account record passed between the login screens, the local database and the server
 * calls. NetUtil.getYonghu returns the first one stored locally.
 */
public class Yonghu implements Serializable
{
	/**
	 * 用户
	 **/
	private java.lang.String username;//用户名
	/**
	 * The tests send this as typed, e.g. "secret1", through HttpConUtils.zhuce, then read it back
	 * from the local store after a login or registration.
	 */
	private java.lang.String password;//密码
	private java.lang.String imei;
	private java.lang.String name;//昵称
	/**
	 * Referrer; kept as text and stored in the local shangjia column.
	 */
	private java.lang.String shangjia;//推荐人
	private java.lang.String mac;
	private java.lang.String ip;
	/**
	 * The local yonghu table has columns for every field here except imsi and banben.
	 */
	private java.lang.String imsi;
	private java.lang.String banben;//版本
	
	public java.lang.String getUsername()
	{
		return username;
	}
	public void setUsername(java.lang.String value)
	{
		this.username=value;
	}
	public java.lang.String getPassword()
	{
		return password;
	}
	public void setPassword(java.lang.String value)
	{
		this.password=value;
	}
	public java.lang.String getImei()
	{
		return imei;
	}
	public void setImei(java.lang.String value)
	{
		this.imei=value;
	}
	public java.lang.String getName()
	{
		return name;
	}
	public void setName(java.lang.String value)
	{
		this.name=value;
	}
	public java.lang.String getShangjia()
	{
		return shangjia;
	}
	public void setShangjia(java.lang.String value)
	{
		this.shangjia=value;
	}
	public java.lang.String getMac()
	{
		return mac;
	}
	public void setMac(java.lang.String value)
	{
		this.mac=value;
	}
	public java.lang.String getIp()
	{
		return ip;
	}
	public void setIp(java.lang.String value)
	{
		this.ip=value;
	}
	public java.lang.String getImsi()
	{
		return imsi;
	}
	public void setImsi(java.lang.String value)
	{
		this.imsi=value;
	}
	public java.lang.String getBanben()
	{
		return banben;
	}
	public void setBanben(java.lang.String value)
	{
		this.banben=value;
	}
}
