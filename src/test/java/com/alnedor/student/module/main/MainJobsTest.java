/*
 * Checks MainActivity's five tabs and its home-page actions in both unbound and bound states. The
 * four parallel arrays are indexed by tab position 0 to 4. Each position pairs a tab label with
 * the text its page must show, its selected icon resource and its icon view. Unbound, every home
 * action raises the bind prompt. Bound, the actions open the plan, message and contact screens,
 * and EFragment shows the bound phone once the activity is paused and resumed.
 */
package com.alnedor.student.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedor.student.AppTestBase;
import com.alnedor.student.R;
import com.alnedor.student.module.appManage.service.ProtectService;
import com.alnedor.student.module.main.fragment.AFragment;
import com.alnedor.student.module.main.fragment.EFragment;
import com.alnedor.student.module.main.view.MainActivity;
import com.alnedor.student.module.main.view.WebActivity;
import com.alnedor.student.module.messageCenter.ui.MessageCenterActivity;
import com.alnedor.student.module.personalCenter.ui.AboutActivity;
import com.alnedor.student.module.personalCenter.ui.AccountManageActivity;
import com.alnedor.student.module.personalCenter.ui.BindPhoneActivity;
import com.alnedor.student.module.usePlan.ui.UsePlanActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public class MainJobsTest extends AppTestBase {

    private static final int[] TABS = {R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d, R.id.tv_e};
    private static final String[] PAGES = {"使用计划", "爱学习", "同学录", "亲情沟通", "账户管理"};
    private static final int[] ICONS = {R.mipmap.tab_icon_home_selected, R.mipmap.tab_icon_aixuexi_selected,
            R.mipmap.tab_icon_tongxuelu_selected, R.mipmap.tab_icon_qinqinggoutong_selected, R.mipmap.tab_icon_my_selected};
    private static final int[] ICON_VIEWS = {R.id.iv_aa, R.id.iv_bb, R.id.iv_cc, R.id.iv_dd, R.id.iv_ee};

    private MainActivity launch() {
        return launch(MainActivity.class, null);
    }

    private static void tab(MainActivity main, int index) {
        // The click goes to the label's parent view, the tab's container, not to the label itself.
        click((View) main.findViewById(TABS[index]).getParent());
    }

    @Test
    public void homeShowsNameAndSyncedMode() {
        bind();
        MainActivity main = launch();
        View home = page(main, AFragment.class);
        assertEquals("小明", text(home, R.id.tv_name));
        // The service is only created, with no start command. Its sync is what brings the mode to
        // the home tab, and destroy ends it before the test returns.
        ServiceController<ProtectService> service = Robolectric.buildService(ProtectService.class).create();
        awaitTrue("mode on the home tab", () -> text(home, R.id.tv_mode).equals("上学模式"));
        service.destroy();
    }

    @Test
    public void unboundStartOpensBindPromptAndFiveTabsSwitchPagesAndColours() {
        MainActivity main = launch();
        AlertDialog prompt = dialog("亲，您还未与家长建立沟通关系，请先绑定家长端。");
        assertEquals("现在绑定", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int gray = main.getResources().getColor(R.color.gray);
        View frame = main.findViewById(R.id.framelayout);
        // Tabs 1 to 4 are visited before tab 0, so switching back to the first tab is checked too.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            tab(main, i);
            assertTrue(PAGES[i] + " in " + texts(frame), texts(frame).contains(PAGES[i]));
            for (int j = 0; j < TABS.length; j++) {
                // Only the selected label takes colorPrimary; every other label must be gray.
                assertEquals(i == j ? primary : gray, ((TextView) main.findViewById(TABS[j])).getCurrentTextColor());
            }
            ImageView icon = main.findViewById(ICON_VIEWS[i]);
            assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The toolbar is hidden on tab 0 only.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());
        }
    }

    @Test
    public void unboundHomeActionsAskToBindAndHelpOpensTheHelpPage() {
        View home = page(launch(), AFragment.class);
        String ask = "亲，您还未与家长建立沟通关系，请先绑定家长端。";
        int[] actions = {R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d, R.id.ll_e, R.id.iv_share, R.id.iv_message};
        for (int id : actions) {
            // The prompt count is taken before each click, so each of the seven actions must add
            // exactly one prompt.
            long before = dialogsWith(ask);
            click(home.findViewById(id));
            assertEquals(before + 1, dialogsWith(ask));
        }
        // The neutral button opens the help page, whose URL is built on SERVER.url().
        press(dialog(ask), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(SERVER.url() + "/assets/dist/index.html#/document/2", started(WebActivity.class).getStringExtra("URL"));
    }

    @Test
    public void boundHomeOpensPlanMessagesAndContactsTheParent() {
        bind();
        MainActivity main = launch();
        View home = page(main, AFragment.class);
        // Launches left over from startup are cleared, so each started() check sees only the
        // launch its click caused.
        shadowOf(app).clearNextStartedActivities();
        click(home.findViewById(R.id.ll_a));
        started(UsePlanActivity.class);
        click(home.findViewById(R.id.iv_message));
        started(MessageCenterActivity.class);
        shadowOf(main).clickMenuItem(R.id.menu_item1);
        started(MessageCenterActivity.class);

        // Sheet item 0 dials the parent number and item 1 opens an SMS to it.
        String[] expected = {Intent.ACTION_DIAL + " tel:13800000001", Intent.ACTION_SENDTO + " smsto:13800000001"};
        for (int item = 0; item < 2; item++) {
            click(home.findViewById(R.id.ll_c));
            AlertDialog sheet = dialog("13800000001");
            assertTrue(texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("电话", "短信")));
            shadowOf(sheet).clickOnItem(item);
            Intent contact = shadowOf(app).getNextStartedActivity();
            assertEquals(expected[item], contact.getAction() + " " + contact.getData());
        }
    }

    @Test
    public void myTabShowsBoundPhoneAndOpensItsScreens() {
        // The activity is built directly so the controller is kept for the pause and resume below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, 4);
        View my = page(main, EFragment.class);
        assertEquals("未绑定", text(my, R.id.tv_isBind));

        bind();
        // Pausing and resuming makes the tab show the binding made after launch.
        controller.pause().resume();
        assertEquals("13900000011", text(my, R.id.tv_phone));
        assertEquals("已绑定", text(my, R.id.tv_isBind));
        // Clearing here means each row below is matched only against its own launch.
        shadowOf(app).clearNextStartedActivities();
        Object[][] rows = {{R.id.ll_a, AccountManageActivity.class}, {R.id.ll_c, BindPhoneActivity.class},
                {R.id.ll_d, MessageCenterActivity.class}, {R.id.ll_g, AboutActivity.class}};
        for (Object[] row : rows) {
            click(my.findViewById((Integer) row[0]));
            started((Class<?>) row[1]);
        }
    }
}
