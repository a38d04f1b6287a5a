/*
 * Exercises three reporting jobs from the home screen: a real-name sale by the knife shop, a clue
 * report from the module grid, and a finding from the home button. The knife-shop tests log in the
 * two-unit account and pick its first unit; the others use the one-unit account through
 * loginToHome. Photos come from takePhoto, or from a picture written to the cache folder and
 * returned as an album pick. Deleting that file before sending leads to the compression-failure
 * toast, and writing it again lets the retry succeed. Each screen's checks are walked in order,
 * reading the toast after each tap.
 */
package com.solvelor.smartpeace.gathersx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kernal.passport.sdk.IdcardCameraActivity;
import com.solvelor.album.activity.ImagePickActivity;
import com.solvelor.smartpeace.gathersx.activity.ChooseDeptActivity;
import com.solvelor.smartpeace.gathersx.activity.ClueReportActivity;
import com.solvelor.smartpeace.gathersx.activity.ExceptionRegisterActivity;
import com.solvelor.smartpeace.gathersx.activity.ImageUriActivity;
import com.solvelor.smartpeace.gathersx.activity.LoginActivity;
import com.solvelor.smartpeace.gathersx.activity.clue.ClueFindActivity;
import com.solvelor.smartpeace.gathersx.activity.clue.ClueSuccessActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name sales of the knife shop, a clue report from the home grid and a finding from the home button. */
public class ClueSalesJobTest extends AppTestCase {

    @Test
    public void knifeShopRegistersASaleWithPhotoFromItsGrid() throws Exception {
        MainActivity home = knifeShopHome();
        tapModule(home, "实名销售登记");
        ExceptionRegisterActivity sale = next(home, ExceptionRegisterActivity.class);

        type(sale, R.id.et_idcard, "140105199002023456");
        type(sale, R.id.et_real_name, "陈静");
        RecyclerView goods = openGoods(sale);
        // The goods dialog lists four items in this order; rows are read by child index, so all
        // four must be laid out.
        assertEquals(Arrays.asList("菜刀", "水果刀", "剪刀", "户外刀具"), Arrays.asList(goodsName(goods, 0),
                goodsName(goods, 1), goodsName(goods, 2), goodsName(goods, 3)));
        // Tapping the second row fills the goods field with that row's name.
        goods.getChildAt(1).performClick();
        idle();
        assertEquals("水果刀", text(sale, R.id.et_goods_name));
        type(sale, R.id.et_goods_count, "2");

        click(sale, R.id.iv_add_pic);
        // Item 1 of the photo dialog starts the album; its pick screen is answered with a list of
        // paths in the files extra.
        chooseInDialog(1);
        File picture = new File(app().getCacheDir(), "knife.jpg");
        writePicture(picture, Color.rgb(200, 40, 40));
        answer(sale, ImagePickActivity.class, new Intent().putStringArrayListExtra("files",
                new ArrayList<>(Arrays.asList(picture.getAbsolutePath()))));
        ImageView preview = sale.findViewById(R.id.iv_add_pic);
        // The preview appears only after later looper work, so the test polls until the image view
        // has a drawable.
        idleUntil("the photo preview", () -> preview.getDrawable() != null);

        // Deleting the picture after the preview leaves the screen with a path to a missing file,
        // so compression at send fails.
        assertTrue(picture.delete());
        click(sale, R.id.btn_sumbit);
        waitToast("图片压缩失败");
        // The screen stays open after the failure; writing the picture back under the same path
        // lets the second send compress and succeed.
        writePicture(picture, Color.rgb(200, 40, 40));
        click(sale, R.id.btn_sumbit);
        waitToast("登记成功");
        assertTrue(sale.isFinishing());
    }

    @Test
    public void saleChecksToastInTheirOrder() {
        MainActivity home = knifeShopHome();
        // The sale screen is built from an explicit intent, so the grid is skipped here.
        ExceptionRegisterActivity sale = Robolectric.buildActivity(ExceptionRegisterActivity.class,
                new Intent(home, ExceptionRegisterActivity.class)).setup().get();

        click(sale, R.id.btn_sumbit);
        assertEquals("请输入顾客公民身份号码或扫描证件", lastToast());
        click(sale, R.id.btn_idcard);
        ShadowActivity.IntentForResult scan = shadowOf(sale).getNextStartedActivityForResult();
        // The ID-card scanner is set up and whatever result it sets is fed back. The screen
        // reports a recognition failure and leaves the ID field empty.
        Activity scanner = Robolectric.buildActivity(IdcardCameraActivity.class, scan.intent).setup().get();
        shadowOf(sale).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitToast("识别失败");
        assertEquals("", text(sale, R.id.et_idcard));

        type(sale, R.id.et_idcard, "140106198712125678");
        click(sale, R.id.btn_sumbit);
        assertEquals("请输入顾客姓名", lastToast());
        type(sale, R.id.et_real_name, "周强");
        click(sale, R.id.btn_sumbit);
        assertEquals("请选择物品名称", lastToast());
        // Choosing the fourth goods row leaves the count as the only missing field.
        openGoods(sale).getChildAt(3).performClick();
        idle();
        click(sale, R.id.btn_sumbit);
        assertEquals("请输入物品数量", lastToast());
        type(sale, R.id.et_goods_count, "1");
        click(sale, R.id.btn_sumbit);
        waitToast("登记成功");
        assertTrue(sale.isFinishing());
    }

    @Test
    public void clueReportFromHomeGridWithPhotoIsSentUnlessTheScreenIsLeft() throws Exception {
        MainActivity home = loginToHome();
        tapModule(home, "线索反映");
        ClueReportActivity report = next(home, ClueReportActivity.class);

        // Content made only of spaces counts as empty.
        type(report, R.id.et_clue_content, "   ");
        click(report, R.id.btn_sumbit);
        assertEquals("请输入反映内容", lastToast());
        type(report, R.id.et_clue_content, "有人多次要求印制假证件");
        click(report, R.id.iv_add_pic);
        // Item 0 of the photo dialog starts the camera, which takePhoto answers.
        chooseInDialog(0);
        takePhoto(report);
        click(report, R.id.btn_sumbit);
        waitToast("提交成功");
        assertTrue(report.isFinishing());

        // Left while its photo is compressed, a second report sends nothing.
        tapModule(home, "线索反映");
        // The second report is opened with its controller so the test can destroy it.
        ActivityController<ClueReportActivity> left = nextController(home, ClueReportActivity.class);
        type(left.get(), R.id.et_clue_content, "又有人来印假证件");
        click(left.get(), R.id.iv_add_pic);
        chooseInDialog(0);
        takePhoto(left.get());
        // Clearing toasts lets the final check see any toast this second report would produce.
        ShadowToast.reset();
        // The clock is advanced by hand so the tap guard passes without idling after the tap. The
        // screen is therefore destroyed while the photo is still being compressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        left.get().findViewById(R.id.btn_sumbit).performClick();
        left.pause().stop().destroy();
        idleAwhile();
        // No toast at all means the report neither succeeded nor failed once its screen was gone.
        assertNull(lastToast());
    }

    @Test
    public void findingFromHomeButtonNeedsTypeContentAndPhoto() throws Exception {
        MainActivity home = loginToHome();
        click(home, R.id.ll_home_clue);
        ClueFindActivity find = next(home, ClueFindActivity.class);

        send(find);
        assertEquals("请选择查报类型", lastToast());
        // Tapping the same type twice unchecks it, so the type check still fails.
        click(find, R.id.ll_gun);
        click(find, R.id.ll_gun);
        assertFalse(((RadioButton) find.findViewById(R.id.rb_gun_img)).isChecked());
        send(find);
        assertEquals("请选择查报类型", lastToast());
        click(find, R.id.ll_drug);
        // After two different types are tapped, the last one tapped is checked.
        click(find, R.id.ll_other);
        assertTrue(((RadioButton) find.findViewById(R.id.rb_other_txt)).isChecked());
        send(find);
        assertEquals("请输入简要内容", lastToast());
        type(find, R.id.et_content, "车站附近有可疑包裹");
        send(find);
        assertEquals("请拍照添加图片", lastToast());

        // With no photo yet, the first tile opens the photo dialog. After a photo is taken,
        // tapping it starts ImageUriActivity with exactly one image.
        tapPhoto(find, 0);
        chooseInDialog(0);
        File photo = takePhoto(find);
        tapPhoto(find, 0);
        Intent show = shadowOf(find).getNextStartedActivity();
        assertEquals(ImageUriActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getExtras().<android.net.Uri>getParcelableArrayList("images").size());

        // Clearing the started intents removes the viewer, so the later next finds the success
        // screen.
        shadowOf(find).clearNextStartedActivities();
        assertTrue(photo.delete());
        send(find);
        waitToast("图片压缩失败");
        writePicture(photo, Color.rgb(30, 111, 217));
        send(find);
        ClueSuccessActivity success = next(find, ClueSuccessActivity.class);
        // The success toast is shown together with the success screen, and the finding screen
        // finishes itself.
        assertEquals("提交成功", lastToast());
        assertTrue(find.isFinishing());
        click(success, R.id.btn_config);
        assertTrue(success.isFinishing());
    }

    /** The send button takes one tap a second (a real-time throttle). */
    private static void send(Activity find) throws InterruptedException {
        // Sleeping 1100 ms in real time clears the one-second throttle, which the looper clock
        // moved by click does not affect.
        Thread.sleep(1100);
        click(find, R.id.btn_send);
    }

    /** Logs in the two-unit account and picks its first unit, the knife shop (place type 2). */
    private MainActivity knifeShopHome() {
        LoginActivity login = launch();
        typeLogin(login, TWO_UNITS, PASSWORD);
        ChooseDeptActivity choose = next(login, ChooseDeptActivity.class);
        RecyclerView units = choose.findViewById(R.id.rv_list);
        idleUntil("the unit list", () -> units.getChildCount() == 2);
        // Row 0 is the knife shop, whose home grid offers the sales module.
        units.getChildAt(0).performClick();
        idle();
        return next(choose, MainActivity.class);
    }

    /** Taps the goods row and returns the list of the goods dialog that opens. */
    private static RecyclerView openGoods(ExceptionRegisterActivity sale) {
        click(sale, R.id.ll_goods_name);
        // The dialog is added under its tag only after the tap is handled, so it is polled for
        // first.
        idleUntil("the goods dialog", () -> sale.getSupportFragmentManager().findFragmentByTag("GoodsChooseDialog") != null);
        DialogFragment dialog = (DialogFragment) sale.getSupportFragmentManager().findFragmentByTag("GoodsChooseDialog");
        // One more idle lets the dialog build its view before its list is looked up.
        idle();
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_list);
        assertNotNull(list);
        idleUntil("the goods", () -> list.getChildCount() > 0);
        return list;
    }

    private static String goodsName(RecyclerView goods, int i) {
        // Only laid-out children can be read, so the index must be of a row on screen.
        return ((TextView) goods.getChildAt(i).findViewById(R.id.rb_name)).getText().toString();
    }

    private static void tapPhoto(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        // The holder at that position must exist after this 100 ms advance, or the tap throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img).performClick();
        idle();
    }
}
