/*
 * Response model whose detail holds the video record as flat fields. Every field is a String,
 * including numeric-looking ones such as sizes, duration, bitrate and dimensions.
 */
package com.dallevex.sdk.upload.model;

public class VideoInitModel extends BaseModel {

    public DetailModel detail;

    public class DetailModel {
        public String vid;
        public String relate_vid;
        public String source_name;
        public String source_suffix;
        /**
         * Duration, sizes, bitrates, width and height come as strings, so a caller must parse them
         * and handle empty or non-numeric text.
         */
        public String duration;
        public String fuid;
        public String status;
        public String source_ip;
        public String source_client;
        public String source_md5;
        public String source_size;
        public String upload_size;
        /**
         * Times are strings too, and no format is fixed here.
         */
        public String upload_start_time;
        public String upload_end_time;
        public String update_time;
        public String video_name;
        public String video_title;
        public String bitrate;
        public String width;
        public String height;
        public String codec;
        public String a_bitrate;
        public String a_codec;

        public String channel;
        public String letv_play;
        public String letv_pull;
        public String can_play;
        public String letv_video_id;
        public String letv_vu;
        public String media_info;
        public String cover;
        public String yyuid;
        public String udb;
        public String article_id;
        public String source_save_ip;
        /**
         * The token is a plain field and is exposed like every other field.
         */
        public String token;
    }
}
