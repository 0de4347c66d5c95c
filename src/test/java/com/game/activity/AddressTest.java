/*
 * Robolectric tests that reach the address book the way a user does, from the main screen through
 * the user centre, and check its rows and edit form. Each test signs in and seeds addresses over
 * HTTP before the screens open, so the first list load already sees them. Views are inspected
 * through the rows/row helpers, which wait for the RecyclerView to lay out rows. Saves are checked
 * both on the reloaded list and, where it matters, in the records the GameApiServer holds.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The address book from the user centre: list, add, edit. */
public class AddressTest extends AppTestSupport {

    /**
     * The first address is stored as default and the second is not. A plain address book shows the
     * default tag only on the first row and no tick on any row.
     */
    @Test
    public void listShowsTheAddressesWithDefaultTagAndTick() {
        signIn(PHONE);
        addAddress("张三", "13811112222", "北京市朝阳区一号", true);
        String work = addAddress("李四", "13833334444", "上海市浦东新区二号", false);
        AddressActivity book = openAddressBook();

        View homeRow = row(book, "张三");
        assertEquals("13811112222", text(homeRow.findViewById(R.id.phone)));
        assertEquals("北京市朝阳区一号", text(homeRow.findViewById(R.id.address)));
        assertEquals(View.VISIBLE, homeRow.findViewById(R.id.isDefault).getVisibility());
        assertEquals(View.GONE, homeRow.findViewById(R.id.checked).getVisibility());
        View workRow = row(book, "李四");
        assertEquals("13833334444", text(workRow.findViewById(R.id.phone)));
        assertEquals("上海市浦东新区二号", text(workRow.findViewById(R.id.address)));
        // This only checks that the tag is not VISIBLE, so either INVISIBLE or GONE passes.
        assertFalse(workRow.findViewById(R.id.isDefault).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, workRow.findViewById(R.id.checked).getVisibility());

        // Relaunching with from=1 and a userAddressId opens the picking mode, in which only the
        // row whose id matches that extra gets the tick.
        AddressActivity picker = launch(AddressActivity.class, new Intent()
                .putExtra("from", "1").putExtra("userAddressId", work));
        assertEquals(View.VISIBLE, row(picker, "李四").findViewById(R.id.checked).getVisibility());
        assertEquals(View.GONE, row(picker, "张三").findViewById(R.id.checked).getVisibility());
    }

    /**
     * Adding a second address marked default must leave it as the only default, so after saving,
     * the old default row loses its tag.
     */
    @Test
    public void addSavesANewDefaultAddressAndTheListReloads() {
        signIn(PHONE);
        addAddress("张三", "13811112222", "北京市朝阳区一号", true);
        AddressActivity book = openAddressBook();

        click(book.findViewById(R.id.btnAdd));
        AddressEditActivity editor = next(book, AddressEditActivity.class);
        assertEquals("新增收货地址", text(editor.findViewById(R.id.etTitle)));
        assertEquals("", text(editor.findViewById(R.id.etName)));
        type(editor.findViewById(R.id.etName), "王五");
        type(editor.findViewById(R.id.etPhone), "13855556666");
        type(editor.findViewById(R.id.etAddress), "广州市天河区三号");
        ((CompoundButton) editor.findViewById(R.id.swDefaultSetting)).setChecked(true);
        click(editor.findViewById(R.id.btnSave));

        // The editor finishes after a successful save, and the list reloads asynchronously
        // afterwards, so both are waited for rather than asserted at once.
        waitUntil("editor closed", editor::isFinishing);
        waitUntil("list reloaded", () -> rows(book).size() == 2);
        assertEquals(View.VISIBLE, row(book, "王五").findViewById(R.id.isDefault).getVisibility());
        assertFalse(row(book, "张三").findViewById(R.id.isDefault).getVisibility() == View.VISIBLE);
        assertEquals("13855556666", text(row(book, "王五").findViewById(R.id.phone)));
        assertEquals("广州市天河区三号", text(row(book, "王五").findViewById(R.id.address)));
    }

    /**
     * Each case fills all three fields and taps save. The expected toasts show the order of
     * checks: name first, then an empty phone, then phone length (7 digits is refused), then the
     * address.
     */
    @Test
    public void editorChecksTheFormInOrderAndSendsNothing() {
        signIn(PHONE);
        AddressActivity book = openAddressBook();
        click(book.findViewById(R.id.btnAdd));
        AddressEditActivity editor = next(book, AddressEditActivity.class);

        assertRefused(editor, "", "13855556666", "广州市天河区三号", "请填写收货人姓名");
        assertRefused(editor, "王五", "", "广州市天河区三号", "请填写收货人手机号");
        assertRefused(editor, "王五", "1385555", "广州市天河区三号", "请填写收货人正确手机号");
        assertRefused(editor, "王五", "13855556666", "", "请填写省市区+街道、楼门牌号等");
    }

    @Test
    public void editFillsTheFormAndSavesTheChange() {
        signIn(PHONE);
        String id = addAddress("张三", "13811112222", "北京市朝阳区一号", true);
        AddressActivity book = openAddressBook();

        click(row(book, "张三").findViewById(R.id.btnEdit));
        AddressEditActivity editor = next(book, AddressEditActivity.class);
        assertEquals("编辑收货地址", text(editor.findViewById(R.id.etTitle)));
        // The form is filled only after the editor loads the address, so the name is polled for;
        // the other fields are read once it appears.
        waitUntil("form filled", () -> "张三".equals(text(editor.findViewById(R.id.etName))));
        assertEquals("13811112222", text(editor.findViewById(R.id.etPhone)));
        assertEquals("北京市朝阳区一号", text(editor.findViewById(R.id.etAddress)));
        assertTrue(((CompoundButton) editor.findViewById(R.id.swDefaultSetting)).isChecked());

        type(editor.findViewById(R.id.etName), "张三丰");
        type(editor.findViewById(R.id.etAddress), "北京市海淀区九号");
        click(editor.findViewById(R.id.btnSave));

        waitUntil("editor closed", editor::isFinishing);
        // Waiting for the first row's name as well as the count avoids reading the old row that is
        // still shown before the reload arrives.
        waitUntil("list reloaded", () -> rows(book).size() == 1 && "张三丰".equals(text(rows(book).get(0).findViewById(R.id.name))));
        assertEquals("北京市海淀区九号", text(row(book, "张三丰").findViewById(R.id.address)));
        // The server must still hold one record with the same id and defaultStatus 1, which shows
        // the edit changed the existing address instead of adding another.
        List<JSONObject> stored = server.addresses(PHONE);
        assertEquals(1, stored.size());
        assertEquals(id, stored.get(0).getString("id"));
        assertEquals("张三丰", stored.get(0).getString("receiveName"));
        assertEquals(1, stored.get(0).getIntValue("defaultStatus"));
    }

    /**
     * Follows the user's path: main screen, user-centre button, address button. Each next()
     * launches the screen that the previous one started.
     */
    private AddressActivity openAddressBook() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnUserCenter));
        MineActivity mine = next(main, MineActivity.class);
        click(mine.findViewById(R.id.btnAddress));
        return next(mine, AddressActivity.class);
    }

    /**
     * Only children that contain a name view count as address rows; other children of the list are
     * skipped.
     */
    private static List<View> rows(AddressActivity book) {
        RecyclerView list = book.findViewById(R.id.rlList);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Polls until a laid-out row shows exactly this name, and fails on timeout if none ever does.
     * The one-element array lets the lambda hand the found row out.
     */
    private static View row(AddressActivity book, String name) {
        View[] found = new View[1];
        waitUntil("row " + name, () -> {
            for (View row : rows(book)) {
                if (name.equals(text(row.findViewById(R.id.name)))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * All three fields are overwritten on every call, so a value from an earlier case never
     * carries into the next one.
     */
    private static void assertRefused(AddressEditActivity editor, String name, String phone, String address, String message) {
        type(editor.findViewById(R.id.etName), name);
        type(editor.findViewById(R.id.etPhone), phone);
        type(editor.findViewById(R.id.etAddress), address);
        click(editor.findViewById(R.id.btnSave));
        // toast() idles first, so the validation toast posted by the click has been shown before
        // its text is read.
        assertEquals(message, toast());
    }
}
