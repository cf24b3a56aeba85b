/*
 * Class management hub: it reads a serialized ClassModel from the intent extra "CLASSMODEL", shows
 * the class name, number and avatar, and routes clicks on the return button and the member, book,
 * set and analysis rows to one shared listener. A red dot on the member row follows a
 * comma-separated list of class ids in PreferenceStore; creation shows it when this class id is
 * listed, and onResume hides it when the id is not listed. Creation also removes this class from a
 * second red-id list. Results from child screens update the model and the edit flags, and
 * onKeyDown turns those flags into a 333 result for the caller.
 */
package com.torreto.lexue.teacher.activity.me;

import com.bumptech.glide.Glide;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ClassManageActivity extends BaseTitledActivity {
    public static final String EXTRA_CLASS_NAME = "CLASS_NAME";
    public static final String EXTRA_JOIN_YEAR = "JOIN_YEAR";
    public static final String EXTRA_CLASS_NUMBER = "CLASS_NUMBER";
    /**
     * The value matches the literal read in the 888 result branch, so the two must change
     * together.
     */
    public static final String EXTRA_CLASS_NOW_TEACHING_MATERIAL = "CLASS_NOW_TEACHINT_MATERIAL";
	public static final String EXTRA_ARRAY_CLASS_ID = "ARRAY_CLASS_ID";

    private LinearLayout memberSetLayout;
    /**
     * 班级用户图像  班级头像
     */
    private ImageView avatarView;
    private ImageView dotImageView;

    /**
     * 班级名称
     */
    private TextView classNameView;

    ClassModel classModel;

    /**
     * Empty means the avatar did not change; a 333 result can set this to null, and onKeyDown's
     * isEmpty check treats null the same way.
     */
    String changedPicture = "";

    String changedClassName;

    private View bookManageView;
    /**
     * 教材管理区域
     */
    private LinearLayout bookManageLayout;
    /**
     * 当前使用中的教材
     */
    int nowTeachingMaterial = -1;

    /**
     * Set by the 333 and 88 results; any true value makes back navigation report 333.
     */
    boolean classEdited = false;
    
    private String[] memberIds; 
    /**
     * 初始化过程
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_class_manage);
        classModel = (ClassModel) getIntent().getSerializableExtra("CLASSMODEL");
        setupEnvironment();
    }

    private void setupEnvironment() {
        classNameView = (TextView) findViewById(R.id.classNameTv);
        TextView classIDTv = (TextView) findViewById(R.id.classIDTv);
        memberSetLayout = (LinearLayout) findViewById(R.id.linearMeClassManageSet);
        LinearLayout memberManageLayout = (LinearLayout) findViewById(R.id.memberMangeLinear);
        bookManageLayout = (LinearLayout) findViewById(R.id.bookManageLinear);
        LinearLayout analysisLayout = (LinearLayout) findViewById(R.id.analysisLinear);
        bookManageView = findViewById(R.id.bookManageView);
        // Subject type 3 hides the book management row together with its companion view.
        if (TeacherSession.getSubjectType() == 3) {
            bookManageLayout.setVisibility(View.GONE);
            bookManageView.setVisibility(View.GONE);
        }
        avatarView = (ImageView) findViewById(R.id.imgHead);

        ImageButton buttonReturn = (ImageButton) findViewById(R.id.buttonNavigationReturn);

        dotImageView = (ImageView) findViewById(R.id.classmatemanageDotImage);

        buttonReturn.setOnClickListener(clickListener);
        bookManageLayout.setOnClickListener(clickListener);
        memberSetLayout.setOnClickListener(clickListener);
        analysisLayout.setOnClickListener(clickListener);
        memberManageLayout.setOnClickListener(clickListener);
        // The header and red-dot check need both name and number; without them only the red-id
        // cleanup below runs.
        if (classModel != null) {
            if (classModel.getName() != null && classModel.getNumber() != null) {
                classNameView.setText(classModel.getName());
                classIDTv.setText("班级号："+classModel.getNumber());
                Glide.with(this).load(classModel.getAvatar()).centerCrop()
                        .placeholder(R.drawable.classbackground).into(avatarView);
                //设置是否隐藏小红点
                String classMangeStatus = PreferenceStore.getClassMangeStatus(getApplicationContext());
                
                // Example: the stored status "12,7,30" splits into three ids, and the dot appears
                // at the first id whose text equals the class id as text, so "7" matches class 7
                // but "07" would not.
                if (classMangeStatus!=null && classMangeStatus.length()>0) {
                	memberIds = classMangeStatus.split(",");
					List<String> ids = new ArrayList<String>();
					if (memberIds==null||memberIds.equals("")) {
						memberIds[0] = classMangeStatus+"";
					}
					for (int i = 0; i < memberIds.length; i++) {
						if (memberIds[i].equals(classModel.getId()+"")) {
							dotImageView.setVisibility(View.VISIBLE);
							break;
						}
					}
                }
            }
            //移除缓存中的当前班级的提示小红点
            removeCurrentClassFromCache();
        }
    }
    /**
     * 移除掉当前班级id的小红点
     */
    private void removeCurrentClassFromCache() {
    	// The method reads the red-id list, keeps every id that differs from this class id, and
    	// then writes the rest back or clears the key.
    	String sharePreId = PreferenceStore.getRedId(getApplicationContext());
    	if (sharePreId!=null && sharePreId.length()>0) {
			String[] updateDeleteIds = sharePreId.split(",");
			List<String> ids = new ArrayList<String>();
			if (updateDeleteIds==null||updateDeleteIds.equals("")) {
				updateDeleteIds[0] = sharePreId+"";
			}
			for (int i=0;i<updateDeleteIds.length;i++) {
				if (!updateDeleteIds[i].equals(classModel.getId()+"")) {
					ids.add(updateDeleteIds[i]);
				}
			}
			if (ids!=null&&ids.size()>0) {
				String r = "";
				// A single remaining id is stored unchanged. With more ids, each one is put in
				// front with a trailing comma, so ["3","5"] becomes "5,3,". split(",") later reads
				// that back as 5 and 3 because trailing empty strings are dropped.
				if (ids.size()==1) {
					r = ids.get(0);
				}else {
					for (int i=0;i<ids.size();i++) {
						r = ids.get(i)+","+r;
					}
				}
				PreferenceStore.setRedId(getApplicationContext(), r+"");
			}else {
				// When no ids remain, the key is cleared instead of being stored as an empty
				// string.
				PreferenceStore.clearRedId(getApplicationContext());
			}
    	}
	}

	/*
     * 设置完头像，名称，班级年级，班级班号 返回时把数据保存下来
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, not requestCode, so any child screen that returns one of
        // these codes enters its branch.
        switch (resultCode) {
            case 6666:
            	// Result 6666 reads CLASS_ID (default -1), puts it back into the same intent and
            	// forwards it to this screen's caller with the same code, then closes.
            	int classId = data.getIntExtra("CLASS_ID", -1);
            	data.putExtra("CLASS_ID", classId);
            	setResult(6666,data);
            	finish();
                break;
            case 333:
                if (data != null) {
                    changedPicture = data.getStringExtra("CHANGE_PICTURE");
                    changedClassName = data.getStringExtra("CLASS_NAME");
                    // Year and class number are applied only when positive, and each one is marked
                    // locked once it is set. The avatar reloads only for a non-null picture, and
                    // the name changes only when it is non-empty.
                    int join_year = data.getIntExtra("JOIN_YEAR", -1);
                    if (join_year > 0) {
                        classModel.setYear(join_year);
                        classModel.setYearLocked(true);
                    }
                    int class_number = data.getIntExtra("CLASS_NUMBER", -1);
                    if (class_number > 0) {
                        classModel.setIndex(class_number);
                        classModel.setIndexLocked(true);
                    }
                    if (changedPicture!=null)Glide.with(this).load(changedPicture).centerCrop().placeholder(R.drawable.classbackground).into(avatarView);
                    if (!TextUtils.isEmpty(changedClassName) && classModel != null) {
                        classModel.setName(changedClassName);
                        classNameView.setText(changedClassName);
                    }
                }
                // The class is marked edited even when the result carried no data.
                classEdited = true;
                break;
            case 88:
                // After a head-teacher transfer this teacher has permission 9, and the class is
                // marked as edited.
                if (classModel != null) {
                    classModel.setPermission(9);
                    classEdited = true;
                }
                break;
            /**
             * 更换当前使用教材之后返回的值
             */
            case 888:
                if (data != null) {
                    // A non-null result stores the material index and returns before the break;
                    // classEdited stays unchanged, because onKeyDown checks nowTeachingMaterial on
                    // its own.
                    nowTeachingMaterial = data.getIntExtra("CLASS_NOW_TEACHINT_MATERIAL", -1);
                    System.out.println("----mNowTeachering-------" + nowTeachingMaterial);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A field initializer, so it exists before setupEnvironment attaches it to the five views.
     */
    View.OnClickListener clickListener = new ClassManageClickListener(this);

    /**
     * 根据缓存的推送提示更新成员管理的小红点
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. It only ever hides the dot: the dot goes away
        // once this class id leaves the status list or the list is empty.
        String classMangeStatus = PreferenceStore.getClassMangeStatus(getApplicationContext());
        if (classMangeStatus!=null && classMangeStatus.length()>0) {
        	System.out.println("------推送提示小红点-----成员----------"+classMangeStatus);
        	memberIds = classMangeStatus.split(",");
			if (memberIds==null||memberIds.equals("")) {
				memberIds[0] = classMangeStatus+"";
			}
			if (classModel!=null) {
				boolean flag = false;
				for (int i = 0; i < memberIds.length; i++) {
					if (memberIds[i].equals(classModel.getId()+"")) {
						flag=true;
					}
				}
				if (flag==false) {
					dotImageView.setVisibility(View.GONE);
				}
			}      	
        }else {
			dotImageView.setVisibility(View.GONE);
		}
               
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any of the four changes leads to result 333 with CHANGE_PICTURE, which may be empty.
            // Without a change no result is set.
            if (!TextUtils.isEmpty(changedPicture) || classEdited || nowTeachingMaterial > 0 || !TextUtils.isEmpty(changedClassName)) {
                setResult(333, new Intent().putExtra("CHANGE_PICTURE", changedPicture));
            }
            finish();
            // Returning true consumes the back key, so the base class does not handle it a second
            // time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
