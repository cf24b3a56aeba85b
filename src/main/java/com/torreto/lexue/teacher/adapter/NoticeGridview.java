package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoticeGridview extends GridView {
    public NoticeGridview(Context context) {
        super(context);
    }


    public NoticeGridview(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public NoticeGridview(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

	// Swallows move events so the grid does not scroll on its own
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_MOVE){
			return true;
		}
		// Down, up and cancel events still pass through, so taps on items keep working.
		return super.dispatchTouchEvent(ev);
	}
	
   // Measures with the full height so all rows are shown inside a scrolling parent
   @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two bits
       // hold the mode, so AT_MOST places no real limit on height.
       super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }
}
