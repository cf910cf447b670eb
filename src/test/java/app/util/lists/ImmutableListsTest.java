/*
 * A single test builds a list from a three-item array, changes the array afterwards, then checks
 * the contents, the rejected changes and the call with no arguments.
 */
package app.util.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** listOf: the given items, in order, unmodifiable and apart from the caller's array. */
public class ImmutableListsTest {
    @Test
    public void listOfCopiesAndLocks() {
        String[] items = {"TOKEN", "COIN", "GEM"};
        List<String> list = ImmutableLists.listOf(items);
        // Changing the array after the call must not show in the list, so listOf has to keep its
        // own copy rather than wrap the array.
        items[0] = "STAR";
        assertEquals(Arrays.asList("TOKEN", "COIN", "GEM"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("STAR"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "STAR"));
        // With no arguments, the varargs call gets an empty array and must give an empty list
        // rather than fail.
        assertEquals(0, ImmutableLists.listOf().size());
    }
}
