package com.norrilia.wdj.model;

import java.io.Serializable;

/**
 * Serializable points-history record that doubles as a query. The tests fill username, page and
 * rows, and type to pick spent rows, before calling HttpConUtils.queryLishi. Integer fields are
 * boxed, so null means unset.
 */
public class Lishi implements Serializable
{
	/**
	 * 积分历史
	 **/
	private java.lang.String createtime;//创建时间
	private java.lang.String imei;
	private java.lang.String username;//用户名
	/**
	 * The tests read this back as a positive amount for both earned and spent rows, e.g. 40 earned
	 * from a wall and 5100 spent on an exchange.
	 */
	private java.lang.Integer jifenbian;//积分变化
	/**
	 * In the tests, 4 marks both Host.earn's task and the first ad wall, 6 to 11 mark the other
	 * walls, and 2 and 3 mark two exchange types.
	 */
	private java.lang.Integer leixing;//积分来源
	private java.lang.String mac;
	private java.lang.String imsi;
	private java.lang.String banben;//版本
	private java.lang.Integer type;//0 加积分，1 消耗积分
	/**
	 * Page number for history queries; the tests ask for page 1 with 30 rows.
	 */
	private java.lang.Integer page;//查询页
	private java.lang.Integer rows;//每页条数
	
	public java.lang.String getCreatetime()
	{
		return createtime;
	}
	public void setCreatetime(java.lang.String value)
	{
		this.createtime=value;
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
	public java.lang.Integer getJifenbian()
	{
		return jifenbian;
	}
	public void setJifenbian(java.lang.Integer value)
	{
		this.jifenbian=value;
	}
	public java.lang.Integer getLeixing()
	{
		return leixing;
	}
	public void setLeixing(java.lang.Integer value)
	{
		this.leixing=value;
	}
	public java.lang.String getMac()
	{
		return mac;
	}
	public void setMac(java.lang.String value)
	{
		this.mac=value;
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
	public java.lang.Integer getType()
	{
		return type;
	}
	public void setType(java.lang.Integer value)
	{
		this.type=value;
	}
	public java.lang.Integer getPage()
	{
		return page;
	}
	public void setPage(java.lang.Integer value)
	{
		this.page=value;
	}
	public java.lang.Integer getRows()
	{
		return rows;
	}
	public void setRows(java.lang.Integer value)
	{
		this.rows=value;
	}
}
