package com.prinetec.BedtimeStories;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * Reading screen: shows the text of the book whose BOOK_ID shujia sends (1 to 9, 10 for the
 * favourites).
 */
public class wenben extends Activity {
	/** Raw text of each book, in BOOK_ID order. */
	private final int shu[] = { R.raw.gelintonghua, R.raw.antushengtonghua,
			R.raw.tangshisanbaishou, R.raw.yishuoyuyan, R.raw.chengyugushi,
			R.raw.mingrengushi, R.raw.shenhuagushi, R.raw.shuiqiangushi,
			R.raw.weishenme, R.raw.shoucangjia };

	private TextView neirong = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenben);
		int BOOK_ID = this.getIntent().getExtras().getInt("BOOK_ID");

		neirong = (TextView) findViewById(R.id.tvw_neirong);
		neirong.setText(readFromRaw(shu[BOOK_ID - 1]));
	}

	/**
	 * 读取raw文件夹下的指定文本文件
	 * */
	public String readFromRaw(int fileInRaw){
		String res ="";
		try {
			InputStream in=getResources().openRawResource(fileInRaw);
			int length = in.available();
			byte [] buffer = new byte[length];
			in.read(buffer);
			// Decoded as GBK, like mainActivity.readFromRaw.
			res = EncodingUtils.getString(buffer, "GBK");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
