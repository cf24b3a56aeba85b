/*
 * Shows analysis for one knowledge point in the current class and its grade. onCreate reads the
 * point ID, binds the views and asks DataService.Homework for the analysis with an
 * AnalysisResultCallback built on this activity. Results reach showAnalysis through
 * deliverAnalysis. showAnalysis fills the counts and times through delayed messages to
 * CountAnimationHandler. It also animates the accuracy bars for the tier picked by tabIndex
 * through a progress handler and starter pair. Most fields are package-private mutable state;
 * showAnalysis and showTimes reset part of it on each call before queuing animations.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.PointAnalysis;
import com.torreto.lexue.teacher.tools.TimeFormat;

import java.util.List;

public class AnalysisPointNameActivity extends BaseTitledActivity {
    /**
     * Resolved once when the class loads, through the application context, so
     * LeXue.getAppContext() must already return a context by the time this class is first used;
     * resetHighlights paints the three finish-situation texts with it.
     */
    private static final int lightBlueColor = LeXue.getAppContext().getResources().getColor(R.color.finish_situation_light_blue);
    private LinearLayout classEastLayout;// 班级简单知识点
    private LinearLayout classNormalLayout;// 班级普通知识点
    private LinearLayout classHardLayout;// 班级困难知识点
    private LinearLayout gradeEastLayout;// 年级简单知识点
    private LinearLayout gradeNormalLayout;// 年级普通知识点
    private LinearLayout gradeHardLayout;// 年级困难知识点

    ProgressBar classEastBar;// 班级简单进度条
    ProgressBar classNormalBar;// 班级普通进度条
    ProgressBar classHardBar;// 班级困难进度条
    ProgressBar gradeNormalBar;// 年级普通进度条
    ProgressBar gradeHardBar;// 年级困难进度条
    ProgressBar schoolYearBar;// 年级进度条
    TextView classCountText;// 班级数量文本
    TextView gradeCountText;// 年级数量文本
    TextView classMinText;// 班级分钟答题时间的数字文本
    private TextView classMinUnitText;// 班级分钟答题时间的单位文本
    TextView classSecondText;// 班级秒答题时间的文本
    TextView gradeMinText;// 年级分钟答题时间的数字文本
    private TextView gradeMinUnitText;// 年级分钟答题时间的单位文本
    TextView gradeSecondText;// 年级秒答题时间的文本
    TextView classEastText;// 班级简单文本
    TextView classNormalText;// 班级普通文本
    TextView classHardText;// 班级困难文本
    TextView gradeNormalText;// 年级普通文本
    TextView gradeHardText;// 年级困难文本
    TextView schoolYearText;// 年级文本
    /**
     * Selects which of the three accuracy tiers showAnalysis displays: 0, 1 and 2 choose the East,
     * Normal and Hard layouts and bars; any other value changes no layout and starts no animation.
     */
    int tabIndex = 0;
    private int pointId;
    TextView lastHandText;
    TextView fastHandText;
    TextView lastFinishText;

    public static final String EXTRA_ID_KEY = "EXTRA_ID";   //知识点ID
    /**
     * Like lightBlueColor, loaded at class initialization from the application context.
     */
    static final int whiteColor = LeXue.getAppContext().getResources().getColor(R.color.white);
    ImageView lastHandImage;
    ImageView fastHandImage;
    ImageView lastFinishImage;
    TextView addUpText;
    ScrollView scrollView;
    /**
     * The counters and time parts below are written by showAnalysis and showTimes and left
     * package-private, so the handler, starter and listener classes of this package that receive
     * this activity can reach them.
     */
    int classScore = 0;
    boolean classAnimating = false;
    boolean gradeAnimating = false;
    boolean classEastVisible = true;
    boolean classNormalVisible = true;
    boolean classHardVisible = true;
    boolean gradeEastVisible = true;
    int gradeScore = 0;
    int classStudentCount = 0;
    int classTotalScore = 0;
    int classRank = 0;
    int classSecondValue = 0;
    int classMinuteTotal = 0;
    int gradeSecondValue = 0;
    int classCount=0;
    int gradeCount=0;
    int classMinValue=0;
    int classSecValue=0;
    int gradeMinValue=0;
    int gradeSecValue=0;
    int classLevel=0;
    int gradeLevel=0;
    int classMinProgress=0;
    int classSecProgress=0;
    int gradeMinProgress=0;
    int gradeSecProgress=0;

    /**
     * Field initializers run before onCreate, so this listener and the handler below exist when
     * findViews attaches the listener and showTimes posts messages.
     */
    View.OnClickListener onClickListener = new PointNameClickListener(this);
    PointAnalysis.Analysis classEastAnalysis;
    PointAnalysis.Analysis gradeEastAnalysis;

    PointAnalysis.Analysis classNormalAnalysis;
    PointAnalysis.Analysis gradeNormalAnalysis;

    PointAnalysis.Analysis classHardAnalysis;
    PointAnalysis.Analysis gradeHardAnalysis;


    Handler handler = new CountAnimationHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_analysis_point_name);
        // A missing extra yields -1, and the request is still made with that value.
        pointId=getIntent().getIntExtra(EXTRA_ID_KEY, -1);
        System.out.println("---mPointId------------" + pointId);
        findViews();
        // findViews must run first because showAnalysis writes into the views it binds.
        loadPointAnalysis(TeacherSession.getCurrentClassId(),pointId);
    }

    private void findViews() {
        lastHandImage = (ImageView) findViewById(R.id.finishSituationLastHandimage);
        fastHandImage = (ImageView) findViewById(R.id.finishSituationFastHandimage);
        lastFinishImage = (ImageView) findViewById(R.id.finishSituationLastFinishimage);
        addUpText = (TextView) findViewById(R.id.finishSituationAddUpTv);
        lastHandText = (TextView) findViewById(R.id.finishSituationLastHandTv);
        fastHandText = (TextView) findViewById(R.id.finishSituationFastHandTv);
        lastFinishText = (TextView) findViewById(R.id.finishSituationLastFinishTv);
        classEastText = (TextView) findViewById(R.id.classEastTv);
        classEastBar = (ProgressBar) findViewById(R.id.classEastPB);

        classNormalBar = (ProgressBar) findViewById(R.id.classNomalPB);
        classNormalText = (TextView) findViewById(R.id.classNomalTv);

        classHardBar = (ProgressBar) findViewById(R.id.classHardPB);
        classHardText = (TextView) findViewById(R.id.classHardTv);

        classEastLayout = (LinearLayout) findViewById(R.id.layoutEast);
        classNormalLayout = (LinearLayout) findViewById(R.id.layoutNomal);
        classHardLayout = (LinearLayout) findViewById(R.id.layoutHard);

        gradeNormalBar = (ProgressBar) findViewById(R.id.gradeNomalPb);
        gradeNormalText = (TextView) findViewById(R.id.gradeNomalTv);

        gradeHardBar = (ProgressBar) findViewById(R.id.gradeHardPb);
        gradeHardText = (TextView) findViewById(R.id.gradeHardTv);

        gradeEastLayout = (LinearLayout) findViewById(R.id.gradeLayoutEasy);
        gradeNormalLayout = (LinearLayout) findViewById(R.id.gradeLayoutNomal);
        gradeHardLayout = (LinearLayout) findViewById(R.id.gradeLayoutHard);

        schoolYearText = (TextView) findViewById(R.id.schoolYearTv);
        schoolYearBar = (ProgressBar) findViewById(R.id.progressBar2);
        classCountText=(TextView)findViewById(R.id.clasNumberTv);
        gradeCountText=(TextView)findViewById(R.id.gradeNumberTv);

        classMinText=(TextView)findViewById(R.id.clasMinTv);
        classMinUnitText=(TextView)findViewById(R.id.clasMinUnitTv);
        classSecondText=(TextView)findViewById(R.id.clasSecondTv);

        gradeMinText=(TextView)findViewById(R.id.gradeMinTv);
        gradeMinUnitText=(TextView)findViewById(R.id.gradeMinUnitTv);
        gradeSecondText=(TextView)findViewById(R.id.gradeSecondTv);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        RelativeLayout lastHandLayout = (RelativeLayout) findViewById(R.id.finishSituationLastHandLayout);
        RelativeLayout fastHandLayout = (RelativeLayout) findViewById(R.id.finishSituationFastHandLayout);
        RelativeLayout finishLayout = (RelativeLayout) findViewById(R.id.finishSituationLastFinishLayout);

        // The three finish-situation rows share one click listener.
        lastHandLayout.setOnClickListener(onClickListener);
        fastHandLayout.setOnClickListener(onClickListener);
        finishLayout.setOnClickListener(onClickListener);
    }

    /**
     * Hides all three highlight images and returns all three texts to the light blue color,
     * leaving no row marked, so a single row can be marked afterwards.
     */
    final void resetHighlights() {
        lastHandImage.setVisibility(View.GONE);
        fastHandImage.setVisibility(View.GONE);
        lastFinishImage.setVisibility(View.GONE);
        lastHandText.setTextColor(lightBlueColor);
        fastHandText.setTextColor(lightBlueColor);
        lastFinishText.setTextColor(lightBlueColor);
    }

    private void loadPointAnalysis(int classId, int pointId) {
        // The class comes from TeacherSession at call time, not from the intent.
        DataService.Homework.getClassMathChapterPointsAnalysis(classId,pointId,new AnalysisResultCallback(this));
    }

    // 供回调类调用私有的showAnalysis
    static void deliverAnalysis(AnalysisPointNameActivity activity, PointAnalysis.Analysis classAnalysis,
            PointAnalysis.Analysis gradeAnalysis) {
        // Static and package-private, so a callback class in this package holding the activity can
        // reach showAnalysis through it; the first argument is the class analysis and the second
        // the grade analysis, matching s0 and s1 there.
        activity.showAnalysis(classAnalysis, gradeAnalysis);
    }

    void showAnalysis(final PointAnalysis.Analysis s0,final PointAnalysis.Analysis s1) {
        // s0 holds the class figures and s1 the grade figures; each time is split by TimeFormat
        // into a list of parts that showTimes parses as integers.
        List<String> clastime = TimeFormat.splitTime(s0.getTime());
        List<String> gradeTime = TimeFormat.splitTime(s1.getTime());
        classCount=s0.getCount();
        gradeCount=s1.getCount();
        // toLevel compresses each count, e.g. 47 to 4; counts and levels are stored in fields
        // before showTimes queues its delayed messages.
        classLevel=toLevel(classCount);
        gradeLevel=toLevel(gradeCount);

        showTimes(clastime,gradeTime);

        // Every percentage text and both scores restart at 0, so a second call starts from 0%
        // rather than from the last shown values.
        classEastText.setText(0 + "%");
        schoolYearText.setText(0 + "%");
        classHardText.setText(0 + "%");
        classNormalText.setText(0 + "%");
        gradeNormalText.setText(0 + "%");
        gradeHardText.setText(0 + "%");
        classScore = 0;
        gradeScore = 0;

        // Each tier makes its class and grade bars determinate with a 0 to 100 range before
        // animating, and hides the other two tiers' layouts in both sections; tier 0 pairs
        // classEastBar with schoolYearBar.
        switch (tabIndex)
        {
            case 0:
                classEastBar.setIndeterminate(false);
                classEastBar.setMax(100);
                schoolYearBar.setIndeterminate(false);
                schoolYearBar.setMax(100);

                classEastLayout.setVisibility(View.VISIBLE);
                classNormalLayout.setVisibility(View.GONE);
                classHardLayout.setVisibility(View.GONE);

                gradeEastLayout.setVisibility(View.VISIBLE);
                gradeNormalLayout.setVisibility(View.GONE);
                gradeHardLayout.setVisibility(View.GONE);
                animateEastAccuracy(s0.getAccuracy(),s1.getAccuracy());
                break;
            case 1:
                classNormalBar.setIndeterminate(false);
                classNormalBar.setMax(100);
                gradeNormalBar.setIndeterminate(false);
                gradeNormalBar.setMax(100);

                classEastLayout.setVisibility(View.GONE);
                classNormalLayout.setVisibility(View.VISIBLE);
                classHardLayout.setVisibility(View.GONE);

                gradeEastLayout.setVisibility(View.GONE);
                gradeNormalLayout.setVisibility(View.VISIBLE);
                gradeHardLayout.setVisibility(View.GONE);
                animateNormalAccuracy(s0.getAccuracy(),s1.getAccuracy());
                break;
            case 2:
                classHardBar.setIndeterminate(false);
                classHardBar.setMax(100);
                gradeHardBar.setIndeterminate(false);
                gradeHardBar.setMax(100);

                classEastLayout.setVisibility(View.GONE);
                classNormalLayout.setVisibility(View.GONE);
                classHardLayout.setVisibility(View.VISIBLE);

                gradeEastLayout.setVisibility(View.GONE);
                gradeNormalLayout.setVisibility(View.GONE);
                gradeHardLayout.setVisibility(View.VISIBLE);
                animateHardAccuracy(s0.getAccuracy(),s1.getAccuracy());
                break;
            default:
                break;
        }
    }

    private void animateHardAccuracy(double accuracy, double accuracy1) {
        // The handler is built first with class then grade accuracy and handed to the starter,
        // which is started at once; the Normal and East methods below follow the same pattern.
        ThirdProgressHandler handler = new ThirdProgressHandler(this, accuracy, accuracy1);
        new ThirdProgressStarter(this, handler).start();
    }

    private void animateNormalAccuracy(double accuracy, double accuracy1) {
        SecondProgressHandler handler = new SecondProgressHandler(this, accuracy, accuracy1);
        new SecondProgressStarter(this, handler).start();
    }

    private void animateEastAccuracy(double s0, double s1) {
        FirstProgressHandler handler = new FirstProgressHandler(this, s0, s1);
        new FirstProgressStarter(this, handler).start();
    }
    private void showTimes(List<String> clastime, List<String> gradeTime) {
        // These counters are zeroed on every call, so both count texts set just below start at 0.
        classStudentCount = 0;
        classTotalScore = 0;
        classMinuteTotal = 0;

        gradeSecondValue = 0;
        classRank = 0;
        classSecondValue = 0;

        System.out.println("------clas-------"+classCount+"------grade-----------"+gradeCount);
        classCountText.setText(new StringBuilder().append(classStudentCount).toString());
        gradeCountText.setText(new StringBuilder().append(classStudentCount).toString());

        classSecondText.setText(new StringBuilder().append(classSecondValue).toString());
        gradeSecondText.setText(new StringBuilder().append(gradeSecondValue).toString());

        // Each Message carries a string tag in obj and is delivered to handler 300 ms later; both
        // count messages are queued before the time messages.
        Message clasCount=new Message();
        clasCount.obj="1";
        handler.sendMessageDelayed(clasCount, 300L);

        Message gradeCount=new Message();
        gradeCount.obj="2";
        handler.sendMessageDelayed(gradeCount, 300L);



        // A list with two or more parts is read as minutes at index 0 and seconds at index 1, e.g.
        // parts 12 and 35 give levels 1 and 3; a single part is read as seconds only, so the
        // minute text is cleared and its unit hidden. A null list skips this block and keeps the
        // previous values. An empty list throws IndexOutOfBoundsException at get(0), and a
        // non-numeric part makes Integer.parseInt throw NumberFormatException.
        if(clastime!=null){
            if(clastime.size()>1){
                classMinValue=Integer.parseInt(clastime.get(0).toString());
                classSecValue=Integer.parseInt(clastime.get(1).toString());
                classMinProgress=toLevel(classMinValue);
                classSecProgress=toLevel(classSecValue);
                System.out.println("--Clas-----"+classMinValue+"----------"+classSecValue);
                classMinUnitText.setVisibility(View.VISIBLE);
                Message clasMinAnim=new Message();
                clasMinAnim.obj="31";
                handler.sendMessageDelayed(clasMinAnim, 300L);
            }else{
                classMinValue=0;
                classSecValue=Integer.parseInt(clastime.get(0).toString());
                classSecProgress=toLevel(classSecValue);
                classMinText.setText("");
                classMinUnitText.setVisibility(View.GONE);
                Message clasSecAnim=new Message();
                clasSecAnim.obj="33";
                handler.sendMessageDelayed(clasSecAnim, 300L);
            }
        }
        // The grade time follows the same rules as the class time above, with its own tags and
        // fields.
        if(gradeTime!=null){
            if(gradeTime.size()>1){
                gradeMinValue=Integer.parseInt(gradeTime.get(0).toString());
                gradeSecValue=Integer.parseInt(gradeTime.get(1).toString());
                gradeMinProgress=toLevel(gradeMinValue);
                gradeSecProgress=toLevel(gradeSecValue);
                System.out.println("---Grade----"+gradeMinValue+"----------"+gradeSecValue);
                gradeMinUnitText.setVisibility(View.VISIBLE);
                Message gradeMinAnim=new Message();
                gradeMinAnim.obj="41";
                handler.sendMessageDelayed(gradeMinAnim, 300L);
            }else{
                gradeMinValue=0;
                gradeSecValue=Integer.parseInt(gradeTime.get(0).toString());
                gradeSecProgress=toLevel(gradeSecValue);
                gradeMinText.setText("");
                gradeMinUnitText.setVisibility(View.GONE);
                Message gradeSecAnim=new Message();
                gradeSecAnim.obj="43";
                handler.sendMessageDelayed(gradeSecAnim, 300L);
            }
        }
    }

    private int toLevel(int value)
    {
        // Integer division by ten for values above 10, else 1: 47 gives 4, 10 gives 1, and 0 and
        // negatives give 1, so the result is never below 1.
        return value>10?value/10:1;
    }
}
