package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import java.util.Map;
import java.util.Vector;

/**
 * Each nested class is one command message: its marshall() writes a leading int evtType and then
 * its fields in a fixed order, and that order and width are the wire format, so reordering or
 * retyping a push call changes the message for whatever parses it.
 */
public class MediaInvoke {
	public static class MIESetHardDecoderStatus extends HPMarshaller {
		public final int evtType=439;
		private int status;
		private long speakerId,groupid,streamid;

		public MIESetHardDecoderStatus( int status, long speakerId, long groupid,
									   long streamid) {
			this.status = status;
			this.speakerId = speakerId;
			this.groupid = groupid;
			this.streamid = streamid;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt(status);
			this.pushInt64(speakerId);
			this.pushInt64(groupid);
			this.pushInt64(streamid);
			return super.marshall();
		}

	}

	public static class MIECoefficientOfVariationOfRenderIntervalEvent extends HPMarshaller {
		public final int evtType=437;

		public long mUserGroupId,mStreamId,mIntervalMilliTs;
		public int mCoef ;
		public MIECoefficientOfVariationOfRenderIntervalEvent(long sid, long streamId, long intervalMilliTs, double coefCYCLE) {
			mUserGroupId = sid;
			mStreamId = streamId;
			mIntervalMilliTs = intervalMilliTs;
			// The cast truncates toward zero after scaling, so 1.2345 becomes 1234 and -0.0009
			// becomes 0; values above about 2147483.647 saturate at Integer.MAX_VALUE.
			mCoef = (int)(coefCYCLE * 1000); // sent as an integer scaled by 1000
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(mUserGroupId);
			this.pushInt64(mStreamId);
			this.pushInt64(mIntervalMilliTs);
			this.pushInt(mCoef);
			return super.marshall();
		}
	}

	public static class MIEStartStream extends HPMarshaller{
		public final int evtType=440;
		private int streamType;
		private long presenterUid=0,sid;
		private int flvId=0;
		private byte[] url=null;
		private long streamId;
		private int coderate=0,isHlsAbr,autoBitrate,isLowLatency ;
		private Vector<Integer> bitRateList;
		private byte[] flvVpList;
		private Map<String,String> p2pMap;

		public MIEStartStream( int streamType, long presenterUid, long sid, int flvId, byte[] url, int coderate,
							  byte[] flvVpList, Map<String,String> p2pMap,
							  long streamId, int autoBitrate, int isHlsAbr, int isLowLatency, Vector<Integer> bitRateList ) {

			this.streamType = streamType;
			this.presenterUid = presenterUid;
			this.sid = sid;
			this.flvId = flvId;
			this.url = url;
			this.coderate = coderate;
			this.flvVpList = flvVpList;
			this.p2pMap = p2pMap;
			this.streamId = streamId;
			this.autoBitrate = autoBitrate;
			this.isHlsAbr = isHlsAbr;
			this.isLowLatency = isLowLatency;
			// Copying the vector keeps later changes by the caller out of the message; a null
			// bitRateList throws NullPointerException here, at construction rather than at
			// marshall time.
			this.bitRateList = new Vector<Integer>(bitRateList);
		}

		public byte[] marshall() {

			this.pushInt(evtType);
			this.pushInt(streamType);
			this.pushInt64(presenterUid);
			this.pushInt64(sid);
			this.pushInt(flvId);
			this.pushBytes(url);
			this.pushInt(coderate);
			this.pushBytes(flvVpList);
			this.pushMap(p2pMap,String.class);
			this.pushInt64(streamId);
			this.pushInt(autoBitrate);
			this.pushInt(isHlsAbr);
			this.pushInt(isLowLatency);
			// The count goes before the entries so the list length can be read back; an empty list
			// writes just the zero count.
			this.pushInt(bitRateList.size());
			for (Integer item : bitRateList) {
				// A null element in bitRateList throws NullPointerException when it is unboxed
				// here.
				this.pushInt(item);
			}

			return super.marshall();
		}
		
	}

	public static class MIEInitDownload extends HPMarshaller {
		public final int evtType=501;
		private byte[] path;
		public MIEInitDownload( byte[] path) {
			this.path = path;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushBytes(path);
			return super.marshall();
		}
	}

public static class MIEStartDownload extends HPMarshaller{
	/**
	 * This shares evtType 501 with MIEInitDownload, so the event number alone does not separate
	 * the two layouts; the bytes after it differ (int64 streamId first here, a byte array there).
	 */
	public final int evtType=501;
	private byte[] url=null;
	private long streamId;
	private byte[] flvVpList;


public MIEStartDownload( long streamId, byte[] url, byte[] flvVpList) {
		this.url = url;
		this.streamId = streamId;
		this.flvVpList = flvVpList;
	}

public byte[] marshall() {
		this.pushInt(evtType);
		this.pushInt64(streamId);
		this.pushBytes(url);
		this.pushBytes(flvVpList);
		return super.marshall();
	}

}

public static class MIEPauseDownload extends HPMarshaller {
		public final int evtType=502;
		private long streamId;
		private boolean isPause;
		private byte[] url,flvVpList;
		public MIEPauseDownload( long streamId, byte[] url,boolean isPause, byte[] flvVpList ) {
			this.url = url;
			this.streamId = streamId;
			this.isPause = isPause;
			this.flvVpList = flvVpList;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			this.pushBool(isPause);
			this.pushBytes(flvVpList);
			return super.marshall();
		}
		
	}
	
	public static class MIEDeleteDownload extends HPMarshaller {
		public final int evtType=503;
		private long streamId;
		private byte[] url;
		public MIEDeleteDownload( long streamId, byte[] url ) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
		
	}
	
	public static class MIEDownloadGetSchedule extends HPMarshaller {
		public final int evtType=504;
		private long streamId;
		private byte[] url;
		public MIEDownloadGetSchedule( long streamId, byte[] url) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
	}
	
	public static class MIEDownloadGetState extends HPMarshaller {
		/**
		 * This shares evtType 504 with MIEDownloadGetSchedule, and both write the same
		 * int64-then-bytes layout, so the two messages come out byte-for-byte identical for equal
		 * arguments.
		 */
		public final int evtType=504;
		private long streamId;
		private byte[] url;
		public MIEDownloadGetState( long streamId, byte[] url) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
		
	}
	
	public static class MIESetPlayCodeRate extends HPMarshaller {
		public final int evtType=507;
		private long streamId,codeRate;
		private byte[] url;
		public MIESetPlayCodeRate( long streamId, byte[] url, long codeRate) {
			this.url = url;
			this.streamId = streamId;
			this.codeRate = codeRate;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			this.pushInt64(codeRate);
			return super.marshall();
		}
	}
	
	public static class MIEGetPlayCodeRate extends HPMarshaller {
		public final int evtType=508;
		private long streamId;
		private byte[] url;
		public MIEGetPlayCodeRate( long streamId, byte[] url) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
	}

	public static class MIEResetHttpDnsIps extends HPMarshaller {
		public final int evtType = 471;
		private byte[] url=null;
		private byte[] ipList=null;
		private long streamId;

		public MIEResetHttpDnsIps( long streamId, byte[] url, byte[] ipList ) {
			this.streamId = streamId;
			this.url = url;
			this.ipList = ipList;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			this.pushBytes(ipList);
			return super.marshall();
		}

	}

	public static class MIEStopStream extends HPMarshaller{
		public final int evtType=441;
		private long streamId;
		public MIEStopStream( long streamId) {
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			return super.marshall();
		}
	}
	public static class MIEStartHuyaStream extends HPMarshaller{
		public final int evtType=451;
        private long sid;
        private int useCase,codeRate,clientType ;
        private String appSysName ;
        private Map<String,Long> streamInfo;
		public MIEStartHuyaStream( long sid, Map<String,Long> streamInfo, int useCase, int codeRate, int clientType, String appSysName ) {
            this.sid = sid;
            this.useCase = useCase;
            this.codeRate = codeRate;
            this.clientType = clientType;
            this.streamInfo = streamInfo;
            this.appSysName = appSysName;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(sid);
			this.pushInt(useCase);
			this.pushInt(codeRate);
			this.pushInt(clientType);
			this.pushMap(streamInfo,Long.class);
            // getBytes() uses the platform default charset, and a null appSysName throws
            // NullPointerException here rather than in the constructor.
            this.pushBytes(appSysName.getBytes());
			return super.marshall();
		}
		
	}
	public static class MIEStopHuyaStream extends HPMarshaller{
		public final int evtType=454;
		
		/**
		 * The message carries only its event number.
		 */
		public MIEStopHuyaStream() {
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			return super.marshall();
		}
	}

	public static class MIEStartPublish extends HPMarshaller{
		public final int evtType=452;
		private byte[] url=null;
		private byte[] path=null;
		private byte[] streamName;
		private byte[] extParam;
		private byte[] appSysName;
		private long streamId;
		private int codeRate,clientType;
		private long sid, seqId;
		private boolean pureAudio ,is265,isOpus ;

		/**
		 * The constructor argument order differs from the wire order in marshall(); adding a field
		 * means matching both lists by name, not by position.
		 */
		public MIEStartPublish( long sid, int codeRate, boolean pureAudio, boolean is265, boolean isOpus, long seqId, byte[] streamName, byte[] extParam, int clientType, long streamId, byte[] appSysName, byte[] url, byte[] path) {
			this.sid = sid;
			this.codeRate = codeRate;
			this.pureAudio = pureAudio;
			this.is265 = is265;
			this.isOpus = isOpus;
			this.seqId = seqId;
			this.streamName = streamName;
			this.extParam = extParam;
			this.clientType = clientType;
			this.streamId = streamId;
			this.appSysName = appSysName;
			this.url = url;
			this.path = path;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(sid);
			this.pushInt(codeRate);
			this.pushBool(pureAudio);
			this.pushBool(is265);
			this.pushBool(isOpus);
			this.pushInt64(seqId);
			// clientType is written before streamName and extParam even though the constructor
			// takes it after them.
			this.pushInt(clientType);
			this.pushBytes(streamName);
			this.pushBytes(extParam);
			this.pushInt64(streamId);
			this.pushBytes(appSysName);
			this.pushBytes(url);
			this.pushBytes(path);
			return super.marshall();
		}
	}

	public static class MIEStartUploadTest extends HPMarshaller{
		public final int evtType=516;
		private long streamId;
		private int codeRate,clientType;
		private long sid, seqId;
		private boolean pureAudio ,is265,isOpus ;
		private byte[] appSysName;
		private byte[] streamName;
		private byte[] extParam;
		private Map<Integer,Integer> param;

		/**
		 * This takes the same leading arguments as MIEStartPublish and writes the same prefix up
		 * to appSysName, then ends with the param map where MIEStartPublish writes url and path.
		 */
		public MIEStartUploadTest( long sid, int codeRate, boolean pureAudio, boolean is265, boolean isOpus, long seqId, byte[] streamName, byte[] extParam, int clientType, long streamId, byte[] appSysName, Map<Integer, Integer> param) {
			this.sid = sid;
			this.codeRate = codeRate;
			this.pureAudio = pureAudio;
			this.is265 = is265;
			this.isOpus = isOpus;
			this.seqId = seqId;
			this.streamName = streamName;
			this.extParam = extParam;
			this.clientType = clientType;
			this.streamId = streamId;
			this.appSysName = appSysName;
			this.param = param;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(sid);
			this.pushInt(codeRate);
			this.pushBool(pureAudio);
			this.pushBool(is265);
			this.pushBool(isOpus);
			this.pushInt64(seqId);
			this.pushInt(clientType);
			this.pushBytes(streamName);
			this.pushBytes(extParam);
			this.pushInt64(streamId);
			this.pushBytes(appSysName);
			this.pushMap(param, Integer.class);
			return super.marshall();
		}
	}

	public static class MIESetUidMute extends HPMarshaller{
		public final int evtType=450;
		private long streamId;
		private int mute;
		public MIESetUidMute( long streamId, int mute ) {
			this.streamId = streamId;
			this.mute = mute;
		}
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt(mute);
			return super.marshall();
		}
	}
	
	public static class MIEStartSignalStream extends HPMarshaller{
		public final int evtType=469;
		private String streamName;
		private long anchorUid;
		private long streamId;
		public MIEStartSignalStream(String streamName, long anchorUid, long streamId) {
			this.streamName = streamName;
			this.anchorUid = anchorUid;
			this.streamId = streamId;
		}
		public byte[] marshall() {
			this.pushInt(evtType);
			// getBytes() uses the platform default charset, and a null streamName throws
			// NullPointerException when marshalled.
			this.pushBytes(streamName.getBytes());
			this.pushInt64(anchorUid);
			this.pushInt64(streamId);
			return super.marshall();
		}
	}
	public static class MIEStopSignalStream extends HPMarshaller{
		public final int evtType=470;
		private long streamId;
		public MIEStopSignalStream( long streamId) {
			this.streamId = streamId;
		}
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			return super.marshall();
		}
	}
	
	public static class MIEPauseVod extends HPMarshaller{
		public final int evtType=446;
		private byte[] url=null;
		private long streamId;
		private boolean bPause;

		public MIEPauseVod( long streamId,  boolean bPause,byte[] url) {
			this.streamId = streamId;
			this.bPause = bPause;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBool(bPause);
			this.pushBytes(url);
			return super.marshall();
		}

	}

	public static class MIEVodSeek extends HPMarshaller{
		public final int evtType=447;
		private byte[] url=null;
		private long streamId,playbackTime;

		public MIEVodSeek( long streamId, long playbackTime,byte[] url ) {
			this.streamId = streamId;
			this.playbackTime = playbackTime;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt64(playbackTime);
			this.pushBytes(url);
			return super.marshall();
		}

	}

	public static class MIEVodGetParams extends HPMarshaller{
		public final int evtType=448;
		private byte[] url=null;
		private long streamId;
		private int paramsType ;

		public MIEVodGetParams( long streamId,  int paramsType,byte[] url ) {
			this.streamId = streamId;
			this.paramsType = paramsType;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			// Unlike the other VOD messages, paramsType is written before streamId; the
			// constructor order does not show this.
			this.pushInt(paramsType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}

	}

	public static class MIEVodSetPlaybackMode extends HPMarshaller{
		public final int evtType=449;
		private byte[] url=null;
		private long streamId;
		private int playMode ;

		public MIEVodSetPlaybackMode( long streamId, int playMode, byte[] url ) {
			this.streamId = streamId;
			this.playMode = playMode;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt(playMode);
			this.pushBytes(url);
			return super.marshall();
		}
	}

	public static class MIEVodSetTrickPlaySpeed extends HPMarshaller{
		public final int evtType=455;
		private byte[] url=null;
		private long streamId;
		private int playSpeed ;

		public MIEVodSetTrickPlaySpeed( long streamId, int playSpeed, byte[] url ) {
			this.streamId = streamId;
			this.playSpeed = playSpeed;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt(playSpeed);
			this.pushBytes(url);
			return super.marshall();
		}
	}

	public static class MIEVodSetLoopPlay extends HPMarshaller{
		public final int evtType=479;
		private byte[] url=null;
		private long streamId;
		private boolean bLoop;

		public MIEVodSetLoopPlay( long streamId, boolean bLoop, byte[] url ) {
			this.streamId = streamId;
			this.bLoop = bLoop;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBool(bLoop);
			this.pushBytes(url);
			return super.marshall();
		}
	}

   public static class MIEVodSetMaxCacheTime extends HPMarshaller{
		public final int evtType=480;
		private byte[] url=null;
		private long streamId;
		private int timeInMs;

		public MIEVodSetMaxCacheTime( long streamId, int timeInMs, byte[] url ) {
			this.streamId = streamId;
			this.timeInMs = timeInMs;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt(timeInMs);
			this.pushBytes(url);
			return super.marshall();
		}
	}

    public static class MIESetUserInfo extends HPMarshaller {

        public final int evtType=442;
        private int appid = 0;
        private long userUid = 0;
        private int wanIp = 0;
        private int wanIsp = 0;
        private int areaType = 0;
        private long imsi = 0;
        private byte[] token = null;
        private int tokenType = 0;

        public MIESetUserInfo( int appid, long userUid, int wanIp, int wanIsp, int areaType, long imsi, byte[] token, int tokenType ) {
            this.appid = appid;
            this.userUid = userUid;
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
            this.areaType = areaType;
            this.imsi = imsi;
            this.token = token;
            this.tokenType = tokenType;
        }

        public byte[] marshall() {
            this.pushInt(evtType);
            this.pushInt(appid);
            this.pushInt64(userUid);
            this.pushInt(wanIp);
            this.pushInt(wanIsp);
            this.pushInt(areaType);
            this.pushInt64(imsi);
            // The token goes through pushBytes32 instead of pushBytes, the only field in this file
            // that does, so its encoding differs from every other byte array here.
            this.pushBytes32(token);
            this.pushInt(tokenType);
            return super.marshall();
        }

    }

    public static class MIEUpdateCloudMix extends HPMarshaller{
        public final int evtType=460;

        private String roomId;
        private String anchorStreamName;
        private String streamName;
        private int cloudMixType;
        private Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfoVector;
        private Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfoVector;
        private HYConstant.CloudMixCdnInfo cdnInfo;
        private HYConstant.CloudMixOutputInfo outputInfo;




        public MIEUpdateCloudMix(String roomId, String anchorStreamName, String streamName, int cloudMixType, Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfoVector, Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfoVector, HYConstant.CloudMixCdnInfo cdnInfo, HYConstant.CloudMixOutputInfo outputInfo) {
            this.roomId = roomId;
            this.anchorStreamName = anchorStreamName;
            this.streamName = streamName;
            this.cloudMixType = cloudMixType;
            // Both vectors are copied so later changes by the caller do not affect the message; a
            // null vector throws NullPointerException here.
            this.mediaInputInfoVector = new Vector<HYConstant.cloudMixMediaInputInfo>(mediaInputInfoVector);
            this.resourceInputInfoVector = new Vector<HYConstant.cloudMixResourceInputInfo>(resourceInputInfoVector);
            this.cdnInfo = cdnInfo;
            this.outputInfo = outputInfo;
        }

        public byte[] marshall() {
            this.pushInt(evtType);
            // All string fields are encoded with the platform default charset, and any null
            // string, or a null cdnInfo or outputInfo, throws NullPointerException partway through
            // marshalling.
            this.pushBytes(roomId.getBytes());
            this.pushBytes(anchorStreamName.getBytes());
            this.pushBytes(streamName.getBytes());
            this.pushInt(cloudMixType);
            // Each input list is written as a count followed by that many fixed-layout records, so
            // the count must match the loop that follows.
            this.pushInt(mediaInputInfoVector.size());
            for(HYConstant.cloudMixMediaInputInfo info:mediaInputInfoVector){
                this.pushBytes(info.streamName.getBytes());
                this.pushInt64(info.anchorUid);
                // Rectangles are written in left, top, right, bottom order, placement first and
                // then crop.
                this.pushInt(info.tPutPos.left);
                this.pushInt(info.tPutPos.top);
                this.pushInt(info.tPutPos.right);
                this.pushInt(info.tPutPos.bottom);
                this.pushInt(info.tCropPos.left);
                this.pushInt(info.tCropPos.top);
                this.pushInt(info.tCropPos.right);
                this.pushInt(info.tCropPos.bottom);
                this.pushInt(info.zOrder);
                this.pushInt(info.model);
                this.pushInt(info.scaleModel);
                this.pushBool(info.isCrop);
            }

            this.pushInt(resourceInputInfoVector.size());
            for(HYConstant.cloudMixResourceInputInfo info:resourceInputInfoVector){
                // Resource records have no anchorUid and write resourceType where media records
                // write model and scaleModel, so the two record layouts are not interchangeable.
                this.pushBytes(info.content.getBytes());
                this.pushBytes(info.sName.getBytes());

                this.pushInt(info.tPutPos.left);
                this.pushInt(info.tPutPos.top);
                this.pushInt(info.tPutPos.right);
                this.pushInt(info.tPutPos.bottom);
                this.pushInt(info.tCropPos.left);
                this.pushInt(info.tCropPos.top);
                this.pushInt(info.tCropPos.right);
                this.pushInt(info.tCropPos.bottom);

                this.pushInt(info.zOrder);
                this.pushInt(info.resourceType);
                this.pushBool(info.isCrop);
            }

            // After both lists come the cdnInfo strings, then the nine outputInfo ints in this
            // fixed order.
            this.pushBytes(cdnInfo.rtmp_transfer_params.getBytes());
            this.pushBytes(cdnInfo.cdn_streamName.getBytes());

            this.pushInt(outputInfo.width);
            this.pushInt(outputInfo.height);
            this.pushInt(outputInfo.bitrate);
            this.pushInt(outputInfo.frameRate);
            this.pushInt(outputInfo.codeType);
            this.pushInt(outputInfo.audioSampleRate);
            this.pushInt(outputInfo.audioChannels);
            this.pushInt(outputInfo.audioChannelLayout);
            this.pushInt(outputInfo.outUseModel);
            return super.marshall();
        }
    }

    /*
    * 停止云端混屏
    * */
    public static class MIEStopCloudMix extends HPMarshaller{
        public final int evtType=461;


        public MIEStopCloudMix() {
        }

        public byte[] marshall() {
            this.pushInt(evtType);
            return super.marshall();
        }
    }



}
