package com.torreto.lexue.teacher.ui;
public class BatchListView extends android.widget.ListView { public BatchListView(android.content.Context c){super(c);} public void setFooterLayout(int i){} public void showFooter(){} public void hideFooter(){} public com.torreto.lexue.teacher.adapter.base.ModelAdapter getProtoAdapter(){return null;} public void setProtoAdapter(Object o){} }
