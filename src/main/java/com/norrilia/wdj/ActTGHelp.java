/*
 * Shows the reward text for promoting the app, then looks up the user's personal apk download link
 * and lets the user request one, copy it or share it. onCreate loads the first stored user and
 * starts a background lookup. Background threads post their replies to handler, which updates the
 * link text and the clipboard on the UI thread. The link shown in helptuiguang_tvapkurl is the
 * state the copy and share buttons read.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.thread.MakeApkThread;
import com.norrilia.wdj.thread.QueryApkThread;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ActTGHelp extends Activity {

    /**
     * helptuiguang_tvapkurl holds the current download link, and the copy and share buttons read
     * it.
     */
    TextView tv1,helptuiguang_tvapkurl;
    Button helptuiguang_btnGetApk,helptuiguang_btnCopy,helptuiguang_btnFenxiang;
    /**
     * This is the text-only android.text clipboard, so setText replaces the clipboard with plain
     * text.
     */
    ClipboardManager cbm;
    Yonghu yonghu;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helptuiguang);

        tv1 = (TextView)findViewById(R.id.helptuiguang_tv1);
        // Html.fromHtml renders the font tags, so both reward amounts appear in red.
        tv1.setText(Html.fromHtml("推广云赚快速赚钱，每一个用户通过您的推广包，安装并注册成功后（至少要下载1款软件），您将一次性获得<font color=\"#ff0000\">0.8元</font>奖励，再加<font color=\"#ff0000\">20%</font>永久下家任务提成。"));

        helptuiguang_tvapkurl = (TextView)findViewById(R.id.helptuiguang_tvapkurl);

        helptuiguang_btnGetApk = (Button)findViewById(R.id.helptuiguang_btnGetApk);
        helptuiguang_btnGetApk.setOnClickListener(new OnClickListener1());
        helptuiguang_btnCopy = (Button)findViewById(R.id.helptuiguang_btnCopy);
        helptuiguang_btnCopy.setOnClickListener(new OnClickListener1());
        helptuiguang_btnFenxiang = (Button)findViewById(R.id.helptuiguang_btnFenxiang);
        helptuiguang_btnFenxiang.setOnClickListener(new OnClickListener1());


        cbm = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);

        YonghuUtil yx = new YonghuUtil(this);
        List<Yonghu> yhs = yx.queryYonghu();
        // Only the first stored user is used, and an empty list makes get(0) throw, so at least
        // one user row must exist before this screen opens.
        yonghu = yhs.get(0);
        // The lookup runs off the UI thread; its reply comes back through handler.
        Thread th = new Thread(new QueryApkThread( this,yonghu,handler));
        th.start();

    }
    /**
     * The handler is created with the activity on the main thread, so handleMessage may touch
     * views. msg.obj must be non-null because toString is called on it first.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.obj.toString();
            // A code-1 reply is either the bare string "-1", which means the call failed, or JSON
            // whose "result" picks the message.
            if(msg.what==1){
                if(msgstr.equals("-1")){
                    Toast.makeText(ActTGHelp.this, "生成专属apk包，系统错误001", Toast.LENGTH_LONG).show();
                    return;
                }
                else{
                    // A non-JSON reply or a missing "result" or "msg" key throws and lands in the
                    // catch, which shows the same error as a missing result.
                    try {
                        JSONObject jobj = new JSONObject(msgstr);
                        if(jobj.getString("result")==null)
                        {
                            Toast.makeText(ActTGHelp.this, "生成专属apk包，系统错误002", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if(jobj.getString("result").equals("-1")){
                            Toast.makeText(ActTGHelp.this, "系统忙，稍后再申请", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if(jobj.getString("result").equals("-2")){
                            Toast.makeText(ActTGHelp.this, "用户错误，请联系管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else if(jobj.getString("result").equals("-3")){
                            Toast.makeText(ActTGHelp.this, "您已有专属apk包，不用重复申请", Toast.LENGTH_LONG).show();
                            helptuiguang_tvapkurl.setText(jobj.getString("msg"));
                            cbm.setText(jobj.getString("msg"));
                            return;
                        }
                        else if(jobj.getString("result").equals("0")){
                            Toast.makeText(ActTGHelp.this, "您的专属apk包申请成功", Toast.LENGTH_LONG).show();
                            helptuiguang_tvapkurl.setText(jobj.getString("msg"));
                            cbm.setText(jobj.getString("msg"));
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActTGHelp.this, "生成专属apk包，系统错误002", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // A code-2 reply only refreshes the shown link. A "-1" reply or unparsable JSON leaves
            // the old text in place and shows no toast.
            if(msg.what==2){
                if(!(msgstr.equals("-1"))){
                    try {
                        JSONObject jobj = new JSONObject(msgstr);
                        helptuiguang_tvapkurl.setText(jobj.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * One class handles all three buttons and picks the action by view id.
     */
    class OnClickListener1 implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.helptuiguang_btnGetApk){
                // Each tap starts a new thread, so repeated taps send repeated requests, and each
                // reply arrives at the same handler.
                Thread th = new Thread(new MakeApkThread( ActTGHelp.this,yonghu,handler));
                th.start();
            }
            if(v.getId() == R.id.helptuiguang_btnCopy){
                Toast.makeText(ActTGHelp.this, "您的专属APK下载地址已复制", Toast.LENGTH_LONG).show();
                // The copy uses whatever the text view holds, which is empty if no link has
                // arrived yet.
                cbm.setText(helptuiguang_tvapkurl.getText().toString());
            }
            if(v.getId()== R.id.helptuiguang_btnFenxiang){
                cbm.setText(helptuiguang_tvapkurl.getText().toString());
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "111");// 标题的主题
                // The shared text is the promotion string resource followed directly by the link.
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tuiguangcontent)+helptuiguang_tvapkurl.getText().toString());// 内容
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        }
    }

}
