/*
 * Sends a local file to the Upyun form-upload endpoint and reports the outcome. Each convenience
 * overload wraps a simple UploadListener in the library's completion and progress listeners. Those
 * listeners turn the JSON result into HttpUpyun and the byte counts into a whole percent. All
 * paths end in the four-argument upLoad, which builds the form parameters, can request an audio
 * conversion, and hands the file to UploadEngine. The class keeps no state, so each call stands
 * alone.
 */
package com.albemex.cunshu.global.upload;

import android.util.Log;

import com.albemex.cunshu.vp.album.Picture;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WxUpload {
	
	/**
	 * Simplified callbacks: onSuccess gets the parsed response, onProgress a whole percent, and
	 * onFail no detail.
	 */
	public static interface UploadListener {
		void onSuccess(HttpUpyun upyun);
		void onProgress(int count);
		void onFail();
	}

	private static final String IMAGEURL = "res.media-host.example";
	/**
	 * Sent as save-key, and also as save_as for converted audio, so both use one naming template.
	 */
	private static final String SAVEPATH = "/img/{year}{mon}{day}{random32}{.suffix}";

	/**
	 * Uploads the picture's file with no audio conversion.
	 */
	public static void upLoad(Picture pic, final UploadListener listener){
		upLoad(pic.getFile(), new UpCompleteListener() {
			@Override
			public void onComplete(boolean isSuccess, String result) {
		        HttpUpyun upyun = null;
		        try {
					// Success needs both the library's success flag and a result that parses into
					// HttpUpyun. Otherwise onFail fires.
					upyun = new com.google.gson.Gson().fromJson(result, HttpUpyun.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
		        if(isSuccess && upyun!=null){
		        	listener.onSuccess(upyun);
		        } else {
		        	listener.onFail();
		        }
			}
		}, new UpProgressListener() {
			@Override
			public void onRequestProgress(long bytesWrite, long contentLength) {
				// The value is computed in long before the int cast, so 512 of 2048 bytes gives
				// 51200 / 2048 = 25, and fractions are truncated.
				listener.onProgress((int) (100 * bytesWrite / contentLength));
			}
		});
	}

	/**
	 * 上传
	 * @param file
	 * @param listener
	 */
	public static void upLoadImage(File file, final UploadListener listener){
		// If the result fails to parse, the raw result is logged and upyun stays null, so onFail
		// fires even when the library reported success.
		upLoad(file, new UpCompleteListener() {
			@Override
			public void onComplete(boolean isSuccess, String result) {
		        HttpUpyun upyun = null;
		        try {
					upyun = new com.google.gson.Gson().fromJson(result, HttpUpyun.class);
				} catch (Exception e) {
					Log.e("result",result);
					e.printStackTrace();
				}
		        if(isSuccess && upyun!=null){
		        	listener.onSuccess(upyun);
		        } else {
		        	listener.onFail();
		        }
			}
		}, new UpProgressListener() {
			@Override
			public void onRequestProgress(long bytesWrite, long contentLength) {
				listener.onProgress((int) (100 * bytesWrite / contentLength));
			}
		},false);
	}

	/**
	 * 上传
	 * @param file
	 * @param listener
	 */
	public static void upLoad(File file, final UploadListener listener){
		// Uses the same adaptation as upLoadImage: a false success flag or an unparsable result
		// both end in onFail.
		upLoad(file, new UpCompleteListener() {
			@Override
			public void onComplete(boolean isSuccess, String result) {
		        HttpUpyun upyun = null;
		        try {
					upyun = new com.google.gson.Gson().fromJson(result, HttpUpyun.class);
				} catch (Exception e) {
					Log.e("result",result);
					e.printStackTrace();
				}
		        if(isSuccess && upyun!=null){
		        	listener.onSuccess(upyun);
		        } else {
		        	listener.onFail();
		        }
			}
		}, new UpProgressListener() {
			@Override
			public void onRequestProgress(long bytesWrite, long contentLength) {
				listener.onProgress((int) (100 * bytesWrite / contentLength));
			}
		},false);
	}
	
	/**
	 * Uploads without audio conversion.
	 */
	public static void upLoad(File file,final UpCompleteListener completeListener,UpProgressListener progressListener){
		upLoad(file,completeListener,progressListener,false);
	}
	
	public static void upLoad(File file,final UpCompleteListener completeListener,UpProgressListener progressListener,boolean convertAudio){
		//添加其他参数
	    HashMap<String, Object> paramsMap = new HashMap<String, Object>();
	    paramsMap.put("bucket", "cunshu");//bucket相当于又拍云空间
	    paramsMap.put("save-key", SAVEPATH);
	    paramsMap.put("content-md5", UpYunUtils.md5Hex(file));
	    paramsMap.put("return-url", IMAGEURL);

		// Adds one processing task, serialised as a JSON array under apps, whose output uses the
		// same save template as the upload.
		if(convertAudio){
			//转换音频流为mp3格式存储
			List<HashMap<String,Object>> appList = new ArrayList<HashMap<String,Object>>();
			HashMap<String,Object> appMap = new HashMap<String,Object>();
			appMap.put("name", "naga");
			appMap.put("type", "audio");
			appMap.put("avopts", "/ab/44/ac/2/f/mp3");
			appMap.put("save_as", SAVEPATH);
			appList.add(appMap);
			paramsMap.put("apps", new com.google.gson.Gson().toJson(appList));
		}

		// The password is MD5-hashed before it reaches formUpload, and the two listeners receive
		// the raw completion and progress callbacks.
		UploadEngine.getInstance().formUpload(file/*文件*/ , 
				paramsMap, /*参数中的bucket为又拍云空间名*/ 
				"YOUR_UPYUN_OPERATOR", /*操作员*/ 
				UpYunUtils.md5("YOUR_UPYUN_PASSWORD"), 
				completeListener, /*上传完成后的回调*/
				progressListener);/*上传进度的回调*/
	}
	
}
