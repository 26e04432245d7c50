/*
 * Models the two captcha delivery modes as singleton constants. Each constructor registers its
 * constant in a static array, and both convert methods search that array to map a code or a name
 * back to its constant.
 */
package com.duowan.wup;

/**
 * 获取验证码的方式
 */

public final class CaptchaDeliverType {
	// 按序号登记的全部取值，须在常量创建之前初始化
	private static CaptchaDeliverType[] values = new CaptchaDeliverType[2];
	/**
	 * SMS:  默认值，短信方式
	 */
	public static final int _SMS = 0;
	public static final CaptchaDeliverType SMS=new CaptchaDeliverType(0,_SMS,"SMS");
	/**
	 * CALL: 电话方式
	*/
	public static final int _CALL = 1;
	public static final CaptchaDeliverType CALL=new CaptchaDeliverType(1,_CALL,"CALL");
	
	/**
	 * Scans the array by code: convert(1) gives CALL, and any code other than 0 or 1 returns null.
	 */
	public static CaptchaDeliverType convert(int value){
		int i=0;
			for(i=0;i<values.length;i++){
				if(values[i].value()==value)
					return values[i];
			}
		return null;
	} 
	/**
	 * The name match is case-sensitive, so convert("sms") and convert(null) both return null.
	 */
	public static CaptchaDeliverType convert(String str){
		int i=0;
			for(i=0;i<values.length;i++){
				if(values[i].toString().equals(str))
					return values[i];
			}
		return null;
	}
	public int value(){
		return this.value;
	}
	@Override
	public String toString(){
		return this.name;
	}
	
	private CaptchaDeliverType(int ordinal,int value,String name){
		this.name=name;
		this.value=value;
		values[ordinal] = this;
	}

	private String name=new String();

	private int value;

}
