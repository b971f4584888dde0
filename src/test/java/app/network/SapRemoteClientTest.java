/*
 * Drives SapRemoteClient directly against StandInServiceLayer: signing in, reading items page by
 * page, a rejected password, and recovering after the server forgets its sessions. The assertions
 * rely on the sample data holding 26 items, returned 20 to a page.
 */
package app.network;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.StandInTestBase;
import app.items.ItemList;
import app.state.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SapRemoteClientTest extends StandInTestBase {
    @Test
    public void signsInAndReadsItemsPageByPage() {
        SapRemoteClient client = new SapRemoteClient(RuntimeEnvironment.getApplication());
        assertEquals("ok", client.login());
        assertTrue(AppState.sessionCookie.startsWith("B1SESSION="));

        ItemList first = client.getSapItems(0);
        // position holds 200 on success and 500 when refused, as the last test shows. With a count
        // of 26, a page from 0 holds 20 items and a page from 20 holds the remaining 6, with no
        // nextLink.
        assertEquals(200, first.position);
        assertEquals(26, (int) first.count);
        assertEquals(20, first.items.size());
        assertEquals("ITM001", first.items.get(0).itemCode);
        assertNotNull(first.nextLink);
        ItemList second = client.getSapItems(20);
        assertEquals(6, second.items.size());
        assertEquals(null, second.nextLink);
    }

    @Test
    public void wrongPasswordGetsTheServersMessage() {
        AppState.settings.password = "wrong";
        String answer = new SapRemoteClient(RuntimeEnvironment.getApplication()).login();
        // The server's own message comes back instead of "ok", matched case-insensitively on the
        // word password.
        assertTrue(answer, answer.toLowerCase().contains("password"));
        // A failed login stores no cookie.
        assertEquals("", AppState.sessionCookie);
    }

    @Test
    public void signsInWhenTheSessionIsMissingOrExpired() throws Exception {
        SapRemoteClient client = new SapRemoteClient(RuntimeEnvironment.getApplication());
        AppState.sessionCookie = new String("");
        assertEquals("ok", client.login());
        assertTrue(AppState.sessionCookie.startsWith("B1SESSION="));

        restartServer();   // the server forgets its sessions, as when one expires
        // The first call after the restart is refused with 500. The second call on the same client
        // gets 200, so the refused call led to a new sign-in.
        assertEquals(500, (int) client.getSapItems(0).position);   // this call is refused
        assertEquals(200, (int) client.getSapItems(0).position);
    }
}
