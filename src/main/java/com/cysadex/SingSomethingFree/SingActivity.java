/*
 * Runs a native game library around a SingView surface and bridges its requests to the Android UI.
 * Static entry points record the request in shared static fields and post a Message to myHandler,
 * which handleMessage then turns into an alert dialog, an input dialog, or a banner show, hide or
 * move. myHandler is built in onCreate, so those posts need onCreate to have run first. Dialog
 * text comes from string tables filled from byte arrays, and checked input returns through the
 * native alertCallBack. The class also wraps microphone recording and, on a new app version,
 * clears cached data files.
 */
package com.cysadex.SingSomethingFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import appfactory.cn.adplatform.AdSageLayout;
import appfactory.cn.adplatform.AdSageListener;
import appfactory.cn.track.AdSageTrackManager;

import java.io.File;
import java.io.IOException;

public class SingActivity extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener, AdSageListener{

	/**
	 * App-private data directory that checkIsNewVersion scans; the version marker file is created
	 * inside it.
	 */
	public static final String ANDROID_PATH = "/data/data/com.cysadex.SingSomethingFree/";
    public static final String yourPublishId = "YOUR_PUBLISH_ID";
	
	/**
	 * Surface view inflated from R.layout.singview; onCreate assigns it, but this class makes no
	 * further calls on it.
	 */
	SingView mView;
	String m_InputTextResult;
	String sdCardPath;

    /**
     * Created on the UI thread in onCreate, so every message posted to it is handled on that
     * thread whatever thread posted it.
     */
    static Handler myHandler;
	
	public static final boolean SHOW_DEBUG = false;
	public static final int STRING_OK_INDEX = 0;
	public static final int STRING_CANCEL_INDEX = 1;

	protected boolean m_InputTextRunning = false;
	public static boolean m_isPause = false;
	public static int m_curInputType = 0;
	
	/**
	 * Message.what codes handled by myHandler; only SHOW_DIALOG through SET_AD_POS have cases, and
	 * any other code falls to the empty default.
	 */
	public static final int SHOW_DIALOG = 1;
	public static final int SHOW_INPUT_DIALOG = 2;	
	public static final int SHOW_AD_RECT = 3;
	public static final int HIDE_AD_RECT = 4;
	public static final int SET_AD_POS = 5;
	public static final int HIDE_DIALOG = 6;
	public static final int SET_INPUT_ALERT_POS = 7;
	public static final int SET_INPUT_INFO = 8;
	
	/**
	 * Set to the current instance in onCreate.
	 */
	static SingActivity singActivity;
    /**
     * The single banner view; SET_AD_POS moves it between the top container adLayout and the
     * bottom container adLayoutdown.
     */
    static AdSageLayout adSageLayout = null;
	static LinearLayout adLayout,adLayoutdown;
    public static int s_isMainPlaceCreateGameShow = 0;
	
    private static boolean s_needpopupAlertDialog = false;
	
	/**
	 * Error codes returned by the check methods and passed to alertCallBack; -1 means no error,
	 * and these values share numbers with the input-type codes below.
	 */
	public static final int TSALERT_CREATING_GAME_ERROR = 12;
	public static final int TSALERT_PLAYER_IN_LIST = 11;
	public static final int TSALERT_SERVER_IS_FULL = 10;
	public static final int TSALERT_NICK_ALREADY_EXSIT = 9;
	public static final int TSALERT_EMAIL_ALREADY_EXSIT = 8;
	public static final int TSALERT_LOGIN_ERROR = 7;
	public static final int TSALERT_INPUT_ID_ERROR = 2;
	public static final int TSALERT_INPUT_PASS_WORD_ERROR =  3;
	public static final int TSALERT_INPUT_USER_NAME_ERROR =  0;
	public static final int TSALERT_INPUT_EMAIL_ERROR = 1;
	public static final int TSALERT_NO_COIN = 13;
	public static final int TSALERT_NETWORK_TIMEOUT = 14;
	public static final int TSALERT_INPUT_EMPTY_ERROR = 4;
	public static final int TSALERT_CREATING_GAME_PLAYLIST_MAX = 16;
	public static final int TSALERT_NETWORK_CONNECT_TOLONG = 15;

	public static final int TSALERT_EMAIL_MAX_LENGTH = 20;
	public static final int TSALERT_NICKNAME_MAX_LENGTH = 15;
	public static final int TSALERT_INPUT_NICKNAME_ALL_NUMBER = 17;
	
	/**
	 * Input-type codes stored in m_curInputType; they choose the password layout (3 and 4) and the
	 * validation done in alertInputViewCallBack.
	 */
	public static final int TSALERT_INPUT_USER_NAME          = 0;       	//输入用户名
	public static final int TSALERT_INPUT_EMAIL              = 1;      		//输入邮箱
	public static final int TSALERT_INPUT_ID                 = 2;      		//输入用户ID
	public static final int TSALERT_INPUT_PASS_WORD          = 3;        	//输入密码
	public static final int TSALERT_INPUT_PASS_CONFIRM       = 4;      		//输入密码确认
	public static final int TSALERT_SEARCH_EMAIL             = 5;        	//搜索邮箱
	public static final int TSALERT_SEARCH_ID                = 6;       		//搜索ID
	public static final int TSALERT_SEARCH_NICKNAME          = 7;      		//搜索昵称
	public static final int TSALERT_INPUT_LOGIN              = 8;			//输入登陆
	public static final int TSALERT_INPUT_EMAIL_INVALID       = 5;       	//输入邮箱不合法
	public static final int TSALERT_INPUT_TOLONG				= 6;		//输入字符过长
	
	/**
	 * States for which setState allocates the alertInfo array; every other state sets it to null.
	 */
	public static final int STATE_SIGNIN = 3;
	public static final int STATE_ACCOUNT = 15;
	public static final int STATE_ACCOUNT_RIGESTER = 16;
	public static final int STATE_MAIN_PLACE = 5;
	
	public static int ScreenWidth = 0;
	public static int ScreenHeight = 0;
    public static int s_stateCurrent = 0;
    public static int s_stateInputAlertCounter = 0;

	public static String input_title;
	public static String input_message;
	public static String input_ok;
	public static String input_cancel;
	/**
	 * Up to five input areas per state, filled in order by initInputInfo; s_stateInputAlertCounter
	 * is the next free slot.
	 */
	public static InputAlertInfo[] alertInfo;
	
	public static Message s_msg;
    public static PopupWindow popupWindow;

	public static boolean isInputDialogOk;
	/**
	 * Guard allowing one dialog at a time: each show method sets it before posting, and a button
	 * handler or a failed show clears it again.
	 */
	public static boolean s_isDialog_Show = false;
	public static boolean s_isMSG_send = false;
	public static AlertDialog.Builder alertView;
    public static AlertDialog.Builder alertInputView;

	/**
	 * Alert strings: slot 0 is the OK label, and alert type t uses slot 2t+1 for the title and
	 * 2t+2 for the message.
	 */
	public static String[] s_AlertString = new String[100];
	/**
	 * Input strings: slot 0 is OK, slot 1 is Cancel, and input index i uses slot 2i+2 for the
	 * title and 2i+3 for the message.
	 */
	public static String[] s_allInputString = new String[100];

	public static String inputString;
	public static byte[] inputStringByte;
	public static int inputStringByteLength;
	
	public static String s_alertInfoTitle;
    public static String s_alertmessage;
    public static String s_alertok;

	static {
		// Loaded when the class initialises, so the native methods declared at the end resolve
		// before onCreate calls nSetEnv.
		System.loadLibrary("SingSomethingAndroid");
	}

	@Override
	protected void onCreate(Bundle icicle) {
		s_isDialog_Show = false;
    	// Screen size is read before super.onCreate; SET_AD_POS compares the requested y with half
    	// of ScreenHeight.
    	DisplayMetrics dm = new DisplayMetrics();        
    	getWindowManager().getDefaultDisplay().getMetrics(dm); 
    	
    	ScreenWidth = dm.widthPixels;
    	ScreenHeight = dm.heightPixels;
    	
	    super.onCreate(icicle);
	    
	    // Passes the asset manager to native code before the layout, and with it the SingView, is
	    // inflated.
	    setEnvironment();
	    setContentView(R.layout.singview);
	    mView = findViewById(R.id.surfaceview);
	    
	    singActivity = this;
	    initAds();

	    // Every case runs inside one try, so a failed cast of msg.obj or a null banner is printed
	    // and the message is dropped.
	    myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
                try
                {
                    switch(msg.what)
                    {
                        case SHOW_DIALOG:
                                // msg.obj must be a DialogMessage; SHOW_DIALOG posts always build
                                // one with a null cancel label.
                                showDialog(
                                        ((DialogMessage)msg.obj).title,
                                        ((DialogMessage)msg.obj).message,
                                        ((DialogMessage)msg.obj).ok);
                                break;
                        case SHOW_INPUT_DIALOG:
                            showInputDialog(
                                ((DialogMessage)msg.obj).title,
                                ((DialogMessage)msg.obj).message,
                                ((DialogMessage)msg.obj).ok,
                                ((DialogMessage)msg.obj).cancel);
                            break;
                        case SHOW_AD_RECT:
                            adSageLayout.setVisibility(View.VISIBLE);
                            break;
                        case HIDE_AD_RECT:
                            // INVISIBLE hides the banner but keeps its space in the layout.
                            adSageLayout.setVisibility(View.INVISIBLE);
                            break;
                        case SET_AD_POS:
                            // Adding a view that already has a parent throws
                            // IllegalStateException, so repeating the same side (for example
                            // bottom twice) fails here and is silently ignored, leaving the banner
                            // where it was.
                            try
                            {
                                LOGW("Sing", "ads SET POS x" + msg.arg1  + " y:" + msg.arg2 + " W:" + adSageLayout.getWidth() + "height h:" + adSageLayout.getHeight());
                                // With ScreenHeight 800, y = 500 moves the banner to the bottom
                                // container and y = 400 keeps it at the top.
                                if ((msg.arg2) > ScreenHeight/2)
                                {
                                    adLayout.removeAllViews();
                                    adLayoutdown.addView(adSageLayout);
                                    LOGW("Sing", "set ad pos bottom");
                                }
                                else
                                {
                                    adLayoutdown.removeAllViews();
                                    adLayout.addView(adSageLayout);
                                    LOGW("Sing", "set ad pos top");
                                }
                            }catch(Exception e){};
                            break;
                        default:
			       break;
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
			}
		};

        checkIsNewVersion();
	}
	
	/**
	* 初始化广告
	*/
	private void initAds() {
		// 第一步、把SDK广告展示模块放到布局中
		adSageLayout = new AdSageLayout(this, yourPublishId);
		// Ad events come back to this activity's AdSageListener methods, which only log.
		adSageLayout.setAdListener(this);

		adLayout= findViewById(R.id.adLayout);
        adLayoutdown= findViewById(R.id.adLayoutdown);
	    // The banner starts in the top container; SET_AD_POS can move it later.
	    adLayout.addView(adSageLayout);
	}

    /**
     * Compares a marker file named "V" plus the installed version name with what is on disk. For
     * version 1.2 it checks ANDROID_PATH + "V1.2". If that file is missing, files in the data
     * directory whose names start with a digit, 'F' or 'T' are deleted, and then the marker is
     * created. Marker names start with 'V', so older markers are never deleted by this loop. If
     * the package lookup fails, the marker is plain "V".
     */
    public void checkIsNewVersion() {
        String versionname      = "";
        // read the current version name; a new version clears the cached data files
        try
        {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionname = pi.versionName;
            LOGW("Sing", "Package version:" + versionname);
        }catch(PackageManager.NameNotFoundException e) { versionname = ""; }

        try{
            File vf = new File(ANDROID_PATH + "V" + versionname);
            if (!vf.exists())
            {
                File dirfile = new File(ANDROID_PATH);

                if (dirfile.exists()) {
                    if (dirfile.isDirectory())
                    {
                        File[] af = dirfile.listFiles();
                        File f;
                        char c;
                        for (int i = 0; i < af.length; i++)
                        {
                            f = af[i];
                            // Only regular files are removed; subdirectories are left in place.
                            if (f.exists() && f.isFile())
                            {
                                c = f.getName().charAt(0);
                                if ((c >= '0' && c <= '9') || (c == 'F') || (c == 'T'))
                                {
                                    f.delete();
                                }
                            }
                        }
                    }
                }

                vf.createNewFile();
            }
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }

    static ExtAudioRecorder extAudioRecorder;
    /**
     * Keeps the recorder in a static field so stopAudioRecorder and getLevel can reach it; a
     * second start replaces the reference without stopping the first recorder.
     */
    public static void startAudioRecorder(String fileName)
    {
        LOGW("Sing", "Start audio Recorder");

        extAudioRecorder = ExtAudioRecorder.getInstanse(false);
        //sets the name of the file to be produced
        extAudioRecorder.setOutputFile(fileName);
        //prepare the object to start recording
        extAudioRecorder.prepare();
        //start the recording process
        extAudioRecorder.start();
    }

    /**
     * Must follow startAudioRecorder; before any start, extAudioRecorder is null and this throws
     * NullPointerException.
     */
    public static void stopAudioRecorder()
    {
        LOGW("Sing", "stop audio Recorder");
        //stops the recording process
        extAudioRecorder.stop();
        extAudioRecorder.release();
    }

    /**
     * Valid only after startAudioRecorder; before that the static recorder is null.
     */
    public static int getLevel()
    {
        //returns the greatest amplitude previously sampled by the microphone since the method getMaxAmplitude() was called
        return extAudioRecorder.getMaxAmplitude();
    }

	/**
	 * Only posts a message, so it can be called off the UI thread; the visibility change happens
	 * later in handleMessage.
	 */
	public static void setAdBannerVisible(boolean isShow)
	{
		if(isShow)
		{
			Message msg = new Message();
			msg.what = SHOW_AD_RECT;
			myHandler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = HIDE_AD_RECT;
			myHandler.sendMessage(msg);
		}
	}
    public static void setAdBannerPos(int x, int y)
    {
        // only y is used: it decides whether the banner sits at the top or the bottom
        Message msg = new Message();
        msg.what = SET_AD_POS;
        msg.arg1 = 0;
        msg.arg2 = y;
        myHandler.sendMessage(msg);
    }
	
	/**
	 * Switching state discards any input areas registered for the previous state and restarts the
	 * slot counter at 0.
	 */
	public static void setState(int state)
	{
        s_stateCurrent = state;
        s_stateInputAlertCounter = 0;

        if (s_stateCurrent == STATE_SIGNIN || 
                s_stateCurrent == STATE_ACCOUNT || 
                s_stateCurrent == STATE_ACCOUNT_RIGESTER || 
                s_stateCurrent == STATE_MAIN_PLACE)
        {
            alertInfo = new InputAlertInfo[5];
        }
        else
        {
            alertInfo = null;
        }
        
        s_isMainPlaceCreateGameShow = 0;
	}
	
	 /**
	  * Precondition: setState must have been called with one of the four input states, and at most
	  * five entries may be added per state. Otherwise alertInfo is null or the slot index reaches
	  * 5, and this throws.
	  */
	 public static void initInputInfo(int x, int y, int w, int h, String title, String message, int type)
	 {
		 alertInfo[s_stateInputAlertCounter] =  new InputAlertInfo(type, x, y, w, h, title, message);
		 s_stateInputAlertCounter++;
	 }

     /**
      * Shows the alert stored in s_alertInfoTitle, s_alertmessage and s_alertok; it posts nothing
      * while another dialog is marked as showing.
      */
     public static void popUpAlertInfo()
     {
         try{
            if (!s_isDialog_Show)
            {
                s_isDialog_Show = true;
                s_isMSG_send = false;

                Message msg = new Message();
                msg.what = SHOW_DIALOG;
                msg.obj = new DialogMessage(s_alertInfoTitle, s_alertmessage, s_alertok, null);
                myHandler.sendMessage(msg);
            }}catch(Exception e){e.printStackTrace();};
     }

     public static boolean getNeedPopUpAlertDialog()
     {
         return s_needpopupAlertDialog;
     }

     public static void setNeedPopUpAlertDialog(boolean needDialog)
     {
         s_needpopupAlertDialog = needDialog;
     }

     public static void setMainPlaceCreateGameShow(int isShow)
     {
         s_isMainPlaceCreateGameShow = isShow;
     }
     
     public static void setInputAlertPos(int index, int x, int y)
     {
         // Updates only an existing slot; the position is stored in InputAlertInfo and is not
         // applied to any view here.
         if (index <= s_stateInputAlertCounter && alertInfo[index] != null)
         {
             alertInfo[index].m_x = x;
             alertInfo[index].m_y = y;
         }
     }
     
     /**
      * Runs on the UI thread via myHandler. The OK button calls the native warningAlertCallBack
      * and then clears the guard flags.
      */
     private synchronized void showDialog(String title, String message, String ok){
         Dialog dialog = null;

    	 try{
	         dialog = new AlertDialog.Builder(this)
	            .setTitle(title)
	            .setMessage(message)
	            .setPositiveButton(ok,
	               new DialogInterface.OnClickListener(){
	                  public void onClick(DialogInterface dialog,
	                                        int whichButton){
	                      dialog.dismiss();
	                      warningAlertCallBack();
	                    // Dialog is closed
	                      s_isDialog_Show = false;
	                      s_isMSG_send = false;
	                  }
	               }).create();

	         dialog.show();
    	 }catch(Exception e)
         {
             e.printStackTrace();
             if (dialog != null)
             {
                 try{dialog.dismiss();}catch(Exception e2){};
             }
             s_isDialog_Show = false;
             s_isMSG_send = false;
         }
      }
  
	private synchronized void showInputDialog(String title, String message, String ok, String cancel){
        // show input dialog and get return value
        Dialog dialog = null;

        
        try{
			final LayoutInflater inflater = LayoutInflater.from(this);
		    // Types 3 and 4 (password and confirm) use the input_pass layout; all others use the
		    // plain input layout.
		    final View layout = 
		    		inflater.inflate(((m_curInputType == TSALERT_INPUT_PASS_WORD) || (m_curInputType == TSALERT_INPUT_PASS_CONFIRM) ?
		    				R.layout.input_pass : R.layout.input), null);
			
		    final EditText mUserText = layout.findViewById(R.id.editText1);
		    
	        dialog = new AlertDialog.Builder(this)
	           .setTitle(title)
	           .setMessage(message)
	           .setView(layout)
	           .setPositiveButton(ok,
	              new DialogInterface.OnClickListener(){
	                 public void onClick(DialogInterface dialog,
	                                       int whichButton){
	                     
	                	 // get the value from the my dialog
	                	 String alertString = mUserText.getText().toString();
	                	 
	                	 // The soft keyboard is hidden before the dialog closes, and only when the
	                	 // input method is active and the layout still has a window token.
	                	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                	 if (imm.isActive())
	                	 {
	                		 if (layout.getWindowToken() != null)
	                		 {
	                			 imm.hideSoftInputFromWindow(layout.getWindowToken(),
	                					 InputMethodManager.HIDE_IMPLICIT_ONLY);   
	                		 }
	                	 }
	                	 
	                	 
	                	 try{
	                		 // Pauses the UI thread for 50 ms after the keyboard hide request,
	                		 // before the guard is released.
	                		 Thread.sleep(50);
	                	 }catch(InterruptedException e)
	                	 {
	                		 e.printStackTrace();
	                	 }
	                	  
	                	 isInputDialogOk = true;
	                	    
	                	 // The guard is cleared before alertInputViewCallBack, so a dialog
	                	 // requested during that callback passes the check.
	                	 s_isDialog_Show = false;
	                     s_isMSG_send = false;
	                     
	                	 // only pass on non-empty input
                     if (alertString.length() > 0)
                     {
                         alertInputViewCallBack(alertString);
                     }
	                 }
	              })
              .setNegativeButton(cancel,
			             new DialogInterface.OnClickListener(){
			                 // Cancel hides the keyboard and releases the guard but makes no
			                 // native call, so native code is not told the input was cancelled.
			                 public void onClick(DialogInterface dialog,
					                             int whichButton){

			                	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			                	 if (imm.isActive())
			                	 {
			                		 if (layout.getWindowToken() != null)
			                		 {
			                			 imm.hideSoftInputFromWindow(layout.getWindowToken(),
			                					 InputMethodManager.HIDE_IMPLICIT_ONLY);   
			                		 }
			                	 }
			                	 try{
				                		 Thread.sleep(50);
				                	 }catch(InterruptedException e)
				                	 {
				                		 e.printStackTrace();
				                	 }
			                	 
			                	 s_isDialog_Show = false;
			                     s_isMSG_send = false;
			                 }
			             })
	           .create();
	                            
	        
	        // show the dialog, then simulate a tap to focus the input text
	        dialog.show();
	        // After 100 ms, a synthetic down and up touch is sent to the text field.
	        final Handler handler = new Handler();
	        Runnable runnable = new Runnable() { 
	        	public void run() {
	        		mUserText.dispatchTouchEvent( MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10000, 0, 0 ));
	        		mUserText.dispatchTouchEvent( MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10000, 0, 0 ));
	        	}
	        };
	        	
	        	handler.postDelayed( runnable, 100 );
        }catch(Exception e)
        {
            e.printStackTrace();
            if (dialog != null)
            {
                try{dialog.dismiss();}catch(Exception e2){};
            }
            s_isDialog_Show = false;
            s_isMSG_send = false;
        }
      }
	
	/**
	 * s_msg must be assigned before this call. A failed send is printed, and s_isMSG_send is set
	 * to true either way.
	 */
	public static synchronized void sendMSG()
	{
        try{
	    myHandler.sendMessage(s_msg);}
        catch(Exception e){e.printStackTrace();};
	    s_isMSG_send = true;
	}
	
	/**
	 * Also true whenever a SHOW_DIALOG or SHOW_INPUT_DIALOG message is still queued on myHandler.
	 */
	public static synchronized boolean hasMSG()
	{
	    Message msg = myHandler.obtainMessage();
	    return (msg != null && msg.equals(s_msg) ||
	            myHandler.hasMessages(SHOW_DIALOG) ||
	            myHandler.hasMessages(SHOW_INPUT_DIALOG));
	}
	
	public static void setAllAlertDialogString(int index, byte[] str)
	{
		// Decodes with the platform default charset (UTF-8 on Android); index must be in 0..99.
		s_AlertString[index] = new String(str);
	}
	
	public static void setAllInputDialogString(int index, byte[] str)
	{
		s_allInputString[index] = new String(str);
	}
	
	/**
	 * Alert type 3 reads its title from slot 7, its message from slot 8 and the button label from
	 * slot 0; the DialogMessage has no cancel label.
	 */
	public static void showAlertDialog(int type)
	{
        try{
		if (!s_isDialog_Show)
		{
           s_isDialog_Show = true;
           s_isMSG_send = false;

           Message msg = new Message();
           msg.what = SHOW_DIALOG;
           msg.obj = new DialogMessage(s_AlertString[type*2 + 1],
                                       s_AlertString[type*2 + 2],
                                       s_AlertString[STRING_OK_INDEX], null);
	       myHandler.sendMessage(msg);
		}
        }catch(Exception e){e.printStackTrace();};
	}
	
	/**
	 * Input index 1 reads its title from slot 4, its message from slot 5, and OK and Cancel from
	 * slots 0 and 1. The type is saved in m_curInputType so the later OK handler checks the text
	 * against it.
	 */
	public static void showInputAlertDialog(int index, int type)
	{		
        try{
		if (!s_isDialog_Show)
		{
		   s_isDialog_Show = true;
           s_isMSG_send = false;
           
           m_curInputType = type;
		   Message msg = new Message();
	       msg.what = SHOW_INPUT_DIALOG;
	       msg.obj = new DialogMessage(s_allInputString[index*2 + 2],
	    		   						s_allInputString[index*2 + 2 + 1],
	    		   						s_allInputString[STRING_OK_INDEX],
	    		   						s_allInputString[STRING_CANCEL_INDEX]);

	       myHandler.sendMessage(msg);
        }}catch(Exception e){e.printStackTrace();};
	}
		
	/**
	 * Same as the indexed overload, but the caller supplies the text directly instead of reading
	 * the string table.
	 */
	public static void showInputAlertDialog(String title, String message, String ok, String Cancel, int type)
	{		
        try{
		if (!s_isDialog_Show)
		{
		   s_isDialog_Show = true;
           s_isMSG_send = false;
           
           m_curInputType = type;
		   Message msg = new Message();
	       msg.what = SHOW_INPUT_DIALOG;
	       msg.obj = new DialogMessage(title, message, ok, Cancel);
	       myHandler.sendMessage(msg);
        }}catch(Exception e){e.printStackTrace();};
	}
	
	/**
	 * Checks the text against m_curInputType: email types (1 and 5) use checkInputEmail, 6 uses
	 * checkInputID and 7 uses checkNickName. Type 8 only classifies the login as 2 for email, 0
	 * for digits only, or 1 otherwise. Every other type leaves error at -1 and loginType at 0, and
	 * the result always goes to native alertCallBack.
	 */
	public static void alertInputViewCallBack(String str)
	{
        try{
	    int error = -1;
	    int loginType = 0;
	    switch(m_curInputType)
	    {
		    case TSALERT_INPUT_EMAIL:
		    case TSALERT_SEARCH_EMAIL:
		    	error = checkInputEmail(str);
		    	break;
		    case TSALERT_SEARCH_ID:
		    	error = checkInputID(str);
		    	break;
		    case TSALERT_SEARCH_NICKNAME:
		    	error = checkNickName(str);
		    	break;
		    case TSALERT_INPUT_LOGIN:
		    	if (isEMAIL(str)) loginType = 2;
		    	else if (isID(str)) loginType = 0;
		    	else loginType = 1;
		    	break;
	    }

	    // getBytes uses UTF-8 on Android, so the byte length can exceed the char count: "é" gives
	    // 2 bytes.
	    inputStringByte = str.getBytes(); 
        inputStringByteLength = inputStringByte.length;

        // pass a zero-terminated copy to native code
        byte[] tmp = new byte[inputStringByte.length + 1];
        // Example: "ab@c" gives 4 bytes, copied into a 5-byte array whose last byte is 0; the
        // length passed stays 4.
        System.arraycopy(inputStringByte, 0, tmp, 0, inputStringByteLength);
        tmp[inputStringByteLength] = 0;
        inputStringByte = tmp;

        alertCallBack(str, m_curInputType, error, loginType, inputStringByte, inputStringByteLength);
        }catch(Exception e){e.printStackTrace();};
	}
	
	/**
	 * Classifies text that is neither an email nor an all-digit ID as a nickname.
	 */
	static boolean isNickName(String str)
	{
		if (isEMAIL(str)) return false;
		if (isID(str)) return false;
		return true;
	}
	
	/**
	 * Any '@' anywhere counts as an email here.
	 */
	static boolean isEMAIL(String str)
	{
		return (str.indexOf("@") != -1);
	}
	
	
	/**
	 * Returns true for the empty string, because the loop never runs.
	 */
	static boolean isID(String str)
	{
		for (int i = 0; i < str.length(); i++)
		{
			char tmp = str.charAt(i);
			if (!(tmp >= '0' && tmp <= '9'))
			{
				return false;
			}
		}
		return true;
	}
	
    public static int checkInputID(String str)
    {
        // IDs longer than 20 chars (the email limit) return TSALERT_INPUT_TOLONG. An empty
        // string passes with -1.
        if(str.length() > TSALERT_EMAIL_MAX_LENGTH)
        {
            return TSALERT_INPUT_TOLONG;
        }
    	for (int i = 0; i < str.length(); i++)
    	{
    		char tmp = str.charAt(i);
    		if (!(tmp >= '0' && tmp <= '9'))
    		{
    			return TSALERT_INPUT_ID_ERROR;
    		}
    	}
    	
    	return -1;
    }

    /**
     * The all-digits test runs first, so a 20-digit string returns 17, not the too-long code. The
     * empty string also counts as all digits and returns 17. A 16-character name with a letter
     * returns 6.
     */
    public static int checkNickName(String str)
    {
        boolean isAllNumber = true;
        for (int i = 0; i < str.length(); i++)
        {
            char tmp = str.charAt(i);
            if (!(tmp >= '0' && tmp <= '9'))
            {
                isAllNumber = false;
            }
        }
        
        if(isAllNumber)
        {
            return TSALERT_INPUT_NICKNAME_ALL_NUMBER;
        }
        else
        {
            if (str.length() > TSALERT_NICKNAME_MAX_LENGTH)
            {
                return TSALERT_INPUT_TOLONG;
            }        
        }
        
        return -1;
    }
    
    /**
     * Longer than 20 characters returns 6; no '@' returns 1. A character outside '!'..'~' (space,
     * control or non-ASCII) returns 5. Only these rules are checked, so "a b@c" gives 5 and "@"
     * alone gives -1.
     */
    public static int checkInputEmail(String str)
    {
    	int error = -1;
        if (str.length() > TSALERT_EMAIL_MAX_LENGTH)
        {
            error = TSALERT_INPUT_TOLONG;
        }
        else
        {
	    	if (str.indexOf("@") != -1)
	    	{
	    		for (int i = 0; i < str.length(); i++)
	    		{
	    			if (str.charAt(i) < '!' ||
	    					str.charAt(i) > '~')
	    			{
	    				error = TSALERT_INPUT_EMAIL_INVALID;
	    				break;
	    			}
	    		}
	    	}
	    	else
	    	{
	    		error = TSALERT_INPUT_EMAIL_ERROR;
	    	}
        }
    	
    	return error;
    }

    /**
     * m_isPause is a public static flag that is set here and cleared in onResume; the tracker
     * records end and begin events in the same pairs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        m_isPause = true;

		AdSageTrackManager.getInstance(this).pushSystemEndTrack(yourPublishId);
    }
    
    @Override
    protected void onResume() {
        // 回调system begin track
        super.onResume();
        m_isPause = false;

		AdSageTrackManager.getInstance(this).pushSystemBeginTrack(yourPublishId);
    }

    /**
     * Releases the banner; the static fields still hold this activity and its views after this.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        if (adSageLayout != null) {
            adSageLayout.destroy();
        }
    }

    /**
     * Empty: the dialogs built in this class use their own anonymous button listeners instead.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        
    }
    
    /**
     * The logging helpers have empty bodies, so no LOG call here produces output, though each call
     * still builds its message string.
     */
    public static void LOGW(String tag, String msg) 
    {
    }
    
    public static void LOGE(String tag, String msg) 
    {
    }

    public static void LOGD(String tag, String msg)
    {
    }
    
    static AssetManager assetManager;
    /**
     * Keeps a static reference to the asset manager and passes it to native code; onCreate calls
     * this before setContentView.
     */
    public void setEnvironment()
    {
    	assetManager = this.getAssets();
    	nSetEnv(assetManager);
    }
    
    public native static void nSetEnv(AssetManager assetmanager);
    /**
     * Native calls are static synchronized, so they lock on the class object, which sendMSG and
     * hasMSG also lock on.
     */
    public synchronized native static void alertCallBack(String str, int type, int error, int loginType, byte[] bytes, int inputStringByteLength);
    public synchronized native static void warningAlertCallBack();

	/**
	 * Each ad listener callback only calls the empty LOGD, so ad load results do not change layout
	 * or state.
	 */
	@Override
	public void onReceiveAd() {
        LOGD("SingAD", "获取横幅广告成功 @onReceiveAd");
	}

	@Override
	public void onFailedReceiveAd() {
        LOGD("SingAD", "获取横幅广告失败 @onFailedReceiveAd");
	}

	@Override
	public void onReceiveFullScreenAd() {
		 LOGD("SingAD", "获取全屏广告成功 @onReceiveFullScreenAd");
	}

	@Override
	public void onFailedReceiveFullScreenAd() {
        LOGD("SingAD", "获取全屏广告失败 @onFailedReceiveFullScreenAd");
	}

	@Override
	public void onCloseFullAd() {
        LOGD("SingAD", "全屏广告被关闭 @onCloseFullAd");
	}

	public void onPresentScreen() {
        LOGD("SingAD", "横幅广告弹出新界面 @onPresentScreen");
	}

	public void onDismissScreen() {
        LOGD("SingAD", "关闭横幅广告弹出的新界面 @onDismissScreen");
	}

	public void onFullScreenPresentScreen() {
        LOGD("SingAD", "全屏广告弹出新界面 @onFullScreenDismissScreen");
	}

	public void onFullScreenDismissScreen() {
        LOGD("SingAD", "关闭全屏广告弹出的新界面 @onFullScreenDismissScreen");
	}
}
