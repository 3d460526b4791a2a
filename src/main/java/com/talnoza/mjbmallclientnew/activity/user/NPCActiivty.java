/*
 * Shows cached notices in four swipeable tabs (orders, share tasks, rewards, other) and marks a
 * notice as read when it is tapped. onCreate reads each kind from the ChannelDao3 cache in two
 * passes, empty-flag rows first and then rows flagged "true". It turns them into NPCITEM beans in
 * one list per kind, so unread notices come before read ones. NPCAdapter builds one ListView page
 * per tab over that list. A tap sets the bean's flag to "true", writes it back to the cache keyed
 * by its inquiry value and, on three tabs, opens another screen.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.my.MyOrderList;
import com.talnoza.mjbmallclientnew.dao.ChannelDao3;
import com.talnoza.mjbmallclientnew.lib.PagerSlidingTab;
import com.talnoza.mjbmallclientnew.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the four notice lists that the loading code in onCreate, the pager pages and the row
 * adapters all share; only onCreate adds to them, and it fills them all before the pager adapter
 * is attached.
 */
public class NPCActiivty extends Activity {

    private ViewPager viewpager;
    /**
     * Written and returned by getPageTitle; nothing else reads it.
     */
    private String pageTitle;

    private PagerSlidingTab pst;
    /**
     * Order notices for page 0; NPCDingDanAdapter holds this same list object, so a flag set in
     * the click handler shows the next time that row is drawn.
     */
    private ArrayList<NPCITEM.DingdanBean> listtotal =new ArrayList<NPCITEM.DingdanBean>();
    /**
     * Share-task notices for page 1, the same list object that NPCFenXiangAdapter reads.
     */
    private ArrayList<NPCITEM.FenxiangBean> listtotalfx =new ArrayList<NPCITEM.FenxiangBean>();
    /**
     * Other notices for page 3, the same list object that NPCQitaAdapter reads.
     */
    private ArrayList<NPCITEM.QitaBean> listtotalqt =new ArrayList<NPCITEM.QitaBean>();
    /**
     * Reward notices for page 2, the same list object that NPCJiangliAdapter reads.
     */
    private ArrayList<NPCITEM.JiangliBean> listtotaljl =new ArrayList<NPCITEM.JiangliBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivity_npcmain);
        LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NPCActiivty.this.finish();
            }
        });

        // Each kind is read twice: rows whose flag equals "true" and rows whose flag is the empty
        // string. A row with any other flag value matches neither query and is not loaded.
        List<Map<String, String>> cacheListdd = channelDao.listCache("flag= ?", new String[]{"true"}, "dingdan");
        List<Map<String, String>> cacheListdd1 = channelDao.listCache("flag= ?", new String[]{""}, "dingdan");
        List<Map<String, String>> cacheListfx = channelDao.listCache("flag= ?", new String[]{"true"}, "fenxiang");
        List<Map<String, String>> cacheListfx1 = channelDao.listCache("flag= ?", new String[]{""}, "fenxiang");
        List<Map<String, String>> cacheListqt = channelDao.listCache("flag= ?", new String[]{"true"}, "qita");
        List<Map<String, String>> cacheListqt1 = channelDao.listCache("flag= ?", new String[]{""}, "qita");
        List<Map<String, String>> cacheListjl = channelDao.listCache("flag= ?", new String[]{"true"}, "jiangli");
        List<Map<String, String>> cacheListjl1 = channelDao.listCache("flag= ?", new String[]{""}, "jiangli");
        // Empty-flag rows are appended first so they head the list. For example, 2 empty-flag rows
        // and 1 "true" row give unread rows at positions 0 and 1 and a greyed row at position 2.
        if (cacheListdd1.size()!=0){
            for (int i = 0; i <cacheListdd1.size() ; i++) {
                NPCITEM.DingdanBean dingdan1 = new NPCITEM.DingdanBean();
                // The seven columns are copied by key name; a key absent from the row map gives
                // null from Map.get, so that bean field is set to null.
                dingdan1.setId(cacheListdd1.get(i).get("id"));
                dingdan1.setFlag(cacheListdd1.get(i).get("flag"));
                dingdan1.setContent(cacheListdd1.get(i).get("content"));
                dingdan1.setInquiry(cacheListdd1.get(i).get("inquiry"));
                dingdan1.setMoney(cacheListdd1.get(i).get("money"));
                dingdan1.setQuarry(cacheListdd1.get(i).get("quarry"));
                dingdan1.setStandby(cacheListdd1.get(i).get("standby"));

                listtotal.add(dingdan1);
            }

        }
        // Rows already marked read follow the unread ones, with the same seven columns copied.
        if (cacheListdd.size()!=0){
            LogUtil.e("000","00");
            for (int i = 0; i <cacheListdd.size() ; i++) {
                NPCITEM.DingdanBean dingdan = new NPCITEM.DingdanBean();
                dingdan.setId(cacheListdd.get(i).get("id"));
                dingdan.setFlag(cacheListdd.get(i).get("flag"));
                dingdan.setContent(cacheListdd.get(i).get("content"));
                dingdan.setInquiry(cacheListdd.get(i).get("inquiry"));
                dingdan.setMoney(cacheListdd.get(i).get("money"));
                dingdan.setQuarry(cacheListdd.get(i).get("quarry"));
                dingdan.setStandby(cacheListdd.get(i).get("standby"));
                listtotal.add(dingdan);
            }
        }

        // Share tasks go into listtotalfx in the same unread-then-read order.
        if (cacheListfx1.size()!=0){
            LogUtil.e("1111","11");
            for (int i = 0; i <cacheListfx1.size() ; i++) {
                NPCITEM.FenxiangBean dingdan1 = new NPCITEM.FenxiangBean();
                dingdan1.setId(cacheListfx1.get(i).get("id"));
                dingdan1.setFlag(cacheListfx1.get(i).get("flag"));
                dingdan1.setContent(cacheListfx1.get(i).get("content"));
                dingdan1.setInquiry(cacheListfx1.get(i).get("inquiry"));
                dingdan1.setMoney(cacheListfx1.get(i).get("money"));
                dingdan1.setQuarry(cacheListfx1.get(i).get("quarry"));
                dingdan1.setStandby(cacheListfx1.get(i).get("standby"));

                listtotalfx.add(dingdan1);
            }

        }
        if (cacheListfx.size()!=0){
            LogUtil.e("000","00");
            for (int i = 0; i <cacheListfx.size() ; i++) {
                NPCITEM.FenxiangBean dingdan = new NPCITEM.FenxiangBean();
                dingdan.setId(cacheListfx.get(i).get("id"));
                dingdan.setFlag(cacheListfx.get(i).get("flag"));
                dingdan.setContent(cacheListfx.get(i).get("content"));
                dingdan.setInquiry(cacheListfx.get(i).get("inquiry"));
                dingdan.setMoney(cacheListfx.get(i).get("money"));
                dingdan.setQuarry(cacheListfx.get(i).get("quarry"));
                dingdan.setStandby(cacheListfx.get(i).get("standby"));
                listtotalfx.add(dingdan);
            }
        }
        // Reward rows go into listtotaljl in the same unread-then-read order.
        if (cacheListjl1.size()!=0){
            LogUtil.e("1111","11");
            for (int i = 0; i <cacheListjl1.size() ; i++) {
                NPCITEM.JiangliBean dingdan1 = new NPCITEM.JiangliBean();
                dingdan1.setId(cacheListjl1.get(i).get("id"));
                dingdan1.setFlag(cacheListjl1.get(i).get("flag"));
                dingdan1.setContent(cacheListjl1.get(i).get("content"));
                dingdan1.setInquiry(cacheListjl1.get(i).get("inquiry"));
                dingdan1.setMoney(cacheListjl1.get(i).get("money"));
                dingdan1.setQuarry(cacheListjl1.get(i).get("quarry"));
                dingdan1.setStandby(cacheListjl1.get(i).get("standby"));
                listtotaljl.add(dingdan1);
            }

        }
        if (cacheListjl.size()!=0){
            for (int i = 0; i <cacheListjl.size() ; i++) {
                NPCITEM.JiangliBean dingdan = new NPCITEM.JiangliBean();
                dingdan.setId(cacheListjl.get(i).get("id"));
                dingdan.setFlag(cacheListjl.get(i).get("flag"));
                dingdan.setContent(cacheListjl.get(i).get("content"));
                dingdan.setInquiry(cacheListjl.get(i).get("inquiry"));
                dingdan.setMoney(cacheListjl.get(i).get("money"));
                dingdan.setQuarry(cacheListjl.get(i).get("quarry"));
                dingdan.setStandby(cacheListjl.get(i).get("standby"));
                listtotaljl.add(dingdan);
            }
        }
        // Other notices go into listtotalqt in the same unread-then-read order.
        if (cacheListqt1.size()!=0){
            for (int i = 0; i <cacheListqt1.size() ; i++) {
                NPCITEM.QitaBean dingdan1 = new NPCITEM.QitaBean();
                dingdan1.setId(cacheListqt1.get(i).get("id"));
                dingdan1.setFlag(cacheListqt1.get(i).get("flag"));
                dingdan1.setContent(cacheListqt1.get(i).get("content"));
                dingdan1.setInquiry(cacheListqt1.get(i).get("inquiry"));
                dingdan1.setMoney(cacheListqt1.get(i).get("money"));
                dingdan1.setQuarry(cacheListqt1.get(i).get("quarry"));
                dingdan1.setStandby(cacheListqt1.get(i).get("standby"));

                listtotalqt.add(dingdan1);
            }

        }
        if (cacheListqt.size()!=0){
            LogUtil.e("000","00");
            for (int i = 0; i <cacheListqt.size() ; i++) {
                NPCITEM.QitaBean dingdan = new NPCITEM.QitaBean();
                dingdan.setId(cacheListqt.get(i).get("id"));
                dingdan.setFlag(cacheListqt.get(i).get("flag"));
                dingdan.setContent(cacheListqt.get(i).get("content"));
                dingdan.setInquiry(cacheListqt.get(i).get("inquiry"));
                dingdan.setMoney(cacheListqt.get(i).get("money"));
                dingdan.setQuarry(cacheListqt.get(i).get("quarry"));
                dingdan.setStandby(cacheListqt.get(i).get("standby"));
                listtotalqt.add(dingdan);
            }
        }

        // The pager is wired only after all four lists are filled, so the first pages it builds
        // already see complete lists.
        pst = (PagerSlidingTab) findViewById(R.id.pagerslidingtab);
        PagerSlidingTab.getTag(true);
        viewpager = (ViewPager) findViewById(R.id.viewpage);
        viewpager.setAdapter(new NPCAdapter());
        pst.setViewPager(viewpager);
    }

    /**
     * Fixed four-page adapter: the page index 0 to 3 picks the notice kind, its list, its row
     * adapter and what a tap does. getCount, the switch in instantiateItem and getPageTitle must
     * agree on these four positions.
     */
    class NPCAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Raising this count without adding matching cases below gives pages with no list in
            // them.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every page starts from the same outer layout; the case below adds the tab's own list
            // into its daren_ll container.
            final View view = View.inflate(NPCActiivty.this, R.layout.layout_myorder_pager, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.daren_ll);


            switch (position) {
                case 0:
                    LinearLayout darenone = (LinearLayout) View.inflate(NPCActiivty.this,
                            R.layout.npc_listitem, null);
                    final ListView lv = (ListView) darenone.findViewById(R.id.npc_list);
                    lv.setAdapter(new NPCDingDanAdapter(listtotal));
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            NPCITEM.DingdanBean listpos = listtotal.get(position);
                            // The flag is changed on the shared bean, so the row draws grey the
                            // next time the list renders it. It is then saved, so the next
                            // onCreate loads it among the read rows.
                            listpos.setFlag("true");
                            // The cache row is found by its inquiry value, not by id.
                            channelDao.updateCache(listpos,"inquiry= ?",new String[]{listpos.getInquiry()});
                            // The order list opens without being told which notice was tapped.
                            Intent intent= new Intent(NPCActiivty.this,MyOrderList.class);
                            startActivity(intent);
                        }
                    });

                    ll.addView(darenone);

                    break;
                case 1:
                    LinearLayout darentwo = (LinearLayout) View.inflate(NPCActiivty.this,
                            R.layout.npc_listitem, null);
                    ListView lv1 = (ListView) darentwo.findViewById(R.id.npc_list);
                    lv1.setAdapter(new NPCFenXiangAdapter(listtotalfx));
                    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Same read-marking sequence as the order tab, on the share-task list.
                            NPCITEM.FenxiangBean listpos = listtotalfx.get(position);
                            listpos.setFlag("true");
                            channelDao.updateCache(listpos,"inquiry= ?",new String[]{listpos.getInquiry()});
                            Intent intent= new Intent(NPCActiivty.this,FenXiangActivity.class);
                            // Only the tapped notice's inquiry value is passed, under the key
                            // "id".
                            intent.putExtra("id",listpos.getInquiry());
                            startActivity(intent);
                        }
                    });
                    ll.addView(darentwo);
                    break;
                case 2:
                    LinearLayout darenthree = (LinearLayout) View.inflate(NPCActiivty.this,
                            R.layout.npc_listitem, null);
                    ListView lv2 = (ListView) darenthree.findViewById(R.id.npc_list);
                    lv2.setAdapter(new NPCJiangliAdapter(listtotaljl));
                    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            LogUtil.e("3","zxdsad");
                            // Same read-marking sequence, on the reward list.
                            NPCITEM.JiangliBean listpos = listtotaljl.get(position);
                            listpos.setFlag("true");
                            channelDao.updateCache(listpos,"inquiry= ?",new String[]{listpos.getInquiry()});
                            Intent intent= new Intent(NPCActiivty.this,RunningwaterPay.class);
                            // The whole reward list, not only the tapped item, is sent under the
                            // key "flag".
                            intent.putExtra("flag",listtotaljl);
                            startActivity(intent);
                        }
                    });
                    ll.addView(darenthree);
                    break;
                case 3:
                    LinearLayout darenfour = (LinearLayout) View.inflate(NPCActiivty.this,
                            R.layout.npc_listitem, null);
                    ListView lv3 = (ListView) darenfour.findViewById(R.id.npc_list);
                    lv3.setAdapter(new NPCQitaAdapter(listtotalqt));
                    lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            LogUtil.e("3","zxdsad");
                            // Same read-marking sequence, on the other-notices list.
                            NPCITEM.QitaBean listpos = listtotalqt.get(position);
                            listpos.setFlag("true");
                            // Unlike the other tabs, it opens no screen.
                            channelDao.updateCache(listpos,"inquiry= ?",new String[]{listpos.getInquiry()});
                        }
                    });
                    ll.addView(darenfour);
                    break;

            }

            // PagerAdapter expects instantiateItem to attach the page to the container itself, so
            // the view is added here before it is returned as the key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the key object.
            container.removeView((View) object);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The title is stored in the shared field pageTitle, so any position outside 0 to 3
            // returns the last title that was set.
            switch (position) {
                case 0:
                    pageTitle = "订单状态";
                    break;
                case 1:
                    pageTitle = "分享任务";
                    break;
                case 2:
                    pageTitle = "奖励信息";
                    break;
                case 3:
                    pageTitle = "其他信息";
                    break;
            }
            return pageTitle;
        }
    }
    /**
     * This initializer runs while the activity is constructed, before onCreate. So the loading
     * code and click handlers above can use channelDao although it is declared further down.
     */
    private ChannelDao3 channelDao = new ChannelDao3(this);

    /**
     * 分享任务
     */
    class NPCFenXiangAdapter extends BaseAdapter {
        /**
         * Same list object as listtotalfx, so flags set on tap appear when rows are redrawn.
         */
        private ArrayList<NPCITEM.FenxiangBean> listtot;

        public NPCFenXiangAdapter(ArrayList<NPCITEM.FenxiangBean> listtotal) {
            this.listtot = listtotal;
        }

        @Override
        public int getCount() {
            // An empty list gives zero rows and a blank page.
            return listtot.size();
        }

        @Override
        public Object getItem(int position) {
            return listtot.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row from item_npcmain.
            View view = getLayoutInflater().inflate(R.layout.item_npcmain, null);
            TextView tvitemnpc = (TextView) view.findViewById(R.id.tv_itemnpc);
            TextView standby = (TextView) view.findViewById(R.id.standby);
            // Rows flagged "true" get grey text (180, 180, 180) in both views; others keep the
            // layout's text colour. Both branches set the same content and standby texts.
            if (listtot.get(position).getFlag().equals("true") ) {
                tvitemnpc.setTextColor(Color.rgb(180, 180, 180));
                standby.setTextColor(Color.rgb(180, 180, 180));
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            } else {
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            }
            return view;
        }
    }

    /**
     * Row adapter for the other-notices page; it draws rows the same way as the share-task
     * adapter, over listtotalqt.
     */
    class NPCQitaAdapter extends BaseAdapter {
        private ArrayList<NPCITEM.QitaBean> listtot;

        public NPCQitaAdapter(ArrayList<NPCITEM.QitaBean> listtotal) {
            this.listtot = listtotal;
        }

        @Override
        public int getCount() {
            return listtot.size();
        }

        @Override
        public Object getItem(int position) {
            return listtot.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_npcmain, null);
            TextView tvitemnpc = (TextView) view.findViewById(R.id.tv_itemnpc);
            TextView standby = (TextView) view.findViewById(R.id.standby);
            // Read rows are greyed; unread rows keep the layout colour.
            if (listtot.get(position).getFlag().equals("true") ) {
                tvitemnpc.setTextColor(Color.rgb(180, 180, 180));
                standby.setTextColor(Color.rgb(180, 180, 180));
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            } else {
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            }
            return view;
        }
    }
    /**
     * 订单信息
     */
    class NPCDingDanAdapter extends BaseAdapter {
        /**
         * Same list object as listtotal, so flags set on tap appear when rows are redrawn.
         */
        private ArrayList<NPCITEM.DingdanBean> listtot;

        public NPCDingDanAdapter(ArrayList<NPCITEM.DingdanBean> listtotal) {
            this.listtot = listtotal;
        }

        @Override
        public int getCount() {
            return listtot.size();
        }

        @Override
        public Object getItem(int position) {
            return listtot.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_npcmain, null);
            TextView tvitemnpc = (TextView) view.findViewById(R.id.tv_itemnpc);
            TextView standby = (TextView) view.findViewById(R.id.standby);
            // Read rows are greyed; unread rows keep the layout colour.
            if (listtot.get(position).getFlag().equals("true") ) {
                tvitemnpc.setTextColor(Color.rgb(180, 180, 180));
                standby.setTextColor(Color.rgb(180, 180, 180));
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            } else {
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            }
            return view;
        }
    }
    /**
     * 奖励信息
     */
    class NPCJiangliAdapter extends BaseAdapter {
        /**
         * Same list object as listtotaljl, so flags set on tap appear when rows are redrawn.
         */
        private ArrayList<NPCITEM.JiangliBean> listtot;

        public NPCJiangliAdapter(ArrayList<NPCITEM.JiangliBean> listtotal) {
            this.listtot = listtotal;
        }

        @Override
        public int getCount() {
            return listtot.size();
        }

        @Override
        public Object getItem(int position) {
            return listtot.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_npcmain, null);
            TextView tvitemnpc = (TextView) view.findViewById(R.id.tv_itemnpc);
            TextView standby = (TextView) view.findViewById(R.id.standby);
            // Read rows are greyed; unread rows keep the layout colour.
            if (listtot.get(position).getFlag().equals("true") ) {
                tvitemnpc.setTextColor(Color.rgb(180, 180, 180));
                standby.setTextColor(Color.rgb(180, 180, 180));
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            } else {
                tvitemnpc.setText(listtot.get(position).getContent());
                standby.setText(listtot.get(position).getStandby());
            }
            return view;
        }
    }
}
