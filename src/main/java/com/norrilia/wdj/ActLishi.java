/*
 * Shows the current user's history records as a list that keeps loading as it scrolls, fetched
 * page by page by a background query thread. init sends the first request, for page 1 with 30
 * rows. The scroll listener asks for the next page once the last row is visible. The handler
 * parses each JSON reply, appends the rows to the list shared with the adapter and refreshes it.
 * The selFlag field blocks new scroll-triggered requests until a reply's rows have been added.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.adapter.LishiListAdapter;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.QueryLishiThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史记录
 *
 */
public class ActLishi extends Activity{
	public ListView lv1;
	public List list;
	private LishiListAdapter lla;
	private int rows=30;
	private int page=1;
	private Lishi selLishi;
	/**
	 * Cleared when a page request starts and when a reply holds no rows, which stops further
	 * loading. refresh sets it again.
	 */
	private boolean selFlag=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_def);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//取消自动旋转
		init();
	}
	public void init(){
		lv1=(ListView)findViewById(R.id.listdef_lv1);
		list = new ArrayList();
		lla=new LishiListAdapter(this, list);
		Yonghu yh=new NetUtil(this).getYonghu();
		selLishi=new Lishi();
		selLishi.setUsername(yh.getUsername());
		selLishi.setRows(rows);
		selLishi.setPage(page);
		
		Thread th=new Thread(new QueryLishiThread(this, handler,selLishi));
		th.start();
		
		lv1.setAdapter(lla);
		lv1.setOnScrollListener(new OnScrollListenerImpl());
	}
	
	public void refresh(){
		lla.setList(list);
		lla.notifyDataSetChanged();
		selFlag=true;
	}
	class OnScrollListenerImpl implements AbsListView.OnScrollListener{

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			Log.i("spa", firstVisibleItem+"--"+visibleItemCount+"--"+totalItemCount);
			if(selFlag){
				if (totalItemCount > visibleItemCount) {// 是数据满屏幕时，才启用该方法
					if (firstVisibleItem + visibleItemCount == totalItemCount) {// 条目已经选择到最后一条时
						// With 30 rows loaded and 10 visible, this fires when the first visible
						// index is 20, since 20 + 10 = 30, and page then goes from 1 to 2.
						selFlag=false;
						// 在此方法调用查询数据的线程
						ActLishi.this.page++;
						// The same selLishi object is reused, so only its page number changes
						// between requests.
						selLishi.setPage(page);
						QueryLishiThread ql=new QueryLishiThread(ActLishi.this, handler, selLishi);
						Thread th=new Thread(ql);
						th.start();
					}
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.i("----", scrollState+"");
		}
		
	}

	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			String msgstr  = msg.obj.toString();
			JSONArray jsonArray=null;
	    	try {
	    		JSONObject jsonObject=new JSONObject(msgstr);
	    		jsonArray=jsonObject.getJSONArray("rows");
	    		// An empty rows array means there are no more pages. A JSONException is only
	    		// logged, and any rows already added in that pass stay in the list.
	    		if(jsonArray.length()!=0){
	    			for(int i=0;i<jsonArray.length();i++){
	    				Lishi l=new Lishi();
	    				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
	    				l.setCreatetime(jsonObject2.getString("createtime"));
	    				l.setJifenbian(jsonObject2.getInt("jifenbian"));
	    				l.setType(jsonObject2.getInt("type"));
	    				l.setLeixing(jsonObject2.getInt("leixing"));
	    				
	    				ActLishi.this.list.add(l);
	    			}
	    			refresh();
	    		}else{
	    			selFlag=false;
	    		}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

}
