/*
 * The "me" screen shows the teacher's avatar and name and a grid of their classes ending in a
 * placeholder tile. It also has entries to personal settings, system settings, class management
 * and the album. On view creation it binds views, creates the shared class list and adapter, and
 * parses marked class ids from the activity. It then requests the class list, which
 * UserClassesCallback fills, and registers MeFragmentCallback on the activity. Child screens start
 * with request code 1000, and their result codes drive the updates in onActivityResult.
 * selectedClassIds decides which tiles show a dot and is re-read from preferences on each resume.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseFragment;
import com.torreto.lexue.teacher.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.teacher.activity.me.ClassMangerAddAndCancleActivity;
import com.torreto.lexue.teacher.activity.system.SystemSettingActivity;
import com.torreto.lexue.teacher.activity.user.UserSettingActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.adapter.NoticeGridview;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面
 * 
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Extra key under which a child screen returns the edited real name together with result code
     * 66.
     */
    public static final String EXTRA_REAL_NAME = "REAL_NAME";
	/**
	 * Extra key for the ClassModel handed to ClassManageActivity.
	 */
	public static final String EXTRA_CLASS_MODEL = "CLASSMODEL";
	private MainFragmentActivity mainActivity;
	private View rootView;
	private ImageView avatarView;
	private TextView nameText;
	private NoticeGridview classGrid;
	private TextView headerText;
	
	ClassGridAdapter classAdapter;
	
	/**
	 * The adapter holds this same instance, and UserClassesCallback clears and refills it, so
	 * fragment and grid always read the same data.
	 */
	List<ClassModel> classList;
	/**
	 * Class ids as strings, split from a comma-separated value; a tile whose id matches one of
	 * them shows its status dot.
	 */
	String[] selectedClassIds;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host is assumed to be MainFragmentActivity; any other host makes this cast throw.
		mainActivity = (MainFragmentActivity) getActivity();
		rootView = inflater.inflate(R.layout.fragment_me, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: views must be bound before the adapter is attached, and the list and
		// adapter must exist before the class request's callback fills them.
		bindViews();
		initClassList();
		setupClassGrid();
		parseSelectedClassIds();
		loadUserClasses();
		mainActivity.setMenuListener(new MeFragmentCallback(this));
	}

	/**
	 * 选择班级
	 */
	private void parseSelectedClassIds() {
		if(mainActivity.cachedFirst != null && mainActivity.cachedFirst.length() > 0){
			// e.g. "12,15" gives {"12","15"}; a value without commas gives a one-element array.
			selectedClassIds = mainActivity.cachedFirst.split(",");
			if( (selectedClassIds == null) || selectedClassIds.equals("") ){
				selectedClassIds[0] = mainActivity.cachedFirst;
			}
		}
	}

	private void setupClassGrid() {
		classAdapter = new ClassGridAdapter(getActivity(), classList);
		classGrid.setAdapter(classAdapter);
	}

	private void initClassList() {
		classList = new ArrayList<ClassModel>();
		
	}

	private void bindViews() {
		classGrid = (NoticeGridview) rootView.findViewById(R.id.meGridview);
		LinearLayout layoutPerson = (LinearLayout) rootView
				.findViewById(R.id.mePersonSetLinear);
		LinearLayout layoutsystemSet = (LinearLayout) rootView
				.findViewById(R.id.meSetLinear);
		LinearLayout layoutMyPhoto = (LinearLayout) rootView
				.findViewById(R.id.mePhotoLinear);
		LinearLayout layoutCollect = (LinearLayout) rootView
				.findViewById(R.id.meMyFavorite);
		avatarView = (ImageView) rootView.findViewById(R.id.meHeadImageView);
		nameText = (TextView) rootView.findViewById(R.id.meNameTv);
		RelativeLayout relativeClassManager = (RelativeLayout) rootView
				.findViewById(R.id.meClassMangerRelative);
		// The avatar comes from the activity's teacher, while the name below comes from
		// TeacherSession.
		if(mainActivity.teacher != null ){
			Glide.with(getActivity())
			.load(mainActivity.teacher.getAvatar())
			.centerCrop()
			.placeholder(R.drawable.avatar_loading)
			.into(avatarView);
		}
		// Assumes TeacherSession already holds a teacher; only a null name is skipped.
		if(TeacherSession.getTeacher().getRealName() != null){
			nameText.setText(TeacherSession.getTeacher().getRealName());
		}
		
		relativeClassManager.setOnClickListener(this);
		layoutMyPhoto.setOnClickListener(this);
		layoutsystemSet.setOnClickListener(this);
		layoutPerson.setOnClickListener(this);
		layoutCollect.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mePersonSetLinear:
			Intent apersonSet = new Intent(getActivity(),
					UserSettingActivity.class);
			startActivityForResult(apersonSet, 1000);
			break;
		case R.id.meSetLinear:
			Intent aSystemSet = new Intent(getActivity(),
					SystemSettingActivity.class);
			startActivityForResult(aSystemSet, 1000);

			break;
		case R.id.meClassMangerRelative:
			Intent aClassManger = new Intent(getActivity(),
					ClassMangerAddAndCancleActivity.class);
			// The whole grid list is passed, trailing placeholder included; the cast relies on it
			// being the ArrayList from initClassList.
			aClassManger.putExtra("CLASSMODEL_LIST",
					(Serializable) classList);
			startActivityForResult(aClassManger, 1000);
			break;

		case R.id.meMyFavorite:
			ToastUtils.showToast("功能即将上线");
			break;

		case R.id.mePhotoLinear:
			Intent aMyAlbum = new Intent(getActivity(),
					CircleMyAlbumActivity.class);
			startActivity(aMyAlbum);
			break;
		default:
			break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Branches on result code rather than request code because every child screen shares
		// request 1000. 66 refreshes avatar and name, 333 reloads classes and notifies the
		// class-circle listener, 6666 drops the returned class, and 100 finishes the host
		// activity.
		switch (resultCode) {
		case 66:
			if(TeacherSession.getTeacher() != null 
			&& TeacherSession.getTeacher().getAvatar() != null){
				Glide.with(getActivity())
				.load(TeacherSession.getTeacher().getAvatar())
				.centerCrop()
				.placeholder(R.drawable.avatar_loading)
				.into(avatarView);
				// Stored on the activity so other fragments can compare against it.
				mainActivity.avatarUrl = TeacherSession.getTeacher().getAvatar();
			}
			if (data != null) {
				String realName = data.getStringExtra(EXTRA_REAL_NAME);
				if (!TextUtils.isEmpty(realName)) {
					System.out.println("------名字切换---------realName----");
					mainActivity.realName = realName;
					nameText.setText(realName);
				}
			}

			break;
		case 333:
			loadUserClasses();
			if(mainActivity.classCircleListener != null){
				mainActivity.classCircleListener.onIndexChanged(TeacherSession.getCurrentClassId());
			}
			break;
		case 6666:
			// This branch needs a non-null data; a missing extra yields -1, which matches no
			// class.
			int classId = data.getIntExtra("CLASS_ID", -1);
			if(classList != null && classList.size() > 0){
				for(int i = 0; i < classList.size() ; i++){
					if(classId == classList.get(i).getId()){
						classList.remove(classList.get(i));	
					}
				}
				// The adapter is re-pointed to the same list and redrawn.
				classAdapter.setClasses(classList);
				classAdapter.notifyDataSetChanged();
			}
			
			if(mainActivity.classCircleListener != null){
				// After a removal the class-circle listener is moved back to index 0.
				mainActivity.classCircleListener.onIndexChanged(0);
			}
			
			break;
		case 100:
			getActivity().finish();
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * Grid adapter over the class list whose last element is drawn as the placeholder add tile;
	 * each tile's click goes to ClassItemClickListener.
	 */
	class ClassGridAdapter extends BaseAdapter{

		final MeFragment fragment = MeFragment.this;
		private Context context;
		private LayoutInflater inflater;
		List<ClassModel> classes;
		
		
		public ClassGridAdapter(Context context,List<ClassModel> classes){
			this.context = context;
			this.classes = classes;
			inflater = LayoutInflater.from(context);
		}
		

		public void setClasses(List<ClassModel> classes) {
			this.classes = classes;
		}

		@Override
		public int getCount() {
			return classes.size();
		}

		@Override
		public Object getItem(int position) {
			return classes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view keeps its holder in its tag, so findViewById runs only when a new
			// view is inflated.
			ViewHolder holder = null;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.me_gridview_adapter, parent , false);
				
				holder.avatarImage = (ImageView) convertView.findViewById(R.id.meGridAdapterImage);
				holder.nameText = (TextView) convertView.findViewById(R.id.meGridAdapterTv);
				holder.classLayout = (LinearLayout) convertView.findViewById(R.id.meGridAdapterLinear);
				holder.statusDot = (ImageView) convertView.findViewById(R.id.meGridAdapterDotImage);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			// Rewritten on every bind so a recycled view reports its current position to
			// ClassItemClickListener.
			holder.classLayout.setTag(position + "");
									
			if(classes.get(position).getName() != null ){
				// Names longer than six characters are cut, e.g. "Grade Three Class" becomes
				// "Grade ...".
				if(classes.get(position).getName().length() > 6 ){
					String shortClassName = classes.get(position).getName().substring(0, 6);
					holder.nameText.setText(shortClassName+"...");
				}else{
					holder.nameText.setText(classes.get(position).getName());
				}
				
			}
			
			// Hidden first because a recycled view may still show a dot from an earlier position.
			// It is shown when the class id as text equals any trimmed selected id, e.g. id 15
			// matches " 15".
			holder.statusDot.setVisibility(View.GONE);
			if(selectedClassIds != null  && selectedClassIds.length > 0){
				
				for(int i = 0 ; i < selectedClassIds.length; i++){
					if((classes.get(position).getId()+ "").trim().equals(selectedClassIds[i].trim())){
						holder.statusDot.setVisibility(View.VISIBLE);
					}
				}
			}else{
				holder.statusDot.setVisibility(View.GONE);
			}
			
			// The last tile always gets the fixed add image and never a dot, whatever its status.
			if(position == (classes.size() - 1) ){
				Glide
				.with(context)
				.load(R.drawable.me_picture2)
				.centerCrop()
				.transform(new RoundedCornersTransformation(getContext(), 0.05f))
				.into(holder.avatarImage);
				
				holder.statusDot.setVisibility(View.GONE);
			}else if(classes.get(position).getStatus() == 0){
				
				// Status 0 shows the review image instead of the class avatar.
				Glide
				.with(context)
				.load(R.drawable.classexamine)
				.centerCrop()
				.transform(new RoundedCornersTransformation(getContext(), 0.05f))
				.into(holder.avatarImage);
			}else if(classes.get(position).getAvatar() != null && classes.get(position).getAvatar().length() > 0){
				Glide
				.with(context)
				.load(classes.get(position).getAvatar())
				.centerCrop()
				.placeholder(R.drawable.classbackground)
				.transform(new RoundedCornersTransformation(getContext(), 0.05f))
				.into(holder.avatarImage);
			}else{
				// Classes without an avatar URL fall back to the default background.
				Glide
				.with(context)
				.load(R.drawable.classbackground)
				.centerCrop()
				.transform(new RoundedCornersTransformation(getContext(), 0.05f))
				.into(holder.avatarImage);
			}
			
			
			// A fresh listener is attached on each bind, carrying the current position.
			holder.classLayout.setOnClickListener(new ClassItemClickListener(this,position));


			return convertView;
		}
		
		class ViewHolder{
			ImageView avatarImage;
			TextView nameText;
			LinearLayout classLayout;
			ImageView statusDot;
		}
		
	}
	
	/**
	 * 获取用户所有班级
	 */
	final void loadUserClasses() {
		// The response arrives asynchronously in UserClassesCallback.handleClassList, which
		// refills classList and redraws the grid.
		DataService.User.getUserClasses(new UserClassesCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// A missing or empty stored value clears every dot; otherwise the ids are split on commas
		// as in parseSelectedClassIds.
		String redId = PreferenceStore
				.getRedId(getActivity().getApplicationContext());
		if (redId != null && redId.length() > 0) {
			selectedClassIds = redId.split(",");
			if ((selectedClassIds == null) || selectedClassIds.equals("")) {
				selectedClassIds[0] = redId + "";
			}

			// classAdapter was created in onViewCreated, which runs before onResume.
			classAdapter.setClasses(classList);
			classAdapter.notifyDataSetChanged();
		}else{
			selectedClassIds = null;
			classAdapter.setClasses(classList);
			classAdapter.notifyDataSetChanged();
		}

	}
	
	
}
