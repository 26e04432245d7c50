/*
 * A list of gift effect entries. Each entry names a Lottie file and an optional low-memory variant
 * with their MD5 values, plus a raw client string that convert2ClientObject parses into a Client
 * holding an Android number. Entries compare and hash by file name, ignoring MD5 and client
 * values.
 */
package com.dallevex.niko.livingroom.bean;

import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.google.gson.JsonSyntaxException;
import com.dallevex.niko.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftEffectResourceMd5List implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -5345407206308964021L;

    public List<Data> data;

    @Override
    public String toString() {
        return "GiftEffectResourceMd5List{" +
                "data=" + data +
                '}';
    }

    public static class Data implements Serializable{
        
        private static final long serialVersionUID = -5345407206218964021L;
        
        /**
         * 对应的lottie文件名称
         */
        public String filename;

        /**
         * 对应的lottie文件的md5
         */
        public String md5;

        /**
         * 当前版本的客户端信息
         */
        public String client;

        /**
         * 由client解析出的客户端信息
         */
        public Client clientObject;

        /**
         * 低内存的lottie 文件
         */
        public String low_filename;

        /**
         * 低内存的lottie 文件的md5
         */
        public String low_md5;

        /**
         * Fills clientObject from the client JSON string. On malformed JSON the error is logged
         * and clientObject keeps its previous value.
         */
        public void convert2ClientObject(){
            try {
                clientObject = GsonUtil.fromJson(client, Client.class);
            }catch (JsonSyntaxException e){
                KLog.error(e.getMessage());
            }

        }

        /**
         * Equal when filename matches and, if both sides have a non-empty low_filename, those
         * match too. For example, {a, ""} equals {a, "x"}, but {a, "x"} differs from {a, "y"}. An
         * entry with a null filename equals nothing, not even itself.
         */
        @Override
        public boolean equals(Object o) {
            if(o instanceof Data && filename != null){
                Data data = (Data) o;
                //普通lottie
                boolean f = filename.equals(data.filename);
                //低内存lottie
                boolean lf = !TextUtils.isEmpty(low_filename) && !TextUtils.isEmpty(data.low_filename) ? low_filename.equals(data.low_filename): true;
                return f && lf;
            }
            return false;
        }

        @Override
        public int hashCode() {
            List<Integer> hashCodes = new ArrayList<>();
            if(!TextUtils.isEmpty(filename)) {
                hashCodes.add(filename.hashCode());
            }else if(!TextUtils.isEmpty(low_filename)){
                hashCodes.add(low_filename.hashCode());
            }
            if(!hashCodes.isEmpty()){
                return  Arrays.hashCode(hashCodes.toArray());
            }
            return super.hashCode();
        }

        @Override
        public String toString() {
            return "Data{" +
                    "filename='" + filename + '\'' +
                    ", md5='" + md5 + '\'' +
                    ", client='" + client + '\'' +
                    ", clientObject=" + clientObject +
                    ", low_filename='" + low_filename + '\'' +
                    ", low_md5='" + low_md5 + '\'' +
                    '}';
        }

        /**
         * Non-static inner class, so each Client instance is tied to an enclosing Data instance.
         */
        public class Client implements Serializable{

            private static final long serialVersionUID = -5345407206225664021L;

            public int Android;

            @Override
            public String toString() {
                return "Client{" +
                        "Android=" + Android +
                        '}';
            }
        }
    }

}
