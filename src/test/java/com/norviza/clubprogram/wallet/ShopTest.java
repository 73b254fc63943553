/*
 * Drives the shop: commodities bought or given from the dress-up mall, order confirmation with
 * addresses, the order and received lists, and the paging of the mall and order lists. Everything
 * runs against the test backend. Seeding helpers add addresses, orders and commodities to backend
 * tables under its lock. Tests read the results back as balances and as orderStatus values on
 * shopOrders rows. Activity results are passed between screens by hand through Robolectric
 * shadows. The paging tests hold the backend's lock, or leave an unreadable row in a table, so the
 * next page answers late or fails, and then inspect the list's adapter.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.view.my.activity.AddAddressActivity;
import com.norviza.clubprogram.view.my.activity.AddressActivity;
import com.norviza.clubprogram.view.my.activity.CommodityCourierActivity;
import com.norviza.clubprogram.view.my.activity.CommodityDetailsActivity;
import com.norviza.clubprogram.view.my.activity.CommodityOrderDetailsActivity;
import com.norviza.clubprogram.view.my.activity.CommodityOrderListActivity;
import com.norviza.clubprogram.view.my.activity.CommodityReceivedDetailsActivity;
import com.norviza.clubprogram.view.my.activity.CommodityReceivedListActivity;
import com.norviza.clubprogram.view.my.activity.DressUpMallActivity;
import com.norviza.clubprogram.view.my.activity.OrderConfirmActivity;
import com.norviza.clubprogram.view.my.activity.SendAvatarContactSearchActivity;
import com.norviza.clubprogram.view.my.fragment.DressUpMallCommodityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import api.ClubApiService;
import backend.BackendServer;
import backend.BackendState;
import backend.ChatRoutes;
import backend.WalletRoutes;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The shop: commodity details, order confirmation with an address, orders, courier tracking, gifts received. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Adds one address for the user with a fresh id from nextId, a fixed Beijing region and
     * street, and the given receiver name. isDefault is 1 for the default address and 0 otherwise.
     */
    private static void address(BackendState backend, String userId, String name, int isDefault) {
        JsonObject address = new JsonObject();
        address.addProperty("shopUserAddressId", backend.nextId());
        address.addProperty("userId", userId);
        address.addProperty("province", "北京市");
        address.addProperty("city", "市辖区");
        address.addProperty("area", "东城区");
        address.addProperty("street", "景山街道");
        address.addProperty("detailAddress", "景山前街4号");
        address.addProperty("receiverName", name);
        address.addProperty("receiverMobile", "13900000000");
        address.addProperty("isDefault", isDefault);
        synchronized (backend) {
            backend.table("shopAddresses").add(address);
        }
    }

    private static JsonObject order(BackendState backend) {
        // Returns the first shopOrders row, which is the single order the calling test created.
        return Backend.rows("shopOrders").get(0);
    }

    /**
     * One doll costs 300. The add button makes two at 600.0, and the confirm page totals 620,
     * which is 20 more than the goods. Paying leaves 1000 − 620 = 380 and an order at orderStatus
     * 20 naming the new address's receiver.
     */
    @Test
    public void aCommodityIsOrderedWithANewAddressAndPaidForWithDiamonds() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        DressUpMallActivity mall = App.start(DressUpMallActivity.class);
        Views.click(Wallet.screen(mall), R.id.tv_commodity);
        Wallet.tapRow(Views.page(mall, DressUpMallCommodityFragment.class), "心动玩偶");
        CommodityDetailsActivity details = App.next(CommodityDetailsActivity.class);
        Views.shows(details, "300钻石");

        Views.click(Wallet.screen(details), R.id.tv_buy);
        Views.click(Wallet.screen(details), R.id.iv_add_btn);
        Views.shows(details, "600.0钻石");
        Views.click(Wallet.screen(details), R.id.tv_buy_bottom);
        OrderConfirmActivity confirm = App.next(OrderConfirmActivity.class);
        Views.shows(confirm, "总计：620钻石");

        // Paying before any address is chosen must be refused with a toast.
        Views.click(Wallet.screen(confirm), R.id.tv_pay_bottom);
        Views.toast("请先选择收货地址");
        Views.click(Wallet.screen(confirm), R.id.btn_choose_address);
        AddAddressActivity add = App.next(AddAddressActivity.class);
        Views.click(Wallet.screen(add), R.id.tv_choose_location);
        Wallet.confirm();
        Views.shows(add, "北京市市辖区东城区东华门街道");
        Wallet.type(add, R.id.et_name, "阿杰");
        // A five-digit phone is rejected before the eleven-digit number is accepted and saved.
        Wallet.type(add, R.id.et_phone, "12345");
        Wallet.type(add, R.id.et_location, "景山前街4号");
        Views.click(Wallet.screen(add), R.id.tv_save);
        Views.toast("请输入正确的手机号");
        Wallet.type(add, R.id.et_phone, "13900000000");
        Views.click(Wallet.screen(add), R.id.tv_save);
        Views.toast("地址保存成功");
        // The result is passed on by hand: the intent AddAddressActivity set as its result is read
        // from its shadow and given to the confirm screen as RESULT_OK.
        Intent result = shadowOf(add).getResultIntent();
        shadowOf(confirm).receiveResult(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class),
                Activity.RESULT_OK, result);
        // The shown address joins the picked province, city and area with the typed detail, not
        // the picked street.
        Views.shows(confirm, "北京市市辖区东城区景山前街4号");

        Views.click(Wallet.screen(confirm), R.id.tv_pay_bottom);
        Views.shows(confirm, "支付成功，您可在【我的】-【我的订单】中查看购买订单");
        assertEquals(380, Backend.balance(Wallet.MALE_ID));
        assertEquals("20", BackendState.text(order(backend), "orderStatus"));
        assertEquals("阿杰", BackendState.text(order(backend), "receiverName"));
    }

    /**
     * All text fields are typed before the region is picked, and the save button must still be
     * clickable once the picker is confirmed.
     */
    @Test
    public void theAddressCanBeSavedWhenTheRegionIsPickedLast() {
        Backend.start();
        App.signedIn(App.MALE);
        AddAddressActivity add = App.start(AddAddressActivity.class);
        Wallet.type(add, R.id.et_name, "阿杰");
        Wallet.type(add, R.id.et_phone, "13900000000");
        Wallet.type(add, R.id.et_location, "景山前街4号");
        Views.click(Wallet.screen(add), R.id.tv_choose_location);
        Wallet.confirm();
        // a finger's tap reaches the save button only while it is clickable
        assertTrue(add.findViewById(R.id.tv_save).isClickable());
    }

    /**
     * Of two seeded addresses the default one, 阿杰, is preselected on confirmation. Picking 公司前台
     * from the address list changes the receiver stored on the paid order.
     */
    @Test
    public void aShippedOrderIsTrackedAndItsReceiptConfirmed() {
        BackendState backend = Backend.start();
        address(backend, Wallet.MALE_ID, "阿杰", 1);
        address(backend, Wallet.MALE_ID, "公司前台", 0);
        App.signedIn(App.MALE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("shopProductId", 502L);
        CommodityDetailsActivity details = App.start(CommodityDetailsActivity.class, intent);
        Views.shows(details, "香氛礼盒");
        Views.click(Wallet.screen(details), R.id.tv_buy);
        Views.click(Wallet.screen(details), R.id.tv_buy_bottom);
        OrderConfirmActivity confirm = App.next(OrderConfirmActivity.class);
        Views.shows(confirm, "阿杰");

        Views.click(Wallet.screen(confirm), R.id.btn_chosen_address);
        AddressActivity addresses = App.next(AddressActivity.class);
        Wallet.tapInRow(Wallet.screen(addresses), "公司前台", R.id.item_my_address);
        // As in the first test, the address list's result intent is delivered to the confirm
        // screen through the shadow.
        shadowOf(confirm).receiveResult(new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class),
                Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        Views.shows(confirm, "公司前台");
        Views.click(Wallet.screen(confirm), R.id.tv_pay_bottom);
        Views.shows(confirm, "支付成功，您可在【我的】-【我的订单】中查看购买订单");
        assertEquals("公司前台", BackendState.text(order(backend), "receiverName"));

        // The order is shipped on the backend directly under its lock, with a courier name and
        // tracking number that the courier screen then shows.
        synchronized (backend) {
            WalletRoutes.ship(backend, order(backend).get("shopOrderId").getAsLong(), "顺丰速运", "SF1234567890");
        }
        CommodityOrderListActivity orders = App.start(CommodityOrderListActivity.class);
        // The shipped order sits in the list as 待收货. Its check button opens tracking, and its row
        // opens the order detail.
        Wallet.tapInRow(Wallet.screen(orders), "待收货", R.id.tv_check_bottom);
        CommodityCourierActivity courier = App.next(CommodityCourierActivity.class);
        Wallet.row(Wallet.screen(courier), "商家已发货，快件已揽收");
        assertTrue(Views.texts(courier).contains("顺丰速运"));

        Wallet.tapInRow(Wallet.screen(orders), "待收货", R.id.ll_commodity_order);
        CommodityOrderDetailsActivity detail = App.next(CommodityOrderDetailsActivity.class);
        // The detail shows the order number as SO followed by the shopOrderId. Confirming receipt
        // moves orderStatus to 100.
        Views.shows(detail, "SO" + BackendState.text(order(backend), "shopOrderId"));
        Views.click(Wallet.screen(detail), R.id.tv_confirm_bottom);
        Wallet.confirm();
        Views.toast("确认成功，您可在我的订单列表查看订单状态");
        assertEquals("100", BackendState.text(order(backend), "orderStatus"));
    }

    @Test
    public void aGiftedCommodityIsReceivedWithAnAddressOrRefusedForARefund() {
        BackendState backend = Backend.start();
        address(backend, Wallet.FEMALE_ID, "小雨", 1);
        App.signedIn(App.MALE);
        // Two gift orders for product 5011, with the woman's id as receiver, are submitted through
        // the API without the screens, and blockingFirst waits for each reply. Since 1000 − 360 =
        // 640, each order cost 320.
        api().submitShopOrder(2, 5011, 1, 0, Long.parseLong(Wallet.FEMALE_ID)).blockingFirst();
        api().submitShopOrder(2, 5011, 1, 0, Long.parseLong(Wallet.FEMALE_ID)).blockingFirst();
        assertEquals(360, Backend.balance(Wallet.MALE_ID));

        // Her list shows the giver's note. Refusing one order refunds its 320, so 360 becomes 680,
        // and marks it 已拒绝.
        App.signedIn(App.FEMALE);
        CommodityReceivedListActivity received = App.start(CommodityReceivedListActivity.class);
        Wallet.row(Wallet.screen(received), "阿杰 赠送该商品给您，请填写您的收货地址，仅您自己可见。");
        Wallet.tapInRow(Wallet.screen(received), "阿杰", R.id.tv_reject_bottom);
        Wallet.confirm();
        Views.toast("拒绝成功");
        assertEquals(680, Backend.balance(Wallet.MALE_ID));
        Wallet.row(Wallet.screen(received), "已拒绝");

        // The other order is accepted with her default address. Exactly one order must then stand
        // at orderStatus 20, since the refused one does not.
        Wallet.tapInRow(Wallet.screen(received), "阿杰", R.id.tv_confirm_bottom);
        CommodityReceivedDetailsActivity details = App.next(CommodityReceivedDetailsActivity.class);
        Views.shows(details, "心动玩偶 x1");
        Views.shows(details, "小雨");
        Views.click(Wallet.screen(details), R.id.tv_confirm_bottom);
        Views.toast("确认成功，您可在我的订单列表查看订单状态");
        long accepted = Backend.rows("shopOrders").stream().filter(o -> "20".equals(BackendState.text(o, "orderStatus"))).count();
        assertEquals(1, accepted);
    }

    /**
     * Gives the doll to a friend, with intimacy 20 seeded first, but stops the server just before
     * the final confirmation.
     */
    @Test
    public void aCommodityGiftWhoseOrderCannotReachTheServerSaysItFailed() {
        BackendState backend = Backend.start();
        synchronized (backend) {
            ChatRoutes.addIntimacy(backend, Wallet.MALE_ID, Wallet.FEMALE_ID, 20);
        }
        App.signedIn(App.MALE);
        DressUpMallActivity mall = App.start(DressUpMallActivity.class);
        Views.click(Wallet.screen(mall), R.id.tv_commodity);
        Wallet.tapRow(Views.page(mall, DressUpMallCommodityFragment.class), "心动玩偶");
        CommodityDetailsActivity details = App.next(CommodityDetailsActivity.class);
        Views.click(Wallet.screen(details), R.id.tv_send);
        Views.click(Wallet.screen(details), R.id.tv_send_bottom);
        SendAvatarContactSearchActivity send = App.next(SendAvatarContactSearchActivity.class);
        Wallet.tapInRow(Wallet.screen(send), "小雨", R.id.tv_send);

        // the server cannot be reached when the order is sent
        int port = URI.create(BackendServer.base()).getPort();
        BackendServer.stop();
        try {
            Wallet.confirm();
            Views.toast("赠送失败");
        } finally {
            BackendServer.start(port);
        }
        // On failure the send screen stays open.
        assertFalse(send.isFinishing());
    }

    /**
     * Twelve orders for the man, with increasing times, fill one ten-row page and two rows of the
     * next.
     */
    @Test
    public void theOrderListsNextPageIsAddedOnce() {
        BackendState backend = Backend.start();
        for (int i = 0; i < 12; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("shopOrderId", backend.nextId());
            order.addProperty("orderNo", "SO" + i);
            order.addProperty("orderType", 1);
            order.addProperty("buyerId", Wallet.MALE_ID);
            order.addProperty("receiverId", Wallet.MALE_ID);
            order.addProperty("shopProductName", "心动玩偶");
            order.addProperty("skuName", "小号");
            order.addProperty("productNumber", "1");
            order.addProperty("orderDiamond", "300");
            order.addProperty("orderStatus", 20);
            order.addProperty("time", 1000L + i);
            synchronized (backend) {
                backend.table("shopOrders").add(order);
            }
        }
        App.signedIn(App.MALE);
        CommodityOrderListActivity orders = App.start(CommodityOrderListActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycle_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Idle.until("the first page", () -> adapter.getData().size() == 10);

        // Binding the last row is how these tests ask for the next page. Waiting for at least 12
        // and then requiring exactly 12 catches a page appended twice, which would give 14.
        Wallet.bindLastRow(list);
        Idle.until("the second page", () -> adapter.getData().size() >= 12);
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void aPullWhileTheMallsNextPageLoadsShowsTheFirstPageOnly() {
        BackendState backend = Backend.start();
        View page = mallCommodities(backend);
        RecyclerView list = page.findViewById(R.id.recycler_view_commodity);
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeLayout_commodity);
        BaseQuickAdapter<CommodityBean, ?> adapter = (BaseQuickAdapter<CommodityBean, ?>) list.getAdapter();
        Set<String> firstRows = new HashSet<>();
        // The observer records the first row's name on each full data change. Any refresh that
        // begins with another commodity would therefore add a second name to the set.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                firstRows.add(adapter.getData().get(0).getProductName());
            }
        });

        // the server answers the next page only after the list is pulled
        synchronized (backend) {
            Wallet.bindLastRow(list);
            Wallet.pull(swipe);
        }
        // Once the refresh has ended with at least ten rows, the only first row ever recorded must
        // be 心动玩偶. The late next page must never have replaced the start of the list.
        Idle.until("the first page again", () -> !swipe.isRefreshing() && adapter.getData().size() >= 10);
        assertEquals(Collections.singleton("心动玩偶"), firstRows);
    }

    @Test
    public void theMallsNextPageThatFailedIsAskedForAgainByItsRetryRow() {
        // The table holds the seed's 2 commodities plus 12, so 14 rows are expected once the
        // second page loads.
        BackendState backend = Backend.start();
        View page = mallCommodities(backend);
        RecyclerView list = page.findViewById(R.id.recycler_view_commodity);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        // a row the server cannot read fails the next page
        synchronized (backend) {
            // A string instead of an object in shopProducts makes the second page fail with the
            // 网络异常 toast.
            backend.table("shopProducts").add("unreadable");
        }
        Wallet.bindLastRow(list);
        Views.toast("网络异常，请重试");
        synchronized (backend) {
            // The unreadable entry is the last one, so removing the last index restores the table
            // before the retry row is tapped.
            backend.table("shopProducts").remove(backend.table("shopProducts").size() - 1);
        }
        Wallet.tapRow(page, "加载失败，请点我重试");
        Wallet.bindLastRow(list);
        Idle.until("the second page", () -> adapter.getData().size() == 14);
    }

    /** His mall's commodity page, with twelve more commodities than the seed's, once its first page is shown. */
    private static View mallCommodities(BackendState backend) {
        // Extra commodities are added before sign-in, and the page is returned only once its first
        // page shows exactly ten rows.
        commodities(backend, 12);
        App.signedIn(App.MALE);
        DressUpMallActivity mall = App.start(DressUpMallActivity.class);
        Views.click(Wallet.screen(mall), R.id.tv_commodity);
        View page = Views.page(mall, DressUpMallCommodityFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view_commodity);
        Idle.until("the first page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        return page;
    }

    /** Commodities after the seed's two, so that the mall's list has a second page (ten a page). */
    private static void commodities(BackendState backend, int count) {
        // Each new commodity is a deep copy of the first stored product, given a fresh id and the
        // name 商品0, 商品1 and so on. The copy keeps these edits off the seed row, which addProperty
        // on the shared object would change.
        synchronized (backend) {
            JsonArray products = backend.table("shopProducts");
            for (int i = 0; i < count; i++) {
                JsonObject product = products.get(0).getAsJsonObject().deepCopy();
                product.addProperty("shopProductId", backend.nextId());
                product.addProperty("productName", "商品" + i);
                products.add(product);
            }
        }
    }

    /**
     * Creates a ClubApiService from the Retrofit instance RetrofitFactory returns, letting a test
     * place orders without the screens.
     */
    private static ClubApiService api() {
        return RetrofitFactory.getRetrofit().create(ClubApiService.class);
    }
}
