/*
 * Carries a room search request: the caller's UserId, a room keyword and a page number, encoded in
 * JCE under tags 0, 1 and 2. readFrom reuses one UserId instance cached for the whole class when
 * decoding the nested user. equals and hashCode are built from the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SearchForRoomReq extends JceStruct implements Cloneable {
    public  UserId user            =   null; // 用户信息
    public  String sKeyword        =   ""; // 直播间关键词
    public  int    iPage           =   0; // 请求页码

    /**
     * Leaves user null, so tag 0 is not written until a user is set.
     */
    public SearchForRoomReq () {
        setUser(user);
        setSKeyword(sKeyword);
        setIPage(iPage);
    }

    public SearchForRoomReq (
        UserId user,
        String sKeyword,
        int iPage
    ) {
        setUser(user);
        setSKeyword(sKeyword);
        setIPage(iPage);
    }

    /**
     * 用户信息
     */
    public UserId getUser() {
        return this.user;
    }
    public void setUser(UserId user) {
        this.user = user;
    }
    /**
     * 直播间关键词
     */
    public String getSKeyword() {
        return this.sKeyword;
    }
    public void setSKeyword(String sKeyword) {
        this.sKeyword = sKeyword;
    }
    /**
     * 请求页码
     */
    public int getIPage() {
        return this.iPage;
    }
    public void setIPage(int iPage) {
        this.iPage = iPage;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SearchForRoomReq other = (SearchForRoomReq) obj;
        return (JceUtil.equals(user, other.user)) 
                && (JceUtil.equals(sKeyword, other.sKeyword)) 
                && (JceUtil.equals(iPage, other.iPage))
            ;
    }

    @Override
    public int hashCode() {
        // Combines JceUtil hashes of user, keyword and page with Arrays.hashCode, matching the
        // fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(user), JceUtil.hashCode(sKeyword), JceUtil.hashCode(iPage)});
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
        // Skips a null user or keyword; the page is written in every case.
        if (null != user) {
            _os.write(user, 0);
        }
        if (null != sKeyword) {
            _os.write(sKeyword, 1);
        }
        _os.write(iPage, 2);
    }

    /**
     * Lazily created on the first readFrom and then shared by all instances. The stream reads tag
     * 0 against it, and the result is cast to UserId.
     */
    static UserId cache_user;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        setUser((UserId) _is.read(cache_user, 0, false));
        setSKeyword(_is.readString(1, false));
        setIPage(_is.read(this.iPage, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(sKeyword, "sKeyword");
        _ds.display(iPage, "iPage");
    }
}
