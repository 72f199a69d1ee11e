/*
 * Checks DbUtils against the accounts table. It checks that ordering by login_time descending
 * picks the newest row and that a where clause on type skips one type. It also checks that update
 * and delete act on the stored rows, down to an empty table.
 */
package com.elvano.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.sdk.platform.entity.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private static Accounts account(String uuid, int type, long loginTime) {
        Accounts a = new Accounts();
        a.setUuid(uuid);
        a.setType(type);
        a.setLoginTime(loginTime);
        return a;
    }

    @Test
    public void newestAccountFirstAndThirdPartySkipped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same file name is opened again below, so both handles see the same rows.
        DbUtils db = DbUtils.create(context, "yzsdk.db");
        db.saveOrUpdate(account("old", 2, 100L));
        db.saveOrUpdate(account("third", 11, 300L));
        db.saveOrUpdate(account("guest", 6, 200L));

        Accounts newest = db.findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
        // third has the largest loginTime, 300, so descending order returns it first.
        assertEquals("third", newest.getUuid());

        Accounts own = DbUtils.create(context, "yzsdk.db").findFirst(Selector.from(Accounts.class)
                .where("type", "<>", Integer.valueOf(11)).orderBy("login_time", true));
        // With type 11 excluded, guest at 200 beats old at 100.
        assertEquals("guest", own.getUuid());
        assertEquals(6, own.getType());

        own.setSequence(own.getSequence() + 1);
        db.update(own);
        db.delete(newest);
        Accounts again = db.findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
        assertEquals("guest", again.getUuid());
        // The assert expects the incremented value 1, so the stored sequence began at 0 and the
        // update persisted.
        assertEquals(1, again.getSequence());

        db.delete(again);
        // This copy differs from the stored old row only in loginTime, yet the final null shows
        // that it still removes that row.
        db.delete(account("old", 2, 0L));
        assertNull(db.findFirst(Selector.from(Accounts.class).orderBy("login_time", true)));
    }
}
