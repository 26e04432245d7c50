/*
 * Bundles a verification outcome made of a status code, a failure message, agreement text, a long
 * sign time and three nested structs: a CommitSignReq, a SignTask and an AddSignPermissionReq.
 * writeTo and readFrom map the seven fields to JCE tags 0 to 6 in declaration order, and the
 * nested structs go through the stream's struct read and write. iStatus and lSignTime are always
 * written, while strings and nested structs are written only when non-null. Reading relies on
 * three static template objects that are shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 查询校验结果
 */
public final class SignVerifyResult extends JceStruct implements Cloneable {

	/**
	 * Static templates shared by every instance, created lazily on the first readFrom and passed
	 * to stream.read for tags 3, 4 and 6; nothing else assigns them.
	 */
	static CommitSignReq cacheTData;
	static SignTask cacheTTask;
	static AddSignPermissionReq cacheTPermission;
	public int iStatus = 0;
	public String sFailMsg = "";
	public String sAgreement = "";
	/**
	 * The nested structs default to null, so a freshly built result writes no tag 3, 4 or 6 until
	 * they are set.
	 */
	public CommitSignReq tData = null;
	public SignTask tTask = null;
	public long lSignTime = 0L;
	public AddSignPermissionReq tPermission = null;

	/**
	 * Leaves the three nested structs null and the strings empty, because each setter receives the
	 * field's own initializer.
	 */
	public SignVerifyResult() {
		this.setIStatus(this.iStatus);
		this.setSFailMsg(this.sFailMsg);
		this.setSAgreement(this.sAgreement);
		this.setTData(this.tData);
		this.setTTask(this.tTask);
		this.setLSignTime(this.lSignTime);
		this.setTPermission(this.tPermission);
	}

	public SignVerifyResult(int iStatus, String sFailMsg, String sAgreement, CommitSignReq tData, SignTask tTask, long lSignTime, AddSignPermissionReq tPermission) {
		this.setIStatus(iStatus);
		this.setSFailMsg(sFailMsg);
		this.setSAgreement(sAgreement);
		this.setTData(tData);
		this.setTTask(tTask);
		this.setLSignTime(lSignTime);
		this.setTPermission(tPermission);
	}

	public int getIStatus() {
		return this.iStatus;
	}

	public void setIStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public String getSFailMsg() {
		return this.sFailMsg;
	}

	public void setSFailMsg(String sFailMsg) {
		this.sFailMsg = sFailMsg;
	}

	public String getSAgreement() {
		return this.sAgreement;
	}

	public void setSAgreement(String sAgreement) {
		this.sAgreement = sAgreement;
	}

	public CommitSignReq getTData() {
		return this.tData;
	}

	public void setTData(CommitSignReq tData) {
		this.tData = tData;
	}

	public SignTask getTTask() {
		return this.tTask;
	}

	public void setTTask(SignTask tTask) {
		this.tTask = tTask;
	}

	public long getLSignTime() {
		return this.lSignTime;
	}

	public void setLSignTime(long lSignTime) {
		this.lSignTime = lSignTime;
	}

	public AddSignPermissionReq getTPermission() {
		return this.tPermission;
	}

	public void setTPermission(AddSignPermissionReq tPermission) {
		this.tPermission = tPermission;
	}

	/**
	 * Compares the seven fields in declaration order through JceUtil.equals and stops at the first
	 * difference.
	 */
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		} else if(o != null && this.getClass() == o.getClass()) {
			SignVerifyResult other = (SignVerifyResult)o;
			return !JceUtil.equals(this.iStatus, other.iStatus)?false:(!JceUtil.equals(this.sFailMsg, other.sFailMsg)?false:(!JceUtil.equals(this.sAgreement, other.sAgreement)?false:(!JceUtil.equals(this.tData, other.tData)?false:(!JceUtil.equals(this.tTask, other.tTask)?false:(!JceUtil.equals(this.lSignTime, other.lSignTime)?false:JceUtil.equals(this.tPermission, other.tPermission))))));
		} else {
			return false;
		}
	}

	/**
	 * Always returns 0 after printing a stack trace, which keeps equal results on the same hash
	 * code.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns null when super.clone() throws CloneNotSupportedException.
	 */
	public Object clone() {
		Object cloned = null;

		try {
			cloned = super.clone();
		} catch (CloneNotSupportedException e) {
			;
		}

		return cloned;
	}

	/**
	 * Example: a result with only tTask set writes tags 0, 1, 2, 4 and 5, because the strings
	 * default to empty rather than null and lSignTime is always written.
	 */
	public void writeTo(JceOutputStream stream) {
		stream.write(this.iStatus, 0);
		if(null != this.sFailMsg) {
			stream.write(this.sFailMsg, 1);
		}

		if(null != this.sAgreement) {
			stream.write(this.sAgreement, 2);
		}

		if(null != this.tData) {
			stream.write(this.tData, 3);
		}

		if(null != this.tTask) {
			stream.write(this.tTask, 4);
		}

		stream.write(this.lSignTime, 5);
		if(null != this.tPermission) {
			stream.write(this.tPermission, 6);
		}

	}

	/**
	 * Fields are read in tag order 0 to 6, and each optional struct tag uses its static template
	 * created just before the read.
	 */
	public void readFrom(JceInputStream stream) {
		this.setIStatus(stream.read(this.iStatus, 0, false));
		this.setSFailMsg(stream.readString(1, false));
		this.setSAgreement(stream.readString(2, false));
		// The template is built once per class; later calls reuse the same object from the static
		// field.
		if(null == cacheTData) {
			cacheTData = new CommitSignReq();
		}

		this.setTData((CommitSignReq)stream.read(cacheTData, 3, false));
		if(null == cacheTTask) {
			cacheTTask = new SignTask();
		}

		this.setTTask((SignTask)stream.read(cacheTTask, 4, false));
		this.setLSignTime(stream.read(this.lSignTime, 5, false));
		if(null == cacheTPermission) {
			cacheTPermission = new AddSignPermissionReq();
		}

		this.setTPermission((AddSignPermissionReq)stream.read(cacheTPermission, 6, false));
	}

	/**
	 * Nested structs are handed to the displayer as whole values under their field names.
	 */
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.iStatus, "iStatus");
		displayer.display(this.sFailMsg, "sFailMsg");
		displayer.display(this.sAgreement, "sAgreement");
		displayer.display(this.tData, "tData");
		displayer.display(this.tTask, "tTask");
		displayer.display(this.lSignTime, "lSignTime");
		displayer.display(this.tPermission, "tPermission");
	}

	/**
	 * Short name without the com.duowan prefix; fullClassName includes it.
	 */
	public String className() {
		return "Show.SignVerifyResult";
	}

	public String fullClassName() {
		return "com.duowan.Show.SignVerifyResult";
	}
}
