/*
 * Builds the "more" menu screen and routes its taps: getView inflates the layout and attaches one
 * shared MenuClickListener to seven text views, which either starts an activity or runs the
 * version check. The version check runs QueryVersionThread on a new thread and hands it the
 * handler field. The reply comes back as a Message to that handler on the handler's thread. The
 * handler compares the server's version with the installed versionName and then shows an upgrade
 * dialog or a toast.
 */
package com.norrilia.wdj.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.ActAbout;
import com.norrilia.wdj.ActHelp;
import com.norrilia.wdj.ActHelpTuiGuangGL;
import com.norrilia.wdj.ActHelpZhuanQianGL;
import com.norrilia.wdj.ActJianyi;
import com.norrilia.wdj.ActPaiHang;
import com.norrilia.wdj.MainActivity;
import com.norrilia.wdj.thread.QueryVersionThread;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class ViewMore {

	private Context context;
	private  LayoutInflater inflater;
	/**
	 * Holds the view from the latest getView call; each call replaces it with a freshly inflated
	 * layout.
	 */
	private View v ;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * The handler field initializer runs during this constructor, so the object must be built on a
	 * thread that has a Looper, normally the UI thread.
	 */
	public ViewMore(Context con)
	{
		this.context = con;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Every call inflates a new view tree and a new listener rather than reusing the earlier one.
	 * With a null parent, the root's layout_ attributes are not applied until a container adds the
	 * view.
	 */
	public View getView()
	{
		v = inflater.inflate(R.layout.more, null);
		
		TextView tvHelp = (TextView)v.findViewById(R.id.more_tv1);
		TextView tvJianyi = (TextView)v.findViewById(R.id.more_tv2);
		TextView tvGengXin = (TextView)v.findViewById(R.id.more_tv3);
		TextView more_tvAbout = (TextView)v.findViewById(R.id.more_tvAbout);
		TextView more_tvRanking = (TextView)v.findViewById(R.id.more_tvRanking);
		TextView more_tvTuiguang = (TextView)v.findViewById(R.id.more_tvTuiguang);
		TextView more_tvzhuanqianjiaocheng = (TextView)v.findViewById(R.id.more_tvzhuanqianjiaocheng);
		
		
		// One instance serves all seven views; onClick tells them apart by view id.
		MenuClickListener clickListener1=new MenuClickListener();
		tvHelp.setOnClickListener(clickListener1);
		tvJianyi.setOnClickListener(clickListener1);
		tvGengXin.setOnClickListener(clickListener1);
		more_tvAbout.setOnClickListener(clickListener1);
		more_tvRanking.setOnClickListener(clickListener1);
		more_tvTuiguang.setOnClickListener(clickListener1);
		more_tvzhuanqianjiaocheng.setOnClickListener(clickListener1);
		
		return this.v;
	}
	/**
	 * Each branch is a separate if, but since the ids differ, one click matches at most one
	 * branch. The context must be able to start activities, because FLAG_ACTIVITY_NEW_TASK is
	 * never set.
	 */
	class MenuClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			
			if(v.getId()==R.id.more_tv1)
			{
				Intent intent =new Intent(ViewMore.this.context,ActHelp.class);
				context.startActivity(intent);
			}
			if(v.getId()==R.id.more_tv2)
			{
				Intent intent =new Intent(ViewMore.this.context,ActJianyi.class);
				context.startActivity(intent);
			}
			
			if(v.getId()==R.id.more_tv3)
			{
				// The network query runs off the UI thread, and its result returns only through
				// the handler, so the dialog or toast is shown on the handler's thread.
				Thread th = new Thread(new QueryVersionThread(context,handler));
				th.start();
			}
			
			if(v.getId()==R.id.more_tvAbout)
			{
				Intent intent =new Intent(ViewMore.this.context,ActAbout.class);
				context.startActivity(intent);
			}
			
			if(v.getId()==R.id.more_tvRanking)
			{
				Intent intent =new Intent(ViewMore.this.context,ActPaiHang.class);
				context.startActivity(intent);
			}
			
			if(v.getId()==R.id.more_tvTuiguang)
			{
				Intent intent =new Intent(ViewMore.this.context,ActHelpTuiGuangGL.class);
				context.startActivity(intent);
			}
			
			if(v.getId()==R.id.more_tvzhuanqianjiaocheng)
			{
				Intent intent =new Intent(ViewMore.this.context,ActHelpZhuanQianGL.class);
				context.startActivity(intent);
			}
			
			
		}
	}
	
/**
 * Reads versionName of this app's own package. Any exception propagates to the handler's catch
 * block, which shows the same error toast as a failed request.
 */
private String getVersionName() throws Exception
{
    // 获取packagemanager的实例
     PackageManager packageManager = context.getPackageManager();
     // getPackageName()是你当前类的包名，0代表是获取版本信息   
     PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
     String version = packInfo.versionName;
     
     return version;
}

/**
 * The no-argument Handler binds to the Looper of the thread running the constructor.
 */
public Handler handler = new Handler()
{
	@Override
	public void handleMessage(Message msg) {
		
		// Only messages with what 100 are handled; any other code is silently ignored.
		if(msg.what == 100)
		{
			String msgstr = msg.obj.toString();
			try
			{
				// The reply text "-1" is treated as a failed query and leads to the error toast.
				if (msgstr!=null && !msgstr.equals("-1")) {
					JSONObject jsonObject = new JSONObject(msgstr);
					// getString throws when "versionid" is missing, which also ends in the catch
					// block's toast.
					String webversionid = jsonObject.getString("versionid");
					String versionid = getVersionName();
					
					Log.i("yunzhuan","web:" + webversionid + ",versionid" + versionid);
					
					// The upgrade dialog appears only when compareVersion(server, installed) is
					// positive; any other result shows the "up to date" toast.
					if(MainActivity.compareVersion(webversionid, versionid)>0)
					{
						// Declared final so the anonymous button listener can capture it.
						final String url = jsonObject.getString("versionurl");
						
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle("软件升级");
						builder.setMessage("发现新版本，是否升级");
						builder.setPositiveButton("确定", 
							new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								Intent intent = new Intent();        
								// An ACTION_VIEW intent for the URL lets the system open it in
								// whatever app handles that scheme, usually a browser.
								intent.setAction("android.intent.action.VIEW");    
								Uri content_url = Uri.parse(url);
								intent.setData(content_url);
								context.startActivity(intent);
							}
						});
						// A null listener means the cancel button just dismisses the dialog.
						builder.setNegativeButton("取消", null);
						
						AlertDialog ad = builder.create();
						ad.show();
						
					}else
					{
						Toast.makeText(context,"版本为最新版本不用升级",Toast.LENGTH_LONG).show();
					}
				}else
				{
					Toast.makeText(context,"网络错误",Toast.LENGTH_LONG).show();
				}
				
				 
			}catch(Exception ex)
			{ 
				// Failures from JSON parsing, version lookup or dialog building all end here with
				// the same toast.
				ex.printStackTrace();
				Toast.makeText(context,"网络错误",Toast.LENGTH_LONG).show();
			}
		}
		
	}
};
}
