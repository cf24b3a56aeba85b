/*
 * Lets a teacher pick students from a list with a checkbox per row and a select-all box, taken
 * either from a class roster or from a reading mission's excluded students. onCreate reads the
 * intent extras, binds views and listeners, creates an empty list and an adapter over it, and then
 * starts one of two DataService requests. The choice depends on the reading-situation id. The
 * callback, listener and adapter classes are given this activity and work on its package-visible
 * fields, such as students, adapter, allChecked and showClassMembers. addReadMissionStudent posts
 * one user id to a mission.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkChoiceStudentActivity extends BaseTitledActivity {

    public static final String EXTRA_USER_ID = "USER_ID";//用户ID（一维数组）
    public static final String EXTRA_CLASS_ID = "CLASS_ID";//班级ID
    public static final String EXTRA_READING_SITUATION = "READING_SITUATION";//阅读情况
    
    private ListView studentListView;
    List<UserModel>students;
    StudentChoiceAdapter adapter;
    CheckBox allCheckBox;
    String[] userIds;
    RelativeLayout allChoiceLayout;
    TextView emptyMessageView;
    /**
     * Holds the EXTRA_READING_SITUATION value, or -1 when the extra is absent; any value above 0
     * switches onCreate into mission mode.
     */
    int readingSituationId;
    boolean allChecked = false;
    /**
     * Cleared in mission mode, marking that the list holds a mission's excluded students rather
     * than the class roster.
     */
    boolean showClassMembers = true;
    String extraText = "";
    /**
     * Stays -1 when the intent has no EXTRA_CLASS_ID, and that -1 is still sent to
     * loadClassMembers in roster mode.
     */
    private int classId = -1;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreateWithLayout(bundle, R.layout.activity_home_work_choice_student); 
        userIds = this.getIntent().getStringArrayExtra(EXTRA_USER_ID);
        classId = this.getIntent().getIntExtra(EXTRA_CLASS_ID, -1);
        readingSituationId = this.getIntent().getIntExtra(EXTRA_READING_SITUATION, -1);
        
        // Views and listeners come first, then the empty list, then the adapter, because
        // setupEnvironment hands both the list and the list view to the adapter.
        initViews();
        initStudents();
        setupEnvironment();
        // Only a positive id selects mission mode; 0 or the -1 default falls through to the class
        // roster request.
        if(readingSituationId > 0){
        	System.out.println("------------mMissionId:"+readingSituationId);
        	showClassMembers = false;
        	loadReadMissionExcluded(readingSituationId);
        }else{
        	loadClassMembers(classId);
        }
    }

    private void setupEnvironment() {
        // The adapter keeps a reference to the activity's current list object; setStudents swaps
        // in a different list and refreshes the rows.
        adapter = new StudentChoiceAdapter(HomeWorkChoiceStudentActivity.this, students);
        studentListView.setAdapter(adapter);
    }
    
    private void initStudents(){
    	students = new ArrayList<UserModel>();
    }
    
    /**
     * Row adapter for the student list; it inflates a row only when no view is recycled and caches
     * the row's name, avatar and checkbox in a StudentViewHolder tag.
     */
    class StudentChoiceAdapter extends BaseAdapter{
    	
    	private Context context;
    	/**
    	 * Points at the enclosing activity, so code that is given the adapter can reach the
    	 * activity's fields.
    	 */
    	final HomeWorkChoiceStudentActivity activity = HomeWorkChoiceStudentActivity.this;
    	List<UserModel>students;
    	public StudentChoiceAdapter(Context context,List<UserModel>students){
    		this.context = context;
    		this.students = students;
    	}
    	
    	public void setStudents(List<UserModel>students){
    		this.students = students;
    		this.notifyDataSetChanged();
    	}
        class StudentViewHolder {
            TextView nameText;
            ImageView avatarImage;
            CheckBox checkBox;
        }

		@Override
		public int getCount() {
			return students.size();
		}

		@Override
		public Object getItem(int position) {
			return students.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so a row's id changes whenever the list is replaced or
			// reordered.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			StudentViewHolder holder = null;
			// A null view means there is nothing to recycle, so the row is inflated and its
			// children are cached; otherwise the holder stored in the view's tag is reused.
			if (view == null) {
				holder = new StudentViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.adapter_choice_add_student, null);
				holder.nameText = (TextView) view.findViewById(R.id.nameTv);
				holder.avatarImage = (ImageView) view.findViewById(R.id.headImage);
				holder.checkBox = (CheckBox) view.findViewById(R.id.headCheck);
				view.setTag(holder);
			} else {
				holder = (StudentViewHolder) view.getTag();
			}
			// The checkbox tag carries the row position as a string, tying the box to its student.
			holder.checkBox.setTag(String.valueOf(position));
			holder.nameText.setText(students.get(position).getRealName());
			Glide.with(context).load(students.get(position).getAvatar()).placeholder(R.drawable.avatar_loading).into(holder.avatarImage);
			
			// The checked state comes from the student's gender value: exactly 3 checks the box
			// and anything else clears it, so a recycled row never keeps the previous row's state.
			if(students.get(position).getGender() == 3){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			// Each bind attaches a fresh listener that carries this row's position.
			holder.checkBox.setOnCheckedChangeListener(new StudentCheckedChangeListener(this, position));
			return view;
		}
   	
    }
    
    private void initViews(){
    	studentListView = (ListView)findViewById(R.id.choiceStudentlistView);
    	allCheckBox = (CheckBox)findViewById(R.id.chocieStudentAllCheck);
    	allChoiceLayout = (RelativeLayout)findViewById(R.id.allChoiceRelative);
    	emptyMessageView = (TextView)findViewById(R.id.textNotMessage);
    	((Button) this.findViewById(R.id.btnAgree)).setOnClickListener(new ChoiceSubmitListener(HomeWorkChoiceStudentActivity.this));
    	allCheckBox.setOnClickListener(new ChoiceStudentSelectAllListener(this));
    	// Row taps go to GenderToggleItemClickListener, separate from the per-row checkbox
    	// listener set in getView.
    	studentListView.setOnItemClickListener(new GenderToggleItemClickListener(HomeWorkChoiceStudentActivity.this));
    }

    private void loadReadMissionExcluded(int missionId){
    	// Mission mode: StudentListCallback receives the response for this mission id.
    	DataService.Chinese.getReadMissionExcluded(missionId, new StudentListCallback(HomeWorkChoiceStudentActivity.this));
    }
    
    private void loadClassMembers(int classId){
    	// Roster mode: ChoiceStudentListCallback receives the response, and a classId of -1 is
    	// sent unchanged.
    	DataService.User.getClassMembers(classId, new ChoiceStudentListCallback(HomeWorkChoiceStudentActivity.this));
    }
    
    
    /**
     * Sends a single userId string with the mission id; the outcome is reported through
     * ChoiceStudentSubmitCallback.
     */
    void addReadMissionStudent(int missionId, String userId){
    	DataService.Chinese.addReadMissionStudent(missionId, userId, new ChoiceStudentSubmitCallback(HomeWorkChoiceStudentActivity.this));
    }

	
    

}
