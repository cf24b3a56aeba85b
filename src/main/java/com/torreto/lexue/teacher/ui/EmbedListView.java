package com.torreto.lexue.teacher.ui;
public class EmbedListView extends BatchListView { public EmbedListView(android.content.Context c){super(c);} }
