/*
 * Carries fifteen fields as a JCE struct with tags 0 to 14: a user id, client type, room and
 * presenter ids, several strings, a goods id, a count, a timestamp, a room host uid and a room
 * type. writeTo and readFrom must agree on each tag number. The Android Parcelable support does
 * not write the fields one by one; it packs the whole writeTo encoding into a single byte array
 * and rebuilds the object through readFrom. equals and hashCode both cover all fifteen fields.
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

public class ConsumeBaggageGoodsReq extends JceStruct implements Cloneable,
		Parcelable {

	/**
	 * Returns 0 because the parcel holds only a byte array and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Serializes through writeTo rather than field by field, so the parcel layout follows the JCE
	 * tags, and a new field only needs adding to writeTo and readFrom.
	 */
	public void writeToParcel(final Parcel _package, final int flags) {
		JceOutputStream os = new JceOutputStream();
		this.writeTo(os);
		_package.writeByteArray(os.toByteArray());
	}

	/**
	 * Rebuilds an object by reading the byte array written by writeToParcel, wrapping it in a
	 * JceInputStream and running readFrom on a fresh default instance; the parcel must have been
	 * written by writeToParcel of this class.
	 */
	public static final Parcelable.Creator<ConsumeBaggageGoodsReq> CREATOR = new Parcelable.Creator<ConsumeBaggageGoodsReq>() {
		public ConsumeBaggageGoodsReq createFromParcel(final Parcel _package) {
			byte[] ba = _package.createByteArray();
			JceInputStream is = new JceInputStream();
			is.warp(ba);
			ConsumeBaggageGoodsReq _object = new ConsumeBaggageGoodsReq();
			_object.readFrom(is);
			return _object;
		}

		// Required by Parcelable.Creator; the array slots start as null.
		public ConsumeBaggageGoodsReq[] newArray(final int _size) {
			return new ConsumeBaggageGoodsReq[_size];
		}
	};

	public UserId tId = null;

	public int iClientType = 0;

	public long lRoomId = 0;

	public long lPresenterUid = 0;

	public String sSenderNick = "";

	public String sPresenterNick = "";

	public String sSendContent = "";

	public String sMid = "";

	public String sGameId = "";

	public long lGoodsId = 0;

	public int iCount = 0;

	public long lTimestamp = 0;

	public String sMark = "";

	/**
	 *主持Uid
	 */
	public long lRoomHostUid = 0;
	/**
	 * 房间类型
	 */
	public int iRoomType = 0;

	/**
	 * Re-applies the field initializers via the setters, leaving a null tId, zero numbers and
	 * empty strings.
	 */
	public ConsumeBaggageGoodsReq() {
		setTId(tId);
		setIClientType(iClientType);
		setLRoomId(lRoomId);
		setLPresenterUid(lPresenterUid);
		setSSenderNick(sSenderNick);
		setSPresenterNick(sPresenterNick);
		setSSendContent(sSendContent);
		setSMid(sMid);
		setSGameId(sGameId);
		setLGoodsId(lGoodsId);
		setICount(iCount);
		setLTimestamp(lTimestamp);
		setSMark(sMark);
		setLRoomHostUid(lRoomHostUid);
		setIRoomType(iRoomType);
	}

	/**
	 * Takes its arguments in tag order 0 to 14, the same order writeTo uses.
	 */
	public ConsumeBaggageGoodsReq(UserId tId, int iClientType, long lRoomId,
			long lPresenterUid, String sSenderNick, String sPresenterNick,
			String sSendContent, String sMid, String sGameId, long lGoodsId,
			int iCount, long lTimestamp, String sMark, long lRoomHostUid, int iRoomType) {
		setTId(tId);
		setIClientType(iClientType);
		setLRoomId(lRoomId);
		setLPresenterUid(lPresenterUid);
		setSSenderNick(sSenderNick);
		setSPresenterNick(sPresenterNick);
		setSSendContent(sSendContent);
		setSMid(sMid);
		setSGameId(sGameId);
		setLGoodsId(lGoodsId);
		setICount(iCount);
		setLTimestamp(lTimestamp);
		setSMark(sMark);
		setLRoomHostUid(lRoomHostUid);
		setIRoomType(iRoomType);
	}

	public UserId getTId() {
		return tId;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public int getIClientType() {
		return iClientType;
	}

	public void setIClientType(int iClientType) {
		this.iClientType = iClientType;
	}

	public long getLRoomId() {
		return lRoomId;
	}

	public void setLRoomId(long lRoomId) {
		this.lRoomId = lRoomId;
	}

	public long getLPresenterUid() {
		return lPresenterUid;
	}

	public void setLPresenterUid(long lPresenterUid) {
		this.lPresenterUid = lPresenterUid;
	}

	public String getSSenderNick() {
		return sSenderNick;
	}

	public void setSSenderNick(String sSenderNick) {
		this.sSenderNick = sSenderNick;
	}

	public String getSPresenterNick() {
		return sPresenterNick;
	}

	public void setSPresenterNick(String sPresenterNick) {
		this.sPresenterNick = sPresenterNick;
	}

	public String getSSendContent() {
		return sSendContent;
	}

	public void setSSendContent(String sSendContent) {
		this.sSendContent = sSendContent;
	}

	public String getSMid() {
		return sMid;
	}

	public void setSMid(String sMid) {
		this.sMid = sMid;
	}

	public String getSGameId() {
		return sGameId;
	}

	public void setSGameId(String sGameId) {
		this.sGameId = sGameId;
	}

	public long getLGoodsId() {
		return lGoodsId;
	}

	public void setLGoodsId(long lGoodsId) {
		this.lGoodsId = lGoodsId;
	}

	public int getICount() {
		return iCount;
	}

	public void setICount(int iCount) {
		this.iCount = iCount;
	}

	public long getLTimestamp() {
		return lTimestamp;
	}

	public void setLTimestamp(long lTimestamp) {
		this.lTimestamp = lTimestamp;
	}

	public String getSMark() {
		return sMark;
	}

	public void setSMark(String sMark) {
		this.sMark = sMark;
	}

	public long getLRoomHostUid() {
		return lRoomHostUid;
	}

	public void setLRoomHostUid(long lRoomHostUid) {
		this.lRoomHostUid = lRoomHostUid;
	}
	
	public int getIRoomType() {
		return iRoomType;
	}

	public void setIRoomType(int iRoomType) {
		this.iRoomType = iRoomType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// getClass is compared rather than instanceof, and since the class is not final, an
		// instance of a subclass never equals an instance of this class.
		if (o == null || getClass() != o.getClass())
			return false;
		ConsumeBaggageGoodsReq other = (ConsumeBaggageGoodsReq) o;
		return (JceUtil.equals(tId, other.tId))
				&& (JceUtil.equals(iClientType, other.iClientType))
				&& (JceUtil.equals(lRoomId, other.lRoomId))
				&& (JceUtil.equals(lPresenterUid, other.lPresenterUid))
				&& (JceUtil.equals(sSenderNick, other.sSenderNick))
				&& (JceUtil.equals(sPresenterNick, other.sPresenterNick))
				&& (JceUtil.equals(sSendContent, other.sSendContent))
				&& (JceUtil.equals(sMid, other.sMid))
				&& (JceUtil.equals(sGameId, other.sGameId))
				&& (JceUtil.equals(lGoodsId, other.lGoodsId))
				&& (JceUtil.equals(iCount, other.iCount))
				&& (JceUtil.equals(lTimestamp, other.lTimestamp))
				&& (JceUtil.equals(sMark, other.sMark))
				&& (JceUtil.equals(lRoomHostUid, other.lRoomHostUid))
				&& (JceUtil.equals(iRoomType, other.iRoomType));
	}

	@Override
	public int hashCode() {
		// Folds the JceUtil hash of each field through Arrays.hashCode, in the same order equals
		// checks them, so the order of the array entries affects the result.
		return Arrays
				.hashCode(new int[] { JceUtil.hashCode(tId),
						JceUtil.hashCode(iClientType),
						JceUtil.hashCode(lRoomId),
						JceUtil.hashCode(lPresenterUid),
						JceUtil.hashCode(sSenderNick),
						JceUtil.hashCode(sPresenterNick),
						JceUtil.hashCode(sSendContent), JceUtil.hashCode(sMid),
						JceUtil.hashCode(sGameId), JceUtil.hashCode(lGoodsId),
						JceUtil.hashCode(iCount), JceUtil.hashCode(lTimestamp),
						JceUtil.hashCode(sMark),
						JceUtil.hashCode(lRoomHostUid),
						JceUtil.hashCode(iRoomType)});
	}

	@Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the copy shares the same UserId instance in
            // tId; the strings are immutable, so sharing them has no effect.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
	
	public void writeTo(JceOutputStream _os) {
        // The object fields, tId and the six strings, are written only when non-null, while the
        // primitive fields are always written. For example, with sMark null the output carries
        // tags 0 to 11, 13 and 14 but no tag 12.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(iClientType, 1);
        _os.write(lRoomId, 2);
        _os.write(lPresenterUid, 3);
        if (null != sSenderNick) {
            _os.write(sSenderNick, 4);
        }
        if (null != sPresenterNick) {
            _os.write(sPresenterNick, 5);
        }
        if (null != sSendContent) {
            _os.write(sSendContent, 6);
        }
        if (null != sMid) {
            _os.write(sMid, 7);
        }
        if (null != sGameId) {
            _os.write(sGameId, 8);
        }
        _os.write(lGoodsId, 9);
        _os.write(iCount, 10);
        _os.write(lTimestamp, 11);
        if (null != sMark) {
            _os.write(sMark, 12);
        }
        // lRoomHostUid and iRoomType take tags 13 and 14 after sMark, and readFrom reads them from
        // the same tags.
        _os.write(lRoomHostUid, 13);
        _os.write(iRoomType, 14);
    }
	
	/**
	 * Static template shared by all instances, created lazily on the first readFrom and passed to
	 * the stream when reading tag 0.
	 */
	static UserId cache_tId = null;
    
	public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
        	cache_tId = new UserId();
        }
        // Each read below uses the tag number written for that field in writeTo; changing a tag on
        // one side only would break the round trip through writeToParcel and CREATOR.
        setTId((UserId) _is.read(cache_tId, 0, false));
        setIClientType(_is.read(iClientType, 1, false));
        setLRoomId(_is.read(lRoomId, 2, false));
        setLPresenterUid(_is.read(lPresenterUid, 3, false));
        setSSenderNick(_is.readString(4, false));
        setSPresenterNick(_is.readString(5, false));
        setSSendContent(_is.readString(6, false));
        setSMid(_is.readString(7, false));
        setSGameId(_is.readString(8, false));
        setLGoodsId(_is.read(lGoodsId, 9, false));
        setICount(_is.read(iCount, 10, false));
        setLTimestamp(_is.read(lTimestamp, 11, false));
        setSMark(_is.readString(12, false));
        setLRoomHostUid(_is.read(lRoomHostUid, 13, false));
        setIRoomType(_is.read(iRoomType, 14, false));

    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends every field with its name at the given indentation level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(iClientType, "iClientType");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lPresenterUid, "lPresenterUid");
        _ds.display(sSenderNick, "sSenderNick");
        _ds.display(sPresenterNick, "sPresenterNick");
        _ds.display(sSendContent, "sSendContent");
        _ds.display(sMid, "sMid");
        _ds.display(sGameId, "sGameId");
        _ds.display(lGoodsId, "lGoodsId");
        _ds.display(iCount, "iCount");
        _ds.display(lTimestamp, "lTimestamp");
        _ds.display(sMark, "sMark");
        _ds.display(lRoomHostUid, "lRoomHostUid");
        _ds.display(iRoomType, "iRoomType");

    }

    /**
     * Short name without the com.duowan prefix; fullClassName returns the package-qualified one.
     */
    public String className() {
    	return "Show.ConsumeBaggageGoodsReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ConsumeBaggageGoodsReq";
    }

}
