/*
 * Type-0 decoder with two output paths chosen by the hard-decode flag. In the hard path, the
 * render's Surface is handed to OMXAgent. In the soft path, the render's RenderFrameBuffer is
 * registered with HYMedia and the render is linked to the stream. unlink undoes the chosen path in
 * reverse order and then notifies listeners.
 */
package com.dallevex.sdk.live.video.deprecate.media.decoder;

import android.view.Surface;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

public class HYDecoder extends Decoder{

	public HYDecoder(){
		super(0);
		// Same OMX registration as GPUDecoder; it stays in place until closed as an unused
		// decoder.
		OMXAgent.getInstance().addOMXCallback(mDecoderCallbackAgent);
	};
	
	@Override
	public void setDecoderCallback(DecoderCallback callback) {
		super.setDecoderCallback(callback);
	}
	
	@Override
	public void link(RenderAgent render, VideoStream videoStream) {
		super.link(render, videoStream);
		YCLog.info(TAG, "link %s hard:%b", videoStream.toString(), isEnableHardDecode());
		// render.getRender() must be a Surface when hard decoding and a RenderFrameBuffer
		// otherwise. A mismatch throws ClassCastException after listeners have already been told
		// of the link.
		if(isEnableHardDecode()){
			OMXAgent.getInstance().setSurface((Surface) render.getRender());
		}else{
			HYMedia.getInstance().addRenderFrameBuffer((RenderFrameBuffer) render.getRender());
			render.linkToStream(videoStream);
		}
			
	}
	
	@Override
	public void unlink(RenderAgent render, VideoStream videoStream){
		YCLog.info(TAG, "unlink %s hard:%b", videoStream.toString(), isEnableHardDecode());
		if(isEnableHardDecode()){
			OMXAgent.getInstance().setSurface(null);
		}else{
			// Teardown mirrors link in reverse: the stream is unlinked before the frame buffer is
			// removed from HYMedia.
			render.unlinkToStream(videoStream);
			HYMedia.getInstance().removeRenderFrameBuffer((RenderFrameBuffer) render.getRender());
		}
		super.unlink(render, videoStream);
	}
	
	public void closeDecoder(){
		YCLog.info(TAG, "closeDecoder");
		if(!isUsed())
			OMXAgent.getInstance().removeOMXCallback(mDecoderCallbackAgent);
	}

	public int getDecodeWidth(){
		return OMXAgent.getWidth();
	}
	public int getDecodeHeight(){
		return OMXAgent.getHeight();
	}
	
}
