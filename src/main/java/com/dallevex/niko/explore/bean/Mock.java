/*
 * Builds fake explore-page rankings and moment feeds out of real beans captured at runtime.
 * mockModuleList snapshots the history rooms into mList, and mockModuleBean plus the three ranking
 * mocks later read that snapshot. wrapToMomentList stores a user list in mUserList, and
 * mockDynamicRsp turns it into moments through buildMomentList. Each moment gets random counts and
 * either a video or a random subset of the shared images list, plus nested comments and replies.
 * Both moment builders refill images, and mockMomentKeyword reads it, so keywords only have
 * entries after a moment list has been built.
 */
package com.dallevex.niko.explore.bean;

import com.duowan.Show.CommentInfo;
import com.duowan.Show.CommentReply;
import com.duowan.Show.GetSearchMomentListRsp;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.MomentKeyword;
import com.duowan.Show.NearbyUser;
import com.duowan.Show.NrDataObj;
import com.duowan.Show.QueryDailyNrRsp;
import com.duowan.Show.QueryTopNrRsp;
import com.duowan.Show.QueryWeeklyNrRsp;
import com.duowan.Show.VideoInfo;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.data.bean.NikoRoomColumnBean;
import com.dallevex.niko.homepage.data.bean.NikoRoomModuleDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Mock {

    public static final boolean IS_MOCK = false;
    /**
     * Null until setList runs; while null, the ranking mocks return empty data lists and
     * mockModuleBean hands out a null room list.
     */
    static List<NikoLiveRoomBean> mList;
    /**
     * Null until wrapToMomentList gets a non-empty list; while null, mockDynamicRsp returns an
     * empty moment list.
     */
    static ArrayList<NearbyUser> mUserList;
    /**
     * Returns the stored list itself, so changes made by the caller are seen by every later mock.
     */
    public static List<NikoLiveRoomBean> getList() {
        return mList;
    }

    public static void setList(List<NikoLiveRoomBean> list) {
        // Copies into a new ArrayList so that later changes to the caller's list do not reach the
        // mocks; a null argument makes the ArrayList constructor throw NullPointerException.
        mList = new ArrayList<>(list);
    }

    /**
     * Histories are captured before the module is built so that mockModuleBean picks up the fresh
     * copy. A mock module is added only when the module list is null; an empty but non-null list
     * is left as it is.
     */
    public static void mockModuleList(NikoExploreDataBean bean) {
        if (bean.getHistorys() != null) {
            setList(bean.getHistorys());
        }
        if (bean.getModule_list() == null) {
            bean.setModule_list(new ArrayList<>());
            bean.getModule_list().add(mockModuleBean());
        }
    }

    /**
     * The column gets jump type 2 and a JSON title with two language entries; the room list is
     * mList by reference, not a copy.
     */
    public static NikoRoomModuleDataBean mockModuleBean(){
        NikoRoomModuleDataBean nikoRoomModuleDataBean = new NikoRoomModuleDataBean();
        NikoRoomColumnBean nikoRoomColumnBean = new NikoRoomColumnBean();
        nikoRoomColumnBean.setJumpType(2);
        nikoRoomColumnBean.setTitleLang("[{\"value\":\"户外热播\",\"langId\":1028},{\"value\":\"泰语\",\"langId\":1054}]");
        nikoRoomModuleDataBean.setRoomColumn(nikoRoomColumnBean);
        nikoRoomModuleDataBean.setLiveRoomViewList(mList);
        return nikoRoomModuleDataBean;
    }

    /**
     * The size check runs before each add, so up to seven entries are taken. Sizes 0 through 6
     * each allow one more add, and at size 7 the loop breaks. The entries are shuffled only after
     * being picked, so they are always the first rooms of mList in random order.
     */
    public static QueryTopNrRsp mockTopRankRsp() {
        QueryTopNrRsp rsp = new QueryTopNrRsp();
        rsp.iErrCode = 0;
        ArrayList<NrDataObj> data = new ArrayList<>();
        if(mList != null){
            for (NikoLiveRoomBean bean : mList) {
                if(data.size() > 6){
                    break;
                }
                data.add(buildBrData(bean));
            }
            Collections.shuffle(data);
        }
        rsp.vAnchorDailyData = data;
        return rsp;
    }

    /**
     * Converts every stored room, shuffles them, then picks award type 0, 1 or 2 and a total award
     * of 0 to 99999.
     */
    public static QueryDailyNrRsp mockDailyRsp() {
        QueryDailyNrRsp rsp = new QueryDailyNrRsp();
        rsp.iErrCode = 0;
        rsp.vData = new ArrayList<>();
        if(mList != null){
            for (NikoLiveRoomBean bean : mList) {
                rsp.vData.add(buildBrData(bean));
            }
            Collections.shuffle(rsp.vData);
        }
        rsp.iAwardType = (int) (Math.random() * 3);
        rsp.iTotalAward = (int) (Math.random() * 100000);
        return rsp;
    }

    /**
     * Same steps as mockDailyRsp, filling the weekly response type instead.
     */
    public static QueryWeeklyNrRsp mockWeeklyRsp() {
        QueryWeeklyNrRsp rsp = new QueryWeeklyNrRsp();
        rsp.iErrCode = 0;
        rsp.vData = new ArrayList<>();
        if(mList != null){
            for (NikoLiveRoomBean bean : mList) {
                rsp.vData.add(buildBrData(bean));
            }
            Collections.shuffle(rsp.vData);
        }
        rsp.iAwardType = (int) (Math.random() * 3);
        rsp.iTotalAward = (int) (Math.random() * 100000);
        return rsp;
    }

    /**
     * When the anchor avatar is empty, the avatar falls back to the first screenshot URL, if there
     * is one. Award type comes out as 0 or 1 and the amount as 0 to 9999.
     */
    public static NrDataObj buildBrData(NikoLiveRoomBean bean) {
        NrDataObj data = new NrDataObj();
        data.sAvatarUrl = bean.getAnchorAvatarUrl();
        if(CommonUtil.isEmpty(data.sAvatarUrl) && bean.getRoomScreenshots() != null  && !bean.getRoomScreenshots().isEmpty()){
            data.sAvatarUrl = bean.getRoomScreenshots().get(0).getUrl();
        }
        data.sNickname = bean.getAnchorName();
        data.lYomeId = bean.getId();
        data.lUserUid = bean.getAnchorId();

        data.iAwardType = (int) (Math.random() * 2);
        data.iAmount = (int) (Math.random() * 10000);
        return data;
    }



    /**
     * Returns 0 to max−1, because the cast truncates toward zero; max 0 yields 0.
     */
    private static int randomInt(int max){
        return (int) (Math.random() * max);
    }

    private static boolean randomBoolean(){
        return Math.random() > 0.5;
    }


    /**
     * Keeps a reference, not a copy. Null or empty input leaves any earlier list in place.
     */
    public static void wrapToMomentList(ArrayList<NearbyUser> userList){
        if(userList != null && !userList.isEmpty()){
            mUserList = userList;
        }
    }
    /**
     * Shuffles the caller's list in place, so the moment order changes on every call. The static
     * images list is rebuilt with ten addresses before any moment is made.
     */
    public static ArrayList<MomentInfoMore> buildMomentList(ArrayList<NearbyUser> userList) {
        ArrayList<MomentInfoMore> list = new ArrayList<>();
        if(userList != null && !userList.isEmpty()){
            Collections.shuffle(userList);
            images = new ArrayList<>();
            images.add("https://upload-images.jianshu.io/upload_images/15988158-b81de395b8d1e5c7.png");
            images.add("https://upload-images.jianshu.io/upload_images/15476082-6903fd5d5d72a84f.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/7388365-02644110d4bbaa6c.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/15616864-596c3ce4db4bfa54.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/2259045-adbc65b9c44d5c0c");
            images.add("https://upload-images.jianshu.io/upload_images/12473171-1f410a2a22bb2832.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/16050459-a2ba54c57d7d31ae.jpeg");
            images.add("https://upload-images.jianshu.io/upload_images/9271486-d3dbb9d92a4c366f.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/16934706-8a1a3ecc10bb372b.png");
            images.add("https://upload-images.jianshu.io/upload_images/14787203-bdc5986647c56082.jpeg");
            for (NearbyUser user : userList) {
                MomentInfoMore info1 = new MomentInfoMore();
                MomentInfo info = new MomentInfo();
                info1.momentInfo = new MomentInfo();
                info1.momentInfo.userInfo = new MomUserInfo();
                // A random value above 0.4 yields 1, so roughly 60% of moments are marked as
                // followed.
                info1.isAttent = Math.random() > 0.4f ? 1 : 0;
                info1.momentInfo.userInfo.iAge = randomInt(100);
                info1.momentInfo.userInfo.iSex = randomInt(3);
                info1.momentInfo.userInfo.iLevel = randomInt(100);
                info1.momentInfo.userInfo.iImmortal = Math.random() > 0.4f ? 1 : 0;
                info1.isSameCity = Math.random() > 0.4f ? 1 : 0;
                info1.momentInfo.iStatus = Math.random() > 0.4f ? 1 : 0;
                info.userInfo = new MomUserInfo();
                info.lMomId = randomInt(1000000);
                info.lUid = user.tUserInfo.lUserId;
                info.lRoomId = user.tUserInfo.iLcid;
                info.userInfo.sNickName = user.tUserInfo.sNickName;
                info.userInfo.sAvatarUrl = user.tUserInfo.sAvatarUrl;
                info.userInfo.lUserId = user.tUserInfo.lUserId;
                info.sTitle = user.sCity;
                info.sContent = randomBoolean() ?  "" : "模板能治愈第八季带给你伤害模板能治愈第八季带给你伤害";
                info.iFavorCount = randomInt(1000000);
                info.iCommentCount = randomInt(100000);
                info.iShareCount = randomInt(100000);
                info.iCTime = user.iLastOnlineTime;
                info.iOpt = randomBoolean() ? 0 : 1;
                // Only a draw of 9 passes this check, so about one moment in ten gets a video and
                // the rest get images.
                if(randomInt(10) > 8){

                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.sImageUrl = "https://upload-images.jianshu.io/upload_images/125949-c10d27f02d722c13.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/740/h400";
                    videoInfo.iVideoWidth = 720;
                    videoInfo.iVideoHeight = 400;
                    videoInfo.sVideoUrl = "http://video-host.example/wps/wp-content/uploads/2017/05/2017-05-17_17-33-30.mp4";
                    videoInfo.sVideoDuration = "1:38";
                    videoInfo.lMomId = info.lMomId;
                    info.tVideoInfo = videoInfo;
                }else if(images.size() > 0){
                    Collections.shuffle(images);
                    // Shuffling first makes the prefix a random pick. randomInt(min(10, 9)) gives
                    // 0 to 8, and Math.max lifts 0 to 1, so 1 to 8 images are attached. For
                    // example, a draw of 0 gives one image and a draw of 5 gives five.
                    info.vImageUrl = buildImageList(images.subList(0, Math.max(1, randomInt(Math.min(images.size(), 9)))));
                }
                info1.momentInfo = info;
                // Comments are built after info is put in place so that they take its moment id,
                // author and uid.
                info1.momentInfo.setVComment(buildCommentList(info1.momentInfo, info.userInfo, info.lUid));
                list.add(info1);
            }
        }
        return list;
    }
    /**
     * Returns bare MomentInfo objects without the follow and same-city wrapper. In the non-video
     * case, images are attached only when a second draw lands from 4 to 9, so some moments carry
     * neither video nor images.
     */
    public static ArrayList<MomentInfo> buildMomentList2(ArrayList<NearbyUser> userList) {
        ArrayList<MomentInfo> list = new ArrayList<>();
        if(userList != null && !userList.isEmpty()){
            Collections.shuffle(userList);
            images = new ArrayList<>();
            images.add("https://upload-images.jianshu.io/upload_images/15988158-b81de395b8d1e5c7.png");
            images.add("https://upload-images.jianshu.io/upload_images/15476082-6903fd5d5d72a84f.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/7388365-02644110d4bbaa6c.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/15616864-596c3ce4db4bfa54.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/2259045-adbc65b9c44d5c0c");
            images.add("https://upload-images.jianshu.io/upload_images/12473171-1f410a2a22bb2832.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/16050459-a2ba54c57d7d31ae.jpeg");
            images.add("https://upload-images.jianshu.io/upload_images/9271486-d3dbb9d92a4c366f.jpg");
            images.add("https://upload-images.jianshu.io/upload_images/16934706-8a1a3ecc10bb372b.png");
            images.add("https://upload-images.jianshu.io/upload_images/14787203-bdc5986647c56082.jpeg");
            for (NearbyUser user : userList) {
                MomentInfo info = new MomentInfo();
                info.userInfo = new MomUserInfo();
                info.lMomId = randomInt(1000000);
                info.lUid = user.tUserInfo.lUserId;
                info.lRoomId = user.tUserInfo.iLcid;
                info.userInfo.sNickName = user.tUserInfo.sNickName;
                info.userInfo.sAvatarUrl = user.tUserInfo.sAvatarUrl;
                info.userInfo.lUserId = user.tUserInfo.lUserId;
                info.sTitle = user.sCity;
                info.sContent = randomBoolean() ?  "" : "模板能治愈第八季带给你伤害模板能治愈第八季带给你伤害";
                info.iFavorCount = randomInt(1000000);
                info.iCommentCount = randomInt(100000);
                info.iShareCount = randomInt(100000);
                info.iCTime = user.iLastOnlineTime;
                info.iOpt = randomBoolean() ? 0 : 1;
                if(randomInt(10) > 8){

                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.sImageUrl = "https://upload-images.jianshu.io/upload_images/125949-c10d27f02d722c13.png?imageMogr2/auto-orient/strip%7CimageView2/2/w/740/h400";
                    videoInfo.iVideoWidth = 720;
                    videoInfo.iVideoHeight = 400;
                    videoInfo.sVideoUrl = "http://video-host.example/wps/wp-content/uploads/2017/05/2017-05-17_17-33-30.mp4";
                    videoInfo.sVideoDuration = "1:38";
                    videoInfo.lMomId = info.lMomId;
                    info.tVideoInfo = videoInfo;
                }else if(randomInt(10) > 3 && images.size() > 0){
                    Collections.shuffle(images);
                    info.vImageUrl = buildImageList(images.subList(0, Math.max(1, randomInt(Math.min(images.size(), 9)))));
                }
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Each width is randomInt(40)·10+200, giving 200 to 590, and each height is
     * randomInt(30)·10+200, giving 200 to 490, both in steps of 10. Both sizes are appended as a
     * resize query on the URL.
     */
    private static ArrayList<ImageInfo> buildImageList(List<String> urls) {
        ArrayList<ImageInfo> list = new ArrayList<>(urls.size());
        for (String url : urls) {
            ImageInfo info = new ImageInfo();
            info.iWidth = randomInt(40) * 10 + 200;
            info.iHeight = randomInt(30) * 10 + 200;
            info.sImageUrl  = String.format(url + "?imageMogr2/auto-orient/strip|imageView2/1/w/%d/h/%d", info.iWidth, info.iHeight);
            list.add(info);
        }
        return list;
    }

    /**
     * The seed is simply lastId+1. The moments come from mUserList, which buildMomentList shuffles
     * in place on each call.
     */
    public static GetSearchMomentListRsp mockDynamicRsp(long lastId) {
        GetSearchMomentListRsp rsp = new GetSearchMomentListRsp();
        rsp.lSeed = lastId + 1;
        rsp.vMoments = buildMomentList(mUserList);
        return rsp;
    }
    private static ArrayList<CommentInfo> buildCommentList(MomentInfo momentInfo, MomUserInfo info, long lUid) {
        ArrayList<CommentInfo> list = new ArrayList<>();
        MomUserInfo info1 = new MomUserInfo();

        info1.bIsPresentner = info.bIsPresentner;
        info1.iAge = info.iAge;
        info1.iImmortal = info.iImmortal;
        info1.iLcid = info.iLcid;
        info1.iLevel = info.iLevel;
        info1.iSex = info.iSex;
        info1.lRoomId = info.lUserId;
        info1.sAvatarUrl = info.sAvatarUrl;
        info1.vUserActivityPrivilegeList = info.vUserActivityPrivilegeList;
        info1.sNickName = info.sNickName;
        // randomInt(5) is drawn again on every iteration, so the loop stops at the first i where
        // the fresh draw is at most i. To get past i=0, for example, the draw must be 1 to 4.
        // Counts are therefore skewed toward small numbers rather than spread evenly over 0 to 4.
        for (int i = 0; i < randomInt(5); i++) {

            CommentInfo info2 = new CommentInfo();
            info2.lComId = randomInt(100000);
            info2.lParentId = momentInfo.lMomId;
            info2.lMomId = momentInfo.lMomId;
            info2.lUid = lUid;
            // Even and odd indexes alternate between the shorter and the longer text.
            info2.sContent = (i%2 == 0) ? "模板能治愈第八季带给你伤害模板" : "模板能治愈第八季带给你伤害模板能治愈第八季带给你伤害";
            // The timestamp is the current time in seconds plus 0 to 999999 seconds.
            info2.iCTime = randomInt(1000000) + (int) (System.currentTimeMillis()/1000);
            info2.iFavorCount =  randomInt(10000);
            // Every comment shares the moment author's MomUserInfo object, so a change through one
            // comment shows up in all of them.
            info2.userInfo = info;
            info2.setVCommentReply(buildCommentReplyList(info2, info));
            list.add(info2);
        }
        return list;
    }
    /**
     * Starts empty and is replaced by each call to either moment builder.
     */
    static List<String> images = new ArrayList<>();
    /**
     * Counter shared by all calls. The first call raises it to 2, an even number, and returns
     * keywords; the next raises it to 3 and returns null, and the pattern alternates from there.
     */
    private static int i = 1;
    public static List<MomentKeyword> mockMomentKeyword(){
        i ++;
        if(i % 2 == 0){
            // The result holds min(10, images.size()) keywords, so it is empty if no moment list
            // has been built yet.
            List<MomentKeyword> data = new ArrayList<>(10);
            for (int j = 0; j < 10; j++) {
                try {
                    MomentKeyword keyword = new MomentKeyword();
                    keyword.sIcoUrl = images.get(j);
                    keyword.sName = "namenamenamename" + j;
                    data.add(keyword);
                }catch (Throwable throwable){
                    // stop once images has no more entries
                    break;
                }

            }
            return data;
        }
        return null;
    }

    /**
     * As in buildCommentList, the bound randomInt(10) is redrawn on every pass. Each reply's
     * parent is the comment's id, and every reply shares the same user object.
     */
    private static ArrayList<CommentReply> buildCommentReplyList(CommentInfo info, MomUserInfo info1) {
        ArrayList<CommentReply> list = new ArrayList<>();
        for (int i = 0; i < randomInt(10); i++) {

            CommentReply reply = new CommentReply();
            reply.lComId = randomInt(100000);
            reply.lParentId = info.lComId;
            reply.lMomId = info.lMomId;
            reply.sContent = (i%2 == 0) ? "AAAAAAAAAAAAAA" : "BBBBBBBBBBBBBBBBB";
            reply.userInfo = info1;
            list.add(reply);
        }
        return list;
    }


    /**
     * info.userInfo must be non-null, since its user id is read here. The comment is filed under
     * the moment as both parent and moment id, and its timestamp is built the same way as in
     * buildCommentList.
     */
    public static CommentInfo buildCommentInfo(MomentInfo info, String content) {
        CommentInfo info1 = new CommentInfo();
        info1.lComId = randomInt(100000);
        info1.lParentId = info.lMomId;
        info1.lMomId = info.lMomId;
        info1.lUid = info.userInfo.lUserId;
        info1.sContent = content;
        info1.iCTime = randomInt(1000000) + (int) (System.currentTimeMillis()/1000);
        info1.iFavorCount =  randomInt(10000) ;
        info1.setUserInfo(info.userInfo);
        return info1;
    }
}
