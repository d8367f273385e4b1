/*
 * Shelf screen opened from mainActivity, where the LEIXING_ID extra chooses between the catalogue
 * table (1) and the favourites table (2). Tapping one of the nine book icons or the favourites
 * folder calls biaoti_Action. That method animates the other icons away, slides in a notice panel,
 * and two seconds later starts wenben with a BOOK_ID extra and finishes this screen. The back
 * button returns to a new mainActivity only while no book has been chosen.
 */
package com.prinetec.BedtimeStories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prinetec.jike.epf.BedtimeStories.SR.qg;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class shujia extends Activity implements View.OnClickListener{
	/**
	 * These are the BOOK_ID values sent to wenben, and they don't follow icon order: icon 3 sends
	 * yishuoyuyan (4) and icon 7 sends tangshisanbaishou (3).
	 */
	private final int gelintonghua=1;
	private final int antushengtonghua=2;
	private final int tangshisanbaishou=3;
	private final int yishuoyuyan=4;
	private final int chengyugushi=5;
	private final int mingrengushi=6;
	private final int shenhuagushi=7;
	private final int shuiqiangushi=8;
	private final int weishenme=9;
	private final int shoucangjia_one=10;//收藏夹
	
	/**
	 * Set from the launching intent, with 1 for the catalogue and 2 for favourites; any other
	 * value hides neither table and keeps the layout's title.
	 */
	private int LEIXING_ID=0;// 目录或收藏夹

	private RelativeLayout tishi = null;
	private TableLayout tableLayout1 = null, tableLayout2 = null;
	private TextView tishiTextView=null,title = null;
	private Button fanhui=null;
	private ImageView biaoti[] = new ImageView[9], shoucangjia1 = null;
	Animation scale_in =null;
	/**
	 * biaoti_Action clears this so the back button is ignored while the delayed hand-off to wenben
	 * is pending; nothing sets it back, since the activity finishes after the delay.
	 */
	boolean canfanhui=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shujia);
		// The activity must be started with extras, because getExtras() returns null otherwise and
		// the next line throws.
		Bundle bundle=this.getIntent().getExtras();
		LEIXING_ID=bundle.getInt("LEIXING_ID");
		
		tishi = (RelativeLayout) findViewById(R.id.shujia_tishi);
		tishiTextView=(TextView) findViewById(R.id.tvs_tishi);
		title=(TextView) findViewById(R.id.shujia_title);

		tableLayout1 = (TableLayout) findViewById(R.id.stableLayout1);
		tableLayout2 = (TableLayout) findViewById(R.id.stableLayout2);
		if(LEIXING_ID==1){
			title.setText("书架");
			tableLayout2.setVisibility(View.GONE);
		}else if(LEIXING_ID==2){
			title.setText("收藏夹");
			tableLayout1.setVisibility(View.GONE);
		}
		fanhui=(Button)findViewById(R.id.shujia_bt_back);
		
		biaoti[0] = (ImageView) findViewById(R.id.ivs_biaoti1);
		biaoti[1] = (ImageView) findViewById(R.id.ivs_biaoti2);
		biaoti[2] = (ImageView) findViewById(R.id.ivs_biaoti3);
		biaoti[3] = (ImageView) findViewById(R.id.ivs_biaoti4);
		biaoti[4] = (ImageView) findViewById(R.id.ivs_biaoti5);
		biaoti[5] = (ImageView) findViewById(R.id.ivs_biaoti6);
		biaoti[6] = (ImageView) findViewById(R.id.ivs_biaoti7);
		biaoti[7] = (ImageView) findViewById(R.id.ivs_biaoti8);
		biaoti[8] = (ImageView) findViewById(R.id.ivs_biaoti9);

		// All nine icons share this activity as their listener, and onClick tells them apart by
		// view id.
		for (int i = 0; i < biaoti.length; i++) {
			biaoti[i].setOnClickListener(this);
		}

		shoucangjia1 = (ImageView) findViewById(R.id.ivs_wenjianjia1);
		shoucangjia1.setOnClickListener(this);
		fanhui.setOnClickListener(this);

		// 设置字体
		set_text_style();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shujia_bt_back:
			if(canfanhui){
				//回到主页
				Intent intent1=new Intent();
				intent1.setClass(this, mainActivity.class);
				startActivity(intent1);
				finish();
			}
			break;
		case R.id.ivs_biaoti1:
			// 格林童话
			biaoti_Action(1, gelintonghua);
			// The title is set after biaoti_Action returns, so it changes at once while the
			// hand-off waits two seconds.
			title.setText("格林童话");
			break;
		case R.id.ivs_biaoti2:
			//安徒生童话
			biaoti_Action(2, antushengtonghua);
			title.setText("安徒生童话");
			break;
		case R.id.ivs_biaoti3:
			// 伊索寓言
			biaoti_Action(3, yishuoyuyan);
			title.setText("伊索寓言");
			break;
		case R.id.ivs_biaoti4:
			//成语故事
			biaoti_Action(4, chengyugushi);
			title.setText("成语故事");
			break;
		case R.id.ivs_biaoti5:
			//名人故事
			biaoti_Action(5, mingrengushi);
			title.setText("名人故事");
			break;
		case R.id.ivs_biaoti6:
			//神话故事
			biaoti_Action(6, shenhuagushi);
			title.setText("神话故事");
			break;
		case R.id.ivs_biaoti7:
			//唐诗三百首
			biaoti_Action(7, tangshisanbaishou);
			title.setText("唐诗三百首");
			break;
		case R.id.ivs_biaoti8:
			//睡前故事
			biaoti_Action(8, shuiqiangushi);
			title.setText("睡前故事");
			break;
		case R.id.ivs_biaoti9:
			//贝瓦为什么
			biaoti_Action(9, weishenme);
			title.setText("贝瓦为什么");
			break;
		case R.id.ivs_wenjianjia1:
			//收藏夹
			biaoti_Action(10, shoucangjia_one);
			title.setText("收藏夹");
			break;
		}
	}

	/*
	 * 设置字体
	 */
	private void set_text_style() {

		// 对存储字符风格记录的文件进行读取
		SharedPreferences pref1 = getSharedPreferences("Textstyle", MODE_PRIVATE);
		// The value defaults to 0 when the key is missing. Only 0 applies the bundled qiti.ttf
		// font to the title and notice text; any other value keeps the layout's typeface.
		int ziti = pref1.getInt("ziti", 0);
		System.out.println("s" + ziti);

		if (ziti == 0) {
			// 设置字体
			Typeface typeface = Typeface.createFromAsset(this.getAssets(),
					"font/qiti.ttf");
			title.setTypeface(typeface);
			tishiTextView.setTypeface(typeface);
		}
	}
	
	/*
	 * 消息动画
	 */
	private void biaoti_Action(final int no,final int id) {
		// no is the 1-based icon position and id is the BOOK_ID. For example, biaoti_Action(3, 4)
		// leaves biaoti[2] unclickable and in place, animates the other eight out and sends
		// BOOK_ID 4. For the folder, no is 10, so no index matches and all nine icons animate out.
		canfanhui=false;
		//动画显示
        Animation scale_out =AnimationUtils.loadAnimation(this, R.anim.scale_anim_out);  
        for (int i = 0; i < biaoti.length; i++) {
    		if(i==no-1){
    			biaoti[i].setClickable(false);
    		}else{
    			biaoti[i].startAnimation(scale_out);
    		}
    	}
        Animation push_in =AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		tishi.startAnimation(push_in);
		tishi.setVisibility(View.VISIBLE);
		
		final Intent intent=new Intent();
		intent.setClass(this, wenben.class);
		Bundle bundle=new Bundle();
		bundle.putInt("BOOK_ID", id);
		intent.putExtras(bundle);
		
		//延时处理 
		new Handler().postDelayed(new Runnable(){
			public void run() {
				//隐藏
				for (int i = 0; i < biaoti.length; i++) {
		    		if(i!=no-1){
		    			biaoti[i].setVisibility(View.GONE);
		    		}
		    	}
				shujia.this.startActivity(intent);
				shujia.this.finish();
			}
		}, 2000);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 读取raw文件夹下的指定文本文件
	 * */
	public String readFromRaw(int fileInRaw){
		// Same as mainActivity.readFromRaw: GBK decoding, with an empty string if an exception
		// comes before res is assigned.
		String res ="";
		try {
			InputStream in=getResources().openRawResource(fileInRaw);
			int length = in.available();
			byte [] buffer = new byte[length];
		    in.read(buffer);	
			res = EncodingUtils.getString(buffer, "GBK");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;		
	}
	/**关于*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, "关于");
		menu.add(Menu.NONE, 2, Menu.NONE, "声明");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String itemTitle = item.getTitle().toString();
		// Items are matched by title suffix rather than by the ids given in onCreateOptionsMenu.
		if(itemTitle.endsWith("关于")){
			AlertDialog.Builder ad=new AlertDialog.Builder(this);
			ad.setTitle(R.string.app_name);
			ad.setIcon(R.drawable.icon);
			ad.setMessage(readFromRaw(R.raw.banben));
			ad.setPositiveButton("我知道了", null);
			ad.show();
		}else if(itemTitle.endsWith("声明")){
			AlertDialog.Builder ad=new AlertDialog.Builder(this);
			ad.setTitle("声明");
			ad.setIcon(R.drawable.icon);
			ad.setMessage("1、书籍图标只起到提示书名的作用，与书籍图标对应原书籍无关。" +
					"\n2、本故事集所有故事均收集整理自网络，如有侵权，敬请告知。" +
					"联系方式：contact@mail.example");
			ad.setPositiveButton("好的", null);
			ad.show();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is skipped, so the default finish-on-back does not run here; fanhui
		// is the path back to mainActivity.
		qg.onBackPressed(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
