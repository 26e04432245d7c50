/*
 * Serializable holder for report reasons in one language: a lang string and a list of
 * ReportReasonBean. getReportReason returns the stored list itself, not a copy, and toString
 * prints both fields.
 */
package com.dallevex.niko.livingroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportDataBean implements Serializable{
    private static final long serialVersionUID = -5322207206308964021L;

    private String lang;

    private ArrayList<ReportReasonBean> reportReason;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }


    public ArrayList<ReportReasonBean> getReportReason() {
        return this.reportReason;
    }

    public void setReportReason(ArrayList<ReportReasonBean> reportReason) {
        this.reportReason = reportReason;
    }

    @Override
    public String toString() {
        return "ReportDataBean{" +
                "lang='" + lang + '\'' +
                ", reportReason=" + reportReason +
                '}';
    }
}
