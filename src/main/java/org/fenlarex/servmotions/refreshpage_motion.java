/*
 * Watches a set of directories for page resource changes and keeps a shared timestamp of the
 * latest one. Begin_Motion stores the paths, sets the timestamp once on a short-lived thread, and
 * then starts a loader thread. That thread builds one observer per path, each with a
 * refreshpageListener, and starts a monitor that polls every second. The listeners update
 * lastModiTime whenever an html, js, css or txt file changes.
 */
package org.fenlarex.servmotions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.util.DateTimeUtil;

public class refreshpage_motion {
	/**
	 * Empty until the first thread in Run sets it; written from several threads without locking.
	 */
	public static String lastModiTime = "";
	public static Thread loaderThread;
	public static void Begin_Motion(String[] _paths){
		// The paths must be stored before AsynLoadMain starts, because the loader thread reads
		// motion_paths rather than taking the paths as an argument.
		motion_paths = _paths;
		Console.Info("启动监听HTML等内容本地资源是否被修改，若资源被修改后，当设置了DebugMode[OpenDebug=true]的时候。页面自动刷新.");
		Run();
		loaderThread = AsynLoadMain();
	}
	public static String[] motion_paths = new String[]{};
	public static void Run(){
		Thread _thread=  new Thread(new Runnable() {
			@Override
			public void run() {
               lastModiTime = DateTimeUtil.getCurrentDateTime(); 				
			}
		});
		_thread.start();
	}
    
	public static void BeginMotionModule(String[] motionpath){
    	//轮询间隔 1 秒 
        long interval = TimeUnit.SECONDS.toMillis(1); 
        // 绝对路径或相对路径都可以，这里是监控目录下的文件或目录
        //过滤规则
        IOFileFilter directories = FileFilterUtils.and( 
                FileFilterUtils.directoryFileFilter(), 
            HiddenFileFilter.VISIBLE); 
        IOFileFilter files = FileFilterUtils.or( 
                FileFilterUtils.fileFileFilter(), 
                FileFilterUtils.suffixFileFilter(".jar")); 
        // Accepts visible directories and any regular file, so hidden directories are not
        // descended into while files of every suffix are watched.
        IOFileFilter filter = FileFilterUtils.or(directories, files); 
        
        List<FileAlterationObserver> observers = new ArrayList<FileAlterationObserver>();
        for(String sin_path:motionpath){
            File cur = new File(sin_path);
            // Relative paths resolve against the process working directory.
            File _truepath = new File(cur.getAbsolutePath());//可以修改成议的文件绝对路径
            final FileAlterationObserver observer = new FileAlterationObserver(_truepath, filter); 
            observer.addListener(new refreshpageListener()); 
            observers.add(observer);
        }
		
        // One monitor polls every observer in turn at the one-second interval.
        FileAlterationMonitor monitor = new FileAlterationMonitor(interval); 
        if(observers!=null){
        	for(FileAlterationObserver  observer:observers) {
                monitor.addObserver(observer); 
        	}
        }
        try {
			// start runs the polling on the monitor's own thread, so the loader thread ends after
			// this. A start failure is only logged, and no path is then watched.
			monitor.start();
		} catch (Exception e) {
			Console.Info("refresh page.motion.error:"+e.getMessage());
		}
	}
    
	//异步加载主函数
	public static Thread AsynLoadMain(){
		Thread loaderThread= new Thread(new Runnable() {
			@Override
			public void run() {
				//主进入函数
				BeginMotionModule(motion_paths);
			}
		});
		loaderThread.start();
	    return loaderThread;
	}	
}
