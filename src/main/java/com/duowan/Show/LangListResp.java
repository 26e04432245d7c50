/*
 * Response holding a list of WorldLangEntity values at tag 0 in a JCE struct. The list starts
 * null, and writeTo leaves tag 0 out while it stays null. readFrom decodes through a static
 * one-element list that tells the reader the element type. The getter returns the field itself,
 * not a copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class LangListResp extends JceStruct {
    public ArrayList<WorldLangEntity> vWorldLangList = null;

    public LangListResp() {
    }

    public ArrayList<WorldLangEntity> getVWorldLangList() {
        return vWorldLangList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LangListResp other = (LangListResp) o;
        return JceUtil.equals(vWorldLangList, other.vWorldLangList);
    }

    @Override
    public int hashCode() {
        // With a single field hash h, Arrays.hashCode gives 31 + h.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(vWorldLangList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (vWorldLangList != null) {
            _os.write(vWorldLangList, 0);
        }
    }

    /**
     * Shared by all instances and built on the first read. Java erases generic types at runtime,
     * so the element inside, not the declared type, tells the reader that each entry is a
     * WorldLangEntity.
     */
    static ArrayList<WorldLangEntity> cache_vWorldLangList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_vWorldLangList == null) {
            cache_vWorldLangList = new ArrayList<WorldLangEntity>();
            cache_vWorldLangList.add(new WorldLangEntity());
        }
        vWorldLangList = _is.read(cache_vWorldLangList, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vWorldLangList, "vWorldLangList");
    }
}
