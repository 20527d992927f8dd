/*
 * Launches the system camera, gallery and crop screens for a result and turns the returned image
 * into a Bitmap or a saved JPEG. startCamera and startCrop first pick a fresh output file and
 * store its Uri in the static photoUri or cropUri. The caller's onActivityResult reads these after
 * request code 5001 or 5003. pickImage uses 5002, and the picked Uri comes back in the result
 * intent.
 */
package com.belvivo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
	/**
	 * 调用系统相机获取图片的uri
	 */
	public static Uri photoUri;
	/**
	 *  存放经过裁剪之后的图片
	 */
	public static Uri cropUri;
	/**
 	 *	 .从uri中加载bitmap
 	 *	 * @param activity
 	 *	 * @param uri
 	 *	 * @return
 	 */
	public static Bitmap loadBitmapFromUri(Activity activity,Uri uri){
		// Stays null when the resolver cannot open or decode the Uri; the exception is only
		// logged.
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),uri);
		} catch (Exception e) {
			Log.e("[Android]", e.getMessage());
			Log.e("[Android]", "目录为：" + uri);
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * 将bitmap保存到文件中，返回保存图片的URI
	 * @param path
	 * @param bitmap
	 * @return
	 */
	public static Uri saveBitmapToFile(String path,Bitmap bitmap){
		File file = new File(path);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// The file could not be opened for writing, e.g. its folder does not exist, so no Uri
			// is returned.
			return null;
		}
		// Quality 100 is the highest JPEG quality; a failure on flush or close is only printed,
		// and the file Uri is still returned.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri uri = Uri.fromFile(file);
		return uri;
	}
	/**
	 * 调用系统相机拍摄照片启动请求码为5001，获取结果为Activity.RESULT_OK时加载图片即可
	 * 需要监听onActivityResult方法
	 * @param activity
	 */
	@SuppressLint("SdCardPath")
	public static void startCamera(Activity activity){
		// Overwritten on every call. It is null when external storage is not mounted, and that
		// null is then passed as the output extra.
		photoUri = getCaptureOutputUri(activity);
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		activity.startActivityForResult(captureIntent,5001);
	}
	/**
	 * 调用系统相册选取单个照片，启动请求码为5002，获取结果为Activity.RESULT_OK时加载图片即可
	 * 需要监听onActivityResult方法
	 * @param activity
	 */
	public static void pickImage(Activity activity){
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT); 
		/* 取得相片后返回本画面, 启动请求码为5002*/
		activity.startActivityForResult(intent, 5002);
	}
	/**
	 * 裁剪uri中的图片，出来的结果保存在CropUri中，如果获取请求结果为  Activity.RESULT_OK时就可以获取图片,启动请求码为5003，  需要监听onActivityResult方法
	 * @param activity
	 * @param uri
	 * @param outputX
	 * @param outputY
	 */
	public static void startCrop(Activity activity,Uri uri,int outputX,int outputY){
		cropUri = getCropOutputUri(activity);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*"); 
		intent.putExtra("crop", "true"); 
		// The aspect ratio is set equal to the output size, so 300 by 200 asks for a 3:2 crop
		// scaled to 300x200 pixels.
		intent.putExtra("aspectX", outputX); 
		intent.putExtra("aspectY", outputY); 
		intent.putExtra("outputX", outputX); 
		intent.putExtra("outputY", outputY); 
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri); 
		// The cropped image is expected in the file at cropUri rather than in the returned intent.
		intent.putExtra("return-data", false); 
		activity.startActivityForResult(intent, 5003);
	}
	/**
	 * 判断SD卡是否挂载
	 * @return true表示已挂载
	 */
	public static boolean isSdCardMounted() {
		String sdcardStatus = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(sdcardStatus);
	}
	/**
	 * 获取裁剪之后图片输出的Uri
	 * @param activity
	 * @return
	 */
	@SuppressLint("SdCardPath")
	private static Uri getCropOutputUri(Activity activity){
		 Uri cropPictureUri = null;
	    if(isSdCardMounted()) {
	        String path = Environment.getExternalStorageDirectory() + "";
	        String targetPath = path + "/yuntuO2O/User/";
	        File dir = new File(targetPath);
	        dir.mkdirs();
	        File tempFile = new File( targetPath + "Iconquadrate.jpg");
	        // Any earlier output at this path is deleted first, so a stale image is not read back
	        // if the crop writes nothing.
	        if (tempFile.exists()){
	        	tempFile.delete();
	        }
	        cropPictureUri = Uri.fromFile(new File(targetPath + "Iconquadrate.jpg"));
	    }
	    else{
	    	// Without mounted external storage, the output goes under /data/data/ plus the package
	    	// name from AppState, as pic.jpg.
	    	String path = "/data/data/" + AppState.getAppPackage(activity) + "/";
	    	File dir = new File(path);
	        dir.mkdirs();
	        File tempFile = new File(path + "pic.jpg");
	        if (tempFile.exists()){
	        	tempFile.delete();
	        }
	        cropPictureUri = Uri.fromFile(new File(path + "pic.jpg"));
	    }
	    return cropPictureUri;
	}
	/**
	 * 获取拍摄照片保存的Uri，SD卡未挂载时返回null
	 * @param activity
	 * @return
	 */
	@SuppressLint("SdCardPath")
	private static Uri getCaptureOutputUri(Activity activity){
		Uri pictureUri = null;
	    if(isSdCardMounted()) {
	        String path = Environment.getExternalStorageDirectory() + "";
	        String targetPath = path + "/yuntuO2O/User/";
	        File dir = new File(targetPath);
	        dir.mkdirs();
	        File tempFile = new File( targetPath + "Icon.jpg");
	        if (tempFile.exists()){
	        	tempFile.delete();
	        }
	        // The File still names the path after delete, so the Uri targets the freshly emptied
	        // location.
	        pictureUri =Uri.fromFile(tempFile);
	    }
	    return pictureUri;
	}
	
}
