/*
 * Robolectric tests that check how chats are opened. From the mine tab, the message entry starts
 * the conversation list with both private and group types. From another user's homepage, a
 * confirmed dialog starts a private conversation with that user. Each test logs in, opens a screen
 * through Mine.open, clicks through it and then inspects the intent that Mine.started returns.
 */
package com.SolraVan.weishoot.messages;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.ConversationListActivity;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static {
        ServerStandIn.start();
    }

    @Before
    public void rearmClicks() {
        Mine.rearmClicks();
    }

    @Test
    public void theMineTabOpensPrivateAndGroupConversations() {
        Messages.login("u-1001");
        MainActivity main = Mine.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The mine tab is selected first and allowed to settle through Mine.idle, so rel_mine_msg
        // is clicked on the tab's own content.
        main.findViewById(R.id.main_wode).performClick();
        Mine.idle();
        main.findViewById(R.id.rel_mine_msg).performClick();
        // The list entry passes the allowed types as strings from ConversationType.getName(), so
        // both expected names must be present in the extra.
        List<String> types = Mine.started(ConversationListActivity.class).getStringArrayListExtra(ConversationListActivity.EXTRA_TYPES);
        assertTrue(types.contains(Conversation.ConversationType.PRIVATE.getName()));
        assertTrue(types.contains(Conversation.ConversationType.GROUP.getName()));
    }

    @Test
    public void aPrivateChatOpensFromAUsersHomepage() {
        Messages.login("u-1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterHpageActivity.class).putExtra("TUcode", "u-1002");
        MasterHpageActivity page = Mine.open(MasterHpageActivity.class, intent);
        TextView name = page.findViewById(R.id.text_page_name);
        // Waiting for u-1002's nickname makes sure the profile has loaded, because that nickname
        // is what the chat later carries as its title.
        Mine.waitFor("the homepage", () -> "Chen Lens".equals(name.getText().toString()));
        // The chat button shows an AlertDialog, and the next line confirms it through its positive
        // button before the conversation starts.
        page.findViewById(R.id.hpage_lt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Mine.idle();
        Intent chat = Mine.started(ConversationActivity.class);
        // Here the single type is compared with the enum's name(), not with getName() as in the
        // list test.
        assertEquals(Conversation.ConversationType.PRIVATE.name(), chat.getStringExtra(ConversationActivity.EXTRA_TYPE));
        assertEquals("u-1002", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        assertEquals("Chen Lens", chat.getStringExtra(ConversationActivity.EXTRA_TITLE));
    }
}
