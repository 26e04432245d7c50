/*
 * Carries a list of RelationItem records and an int flag, encoded in JCE form under tags 0 and 1.
 * readFrom decodes tag 0 as a list by giving the stream a one-element prototype list, held in a
 * static field shared by all instances. writeTo omits the list when it is null. The list is held
 * by reference, so changes a caller makes to it after setting it also show up in this object.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RelationListRsp extends JceStruct implements Cloneable {
    public ArrayList<RelationItem> vItems = null;
    public int iHasMore = 0;

    public RelationListRsp() {
        // The response starts with a null list, not an empty one, so code that reads vItems must
        // handle null.
        this.setVItems(this.vItems);
        this.setIHasMore(this.iHasMore);
    }

    public RelationListRsp(ArrayList<RelationItem> vItems, int iHasMore) {
        this.setVItems(vItems);
        this.setIHasMore(iHasMore);
    }

    public ArrayList<RelationItem> getVItems() { 
        return this.vItems;
    }
    public void setVItems(ArrayList<RelationItem> vItems) { 
        this.vItems = vItems;
    }

    public int getIHasMore() { 
        return this.iHasMore;
    }
    public void setIHasMore(int iHasMore) { 
        this.iHasMore = iHasMore;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RelationListRsp _o = (RelationListRsp) o;
        return (JceUtil.equals(this.vItems, _o.vItems))
                && (JceUtil.equals(this.iHasMore, _o.iHasMore));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // The clone is shallow and shares the same ArrayList, so adding an item through one
            // object also adds it to the other.
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is skipped, whereas an empty list is still written under tag 0.
        if(this.vItems != null) {
            _os.write(this.vItems, 0);
        }
        _os.write(this.iHasMore, 1);
    }

    static ArrayList<RelationItem> cache_vItems;

    public void readFrom(JceInputStream _is) {
        if(cache_vItems == null) {
            // one sample element tells the stream the list's element type
            cache_vItems = new ArrayList<RelationItem>();
            cache_vItems.add(new RelationItem());
        }
        this.setVItems(_is.read(cache_vItems, 0, false));
        // iHasMore keeps its current value when tag 1 is missing, so a fresh response reads as 0.
        this.setIHasMore(_is.read(this.iHasMore, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The list is handed to the displayer as a whole, so each item is rendered through its own
        // display method by the displayer.
        _ds.display(this.vItems, "vItems");
        _ds.display(this.iHasMore, "iHasMore");
    }

    public String className() {
        return "Show.RelationListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RelationListRsp";
    }
}
