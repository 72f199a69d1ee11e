/*
 * Stack of the model class names opened in SdkActivity. Every model pushes its own class name in
 * its constructor; the entry below the top is the page it was opened from, which models return
 * as their back target. Opening a page that is already on the stack unwinds the stack to it, so
 * going back never grows the stack.
 */
package com.elvano.sdk.platform.notice;

import java.util.ArrayList;
import java.util.List;

public class PageTracker {
    private static PageTracker instance;
    private final List<String> pages = new ArrayList<String>();

    public static synchronized PageTracker getInstance() {
        if (instance == null) {
            instance = new PageTracker();
        }
        return instance;
    }

    public void trackPage(String modelClass) {
        int index = pages.indexOf(modelClass);
        if (index >= 0) {
            // 回到已打开的页面：丢弃它之上的页面
            while (pages.size() > index) {
                pages.remove(pages.size() - 1);
            }
        }
        pages.add(modelClass);
    }

    /**
     * The page below the top of the stack, that is the page the current one was opened from, or
     * null when the current page is the first one.
     */
    public String getCurrentPage() {
        if (pages.size() < 2) {
            return null;
        }
        return pages.get(pages.size() - 2);
    }

    public List<String> getPageStack() {
        return pages;
    }

    public boolean isRootPage() {
        return pages.size() <= 1;
    }

    /**
     * Whether the page below the given page is from.
     */
    public boolean isOpenedFrom(String page, String from) {
        int index = pages.lastIndexOf(page);
        return index > 0 && pages.get(index - 1).equals(from);
    }

    /**
     * Removes the top page; used when a page goes back to the one below it.
     */
    public void pop() {
        if (!pages.isEmpty()) {
            pages.remove(pages.size() - 1);
        }
    }

    public void clear() {
        pages.clear();
    }
}
