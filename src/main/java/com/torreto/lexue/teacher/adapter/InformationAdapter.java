/*
 * Binds message items into list rows: sender avatar and real name, date, title and read state. The
 * one row picked with setSelectedId is always drawn as read, whatever its own flag says.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.FindMessageHolder;
import com.torreto.lexue.teacher.model.InformationModel;

import java.util.ArrayList;

public class InformationAdapter extends ModelArrayAdapter {
    private Context context;
    /**
     * -1 stands for no selection; a model whose id is -1 would still match it.
     */
    private int selectedId = -1;

    public InformationAdapter(Context context, ListView listView) {
        super(context, new ArrayList(), listView);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindMessageHolder view = this.getOrCreateInformationItemView(convertView);

        InformationModel model = ((InformationModel) this
                .getItem(position));

        // Each field is set only when present; when it is null, the setter is skipped and a
        // recycled row keeps what it held before.
        if (model.getSender() != null) {
            view.setHeadImg(model.getSender().getAvatar());
            if (model.getSender().getRealName() != null)
                view.setRealName(model.getSender().getRealName());
        }
        if (model.getDate() != null)
            view.setDate(model.getDate());

        if (model.getTitle() != null)
            view.setTitle(model.getTitle());
        // The model's own flag is written first and then overridden for the selected id, so read
        // state is set on every bind.
        view.setReadStatus(model.isRead(), this.context);

        if (this.selectedId == model.getId()) {
            view.setReadStatus(true, this.context);
        }

        return view;
    }

    private FindMessageHolder getOrCreateInformationItemView(View convertView) {
        if (convertView != null) {
            return (FindMessageHolder) convertView;
        }

        return new FindMessageHolder(this.getContext());
    }

    /**
     * Takes effect on the next bind; the list is not redrawn here.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
