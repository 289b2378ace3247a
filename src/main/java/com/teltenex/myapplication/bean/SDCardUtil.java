/*
 * Helpers for external storage: a mount check, the root path, and saving a Bitmap as a JPEG in
 * that root, named by the current time in milliseconds.
 */
package com.teltenex.myapplication.bean;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtil
{
	/**
	 * 判断SD卡是否已挂载
	 */
	public static boolean hasSDCard(){
		String status = Environment.getExternalStorageState();// 获取外部存储状态
		// Only the fully mounted state counts; read-only or missing storage returns false.
		if(Environment.MEDIA_MOUNTED.equals(status)){
			return  true;
		}
		return false;
	}
	
	/**
	 * 获取SD卡的根目录
	 */
	public static String getSDCardPath(){
		File sdcardDir = null;
				sdcardDir = Environment.getExternalStorageDirectory();
		return sdcardDir.getPath();
	}


    /**
     * 保存bitmap到指定路径下
     */
    public static String saveBitmap(Bitmap image) {
        String sdcard = getSDCardPath() + File.separatorChar;
        FileOutputStream fos = null;
        try {
            File file = new File(sdcard);
            file.mkdirs();// 创建文件夹
            // The name comes from the millisecond clock, so two saves in the same millisecond
            // write to the same file.
            String fileName = sdcard + System.currentTimeMillis() + ".jpg";
            fos = new FileOutputStream(fileName);
            // Quality 100 is the highest JPEG setting.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The path is returned only after finally has flushed and closed the stream.
            return fileName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the file cannot be opened.
        return null;
    }

}
