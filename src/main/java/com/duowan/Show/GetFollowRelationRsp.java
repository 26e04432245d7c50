/*
 * Holds a follow-relation answer: an int relation code, a fan count and a follow count. It moves
 * that answer between JCE tagged bytes and Android parcels. writeTo writes the three fields under
 * tags 0, 1 and 2 in that order, and readFrom reads the same tags back into the same fields.
 * writeToParcel stores the JCE output as one byte array, and CREATOR decodes that array with
 * readFrom into a new default instance. equals, hashCode and display cover all three fields.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetFollowRelationRsp extends JceStruct implements Cloneable, Parcelable {

	public int iRelation = 0;

	public long lFanCount = 0;

	public long lFollowCount = 0;

	/**
	 * Routes the declared defaults through the setters, leaving the relation code and both counts
	 * at 0.
	 */
	public GetFollowRelationRsp() {
		setIRelation(this.iRelation);
		setLFanCount(this.lFanCount);
		setLFollowCount(this.lFollowCount);
	}

	public GetFollowRelationRsp(int iRelation, long lFanCount, long lFollowCount) {
		setIRelation(iRelation);
		setLFanCount(lFanCount);
		setLFollowCount(lFollowCount);
	}

	public int getIRelation() {
		return iRelation;
	}

	public void setIRelation(int iRelation) {
		this.iRelation = iRelation;
	}

	public long getLFanCount() {
		return lFanCount;
	}

	public void setLFanCount(long lFanCount) {
		this.lFanCount = lFanCount;
	}

	public long getLFollowCount() {
		return lFollowCount;
	}

	public void setLFollowCount(long lFollowCount) {
		this.lFollowCount = lFollowCount;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		GetFollowRelationRsp other = (GetFollowRelationRsp) obj;
		// All three fields must match. Responses that differ only in a count, such as fan count 10
		// against 11, are unequal.
		return JceUtil.equals(iRelation, other.iRelation)
				&& JceUtil.equals(lFanCount, other.lFanCount)
				&& JceUtil.equals(lFollowCount, other.lFollowCount);
	}

	@Override
	public int hashCode() {
		// Builds the hash from the same three fields as equals, in tag order, so equal responses
		// hash alike.
		return Arrays.hashCode(new int[] {
				JceUtil.hashCode(iRelation),
				JceUtil.hashCode(lFanCount),
				JceUtil.hashCode(lFollowCount),
		});
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// iRelation is an int and the counts are longs, so each call picks the JceOutputStream
		// write overload for that field's type.
		_os.write(iRelation, 0);
		_os.write(lFanCount, 1);
		_os.write(lFollowCount, 2);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Each tag is optional, and the current value is the fallback. A stream missing tag 2, for
		// example, leaves lFollowCount at 0 on a fresh instance.
		setIRelation(_is.read(iRelation, 0, false));
		setLFanCount(_is.read(lFanCount, 1, false));
		setLFollowCount(_is.read(lFollowCount, 2, false));
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRelation, "iRelation");
		_ds.display(lFanCount, "lFanCount");
		_ds.display(lFollowCount, "lFollowCount");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		out.writeByteArray(_os.toByteArray());
	}

	public static final Creator<GetFollowRelationRsp> CREATOR = new Creator<GetFollowRelationRsp>() {

		@Override
		public GetFollowRelationRsp createFromParcel(Parcel in) {
			byte [] buffer = in.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(buffer);

			GetFollowRelationRsp result = new GetFollowRelationRsp();
			// The instance comes from the no-arg constructor first, so any tag absent from the
			// bytes keeps its 0 default.
			result.readFrom(is);
			return result;
		}

		@Override
		public GetFollowRelationRsp[] newArray(int size) {
			return new GetFollowRelationRsp[size];
		}
	};
  
    public String className() {
        // Returns the name without the com.duowan prefix, whereas fullClassName returns the
        // complete Java class name.
        return "Show.GetFollowRelationRsp";
    }
  
    public String fullClassName() {
        return "com.duowan.Show.GetFollowRelationRsp";
    }
    
}
