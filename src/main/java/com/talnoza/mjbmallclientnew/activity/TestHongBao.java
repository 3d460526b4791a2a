/*
 * Shows a red-packet screen whose texts come from intent extras. onCreate reads the sender, money,
 * time and type, maps the type to a range label and shows the sender in text. Tapping iv_button
 * reveals the packet: it hides the button, swaps the image, builds a message in which spans
 * highlight the sender and the money, and fills the expiry line. onClick reads the fields set in
 * onCreate, so it depends on onCreate having run first.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;

public class TestHongBao extends Activity implements View.OnClickListener {
    private TextView text;
    private ImageView iv_button;
    private ImageView iv_hongbao;
    private String redbao_from;
    private String redbao_money;
    private TextView text2;
    private TextView time;
    private String redbao_time;
    private String range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_hongbao);
        String redbao_id = getIntent().getStringExtra("redbao_id");
        redbao_from = getIntent().getStringExtra("redbao_from");
        String redbao_type = getIntent().getStringExtra("redbao_type");
        // redbao_type must be present in the intent, because equals is called on it directly; "0",
        // "1" and "2" pick a range label, and any other value leaves the range empty.
        if (redbao_type.equals("0")) {
            range = "所有店铺";
        } else if (redbao_type.equals("1")) {
            range = "区域内所有店铺";
        } else if (redbao_type.equals("2")) {
            range = "本店铺";
        } else {
            range = "";
        }
        redbao_money = getIntent().getStringExtra("redbao_money");
        redbao_time = getIntent().getStringExtra("redbao_time");
        text = (TextView) findViewById(R.id.text);
        iv_button = (ImageView) findViewById(R.id.iv_button);
        iv_hongbao = (ImageView) findViewById(R.id.iv_hongbao);
        text2 = (TextView) findViewById(R.id.text2);
        time = (TextView) findViewById(R.id.time);
        iv_button.setOnClickListener(this);
        // Only text is filled here; text2 and time get their content on the tap.
        text.setText(redbao_from);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_button:
                // INVISIBLE keeps the button's space in the layout, so the views around it don't
                // shift when it hides.
                iv_button.setVisibility(View.INVISIBLE);
                text.setText("恭喜");
                iv_hongbao.setImageResource(R.drawable.hongbao2);
                // redbao_from and redbao_money must not be null: the concatenation would accept
                // them, but the indexOf and length calls below would throw.
                String daijinquan = "您获得"+ redbao_from + redbao_money + "元" + "\n" + "代金券" + "\n" + "适用范围："+range;
                // The money is looked up after the sender, so digits inside the sender name are
                // not taken for it. With from "AB" and money "5", "您获得AB5元" gives from at 3 to
                // 5 and money at 5 to 6.
                int fromStart = daijinquan.indexOf(redbao_from);
                int fromEnd = fromStart + redbao_from.length();
                int start = daijinquan.indexOf(redbao_money, fromEnd);
                int end = start + redbao_money.length();
                SpannableStringBuilder style = new SpannableStringBuilder(daijinquan);
                // The sender gets a colour and 1.3 times size; the money gets five spans at once:
                // colour, a 20-pixel absolute size, the sans-serif family, bold italic and 1.5
                // times relative size.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#00acff")), fromStart, fromEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new RelativeSizeSpan(1.3f), fromStart, fromEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.YELLOW), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new AbsoluteSizeSpan(20), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new TypefaceSpan("sans-serif"), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new RelativeSizeSpan(1.5f), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                text2.setText(style);
                time.setText("使用期限：" + redbao_time);
                break;
            default:
                break;
        }
    }
}
