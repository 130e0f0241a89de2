/*
 * File-watch listener that logs each create, change or delete and stamps the shared
 * refreshpage_motion.lastModiTime with the current time when the path is a page resource.
 */
package org.fenlarex.servmotions;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;
import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.util.DateTimeUtil;

public class refreshpageListener extends FileAlterationListenerAdaptor{
    public void Restart(String absopath){
    	// Lowercasing makes the suffix check case-insensitive, so "INDEX.HTML" matches; other
    	// files are only logged.
    	absopath = absopath.toLowerCase();
    	if(absopath.endsWith(".html") || absopath.endsWith(".js") || absopath.endsWith(".css") || absopath.endsWith(".txt")){
    		refreshpage_motion.lastModiTime = DateTimeUtil.getCurrentDateTime();
    	}
	}
	public void onFileChange(File file) {
		//覆盖文件
		Console.Info("onFileChange:"+file.getAbsolutePath()+",LastRefreshTime:"+refreshpage_motion.lastModiTime);
		Restart(file.getAbsolutePath());
	}
	public void onFileCreate(File file) {
		//文件创建
		Console.Info("onFileCreate:"+file.getAbsolutePath()+",LastRefreshTime:"+refreshpage_motion.lastModiTime);
		Restart(file.getAbsolutePath());
	}
	public void onFileDelete(File file) {
		//文件删除
		Console.Info("onFileDelete:"+file.getAbsolutePath()+",LastRefreshTime:"+refreshpage_motion.lastModiTime);
		Restart(file.getAbsolutePath());
	}
}
