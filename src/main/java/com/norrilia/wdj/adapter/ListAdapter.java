/*
 * List adapter for the task menu. Each item is a HashMap whose "name" entry picks a fixed title
 * and description, and some descriptions are shown as red text through Html.fromHtml. Five names
 * have their own text and hide the second description line, while any other name gets a numbered
 * generic title. Rows are inflated fresh on every call.
 */
package com.norrilia.wdj.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.liran.yunzhuan.R;

import java.util.HashMap;
import java.util.List;

public class ListAdapter extends BaseAdapter {

	/**
	 * A raw list whose elements must be HashMaps; they are only cast when a row is drawn.
	 */
	List lists;
	Context context;

	public ListAdapter(Context context, List lists) {
		this.lists = lists;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 初始化ItemView
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_list, null);
		// 获取控件
		TextView item_list_title = (TextView) view
				.findViewById(R.id.item_list_title);
		TextView item_list_miaoshu = (TextView) view
				.findViewById(R.id.item_list_miaoshu);
		TextView item_list_miaoshu2 = (TextView) view
				.findViewById(R.id.item_list_miaoshu2);
		ImageView item_list_img = (ImageView) view.findViewById(R.id.item_list_img);
		// Each element must be a HashMap with a non-null "name" value, or the cast or toString
		// throws.
		String name = ((HashMap) lists.get(position)).get("name").toString();
		if (name.equals("推广")) {
			item_list_title.setText(Html
					.fromHtml("<font color=\"#ff0000\">推广云赚，送0.8元和永久提成</font>"));
			item_list_miaoshu.setText(Html
					.fromHtml("<font color=\"#ff0000\">推荐好友赠送云币及永久提成奖励</font>"));
			// Hidden for each named entry; a fresh inflate per row means no hidden state carries
			// over to the generic rows.
			item_list_miaoshu2.setVisibility(View.GONE);
		}else if (name.equals("签到")) {
			item_list_title.setText(Html
					.fromHtml("每日签到"));
			item_list_miaoshu.setText(Html
					.fromHtml("<font color=\"#ff0000\">签到获得云币，连续签到还会有大礼哦</font>"));
			item_list_miaoshu2.setVisibility(View.GONE);
		}else if (name.equals("论坛推广")) {
			item_list_title.setText(Html
					.fromHtml("论坛发帖推云赚"));
			item_list_miaoshu.setText(Html
					.fromHtml("<font color=\"#ff0000\">好帖还能吸引大量用户成为你的下家哦</font>"));
			item_list_miaoshu2.setVisibility(View.GONE);
		}else if (name.equals("应用推广")) {
			item_list_title.setText(Html
					.fromHtml("深度玩云赚"));
			item_list_miaoshu.setText(Html
					.fromHtml("<font color=\"#ff0000\">在应用市场给云赚好评即可送2元</font>"));
			item_list_miaoshu2.setVisibility(View.GONE);
		}else if (name.equals("深度云赚")) {
			item_list_title.setText(Html
					.fromHtml("深度玩云赚2"));
			item_list_miaoshu.setText(Html
					.fromHtml("<font color=\"#ff0000\">大量云币获取</font>"));
			item_list_miaoshu2.setVisibility(View.GONE);
		} else {
			// Numbered as an offset from position 4: position 5 shows 1 and position 7 shows 3,
			// while the descriptions keep the layout's own text.
			item_list_title.setText("快速赚钱通道" + (position-4));

		}
		
		return view;
	}

}
