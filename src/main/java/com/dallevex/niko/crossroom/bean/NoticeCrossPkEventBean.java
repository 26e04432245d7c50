/*
 * Holds a cross pk notice: token, channel name, red, blue and leaver users, plus a countdown
 * duration and a comment. Only leaver, durtime and comment can be set through this class's
 * methods; token, channel, red and blue have getters only.
 */
package com.dallevex.niko.crossroom.bean;

public class NoticeCrossPkEventBean  {
    private String sToken;
    private String sChannelName;
    private User red;
    private User blue;
    public long durtime; /* 惩罚倒计时时间  */
    public String comment; /* 惩罚中评语  */
    private User leaver;

    public User getLeaver() {
        return leaver;
    }

    public void setLeaver(User leaver) {
        this.leaver = leaver;
    }

    public String getsToken() {
        return sToken;
    }

    public String getsChannelName() {
        return sChannelName;
    }

    public User getRed() {
        return red;
    }

    public User getBlue() {
        return blue;
    }




    public long getDurtime() {
        return durtime;
    }

    public void setDurtime(long durtime) {
        this.durtime = durtime;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * A non-static inner class, so each User needs an enclosing NoticeCrossPkEventBean instance;
     * only the stream key has a setter.
     */
    public class User {
        private long lUid;
        private String sName;
        private String sImageUrl;
        private int iSex;
        private String sCountry;
        private long lRoomId;
        private long sStreamKey;

        /**
         * The stream key is stored as a long, but the getter casts it to int and keeps only the
         * low 32 bits, so 4294967297 reads back as 1.
         */
        public int getsStreamKey() {
            return (int) sStreamKey;
        }

        public void setsStreamKey(int streamKey) {
            this.sStreamKey = streamKey;
        }

        public long getlRoomId() {
            return lRoomId;
        }

        public long getlUid() {
            return lUid;
        }

        public String getsName() {
            return sName;
        }

        public String getsImageUrl() {
            return sImageUrl;
        }

        public int getiSex() {
            return iSex;
        }

        public String getsCountry() {
            return sCountry;
        }
    }

}
