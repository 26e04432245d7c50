/*
 * A Retrofit interface of eight form-encoded POSTs with no fixed path. Each method takes its full
 * address through @Url, so the same method can reach whatever host the caller chooses. The
 * feedback calls upload, list, read, reply to and type user feedback. The question calls list hot
 * questions, questions of one type and question types, each returning an RxJava Observable of the
 * matching bean.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.dallevex.niko.usersystem.bean.FeedbackBean;
import com.dallevex.niko.usersystem.bean.FeedbackDetailBean;
import com.dallevex.niko.usersystem.bean.FeedbackResponseBean;
import com.dallevex.niko.usersystem.bean.FeedbackTypeBean;
import com.dallevex.niko.usersystem.bean.QuestionBean;
import com.dallevex.niko.usersystem.bean.QuestionTypeBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The help centre's questions and the user feedback; the caller gives the whole URL, built from the
 * hosts of QAUtil.
 */
public interface QAService {

    /**
     * Every entry of the map becomes a form field, so the caller decides all keys and values.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedbackResponseBean> upLoadFeedback(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Lists feedback for one userId, returning at most pageSize entries; no page index is sent.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedbackBean> getFeedbackList(@Url String url, @Field("userId") String userId,
                                             @Field("pageSize") int pageSize);

    /**
     * pageNo selects which page of one issue's detail to return.
     */
    @FormUrlEncoded
    @POST
    Observable<FeedbackDetailBean> getFeedbackDetail(@Url String url, @Field("issueId") String issueId,
                                                     @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST
    Observable<FeedbackResponseBean> replyFeedback(@Url String url, @Field("issueId") String issueId,
                                                   @Field("type") int type, @Field("content") String content);

    @FormUrlEncoded
    @POST
    Observable<FeedbackTypeBean> getFeedbackType(@Url String url, @Field("typeId") int typeId);

    /**
     * Paged by both page and countPerPage, unlike getQuestionTypeList, which sends only the page.
     */
    @FormUrlEncoded
    @POST
    Observable<QuestionBean> getHotQuestionList(@Url String url, @Field("page") int page,
                                                @Field("countPerPage") int countPerPage);

    @FormUrlEncoded
    @POST
    Observable<QuestionBean> getQuestionList(@Url String url, @Field("typeId") int typeId);

    @FormUrlEncoded
    @POST
    Observable<QuestionTypeBean> getQuestionTypeList(@Url String url, @Field("page") int page);
}
