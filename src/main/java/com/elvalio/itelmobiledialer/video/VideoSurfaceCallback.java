/*
 * Drives the local camera preview and the video encoder from the life of a surface owned by the
 * video call activity. On creation it sets up a camera when needed, builds an encoder through the
 * activity, attaches it to the camera helper and starts preview on the holder. Any failure along
 * that path finishes the activity. On destruction it stops preview, then stops and releases the
 * encoder. All state lives in the activity's fields and its static camera id.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraHelper;
import com.elvalio.mobiledialer.gulf_tel_1534415278714_27014.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {

	final VideoCallFrameActivity activity;

	VideoSurfaceCallback(VideoCallFrameActivity videoCallFrameActivity){
		this.activity = videoCallFrameActivity;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder){
		Log.i("encodingCallback", "surfaceCreated");
		// The camera is opened again only when there is no helper or the camera is not ready;
		// otherwise the open camera is reused.
		if (activity.cameraHelper == null || !CameraHelper.isCameraReady()) {
			activity.cameraHelper = new CameraHelper(activity.getApplicationContext());
			// prefer camera 1; with only camera 0 there is nothing to switch to
			if (CameraHelper.hasCamera(1)) {
				VideoCallFrameActivity.cameraId = 1;
			} else {
				VideoCallFrameActivity.cameraId = 0;
				activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
			}
			if (!activity.cameraHelper.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.cameraMode)) {
				Log.e("Camera", "Failed to open camera");
				// Returning here keeps an encoder from being built for a camera that never opened.
				activity.finish();
				return;
			}

			if (!activity.cameraHelper.setPreviewSize(activity.previewWidth, activity.previewHeight)) {
				Log.e("Camera", "Failed to access camera");
				activity.finish();
				return;
			}

		}
		// A new encoder is made on every surface creation, even when the camera is reused.
		activity.encoder = activity.createEncoder();
		if(activity.encoder == null){
			Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
			Toast.makeText(activity.getApplicationContext(), "Video not available! Encoder is null.", Toast.LENGTH_LONG).show();
			activity.finish();
			return;
		}
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");

		try{
			// The encoder and display are set before preview starts; an exception from any of
			// these three calls finishes the activity.
			activity.cameraHelper.setEncoder(activity.encoder);
			activity.cameraHelper.setPreviewDisplay(holder);
			activity.cameraHelper.startPreview();
		} catch (Exception e){
			e.printStackTrace();
			activity.finish();
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height){
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
		VideoCallFrameActivity.surfaceView.setZOrderOnTop(true);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder){
		Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");

		try{
			// Neither field is cleared afterwards, so the next surfaceCreated may reuse the helper
			// but always replaces the encoder.
			if (activity.cameraHelper != null) {
				activity.cameraHelper.stopPreview();
			}
			if (activity.encoder != null) {
				activity.encoder.stop();
				activity.encoder.release();
			}
		} catch (Exception e){
			e.printStackTrace();
			VideoCallFrameActivity.exitWithMessage(activity, "");
		}

	}
}
