/*
 * List adapter for the points leaderboard: each row shows a PaiMing's points, rank and name, and
 * it reuses a recycled row view when the list supplies one.
 */
package com.norrilia.wdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.PaiMing;

import java.util.List;

public class JifenPMAdapter extends BaseAdapter {

	List<PaiMing> lists;
	Context context;

	public JifenPMAdapter(Context context, List<PaiMing> paimingList) {
		// The list is kept by reference without copying, so the caller's later changes show up
		// once the list view redraws.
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
		// The position doubles as the item id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaiMing pm = lists.get(position);
		View v = convertView;
		// Inflates only when no recycled view is given; all three text fields are overwritten on
		// each call, so a reused row keeps no stale values.
		if(v==null){
			v = LayoutInflater.from(context).inflate(R.layout.item_jifenpaihang, null);
		}
		TextView jifenpaihangitem_jifen=(TextView) v.findViewById(R.id.jifenpaihangitem_jifen);
		TextView jifenpaihangitem_mingci=(TextView) v.findViewById(R.id.jifenpaihangitem_mingci);
		TextView jifenpaihangitem_name=(TextView) v.findViewById(R.id.jifenpaihangitem_name);
		jifenpaihangitem_jifen.setText(pm.getJifen());
		jifenpaihangitem_mingci.setText(pm.getMingci());
		jifenpaihangitem_name.setText(pm.getName());
		
		return v;
	}

}
