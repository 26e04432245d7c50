/*
 * Carries an anchor search request: the caller's UserId, a keyword and a page number. In JCE form
 * these sit at tags 0, 1 and 2. readFrom decodes the nested UserId using one cached instance
 * shared by the whole class. equals and hashCode cover the same three fields, so they agree with
 * each other.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SearchForAnchorReq extends JceStruct implements Cloneable {
    public  UserId user            =   null; // 用户信息
    public  String sKeyword        =   ""; // 搜索关键词
    public  int    iPage           =   0; // 请求页码

    /**
     * The user starts as null, so a request built this way writes no tag 0 until setUser is
     * called.
     */
    public SearchForAnchorReq () {
        setUser(user);
        setSKeyword(sKeyword);
        setIPage(iPage);
    }

    public SearchForAnchorReq (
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
     * 搜索关键词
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
        SearchForAnchorReq other = (SearchForAnchorReq) obj;
        return (JceUtil.equals(user, other.user)) 
                && (JceUtil.equals(sKeyword, other.sKeyword)) 
                && (JceUtil.equals(iPage, other.iPage))
            ;
    }

    @Override
    public int hashCode() {
        // Hashes each field through JceUtil and combines the three values with Arrays.hashCode, so
        // requests that are equal under equals get the same hash.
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
        // A null user or keyword is simply left out of the output, while the page number is always
        // written.
        if (null != user) {
            _os.write(user, 0);
        }
        if (null != sKeyword) {
            _os.write(sKeyword, 1);
        }
        _os.write(iPage, 2);
    }

    /**
     * Created on the first readFrom call and then shared by every instance of this class. It is
     * handed to the stream for tag 0, and the returned value is cast to UserId.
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
