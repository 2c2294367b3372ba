/*
 * Shows the call layout and registers a VideoSurfaceCallback on the surface holder, which drives
 * the camera and encoder as the surface changes. The static fields are shared with that callback.
 * createEncoder builds a started AVC encoder sized to the preview, and exitWithMessage shows a
 * message and closes the screen.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraHelper;
import com.elvalio.mobiledialer.gulf_tel_1534415278714_27014.R;

public class VideoCallFrameActivity extends Activity {

	static int cameraId;
	static int cameraMode = 90;
	static SurfaceView surfaceView;
	CameraHelper cameraHelper;
	MediaCodec encoder;
	/**
	 * createEncoder reads these sizes when it runs, so changes must come before it is called.
	 */
	int previewWidth = 320, previewHeight = 240;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_call_frame);
		surfaceView = findViewById(R.id.surfaceView);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
	}

	MediaCodec createEncoder(){
		try{
			MediaFormat format = MediaFormat.createVideoFormat("video/avc", previewWidth, previewHeight);
			format.setInteger("color-format", 21);
			// The bitrate is in bits per second, so this is 500 kbit/s.
			format.setInteger("bitrate", 500000);
			format.setInteger("frame-rate", 15);
			// A value of 1 asks for a key frame every second.
			format.setInteger("i-frame-interval", 1);
			MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
			// A null surface and null crypto mean frames arrive through input buffers, as the
			// preview callback supplies them.
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			return codec;
		} catch (Exception e){
			return null;
		}
	}

	static void exitWithMessage(Activity activity, String msg){
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
