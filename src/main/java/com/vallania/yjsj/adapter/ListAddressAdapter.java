/*
 * Feeds a ListView with an ordered list of addresses, reusing row views through a holder stored in
 * each view's tag. The first row gets the start icon and the others a presence icon. Every row
 * except the last shows a connector line, whose minimum height is set to the combined measured
 * height of the row's two text lines.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.AddressInfo;
import com.vallania.yjsj.utils.Utils;

import java.util.List;

public class ListAddressAdapter extends android.widget.BaseAdapter {
    Context mcontext;
    /**
     * The caller's list is kept by reference, so later changes to it show up once the ListView
     * reloads.
     */
    private List<AddressInfo> addressInfoList;
    public ListAddressAdapter(Context context,List<AddressInfo> list){
        this.mcontext=context;
        addressInfoList=list;
    }
    @Override
    public int getCount() {
        return addressInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return addressInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across reordering.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view==null){
            // Inflating without a parent means the root's layout_* attributes are not applied.
            view= LayoutInflater.from(mcontext).inflate(R.layout.list_address_item,null);
            vh=new ViewHolder();
            vh.address_type_img = view.findViewById(R.id.address_type_img);
            vh.map_address_txt = view.findViewById(R.id.map_address_txt);
            vh.sub_address_txt = view.findViewById(R.id.sub_address_txt);
            vh.address_line=view.findViewById(R.id.address_line);
            // The holder stays in the tag so a reused view skips the findViewById lookups.
            view.setTag(vh);
        }else{
            vh=(ViewHolder)view.getTag();
        }
        // A reused view may have been the first row, so other rows get the layout's icon back.
        if (position==0){
            vh.address_type_img.setImageResource(R.drawable.icon_address_start);
        }else{
            vh.address_type_img.setImageResource(android.R.drawable.presence_online);
        }
        // Only the last row hides the connector. Other rows set it visible again in case a reused
        // view hid it.
        if (position==getCount()-1){

            vh.address_line.setVisibility(View.GONE);

        }else{
            vh.address_line.setVisibility(View.VISIBLE);
        }
        AddressInfo addressInfo=addressInfoList.get(position);
        // A null entry leaves the texts a reused view already showed.
        if(addressInfo!=null){
            vh.map_address_txt.setText(Utils.getRealString(addressInfo.getMapAddress()));
            vh.sub_address_txt.setText(Utils.getRealString(addressInfo.getSubAddress()) + " " +Utils.getRealString(addressInfo.getDetailAddress()));
        }
        // measure(0,0) means UNSPECIFIED in both directions, so the height assumes the text is not
        // wrapped.
        vh.map_address_txt.measure(0,0);
        vh.sub_address_txt.measure(0,0);
        int totalHeight=vh.sub_address_txt.getMeasuredHeight()+vh.map_address_txt.getMeasuredHeight();

        // The connector is at least as tall as both text lines together. For example, lines
        // measuring 40 and 30 pixels give a minimum of 70.
        vh.address_line.setMinimumHeight(totalHeight);

        return view;
    }

    public class ViewHolder{
        ImageView address_type_img;
        TextView map_address_txt;
        TextView sub_address_txt;
        View address_line;
    }
}
