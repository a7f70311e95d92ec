/*
 * Checks the list round trip in SharedPreferencesManager: a one-element order list saved under a
 * tag reads back with its field intact. Saving an empty list under the same tag then reads back
 * empty. A token stored beforehand under TOKEN must survive both writes, so list writes touch only
 * their own tag.
 */
package com.lanronix.util;

import com.google.gson.Gson;
import com.lanronix.ScreenTest;
import com.lanronix.bean.AllOrderBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SharedPreferencesManagerTest extends ScreenTest {

    @Test
    public void aStoredListReadsBackAsItsElementsAndAnEmptyOneClearsOnlyItsTag() {
        SharedPreferencesManager.setValue(SharedPreferencesManager.TOKEN, "T1");
        // Gson builds the bean with only order_sn set, which is the one field the round trip
        // checks.
        AllOrderBean.DataBean order = new Gson().fromJson("{\"order_sn\":\"S1\"}", AllOrderBean.DataBean.class);
        SharedPreferencesManager.setDataList("orders", Collections.singletonList(order));
        List<AllOrderBean.DataBean> read = SharedPreferencesManager.getDataList("orders", AllOrderBean.DataBean.class);
        assertEquals("S1", read.get(0).getOrder_sn());

        // Overwriting the tag with an empty list must not clear other keys, so the token is
        // checked afterwards.
        SharedPreferencesManager.setDataList("orders", new ArrayList<AllOrderBean.DataBean>());
        assertTrue(SharedPreferencesManager.getDataList("orders", AllOrderBean.DataBean.class).isEmpty());
        assertEquals("T1", SharedPreferencesManager.getToken());
    }
}
