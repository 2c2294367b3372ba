/*
 * Runs under Robolectric to check that the callback's surfaceCreated opens the camera and builds
 * the encoder. It pushes one preview frame through to encoder output, checks that surfaceChanged
 * puts the view on top, and checks that surfaceDestroyed leaves the activity running.
 */
package com.elvalio.itelmobiledialer.video;

import android.media.MediaCodec;

import com.elvalio.itelmobiledialer.customview.CameraHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceCallbackTest {

	@Test
	public void surfaceRunsCameraAndEncoder(){
		VideoCallFrameActivity activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
		VideoSurfaceCallback callback = new VideoSurfaceCallback(activity);
		callback.surfaceCreated(null);
		// A 9-byte frame makes the expected output size easy to tell apart.
		Shadows.shadowOf(CameraHelper.camera).invokePreviewCallback(new byte[9]);
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		activity.encoder.dequeueOutputBuffer(info, 0);
		activity.encoder.dequeueOutputBuffer(info, 0);
		// The size read by the second dequeue must equal the 9 bytes queued by the preview
		// callback.
		Assert.assertEquals(9, info.size);
		callback.surfaceChanged(null, 0, 0, 0);
		Assert.assertTrue(VideoCallFrameActivity.surfaceView.isZOrderedOnTop());
		callback.surfaceDestroyed(null);
		Assert.assertFalse(activity.isFinishing());
	}
}
