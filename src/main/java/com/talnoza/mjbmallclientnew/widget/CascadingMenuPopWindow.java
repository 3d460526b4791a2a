/*
 * Wraps a cascading menu in a full-screen popup and chooses the menu type from the class name of
 * the first data element. DB_Province data gets a CascadingMenuView, and Area data gets an
 * AddressCascadingMenuView. Either menu reports its selection to the inner listener, which passes
 * it on to the listener set on this window and then dismisses the window.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talnoza.mjbmallclientnew.interfaces.CascadingMenuViewOnSelectListener;

import java.util.List;

/**
 *
 * 省市区级联选择窗口
 */
public class CascadingMenuPopWindow<T> extends PopupWindow {

    // 点击级联菜单条目的回调接口
    class MCascadingMenuViewOnSelectListener implements CascadingMenuViewOnSelectListener<T> {
        /**
         * If no outer listener is set, the selection is ignored and the window stays open.
         */
        @Override
        public void getValue(T menuItem) {

            if (menuViewOnSelectListener != null) {
                menuViewOnSelectListener.getValue(menuItem);
                dismiss();
            }
        }
    }

    private Context context;
    private CascadingMenuViewOnSelectListener menuViewOnSelectListener;

    public void setMenuViewOnSelectListener(
            CascadingMenuViewOnSelectListener onSelectListener) {
        this.menuViewOnSelectListener = onSelectListener;
    }

    /**
     * context is stored before init because init passes it to the menu views.
     */
    public CascadingMenuPopWindow(Context context, List<T> data) {
        super(context);
        this.context = context;
        init(data);
    }

    // 初始化
    public void init(List<T> data) {
        CascadingMenuView cascadingMenuView;
        // data needs at least one element. The simple class name is compared as text, so any other
        // type, including a subclass with another name, leaves the window with no content view.
        Log.i("TAGGGGGYYYYYTTTT", data.get(0).getClass().getSimpleName());
        if (data.get(0).getClass().getSimpleName().equals("DB_Province")) {
            cascadingMenuView = new CascadingMenuView<>(context, (List) data);
            setContentView(cascadingMenuView);
            cascadingMenuView
                    .setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
        } else if (data.get(0).getClass().getSimpleName().equals("Area")) {
            AddressCascadingMenuView addressMenuView;
            addressMenuView = new AddressCascadingMenuView<>(context, (List) data);
            setContentView(addressMenuView);
            addressMenuView
                    .setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
        }

        // Both dimensions fill the parent, whichever menu was chosen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
