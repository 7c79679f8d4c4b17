/*
 * Robolectric tests that drive the driver app's wallet screens against a backend rebuilt from the
 * wallet seed before every test. They cover the balance, withdrawing, the balance history and bank
 * cards. The private helpers walk the user's own path each time: sign in, main screen, mine
 * screen, then wallet, balance or withdraw. Robolectric does not hand a finished child activity's
 * result back by itself, so each test forwards it with receiveResult before checking the parent
 * screen. Tests that withdraw first move the backend clock with toDay. They also rely on the
 * static balanceScreen that cashIn leaves behind.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.time.LocalDate;

/** Wallet, balance, withdrawal, balance history and bank cards (seed: 13800000001 with two cards and 520.35, 13800000005 none). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String DRIVER = "13800000001";
    private static final String NO_CARD = "13800000005";

    /**
     * Withdrawals, unbinds and new cards change backend state, so each test starts from the same
     * seed.
     */
    @Before
    public void backend() {
        AppRun.freshBackend("src/test/resources/seeds/wallet.json");
    }

    @Test
    public void walletShowsBalanceAndBalanceScreenWithholdsWithdrawalOffDay() {
        toDay(false);
        WalletActivity wallet = wallet(DRIVER, "driver123");
        // The seeded 520.35 is shown with one decimal.
        assertTrue(AppRun.screenText(wallet).contains("520.3元"));
        wallet.findViewById(R.id.wallet_balance_layout).performClick();
        BalanceActivity balance = AppRun.next(BalanceActivity.class);
        String text = AppRun.screenText(balance);
        assertTrue(text, text.contains("¥520.3\n") && text.contains("温馨提示：最低提现金额为10元，每月10日、20日为提现日"));
        // The clock was moved off the 10th and 20th, so the withdraw button stays disabled.
        assertFalse(balance.findViewById(R.id.balance_cashIn_button).isEnabled());
    }

    @Test
    public void withdrawChecksAmountAndCardPickerBackKeepsTheCard() {
        CashInActivity cash = cashIn(DRIVER, "driver123");
        // The screen opens on the 5678 card, although the picker below lists the 3445 card first.
        assertTrue(AppRun.screenText(cash).contains("招商银行\n 储蓄卡\n尾号5678\n提现金额（收取0.6%提现手续费）"));
        View apply = cash.findViewById(R.id.cashIn_apply_btn);
        type(cash, "600");
        // 600 is above 520.35, so the screen warns and the button stays off.
        assertTrue(AppRun.screenText(cash).contains("金额已超过可提现余额") && !apply.isEnabled());
        type(cash, "5");
        // 5 is under the 10 yuan minimum named on the balance screen.
        assertFalse(apply.isEnabled());
        type(cash, "519");
        // At 0.6%, 519 gives 3.114, shown rounded up as 3.2.
        assertTrue(AppRun.screenText(cash).contains("提现手续费3.2元") && apply.isEnabled());
        click(apply);
        // The button is enabled, but 519 plus its 3.2 fee is 522.2, which is above 520.35, so the
        // apply is refused.
        assertEquals("金额已超过可提现余额", ShadowToast.getTextOfLatestToast());

        click(cash.findViewById(R.id.cashin_card_layout));
        BankListSelectActivity picker = AppRun.next(BankListSelectActivity.class);
        assertTrue(AppRun.screenText(picker).contains("中国工商银行\n尾号3445  储蓄卡\n招商银行\n尾号5678  储蓄卡"));
        picker.findViewById(R.id.app_title_left_btn).performClick();
        // Delivers the picker's result to the withdraw screen by hand, as if it had just returned.
        shadowOf(cash).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppRun.screenText(cash).contains("尾号5678"));
        // Neither the refused apply nor leaving the picker by its back button changed the stored
        // balance.
        assertEquals(520.35, wallet(DRIVER).get("balance").getAsDouble(), 0);
    }

    @Test
    public void withdrawAllToAPickedCardLowersTheBalance() {
        CashInActivity cash = cashIn(DRIVER, "driver123");
        click(cash.findViewById(R.id.cashin_card_layout));
        BankListSelectActivity picker = AppRun.next(BankListSelectActivity.class);
        RecyclerView cards = picker.findViewById(R.id.bank_card_recycleView);
        // The first row is the 3445 card, so tapping it switches the withdraw screen to that card.
        cards.getChildAt(0).findViewById(R.id.content).performClick();
        shadowOf(cash).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppRun.screenText(cash).contains("中国工商银行\n 储蓄卡\n尾号3445"));
        click(cash.findViewById(R.id.cashin_all_txt));
        // "All" leaves room for the fee: 517.1 plus 3.2 (517.1 × 0.006 = 3.1026, rounded up) is
        // 520.3, which fits in 520.35.
        assertEquals("517.1", ((TextView) cash.findViewById(R.id.cashin_num_edit)).getText().toString());
        click(cash.findViewById(R.id.cashIn_apply_btn));
        Dialog done = dialog();
        assertTrue(AppRun.screenText(cash), text(done).contains("提现申请成功\n具体到账时间以银行为准"));
        JsonObject user = AppRun.backend().user(DRIVER);
        // 520.35 − 520.3 leaves 0.05.
        assertEquals(0.05, user.getAsJsonObject("wallet").get("balance").getAsDouble(), 1e-9);
        JsonArray finance = user.getAsJsonArray("finance");
        JsonObject record = finance.get(finance.size() - 1).getAsJsonObject();
        // The finance record names the card as bank name followed by its last four digits.
        assertEquals("中国工商银行(3445)", record.get("cardNo").getAsString());
        tap(done, "知道了");
        // balanceScreen was set by cashIn. Here the withdraw screen's result goes back to that
        // balance screen so it reloads.
        shadowOf(balanceScreen).receiveResult(cash.getIntent(), shadowOf(cash).getResultCode(), shadowOf(cash).getResultIntent());
        // A balance of 0.05 is shown as 0.0.
        AppRun.waitUntil(() -> AppRun.screenText(balanceScreen).contains("¥ 0.0\n"));
        balanceScreen.findViewById(R.id.app_title_right_txt).performClick();
        BalanceInfoListActivity history = AppRun.next(BalanceInfoListActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(history).contains("收入"));
        // Newest first: the withdrawal of 517.1 plus its 3.2 fee, as one amount of −520.3.
        assertTrue(AppRun.screenText(history).startsWith("收支明细\n提现\n-520.3\n"));
        assertTrue(AppRun.screenText(history).contains("（含手续费3.2元)\n运单YJ0012收入"));
    }

    @Test
    public void historyPagesAndOpensARecord() {
        toDay(true);
        BalanceActivity balance = balance(DRIVER, "driver123");
        balance.findViewById(R.id.app_title_right_txt).performClick();
        BalanceInfoListActivity history = AppRun.next(BalanceInfoListActivity.class);
        RecyclerView rows = history.findViewById(R.id.balance_info_recycleView);
        // The first page holds 10 rows.
        AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertTrue(AppRun.screenText(history).contains("运单YJ0012收入\n+40.0\n"));
        View refresh = history.findViewById(R.id.balance_info_refreshlayout);
        swipeUp(refresh);
        // One pull-up loads the 2 remaining rows.
        AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        swipeUp(refresh);
        // A further pull finds nothing left to load.
        assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).findViewById(R.id.balance_info_layout).performClick();
        BalanceInfoActivity record = AppRun.next(BalanceInfoActivity.class);
        String text = AppRun.screenText(record);
        // Opening the top row shows that income of 40.0 with its 4.0 fee.
        assertTrue(text, text.contains("运单YJ0012收入\n金额\n+40.0元\n手续费\n-4.0元\n创建时间\n"));
    }

    @Test
    public void bankCardsShowIconsAndUnbindThroughTheMenu() {
        BankManagerActivity manager = bankManager();
        RecyclerView rows = manager.findViewById(R.id.bank_card_recycleView);
        ImageView icon = rows.getChildAt(0).findViewById(R.id.imageView);
        AppRun.waitUntil(() -> {
            // Picasso loads the icon off the main thread. Each poll lets 300 ms of main-thread
            // time pass, until the placeholder drawable has been replaced.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return icon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        android.graphics.Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The centre pixel lies inside the solid disc the backend draws in the colour the seed
        // gives this bank. It shows the icon really came from the bank list.
        assertEquals(0xFFC7000B, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        rows.getChildAt(0).findViewById(R.id.menuText).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm).contains("是否确认解除绑定"));
        tap(confirm, "是");
        // Waits until the unbound 3445 card has left the list.
        AppRun.waitUntil(() -> !AppRun.screenText(manager).contains("3445"));
        assertTrue(AppRun.screenText(manager).contains("招商银行\n****  ****  ****  5678"));
        JsonArray cards = AppRun.backend().user(DRIVER).getAsJsonArray("cards");
        // Only the 5678 card is left, under its seeded id.
        assertEquals(1, cards.size());
        assertEquals(502, cards.get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void addCardChecksTheFormAndTheSmsCode() {
        BankManagerActivity manager = bankManager();
        manager.findViewById(R.id.app_title_right_btn).performClick();
        AddBankCardActivity add = AppRun.next(AddBankCardActivity.class);
        View confirm = add.findViewById(R.id.add_bankcard_confirm_btn);
        click(confirm);
        // Checks run in form order: holder name first, then bank, then card number.
        assertEquals("请输入持卡人姓名!", ShadowToast.getTextOfLatestToast());
        fill(add, "张伟", "62284800123456789", "13800000001");
        click(confirm);
        assertEquals("请选择开户银行!", ShadowToast.getTextOfLatestToast());
        pickBank(add, 1);
        assertEquals("中国农业银行", ((TextView) add.findViewById(R.id.add_bankname_txt)).getText().toString());
        click(confirm);
        // The first number has 17 digits and is refused. The 19-digit number set next passes.
        assertEquals("请输入正确的银行卡号!", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.add_bankcard_num_edit)).setText("6228480012345678901");
        TextView getCode = add.findViewById(R.id.add_bankcard_getcode_txt);
        click(getCode);
        AppRun.waitUntil(() -> AppRun.backend().lastSmsCode(DRIVER) != null);
        ((TextView) add.findViewById(R.id.add_bankcard_phonecode_edit)).setText("000000".equals(AppRun.backend().lastSmsCode(DRIVER)) ? "111111" : "000000");
        click(confirm);
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the get-code button is usable again under its retry label.
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取", getCode.getText().toString());
        ((TextView) add.findViewById(R.id.add_bankcard_phonecode_edit)).setText(AppRun.backend().lastSmsCode(DRIVER));
        click(confirm);
        AppRun.waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonArray cards = AppRun.backend().user(DRIVER).getAsJsonArray("cards");
        JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
        // Row 1 of the bank list is the ABC bank, and the number, holder and phone are stored as
        // typed.
        assertEquals("ABC 6228480012345678901 张伟 13800000001", card.get("bankCode").getAsString() + " "
                + card.get("cardNum").getAsString() + " " + card.get("cardholder").getAsString() + " " + card.get("phone").getAsString());
    }

    @Test
    public void withdrawWithoutCardAddsOneAndUsesIt() {
        CashInActivity cash = cashIn(NO_CARD, "driver456");
        assertTrue(AppRun.screenText(cash).contains("请选择银行卡"));
        type(cash, "20");
        click(cash.findViewById(R.id.cashIn_apply_btn));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(text(offer).contains("您还未添加银行卡，是否先添加银行卡？"));
        tap(offer, "是");
        AddBankCardActivity add = AppRun.next(AddBankCardActivity.class);
        // The flag tells the add-card screen that it was opened from withdrawing.
        assertEquals("CashIn", add.getIntent().getStringExtra("flag"));
        fill(add, "孙立", "6216610012345678901", NO_CARD);
        pickBank(add, 2);
        click(add.findViewById(R.id.add_bankcard_getcode_txt));
        AppRun.waitUntil(() -> AppRun.backend().lastSmsCode(NO_CARD) != null);
        ((TextView) add.findViewById(R.id.add_bankcard_phonecode_edit)).setText(AppRun.backend().lastSmsCode(NO_CARD));
        click(add.findViewById(R.id.add_bankcard_confirm_btn));
        AppRun.waitUntil(add::isFinishing);
        // The finished add-card screen's result makes the withdraw screen pick up the new card.
        shadowOf(cash).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(AppRun.screenText(cash).contains("中国银行\n 储蓄卡\n尾号8901"));
        click(cash.findViewById(R.id.cashIn_apply_btn));
        assertTrue(text(dialog()).contains("提现申请成功"));
        // 20 plus its fee (20 × 0.006 = 0.12, rounded up to 0.2) is 20.2 taken from the balance,
        // leaving 15.3.
        assertEquals(15.3, wallet(NO_CARD).get("balance").getAsDouble(), 0.001);
    }

    // ---- the user's way in

    private static UserMineActivity mine(String phone, String password) {
        AppRun.signIn(phone, password);
        MainActivity main = AppRun.next(MainActivity.class);
        main.findViewById(R.id.app_title_left_btn).performClick();
        return AppRun.next(UserMineActivity.class);
    }

    private static WalletActivity wallet(String phone, String password) {
        mine(phone, password).findViewById(R.id.mine_wallet_layout).performClick();
        WalletActivity wallet = AppRun.next(WalletActivity.class);
        // Waits for the wallet info reply: the balance text gets its 元 suffix only once filled in.
        AppRun.waitUntil(() -> ((TextView) wallet.findViewById(R.id.wallet_balance_txt)).getText().toString().endsWith("元"));
        return wallet;
    }

    private static BalanceActivity balance(String phone, String password) {
        mine(phone, password).findViewById(R.id.mine_money_layout).performClick();
        return AppRun.next(BalanceActivity.class);
    }

    /**
     * Set by every cashIn call and read by a later step in the same test. Only a test that went
     * through cashIn may use it.
     */
    private static BalanceActivity balanceScreen;

    /** On a withdraw day: the balance screen, then its withdraw button. */
    private static CashInActivity cashIn(String phone, String password) {
        toDay(true);
        BalanceActivity balance = balanceScreen = balance(phone, password);
        // toDay(true) ran just before, so the button must be enabled here.
        assertTrue(balance.findViewById(R.id.balance_cashIn_button).isEnabled());
        balance.findViewById(R.id.balance_cashIn_button).performClick();
        return AppRun.next(CashInActivity.class);
    }

    private static BankManagerActivity bankManager() {
        wallet(DRIVER, "driver123").findViewById(R.id.wallet_bank_layout).performClick();
        BankManagerActivity manager = AppRun.next(BankManagerActivity.class);
        AppRun.waitUntil(() -> AppRun.screenText(manager).contains("中国工商银行\n****  ****  ****  3445\n解绑\n招商银行"));
        return manager;
    }

    /** Moves the stand-in's clock to the next 10th or 20th (the seed's withdraw days), or off them. */
    private static void toDay(boolean withdrawDay) {
        int n = 0;
        // Finds the smallest n ≥ 0 whose day is the 10th or 20th (a multiple of 10 other than 30),
        // or is not, as asked. For example, from the 17th with true, n = 3 (the 20th); from the
        // 10th with false, n = 1. The count starts from the test machine's today, so it matches
        // the backend only while its clock has not moved yet.
        while ((LocalDate.now().plusDays(n).getDayOfMonth() % 10 == 0 && LocalDate.now().plusDays(n).getDayOfMonth() != 30) != withdrawDay) {
            n++;
        }
        // n may be 0 when today already fits.
        AppRun.backend().advanceClock(Duration.ofDays(n));
    }

    private static JsonObject wallet(String phone) {
        return AppRun.backend().user(phone).getAsJsonObject("wallet");
    }

    private static void fill(AddBankCardActivity add, String holder, String number, String phone) {
        ((TextView) add.findViewById(R.id.add_bankcard_name_edit)).setText(holder);
        ((TextView) add.findViewById(R.id.add_bankcard_num_edit)).setText(number);
        ((TextView) add.findViewById(R.id.add_bankcard_userphone_edtxt)).setText(phone);
    }

    private static void pickBank(AddBankCardActivity add, int row) {
        click(add.findViewById(R.id.add_bankname_txt));
        ListView banks = add.findViewById(R.id.back_add_lv);
        // The seed offers five banks. The row's view is built from the adapter so the item click
        // has a real view.
        assertEquals(5, banks.getCount());
        banks.performItemClick(banks.getAdapter().getView(row, null, banks), row, row);
    }

    private static void type(CashInActivity cash, String amount) {
        ((TextView) cash.findViewById(R.id.cashin_num_edit)).setText(amount);
    }

    /** A tap; the next tap is taken only once the main thread has run (ButterKnife drops a tap in the same frame). */
    private static void click(View view) {
        // Cleared so that a toast read afterwards comes from this tap only.
        ShadowToast.reset();
        view.performClick();
        AppRun.waitUntil(() -> true);
    }

    /** The dialog shown after the request's loading dialog. */
    private static Dialog dialog() {
        // The request shows a loading dialog first. The result dialog replaces it only once the
        // reply has arrived.
        AppRun.waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        return AppRun.screenText(dialog.getWindow().getDecorView());
    }

    private static void tap(Dialog dialog, String button) {
        // Finds the dialog button by its label text.
        AppRun.withText(dialog.getWindow().getDecorView(), button).performClick();
        AppRun.waitUntil(() -> true);
    }

    /** A finger pulled up over the list, as to load more. */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Down at y = 600, moves to 350 and then 100, and lifts at 100. Each event is 50 ms after
        // the last, at a fixed x of 100.
        float[] ys = {600, 350, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, ys[i], 0));
        }
        AppRun.waitUntil(() -> true);
    }
}
