/*
 * Shows a list of income records fetched by NewCreateWeb.createMyShouRu. The layout is set and the
 * back row is wired to finish before the request starts. When the request succeeds, the whole
 * MyShouRuBean is wrapped in a ChuangyeAdapter and attached to the list, which then shows type,
 * money and creation date on each row.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.MyShouRuBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;

public class ChuangyeXQActivity extends Activity {

    private ListView lv;
    private ChuangyeAdapter chuangye;
    private NewCreateWeb newCreateWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuangye);
        lv = (ListView) findViewById(R.id.listchuangye);
        LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newCreateWeb = new NewCreateWeb(this);
        // The adapter is created only inside the success callback, so the list stays empty until
        // data arrives.
        newCreateWeb.createMyShouRu(new DataListener<MyShouRuBean>() {
            @Override
            public void onSuccess(MyShouRuBean data) {
                super.onSuccess(data);
                chuangye = new ChuangyeAdapter(data);
                lv.setAdapter(chuangye);

            }
        });

    }


    class ChuangyeAdapter extends BaseAdapter{


        /**
         * The response is kept whole, and each adapter method reads getList() from it on every
         * call.
         */
        private MyShouRuBean shouRu;

        public ChuangyeAdapter(MyShouRuBean data) {
            this.shouRu=data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return shouRu.getList()==null?0:shouRu.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return shouRu.getList()==null?null:shouRu.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so each row
            // starts from the plain layout.
            View view = LayoutInflater.from(ChuangyeXQActivity.this).inflate(R.layout.myshouru_main, null);
            TextView cyneirong = (TextView) view.findViewById(R.id.tv1);
            TextView cytitle = (TextView) view.findViewById(R.id.tv2);
            TextView cytime = (TextView) view.findViewById(R.id.tv3);
            // The texts are filled only when the list exists: tv1 gets the type, tv2 the money and
            // tv3 the creation date.
            if (shouRu.getList() != null) {
                cyneirong.setText(shouRu.getList().get(position).getType());
                cytitle.setText(shouRu.getList().get(position).getMoney());
                cytime.setText(shouRu.getList().get(position).getCreateDate());
            }
            return view;
        }
    }

}
