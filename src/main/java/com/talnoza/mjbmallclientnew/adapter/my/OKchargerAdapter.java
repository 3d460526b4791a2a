/*
 * Lists recharge records, showing for each one the creation time, the amount in two views, the
 * order number and a label for its status code. Rows are recycled through a ViewHolder stored in
 * the view's tag. Views are looked up only when a row is first inflated, and every bind rewrites
 * all five texts from the record at that position.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoza.mjbmallclientnew.Entity.OkRecharge;
import com.talnoza.mjbmallclientnew.R;

import java.util.List;

public class OKchargerAdapter extends BaseAdapter {
    private Context context;
    private ListView lv;
    private List<OkRecharge.Data> list;
    private LayoutInflater mInflater;

    public OKchargerAdapter(Context context, List<OkRecharge.Data> list, ListView lv) {
        this.context = context;
        this.list = list;
        this.lv = lv;
        // The LayoutInflater is fetched once from the system service and reused for every row.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OkRecharge.Data getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is either built with fresh lookups for a new row or read back from the tag of
        // a recycled one.
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false applies the ListView's layout params without
            // attaching the row, because the ListView adds it itself.
            convertView = mInflater.inflate(
                    R.layout.activity_runningwater_payitem, parent, false);
            holder.user_time = (TextView) convertView.findViewById(R.id.user_time);
            holder.user_money = (TextView) convertView.findViewById(R.id.user_money);
            // The field user_tradio is bound to the view id user_tradto.
            holder.user_tradio = (TextView) convertView.findViewById(R.id.user_tradto);
            holder.user_moneyitem = (TextView) convertView.findViewById(R.id.user_money_item);
            holder.user_tag = (TextView) convertView.findViewById(R.id.user_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



        // getItem returns the typed record, so no cast is needed. The record must be non-null,
        // because toString is called on it for the log.
        OkRecharge.Data data = getItem(position);
        Log.i("TAGSSS",data.toString());

        if(data.toString() == null) {
            Toast.makeText(context, "您尚未有充值记录，请退出后重试", Toast.LENGTH_SHORT).show();
        }

        // All texts are set on every bind, so a recycled row never keeps values from the record it
        // showed before.
        holder.user_time.setText(data.getCreateDate());//时间
        holder.user_money.setText(data.getMoney());//钱数
        holder.user_tradio.setText(data.getOrderNumber());//号码
        // The same amount from getMoney() fills user_money above and user_moneyitem here.
        holder.user_moneyitem.setText(data.getMoney()); //充值记录


        // "10" and "20" set a label, and any other status shows the layout's "状态". Switching on
        // a String throws if getStatus() returns null.
        switch (data.getStatus()) {
            case "10" :
                holder.user_tag.setText("准备充值");
                break;
            case "20" :
                holder.user_tag.setText("充值成功");
                break;
            default :
                holder.user_tag.setText("状态");
                break;
        }

        return convertView;
    }

    class ViewHolder {
        TextView user_name;
        TextView user_time;
        TextView user_money;
        TextView user_tradio;
        TextView user_moneyitem;
        TextView user_tag;
    }
}
