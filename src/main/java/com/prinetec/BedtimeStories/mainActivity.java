/*
 * Home screen of the story app. It runs an image flipper and entrance animations, then hands off
 * to shujia through two image buttons, passing a LEIXING_ID extra of 1 or 2. The options menu
 * opens two dialogs, and one of them shows a GBK text resource read by readFromRaw. Base-context
 * attachment and back presses are routed to qg.
 */
package com.prinetec.BedtimeStories;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prinetec.jike.epf.BedtimeStories.SR.qg;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class mainActivity extends Activity implements View.OnClickListener {

	private TextView title=null,tvlogo=null;
	private RelativeLayout logo=null;
	private ImageView mulu=null,shoucangjia=null;//书架 
	private ViewFlipper mFlipper;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		tvlogo=(TextView) findViewById(R.id.tvm_logo);
		logo=(RelativeLayout) findViewById(R.id.qiehuan_main);
		/**显示主页图片之间相互切换*/
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		mFlipper.startFlipping();
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.qiehuan_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.qiehuan_out));
		
		mulu=(ImageView) findViewById(R.id.ivm_mulu);
		shoucangjia=(ImageView) findViewById(R.id.ivm_shoucj);
		
		mulu.setOnClickListener(this);
		shoucangjia.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.main_title);
		title.setText("好故事，尽在妈妈故事集。");
		
		// This must run after the findViewById calls above, because anim_show starts animations on
		// tvlogo, logo, mulu and shoucangjia.
		anim_show();
	}
	
	@Override
	public void onClick(View v) {
		// Each button opens shujia with LEIXING_ID, which shujia reads in onCreate to choose its
		// table and title. finish() drops this screen, so the way back is shujia's back button,
		// which starts a fresh mainActivity.
		Intent intent=new Intent();
		intent.setClass(this, shujia.class);
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.ivm_mulu:
			// 目录
			bundle.putInt("LEIXING_ID", 1);//目录
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.ivm_shoucj:
			// 收藏夹
			bundle.putInt("LEIXING_ID", 2);//收藏夹
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/*
	 * 相关动画效果显示
	 */
	private void anim_show(){
		/** logo */
		//logo动画效果
		AnimationSet as1 = new AnimationSet(true);
		// Alpha goes from 0 to 1 over 1500 ms, a 1.5 second fade-in, and this single AnimationSet
		// drives both tvlogo and logo.
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(1500);
		as1.addAnimation(aa);
		tvlogo.startAnimation(as1);
		logo.startAnimation(as1);
		
		/** 按钮动画效果 */
		Animation mulu_in=AnimationUtils.loadAnimation(this, R.anim.mulu_in);
		Animation shoucj_in=AnimationUtils.loadAnimation(this, R.anim.shoucj_in);
		
		// The bounce interpolator makes each button bounce as it reaches the end of the motion
		// defined in its anim resource.
		mulu_in.setInterpolator(AnimationUtils.loadInterpolator(
                this, android.R.anim.bounce_interpolator));  
		shoucj_in.setInterpolator(AnimationUtils.loadInterpolator(
                this, android.R.anim.bounce_interpolator));  
		
		mulu.startAnimation(mulu_in);
		shoucangjia.startAnimation(shoucj_in);
	}
	/**
	 * 读取raw文件夹下的指定文本文件
	 * */
	public String readFromRaw(int fileInRaw){
		// Reads the whole raw resource into a buffer sized by available() and decodes it as GBK.
		// Any exception is caught and printed, and one thrown before res is assigned leaves the
		// empty string as the result.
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
		// The ids 1 and 2 are not used for selection: onOptionsItemSelected matches the title
		// text, so renaming an item here means changing its endsWith check too.
		menu.add(Menu.NONE, 1, Menu.NONE, "关于");
		menu.add(Menu.NONE, 2, Menu.NONE, "声明");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String itemTitle = item.getTitle().toString();
		if(itemTitle.endsWith("关于")){
			AlertDialog.Builder ad=new AlertDialog.Builder(this);
			ad.setTitle(R.string.app_name);
			ad.setIcon(R.drawable.icon);
			ad.setMessage(readFromRaw(R.raw.banben));
			ad.setPositiveButton("我知道了", null);
			ad.show();
		}else if(itemTitle.endsWith("声明")){
			AlertDialog.Builder ad=new AlertDialog.Builder(this);
			ad.setTitle("郑重声明");
			ad.setIcon(R.drawable.icon);
			ad.setMessage(R.string.shengming);
			ad.setPositiveButton("好的", null);
			ad.show();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// This is called after super so that the base context is attached before being passed on.
		qg.setContext(newBase);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default finish-on-back does not run here.
		qg.onBackPressed(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
