/*
 * Collects a suggestion and optional contact details, sends them on a background thread and
 * reports the outcome. onCreate loads the stored user whose name is attached to the suggestion.
 * The OK button builds a Jianyi record and hands it to AddJianyiThread along with the handler. The
 * handler later receives the result on the main thread and closes the screen whatever the outcome.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Jianyi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.thread.AddJianyiThread;

/**
 * 建议意见
 *
 */
public class ActJianyi extends Activity {
	private EditText jianyi_lianxifangshi;
	private EditText jianyi_jianyi;
	private Button jianyi_btnOK;
	private Button jianyi_btnCancel;
	private Yonghu yonghu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianyi);
		// Takes the first stored user, so at least one must exist before this screen opens.
		yonghu=new YonghuUtil(this).queryYonghu().get(0);
		jianyi_lianxifangshi=(EditText)findViewById(R.id.jianyi_lianxifangshi);
		jianyi_jianyi=(EditText)findViewById(R.id.jianyi_jianyi);
		jianyi_btnOK=(Button)findViewById(R.id.jianyi_btnOK);
		jianyi_btnCancel=(Button)findViewById(R.id.jianyi_btnCancel);
		OnClickListener1 oc=new OnClickListener1();
		jianyi_btnOK.setOnClickListener(oc);
		jianyi_btnCancel.setOnClickListener(oc);
	}
	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * 返回
	 */
	public void back() {
		super.onBackPressed();
	}
	
	/**
	 * 监听类
	 */
	class OnClickListener1 implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.jianyi_btnOK){
				// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
				if(jianyi_jianyi.getText().toString().trim().length()==0)
				{
					Toast.makeText(ActJianyi.this, "多少写点建议吧。感谢您的支持", Toast.LENGTH_LONG).show();
					return;
				}
				Jianyi j=new Jianyi();
				j.setJianyi(jianyi_jianyi.getText().toString());
				j.setUsername(yonghu.getUsername());
				j.setLianxifangshi(jianyi_lianxifangshi.getText().toString());
				Thread t=new Thread(new AddJianyiThread(ActJianyi.this, j, handler));
				t.start();
			}
			if(v.getId()==R.id.jianyi_btnCancel){
				back();
			}
		}
		
	}
	
	/**
	 * 消息处理器
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// A result whose text is "1" means success, and any other value is treated as failure;
			// both paths leave the screen.
			if(msg.obj.toString().equals("1")){
				Toast.makeText(ActJianyi.this, "感谢您对我们的建议，我们将会努力做的更好", Toast.LENGTH_LONG).show();
				back();
			}else{
				Toast.makeText(ActJianyi.this, "建议提交失败，请稍后再试。", Toast.LENGTH_LONG).show();
				back();
			}					
		}
	};
}
