/*
 * Base class for the pool's decoders. It holds a type code, an in-use flag and a hard-decode flag,
 * and fans decoder events out to a list of registered callbacks. Subclasses register
 * mDecoderCallbackAgent with OMXAgent, so each OMX event reaches the agent, which relays it to
 * every callback in the list. link and unlink send onDecoderLink and onDecoderUnlink to the same
 * list, and subclasses call super to get this. Adding, removing and every notification lock the
 * decoder instance, so the list cannot change mid-loop from another thread.
 */
package com.dallevex.sdk.live.video.deprecate.media.decoder;

import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

import java.util.ArrayList;

public abstract class Decoder {
	protected static final String TAG = "[KWMediaModule]Decoder";
	private int mDecoderType;
	/**
	 * DecoderPool sets this true when it hands the decoder out. On its next lookup the pool closes
	 * and drops every decoder whose flag has gone back to false.
	 */
	private boolean mIsused = false;
	protected boolean mEnableHardDecode;
	/**
	 * Guarded by the decoder's monitor. A callback must not add or remove callbacks from inside a
	 * notification, because the list is iterated directly and would be modified while the loop
	 * runs.
	 */
	protected ArrayList<DecoderCallback> mDecoderCallbackList = new ArrayList<>();
	protected DecoderCallback mDecoderCallback;
	public interface DecoderCallback extends OMXAgent.OMXCallback {
		void onDecoderLink();
		void onDecoderUnlink();
	}

	protected DecoderCallbackAgent mDecoderCallbackAgent;
	public Decoder(int decoderType){
		mDecoderType = decoderType;
		mDecoderCallbackAgent = new DecoderCallbackAgent();
	}
	
	public int getDecoderType() {
		return mDecoderType;
	}
	
	public void setUsed(boolean used){
		mIsused = used;
	}
	
	public boolean isUsed(){
		return mIsused;
	}
	
	public boolean isEnableHardDecode() {
		return mEnableHardDecode;
	}

	public void setEnableHardDecode(boolean enableHardDecode) {
		mEnableHardDecode = enableHardDecode;
	}
	
	/**
	 * Duplicates are rejected by an equals check, so a callback registered twice is still notified
	 * only once per event.
	 */
	public void addDecoderCallback(DecoderCallback callback) {
		synchronized (this) {
			if(!mDecoderCallbackList.contains(callback))
				mDecoderCallbackList.add(callback);
		}
	}

	public void removeDecoderCallback(DecoderCallback callback) {
		synchronized (this) {
			mDecoderCallbackList.remove(callback);
		}
	}
	
	public void setDecoderCallback(DecoderCallback callback) {
		mDecoderCallback = callback;
	}

	/**
	 * Subclasses call this to notify listeners. GPUDecoder and HYDecoder do so before wiring the
	 * surface in link, and after tearing it down in unlink.
	 */
	public void link(RenderAgent render, VideoStream videoStream){
		synchronized (this) {
			if (mDecoderCallbackList != null) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderLink();
				}
			}
		}
	}

	public void unlink(RenderAgent render, VideoStream videoStream){
		synchronized (this) {
			if (mDecoderCallbackList != null) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderUnlink();
				}
			}
		}
	}
	public abstract void closeDecoder();
	public abstract int getDecodeWidth();
	public abstract int getDecodeHeight();
	
	/**
	 * Bridge registered with OMXAgent by the subclasses. Every override locks the outer decoder
	 * and forwards the event unchanged to each callback in mDecoderCallbackList.
	 */
	public class DecoderCallbackAgent implements  DecoderCallback {
		@Override
		public void onDecoderLink() {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderLink();
				}
			}
		}
		
		@Override
		public void onDecoderUnlink() {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderUnlink();
				}
			}
		}
		
		@Override
		public void onDecoderStart(int value, boolean flag) {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderStart(value, flag);
				}
			}
		}

		@Override
		public void onDecoderStop() {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderStop();
				}
			}
		}
		
		@Override
		public void onDecoderOpen(int videoWidth, int videoHeight) {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderOpen(videoWidth, videoHeight);
				}
			}
		}

		@Override
		public void onDecoderClose() {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onDecoderClose();
				}
			}
		}
		
		@Override
		public void onHardDecoderError(int status, int extendStatus, boolean retry) {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onHardDecoderError(status, extendStatus, retry);
				}
			}
		}

		@Override
		public void onHardDecoderCloseError() {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onHardDecoderCloseError();
				}
			}
		}
		
		@Override
		public void onHardDecoderSlow() {
			synchronized (Decoder.this) {
				for (DecoderCallback cb : mDecoderCallbackList) {
					cb.onHardDecoderSlow();
				}
			}
		}
	}
	
}
