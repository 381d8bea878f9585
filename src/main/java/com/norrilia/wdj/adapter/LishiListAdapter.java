/*
 * List adapter for point history: each row shows a Lishi record's creation time and a line
 * describing a gain or a spend. Rows are inflated fresh on every call, and convertView is ignored.
 */
package com.norrilia.wdj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Lishi;

import java.util.List;

public class LishiListAdapter extends BaseAdapter {

	List lists;
	Context context;

	public LishiListAdapter(Context context, List lists) {
		this.lists = lists;
		this.context = context;
	}

	/**
	 * Leaves lists null; setList must be called before the adapter is attached, since getCount
	 * dereferences it.
	 */
	public LishiListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the reference only; the list view redraws with the new data only once notified of
	 * the change.
	 */
	public void setList(List lists) {
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 初始化ItemView
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_lishilist, null);
		// 获取控件
		TextView item_lishilist_tv1 = (TextView) view
				.findViewById(R.id.item_lishilist_tv1);
		TextView item_lishilist_tv2 = (TextView) view
				.findViewById(R.id.item_lishilist_tv2);
		// The list is raw, so every element must be a Lishi or this cast throws.
		Lishi lishi = (Lishi) lists.get(position);
		Log.d("LishiListAdapter", "lishi.getLeixing:" + lishi.getLeixing());
		item_lishilist_tv1.setText(lishi.getCreatetime());
		// Type 0 is a gain and 1 is a spend; any other type leaves the second text view with the
		// layout's own text.
		if (lishi.getType() == 0) {
			String text = "";
			// The exact codes 333, 200 and 444 are tested before the general greater-than-100
			// test, which would otherwise catch them; e.g. 150 reads as commission and 100 or less
			// as a download task.
			if (lishi.getLeixing() == 333) {
				text = "签到加积分，+" + lishi.getJifenbian();
			} else if (lishi.getLeixing() == 200) {
				text = "推广加积分，+" + lishi.getJifenbian();
			}else if (lishi.getLeixing() == 444) {
				text = "深度云赚加积分，+" + lishi.getJifenbian();
			} else if (lishi.getLeixing() > 100) {
				text = "提成加积分，+" + lishi.getJifenbian();
			} else {
				text = "下载任务加积分，+" + lishi.getJifenbian();
			}
			item_lishilist_tv2.setText(text);
		} else if (lishi.getType() == 1) {
			String text = "消耗积分，-" + lishi.getJifenbian();
			item_lishilist_tv2.setText(text);
		}

		return view;
	}

}
