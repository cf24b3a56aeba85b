package com.torreto.lexue.teacher.tools;
public class CustomDialog extends android.app.Dialog { public CustomDialog(android.content.Context c, int t){super(c,t);} }
