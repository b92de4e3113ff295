/*
 * Waits about one second on a worker thread, then opens FirstPage and finishes the given activity.
 * run starts an inner thread whose loop makes only one pass: backgroundProcess sleeps and returns
 * 0, the navigation is posted, and the increment sets the status to 1, which ends the loop.
 */
package net.daltario.mobile.android.spacetelescope;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class LandingThread extends Thread {

	int mProgressStatus = 0;
    /**
     * The Handler binds to the looper of the thread that constructs LandingThread, so the posted
     * navigation runs on that thread.
     */
    Handler mHandler = new Handler();
    Activity activity;
    
    public LandingThread(Activity activity) {
        this.activity=activity;
	}

	@Override
	public void run() {
   	 mProgressStatus = 0;
   	 new Thread(new Runnable() {
	     @Override
	     public void run() {
	    	 while (mProgressStatus < 1) {
	    		 mProgressStatus = backgroundProcess();
	    		 mHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(activity, FirstPage.class);
						activity.startActivity(intent);
						activity.finish();
						
					}
	    		 });
	    		 mProgressStatus++;
	    	 }
	     }

	     private int backgroundProcess() {
	    	 Looper.prepare();
	    	 try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
	    	 return 0;
	     }
   	 }).start();
	}
}
