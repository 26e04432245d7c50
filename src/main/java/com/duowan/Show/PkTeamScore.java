package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PkTeamScore extends JceStruct implements Cloneable {

    public int iTeam = 0;

    public int lScore = 0;

    public ArrayList<PkUserScore> vPkUse = null;

    public ArrayList<PkFans> vTops = null;

    public int getITeam() {
        return this.iTeam;
    }

    public void setITeam(int value) {
        this.iTeam = value;
    }

    public int getLScore() {
        return this.lScore;
    }

    public void setLScore(int value) {
        this.lScore = value;
    }

    public ArrayList<PkUserScore> getVPkUse() {
        return this.vPkUse;
    }

    public void setVPkUse(ArrayList<PkUserScore> value) {
        this.vPkUse = value;
    }

    public ArrayList<PkFans> getVTops() {
        return this.vTops;
    }

    public void setVTops(ArrayList<PkFans> value) {
        this.vTops = value;
    }

    public PkTeamScore() {
        this.setITeam(iTeam);
        this.setLScore(lScore);
        this.setVPkUse(vPkUse);
        this.setVTops(vTops);
    }

    public PkTeamScore(int iTeam, int lScore, ArrayList<PkUserScore> vPkUse,
                       ArrayList<PkFans> vTops) {
        this.setITeam(iTeam);
        this.setLScore(lScore);
        this.setVPkUse(vPkUse);
        this.setVTops(vTops);
    }

    public String className() {
        return "Show.PkTeamScore";
    }

    public String fullClassName() {
        return "com.duowan.Show.PkTeamScore";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test makes instances of different runtime classes unequal, even when their
        // fields match.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        PkTeamScore t = (PkTeamScore) o;

        return (JceUtil.equals(iTeam, t.iTeam) && JceUtil.equals(lScore, t.lScore)
                && JceUtil.equals(vPkUse, t.vPkUse) && JceUtil.equals(vTops, t.vTops));
    }

    public int hashCode() {
        int[] __h = new int[4];
        __h[0] = JceUtil.hashCode(iTeam);
        __h[1] = JceUtil.hashCode(lScore);
        __h[2] = JceUtil.hashCode(vPkUse);
        __h[3] = JceUtil.hashCode(vTops);
        // With per-field hashes a, b, c and d, the result is (((31+a)*31+b)*31+c)*31+d, so
        // reordering the array changes every hash value.
        return Arrays.hashCode(__h);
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
        _os.write(iTeam, 0);
        _os.write(lScore, 1);

        // Either list is skipped when null, leaving its tag absent instead of encoding an empty
        // list.
        if (null != vPkUse) {
            _os.write(vPkUse, 2);
        }
        if (null != vTops) {
            _os.write(vTops, 3);
        }
    }

    /**
     * Prototype lists shared by all instances, created lazily inside readFrom and never reset
     * afterwards.
     */
    static ArrayList<PkUserScore> cache_vPkUse;

    static ArrayList<PkFans> cache_vTops;

    public void readFrom(JceInputStream _is) {
        // Both scalar reads pass the current value as the type and default, with the required flag
        // off, in ascending tag order.
        this.setITeam(_is.read(iTeam, 0, false));
        this.setLScore(_is.read(lScore, 1, false));

        // The list is built only on the first call, and its blank PkUserScore element tells the
        // reader how to decode each entry under tag 2.
        if (null == cache_vPkUse) {
            cache_vPkUse = new ArrayList<PkUserScore>();
            PkUserScore userScore = new PkUserScore();
            cache_vPkUse.add(userScore);
        }
        this.setVPkUse(_is.read(cache_vPkUse, 2, false));

        // Same pattern for tag 3: a blank PkFans instance acts as the element prototype for the
        // vTops list.
        if (null == cache_vTops) {
            cache_vTops = new ArrayList<PkFans>();
            PkFans fans = new PkFans();
            cache_vTops.add(fans);
        }
        this.setVTops(_is.read(cache_vTops, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iTeam, "iTeam");
        _ds.display(lScore, "lScore");
        _ds.display(vPkUse, "vPkUse");
        _ds.display(vTops, "vTops");
    }

}
