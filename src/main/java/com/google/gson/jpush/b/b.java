/*
 * Implements the abstract method a of u: it checks that the given reader of type a holds one of
 * three peeked state values and rewrites that state in place, or calls o() instead when the reader
 * is an h. The failure message is assembled from the z strings built in the static initializer and
 * from details read off the reader.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b extends u {
  @Override
  public final void a(a reader) {
    if (reader instanceof h) {

      ((h)reader).o();

      return;
    }
    int peeked = reader.i;
    // When the stored peeked value is 0, it is filled from a.access$4500 before any of the checks
    // below.
    if (peeked == 0) {
      peeked = a.access$4500(reader);
    }
    // Example: a peeked value of 13 becomes 9, 12 becomes 8 and 14 becomes 10; any other value
    // throws IllegalStateException.
    if (peeked == 13) {
      reader.i = 9;
    }
    else if (peeked == 12) {
      reader.i = 8;
    }
    else if (peeked == 14) {
      reader.i = 10;
    }
    else {
      throw new IllegalStateException(new StringBuilder(z[1])
          .append(reader.f())
          .append(z[0])
          .append(a.access$4600(reader))
          .append(z[2])
          .append(reader.u())
          .append(z[3])
          .append(reader.q())
          .toString());
    }
  }

  static {
    String[] decoded = new String[4];
    for (int slot = 0; slot < 4; slot++) {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      // XOR every character with a repeating five-value key; the first character is always processed
      do {
        int key;
        switch (index % 5) {
          case 0:
            key = 84;
            break;
          case 1:
            key = 111;
            break;
          case 2:
            key = 27;
            break;
          case 3:
            key = 11;
            break;
          default:
            key = 63;
            break;
        }
        chars[index] = (char) (key ^ chars[index]);
        index++;
      } while (index < length);
      decoded[slot] = new String(chars).intern();
    }
    z = decoded;
  }

  private static final String[] z;
}
