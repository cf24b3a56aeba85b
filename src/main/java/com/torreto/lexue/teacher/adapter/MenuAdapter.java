/*
 * Feeds a list of menu entries, each an icon resource and a name, to a list view, with one
 * inflated row per entry. Rows are reused through a view holder kept in the row's tag, and a null
 * list counts as empty.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.MenuAdapterModle;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MenuAdapterModle> menuItems;

    public MenuAdapter(Context context, List<MenuAdapterModle> menuItems) {
        this.menuItems = menuItems;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the view; call notifyDataSetChanged afterwards to redraw.
     */
    public void setMenuItems(List<MenuAdapterModle> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return this.menuItems != null ? this.menuItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.menuItems != null ? this.menuItems.get(position) : null;
    }

    /**
     * Uses the position as the id, or 0 when there is no list.
     */
    @Override
    public long getItemId(int id) {
        return this.menuItems != null ? id : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder vh;
        // Only a new row is inflated and searched; a recycled row gets its views back from the
        // tag, which saves a findViewById on each bind.
        if (convertView == null) {
            vh = new MenuViewHolder();
            // Passing the parent with false gives the row the parent's layout parameters without
            // attaching it; the list attaches it itself.
            convertView = this.inflater.inflate(R.layout.adapter_menu, parent, false);
            vh.icon = (ImageView) convertView.findViewById(R.id.imageMenuAdapter);
            vh.title = (TextView) convertView.findViewById(R.id.textMenuAdapter);
            convertView.setTag(vh);
        } else {
            vh = (MenuViewHolder) convertView.getTag();
        }

        // The list is not null-checked here because getCount returns 0 for a null list, so this
        // point is not reached then.
        vh.icon.setImageResource(this.menuItems.get(position).getPicture());
        vh.title.setText(this.menuItems.get(position).getName());

        return convertView;
    }

    class MenuViewHolder {
        ImageView icon;
        TextView title;
    }
}
