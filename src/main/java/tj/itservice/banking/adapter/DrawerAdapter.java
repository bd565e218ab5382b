/*
 * Builds the rows of a drawer list from a list of ApiMessage items. Each row shows the item's
 * label as its text and uses the item's type as the icon's drawable resource, with both tinted in
 * the primary color. The item's text is stored as the row's view tag, where click handlers can
 * read it.
 */
package tj.itservice.banking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tj.itservice.banking.ApiMessage;
import tj.itservice.tawhidbank.R;

public class DrawerAdapter extends BaseAdapter {
	Context context;
	ArrayList items;
	private LayoutInflater inflater=null;
	public DrawerAdapter(Context context,ArrayList data) {
		// The list is copied, so later changes to the caller's list do not change what this
		// adapter shows.
		this.items = new ArrayList<>(data);
		this.context = context;		
		inflater = (LayoutInflater) context.getSystemService(
				        
		        Context.LAYOUT_INFLATER_SERVICE);
		
	}
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrawerViewHolder holder = new DrawerViewHolder();	     
		// A new row is inflated on each call; convertView is not reused.
		View rowView = inflater.inflate(R.layout.drawer_row, null);
		holder.title = (TextView) rowView.findViewById(R.id.textView1);
		
		holder.icon = (ImageView) rowView.findViewById(R.id.imageView1);		
		holder.icon.setColorFilter(context.getResources().getColor(R.color.primary));	  
		
		holder.title.setTextColor(context.getResources().getColor(R.color.primary));
		holder.title.setText(((ApiMessage)this.items.get(position)).label);
		holder.icon.setImageResource( ((ApiMessage)this.items.get(position)).type);		
		rowView.setTag(((ApiMessage)this.items.get(position)).text);
		
		return rowView;
	}
	public static class DrawerViewHolder {
		TextView title;
		ImageView icon;
	}
}
