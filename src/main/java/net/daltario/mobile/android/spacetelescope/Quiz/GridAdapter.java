/*
 * Shows one grid cell for each entry of a Boolean array, numbered from 1. A true entry gets green
 * text and the "right" background, and a false entry gets red text and the "wrong" background.
 * getView inflates the cell layout when no view is given and stores its label and layout in a
 * GridHolder tag; recycled views read that tag back, so both branches leave number and layout
 * pointing at the current cell.
 */
package net.daltario.mobile.android.spacetelescope.Quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.daltario.mobile.android.spacetelescope.R;

public class GridAdapter extends BaseAdapter {
    Context context;
    RelativeLayout layout;
    TextView number;
    Boolean[] answer;
    LayoutInflater inflater;
    
  public GridAdapter(Context context,Boolean[] userAnswers) {
	 
	  this.context=context;
	  this.answer = userAnswers;
	  inflater=LayoutInflater.from(context);
  }
  
  @Override
  public int getCount() {
	  // Every element must be non-null, because getView unboxes it.
	  return answer.length;
  }
  
  @Override
  public Object getItem(int position) {
	  // The position itself is returned, not any answer data.
	  return position;
  }
  
  @Override
  public long getItemId(int position) {
	  return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	  if (convertView == null) {
		  convertView=inflater.inflate(R.layout.gridchild, null);
		  number=(TextView) convertView.findViewById(R.id.textView1);
		  layout=(RelativeLayout) convertView.findViewById(R.id.relativeView1);	
		  Typeface typeface=Typeface.createFromAsset(context.getAssets(),"Roboto-Bold.ttf");
		  number.setTypeface(typeface);
		  convertView.setTag(new GridHolder(number, layout));
	   }else {
		  GridHolder holder=(GridHolder) convertView.getTag();
		  number=holder.getNumber();
		  layout=holder.getLayout();
	  }
	   // Position 0 is shown as "1".
	   number.setText(String.valueOf(position+1));
	   if (answer[position]) {
		 number.setTextColor(Color.GREEN);
		 layout.setBackgroundResource(R.drawable.right);
	   } else {
		number.setTextColor(Color.RED);
		layout.setBackgroundResource(R.drawable.wrong);
	   }
	   return convertView;
  }
}
