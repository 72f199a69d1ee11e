/*
 * Notice page opened through LoginStateHolder.showNotice. The constructor builds a title, a
 * scrolling list and a hidden "更多" button, then loads page 1. Each successful fetch appends the
 * notices, records the page number and the last notice id as the cursor for the next fetch, and
 * shows "更多" only after a full page.
 */
package com.elvano.sdk.platform.module.notice;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.notice.PageTracker;

import java.util.List;

/**
 * 公告页（LoginStateHolder.showNotice）：公告站点的名字和公告列表，新的在前，每页
 * LoginStateHolder.PAGE_SIZE 条，"更多" 从已显示的最后一条往后取。
 */
public class NoticeModel extends BaseModel {

    private final LinearLayout list;
    private final Button moreButton;
    /**
     * The last page that loaded successfully. "更多" asks for page + 1.
     */
    private int page = 1;
    /**
     * Id of the last notice appended, sent with every fetch. It stays 0 until the first notices
     * arrive.
     */
    private int lastId = 0;

    public NoticeModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(NoticeModel.class.getName());
        this.activity = activity;
        int padding = DensityUtils.dip2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText(LoginStateHolder.getInstance().getSiteName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(title);

        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        // Height 0 with weight 1 lets the scroll area take the space left over, keeping the title
        // at the top and "更多" at the bottom.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        moreButton = new Button(activity);
        moreButton.setText("更多");
        // Hidden until a fetch returns a full page.
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(page + 1);
            }
        });
        root.addView(moreButton);
        activity.setContentView(root);
        load(1);
    }

    /**
     * The page number advances only inside the success callback, so a failed or null response
     * leaves page, lastId and the button as they were, and the same page is requested again on the
     * next tap.
     */
    private void load(final int nextPage) {
        LoginStateHolder.getInstance().fetchNotices(activity, lastId, nextPage, new onRequestListCallback() {
            @Override
            public void onSuccess(List<Notice> notices) {
                if (notices == null) {
                    return;
                }
                page = nextPage;
                for (Notice notice : notices) {
                    TextView item = new TextView(activity);
                    item.setText(notice.getTitle() + "  " + notice.getTime() + "\n" + notice.getContent());
                    item.setPadding(0, DensityUtils.dip2px(activity, 8), 0, DensityUtils.dip2px(activity, 8));
                    list.addView(item);
                    // Updated for each notice, so it ends at the last one in this batch.
                    lastId = notice.getId();
                }
                // A batch of PAGE_SIZE or more shows "更多". A shorter batch, including an empty
                // one, hides it as the end of the list.
                moreButton.setVisibility(notices.size() >= LoginStateHolder.PAGE_SIZE ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The back key is always allowed on this page.
     */
    @Override
    public boolean isBackAllowed() {
        return true;
    }
}
