/*
 * Holds one process-wide Camera in a static field, so every instance drives the same device.
 * openCamera must succeed first, because the other instance methods use the field without a null
 * check. setEncoder links the camera to a MediaCodec by copying each preview frame into the
 * encoder's input.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

public class CameraHelper {

	public static Camera camera;

	public CameraHelper(Context context){
	}

	public static boolean isCameraReady(){
		return camera != null;
	}

	public static boolean hasCamera(int id){
		// Camera ids run from zero, so an id is present when it is below the camera count.
		return id < Camera.getNumberOfCameras();
	}

	public boolean openCamera(int id, int mode){
		try{
			camera = Camera.open(id);
			camera.setDisplayOrientation(mode);
			return true;
		} catch (RuntimeException e){
			return false;
		}
	}

	public boolean setPreviewSize(int width, int height){
		try{
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(width, height);
			camera.setParameters(parameters);
			return true;
		} catch (RuntimeException e){
			return false;
		}
	}

	public void setEncoder(MediaCodec encoder){
		camera.setPreviewCallback((data, c) -> {
			// A zero timeout means the frame is dropped, not waited on, when no input buffer is
			// free.
			int index = encoder.dequeueInputBuffer(0);
			if (index >= 0) {
				encoder.getInputBuffer(index).put(data);
				// Nanoseconds divided by 1000 give the microsecond timestamp, so 2,000,000,000 ns
				// becomes 2,000,000 µs.
				encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
			}
		});
	}

	public void setPreviewDisplay(SurfaceHolder holder) throws java.io.IOException {
		camera.setPreviewDisplay(holder);
	}

	public void startPreview(){
		camera.startPreview();
	}

	public void stopPreview(){
		camera.stopPreview();
	}
}
