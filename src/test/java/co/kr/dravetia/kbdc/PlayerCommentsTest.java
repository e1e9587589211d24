/*
 * Drives the player's comment bottom sheet against the LmsApiStub server that PlayerTestSupport
 * starts. Comments from other users are seeded as HTTP form posts before the lecture opens. Each
 * test then opens the sheet from the info list and checks paging, refresh, writing, editing or
 * deleting. Server answers arrive off the main thread, so every check on the list waits in await
 * rather than asserting at once.
 */
package co.kr.dravetia.kbdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The comment sheet (jobs 11 to 13) on a phone-sized screen, where the list scrolls. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCommentsTest extends PlayerTestSupport {

    /**
     * Posts an "ins" reply for class 100 as the given user. The contents go into the form without
     * URL encoding, and the server URL-decodes and splits the form on &. Callers therefore pass
     * only plain words such as comment7, since a + would come back as a space and an & would cut
     * the text.
     */
    private static void write(String user, String text) throws Exception {
        post(Constant.Api.REPLY, "apikey=" + API_KEY + "&comid=KB01&userid=" + user + "&method=ins&classid=100&contents=" + text);
    }

    /**
     * Row 1 of the info list is the one whose click opens the sheet. The visibility check fails at
     * once if the tap landed elsewhere, rather than later inside a wait.
     */
    private static RecyclerView openSheet(PlayerActivity player) {
        ((RecyclerView) player.findViewById(R.id.playinfo_listview)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_sheet).getVisibility());
        return player.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * first wait until the holder exists.
     */
    private static String comment(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtv_comment)).getText().toString();
    }

    @Test
    public void sheetPagesUpToTotalPageRefreshesAndCloses() throws Exception {
        // 23 comments make three pages of ten: 10, 10 and 3.
        for (int i = 1; i <= 23; i++) {
            write("student02", "comment" + i);
        }
        PlayerActivity player = openAndPlay("1002");
        RecyclerView list = openSheet(player);
        // The count label shows the total on the server, 23, although only the first page of 10 is
        // loaded.
        assertEquals("댓글 23", ((TextView) player.findViewById(R.id.txtv_comment_count)).getText().toString());
        await(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Comments come newest first, so comment23, written last, is at position 0.
        assertEquals("comment23", comment(list, 0));

        // Each scroll to the bottom asks for the next page: 10 becomes 20, then 23. The third pass
        // scrolls at 23 and expects the count to stay 23, because page 3 is the last.
        for (int loaded : new int[] {20, 23, 23}) {
            list.scrollBy(0, 100_000);
            await(() -> list.getAdapter().getItemCount() == loaded);
        }
        // One more scroll brings position 22 into view, which holds the oldest comment, comment1.
        list.scrollBy(0, 100_000);
        await(() -> list.findViewHolderForAdapterPosition(22) != null);
        assertEquals("comment1", comment(list, 22));
        // pages 2 and 3 were asked for, and none past totalPage
        assertEquals(2, ShadowLog.getLogsForTag("Logger").stream()
                .filter(log -> log.msg.equals("[ PlayerActivity | loadMoreItems ]")).count());

        SwipeRefreshLayout refresh = player.findViewById(R.id.swipe_refresh);
        // The test calls onRefresh directly instead of swiping. The reload starts again from page
        // 1, so the count drops back to 10 and the spinner stops.
        player.onRefresh();
        await(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 10);

        player.findViewById(R.id.imgv_close).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void writtenCommentComesBackAsTyped() {
        PlayerActivity player = openAndPlay("1002");
        RecyclerView list = openSheet(player);
        player.findViewById(R.id.txtv_addComment).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.layout_comment).getVisibility());
        // Sending with an empty input only shows a toast, and no comment is added.
        player.findViewById(R.id.imgv_add_comment).performClick();
        assertEquals(player.getString(R.string.empty_add_comment), ShadowToast.getTextOfLatestToast());

        // LmsApiStub stores ?, backslash and the double quote as character references. The
        // assertion below expects the list to show them exactly as typed.
        String typed = "왜? \"인용\" C:\\강의";
        ((EditText) player.findViewById(R.id.edit_comment)).setText(typed);
        player.findViewById(R.id.imgv_add_comment).performClick();
        // Class 100 starts with no comments here, so one accepted send leaves exactly one row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(typed, comment(list, 0));
        // A successful send hides the input layout and empties the field.
        assertEquals(View.GONE, player.findViewById(R.id.layout_comment).getVisibility());
        assertEquals("", ((EditText) player.findViewById(R.id.edit_comment)).getText().toString());
    }

    /**
     * Opens the row's more-button popup and taps one of its entries. In these tests, item 0 edits
     * and item 1 deletes. The popup's content view is the ListView of those entries.
     */
    private static void menu(RecyclerView list, int position, int item) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgv_more).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, item);
    }

    @Test
    public void ownCommentIsEditedAndDeleted() throws Exception {
        // USER is the one the player opens as. Because it writes first and the list is newest
        // first, its comment ends up at position 1.
        write(USER, "mine?");
        write("student02", "theirs");
        PlayerActivity player = openAndPlay("1002");
        RecyclerView list = openSheet(player);
        await(() -> list.getChildCount() == 2);
        // The more button shows only on the user's own comment, here position 1.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgv_more).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgv_more).getVisibility());

        // Edit puts the stored text back in the input, with the ? shown as typed.
        menu(list, 1, 0);
        EditText input = player.findViewById(R.id.edit_comment);
        assertEquals("mine?", input.getText().toString());
        input.setText("mine, edited");
        player.findViewById(R.id.imgv_add_comment).performClick();
        // After the edit, the comment keeps its place at position 1, and the other user's comment
        // stays at 0.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2 && "mine, edited".equals(comment(list, 1)));
        assertEquals("theirs", comment(list, 0));

        // Delete first asks for confirmation in a dialog.
        menu(list, 1, 1);
        assertEquals(player.getString(R.string.want_to_delete_the_comment), message(dialog()));
        confirm(dialog());
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("theirs", comment(list, 0));
        // After the confirm tap, the same latest dialog is no longer showing.
        assertTrue(dialog().isShowing() == false);
    }
}
