/*
 * Handles a tap on an index cell in a book's grid. It looks up the tapped index's name in the book
 * at the captured position, then reports the book position, index position and name to the index
 * listener, if one is set.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
    IndexItemClickListener(TeachingMaterialAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
    }
  
    public void onItemClick(AdapterView<?> parent, View view, int indexPosition, long id) {
      String indexName=this.adapter.books.get(position).getIndexes().get(indexPosition).getName();
      if(adapter.indexListener!= null){
   	   adapter.indexListener.onIndexSelected(position,indexPosition,indexName);
      }
    }
	

	final TeachingMaterialAdapter adapter;
	private final int position;
}
