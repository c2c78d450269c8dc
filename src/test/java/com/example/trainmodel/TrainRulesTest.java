/*
 * Robolectric tests for the training screens: paging the single-sport grid and the combinations
 * list with pull gestures, filtering the grid by tag, the collected state on a combination's
 * detail screen, and the two name adapters. Each test starts the backend and binds it to this app
 * first, and settles it afterwards. The tests open screens through TrainJobsTest. pageOf reaches a
 * page's presenter by reflection, so a test can shrink its page size before pulling. Every gesture
 * or click is followed by settle() so the backend's replies land before the assertions.
 */
package com.example.trainmodel;

import static cn.welraria.testing.Backend.settle;
import static com.example.trainmodel.TrainTesting.drag;
import static com.example.trainmodel.TrainTesting.row;
import static com.example.trainmodel.TrainTesting.texts;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.trainmodel.activity.ComSportActivity;
import com.example.trainmodel.adapter.ComSportAdapter;
import com.example.trainmodel.adapter.HomeComSportAdapter;
import com.example.trainmodel.activity.TrainActivity;
import com.example.trainmodel.fragment.TrainFragment;
import com.example.trainmodel.presenter.ComPresenter;
import com.example.trainmodel.presenter.SoloPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.welraria.common.SharedPreferences.SharedPreferencesBox;
import cn.welraria.common.SharedPreferences.SharedPreferencesDelegate.DataName;
import cn.welraria.common.base.basemvp.BaseMvpFragment;
import cn.welraria.testing.Account;
import cn.welraria.testing.Backend;

/** The rules the training lists and the combination detail rest on. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    /**
     * Runs before every test, so each screen a test opens finds the backend started and bound to
     * this app.
     */
    @Before
    public void host() {
        Backend.start();
        Backend.onThisApp();
    }

    /**
     * Runs after every test, including one whose assertion failed.
     */
    @After
    public void settled() {
        Backend.settle();
    }

    /** The presenter of the pager's page at this index, its page size cut to 2 to page the seed data. */
    @SuppressWarnings("unchecked")
    static <P> P pageOf(TrainActivity host, int index) throws ReflectiveOperationException {
        // The activity's first fragment is taken to be the TrainFragment. Any other first fragment
        // throws ClassCastException.
        TrainFragment tab = (TrainFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Index 0 picks the child named SoloFragment, and any other index picks ComFragment. get()
        // throws NoSuchElementException if that page has not been created.
        Fragment page = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals(index == 0 ? "SoloFragment" : "ComFragment")).findFirst().get();
        // mPresenter is looked up on BaseMvpFragment, where it is declared, not on the page's own
        // class. The cast to P is unchecked, so a wrong type argument fails only where the caller
        // uses the result.
        Field f = BaseMvpFragment.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        return (P) f.get(page);
    }

    @Test
    public void singleSportsPageThroughTheServerOneRequestAtATime() throws Exception {
        TrainActivity host = TrainJobsTest.trainingTab(0);
        // The size is set after the tab has opened, so it governs only the refresh and the loads
        // that follow.
        this.<SoloPresenter>pageOf(host, 0).size = 2;
        RecyclerView grid = host.findViewById(R.id.rv_solo);
        // A 500 px downward drag refreshes and asks for page 1 at size 2, which gives the first
        // two hot items.
        drag(host.findViewById(R.id.refresh_layout), 500);
        settle();
        assertEquals(Arrays.asList("深蹲", "开合跳"), texts(grid, R.id.tv_item_name));
        // A 300 px upward drag asks for page 2, which appends two more items: 2 + 2 = 4 rows.
        drag(host.findViewById(R.id.refresh_layout), -300);
        settle();
        assertEquals(Arrays.asList("深蹲", "开合跳", "高抬腿", "仰卧起坐"), texts(grid, R.id.tv_item_name));
        // All four hot items are shown: a further pull asks for nothing.
        drag(host.findViewById(R.id.refresh_layout), -300);
        settle();
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void combinationsPageAndRefreshReloadsOnceAllAreLoaded() throws Exception {
        TrainActivity host = TrainJobsTest.trainingTab(1);
        RecyclerView list = host.findViewById(R.id.rv_com);
        // Before the size is cut, the first load brings all three combinations in one page.
        assertEquals(3, list.getAdapter().getItemCount());
        this.<ComPresenter>pageOf(host, 1).size = 2;
        drag(host.findViewById(R.id.refresh_layout), 500);
        settle();
        // The refresh at size 2 replaces the three rows with page 1, which holds two.
        assertEquals(Arrays.asList("燃脂入门", "核心塑形"), texts(list, R.id.tv_train_name));
        drag(host.findViewById(R.id.refresh_layout), -300);
        settle();
        // Page 2 holds only the third combination, so the list is back to all 3.
        assertEquals(Arrays.asList("燃脂入门", "核心塑形", "全身激活"), texts(list, R.id.tv_train_name));
        drag(host.findViewById(R.id.refresh_layout), -300);
        settle();
        // A further pull with everything loaded shows the 已加载全部 toast, and the list stays at 3
        // rows.
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aTagFiltersTheGridAndHotShowsTheHotOnes() {
        TrainActivity host = TrainJobsTest.trainingTab(0);
        RecyclerView tags = host.findViewById(R.id.rv_tag);
        RecyclerView grid = host.findViewById(R.id.rv_solo);
        // Tag rows are clicked by adapter position. Row 2's tag narrows the grid to two items, and
        // row 3's tag to two others.
        row(tags, 2).performClick();
        settle();
        assertEquals(Arrays.asList("深蹲", "俯卧撑"), texts(grid, R.id.tv_item_name));
        row(tags, 3).performClick();
        settle();
        assertEquals(Arrays.asList("平板支撑", "仰卧起坐"), texts(grid, R.id.tv_item_name));
        // Row 0 brings back the same four hot items that the refresh in the first test pages
        // through.
        row(tags, 0).performClick();
        settle();
        assertEquals(Arrays.asList("深蹲", "开合跳", "高抬腿", "仰卧起坐"), texts(grid, R.id.tv_item_name));
    }

    /** A combination shows 已收藏 only when a favourite has every one of its components. */
    @Test
    public void collectedStateNeedsEveryComponentAndTappingUncollects() {
        Account user = new Account().loggedIn();
        // The new account's exerciser id is stored as the current exerciser before any detail
        // screen opens.
        SharedPreferencesBox.touch().put(DataName.CURRENTEXERCISERID, user.exerciserId);
        // 全身激活 is 开合跳 ×30 then 仰卧起坐 ×10; this favourite shares only its first item.
        save(user, "PushUp");
        // Combination 2 is opened anew after each save, so its label reflects the favourites that
        // exist at that moment.
        ComSportActivity detail = TrainJobsTest.combinationDetail(2);
        TextView state = detail.findViewById(R.id.tv_collection);
        assertEquals("收藏", state.getText().toString());

        // This favourite is JumpingJack ×30 then SitUp ×10, which matches both components, so the
        // newly opened detail shows 已收藏.
        save(user, "SitUp");
        detail = TrainJobsTest.combinationDetail(2);
        state = detail.findViewById(R.id.tv_collection);
        assertEquals("已收藏", state.getText().toString());
        // The tap uncollects, which turns the label back to 收藏. Of the two favourites saved, the
        // list call below then finds one left.
        detail.findViewById(R.id.ll_collect).performClick();
        settle();
        assertEquals("收藏", state.getText().toString());
        assertEquals(1, Backend.call("sports-core/exerciserMixProject/list", "{\"exerciserId\":\"" + user.exerciserId
                + "\",\"page\":1,\"size\":10}", user.token).getAsJsonObject().getAsJsonArray("items").size());
    }

    /** The two lists of item names show each name on its card. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theNameListsShowTheirNames() {
        RecyclerView host = new RecyclerView(RuntimeEnvironment.getApplication());
        host.setLayoutManager(new LinearLayoutManager(host.getContext()));
        // ComSportAdapter gets its names through setData, and HomeComSportAdapter through its
        // constructor.
        ComSportAdapter names = new ComSportAdapter();
        names.setData(Arrays.asList("深蹲"));
        RecyclerView.Adapter[] adapters = {names, new HomeComSportAdapter(Arrays.asList("开合跳"), host.getContext())};
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // Both adapters are driven directly at position 0 with view type 0, and the
            // RecyclerView serves only as the parent. No layout pass is run.
            RecyclerView.ViewHolder row = adapters[i].createViewHolder(host, 0);
            adapters[i].bindViewHolder(row, 0);
            shown[i] = ((TextView) row.itemView.findViewById(R.id.tv_item_name)).getText().toString();
        }
        assertEquals("[深蹲, 开合跳]", Arrays.toString(shown));
    }

    /**
     * Saves a two-component favourite for the account: JumpingJack counted 30, then the given
     * project counted 10, each followed by 15 of rest.
     */
    private static void save(Account user, String second) {
        Backend.call("sports-core/exerciserMixProject/add", "{\"exerciserId\":\"" + user.exerciserId + "\",\"components\":["
                + "{\"project\":\"JumpingJack\",\"countType\":\"COUNT\",\"count\":30,\"restTime\":15},"
                + "{\"project\":\"" + second + "\",\"countType\":\"COUNT\",\"count\":10,\"restTime\":15}]}", user.token);
    }
}
