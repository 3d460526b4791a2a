/*
 * Lets the user turn three notification preferences on or off: new-message alerts, ring and
 * vibration. Each switch starts from a boolean stored through ConfigUtils, which defaults to true
 * when nothing is stored yet. Each click flips the switch and writes its new state back under the
 * same key. The three blocks repeat one pattern with the keys NEWMESSAGE_NOTIFY, RING_NOTIFY and
 * VIBRATE_NOTIFY, so another preference would copy that pattern with its own key.
 */
package com.talnoza.mjbmallclientnew.activity.my.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.widget.MJBSwitchButton;

public class XiaoXiTiXing extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaoxitixing;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds this activity so the anonymous click listeners can pass it to ConfigUtils; it is set
     * at the top of onCreate, before any listener is attached.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context  = this;

        MJBSwitchButton newMessageSwitch = (MJBSwitchButton) findViewById(R.id.sb0);
        // The default of true means a fresh install shows the switch open.
        if (ConfigUtils.getBoolean(this, ConfigName.NEWMESSAGE_NOTIFY, true)) {
            newMessageSwitch.openSwitch();
        } else {
            newMessageSwitch.closeSwitch();
        }
        newMessageSwitch
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click picks the new state from the stored value, not from the
                        // switch, then saves whatever isSwitchOpen reports; for example a stored
                        // true closes the switch and, if the switch then reports closed, stores
                        // false, so the next click opens it again.
                        if (ConfigUtils.getBoolean(context, ConfigName.NEWMESSAGE_NOTIFY, true)) {
                            newMessageSwitch.closeSwitch();
                        } else {
                            newMessageSwitch.openSwitch();
                        }
                        ConfigUtils.putBoolean(context,
                                ConfigName.NEWMESSAGE_NOTIFY,
                                newMessageSwitch.isSwitchOpen());
                    }
                });

        /**
         *声音提醒开关初始化

         */

            MJBSwitchButton ringSwitch = (MJBSwitchButton) findViewById(R.id.sb1);
            // Same read-with-default-true pattern as the new-message switch, but under
            // RING_NOTIFY.
            if (ConfigUtils.getBoolean(this, ConfigName.RING_NOTIFY, true)) {
                ringSwitch.openSwitch();
            } else {
                ringSwitch.closeSwitch();
            }
            ringSwitch
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ConfigUtils.getBoolean(context, ConfigName.RING_NOTIFY, true)) {
                                ringSwitch.closeSwitch();
                            } else {
                                ringSwitch.openSwitch();
                            }
                            // Writing after the toggle keeps the stored value in step with what
                            // the ring switch shows.
                            ConfigUtils.putBoolean(context,
                                    ConfigName.RING_NOTIFY,
                                    ringSwitch.isSwitchOpen());
                        }
                    });



        /**
         * 振动提醒开关初始化

         */

            MJBSwitchButton vibrateSwitch = (MJBSwitchButton) findViewById(R.id.sb2);
            // Vibration uses its own key, VIBRATE_NOTIFY, so the three preferences are stored and
            // toggled independently.
            if (ConfigUtils.getBoolean(this, ConfigName.VIBRATE_NOTIFY, true)) {
                vibrateSwitch.openSwitch();
            } else {
                vibrateSwitch.closeSwitch();
            }
            vibrateSwitch
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ConfigUtils.getBoolean(context, ConfigName.VIBRATE_NOTIFY, true)) {
                                vibrateSwitch.closeSwitch();
                            } else {
                                vibrateSwitch.openSwitch();
                            }
                            ConfigUtils.putBoolean(context,
                                    ConfigName.VIBRATE_NOTIFY,
                                    vibrateSwitch.isSwitchOpen());
                        }
                    });


        RelativeLayout rl_tongzhi = (RelativeLayout) findViewById(R.id.rl_tongzhi);
        rl_tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RelativeLayout rl_lingsheng = (RelativeLayout) findViewById(R.id.rl_lingsheng);
        rl_lingsheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        RelativeLayout rl_zhendong = (RelativeLayout) findViewById(R.id.rl_zhendong);
        rl_zhendong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
