/*
 * Robolectric tests drive the photo book editor, WeiShootBookActivity, from an empty book to a
 * saved record and an order page. open() logs user u-1001 in, sets the editor's static order
 * fields, builds the activity and lays it out. The helpers then tap the cover, catalogue, template
 * and text editors, and they answer the image picker by hand. Tests check toasts, the next started
 * intent and the "myBooks" records read through Mine. Static state carries over between tests:
 * OPENED, ImageCropActivity.bookCropImage and MyWeiShootBookActivity's fields. The @After method
 * resets the first two and removes u-1001's books, so every test starts with no saved book.
 */
package com.SolraVan.weishoot.pictorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.PageDetailFragment;
import com.SolraVan.weishoot.fragment.ReadFragment;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.BookContentActivity;
import com.SolraVan.weishoot.view.MyWeiShootBookActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.WeiShootBookActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo book (微书) editor: cover, catalogue and pages made from templates, saved and sent to the print shop. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBookTest {

    static {
        // A static block runs once, when the class is first loaded, so this call happens before
        // any test method or @After of this class.
        ServerStandIn.start();
    }

    /** The editors a test opened: closed after it, so their pages stop listening to the app's events. */
    private static final List<ActivityController<WeiShootBookActivity>> OPENED = new ArrayList<>();

    /**
     * Teardown order matters: the controllers are closed first, then the list is cleared so a
     * later test does not destroy them again. After that the crop path that pick() left is reset,
     * and u-1001's books are removed so that counts such as "exactly one saved book" start from
     * zero.
     */
    @After
    public void closeEditorsAndRemoveMyBooks() {
        Mine.quiet();
        for (ActivityController<WeiShootBookActivity> editor : OPENED) {
            // Robolectric steps the lifecycle in order, so a resumed editor is paused and stopped
            // before it is destroyed.
            editor.pause().stop().destroy();
        }
        OPENED.clear();
        ImageCropActivity.bookCropImage = null;
        // removeIf works on the store's live list and matches only UCode "u-1001", so books seeded
        // for other users stay.
        Mine.read(store -> store.list("myBooks").removeIf(book -> "u-1001".equals(book.get("UCode"))));
    }

    /** The editor as the shop's "make a book" button opens it, once its templates have come. */
    private static WeiShootBookActivity open() {
        // The same user code is what tests later look up in "myBooks" by UCode.
        Pictorial.login("u-1001");
        // These four statics come back in the order URL that the first test asserts: goods_id=g-7,
        // goods_sku_id=sku-3, buyNumber=1, token=tk-1001.
        WeiShootBookActivity.token = "tk-1001";
        WeiShootBookActivity.goods_id = "g-7";
        WeiShootBookActivity.goods_sku_id = "sku-3";
        WeiShootBookActivity.buyNumber = "1";
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<WeiShootBookActivity> editor = Robolectric.buildActivity(WeiShootBookActivity.class).setup();
        // The controller is registered before any assertion can fail, so @After still closes it if
        // the test breaks.
        OPENED.add(editor);
        WeiShootBookActivity book = editor.get();
        ViewPager pager = book.findViewById(R.id.readerViewPager);
        // A non-null pager adapter is the sign used that the templates have arrived.
        Mine.waitFor(() -> pager.getAdapter() != null);
        layout(book);
        return book;
    }

    /** Lays the screen out as a 1080x1920 display does, so the pages are made, and runs what they posted. */
    private static void layout(Activity screen) {
        // Two passes are made: views added while the first pass's posted work runs only get
        // measured and laid out by the second pass.
        for (int i = 0; i < 2; i++) {
            View root = screen.getWindow().getDecorView();
            // EXACTLY specs force a 1080x1920 size whatever the content asks for.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Mine.settle();
        }
    }

    /**
     * Each call makes a new temp file, so every slot gets its own path; deleteOnExit removes the
     * file when the JVM ends.
     */
    private static String photo() throws IOException {
        File file = File.createTempFile("book", ".jpg");
        file.deleteOnExit();
        // Four fixed bytes are written so the file is not empty.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return file.getPath();
    }

    /** Answers the picker that the tap opened with the photo, as the picker and its crop screen do. */
    private static void pick(Activity screen, String path) {
        // The tap must have asked the grid picker for a result; any other first request fails the
        // test here.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), asked.intent.getComponent().getClassName());
        // startActivityForResult also records the intent in the plain started-activity queue, so
        // it is drained here and later getNextStartedActivity calls, such as write()'s, see the
        // next screen instead.
        shadowOf(screen).getNextStartedActivity();
        // The crop screen's output path is set as a static before the result arrives, since the
        // editor is handed the path there as well as in the item.
        ImageCropActivity.bookCropImage = path;
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // receiveResult matches the intent asked for and calls onActivityResult with the picker's
        // result code and a list of exactly one item holding the path.
        shadowOf(screen).receiveResult(asked.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        Mine.settle();
    }

    /**
     * The first TextView whose whole text equals the given string is returned; a partial match
     * does not count.
     */
    private static TextView text(View root, String shown) {
        for (TextView view : Mine.all(root, TextView.class)) {
            if (shown.equals(view.getText().toString())) {
                return view;
            }
        }
        // The failure lists everything shown under root, so a missing label can be seen in the
        // test output.
        throw new AssertionError("no \"" + shown + "\" in " + Mine.shown(root));
    }

    /**
     * A null path skips the cover image, so a test can set only the title and author after the
     * image is already picked.
     */
    private static void cover(WeiShootBookActivity book, String title, String author, String path) {
        book.findViewById(R.id.book_image_title).performClick();
        // The latest dialog is the title editor that the click just opened.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.book_pop_title)).setText(title);
        ((EditText) edit.findViewById(R.id.book_pop_author)).setText(author);
        edit.findViewById(R.id.book_pop_sure).performClick();
        if (path != null) {
            book.findViewById(R.id.book_image_image).performClick();
            pick(book, path);
        }
    }

    /**
     * Tapping "添加目录" and laying out again makes the catalogue page's view, which is read at index
     * 2 of fragmentList. The row dialog is then opened with one row added and returned
     * unconfirmed, so a caller can confirm it blank.
     */
    private static Dialog catalogueDialog(WeiShootBookActivity book) {
        text(book.getWindow().getDecorView(), "添加目录").performClick();
        layout(book);
        // Index 2 matches the catalogue page's place in a saved book's Content: coverPage,
        // logoPage, then catalogPage.
        book.fragmentList.get(2).getView().findViewById(R.id.relative_mulu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.image_mulu_add).performClick();
        return dialog;
    }

    private static void catalogue(WeiShootBookActivity book, String title, String page) {
        fill(catalogueDialog(book), title, page);
    }

    /** Types the catalogue entry's title and page into the dialog's first row and confirms. */
    private static void fill(Dialog dialog, String title, String page) {
        RecyclerView rows = dialog.findViewById(R.id.dialog_mulu_recycler);
        // The result is discarded; the call is made before getChildAt(0), which needs the first
        // row to exist as a child.
        Mine.shown(rows);
        EditText titleField = rows.getChildAt(0).findViewById(R.id.mulu_title_content);
        // Each field gets focus before its text is set, as when a user types into it.
        titleField.requestFocus();
        titleField.setText(title);
        EditText pageField = rows.getChildAt(0).findViewById(R.id.mulu_page);
        pageField.requestFocus();
        pageField.setText(page);
        dialog.findViewById(R.id.image_mulu_ok).performClick();
        Mine.settle();
    }

    /** Adds a content page from the template at the index of the templates' list; answers the page. */
    private static ReadFragment addPage(WeiShootBookActivity book, int template) {
        // This button opens the templates dialog; the index picks a child in that dialog's list,
        // not a template id.
        book.findViewById(R.id.book_image_bianji).performClick();
        RecyclerView templates = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_book_board);
        Mine.shown(templates);
        templates.getChildAt(template).performClick();
        layout(book);
        ViewPager pager = book.findViewById(R.id.readerViewPager);
        // The page is read at the pager's current item, so this relies on the editor moving to a
        // page it has just added.
        return (ReadFragment) book.fragmentList.get(pager.getCurrentItem());
    }

    private static List<ImageView> slots(Fragment page) {
        // Slots come back in view-tree order, so index 0 is the first photo slot of the page.
        return Mine.all(page.getView().findViewById(R.id.board_relative), ImageView.class);
    }

    /** Writes the page's text through the text editor that tapping it opens. */
    private static void write(WeiShootBookActivity book, Fragment page, String words) {
        // The placeholder's text is matched exactly, so this only works while the text slot is
        // still empty.
        text(page.getView(), "点击添加内容(最多输入60字)").performClick();
        Intent asked = shadowOf(book).getNextStartedActivity();
        assertEquals(BookContentActivity.class.getName(), asked.getComponent().getClassName());
        // The editor is built from the intent the tap started, so it gets the extras that tell it
        // which page and slot to write.
        BookContentActivity editor = Robolectric.buildActivity(BookContentActivity.class, asked).setup().get();
        ((EditText) editor.findViewById(R.id.edit_desc)).setText(words);
        text(editor.getWindow().getDecorView(), "确定").performClick();
        Mine.settle();
    }

    @Test
    public void aBookIsMadeSavedAndSentToThePrintShop() throws Exception {
        // Template 0 gives a page with one photo slot and a text slot; template 1 gives two photo
        // slots.
        WeiShootBookActivity book = open();
        cover(book, "Harbour Days", "Lin", photo());
        catalogue(book, "Mornings", "1");

        ReadFragment first = addPage(book, 0);
        slots(first).get(0).performClick();
        pick(book, photo());
        write(book, first, "Boats at dawn");
        // Mine.shown joins the texts with "|", so the trailing bar checks the exact text.
        assertTrue(Mine.shown(first.getView()).contains("Boats at dawn|"));

        ReadFragment second = addPage(book, 1);
        slots(second).get(0).performClick();
        pick(book, photo());
        slots(second).get(1).performClick();
        pick(book, photo());

        book.findViewById(R.id.book_image_ok).performClick();
        // text_isCheck confirms the save dialog; the order page opens only after the save
        // completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_isCheck).performClick();
        Mine.waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent order = shadowOf(book).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), order.getComponent().getClassName());

        List<Map<String, Object>> mine = Mine.records("myBooks", "UCode", "u-1001");
        assertEquals(1, mine.size());
        Map<String, Object> saved = mine.get(0);
        assertEquals("Harbour Days", saved.get("Title"));
        // UName is expected as "Lin Photo", not the author "Lin" typed on the cover.
        assertEquals("Lin Photo", saved.get("UName"));
        // One cover photo, one on the first page and two on the second give 4 picture entries.
        assertEquals(4, String.valueOf(saved.get("PagePic")).split(",").length);
        assertTrue(String.valueOf(saved.get("PagePic")).startsWith("http://img1.photoapp.example/print/"));
        String content = String.valueOf(saved.get("Content"));
        assertTrue(content.contains("\"TitleStr\":\"Mornings\""));
        assertTrue(content.contains("\"Content\":\"Boats at dawn\""));
        // book_num is 7 with two content pages; the short book below has six pages and is told it
        // needs one more.
        assertEquals("https://shop.photobook.example/front/store/orderConfirm.html?goods_id=g-7&goods_sku_id=sku-3"
                + "&buyNumber=1&token=tk-1001&book_id=" + saved.get("PCId") + "&book_num=7&make_num=" + saved.get("MakeNum"),
                order.getStringExtra("mUrl"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wordsGoToTheTextSlotThatWasTapped() {
        // bt-11 is copied at every level it changes, so the seeded template stays untouched. The
        // copy, bt-13, gets a second text slot with Top 3000, Height 300 and Maxword 30.
        Map<String, Object> twoTexts = Mine.read(store -> {
            Map<String, Object> template = new java.util.LinkedHashMap<>(store.find("bookTemplates", "Btid", "bt-11"));
            Map<String, Object> moreInfo = new java.util.LinkedHashMap<>((Map<String, Object>) template.get("MoreInfo"));
            List<Map<String, Object>> texts = new ArrayList<>((List<Map<String, Object>>) moreInfo.get("text"));
            Map<String, Object> second = new java.util.LinkedHashMap<>(texts.get(0));
            second.put("Top", "3000");
            second.put("Height", "300");
            second.put("Maxword", "30");
            texts.add(second);
            moreInfo.put("text", texts);
            template.put("MoreInfo", moreInfo);
            template.put("Btid", "bt-13");
            // Inserting at bt-11's index puts the copy just before bt-11, in the position bt-11
            // held.
            store.list("bookTemplates").add(store.list("bookTemplates").indexOf(store.find("bookTemplates", "Btid", "bt-11")), template);
            return template;
        });
        try {
            WeiShootBookActivity book = open();
            ReadFragment page = addPage(book, 0);
            write(book, page, "Boats at dawn");
            // The words go to the first slot, while the second still shows its own placeholder
            // with its 30-character limit.
            assertTrue(Mine.shown(page.getView()).contains("Boats at dawn|点击添加内容(最多输入30字)|"));
            ViewPager pager = book.findViewById(R.id.readerViewPager);
            assertEquals("Boats at dawn", book.bookDataBeanList.get(pager.getCurrentItem()).getMoreInfo().getText().get(0).getContent());
        } finally {
            // The copy is removed in finally so the other tests see the seeded template list.
            Mine.read(store -> store.list("bookTemplates").remove(twoTexts));
        }
    }

    @Test
    public void aPageAfterADeletedOneTakesItsNumberAndKeepsItsWords() {
        WeiShootBookActivity book = open();
        ReadFragment first = addPage(book, 0);
        ReadFragment second = addPage(book, 0);
        ViewPager pager = book.findViewById(R.id.readerViewPager);
        // The pager is moved to index 3 before the delete button on the first page is tapped.
        pager.setCurrentItem(3);
        first.getView().findViewById(R.id.image_del_page).performClick();
        layout(book);
        // Once the earlier page is gone, the second page is renumbered to 1.
        assertEquals("1", ((TextView) second.getView().findViewById(R.id.read_text_page)).getText().toString());
        write(book, second, "Boats at dawn");
        // The words land at data index 3, the place the deleted page held, so the data list
        // shifted with the pages.
        assertEquals("Boats at dawn", book.bookDataBeanList.get(3).getMoreInfo().getText().get(0).getContent());
    }

    private static void save(WeiShootBookActivity book) {
        book.findViewById(R.id.book_image_ok).performClick();
        Mine.settle();
    }

    /**
     * The checks run in a fixed order: cover image, title and author, a content page, catalogue,
     * page photo, then page text. Each failed save shows one toast and, where the fault is on a
     * page, moves the pager there.
     */
    @Test
    public void aBookIsCheckedPageByPageBeforeItIsSaved() throws Exception {
        WeiShootBookActivity book = open();
        ViewPager pager = book.findViewById(R.id.readerViewPager);
        save(book);
        assertEquals("封面图片不能为空", ShadowToast.getTextOfLatestToast());
        book.findViewById(R.id.book_image_image).performClick();
        pick(book, photo());
        save(book);
        assertEquals("封面标题或作者名不能为空", ShadowToast.getTextOfLatestToast());
        cover(book, "Harbour Days", "Lin", null);
        save(book);
        assertEquals("请添加内容页", ShadowToast.getTextOfLatestToast());

        ReadFragment page = addPage(book, 0);
        save(book);
        assertEquals("目录不能为空,请完成", ShadowToast.getTextOfLatestToast());
        // The catalogue check moves the pager to the catalogue page at index 2.
        assertEquals(2, pager.getCurrentItem());
        Dialog blank = catalogueDialog(book);
        // Confirming a row with no title is refused and the dialog stays open, so fill() can reuse
        // it.
        blank.findViewById(R.id.image_mulu_ok).performClick();
        assertEquals("目录标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(blank.isShowing());
        fill(blank, "Mornings", "1");

        save(book);
        assertEquals("内容页图片不能为空,请完成", ShadowToast.getTextOfLatestToast());
        // The page-photo check moves the pager to the content page at index 3.
        assertEquals(3, pager.getCurrentItem());
        slots(page).get(0).performClick();
        pick(book, photo());
        save(book);
        assertEquals("内容页文字不能为空,请完成", ShadowToast.getTextOfLatestToast());
        // No record is written while any check fails.
        assertTrue(Mine.records("myBooks", "UCode", "u-1001").isEmpty());

        Dialog more = catalogueDialog(book);
        RecyclerView titles = more.findViewById(R.id.dialog_mulu_recycler);
        // Rows are added until there are ten; the eleventh add is refused with a toast and the
        // count stays at 10.
        while (titles.getAdapter().getItemCount() < 10) {
            more.findViewById(R.id.image_mulu_add).performClick();
        }
        more.findViewById(R.id.image_mulu_add).performClick();
        assertEquals("标题数不能超过十条", ShadowToast.getTextOfLatestToast());
        assertEquals(10, titles.getAdapter().getItemCount());
    }

    @Test
    public void aShortBookIsSavedButNotOrderedAndIsFinishedLaterFromTheSavedCopy() throws Exception {
        WeiShootBookActivity book = open();
        cover(book, "Harbour Days", "Lin", photo());
        catalogue(book, "Mornings", "1");
        ReadFragment page = addPage(book, 1);
        slots(page).get(0).performClick();
        pick(book, photo());
        slots(page).get(1).performClick();
        pick(book, photo());
        save(book);
        // With one content page the book has six pages and the check dialog asks for one more. No
        // order page is started, but the book is still saved, with 3 pictures: one cover and two
        // page photos.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_isCheck).performClick();
        Mine.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.page_needEdit) != null);
        View check = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Mine.shown(check).contains("已编辑完6页|还需增加1页才可打印|"));
        assertEquals(null, shadowOf(book).getNextStartedActivity());
        Map<String, Object> saved = Mine.records("myBooks", "UCode", "u-1001").get(0);
        assertEquals(3, String.valueOf(saved.get("PagePic")).split(",").length);

        // These statics are what tapping a book on the shelf sets, as the last-but-one test shows;
        // open() then builds the editor from the saved copy.
        MyWeiShootBookActivity.bookContent = String.valueOf(saved.get("Content"));
        MyWeiShootBookActivity.PCID = String.valueOf(saved.get("PCId"));
        WeiShootBookActivity later = open();
        assertTrue(Mine.shown(later.fragmentList.get(0).getView()).contains("Harbour Days|"));
        // The saved copy comes back as the same six pages.
        assertEquals(6, later.fragmentList.size());
        ReadFragment more = addPage(later, 1);
        slots(more).get(0).performClick();
        pick(later, photo());
        slots(more).get(1).performClick();
        pick(later, photo());
        save(later);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_isCheck).performClick();
        Mine.waitFor(() -> shadowOf(later).peekNextStartedActivity() != null);
        assertTrue(shadowOf(later).getNextStartedActivity().getStringExtra("mUrl")
                .contains("&book_id=" + saved.get("PCId") + "&book_num=7&"));
        assertEquals(1, Mine.records("myBooks", "UCode", "u-1001").size());
        // saved is the map fetched before the second save, so the record is expected to be updated
        // in place: 3 earlier pictures plus 2 new ones make 5.
        assertEquals(5, String.valueOf(saved.get("PagePic")).split(",").length);
    }

    @Test
    public void aBookWhosePhotoIsGoneIsNotSavedWithoutIt() throws Exception {
        WeiShootBookActivity book = open();
        cover(book, "Harbour Days", "Lin", photo());
        catalogue(book, "Mornings", "1");
        ReadFragment page = addPage(book, 1);
        slots(page).get(0).performClick();
        pick(book, photo());
        String gone = photo();
        slots(page).get(1).performClick();
        pick(book, gone);
        // The second photo's file is deleted after it is picked and before the save, so the save
        // has a path with no file behind it.
        assertTrue(new File(gone).delete());
        save(book);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_isCheck).performClick();
        // The latest dialog right after the confirm is the loading dialog; its closing marks the
        // end of the save attempt.
        Dialog loading = ShadowDialog.getLatestDialog();
        Mine.waitFor(() -> !loading.isShowing());
        Mine.quiet();
        // No record is written when a picked photo cannot be read.
        assertTrue(Mine.records("myBooks", "UCode", "u-1001").isEmpty());
    }

    @Test
    public void myBooksAreListedReopenedAndDeleted() {
        Pictorial.login("u-1001");
        Map<String, Object> kept = new java.util.LinkedHashMap<>();
        kept.put("PCId", "pc-test");
        kept.put("UCode", "u-1001");
        kept.put("Title", "Harbour Days");
        kept.put("UName", "Lin Photo");
        kept.put("PType", "1");
        kept.put("PClass", 1);
        kept.put("IsDel", "0");
        // Six page types in Content give the "页数：6" the shelf is expected to show.
        kept.put("CreateDate", "1717000000");
        kept.put("PagePic", "http://img1.photoapp.example/print/img-1.jpg");
        kept.put("Content", "[{\"PageType\":\"coverPage\"},{\"PageType\":\"logoPage\"},{\"PageType\":\"catalogPage\"},"
                + "{\"PageType\":\"contentPage\"},{\"PageType\":\"infoPage\"},{\"PageType\":\"lastPage\"}]");
        Mine.read(store -> store.list("myBooks").add(kept));

        MyWeiShootBookActivity shelf = Robolectric.buildActivity(MyWeiShootBookActivity.class).setup().get();
        RecyclerView books = shelf.findViewById(R.id.recycler_my_weishoot);
        Mine.waitFor(() -> Mine.shown(books).contains("Harbour Days|页数：6|"));
        assertTrue(Mine.shown(books).contains("微摄书|"));
        // Tapping a row sets the shelf's statics from the record and opens the APPMADE page.
        books.getChildAt(0).findViewById(R.id.relative).performClick();
        assertEquals(kept.get("Content"), MyWeiShootBookActivity.bookContent);
        assertEquals("pc-test", MyWeiShootBookActivity.PCID);
        assertEquals(MyWeiShootBookActivity.APPMADE, shadowOf(shelf).getNextStartedActivity().getStringExtra("mUrl"));

        books.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        Mine.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deletion is seen on the same map that was added, with IsDel set to "1", while the
        // list shows its empty text.
        assertEquals("1", kept.get("IsDel"));
        assertTrue(Mine.shown(books).contains("暂时没有印品|"));
        // The statics are cleared so a later open() does not load this book.
        MyWeiShootBookActivity.bookContent = "";
        MyWeiShootBookActivity.PCID = "";
    }

    @Test
    public void theInfoPageFactoryMakesAnInfoPage() {
        assertEquals(PageDetailFragment.class, PageDetailFragment.newInstance("", "").getClass());
    }
}
