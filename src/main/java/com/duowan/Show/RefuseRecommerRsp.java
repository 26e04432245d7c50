/*
 * Carries a single int result and moves it to and from JCE form under tag 0; equals, hashCode and
 * display all cover that one field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RefuseRecommerRsp extends JceStruct implements Cloneable {
    public int iRet = 0;

    public RefuseRecommerRsp() {
        // Runs the default 0 through the setter, so a new response starts with iRet equal to 0.
        this.setIRet(this.iRet);
    }

    public RefuseRecommerRsp(int iRet) {
        this.setIRet(iRet);
    }

    public int getIRet() { 
        return this.iRet;
    }
    public void setIRet(int iRet) { 
        this.iRet = iRet;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RefuseRecommerRsp _o = (RefuseRecommerRsp) o;
        return (JceUtil.equals(this.iRet, _o.iRet));
    }

    public int hashCode() {
        // With a one-element array, Arrays.hashCode yields 31 + h for a field hash h; for h = 5
        // the result is 36.
        return Arrays.hashCode(new int[] {
                (JceUtil.hashCode(this.iRet))});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
    }

    public void readFrom(JceInputStream _is) {
        // If tag 0 is missing, the stream hands back the current iRet, so a freshly built response
        // reads as 0.
        this.setIRet(_is.read(this.iRet, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
    }

    public String className() {
        return "Show.RefuseRecommerRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RefuseRecommerRsp";
    }
}
