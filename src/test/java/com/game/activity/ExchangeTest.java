/*
 * Robolectric tests for the coin exchange: the paged goods grid in the user centre, the goods
 * screen with its address picker and confirm dialog, the records tab, and changing a record's
 * address. Balance, addresses and exchanges are seeded on GameApiServer before the screens open.
 * Results are checked both on screen and in the balance and records the server stores. Paging is
 * driven by scrolling a RecyclerView to its end so the adapter's load-more module requests the
 * next page, and dropRequests makes a page request fail so the retry footer can be exercised.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.game.manage.UserManager;
import com.game.server.GameApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Goods list, exchange with an address, my exchanges and a record's address. */
public class ExchangeTest extends AppTestSupport {

    /**
     * Page 0 holds 20 goods. Scrolling to the end loads page 1, which brings the data up to
     * GameApiServer.GOODS_COUNT and ends loading, shown by the end footer. Switching to the
     * records tab and back loads the goods from page 0 again.
     */
    @Test
    public void goodsListShowsPagesInTwoColumnsAndOpensTheGoods() {
        MineActivity mine = openUserCentre();
        RecyclerView goods = mine.findViewById(R.id.rvList1);
        assertTrue(showsText(mine.findViewById(R.id.btnTab1), "兑换中心"));
        assertTrue(goods.isShown());
        assertEquals(2, ((StaggeredGridLayoutManager) goods.getLayoutManager()).getSpanCount());
        assertEquals(20, adapter(goods).getData().size());

        View first = row(goods, 0);
        assertEquals("商品1", text(first.findViewById(R.id.name)));
        assertEquals("10.0金币", text(first.findViewById(R.id.exchangeValue)));
        assertEquals("剩余50件", text(first.findViewById(R.id.exchangeTotalCount)));
        assertEquals("已兑换0件", text(first.findViewById(R.id.exchangeCount)));
        // Two rows side by side with the same top confirm that the two-column staggered grid
        // places items left to right.
        assertTrue(row(goods, 1).getLeft() > first.getLeft());
        assertEquals(first.getTop(), row(goods, 1).getTop());
        waitUntil("goods image", () -> ((ImageView) first.findViewById(R.id.image)).getDrawable() != null);

        scrollToEnd(goods);
        waitUntil("page 1", () -> adapter(goods).getData().size() == GameApiServer.GOODS_COUNT);
        assertEquals("商品25", ((com.game.bean.GoodsItem) adapter(goods).getData().get(24)).getName());
        waitUntil("loading ended", () -> loadMore(goods).getLoadMoreStatus() == LoadMoreStatus.End);
        scrollToEnd(goods);
        // The footer is the adapter's last item, one position beyond the data.
        assertTrue(row(goods, goods.getAdapter().getItemCount() - 1).findViewById(R.id.load_more_load_end_view).isShown());

        click(mine.findViewById(R.id.btnTab2));
        click(mine.findViewById(R.id.btnTab1));
        waitUntil("page 0 again", () -> adapter(goods).getData().size() == 20);

        // The list scrolls back so that row 1 is laid out again, because row() fails on positions
        // that have no view.
        goods.scrollToPosition(0);
        idleFor(100);
        click(row(goods, 1));
        // peek leaves the intent queued for next(). Position 1 carries goods id "2", so ids run
        // one above list positions.
        assertEquals("2", shadowOf(mine).peekNextStartedActivity().getStringExtra("goodsId"));
        GoodsActivity screen = next(mine, GoodsActivity.class);
        waitUntil("goods 2", () -> "商品2".equals(text(screen.findViewById(R.id.goodsName))));
    }

    /**
     * With a balance of 100 and goods 2 costing 20, the server balance ends at 80, and the user
     * centre shows 80.0 in account and 20.0 in hasChange.
     */
    @Test
    public void exchangeSendsTheGoodsToTheChosenAddressAndChargesTheCoins() {
        signIn(PHONE);
        server.setBalance(PHONE, 100);
        addAddress("张三", "13900000001", "北京市一号", true);
        addAddress("李四", "13900000002", "上海市二号", false);
        MineActivity mine = openUserCentre();
        GoodsActivity goods = openGoods(mine, 1);

        waitUntil("goods detail", () -> "商品2".equals(text(goods.findViewById(R.id.goodsName))));
        assertEquals("商品2的介绍", text(goods.findViewById(R.id.goodsContent)).trim());
        assertEquals("¥20.0", text(goods.findViewById(R.id.price)));
        assertEquals("¥20.0", text(goods.findViewById(R.id.exchangeValue)));
        waitUntil("goods image", () -> ((ImageView) goods.findViewById(R.id.image)).getDrawable() != null);
        // The default address is filled in from a server reply, so the select row is polled for.
        waitUntil("default address", () -> goods.findViewById(R.id.rlAddressSelect).isShown());
        assertFalse(goods.findViewById(R.id.rlAddressEmpty).isShown());
        assertEquals("张三", text(goods.findViewById(R.id.name)));
        assertEquals("北京市一号", text(goods.findViewById(R.id.address)));
        assertTrue(goods.findViewById(R.id.isDefault).isShown());

        click(goods.findViewById(R.id.rlAddressSelect));
        // from=1 opens the picking mode; position 1 is the non-default address.
        pickAddress(goods, "1", 1);
        assertEquals("李四", text(goods.findViewById(R.id.name)));
        assertEquals("13900000002", text(goods.findViewById(R.id.phone)));
        assertFalse(goods.findViewById(R.id.isDefault).isShown());

        click(goods.findViewById(R.id.btnSave));
        confirm("确定兑换");
        // The success popup appears only after the exchange reply arrives from another thread.
        waitUntil("success popup", () -> latestPopup() != null && latestPopup().isShowing());
        assertEquals(80.0, server.balance(PHONE), 0);
        List<JSONObject> records = server.records(PHONE);
        assertEquals(1, records.size());
        assertEquals("商品2", records.get(0).getString("goodsName"));
        assertEquals("李四", records.get(0).getString("receiveName"));

        // Closing the popup finishes the goods screen, and the user centre then redraws its
        // balance.
        click(popupView(R.id.btnSubmit));
        assertFalse(latestPopup().isShowing());
        assertTrue(goods.isFinishing());
        waitUntil("balance redrawn", () -> "80.0".equals(text(mine.findViewById(R.id.account))));
        assertEquals("20.0", text(mine.findViewById(R.id.hasChange)));
    }

    /**
     * Refusals in order: with no address, the exchange stops with a toast before any confirm
     * dialog. With an address but no balance set, the refusal comes after confirming. With coins
     * but goods that have no stock, nothing is charged or recorded and the screen stays open.
     */
    @Test
    public void exchangeIsRefusedWithoutAddressCoinsOrStock() {
        signIn(PHONE);
        MineActivity mine = openUserCentre();
        GoodsActivity goods = openGoods(mine, 0);
        waitUntil("goods detail", () -> "商品1".equals(text(goods.findViewById(R.id.goodsName))));
        assertTrue(goods.findViewById(R.id.rlAddressEmpty).isShown());
        assertFalse(goods.findViewById(R.id.rlAddressSelect).isShown());
        click(goods.findViewById(R.id.btnSave));
        assertEquals("请选择收货地址", toast());
        assertNoConfirm();

        // The address is added while the goods screen is already open, so it appears only after it
        // is picked through the address book.
        addAddress("张三", "13900000001", "北京市一号", true);
        click(goods.findViewById(R.id.rlAddressEmpty));
        pickAddress(goods, "1", 0);
        assertEquals("张三", text(goods.findViewById(R.id.name)));
        click(goods.findViewById(R.id.btnSave));
        confirm("确定兑换");
        waitUntil("coins refusal", () -> "金币余额不足".equals(toast()));

        click(goods.findViewById(R.id.btnBack));
        assertTrue(goods.isFinishing());
        // The finished screen is destroyed here, before the next goods screen opens; closeScreens
        // ignores the error if destroying it again throws.
        controllerOf(goods).pause().stop().destroy();
        server.setBalance(PHONE, 100);
        // Goods ids run one above list positions, so the goods with NO_STOCK_GOODS_ID sits at that
        // id minus one.
        GoodsActivity noStock = openGoods(mine, Integer.parseInt(GameApiServer.NO_STOCK_GOODS_ID) - 1);
        waitUntil("default address", () -> noStock.findViewById(R.id.rlAddressSelect).isShown());
        click(noStock.findViewById(R.id.btnSave));
        confirm("确定兑换");
        waitUntil("stock refusal", () -> "商品库存不足".equals(toast()));
        // An unchanged balance of 100 and an empty record list show that a stock refusal charges
        // nothing.
        assertEquals(100.0, server.balance(PHONE), 0);
        assertTrue(server.records(PHONE).isEmpty());
        assertFalse(noStock.isFinishing());
    }

    @Test
    public void myExchangesListRecordsAndSetARecordsAddress() {
        signIn(PHONE);
        server.setBalance(PHONE, 100);
        String first = addAddress("张三", "13900000001", "北京市一号", true);
        addAddress("李四", "13900000002", "上海市二号", false);
        // Exchanging goods 2 at the default address seeds one record before the user centre opens.
        post("exchange", "{\"exchangeGoodsId\":\"2\",\"userAddressId\":\"" + first + "\"}");
        JSONObject record = server.records(PHONE).get(0);
        MineActivity mine = openUserCentre();

        click(mine.findViewById(R.id.btnTab2));
        RecyclerView records = mine.findViewById(R.id.rvList2);
        assertTrue(records.isShown());
        assertFalse(mine.findViewById(R.id.rvList1).isShown());
        waitUntil("records", () -> adapter(records).getData().size() == 1);
        // Lets the list lay out the loaded row before it is read.
        idleFor(100);
        View row = row(records, 0);
        assertEquals("申请中", text(row.findViewById(R.id.status)));
        // The expected day is computed from the record's stored createTime rather than from the
        // current date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(record.getLongValue("createTime"))),
                text(row.findViewById(R.id.time)));
        assertEquals("商品2", text(row.findViewById(R.id.name)));
        assertEquals("商品2的介绍", text(row.findViewById(R.id.content)).trim());
        assertEquals("¥20.0", text(row.findViewById(R.id.exchangeValue)));
        assertEquals("¥20.0", text(row.findViewById(R.id.exchangeValue2)));
        assertEquals("收货人：张三", text(row.findViewById(R.id.receiveName)));
        assertEquals("联系方式：13900000001", text(row.findViewById(R.id.receiveTel)));
        assertEquals("收货地址：北京市一号", text(row.findViewById(R.id.receiveAddress)));
        assertFalse(row.findViewById(R.id.deliveryName).isShown());
        assertFalse(row.findViewById(R.id.deliveryNo).isShown());
        assertTrue(row.findViewById(R.id.btnAddress).isShown());

        // A record's address button opens the address book with from=2 and the record id in rId.
        // The current address row is ticked, and tapping another row updates the record on the
        // server and closes the book.
        click(row.findViewById(R.id.btnAddress));
        Intent intent = shadowOf(mine).peekNextStartedActivity();
        assertEquals("2", intent.getStringExtra("from"));
        assertEquals(record.getString("id"), intent.getStringExtra("rId"));
        AddressActivity book = next(mine, AddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rlList);
        waitUntil("address book", () -> list.getChildCount() == 2);
        assertTrue(list.getChildAt(0).findViewById(R.id.checked).isShown());
        click(list.getChildAt(1));
        waitUntil("address set", () -> book.isFinishing());
        assertEquals("李四", server.records(PHONE).get(0).getString("receiveName"));
        // The records list reloads after the change, so the new name is polled for.
        waitUntil("list reloaded", () -> "收货人：李四".equals(text(row(records, 0).findViewById(R.id.receiveName))));

        // Once the server marks the record with status 2 it shows as shipped and loses its address
        // button; a new record is pending again and has the button.
        server.setRecordStatus(record.getString("id"), 2);
        click(mine.findViewById(R.id.btnTab2));
        waitUntil("shipped", () -> "已发货".equals(text(row(records, 0).findViewById(R.id.status))));
        assertFalse(row(records, 0).findViewById(R.id.btnAddress).isShown());
        post("exchange", "{\"exchangeGoodsId\":\"2\",\"userAddressId\":\"" + first + "\"}");
        // Tapping the records tab again reloads the list, which is how changes made on the server
        // become visible.
        click(mine.findViewById(R.id.btnTab2));
        waitUntil("new record", () -> adapter(records).getData().size() == 2);
        idleFor(100);
        assertEquals("申请中", text(row(records, 0).findViewById(R.id.status)));
        assertTrue(row(records, 0).findViewById(R.id.btnAddress).isShown());
    }

    /**
     * A balance of 1000 covers 21 exchanges of goods 1 at 10 each (210). 21 records exceed one
     * 20-item page, so both lists have a page 1 that can fail and be retried.
     */
    @Test
    public void aPageThatFailsToLoadIsAskedForAgain() {
        signIn(PHONE);
        server.setBalance(PHONE, 1000);
        String address = addAddress("张三", "13900000001", "北京市一号", true);
        // i runs from 0 to 20 inclusive, which makes 21 posts.
        for (int i = 0; i <= 20; i++) {
            post("exchange", "{\"exchangeGoodsId\":\"1\",\"userAddressId\":\"" + address + "\"}");
        }
        MineActivity mine = openUserCentre();
        retryFailedPage(mine.findViewById(R.id.rvList1), "goods/list", GameApiServer.GOODS_COUNT);

        click(mine.findViewById(R.id.btnTab2));
        RecyclerView records = mine.findViewById(R.id.rvList2);
        waitUntil("records", () -> adapter(records).getData().size() == 20);
        retryFailedPage(records, "record/list", 21);
    }

    /**
     * Signs in only if there is no session, so a test that already seeded data as PHONE keeps its
     * session.
     */
    private MineActivity openUserCentre() {
        if (!UserManager.INSTANCE.isLogin()) {
            signIn(PHONE);
        }
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnUserCenter));
        MineActivity mine = next(main, MineActivity.class);
        RecyclerView goods = mine.findViewById(R.id.rvList1);
        // The goods grid is ready once its first rows are laid out.
        waitUntil("goods list", () -> goods.getChildCount() > 0);
        return mine;
    }

    private GoodsActivity openGoods(MineActivity mine, int position) {
        RecyclerView list = mine.findViewById(R.id.rvList1);
        // A position that is not laid out has no view, so the list scrolls there and gets looper
        // time before row() looks the view up.
        list.scrollToPosition(position);
        idleFor(100);
        click(row(list, position));
        return next(mine, GoodsActivity.class);
    }

    /** Opens the address book the goods screen started, taps the row and waits for the goods screen. */
    private void pickAddress(GoodsActivity goods, String from, int position) {
        // peek keeps the intent for next() to launch; the from extra selects the mode the address
        // book opens in.
        assertEquals(from, shadowOf(goods).peekNextStartedActivity().getStringExtra("from"));
        AddressActivity book = next(goods, AddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rlList);
        waitUntil("address book", () -> list.getChildCount() > position);
        click(list.getChildAt(position));
        // In picking mode a tap finishes the book at once and the goods screen shows the picked
        // address, so both are checked without waiting.
        assertTrue(book.isFinishing());
        assertTrue(goods.findViewById(R.id.rlAddressSelect).isShown());
        assertFalse(goods.findViewById(R.id.rlAddressEmpty).isShown());
    }

    /** Page 1 fails to load, then a tap on the footer asks for it again. */
    private void retryFailedPage(RecyclerView list, String path, int total) {
        // While requests to this path are dropped, the load-more call fails and the footer shows
        // the fail state. After dropRequests(null) lets requests through again, a tap on the
        // footer (the adapter's last item) requests page 1 again until the data reaches total.
        server.dropRequests(path);
        scrollToEnd(list);
        waitUntil("page 1 failed", () -> loadMore(list).getLoadMoreStatus() == LoadMoreStatus.Fail);
        server.dropRequests(null);
        scrollToEnd(list);
        click(row(list, list.getAdapter().getItemCount() - 1));
        waitUntil("page 1", () -> adapter(list).getData().size() == total);
    }

    private static void confirm(String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The latest alert dialog must be showing, and its positive button must carry the expected
        // label, before it is pressed.
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void assertNoConfirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no dialog was ever shown or the latest one is closed.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static com.chad.library.adapter.base.module.BaseLoadMoreModule loadMore(RecyclerView list) {
        return adapter(list).getLoadMoreModule();
    }

    private static View row(RecyclerView list, int position) {
        // Only laid-out rows have views, so an off-screen position fails at once instead of
        // returning null.
        View view = list.getLayoutManager().findViewByPosition(position);
        if (view == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        return view;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The 100 ms of looper time lets the scroll, the layout and any load-more request it
        // triggers run.
        idleFor(100);
    }
}
