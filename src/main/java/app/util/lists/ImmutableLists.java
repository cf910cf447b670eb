/*
 * Builds read-only lists from varargs; cloning the array first keeps later writes to the caller's
 * array out of the list.
 */
package app.util.lists;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static helper for building unmodifiable lists.
 */
public final class ImmutableLists {

  static {
    Charset.forName("UTF-8");
  }

  public static <T> List<T> listOf(T... data) {
    return Collections.unmodifiableList(Arrays.asList(data.clone()));
  }

}
