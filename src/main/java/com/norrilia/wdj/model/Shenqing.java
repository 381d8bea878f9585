/*
 * Serializable bean for an application record, with one nullable wrapper-typed field per column
 * and plain getters and setters.
 */
package com.norrilia.wdj.model;

import java.io.Serializable;

public class Shenqing implements Serializable
{
	/**
	 * 申请表
	 **/
	private java.lang.Integer id;//申请表 ID
	private java.lang.String username;//用户名
	private java.lang.Integer jifenbian;
	private java.lang.Integer leixing;
	private java.lang.String zhanghao;//收款账户/手机号/认证手机
	private java.lang.Double shuliang;
	private java.lang.Integer lishiid;
	private java.lang.Integer zt;//状态
	private java.lang.String createtime;//创建时间
	
	
	/**
	 * Leaves every field null, so it suits building a record one setter at a time.
	 */
	public Shenqing(){};
	/**
	 * Fills every field except id, which stays null until setId is called.
	 */
	public Shenqing(java.lang.String username,java.lang.Integer jifenbian,java.lang.Integer leixing,java.lang.String zhanghao,java.lang.Double shuliang,java.lang.Integer lishiid,java.lang.Integer zt,java.lang.String createtime)
	{
		this.username=username;
		this.jifenbian=jifenbian;
		this.leixing=leixing;
		this.zhanghao=zhanghao;
		this.shuliang=shuliang;
		this.lishiid=lishiid;
		this.zt=zt;
		this.createtime=createtime;
	}
	public java.lang.Integer getId()
	{
		return id;
	}
	public void setId(java.lang.Integer value)
	{
		this.id=value;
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
	public java.lang.String getZhanghao()
	{
		return zhanghao;
	}
	public void setZhanghao(java.lang.String value)
	{
		this.zhanghao=value;
	}
	public java.lang.Double getShuliang()
	{
		return shuliang;
	}
	public void setShuliang(java.lang.Double value)
	{
		this.shuliang=value;
	}
	public java.lang.Integer getLishiid()
	{
		return lishiid;
	}
	public void setLishiid(java.lang.Integer value)
	{
		this.lishiid=value;
	}
	public java.lang.Integer getZt()
	{
		return zt;
	}
	public void setZt(java.lang.Integer value)
	{
		this.zt=value;
	}
	public java.lang.String getCreatetime()
	{
		return createtime;
	}
	public void setCreatetime(java.lang.String value)
	{
		this.createtime=value;
	}
}
