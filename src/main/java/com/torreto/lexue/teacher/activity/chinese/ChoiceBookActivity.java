/*
 * Lets a teacher pick a book from a shelf-style grid. It either browses the read catalogue
 * filtered by grade and search keyword or, when the LOOK_HOMEWORK extra is present, lists the
 * current class's read missions with search hidden. Every load goes through loadBooks, which the
 * search listener, the text watcher and activity results call with the shared gradeId and
 * searchKeyword fields, asking for the first 12 entries. refreshBooks pads bookList to whole rows
 * of three before the grid adapter redraws. A result code of 777 from a child screen is passed
 * back up and closes this screen.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.GetReads;
import com.torreto.lexue.teacher.ui.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBookActivity extends BaseTitledActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Intent extra whose presence switches the screen to mission mode; only its null check
     * matters, never its value.
     */
    public static final String HOMEWORK_KEY = "LOOK_HOMEWORK";
    PullToRefreshView refreshView;
    RelativeLayout classLayout;
    TextView messageHintTv;
    private BookAdapter bookAdapter;
    private ClassAdapter classAdapter;
    private GridView bookGridView;
    private ListView classListView;
    List<GetReads> classList;
    List<GetReads> bookList;
    private LinearLayout showClassLayout;
    private LinearLayout searchLayout;
    TextView gradeTv;
    EditText searchEdit;
    /**
     * Grade filter sent to getReads; 0 is the id given to the first, all-grades row, so the
     * default matches that row.
     */
    int gradeId = 0;
    /**
     * Empty by default. The search listener sets it to the trimmed query, and the text watcher
     * resets it to empty when the box is cleared.
     */
    String searchKeyword = "";
    String lookHomework;
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_choice_book);
        lookHomework=getIntent().getStringExtra(HOMEWORK_KEY);
        bookList = new ArrayList<GetReads>();
        setupEnvironment();
        // First page: offset 0, 12 items, refresh flag true.
        loadBooks(gradeId, searchKeyword, 0, 12, true);
    }

    private void setupEnvironment() {
        refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
        messageHintTv = (TextView)findViewById(R.id.textmessageHint);
        bookGridView = (GridView)findViewById(R.id.choiceBookGridview);
        classLayout = (RelativeLayout)findViewById(R.id.classLayout);
        showClassLayout = (LinearLayout)findViewById(R.id.showClassLayout);
        classListView = (ListView)findViewById(R.id.listView);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        gradeTv = (TextView) findViewById(R.id.gradeTv);
        searchEdit = (EditText) findViewById(R.id.searchEdit);
        searchEdit.setOnEditorActionListener(new ChoiceBookSearchActionListener(this));
        searchEdit.addTextChangedListener(new ChoiceBookSearchWatcher(this));
        // In mission mode loadBooks ignores grade and keyword, so the search box is hidden.
        if(lookHomework!=null){
            searchLayout.setVisibility(View.GONE);
        }


        // Grade rows get ids equal to their array index, from 0 for the all-grades entry to 6 for
        // sixth grade.
        classList = new ArrayList<GetReads>();
        String[] gradeName = {"全部", "一年级", "二年级", "三年级","四年级","五年级","六年级"};
        for(int i=0;i<gradeName.length; i++) {
            GetReads reads = new GetReads();
            reads.setId(i);
            reads.setName(gradeName[i]);
            classList.add(reads);
        }
        classAdapter = new ClassAdapter(this, classList);
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new BookItemClickListener(this));
        bookAdapter = new BookAdapter(this, bookList);
        bookGridView.setAdapter(bookAdapter);
        bookGridView.setOnItemClickListener(new BookListItemClickListener(this));
        showClassLayout.setOnClickListener(new ToggleVisibilityListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     * Marks every entry now in bookList as a real book, then appends blank unchecked entries so
     * the count becomes a multiple of three. For example, 7 books leave remainder 1 and get two
     * blanks (9 cells), 8 books get one, and 9 get none. The adapter draws unchecked entries as
     * empty slots.
     */
    final void refreshBooks() {
        for (GetReads part : bookList) {
            part.setCheck(true);
        }
        // Pad with empty slots so every shelf row holds three items
        if (bookList.size() % 3 == 1) {
            GetReads partsModel = new GetReads();
            partsModel.setName("");
            partsModel.setCheck(false);
            bookList.add(partsModel);
            GetReads partsModel1 = new GetReads();
            partsModel1.setName("");
            partsModel1.setCheck(false);
            bookList.add(partsModel1);
        }
        else if (bookList.size() % 3 == 2) {
            GetReads partsModel = new GetReads();
            partsModel.setName("");
            partsModel.setCheck(false);
            bookList.add(partsModel);
        }
        // setBooks only swaps the list reference, so notifyDataSetChanged is what makes the grid
        // redraw.
        bookAdapter.setBooks(bookList);
        bookAdapter.notifyDataSetChanged();
    }

    @Override public void onHeaderRefresh(PullToRefreshView view) {
        // The reload runs one second later through a posted runnable rather than at once;
        // onFooterRefresh below uses the same delay.
        refreshView.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override public void onFooterRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new LoadMoreRunnable(this), 1000);
    }

    /**
     * In mission mode gradeId and keyword are ignored and the current class's missions are
     * fetched. Otherwise the catalogue is queried with the grade and keyword. The refresh flag is
     * only forwarded to the callback.
     */
    void loadBooks(int gradeId, String keyword, int start, int limit, boolean refresh) {
        if(lookHomework!=null){
            DataService.Chinese.getReadMissions(TeacherSession.getCurrentClassId(), start, limit, new BookListCallback(this, refresh));
        }else {
            DataService.Chinese.getReads(gradeId, keyword, start, limit, new BookListRefreshCallback(this, refresh));
        }
    }


/**
 * Rows for the grade filter list; it is a non-static inner class of the activity.
 */
class ClassAdapter extends BaseAdapter {
    class ClassViewHolder {
        TextView classNameTv;
        TextView blackTv;
    }
    private Context context;
    private List<GetReads> classes;
    private LayoutInflater inflater;

    public ClassAdapter(Context context, List<GetReads> classes) {
        this.context = context;
        this.classes = classes;
        inflater = LayoutInflater.from(context);
    }

    public void setClasses(List<GetReads> classes) {
        this.classes = classes;
    }

    @Override
    public int getCount()
    {
        return classes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ClassViewHolder holder;
        if (convertView == null) {
            holder = new ClassViewHolder();
            convertView = inflater.inflate(R.layout.adapter_choice_book_list, parent, false);
            holder.classNameTv = (TextView)convertView.findViewById(R.id.classNameTv);
            holder.blackTv = (TextView)convertView.findViewById(R.id.blackTv);
            convertView.setTag(holder);
        }
        else {
            holder = (ClassViewHolder) convertView.getTag();
        }

        holder.classNameTv.setText(classes.get(position).getName());
        // The blackTv view is hidden on the last row only. Both branches set visibility because
        // recycled row views keep their previous state.
        if(position == (classes.size()-1)) {
            holder.blackTv.setVisibility(View.GONE);
        }
        else {
            holder.blackTv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}


/**
 * Draws each grid cell as a shelf slot. As an inner class, its getResources call in getView comes
 * from the enclosing activity.
 */
class BookAdapter extends BaseAdapter {
    class BookViewHolder {
        ImageView bookImage;
        TextView bookNameTv;
        ImageView goneImage;
        LinearLayout allLayout;
        RelativeLayout bookNameLayout;
    }
    private Context context;
    private List<GetReads> books;
    private LayoutInflater inflater;
    public BookAdapter(Context context, List<GetReads> books) {
        this.context = context;
    this.books = books;
    inflater = LayoutInflater.from(context);
}

    public void setBooks(List<GetReads> books) {
        this.books = books;
    }

    @Override
    public int getCount()
    {
        return books.size();
    }

    @Override
    public Object getItem(int position)
    {
        return books.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BookViewHolder holder;
        if (convertView == null) {
            holder = new BookViewHolder();
            convertView = inflater.inflate(R.layout.adapter_choice_book, parent, false);
            holder.bookImage = (ImageView)convertView.findViewById(R.id.bookImage);
            holder.bookNameTv = (TextView)convertView.findViewById(R.id.bookNameTv);
            holder.bookNameLayout =  (RelativeLayout) convertView.findViewById(R.id.bookNameLayout);
            holder.allLayout =  (LinearLayout) convertView.findViewById(R.id.allLayout);
            holder.goneImage = (ImageView)convertView.findViewById(R.id.goneImage);
            convertView.setTag(holder);
        }
        else {
            holder = (BookViewHolder) convertView.getTag();
        }

        // Checked entries are real books, shown with a name and a cover (the placeholder shows
        // while it loads). Unchecked ones are the padding slots from refreshBooks and show only
        // goneImage on a plain background. Each branch resets the views the other branch changes
        // because cells are recycled.
        if(books.get(position).isCheck()) {
            holder.bookImage.setVisibility(View.VISIBLE);
            holder.goneImage.setVisibility(View.GONE);
            holder.bookNameTv.setText(books.get(position).getName());
            Glide.with(context).load(books.get(position).getCover()).placeholder(R.drawable.chinese_book_background).centerCrop().into(holder.bookImage);
            holder.allLayout.setBackgroundResource(R.drawable.choice_item_check);
        }else {
            holder.bookNameTv.setText("");
            holder.goneImage.setVisibility(View.VISIBLE);
            holder.bookImage.setVisibility(View.GONE);
            holder.allLayout.setBackgroundColor(getResources().getColor(R.color.choiceBookBackground));
        }
        // The chain amounts to position % 3 choosing the shelf piece: 0 gives rack1, 1 gives rack2
        // and 2 gives rack3. For position 7, 7 % 3 is 1 and (7 - 1) % 3 is 0, so the cell gets
        // rack2.
        if(position == 0) {
            holder.bookNameLayout.setBackgroundResource(R.drawable.rack1);
        }
        else if(position == 1) {
            holder.bookNameLayout.setBackgroundResource(R.drawable.rack2);
        }
        else if(position == 2) {
            holder.bookNameLayout.setBackgroundResource(R.drawable.rack3);
        }
        else if((position%3) ==0) {
            holder.bookNameLayout.setBackgroundResource(R.drawable.rack1);
        }
        else if(((position -1)%3) ==0) {
            holder.bookNameLayout.setBackgroundResource(R.drawable.rack2);
        }
        else if(((position -2)%3) ==0) {
            holder.bookNameLayout.setBackgroundResource(R.drawable.rack3);
        }
        return convertView;
    }
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code. Any child returning 777, the code
        // PublishHomeWorkCallback sets after publishing, closes this screen with 777 as well, and
        // RESULT_OK reloads the first page with the current filters.
        switch (resultCode) {
            case 777:
                setResult(777);
                finish();
                break;
            case RESULT_OK:
                loadBooks(gradeId, searchKeyword, 0, 12, true);
                break;
            default:
                break;
        }
    }
}
