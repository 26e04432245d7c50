/*
 * Describes one login strategy: a strategy kind and uid, titles and prompt text, a typed byte
 * payload, prompt box dimensions, a rule id and a level, serialized as JCE tags 0 to 10. writeTo
 * emits every tag in ascending order, always writing the int and long fields and skipping null
 * strings and a null payload. readFrom reads the same tags, with only strategy and uid required.
 * className and fullClassName return fixed short and qualified names for the type.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 登录策略细节
 */

public final class LoginStrategyDetail extends JceStruct implements Cloneable {
	/**
	 * 策略类别
	 */
	public  int strategy=0;
	/**
	 * uid
	 */
	public  long uid=0;
	/**
	 * 选择标题
	 */
	public  String selectTitle="";
	/**
	 * 提示标题
	 */
	public  String promptTitle="";
	/**
	 * 提示信息
	 */
	public  String promptContent="";
	/**
	 * 位图数据类型
	 */
	public  int dataType=0;
	/**
	 * 位图数据
	 */
	public  byte[] data=null;


	// 提示框高度
	public  int promptBoxHigh=0;
	// 提示框长度
	public  int promptBoxLength=0;
	/**
	 * 规则id
	 */
	public  String ruleId="";
	/**
	 * 规则等级
	 */
	public  int level=0;


	public LoginStrategyDetail() {
	}
	/**
	 * The payload array is stored by reference, so later changes to the caller's array show
	 * through this object.
	 */
	public LoginStrategyDetail(int strategy,long uid,String selectTitle,String promptTitle,String promptContent,int dataType,byte[] data,int promptBoxHigh,int promptBoxLength,String ruleId,int level) {
		this.strategy = strategy;
		this.uid = uid;
		this.selectTitle = selectTitle;
		this.promptTitle = promptTitle;
		this.promptContent = promptContent;
		this.dataType = dataType;
		this.data = data;
		this.promptBoxHigh = promptBoxHigh;
		this.promptBoxLength = promptBoxLength;
		this.ruleId = ruleId;
		this.level = level;
	}
	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(null == obj || (getClass() != obj.getClass()))
				return false;
		LoginStrategyDetail other = (LoginStrategyDetail)obj;
		// All eleven fields take part, and the first one that differs through JceUtil.equals
		// returns false.
		if(
				!JceUtil.equals(this.strategy, other.strategy) || 
				!JceUtil.equals(this.uid, other.uid) || 
				!JceUtil.equals(this.selectTitle, other.selectTitle) || 
				!JceUtil.equals(this.promptTitle, other.promptTitle) || 
				!JceUtil.equals(this.promptContent, other.promptContent) || 
				!JceUtil.equals(this.dataType, other.dataType) || 
				!JceUtil.equals(this.data, other.data) || 
				!JceUtil.equals(this.promptBoxHigh, other.promptBoxHigh) || 
				!JceUtil.equals(this.promptBoxLength, other.promptBoxLength) || 
				!JceUtil.equals(this.ruleId, other.ruleId) || 
				!JceUtil.equals(this.level, other.level)
				)
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		try
		{
			throw new Exception("Need define key first!");
		}catch (Exception exc)
		{
			exc.printStackTrace();
		}
			return 0;
		}
	@Override
	public Object clone() {
		Object o = null;
		try
		{
		o = super.clone();
		}catch (CloneNotSupportedException ex2) {
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream out) {
		// Primitive fields have no null case and are always written, even when they are 0.
		out.write(this.strategy, 0);
		out.write(this.uid, 1);
		if(null != this.selectTitle)
			out.write(this.selectTitle, 2);
		if(null != this.promptTitle)
			out.write(this.promptTitle, 3);
		if(null != this.promptContent)
			out.write(this.promptContent, 4);
		out.write(this.dataType, 5);
		if(null != this.data)
			out.write(this.data, 6);
		out.write(this.promptBoxHigh, 7);
		out.write(this.promptBoxLength, 8);
		if(null != this.ruleId)
			out.write(this.ruleId, 9);
		out.write(this.level, 10);
	}
	/**
	 * A one-element array, created once and shared by all instances, that readFrom passes to
	 * in.read for tag 6.
	 */
	static byte[] cache_data;
	@Override
	public void readFrom(JceInputStream in) {
		// strategy and uid are the required tags. Their current values are passed so that the int
		// and long overloads of read are chosen.
		this.strategy=in.read(this.strategy,0,true);
		this.uid=in.read(this.uid,1,true);
		this.selectTitle=in.readString(2,false);
		this.promptTitle=in.readString(3,false);
		this.promptContent=in.readString(4,false);
		this.dataType=in.read(this.dataType,5,false);
		if(null==cache_data)
		{
			// Its single byte is set to 0 explicitly, the same value a new byte array already
			// holds.
			cache_data = new byte[(1)];
			byte cacheBytes[]=cache_data;
			cacheBytes[0]=0;
		}
		this.data=in.read(cache_data,6,false);
		this.promptBoxHigh=in.read(this.promptBoxHigh,7,false);
		this.promptBoxLength=in.read(this.promptBoxLength,8,false);
		this.ruleId=in.readString(9,false);
		this.level=in.read(this.level,10,false);
	}
	/**
	 * The level parameter shadows the field, so the field is reached through this.level.
	 */
	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer disp = new JceDisplayer(sb, level); 
		disp.display(this.strategy, "strategy");
		disp.display(this.uid, "uid");
		disp.display(this.selectTitle, "selectTitle");
		disp.display(this.promptTitle, "promptTitle");
		disp.display(this.promptContent, "promptContent");
		disp.display(this.dataType, "dataType");
		disp.display(this.data, "data");
		disp.display(this.promptBoxHigh, "promptBoxHigh");
		disp.display(this.promptBoxLength, "promptBoxLength");
		disp.display(this.ruleId, "ruleId");
		disp.display(this.level, "level");
	}
	/**
	 * Returns a fixed literal, so a rename or package move leaves it unchanged unless it is edited
	 * here.
	 */
	public  String className() {
		return "wup.LoginStrategyDetail";
	}
	public  String fullClassName() {
		return "com.duowan.wup.LoginStrategyDetail";
	}
}
