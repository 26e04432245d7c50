/*
 * Serves both as a competition entry and as a date header row, told apart by itemType.
 */
package com.dallevex.niko.usersystem.bean;

import java.util.ArrayList;
import java.util.List;

public class CompetitionBean {
    public long competitionId;
    public String competitionName;
    public int competitionStatus;
    public long roomId;
    public String eventTitle;
    public String lcid;
    public String startTime;
    public String eventLogo;
    /**
     * Starts as an empty list, so it is non-null unless it is reassigned.
     */
    public List<TeamBean> teamList = new ArrayList<>();

    //------ 用于区别Item类型
    public int itemType;    //0:标题item 1:赛事item
    public String startDate;

    public long anchorId;

    public CompetitionBean() {
    }

    /**
     * Sets only itemType and startDate; every other field keeps its default of 0, null or the
     * empty teamList.
     */
    public CompetitionBean(int itemType, String startDate) {
        this.itemType = itemType;
        this.startDate = startDate;
    }
}
