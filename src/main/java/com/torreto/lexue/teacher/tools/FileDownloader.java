/*
 * Streams the body at a URL into localPath/fileName, replacing any file already there. Any
 * exception is caught and printed, and the target file is then deleted. Callers get no return
 * value or exception, so they must check for the file themselves.
 */
package com.torreto.lexue.teacher.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
		public static void downloadFile(String url,String localPath,String fileName){
	        try { 
	            // 构造URL 
	            URL urlInstance = new URL(url); 
	            // 打开连接 
	            URLConnection con = urlInstance.openConnection(); 
	            // 输入流 
	            InputStream is = con.getInputStream(); 
	            // 1K的数据缓冲 
	            byte[] bs = new byte[1024]; 
	            // 读取到的数据长度 
	            int len; 
	           int length=con.getContentLength();
	           
	            File fileDir=new File(localPath);
	            // mkdir creates only the last directory level, so the parent of localPath must
	            // already exist.
	            if(!fileDir.exists()){
	            	fileDir.mkdir();
	            }
	            
	            String localFile=localPath+"/"+fileName;
	            
	            File file = new File(localFile); 
	            if(file.exists()){
	            	file.delete();
	            }
	            // 输出的文件流 
	            OutputStream os = new FileOutputStream(localFile); 
	            // 开始读取 
	            
	            
	            
	            while ((len = is.read(bs)) != -1) {
	            	// Writes only the len bytes just read, because the last read usually fills
	            	// less than the 1K buffer.
	            	os.write(bs, 0, len);
	            }
	            // 完毕，关闭所有链接
	            os.close();
	            is.close();
	        } catch (Exception e) {

	        	e.printStackTrace();
	        	// A failed download leaves no partial file behind to be taken as downloaded.
	        	new File(localPath, fileName).delete();
	        }


		}
	    

}
