/*
 * File-watch listener that logs each create, change or delete and then runs the restart task it
 * was given on a new thread.
 */
package org.fenlarex.servmotions;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;
import org.fenlarex.DB.ctrl.Console;

public class motionFileListener extends FileAlterationListenerAdaptor{
	private Runnable Restart_Runnable;
	public motionFileListener(Runnable _Restart_Runnable){
		Restart_Runnable = _Restart_Runnable;
	}
	/**
	 * Each event starts a separate thread, so a burst of changes can run several restarts at once;
	 * with a null task, events are only logged.
	 */
	public void Restart(){
		if(Restart_Runnable != null){
			new Thread(Restart_Runnable).start();
		}
	}
	public void onFileChange(File file) {
		//覆盖文件
		Console.Info("onFileChange:"+file.getAbsolutePath());
		Restart();
	}
	public void onFileCreate(File file) {
		//文件创建
		Console.Info("onFileCreate:"+file.getAbsolutePath());
		Restart();
	}
	public void onFileDelete(File file) {
		//文件删除
		Console.Info("onFileDelete:"+file.getAbsolutePath());
		Restart();
	}
	
	
	
	
}
