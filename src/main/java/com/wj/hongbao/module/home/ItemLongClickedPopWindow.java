/*
 * Popup window shown after a long press on a list item, its layout picked by a type code. The
 * constructor inflates the view through initTab, sizes the window, sets the view as content and
 * makes it focusable so that an outside touch dismisses it; getView then finds children inside
 * that layout.
 */
package com.wj.hongbao.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.wj.hongbao.R;

/**
 * 类描述：ListView条目长按后的弹窗
 */
public class ItemLongClickedPopWindow extends PopupWindow {

    public static final int IMAGE_VIEW_POPUPWINDOW = 5; // PopupWindow样式5

    private Context context; // 上下文
    private int type; // PopupWindow样式

    private LayoutInflater itemLongClickedPopWindowInflater; // 窗口视图加载器
    private View itemLongClickedPopWindowView; // 窗口视图

    public ItemLongClickedPopWindow(Context context, int type, int width, int height) {
        super(context);

        this.context = context;
        this.type = type;

        // Must run before setContentView below; only IMAGE_VIEW_POPUPWINDOW inflates a view, so
        // any other type leaves it null.
        initTab();

        /* 设置窗口宽高 */
        setWidth(width);
        setHeight(height);

        /* 设置窗口视图 */
        setContentView(itemLongClickedPopWindowView);

        /* 可点击外部关闭 */
        setOutsideTouchable(true);

        setFocusable(true);
    }

    /**
     * 初始化界面
     */
    private void initTab() {
        /* 获取窗口视图加载器 */
        itemLongClickedPopWindowInflater = LayoutInflater.from(context);

        switch (type) {
            case IMAGE_VIEW_POPUPWINDOW:
                // Inflated without a parent, so the root's layout sizes are ignored and setWidth
                // and setHeight size the window.
                itemLongClickedPopWindowView = itemLongClickedPopWindowInflater.inflate(R.layout.item_longclick_popwindow, null, false);
                break;

            default:
                break;
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    public View getView(int id) {
        return itemLongClickedPopWindowView.findViewById(id);
    }

}
