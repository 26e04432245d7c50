/*
 * Holds one room-search response (error code, keyword, page number, a list of SearchForRoomData
 * entries and a total hit count) and converts it to and from the JCE tagged binary form. writeTo
 * emits the fields under tags 0 to 4, and readFrom reads the same tags back through the setters,
 * so each field's tag must stay the same on both sides. equals, hashCode and display all walk the
 * same five fields in the same order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchForRoomRsp extends JceStruct implements Cloneable {

	public int iErrCode = 0;
    
	public String sKeyword = "";
    
	public int iPage = 0;
    
	/**
	 * Null by default, and writeTo then leaves tag 3 out entirely.
	 */
	public ArrayList<SearchForRoomData> vData = null;
    
	public int iTotalHit = 0;

	/**
	 * Each setter receives the field's own initializer value, so a new instance keeps 0, the empty
	 * string and a null list.
	 */
	public SearchForRoomRsp() {
		setIErrCode(this.iErrCode);
		setSKeyword(this.sKeyword);
		setIPage(this.iPage);
		setVData(this.vData);
		setITotalHit(this.iTotalHit);
	}

	public SearchForRoomRsp(int iErrCode, String sKeyword, int iPage, ArrayList<SearchForRoomData> vData, int iTotalHit) {
		setIErrCode(iErrCode);
		setSKeyword(sKeyword);
		setIPage(iPage);
		setVData(vData);
		setITotalHit(iTotalHit);
	}

	public int getIErrCode() {
		return iErrCode;
	}

	public void setIErrCode(int iErrCode) {
		this.iErrCode = iErrCode;
	}

	public String getSKeyword() {
		return sKeyword;
	}

	public void setSKeyword(String sKeyword) {
		this.sKeyword = sKeyword;
	}

	public int getIPage() {
		return iPage;
	}

	public void setIPage(int iPage) {
		this.iPage = iPage;
	}

	public ArrayList<SearchForRoomData> getVData() {
		return vData;
	}

	public void setVData(ArrayList<SearchForRoomData> vData) {
		this.vData = vData;
	}

	public int getITotalHit() {
		return iTotalHit;
	}

	public void setITotalHit(int iTotalHit) {
		this.iTotalHit = iTotalHit;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SearchForRoomRsp t = (SearchForRoomRsp) o;
		return (JceUtil.equals(this.iErrCode, t.iErrCode))
				&& (JceUtil.equals(this.sKeyword, t.sKeyword))
				&& (JceUtil.equals(this.iPage, t.iPage))
				&& (JceUtil.equals(this.vData, t.vData))
				&& (JceUtil.equals(this.iTotalHit, t.iTotalHit));
	}

	public int hashCode() {
		// Hashes all five fields, the list included, so two responses that equals accepts produce
		// the same code.
		int[] hash = new int[] { JceUtil.hashCode(this.iErrCode),
				JceUtil.hashCode(this.sKeyword), JceUtil.hashCode(this.iPage),
				JceUtil.hashCode(this.vData), JceUtil.hashCode(this.iTotalHit) };
		return Arrays.hashCode(hash);
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iErrCode, 0);

		// Null strings and lists are skipped rather than written, so a reader finds those tags
		// absent; the int fields are written every time.
		if (this.sKeyword != null) {
			_os.write(this.sKeyword, 1);
		}

		_os.write(this.iPage, 2);

		if (this.vData != null) {
			_os.write(this.vData, 3);
		}

		_os.write(this.iTotalHit, 4);
	}

	/**
	 * Prototype list shared by every instance through a static field; it is built on the first
	 * readFrom and reused afterwards.
	 */
	static ArrayList<SearchForRoomData> cache_vData;

	public void readFrom(JceInputStream _is) {
		setIErrCode(_is.read(this.iErrCode, 0, false));
		setSKeyword(_is.readString(1, false));
		setIPage(_is.read(this.iPage, 2, false));
		
        // The single sample SearchForRoomData gives the stream an element of the list's type,
        // which the generic type alone does not carry at run time.
        if (cache_vData == null) {
			cache_vData = new ArrayList<SearchForRoomData>();
			SearchForRoomData temp = new SearchForRoomData();
			cache_vData.add(temp);
		}
		setVData(_is.read(cache_vData, 3, false));
		setITotalHit(_is.read(this.iTotalHit, 4, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iErrCode, "iErrCode");
		_ds.display(this.sKeyword, "sKeyword");
		_ds.display(this.iPage, "iPage");
		_ds.display(this.vData, "vData");
		_ds.display(this.iTotalHit, "iTotalHit");
	}

}
