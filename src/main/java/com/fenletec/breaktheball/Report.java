/*
 * Shows the stored scores as a full-screen list, or a no-data message when there are none.
 * onCreate opens the database and calls getData, which copies every cursor row into parallel
 * arrays and sets total. The inner adapter is attached only when total is above zero. The adapter
 * reads those outer arrays and total directly, so getData must run before it is attached.
 */
package com.fenletec.breaktheball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

@SuppressLint("ResourceAsColor")
public class Report extends Activity{
	
	DBHandler db;
	ListView list;
	TextView nodata;
	String[] name;
	int[] rank;
	int[] scoredata;
	int total;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.history);
		db = new DBHandler(this);
		list=(ListView) findViewById(R.id.ListView01);
		nodata=(TextView)findViewById(R.id.TextView04);
		getData();
		// With no rows the arrays stay null, so the adapter is never attached and only the message
		// shows.
		if(total>0){
			nodata.setVisibility(View.GONE);
			list.setAdapter(new ScoreAdopter(this));
		}
		else
		{
			nodata.setVisibility(View.VISIBLE);
		}
	}
	
/**
 * Column 0 becomes the rank, column 1 the name and column 2 the score. Both numeric columns go
 * through Integer.parseInt, which throws on text that is not a number. The cursor and the database
 * are both closed afterwards.
 */
public void getData()
{
	Cursor cur = db.fetchAllScoreDetails();
	total = cur.getCount();
	System.out.println("<<<<<<<<<<total size is:"+total);
	if(total >0)
	{
	name = new String[total];
	rank = new int[total];
	scoredata=new int[total];
	cur.moveToFirst();
	for(int i=0;i<total;i++){
		name[i] = cur.getString(1);
		rank[i] = Integer.parseInt(cur.getString(0));
		scoredata[i]=Integer.parseInt(cur.getString(2));
		cur.moveToNext();
	}
	}
	cur.close();
	db.close();
}

@SuppressLint("ResourceAsColor")
class ScoreAdopter extends BaseAdapter {

private LayoutInflater layinflater;

public ScoreAdopter(Context context)
{
layinflater=LayoutInflater.from(context);
}
@Override
public int getCount() {
return total;
}

@Override
public Object getItem(int position) {
return position;
}

@Override
public long getItemId(int position) {
return position;
}

@SuppressLint("ResourceAsColor")
@Override
public View getView(int position, View convertView, ViewGroup parent) {
	
View v;
v=layinflater.inflate(R.layout.item_list, null);
TextView rank=(TextView)v.findViewById(R.id.textView1);
TextView name1=(TextView)v.findViewById(R.id.item_name);
TextView score=(TextView)v.findViewById(R.id.amount);
rank.setTextColor(getResources().getColor(R.color.black));
// The rank shown is the row position plus one, so row 0 reads 1.
rank.setText(""+(position+1));
name1.setText(""+name[position]);
name1.setTextColor(getResources().getColor(R.color.black));
score.setText(""+scoredata[position]);
score.setTextColor(getResources().getColor(R.color.black));
return v;
}



}

}
