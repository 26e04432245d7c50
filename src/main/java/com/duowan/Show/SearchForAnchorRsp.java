/*
 * Carries one page of anchor search results: an error code, the echoed keyword, the page number, a
 * list of SearchForAnchorData entries and the total hit count. writeTo and readFrom map these to
 * JCE tags 0 to 4 in that order, with the list nested under tag 3. readFrom depends on a
 * class-wide sample list to decode that nested list. equals and hashCode both cover all five
 * fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchForAnchorRsp extends JceStruct implements Cloneable {
    public  int iErrCode       =   0; // 错误码
    public  String sKeyword         =   ""; // 搜索关键词
    public  int iPage        =   0; // 返回页码
    public  ArrayList<SearchForAnchorData> vData          =   null; // 主播数组
    public  int iTotalHit       =   0; // 命中结果数

    /**
     * vData starts as null, so a freshly built response writes no tag 3 until a list is set.
     */
    public SearchForAnchorRsp () {
        setIErrCode(iErrCode);
        setSKeyword(sKeyword);
        setIPage(iPage);
        setVData(vData);
        setITotalHit(iTotalHit);
    }

    public SearchForAnchorRsp (
        int iErrCode,
        String sKeyword,
        int iPage,
        ArrayList<SearchForAnchorData> vData,
        int iTotalHit
    ) {
        setIErrCode(iErrCode);
        setSKeyword(sKeyword);
        setIPage(iPage);
        setVData(vData);
        setITotalHit(iTotalHit);
    }

    /**
     * 错误码
     */
    public int getIErrCode() {
        return this.iErrCode;
    }
    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }
    /**
     * 搜索关键词
     */
    public String getSKeyword() {
        return this.sKeyword;
    }
    public void setSKeyword(String sKeyword) {
        this.sKeyword = sKeyword;
    }
    /**
     * 返回页码
     */
    public int getIPage() {
        return this.iPage;
    }
    public void setIPage(int iPage) {
        this.iPage = iPage;
    }
    /**
     * 主播数组
     */
    public ArrayList<SearchForAnchorData> getVData() {
        return this.vData;
    }
    /**
     * Keeps the reference the caller passes, so later changes to that list are seen through this
     * response.
     */
    public void setVData(ArrayList<SearchForAnchorData> vData) {
        this.vData = vData;
    }
    /**
     * 命中结果数
     */
    public int getITotalHit() {
        return this.iTotalHit;
    }
    public void setITotalHit(int iTotalHit) {
        this.iTotalHit = iTotalHit;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchForAnchorRsp other = (SearchForAnchorRsp) obj;
        // A response is equal to another only when the exact class matches and all five fields
        // match, including the result list.
        return (JceUtil.equals(iErrCode, other.iErrCode)) 
                && (JceUtil.equals(sKeyword, other.sKeyword)) 
                && (JceUtil.equals(iPage, other.iPage)) 
                && (JceUtil.equals(vData, other.vData)) 
                && (JceUtil.equals(iTotalHit, other.iTotalHit))
            ;
    }

    @Override
    public int hashCode() {
        // Combines the JceUtil hashes of the same five fields that equals compares, so equal
        // responses hash the same.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(iErrCode), JceUtil.hashCode(sKeyword),
                JceUtil.hashCode(iPage), JceUtil.hashCode(vData), JceUtil.hashCode(iTotalHit)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The error code, page and total are always written. The keyword and the list are written
        // only when non-null, so a null vData produces no tag 3.
        _os.write(iErrCode, 0);
        if (null != sKeyword) {
            _os.write(sKeyword, 1);
        }
        _os.write(iPage, 2);
        if (null != vData) {
            _os.write(vData, 3);
        }
        _os.write(iTotalHit, 4);
    }

    /**
     * Built once, on the first readFrom, holding a single blank SearchForAnchorData. Generic type
     * arguments are erased at runtime, so the stream needs a sample element to know what type each
     * list entry decodes to. The same list is then shared by every instance.
     */
    static ArrayList<SearchForAnchorData> cache_vData;

    @Override
    public void readFrom(JceInputStream _is) {
        setIErrCode(_is.read(this.iErrCode, 0, false));
        setSKeyword(_is.readString(1, false));
        setIPage(_is.read(this.iPage, 2, false));
        if (cache_vData == null) {
            cache_vData = new ArrayList<SearchForAnchorData>();
            SearchForAnchorData _tmp_0 = new SearchForAnchorData();
            cache_vData.add(_tmp_0);
        }
        // Tag 3 is optional; the decoded list is stored through setVData.
        setVData(_is.read(cache_vData, 3, false));
        setITotalHit(_is.read(this.iTotalHit, 4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iErrCode, "iErrCode");
        _ds.display(sKeyword, "sKeyword");
        _ds.display(iPage, "iPage");
        _ds.display(vData, "vData");
        _ds.display(iTotalHit, "iTotalHit");
    }
}
