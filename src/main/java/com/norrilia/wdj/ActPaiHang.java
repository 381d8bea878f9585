/*
 * Shows two ranking pages in a ViewPager: points ranking at position 0 and referral ranking at
 * position 1. When a page's fragment builds its view, it inflates the layout and stores the
 * ListView in the activity's field. It then starts JiFenPMThread or TuiJianPMThread with the
 * activity's handler. The handler gets the reply as a JSON string, with what 100 for points and
 * 200 for referrals. It builds ranked rows from the "rows" array and sets an adapter on the
 * matching list. Two title buttons switch pages, and the page change listener keeps their
 * highlight in step.
 */
package com.norrilia.wdj;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.datouniao.AdPublisher.AppConnect;
import com.liran.yunzhuan.R;
import com.norrilia.wdj.adapter.JifenPMAdapter;
import com.norrilia.wdj.adapter.TuiJianPMAdapter;
import com.norrilia.wdj.model.PaiMing;
import com.norrilia.wdj.model.TuiJianPaiMing;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.JiFenPMThread;
import com.norrilia.wdj.thread.TuiJianPMThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActPaiHang extends FragmentActivity {
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	Button t1,t2;
	Button[] btnTitles;
	ListView jifen_list,tuijian_list;
	/**
	 * getCount returns this; btnTitles has two buttons and onPageSelected indexes it by page
	 * position, so the two counts must match.
	 */
	int totalPages = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paihang_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}
	private AppConnect appConnectInstance;
	private void init() {  
		// Unlike the login screen, this only warns; the pages are still built and their fetches
		// still start.
		if(!new NetUtil(getApplicationContext()).lianwang())
		{
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_LONG).show();
		}
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());  
		mViewPager = (ViewPager) findViewById(R.id.paihang_pager);  
		mViewPager.setAdapter(mSectionsPagerAdapter);
        t1 = (Button)findViewById(R.id.paihang_pageTitle1);
        t2 = (Button)findViewById(R.id.paihang_pageTitle2);
        btnTitles = new Button[2];
        btnTitles[0] = t1;
        btnTitles[1] = t2;
        for (int i = 0; i < btnTitles.length; i++) {   
			// Each listener captures its own copy of the index, so button 0 opens page 0 and
			// button 1 opens page 1.
			final int j = i;  
			btnTitles[i].setOnClickListener(new Button.OnClickListener() {  
				@Override  
				public void onClick(View v) {   
					mViewPager.setCurrentItem(j);   
				}  
			});   
		}
        // Page 0 is shown first and onPageSelected only fires on a change, so the first tab is
        // highlighted by hand.
        btnTitles[0].setBackgroundResource(R.drawable.tab_on);
 
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}  
            public void onPageSelected(int position) {
                for(int i = 0; i < btnTitles.length; i++){   
                    if(position != i){
                    	btnTitles[i].setBackgroundResource(R.drawable.tab_normal);
                  }else{
                	  btnTitles[i].setBackgroundResource(R.drawable.tab_on);
                  }
               }
            }  
            public void onPageScrollStateChanged(int state) {}  
        });   
  
Button paihang_fanhui = (Button)findViewById(R.id.paihang_fanhui);
paihang_fanhui.setOnClickListener(new View.OnClickListener(){
	public void onClick(View v){
		finish();
	}
});
 
	}  
	
	/**
	 * The fragment learns its page through the argument bundle rather than a constructor, so the
	 * number survives when the framework recreates the fragment.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int i) {
			Fragment fragment = new DummySectionFragment();
			Bundle args = new Bundle();
			args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, i);
			fragment.setArguments(args);
			return fragment;
		}
		@Override
		public int getCount() {
			return totalPages;
		}
	}
	/**
	 * Static, so the framework can re-create it without an ActPaiHang instance.
	 */
	public static class DummySectionFragment extends Fragment {

		public static final String ARG_SECTION_NUMBER = "section_number";
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			Bundle args = getArguments();
			// The cast requires the host to be ActPaiHang. The list field is set before the thread
			// starts, so handler finds a ListView when the reply arrives.
			ActPaiHang act = (ActPaiHang) getActivity();
			View v = null;
			switch (args.getInt(ARG_SECTION_NUMBER)) {
			case 0:
				v = inflater.inflate(R.layout.jifenpaihang, null);
				act.jifen_list = (ListView)v.findViewById(R.id.jifen_list);
				// A new fetch starts every time this view is created, so a page whose view is
				// rebuilt loads its ranking again.
				Thread thread2 = new Thread(new JiFenPMThread(act.getApplicationContext(),act.handler));
				thread2.start();
				
				break;
			case 1:
				v = inflater.inflate(R.layout.tuijianpaihang, null);
				act.tuijian_list = (ListView)v.findViewById(R.id.tuijianpaihang_list);
				Thread thread = new Thread(new TuiJianPMThread(act.getApplicationContext(),act.handler));
				thread.start();
				break;

			}
			return v;
		}
	}
	/**
	 * Created on the main thread, so list adapters can be set here; msg.what chooses the page, and
	 * other values are ignored.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			String str = msg.obj.toString();
			if(msg.what == 100)
			{
List<PaiMing> paimingList = new ArrayList<PaiMing>();	
PaiMing paiming = new PaiMing();
			try {
				JSONObject jObject1 = new JSONObject(str);
				JSONArray jsonArray = jObject1.getJSONArray("rows");
				for (int i = 0; i < jsonArray.length(); i++) {
					paiming = new PaiMing();
					JSONObject jObject2 = jsonArray.getJSONObject(i);
					// Rank is array position plus one, so the server's order is the ranking: the
					// third element gets "3".
					paiming.setMingci(String.valueOf(i+1));
					paiming.setJifen(jObject2.getString("jifenbian"));
					paiming.setName(jObject2.getString("name"));
					paimingList.add(paiming);
				}
				JifenPMAdapter jifenPMAdapter = new JifenPMAdapter(getApplicationContext(), paimingList);
				jifen_list.setAdapter(jifenPMAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			
			if(msg.what == 200)
			{
				List<TuiJianPaiMing> paimingList = new ArrayList<TuiJianPaiMing>();	
				TuiJianPaiMing paiming = new TuiJianPaiMing();
			try {
				JSONObject jObject1 = new JSONObject(str);
				JSONArray jsonArray = jObject1.getJSONArray("rows");
				for (int i = 0; i < jsonArray.length(); i++) {
					paiming = new TuiJianPaiMing();
					JSONObject jObject2 = jsonArray.getJSONObject(i);
					paiming.setMingci(String.valueOf(i+1));
					paiming.setTuijianshu(jObject2.getString("tuijianshu"));
					paiming.setName(jObject2.getString("name"));
					paimingList.add(paiming);
				}
				TuiJianPMAdapter tuiJianPMAdapter = new TuiJianPMAdapter(getApplicationContext(), paimingList);
				tuijian_list.setAdapter(tuiJianPMAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
		}
	};



	
	
}
