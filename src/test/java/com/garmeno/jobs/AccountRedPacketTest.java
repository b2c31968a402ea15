/*
 * Checks the red-packet list of a customer who has already spent the newcomer packet on a booking.
 * Usable packets come first, and tapping the load-more control adds the used and expired ones.
 * Native graphics mode gives the text real sizes, so AppRun.cut can report card lines that do not
 * fit. The note screen opened from the title bar must state how packets are deducted.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.order.bean.RedPacketBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.RedNoteActivity;
import com.garmeno.ui.user.RedPacketActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

/**
 * My red packets, the usable ones first, then the used and expired ones; the note.
 */
public class AccountRedPacketTest extends AppTest {

    @After
    public void tearDown() {
        // Clears the session and the greenDAO store so the next test's start finds no user.
        AccountRun.loggedOut();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of real widths and heights
    public void listsTheUsablePacketsThenTheUsedAndExpiredOnes() throws Exception {
        // Spending the newcomer packet first makes it a used packet, so it must be absent from the
        // usable part of the list.
        useNewcomerPacket(AccountRun.loggedIn());
        HomeActivity home = AccountRun.home();
        AccountRun.userTab(home).findViewById(R.id.linear_red_packet).performClick();
        RedPacketActivity packets = AppRun.started(home, RedPacketActivity.class);
        // The link to the unusable packets is drawn after the usable ones, so its presence means
        // that part has loaded.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(packets).contains("查看不可用红包")));
        List<String> usable = AppRun.texts(packets);
        assertTrue(usable.toString(), usable.contains("护理专享红包"));
        // The spent newcomer packet and the expired time-limited one must not be among the usable
        // ones.
        assertFalse(usable.contains("新人红包") || usable.contains("限时红包"));

        // Loads the unusable packets below the usable ones in the same list.
        AppRun.click(packets, R.id.loadMoreLayout_two_right);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(packets).contains("限时红包")));
        List<String> all = AppRun.texts(packets);
        assertTrue(all.toString(), all.contains("护理专享红包") && all.contains("新人红包") && all.contains("已过期"));
        assertEquals(Collections.emptyList(), AppRun.cut(packets.findViewById(R.id.recycler_view))); // every line of the three cards

        AppRun.click(packets, R.id.tv_right);
        RedNoteActivity note = AppRun.started(packets, RedNoteActivity.class);
        assertTrue(AppRun.texts(note).stream().anyMatch(t -> t.contains("红包可在预约项目下单时抵扣订单金额")));
    }

    /**
     * Books 全腿脱毛 (399) with 周欣妍, paying with the 新人红包.
     */
    private static void useNewcomerPacket(UserInfoBean user) {
        // Asks the backend, through the app's own OrderLogic, for the packets the user can put
        // against a 399 order.
        List<RedPacketBean> packets = AppRun.call(l -> new OrderLogic(l).getRedPacketList(1, user.getId(), "399", "", "1", "10"));
        // get() throws if the backend offers no newcomer packet, failing the test here rather than
        // at the list check.
        AppRun.book(user, "12", packets.stream().filter(p -> p.getTitle().equals("新人红包")).findFirst().get().getId(), "7");
    }
}
