/*
 * Paged, pull-to-refresh list of the user's messages. initViews builds a PullRefreshHelper on the
 * list and gives it an InformationAdapter plus refresh and item-click listeners. loadMessages then
 * asks DataService for messages, passing the current item count and a count of 10, and
 * MessageListCallback receives the reply. Opening the screen clears the stored system message,
 * which FindAllMessageActivity checks when it resumes. When a detail screen returns result 777,
 * the message whose id equals selectedId is marked read.
 */
package com.torreto.lexue.teacher.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.InformationAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.model.InformationModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;

/**
 * 消息列表初始界面
 */
public class FindMessageAvtivity extends BaseTitledActivity {

    PullRefreshHelper listController;
    private InformationAdapter messageAdapter;
    private TextView emptyHint;
    /**
     * Package-visible so listeners in this package can record the opened message. It starts at 0.
     */
    int selectedId = 0; //记录item被点击的Id
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreateWithLayout(savedInstanceState,R.layout.activity_find_message_list);
        // Must precede loadMessages, which reads the item count from listController.
        this.initViews();
        this.loadMessages();
        PreferenceStore.clearSystemMessage(getApplicationContext());
    }
    
    /**
     * 加载消息列表
     */
    final void loadMessages() {
      //获取消息列表
        DataService.User.getInformations(listController.getItemCount(), 10, new MessageListCallback(this));
    }
    
    /**
     * 阅读某条消息。
     * 
     * @param id
     *            消息的ID。
     * @param information
     *            带读的消息。
     */
    final void readMessage(final int id, final InformationModel information) {
    	// A WaitCooperator and the message being read travel with the callback into the reply
    	// handling.
    	DataService.User.readInformation(id, new MessageClickCallback(this, new WaitCooperator(this), information));
    }
    
    private void initViews() {
        emptyHint = (TextView) findViewById(R.id.textFindMessageNoMessageHint);
        
        listController = new PullRefreshHelper(this, R.id.listFindMessage);
        messageAdapter = new InformationAdapter(this, listController.getRefreshableView());
        listController.setAdapterModel(messageAdapter);
        listController.setRefreshEnabled(true);
        // Starts in the refreshing state while the first load is in flight.
        listController.setRefreshing(true);
        listController.setRefreshFinishListener(new FindMessageRefreshListener(this));
        listController.setItemClickListener(new FindMessageItemClickListener(this));
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Branches on the result code, not the request code. 777 is what MessageDetailActivity
    	// sets when closed with the back key.
    	switch (resultCode) {
		case 777:
			int size = messageAdapter.size();
			for (int i = 0; i < size; i++) {
				InformationModel informationModel = (InformationModel)messageAdapter.itemAt(i);
				// Marks every loaded item whose id equals selectedId, then one
				// notifyDataSetChanged redraws the list.
				if (informationModel!=null&&informationModel.getId() == selectedId) {
					System.out.println(informationModel.getId()+"--------------"+selectedId);
					informationModel.setRead(true);
				}
	        }
			messageAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
    	
    }
}
