/*
 * Main Activity that loads the native game library, forwards lifecycle and activity-result events
 * to the A5LibCpp and A5Lib classes, and shows an exit confirmation. onCreate stores the instance
 * in leidian_this and passes it to JNIFunc.init. The exit dialog and exit both use that static
 * field, so they need onCreate to have run.
 */
package com.brivotor.leidian3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.cpp.A5LibCpp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Leidian3 extends Cocos2dxActivity{
	static {
        // Loaded when the class initialises, before any native method such as onkeyBackCall can be
        // called.
        System.loadLibrary("game");
    }
	public static Leidian3 leidian_this;
	
	public static void addExitDialog() {
		// Posts a message to handler instead of building the dialog here, so the dialog is shown
		// on the handler's looper thread.
		new Thread() {
			public void run() {
				try {
					Message message = new Message();
					message.what = UPDATE;
					handler.sendMessage(message);
				} catch (Exception e) {
				}
			}
		}.start();
	}
	
	static native void onkeyBackCall() ;
	public static final int UPDATE = 0x0000;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class.
	 */
	public static Handler  handler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE) {
				//退出确认对话框
		        AlertDialog.Builder builder=new AlertDialog.Builder(leidian_this);
		        builder.setTitle("提示");
		        builder.setMessage("确定退出游戏？");
		        builder.setNegativeButton("返回",new AlertDialog.OnClickListener(){
		                public  void onClick(DialogInterface dialog2,int which){
		                	
		                }
		        	});
		        builder.setPositiveButton("退出",new AlertDialog.OnClickListener(){
		               public  void onClick(DialogInterface dialog2,int which){
		            	   Log.i("Leidian3", "退出  确定按钮");
		            	   // Confirming calls into native code; the cancel button has an empty
		            	   // listener, so pressing it only closes the dialog.
		            	   onkeyBackCall();
		        }
		        });
		         builder.show();
			}
			super.handleMessage(msg);

		}
	};
	
	public static void exit(){
		if (!leidian_this.isFinishing()) {  
            try {
            	leidian_this.finish();
			} catch (Exception e) {
				// activity has already finished, simply ignore
				e.printStackTrace();
			}
	    }
	   	android.os.Process.killProcess(android.os.Process.myPid());
	   	System.exit(0);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in A5LibCpp.onCreate is logged, so JNIFunc.init and leidian_this are still
        // set.
        try {
        	A5LibCpp.onCreate(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JNIFunc.init(this);
		leidian_this = this;

    }
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        A5Lib.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		A5LibCpp.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		A5LibCpp.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		A5LibCpp.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		A5LibCpp.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		A5LibCpp.onDestroy();
	}

}
