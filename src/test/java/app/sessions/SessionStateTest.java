/*
 * Checks the value rules of SessionHistory and SessionListItem without Android. A SessionHistory
 * is built from its entry list, current index and flags. Its current kind, state and name come
 * from the entry at that index. The tests also pin down the pinned and blank flags, how a preview
 * turns line breaks into spaces and cuts long text, and value equality of list items.
 */
package app.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class SessionStateTest {
    @Test
    public void currentEntryIsReadAtTheIndexAndZeroOrEmptyOutsideTheList() {
        final SessionHistory history = new SessionHistory(new ArrayList<>(Arrays.asList(new SessionEntry(1, 2, "a"), new SessionEntry(3, 4, "b"))), 1, 0);
        assertEquals(3, history.getCurrentKind());
        assertEquals(4, history.getCurrentState());
        assertEquals("b", history.getCurrentName());
        // An index one past the end and -1 both fall outside the list, giving 0, 0 and an empty
        // name.
        for (int index : new int[] {2, -1}) {
            history.setIndex(index);
            assertEquals(0, history.getCurrentKind());
            assertEquals(0, history.getCurrentState());
            assertEquals("", history.getCurrentName());
        }
    }

    @Test
    public void pinnedIsFlagFourAndBlankIgnoresOnlyFlagEight() {
        assertTrue(new SessionHistory(new ArrayList<>(), 0, 4).isPinned());
        assertFalse(new SessionHistory(new ArrayList<>(), 0, 8).isPinned());
        assertTrue(new SessionHistory(new ArrayList<>(), 0, 8).isBlank());
        // 12 is 8 plus the pinned flag 4, so flag 8 is the only one ignored when deciding blank.
        assertFalse(new SessionHistory(new ArrayList<>(), 0, 12).isBlank());
        // A single entry with an empty name still counts as blank, but two such entries do not.
        assertTrue(new SessionHistory(new ArrayList<>(Arrays.asList(new SessionEntry(0, 0, ""))), 0, 0).isBlank());
        assertFalse(new SessionHistory(new ArrayList<>(Arrays.asList(new SessionEntry(0, 0, ""), new SessionEntry(0, 0, ""))), 0, 0).isBlank());
        assertFalse(new SessionHistory(new ArrayList<>(Arrays.asList(new SessionEntry(0, 0, "x"))), 0, 0).isBlank());
    }

    @Test
    public void previewPutsLineBreaksAsSpacesAndCutsAtEightyWithAnEllipsis() {
        // Mask 1 takes the default length, so the 0 passed is ignored; \r and \n each become a
        // space, so \r\n gives two spaces.
        assertEquals("a b  c", SessionListItem.getPreview$default(new SessionListItem(null, "a\nb\r\nc", SessionStatus.NONE), 0, 1, null));
        assertEquals("x".repeat(80), SessionListItem.getPreview$default(new SessionListItem(null, "x".repeat(80), SessionStatus.NONE), 0, 1, null));
        // 80 characters pass unchanged, while 100 are cut to 80 with an ellipsis added.
        assertEquals("x".repeat(80) + "…", SessionListItem.getPreview$default(new SessionListItem(null, "x".repeat(100), SessionStatus.NONE), 0, 1, null));
    }

    @Test
    public void itemsAreEqualByValue() {
        final SessionHistory session = new SessionHistory(new ArrayList<>(), 0, 0);
        final SessionListItem item = new SessionListItem(session, "t", SessionStatus.CURRENT);
        assertEquals(item, new SessionListItem(session, "t", SessionStatus.CURRENT));
        assertEquals(item.hashCode(), new SessionListItem(session, "t", SessionStatus.CURRENT).hashCode());
        assertEquals(new SessionListItem(null, "", SessionStatus.NEW), new SessionListItem(null, "", SessionStatus.NEW));
        assertNotEquals(item, new SessionListItem(session, "t", SessionStatus.PREVIOUS));
        // A different SessionHistory with the same contents makes the items unequal.
        assertNotEquals(item, new SessionListItem(new SessionHistory(new ArrayList<>(), 0, 0), "t", SessionStatus.CURRENT));
    }
}
