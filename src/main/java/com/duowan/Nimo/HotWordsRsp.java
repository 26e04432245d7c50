/*
 * Holds a list of String words and converts it to and from JCE tagged binary form under tag 0.
 * readFrom uses a shared one-element String list as the template for the element type. Unlike the
 * other structs, hashCode here is derived from the list itself.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class HotWordsRsp extends JceStruct implements Cloneable {
    /**
     * Built on the first readFrom and shared by all instances. Its one placeholder String only
     * marks the element type for the decoder.
     */
    static ArrayList<String> cache_vHotWords;
    public ArrayList<String> vHotWords = null;

    public HotWordsRsp() {
        setVHotWords(this.vHotWords);
    }

    public HotWordsRsp(ArrayList<String> vHotWords) {
        setVHotWords(vHotWords);
    }

    public ArrayList<String> getVHotWords() {
        return this.vHotWords;
    }

    public void setVHotWords(ArrayList<String> arrayList) {
        this.vHotWords = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Uses getClass, so an instance of a subclass never equals a HotWordsRsp.
        return JceUtil.equals(this.vHotWords, ((HotWordsRsp) obj).vHotWords);
    }

    public int hashCode() {
        // Wraps the list's JceUtil hash in a one-element array, so equal lists give equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vHotWords)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, which leaves the stream with no tags at all.
        if (this.vHotWords != null) {
            jceOutputStream.write(this.vHotWords, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_vHotWords == null) {
            cache_vHotWords = new ArrayList();
            cache_vHotWords.add("");
        }
        // Tag 0 is read as optional, so an empty stream does not fail the read.
        setVHotWords((ArrayList) jceInputStream.read(cache_vHotWords, 0, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).display(this.vHotWords, "vHotWords");
    }
}
