/*
 * Holds one award level's config plus the user's running totals, and reports progress relative to
 * the previous level's targets so each level's bar starts at zero.
 */
package com.dallevex.niko.linkmic_award.widget.view.data;

import com.duowan.Show.JoinMicConfig;

/**
 * 单个具体的任务
 */
public class Task {
    public JoinMicConfig config;
    public boolean isCur = false;//是否当前任务
    public boolean isOpened = false;//是否已经打开
    public boolean isFinished = false;//是否完成
    public int personCount;
    public int duration;
    public int beginPersonCount;//刚进入某一任务期时的人数基值
    public int beginDuration;//刚进入某一任务期时的时长基值 单位小时

    /**
     * Integer-divides the config duration by 60 before subtracting the base, e.g. iDuration 150
     * with beginDuration 1 gives 2 - 1 = 1.
     */
    public int getDurationMax() {
        return config.iDuration/60 - beginDuration;
    }

    public int getPersonCountMax() {
        return config.iPeople - beginPersonCount;
    }

    /**
     * Progress above the base, clamped to 0 while the total is still below it; with base 20 and
     * personCount 25 this gives 5.
     */
    public int getCurrentPersonCount() {
        return personCount >= beginPersonCount ? personCount - beginPersonCount : 0;
    }

    public int getCurrentDuration() {
        return duration >= beginDuration ? duration - beginDuration : 0;
    }

    @Override
    public String toString() {
        return "Task{" +
                "config=" + config +
                ", isCur=" + isCur +
                ", isOpened=" + isOpened +
                ", isFinished=" + isFinished +
                ", personCount=" + personCount +
                ", duration=" + duration +
                ", beginPersonCount=" + beginPersonCount +
                ", beginDuration=" + beginDuration +
                ", getDurationMax()=" + getDurationMax() +
                ", getPersonCountMax()=" + getPersonCountMax() +
                ", getCurrentPersonCount()=" + getCurrentPersonCount() +
                ", getCurrentDuration()=" + getCurrentDuration() +
                '}';
    }
}
