package com.torreto.lexue.teacher.activity.homework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.ChapterTree;
import com.torreto.lexue.teacher.adapter.FragmentPageAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.tools.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a three-step flow in one pager: page 0 is ChapterKnowledgeFragment, page 1 is
 * ChoiceQuestionFragment and page 2 is HomeWorkIntelligentFinishFragment.
 */
public class HomeWorkIntelligentGroupQuestionActivity extends BaseTitledActivity{

    private Context context;
    NoScrollViewPager viewPager;
    private Button nextButton;
    private List<Fragment> fragments;
    
    private FragmentPageAdapter pagerAdapter;
    private RelativeLayout overlayLayout;
    public int difficulty;
    public int totalQuestions;
    public TextView questionTitleText;
    public TextView questionCountText;
    //圈选题
    private TextView chooseQuestionView;
    private TextView chooseQuestionText;
    private ImageView chooseQuestionIcon;
    //完成
    private TextView finishView;
    private TextView finishText;
    private ImageView finishIcon;
    
    public ArrayList<ChapterTree.HomeworkGroup> knowledgeItems;
    public List<String> knowledgeNames;
    public List<HomeworkModel> homeworkList;
    public List<String> selectedKnowledge;
    
    public boolean hasChanges = false;
    public String selectedQuestionIds = "";
    public int selectedDifficulty = 0;
    
    QuestionNavigationListener navigationListener;
    QuestionSelectListener selectListener;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreateWithLayout(bundle, R.layout.activity_intelligent_group_question);
        // Only knowledgeNames is created here; the other lists stay null until something assigns
        // them.
        knowledgeNames = new ArrayList<String>();
        this.context = this;
        initViews();
        initFragments();
        setupEnvironment();
    }
    
    private void setupEnvironment(){
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }
    
    private void initFragments() {
        // The insertion order fixes the page indices that goBack depends on.
        this.fragments = new ArrayList<Fragment>();
        this.fragments.add(new ChapterKnowledgeFragment());
        this.fragments.add(new ChoiceQuestionFragment());
        this.fragments.add(new HomeWorkIntelligentFinishFragment());
    }
    
    private void initViews(){
        overlayLayout = (RelativeLayout)findViewById(R.id.transparentLinear);
        overlayLayout.setBackgroundColor(getResources().getColor(R.color.add_black));
        // An alpha of 110 out of 255 leaves the overlay about 43% opaque.
        overlayLayout.getBackground().setAlpha(110);
        
        viewPager = (NoScrollViewPager)findViewById(R.id.viewpagerHomeworkIntelligentGroupQt);
        nextButton = (Button)findViewById(R.id.nexrBtnHomeworkIntelligentGroupQt);
        chooseQuestionView = (TextView)findViewById(R.id.viewHomeworkIntelligentGroupQtChoiceQuestion);
        chooseQuestionText = (TextView)findViewById(R.id.textHomeworkIntelligentGroupQtChoiceQuestion);
        chooseQuestionIcon = (ImageView)findViewById(R.id.imageHomeworkIntelligentGroupQtChoiceQuestion);
        finishView = (TextView)findViewById(R.id.viewHomeworkIntelligentGroupQtFinish);
        finishText = (TextView)findViewById(R.id.textHomeworkIntelligentGroupQtFinish);
        finishIcon = (ImageView)findViewById(R.id.imageHomeworkIntelligentGroupQtFinish);
        
        ImageButton returnButton = (ImageButton)findViewById(R.id.buttonNavigationReturn);
        
        nextButton.setOnClickListener(clickListener);
        returnButton.setOnClickListener(clickListener);
    }
    
    //点击事件
    View.OnClickListener clickListener = new IntelligentGroupQuestionClickListener(HomeWorkIntelligentGroupQuestionActivity.this);
    
    /**
     * Steps back one page. Page 0 closes the activity. Pages 1 and 2 go back one page, restore the
     * left step's indicator to its inactive colour and icon, and show the overlay again.
     */
    final void goBack() {
        if (this.viewPager.getCurrentItem() == 0) {
            finish();
        }else if(this.viewPager.getCurrentItem() == 1){
        	// The navigation listener is optional and is reset only when one has been registered.
        	if(this.navigationListener != null) {
                this.navigationListener.reset();
            }
        	this.viewPager.setCurrentItem(0);
            this.overlayLayout.setVisibility(View.VISIBLE);
            this.chooseQuestionView.setBackgroundColor(getResources().getColor(R.color.chatTimeBackGround));
            this.chooseQuestionText.setTextColor(getResources().getColor(R.color.chatTimeBackGround));
            this.chooseQuestionIcon.setImageResource(R.drawable.zn_picture2);
        }else if(this.viewPager.getCurrentItem() == 2){
            this.viewPager.setCurrentItem(1);
            this.finishView.setBackgroundColor(getResources().getColor(R.color.chatTimeBackGround));
            this.finishText.setTextColor(getResources().getColor(R.color.chatTimeBackGround));
            this.finishIcon.setImageResource(R.drawable.zn_picture3);
            overlayLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Marks the choose-question step as active and leaves the overlay as it is.
     */
    final void highlightChooseQuestion() {
        this.chooseQuestionView.setBackgroundColor(getResources().getColor(R.color.title_linear_color));
        this.chooseQuestionText.setTextColor(getResources().getColor(R.color.find_text));
        this.chooseQuestionIcon.setImageResource(R.drawable.zn_picture5);
    }

    /**
     * Marks the finish step as active and hides the overlay; goBack shows the overlay again.
     */
    final void highlightFinish() {
        this.finishView.setBackgroundColor(getResources().getColor(R.color.title_linear_color));
        this.finishText.setTextColor(getResources().getColor(R.color.find_text));
        this.finishIcon.setImageResource(R.drawable.zn_picture6);
        overlayLayout.setVisibility(View.GONE);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.goBack();
        }
        return false;
    }
    

    /**
     * reset is called by goBack when leaving page 1. onPageChanged takes a page index.
     */
    public static interface QuestionNavigationListener {
        void reset();
        void onPageChanged(int pageIndex);
    }

    /**
     * Receives a selection as a string.
     */
    public static interface QuestionSelectListener {
        void onSelected(String selection);
    }
    
    public void setNavigationListener(QuestionNavigationListener listener) {
        this.navigationListener = listener;
    }

    public void setSelectListener(QuestionSelectListener listener) {
        this.selectListener = listener;
    }
}
