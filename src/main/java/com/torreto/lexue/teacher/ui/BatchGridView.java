/*
 * Grid of ModelImpl items. setModel stores the adapter for getProtoAdapter and passes this grid to
 * the adapter's attachTo. onMeasure lets the grid grow to the full height of its rows when the
 * parent sets no height limit.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelAdapter;
import com.torreto.lexue.teacher.model.base.ModelImpl;

/**
 * GridView bound to a ModelAdapter. Inside a scrolling parent or a list row it shows all its rows.
 */
public class BatchGridView extends GridView {
    private ModelAdapter<ModelImpl> protoAdapter;

    public BatchGridView(Context context) {
        super(context);
    }

    public BatchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setModel(ModelAdapter<ModelImpl> adapter) {
        protoAdapter = adapter;
        adapter.attachTo(this);
    }

    public ModelAdapter<ModelImpl> getProtoAdapter() {
        return protoAdapter;
    }

    /**
     * Casts whatever the adapter holds at this position, so a non-ModelImpl item throws
     * ClassCastException.
     */
    public ModelImpl getItemModel(int position) {
        return (ModelImpl) getItemAtPosition(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Swaps an unlimited height for a very large AT_MOST height, so GridView sizes itself
            // to all its rows instead of one. Integer.MAX_VALUE >> 2 fits in the 30 bits a
            // MeasureSpec keeps for its size.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
