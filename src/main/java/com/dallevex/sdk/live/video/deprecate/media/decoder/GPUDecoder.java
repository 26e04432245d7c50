/*
 * Type-3 decoder that points OMXAgent's output at the surface of a GLSurfaceVideoView. It
 * registers its callback agent with OMXAgent when constructed. link notifies listeners and then
 * sets the surface, while unlink clears the surface and then notifies them. Decode dimensions are
 * read straight from OMXAgent.
 */
package com.dallevex.sdk.live.video.deprecate.media.decoder;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.GLSurfaceVideoView;

public class GPUDecoder extends Decoder{

	public GPUDecoder(){
		super(3);
		// Registers for OMX events at construction; the registration lasts until closeDecoder runs
		// with the decoder unused.
		OMXAgent.getInstance().addOMXCallback(mDecoderCallbackAgent);
	};
	
	@Override
	public void setDecoderCallback(DecoderCallback callback) {
		super.setDecoderCallback(callback);
	}
	
	@Override
	public void link(RenderAgent render, VideoStream videoStream) {
		super.link(render, videoStream);
		// Any exception here is ignored, for example when the render is not a GLSurfaceVideoView.
		// In that case the OMX surface keeps its previous value and link still logs.
		try {
			OMXAgent.getInstance().setSurface(((GLSurfaceVideoView)render.getRender()).getSurface());
		}catch (Exception e){}
			
		YCLog.info(TAG, "link %s hard:%b", videoStream.toString(), isEnableHardDecode());
	}
	
	@Override
	public void unlink(RenderAgent render, VideoStream videoStream){
		YCLog.info(TAG, "unlink %s hard:%b", videoStream.toString(), isEnableHardDecode());
		// The surface is cleared before listeners receive onDecoderUnlink, the reverse of the
		// order used in link.
		OMXAgent.getInstance().setSurface(null);
		super.unlink(render, videoStream);
	}
	
	public void closeDecoder(){
		YCLog.info(TAG, "closeDecoder");
		// The OMX callback is removed only for a decoder that is no longer used.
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
