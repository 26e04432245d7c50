/*
 * Paged photo query result as a JCE struct: the page number, page size and total page count under
 * tags 0 to 2, and a list of PhotoObj entries under tag 3. writeTo always emits the three
 * counters, and emits the list only when it is non-null. readFrom decodes tags 0 to 3 in the same
 * order. Decoding the list relies on a static prototype list holding one PhotoObj, which tells the
 * stream to decode each entry as a PhotoObj.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PhotoQueryRsp extends JceStruct implements Cloneable {
    /**
     * Holds one empty PhotoObj as an element-type template; it is shared by all instances and
     * filled on the first readFrom.
     */
    static ArrayList<PhotoObj> cache_vPhotoObjList;
    public int iPage = 0;
    public int iSize = 0;
    public int iTotalPage = 0;
    public ArrayList<PhotoObj> vPhotoObjList = null;

    public PhotoQueryRsp() {
        setIPage(this.iPage);
        setISize(this.iSize);
        setITotalPage(this.iTotalPage);
        setVPhotoObjList(this.vPhotoObjList);
    }

    public PhotoQueryRsp(int iPage, int iSize, int iTotalPage, ArrayList<PhotoObj> vPhotoObjList) {
        setIPage(iPage);
        setISize(iSize);
        setITotalPage(iTotalPage);
        setVPhotoObjList(vPhotoObjList);
    }

    public int getIPage() {
        return this.iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    public int getITotalPage() {
        return this.iTotalPage;
    }

    public void setITotalPage(int iTotalPage) {
        this.iTotalPage = iTotalPage;
    }

    public ArrayList<PhotoObj> getVPhotoObjList() {
        return this.vPhotoObjList;
    }

    public void setVPhotoObjList(ArrayList<PhotoObj> vPhotoObjList) {
        this.vPhotoObjList = vPhotoObjList;
    }

    public boolean equals(Object oParam) {
        if (this == oParam) {
            return true;
        }
        if (oParam == null || getClass() != oParam.getClass()) {
            return false;
        }
        PhotoQueryRsp o = (PhotoQueryRsp) oParam;
        return JceUtil.equals(this.iPage, o.iPage) && JceUtil.equals(this.iSize, o.iSize) && JceUtil.equals(this.iTotalPage, o.iTotalPage) && JceUtil.equals(this.vPhotoObjList, o.vPhotoObjList);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream ros) {
        // The counters are written unconditionally, so a page of 0 still appears on the wire as
        // tag 0.
        ros.write(this.iPage, 0);
        ros.write(this.iSize, 1);
        ros.write(this.iTotalPage, 2);
        if (this.vPhotoObjList != null) {
            ros.write(this.vPhotoObjList, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // A missing counter tag falls back to the field's current value, which is 0 on an object
        // built with the no-argument constructor.
        setIPage(_is.read(this.iPage, 0, false));
        setISize(_is.read(this.iSize, 1, false));
        setITotalPage(_is.read(this.iTotalPage, 2, false));
        // The check keeps the template from being rebuilt on every decode; without its single
        // element, the stream would have no way to learn the list's element type.
        if (cache_vPhotoObjList == null) {
            cache_vPhotoObjList = new ArrayList<>();
            cache_vPhotoObjList.add(new PhotoObj());
        }
        setVPhotoObjList((ArrayList) _is.read(cache_vPhotoObjList, 3, false));
    }

    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.iPage, "iPage");
        _ds.display(this.iSize, "iSize");
        _ds.display(this.iTotalPage, "iTotalPage");
        _ds.display(this.vPhotoObjList, "vPhotoObjList");
    }

    public String className() {
        return "Show.PhotoQueryRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.PhotoQueryRsp";
    }
}
