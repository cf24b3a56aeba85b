/*
 * Shows one book's details and the class list used for recommending it. onCreate reads a reading
 * name and id from the intent, binds the views in setupEnvironment, then requests the book detail
 * by that id. showDetail fills the header with grey HTML text and a Glide cover, builds three
 * pager pages and links the tab group to the pager. It then collects the teacher's active classes
 * and requests read status for those class ids and the book id. setupEnvironment must run before
 * showDetail, because showDetail adds to the lists that setupEnvironment creates.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.bumptech.glide.Glide;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.base.ModelPagerAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.GetReadDetail;
import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.ui.ProtoViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseTitledActivity {

	/**
	 * Radio button ids of the tab group; showDetail checks TAB_QUESTION_ID so the first tab starts
	 * selected.
	 */
	private static final int TAB_QUESTION_ID = R.id.radioHomeworkDetailTabQuestion;
	private static final int TAB_STUDENT_ID = R.id.radioHomeworkDetailTabStudent;
	private static final int TAB_POINT_ID = R.id.radioHomeworkDetailTabPoint;

	/**
	 * Intent extra keys: when READING_EXTRA is present the recommend button is hidden, and
	 * READING_ID_EXTRA supplies the id for the detail request, or -1 when it is absent.
	 */
	public final static String READING_EXTRA = "READING";
	public final static String READING_ID_EXTRA = "READING_ID";

	RadioGroup tabGroup;
	ProtoViewPager pager;
	private ModelPagerAdapter pagerAdapter;

	private ImageView coverView;
	private TextView bookNameView;
	private TextView writerView;
	private TextView pressView;
	private TextView publishYearView;
	private TextView writerMessageView;
	private TextView pressMessageView;

	Button recommendButton;

	private List<BaseFragment> pageFragments;

	String readingName;
	
	private int readingId;
	int bookId;
	String bookName;
	
	/**
	 * Pipe-joined ids of active classes, set by initClassChoices; it stays null when no class has
	 * status 1, and is passed to the read status request as it is.
	 */
	private String classIds;
	
	/**
	 * After initClassChoices, classChoices holds the current class first and checked (when it is
	 * active), then every other active class unchecked, all with recommended set to false.
	 */
	ArrayList<HighChoice> classChoices;
	ArrayList<HighChoice> recommendChoices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before setupEnvironment runs, or its findViewById calls find
		// nothing.
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_book_detail);
		
		// readingName is read before setupEnvironment, because setupEnvironment uses it to decide
		// whether the recommend button is shown.
		readingName = getIntent().getStringExtra(READING_EXTRA);
		readingId = getIntent().getIntExtra(READING_ID_EXTRA, -1);
		
		setupEnvironment();
		
		System.out.println("----mId-----------"+readingId);
		loadReadDetail(readingId);
	}

	private void setupEnvironment() {
		tabGroup = (RadioGroup) findViewById(R.id.groupHomeworkDetailTab);
		pager = (ProtoViewPager) findViewById(R.id.pagerHomeworkDetail);

		coverView = (ImageView) findViewById(R.id.bookImage);
		bookNameView = (TextView) findViewById(R.id.bookNameTv);
		writerView = (TextView) findViewById(R.id.writerTv);
		writerMessageView = (TextView) findViewById(R.id.writerMessageTv);
		pressView = (TextView) findViewById(R.id.pressTv);
		pressMessageView = (TextView) findViewById(R.id.pressMessageTv);
		publishYearView = (TextView) findViewById(R.id.publishYearTv);
		
		recommendButton = (Button) findViewById(R.id.recommendBtn);
		
		// Opened from a reading: no recommending from here
		if(readingName != null){
			recommendButton.setVisibility(View.GONE);
		}

		recommendButton.setOnClickListener(new BookPublishClickListener(this));
		
		// These lists start empty on each onCreate and are filled later by showDetail and
		// initClassChoices.
		pageFragments = new ArrayList<BaseFragment>();
		
		classChoices = new ArrayList<HighChoice>();
		recommendChoices = new ArrayList<HighChoice>();
	}

	@SuppressWarnings("deprecation")
	void showDetail(GetReadDetail detail) {
		// bookId is kept in a field because the read status request at the end of this method
		// needs it.
		bookId = detail.getId();
		bookName = detail.getName();
		bookNameView.setText(detail.getName());
		Spanned writeName = Html.fromHtml("作者：");
		Spanned pressName = Html.fromHtml("出版：");
		String writer = detail.getAuthor();
		String press = detail.getPublish();
		String publishYear = detail.getRevision();
		// Each value is wrapped in a grey font tag and parsed as HTML; for example, author "X"
		// becomes <font color='#979797'>X</font>.
		String realWriter = "<font color='#979797'>" + writer + "</font>";
		String realpress = "<font color='#979797'>" + press + "</font>";
		// The year label and its value share one view, unlike writer and press, which each use a
		// label view and a value view.
		String realYear = "年份：<font color='#979797'>" + publishYear+ "</font>";
		writerView.setText(writeName);
		writerMessageView.setText(Html.fromHtml(realWriter));
		pressView.setText(pressName);
		pressMessageView.setText(Html.fromHtml(realpress));
		publishYearView.setText(Html.fromHtml(realYear));
		Glide.with(BookDetailActivity.this).load(detail.getCover().getThumb()).centerCrop()
				.placeholder(R.drawable.chinese_book_background).centerCrop().into(coverView);
		// The order in which pages are added fixes the pager positions: 0 is synopsis, 1 is review
		// and 2 is rule.
		BookSynopsisFragment synopsisFragment = new BookSynopsisFragment(detail);
		BookReviewFragment reviewFragment = new BookReviewFragment(detail.getComment());
		BookRuleFragment ruleFragment = new BookRuleFragment(detail.getRule());
		pageFragments.add(synopsisFragment);
		pageFragments.add(reviewFragment);
		pageFragments.add(ruleFragment);
		pagerAdapter = new ModelPagerAdapter(getSupportFragmentManager(),
				pageFragments);
		pager.setAdapter(pagerAdapter);

		// The tab is checked before the listener is attached, so this first selection does not go
		// through TabCheckedListener.
		tabGroup.check(TAB_QUESTION_ID);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		pager.addOnPageChangeListener(new TabPageChangeListener(this));
		
		// initClassChoices must run first, because it sets the classIds passed to loadReadStatus.
		initClassChoices();
		loadReadStatus(classIds, bookId);
	}

	private void loadReadDetail(int mId) {
		DataService.Chinese.getReadDetail(mId, new BookDetailCallback(this));

	}
	
	// Collects the ids of active classes ("id|id|...") and lists them with the current class first and checked
	private void initClassChoices(){
		StringBuffer buff = new StringBuffer();
		List<ClassModel> classes = TeacherSession.getTeacher().getClasses();
		// A null or empty class list leaves classIds unchanged and adds no choices.
		if(classes != null && classes.size() > 0){
			for(ClassModel item : classes){
				if(item.getStatus() == 1){
					buff.append(item.getId() + "|");
					if(item.getId() == TeacherSession.getTeacher().getCurrentClass().getId()){
						HighChoice choice = new HighChoice();
						choice.setCheckStatus(true);
						choice.setClassId(item.getId());
						choice.setClassName(item.getName());
						choice.setRecommended(false);
						classChoices.add(choice);
					}
				}
				
			}
			if(!TextUtils.isEmpty(buff.toString())){
				// Drops the trailing pipe; for example, active classes 3 and 7 give "3|7|", which
				// becomes "3|7".
				classIds = buff.toString().substring(0, buff.toString().length()-1);
			}
			// The second pass adds the other active classes after the current class, so the
			// current class stays at index 0.
			for(ClassModel item : classes){
				if(item.getStatus() == 1 && item.getId() != TeacherSession.getTeacher().getCurrentClass().getId()){
					HighChoice choice = new HighChoice();
					choice.setClassId(item.getId());
					choice.setClassName(item.getName());
					choice.setRecommended(false);
					choice.setCheckStatus(false);
					classChoices.add(choice);
				}
			}
		}
	}
	
	private void loadReadStatus(String classIds, int bookId){
		DataService.Chinese.GetReadStatus(classIds, bookId, new ClassListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch reads resultCode, not requestCode, so any child activity that finishes with
		// 777 closes this screen; other result codes are ignored.
		switch (resultCode) {
		// Passes result 777 on and closes this screen as well
		case 777:
			setResult(777);
			finish();
			break;
		}
	}

}
