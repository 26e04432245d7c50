/*
 * Describes one conversation as a JCE struct under tags 0 to 9: a list of message records, a
 * new-message count, a session id, a title and an icon, and codes for display, session type,
 * notification, relation and level. writeTo walks the fields in tag order and leaves out the list,
 * title and icon when they are null. readFrom reads the same tags back, using a static one-element
 * list as the template for the element type. equals compares all ten fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IMMsgSession extends JceStruct implements Cloneable {

	/**
	 * Template list for tag 0 holding one empty IMMsgItem, so the reader knows what to build for
	 * each element; it is created on the first readFrom and shared.
	 */
	static ArrayList<IMMsgItem> cache_vMsgItem;

	/**
	 * Each setter gets its field's own default, so vMsgItem starts null while sTitle and sIcon
	 * start as empty strings.
	 */
	public IMMsgSession() {
		setVMsgItem(vMsgItem);
		setINewMsgCount(iNewMsgCount);
		setIMsgShow(iMsgShow);
		setLId(lId);
		setSTitle(sTitle);
		setSIcon(sIcon);
		setISessionType(iSessionType);
		setINotifySwitch(iNotifySwitch);
		setIRelation(iRelation);
		setILevel(iLevel);
	}
	/**
	 * Takes the list by reference, so later changes to the caller's list show up in this session.
	 */
	public IMMsgSession(ArrayList<IMMsgItem> vMsgItem, int iNewMsgCount, int iMsgShow, long lId, String sTitle, String sIcon, int iSessionType, int iNotifySwitch, int iRelation, int iLevel ) {
		setVMsgItem( vMsgItem );
		setINewMsgCount( iNewMsgCount );
		setIMsgShow( iMsgShow );
		setLId( lId );
		setSTitle( sTitle );
		setSIcon( sIcon );
		setISessionType( iSessionType );
		setINotifySwitch( iNotifySwitch );
		setIRelation( iRelation );
		setILevel( iLevel );
	}

	public ArrayList<IMMsgItem> getVMsgItem() {
		return this.vMsgItem;
	}

	public void setVMsgItem(ArrayList<IMMsgItem> vMsgItem) {
		this.vMsgItem = vMsgItem;
	}

	public int getINewMsgCount() {
		return this.iNewMsgCount;
	}

	public void setINewMsgCount(int iNewMsgCount) {
		this.iNewMsgCount = iNewMsgCount;
	}

	public int getIMsgShow() {
		return this.iMsgShow;
	}

	public void setIMsgShow(int iMsgShow) {
		this.iMsgShow = iMsgShow;
	}

	public long getLId() {
		return this.lId;
	}

	public void setLId(long lId) {
		this.lId = lId;
	}

	public String getSTitle() {
		return this.sTitle;
	}

	public void setSTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getSIcon() {
		return this.sIcon;
	}

	public void setSIcon(String sIcon) {
		this.sIcon = sIcon;
	}

	public int getISessionType() {
		return this.iSessionType;
	}

	public void setISessionType(int iSessionType) {
		this.iSessionType = iSessionType;
	}

	public int getINotifySwitch() {
		return this.iNotifySwitch;
	}

	public void setINotifySwitch(int iNotifySwitch) {
		this.iNotifySwitch = iNotifySwitch;
	}

	public int getIRelation() {
		return this.iRelation;
	}

	public void setIRelation(int iRelation) {
		this.iRelation = iRelation;
	}

	public int getILevel() {
		return this.iLevel;
	}

	public void setILevel(int iLevel) {
		this.iLevel = iLevel;
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		IMMsgSession t = (IMMsgSession) o;
		// Every one of the ten fields must match; a session with the same lId but a different
		// iNewMsgCount is not equal.
		return (JceUtil.equals(vMsgItem, t.vMsgItem)
				&& JceUtil.equals(iNewMsgCount, t.iNewMsgCount)
				&& JceUtil.equals(iMsgShow, t.iMsgShow)
				&& JceUtil.equals(lId, t.lId)
				&& JceUtil.equals(sTitle, t.sTitle)
				&& JceUtil.equals(sIcon, t.sIcon)
				&& JceUtil.equals(iSessionType, t.iSessionType)
				&& JceUtil.equals(iNotifySwitch, t.iNotifySwitch)
				&& JceUtil.equals(iRelation, t.iRelation)
				&& JceUtil.equals(iLevel, t.iLevel));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy; vMsgItem and the items in it are shared with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags must stay in step with readFrom: tag 0 is the list, 1 to 3 the count, show code and
		// id, 4 and 5 the strings, and 6 to 9 the remaining int codes.
		if (null != vMsgItem) {
			_os.write(vMsgItem, 0);
		}
		_os.write(iNewMsgCount, 1);
		_os.write(iMsgShow, 2);
		_os.write(lId, 3);
		// sTitle and sIcon default to empty strings, so they are skipped only when a caller has
		// set them to null.
		if (null != sTitle) {
			_os.write(sTitle, 4);
		}
		if (null != sIcon) {
			_os.write(sIcon, 5);
		}
		_os.write(iSessionType, 6);
		_os.write(iNotifySwitch, 7);
		_os.write(iRelation, 8);
		_os.write(iLevel, 9);
	}

	public void readFrom(JceInputStream _is) {
		// The list is filled once and never cleared, so every later read sees the same one-item
		// template.
		if (cache_vMsgItem == null) {
			cache_vMsgItem = new ArrayList<IMMsgItem>();
			IMMsgItem _item1 = new IMMsgItem();
			cache_vMsgItem.add(_item1);
		}
		setVMsgItem( _is.read(cache_vMsgItem, 0,
				false));
		setINewMsgCount( _is.read(iNewMsgCount, 1, false));
		setIMsgShow( _is.read(iMsgShow, 2, false));
		setLId( _is.read(lId, 3, false));
		setSTitle( _is.readString(4, false));
		setSIcon( _is.readString(5, false));
		setISessionType( _is.read(iSessionType, 6, false));
		setINotifySwitch( _is.read(iNotifySwitch, 7, false));
		setIRelation( _is.read(iRelation, 8, false));
		setILevel( _is.read(iLevel, 9, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vMsgItem, "vMsgItem");
		_ds.display(iNewMsgCount, "iNewMsgCount");
		_ds.display(iMsgShow, "iMsgShow");
		_ds.display(lId, "lId");
		_ds.display(sTitle, "sTitle");
		_ds.display(sIcon, "sIcon");
		_ds.display(iSessionType, "iSessionType");
		_ds.display(iNotifySwitch, "iNotifySwitch");
		_ds.display(iRelation, "iRelation");
		_ds.display(iLevel, "iLevel");
	}

	public String className() {
		return "Show.IMMsgSession";
	}

	public String fullClassName() {
		return "com.duowan.Show.IMMsgSession";
	}

	public ArrayList<IMMsgItem> vMsgItem = null;
	public int iNewMsgCount = 0; // new msg count
	public int iMsgShow = 0;
	public long lId = 0L;
	public String sTitle = ""; // session title
	public String sIcon = "";
	public int iSessionType = 0; // session type
	public int iNotifySwitch = 0;
	public int iRelation = 0;
	public int iLevel = 0; 		// level

}
