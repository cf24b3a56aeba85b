package com.torreto.lexue.teacher.ui;
public class ProtoViewPager extends android.support.v4.view.ViewPager { public ProtoViewPager(android.content.Context c){super(c);} }
