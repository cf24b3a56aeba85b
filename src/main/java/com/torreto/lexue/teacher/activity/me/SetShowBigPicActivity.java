/*
 * Shows a screen holding one image. onCreate reads the TYPE extra and passes it to initViews,
 * which gives the image a ShowBigPicCloseListener holding this activity.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

/**
 * 设置查看大图页面
 * 
 */
public class SetShowBigPicActivity extends BaseTitledActivity {

	private ImageView bigPicImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_set_show_big_pic);
		Intent intent = getIntent();
		String type = intent.getStringExtra("TYPE");
		initViews(type);
	}
	private void initViews(String type) {
		bigPicImage = (ImageView) findViewById(R.id.setShowBigPicImage);
		bigPicImage.setOnClickListener(new ShowBigPicCloseListener(this));
	}
}
