/*
 * Response struct with an int status at tag 0 and a list of TaskItem at tag 1. writeTo always
 * writes the status but writes the list only when it is not null. readFrom reads both back and
 * tells the reader the element type through a static one-element list, which is built once and
 * shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Status 1 means the anchor may sign a contract.
 */
public final class AnchorEnrollTaskAwardMonthRsp extends JceStruct {
    public int sStatus = 0;
    public ArrayList<TaskItem> vTaskItem = null;

    public AnchorEnrollTaskAwardMonthRsp() {
    }

    public void setSStatus(int sStatus) {
        this.sStatus = sStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this struct.
     */
    public ArrayList<TaskItem> getVTaskItem() {
        return vTaskItem;
    }

    public void setVTaskItem(ArrayList<TaskItem> vTaskItem) {
        this.vTaskItem = vTaskItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnchorEnrollTaskAwardMonthRsp other = (AnchorEnrollTaskAwardMonthRsp) o;
        return JceUtil.equals(sStatus, other.sStatus)
                && JceUtil.equals(vTaskItem, other.vTaskItem);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sStatus), JceUtil.hashCode(vTaskItem)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The int goes out every time, even at 0; only the list can be absent from the stream.
        _os.write(sStatus, 0);
        if (vTaskItem != null) {
            _os.write(vTaskItem, 1);
        }
    }

    static ArrayList<TaskItem> cache_vTaskItem;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        sStatus = _is.read(sStatus, 0, false);
        if (cache_vTaskItem == null) {
            cache_vTaskItem = new ArrayList<TaskItem>();
            // The single placeholder TaskItem gives the reader a sample element of the right type
            // to decode each entry of tag 1.
            cache_vTaskItem.add(new TaskItem());
        }
        vTaskItem = _is.read(cache_vTaskItem, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sStatus, "sStatus");
        _ds.display(vTaskItem, "vTaskItem");
    }
}
