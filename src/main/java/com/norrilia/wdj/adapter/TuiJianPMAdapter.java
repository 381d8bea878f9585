/*
 * List adapter for the referral leaderboard: each row shows a TuiJianPaiMing's referral count,
 * rank and name.
 */
package com.norrilia.wdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.TuiJianPaiMing;

import java.util.List;

public class TuiJianPMAdapter extends BaseAdapter {

	List<TuiJianPaiMing> lists;
	Context context;

	public TuiJianPMAdapter(Context context, List<TuiJianPaiMing> paimingList) {
		// The list is kept by reference without copying, so the caller's changes appear once the
		// list view redraws.
		this.lists = paimingList;
		this.context = context;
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
		// The position doubles as the item id, so ids follow the list order rather than the
		// entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TuiJianPaiMing pm = lists.get(position);
		// Inflates a new row on every call and ignores convertView, so nothing from a scrolled-off
		// row is reused, at the cost of one inflate per visible row.
		View v = LayoutInflater.from(context).inflate(R.layout.item_tuijianpaihang, null);
		TextView tuijianpaihangitem_tuijianshu=(TextView) v.findViewById(R.id.tuijianpaihangitem_tuijianshu);
		TextView tuijianpaihangitem_mingci=(TextView) v.findViewById(R.id.tuijianpaihangitem_mingci);
		TextView tuijianpaihangitem_name=(TextView) v.findViewById(R.id.tuijianpaihangitem_name);
		tuijianpaihangitem_tuijianshu.setText(pm.getTuijianshu());
		tuijianpaihangitem_mingci.setText(pm.getMingci());
		tuijianpaihangitem_name.setText(pm.getName());
		
		return v;
	}

}
