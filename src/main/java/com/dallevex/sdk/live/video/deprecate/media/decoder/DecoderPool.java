/*
 * Static registry of decoders keyed by type code and hard-decode flag. Each lookup first closes
 * and discards every decoder whose used flag is false, then scans the remaining ones for an unused
 * match. Otherwise it builds a new decoder of type 0 or 3, marks it used and stores it.
 */
package com.dallevex.sdk.live.video.deprecate.media.decoder;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;

public class DecoderPool {
	private static final String TAG = "[KWMediaModule]Decoder";
	/**
	 * Static, so one list is shared by every caller in the process.
	 */
	private static ArrayList<Decoder> mDecoderList = new ArrayList<>();
	public DecoderPool() {
	}
	
	/**
	 * Reuses a free matching decoder if one exists; otherwise builds a new one. Only types 0 and 3
	 * are constructed, and any other type leaves decoder null here, so null is returned.
	 */
	public static Decoder createDecoderIfNeed(int decodeType, boolean enableHardDecode) {
		YCLog.info(TAG, "createDecoderIfNeed %d %b", decodeType, enableHardDecode);
		Decoder decoder = findAvailableDecoder(decodeType, enableHardDecode);
		if(decoder != null) {
			decoder.setUsed(true);
			return decoder;
		}
		
		switch (decodeType) {
		case 0: {
			decoder = new HYDecoder();
		}
			break;
		case 3: {
			decoder = new GPUDecoder();
		}
			break;
		}
		if(decoder == null) {
			YCLog.info(TAG, "createDecoder unsupported type %d", decodeType);
			return null;
		}
			
		YCLog.info(TAG, "createDecoder");
		decoder.setEnableHardDecode(enableHardDecode);
		decoder.setUsed(true);
		// A decoder is released by calling setUsed(false). The next createDecoderIfNeed then
		// closes it and removes it from this list.
		mDecoderList.add(decoder);
		return decoder;
	}
	
	private static void removeUnusedDecoder() {
		// Walking backwards keeps the indices of entries not yet visited valid while entries are
		// removed.
		for (int i = mDecoderList.size() - 1; i >= 0; --i) {
			Decoder decoder = mDecoderList.get(i);
			if(!decoder.isUsed()) {
				decoder.closeDecoder();
				mDecoderList.remove(decoder);
			}
		}
	}
	
	/**
	 * Purging runs first, so the scan below only sees decoders that survived the purge. A match
	 * must be unused and agree on both type and hard-decode flag.
	 */
	private static Decoder findAvailableDecoder(int decodeType, boolean enableHardDecode) {
		removeUnusedDecoder();
		
		int size = mDecoderList.size();
		YCLog.info(TAG, "DecoderPool size:%d", size);
		for (int i = 0; i < size; ++i) {
			Decoder decoder = mDecoderList.get(i);
			if(!decoder.isUsed() 
					&& decodeType == decoder.getDecoderType() 
					&& enableHardDecode == decoder.isEnableHardDecode()) 
				return decoder;
		}
		return null;
	}
}
