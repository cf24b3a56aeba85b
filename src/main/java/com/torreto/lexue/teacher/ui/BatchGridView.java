package com.torreto.lexue.teacher.ui;
public class BatchGridView extends android.widget.GridView { public BatchGridView(android.content.Context c){super(c);} public com.torreto.lexue.teacher.adapter.base.ModelAdapter getProtoAdapter(){return null;} public void setFooterLayout(int i){} public void showFooter(){} public void hideFooter(){} public void setProtoAdapter(Object o){}}
