/*
 * Binds a list of VendorsData records to list rows in an Android AdapterView, showing each
 * vendor's name, ID and push token in three TextViews of simple_list_item. The list passed to the
 * constructor is held by reference, so the count and row text follow its current contents on each
 * call. A Holder caches the three view lookups and the custom font for a row view.
 */
package com.telroto.tafseerlive.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telroto.tafseerlive.R;

import java.util.List;

public class VendorsAdapter extends BaseAdapter {

    private List<VendorsData> data;
    private Context context;

    public VendorsAdapter(Context context, List<VendorsData> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item ID, so IDs move with the items if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item, parent, false);

            holder.vendorName = convertView.findViewById(R.id.text1);
            holder.vendorID = convertView.findViewById(R.id.vendor_id);
            holder.vendorPushToken = convertView.findViewById(R.id.vendor_push_token);

            // Only the vendor name gets this font; it is loaded from assets for every row built
            // here.
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/andlso.ttf");

            holder.vendorName.setTypeface(type);

        } else {
            holder = (Holder) convertView.getTag();

            // A recycled view that carries no Holder tag repeats the same lookups and font setup
            // as a new row.
            if(holder == null){

                holder = new Holder();

                holder.vendorName = convertView.findViewById(R.id.text1);
                holder.vendorID = convertView.findViewById(R.id.vendor_id);
                holder.vendorPushToken = convertView.findViewById(R.id.vendor_push_token);

                Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/andlso.ttf");

                holder.vendorName.setTypeface(type);

            }
        }

        // The position indexes the shared list directly, so it must stay below getCount().
        holder.vendorName.setText(data.get(position).getVendorName());
        holder.vendorID.setText(data.get(position).getVendorID());
        holder.vendorPushToken.setText(data.get(position).getPushToken());

        return convertView;
    }

    private static class Holder {
        TextView vendorName;
        TextView vendorID;
        TextView vendorPushToken;
    }
}
