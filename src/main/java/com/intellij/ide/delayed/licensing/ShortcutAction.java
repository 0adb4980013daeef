/*
 * Client side of a ticket exchange with a remote server: it gets a ticket, prolongs it, releases
 * it, pings a server, and refreshes the held ticket when a check says it is due. Almost every step
 * calls a Method or Field that ReflectionHelper resolves from a numeric id plus a per-call long
 * key. Methods take that key either as one long or split into short, char and int parts, which
 * keyOf joins again. Calls go through invokeUnwrapped so a target's own exception surfaces with
 * its real type, and sneakyThrow rethrows whatever escapes unchanged. Log and error texts come
 * from decryptString, which decodes entries of the table built by the static initializer and
 * caches them.
 */
package com.intellij.ide.delayed.licensing;

import com.intellij.common.model.Payload;
import com.intellij.ide.delayed.Diagnostics;
import com.intellij.ide.delayed.DiagnosticsContext;
import com.intellij.ide.delayed.LicenseException;
import com.intellij.ide.delayed.RefreshableEntry;
import com.intellij.ide.delayed.SessionContext;
import com.intellij.ide.eula.EulaState;
import com.intellij.ide.licensing.Environment;
import com.intellij.ide.licensing.LanguageServerStore;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.remote.call.Attribute;
import com.jetbrains.remote.call.CallException;
import com.jetbrains.remote.call.CallResult;
import com.jetbrains.remote.call.RejectedCallException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Subclass of ItemAction that is also a RefreshableEntry. Apart from the two final fields set in
 * the constructor, the state its methods use is read through ReflectionHelper.field rather than
 * named directly.
 */
public final class ShortcutAction extends ItemAction implements RefreshableEntry {
  /**
   * Set once in the constructor from the Integer returned by a static reflective call on the
   * component fetched from the context. No other code in this class refers to it by name.
   */
  private final int ticketId;
  /**
   * Store fetched from the session context during construction. Because it is final, it cannot be
   * replaced once the object exists.
   */
  private final LanguageServerStore session;
  /**
   * Table filled by the static initializer. decryptString reads it by index and never writes to
   * it.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache indexed in parallel with encryptedStrings. Slot i stays null until decryptString first
   * decodes entry i, and every later call for that index returns the cached interned string.
   */
  private static final String[] decryptedStrings;

  // Unpacks the two packed string tables; each segment is prefixed by its length
  static {
    // Both packed tables share this one 24-slot array. count keeps running across the two passes,
    // so the second table's entries land after the first table's.
    String[] strings = new String[24];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '\u0018';
    // XORed with the positional mask for every char of the current pass. The second pass replaces
    // it with 7.
    int tableKey = 93;
    // Flips to true only once, so the loop makes at most two passes before breaking.
    boolean secondTable = false;
    // Starts at -1 so the increment at the top of the loop lands on 0 for the first segment. After
    // each later advance, the increment steps past the char that held the segment length.
    int index = -1;
    while (true) {
      index++;
      // Copies out the current segment so the XOR can rewrite it in place.
      char[] chars = packed.substring(index, index + segmentLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // position % 7 cycles through seven masks, so positions 0, 7, 14 and so on share one mask.
        // For example, position 8 gets the same mask as position 1.
        switch (position % 7) {
          case 0: mask = 29; break;
          case 1: mask = 68; break;
          case 2: mask = 112; break;
          case 3: mask = 95; break;
          case 4: mask = 42; break;
          case 5: mask = 127; break;
          default: mask = 96; break;
        }
        // Within one pass tableKey is fixed, so only the position decides which of the seven XOR
        // values a char receives.
        chars[position] = (char) (chars[position] ^ (tableKey ^ mask));
        position++;
      } while (position < chars.length);
      // Interning makes equal decoded texts share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the segment just decoded. If text remains, the char at the new index gives the
      // next segment's length, and the loop's increment then skips over that char.
      if ((index += segmentLength) < packedLength) {
        segmentLength = packed.charAt(index);
        continue;
      }
      // Reached when a table is used up. The second time this happens the loop ends; the first
      // time it switches to the second table.
      if (secondTable) {
        break;
      }
      secondTable = true;
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u0016';
      tableKey = 7;
      index = -1;
    }
    // decryptedStrings gets a fresh array of the same size, so every slot starts null and
    // decryptString fills slots on demand.
    encryptedStrings = strings;
    decryptedStrings = new String[24];
  }

  public ShortcutAction(@NotNull short key1,
                        @NotNull SessionContext context,
                        char key2,
                        int key3,
                        Environment environment) {
    // super(...) must come first, so the key is rebuilt here before the body runs. Each derived
    // key is the joined key XORed with its own constant. The component argument splits key ^
    // 0x405dbd974399L back into short, char and int with the same shifts keyOf uses, so
    // getComponent receives that derived key's three parts.
    super(keyOf(key1, key2, key3) ^ 0x1882d4bca07L,
        context,
        context.getComponent((short) ((keyOf(key1, key2, key3) ^ 0x405dbd974399L) >>> 48),
            (char) ((keyOf(key1, key2, key3) ^ 0x405dbd974399L) << 16 >>> 48),
            (int) ((keyOf(key1, key2, key3) ^ 0x405dbd974399L) << 32 >>> 32)),
        environment);
    // Same joined value as in the super call, kept in a local so each step below can XOR it with
    // its own constant.
    long key = keyOf(key1, key2, key3);
    try {
      // Four steps run in order: get a component from the context, derive ticketId from that
      // component, fetch the session store, then pass the current EULA text to a static method.
      // ticketId depends on the component from the first step, so the first two steps cannot be
      // swapped.
      Object[] componentArgs = ReflectionHelper.args(key ^ 0x37e711114272L);
      Method componentMethod = ReflectionHelper.method(8263149625192077522L, key);
      Object component = invokeUnwrapped(componentMethod, context, componentArgs);

      Object[] idArgs = ReflectionHelper.args(key ^ 0x4f1ee7fa479bL, component);
      Method idMethod = ReflectionHelper.method(8253240472225826145L, key);
      this.ticketId = (Integer) invokeUnwrapped(idMethod, null, idArgs);

      Object[] storeArgs = ReflectionHelper.args(key ^ 0x144ef9f5bc10L);
      Method storeMethod = ReflectionHelper.method(8174891074690177571L, key);
      this.session = (LanguageServerStore) invokeUnwrapped(storeMethod, context, storeArgs);

      // The EULA text is read once, at construction time. A later change of EulaState.current() is
      // not seen by this call.
      Object[] eulaArgs = ReflectionHelper.args(key ^ 0x46b71f1f5c38L, (String) EulaState.current().text());
      Method eulaMethod = ReflectionHelper.method(8106655867543568146L, key);
      invokeUnwrapped(eulaMethod, null, eulaArgs);
    } catch (Throwable e) {
      // Any failure above ends construction, so no instance exists with ticketId or session unset.
      // Checked exceptions pass through even though the constructor declares none.
      throw sneakyThrow(e);
    }
  }

  // Combines the split key parameters into one call key
  private static long keyOf(short high, char middle, int low) {
    return (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
  }

  // Invokes reflectively and rethrows the exception thrown by the target itself
  private static Object invokeUnwrapped(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @Override
  protected String getDisplayName(long key) {
    try {
      // The derived key is split into three parts and passed to a static method whose String
      // result becomes the display name.
      long nameKey = key ^ 0xfe44cab5905L;
      Object[] nameArgs = ReflectionHelper.args((short) (nameKey >>> 48), (char) (nameKey << 16 >>> 48),
          (int) (nameKey << 32 >>> 32));
      Method nameMethod = ReflectionHelper.method(-9116783374243847123L, key);
      return (String) invokeUnwrapped(nameMethod, null, nameArgs);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The label is tried twice. First, the value returned by a no-arg method on this is converted by
   * a static method. If that gives null, an object held in a field is asked for a fallback, and
   * the same static method converts that. The second result is returned even if it is also null.
   */
  public String getTicketLabel(long key) {
    try {
      long valueKey = key ^ 0x10bcf9bfd737L;
      long sessionKey = key ^ 0x1d3c1ca987cL;
      Object current = invokeUnwrapped(ReflectionHelper.method(959870160288589954L, key), this, ReflectionHelper.noArgs());
      String label = (String) invokeUnwrapped(ReflectionHelper.method(1089270921846519111L, key), null,
          ReflectionHelper.args(current, valueKey));
      if (label != null) {
        return label;
      }
      // Read only when the first attempt produced null, so the field is not touched when the first
      // attempt gives a label.
      Object holder = ReflectionHelper.field(1088133527216375249L, key).get(this);
      Object fallback = invokeUnwrapped(ReflectionHelper.method(1087651698950514984L, key), holder,
          ReflectionHelper.args(sessionKey));
      return (String) invokeUnwrapped(ReflectionHelper.method(1089270921846519111L, key), null,
          ReflectionHelper.args(fallback, valueKey));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Collapses a null ticket, a null value and an empty value into null, so callers see only null
   * or a non-empty string.
   */
  private static String readNonEmpty(Ticket ticket, long key) {
    try {
      long valueKey = key ^ 0x61400aeb699fL;
      if (ticket == null) {
        return null;
      }
      String value = (String) invokeUnwrapped(ReflectionHelper.method(-2730105713538261593L, key), ticket,
          ReflectionHelper.args(valueKey));
      if (value == null || value.isEmpty()) {
        return null;
      }
      return value;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void refresh(short s, char c, int i) {
    try {
      long key = keyOf(s, c, i);
      long ticketKey = key ^ 0x3b4cc1f28480L;
      long valueKey = key ^ 0x4b63f36ca254L;
      long checkKey = key ^ 0x1b09e4ecbefeL;
      long validKey = key ^ 0x932206c7e2fL;
      long renewKey = key ^ 0x32e3070dd551L;
      long applyKey = key ^ 0x9791b8faa42L;

      // The ticket comes from an object held in a field, not from this, so refresh sees whatever
      // that holder currently reports.
      Object holder = ReflectionHelper.field(1433808459590326573L, key).get(this);
      Ticket ticket = (Ticket) invokeUnwrapped(ReflectionHelper.method(1433314467981276628L, key), holder,
          ReflectionHelper.args(ticketKey));
      if (ticket == null) {
        return;
      }
      String value = (String) invokeUnwrapped(ReflectionHelper.method(1285669333750404716L, key), ticket,
          ReflectionHelper.args(valueKey));
      if (value == null || value.isEmpty()) {
        return;
      }
      // The result is unboxed to boolean. The split uses the same shifts as keyOf's inverse, so
      // the static method receives checkKey's three parts.
      boolean due = (Boolean) invokeUnwrapped(ReflectionHelper.method(1295980405908992100L, key), null,
          ReflectionHelper.args((short) (checkKey >>> 48), (char) (checkKey << 16 >>> 48), (int) (checkKey << 32 >>> 32)));
      if (due) {
        // Because invokeUnwrapped strips InvocationTargetException, a LicenseException from the
        // validator, the renewal or the apply call reaches the catch below. If the apply call
        // itself threw it, the held ticket is passed to the same apply method a second time there.
        try {
          Ticket current;
          Object validator = ReflectionHelper.field(1275839485505562742L, key).get(this);
          boolean valid = (Boolean) invokeUnwrapped(ReflectionHelper.method(1226143816107653212L, key), validator,
              ReflectionHelper.args(validKey));
          if (valid) {
            current = ticket;
          } else {
            // Renewal is requested with the held value, renewKey and a null third argument. Its
            // result replaces the held ticket only for this apply.
            current = (Ticket) invokeUnwrapped(ReflectionHelper.method(1272700726429967678L, key), this,
                ReflectionHelper.args(value, renewKey, null));
          }
          // All three apply sites use the same method id, so each path passes exactly one chosen
          // ticket to it; only which ticket differs.
          invokeUnwrapped(ReflectionHelper.method(1294410441179933428L, key), this, ReflectionHelper.args(applyKey, current));
        } catch (LicenseException e) {
          // fall back to the ticket that was already held
          invokeUnwrapped(ReflectionHelper.method(1294410441179933428L, key), this, ReflectionHelper.args(applyKey, ticket));
        }
        // Keeps the due branch from reaching the unconditional apply below, so a successful due
        // pass applies its ticket once.
        return;
      }
      invokeUnwrapped(ReflectionHelper.method(1294410441179933428L, key), this, ReflectionHelper.args(applyKey, ticket));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void release(long key) {
    try {
      long serverKey = key ^ 0x5f0fbfe3bf53L;
      long idKey = key ^ 0x6201fea766e3L;
      long releaseKey = key ^ 0x2aaed70f6b4dL;
      long clearKey = key ^ 0x4cc01106f248L;
      long assignKey = key ^ 0x1d155700b745L;
      long notifyKey = key ^ 0x161d32c3d3e8L;
      long storeKey = key ^ 0x226002608143L;
      long forgetKey = key ^ 0x192e8d1ab0b1L;

      Ticket ticket = (Ticket) invokeUnwrapped(ReflectionHelper.method(912271534000220537L, key), this,
          ReflectionHelper.noArgs());
      String serverUrl = null;
      String ticketIdValue = null;
      // With no ticket, serverUrl and ticketIdValue stay null. The release call below gets nulls,
      // and the local clear still runs.
      if (ticket != null) {
        serverUrl = (String) invokeUnwrapped(ReflectionHelper.method(923388688979807083L, key), ticket,
            ReflectionHelper.args(serverKey));
        ticketIdValue = (String) invokeUnwrapped(ReflectionHelper.method(912973602474827115L, key), ticket,
            ReflectionHelper.args(idKey));
      }
      // Arguments follow the (key, server, id) order of releaseTicket's parameters, and null
      // inputs are passed as they are.
      invokeUnwrapped(ReflectionHelper.method(1073684966930786058L, key), this,
          ReflectionHelper.args(releaseKey, serverUrl, ticketIdValue));
      invokeUnwrapped(ReflectionHelper.method(914692053148222335L, key), this, ReflectionHelper.args(clearKey));
      // The null argument resets the held value after the clear call.
      invokeUnwrapped(ReflectionHelper.method(932736726443046899L, key), this, ReflectionHelper.args(assignKey, null));
      // Without a server URL the listener and store steps have nothing to act on, so only the
      // local reset above runs.
      if (serverUrl == null) {
        return;
      }
      Object listener = ReflectionHelper.field(1072698244814586922L, key).get(this);
      invokeUnwrapped(ReflectionHelper.method(1089007077688426179L, key), listener, ReflectionHelper.args(notifyKey));

      // The store comes from the owner object in a field and is asked to drop its entry for
      // serverUrl.
      Object owner = ReflectionHelper.field(915256761298384241L, key).get(this);
      Object store = invokeUnwrapped(ReflectionHelper.method(931414508283183859L, key), owner,
          ReflectionHelper.args(storeKey));
      invokeUnwrapped(ReflectionHelper.method(1073717464361565853L, key), store, ReflectionHelper.args(forgetKey, serverUrl));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void submit(Payload payload, long key) throws RequestException {
    try {
      long payloadKey = key ^ 0x6c3a8a4d4b4fL;
      Object target = ReflectionHelper.field(-2524102167845071312L, key).get(this);
      invokeUnwrapped(ReflectionHelper.method(-2519935272744338571L, key), target,
          ReflectionHelper.args(payload, payloadKey));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  @NotNull
  protected ProlongResult prolong(Ticket ticket, long key) {
    try {
      long serverKey = key ^ 0x337a68f1440fL;
      long checkKey = key ^ 0x34c3d23c22d0L;
      long activeKey = key ^ 0x519c613cc1eL;
      long requestKey = key ^ 0x3636dae2b581L;
      long clientKey = key ^ 0x4e15d5727a1fL;
      long callKey = key ^ 0x197a21dcfad9L;
      long titleKey = key ^ 0x7ae925faaeedL;
      long noticeKey = key ^ 0x4b8e12f87bc9L;
      long updateKey = key ^ 0x1656a1b54daL;
      long nameKey = key ^ 0xe7429b59dbfL;

      // Read before the inner try so the failure log below can include it.
      String serverUrl = (String) invokeUnwrapped(ReflectionHelper.method(-608859601419128777L, key), ticket,
          ReflectionHelper.args(serverKey));
      try {
        // Static check of serverUrl with checkKey's three parts. If it throws, the catch clauses
        // below decide the result.
        invokeUnwrapped(ReflectionHelper.method(-581628403252558496L, key), null,
            ReflectionHelper.args((short) (checkKey >>> 48), serverUrl, (char) (checkKey << 16 >>> 48),
                (int) (checkKey << 32 >>> 32)));
        boolean active = (Boolean) invokeUnwrapped(ReflectionHelper.method(-623542846826298911L, key), ticket,
            ReflectionHelper.args(activeKey));
        // An inactive ticket returns before any request is built or sent.
        if (!active) {
          return (ProlongResult) ReflectionHelper.field(-742675744367965076L, key).get(null);
        }
        // Obtained once and used twice: it is handed to the client call and later consulted when
        // the response code fails.
        RetryCheck retryCheck = (RetryCheck) invokeUnwrapped(ReflectionHelper.method(-742557389572843844L, key), null,
            ReflectionHelper.noArgs());
        // The request carries this, its key, the server and the ticket. A boolean field on it is
        // read after the call.
        ProlongRequest request = new ProlongRequest(this, requestKey, serverUrl, ticket);
        Object owner = ReflectionHelper.field(-581024442811675091L, key).get(this);
        Object client = invokeUnwrapped(ReflectionHelper.method(-598590645655848529L, key), owner,
            ReflectionHelper.args(clientKey));
        // The client is fetched through the owner held in a field. The call receives the server,
        // the request, callKey's three parts and the retry check.
        ProlongTicketResponse response = (ProlongTicketResponse) invokeUnwrapped(
            ReflectionHelper.method(-742652713966918645L, key), client,
            ReflectionHelper.args(serverUrl, request, (short) (callKey >>> 48), (char) (callKey << 16 >>> 48),
                (int) (callKey << 32 >>> 32), retryCheck));

        // Any code other than the success constant takes the failure path. Retrying needs both the
        // request's boolean field and the retry check to agree; if the field is false, the check
        // is not consulted.
        if (response.getResponseCode() != (ResponseCode) ReflectionHelper.field(-620464140990714993L, key).get(null)) {
          boolean retry = ReflectionHelper.field(-739025330664010722L, key).getBoolean(request);
          if (retry) {
            retry = (Boolean) invokeUnwrapped(ReflectionHelper.method(-613481633654083620L, key), retryCheck,
                ReflectionHelper.args(response, null));
          }
          if (retry) {
            return (ProlongResult) ReflectionHelper.field(-797066083275600017L, key).get(null);
          }
          // One specific failure code maps to the same result as a retry even when the retry test
          // failed. Every other failing code gets the same result as an inactive ticket.
          if (response.getResponseCode() == (ResponseCode) ReflectionHelper.field(-819958296777251918L, key).get(null)) {
            return (ProlongResult) ReflectionHelper.field(-797066083275600017L, key).get(null);
          }
          return (ProlongResult) ReflectionHelper.field(-742675744367965076L, key).get(null);
        }

        // Success path: show a notice whose title is derived from the response and whose text is
        // the response message (null becomes ""), update the ticket with data from the response,
        // tell a listener, and return the success result. The notice comes before the ticket
        // update.
        String message = (String) invokeUnwrapped(ReflectionHelper.method(-595762180151590229L, key), response,
            ReflectionHelper.noArgs());
        String title = (String) invokeUnwrapped(ReflectionHelper.method(-595876942112987829L, key), null,
            ReflectionHelper.args(titleKey, response));
        invokeUnwrapped(ReflectionHelper.method(-595985066341406246L, key), null,
            ReflectionHelper.args(title, message == null ? "" : message, noticeKey, new Attribute[]{}));
        Object update = invokeUnwrapped(ReflectionHelper.method(-739110637728224365L, key), response,
            ReflectionHelper.noArgs());
        // The update object is interleaved with updateKey's three parts in the argument list.
        invokeUnwrapped(ReflectionHelper.method(-738896058405436207L, key), ticket,
            ReflectionHelper.args((short) (updateKey >>> 48), update, (char) (updateKey << 16 >>> 48),
                (int) (updateKey << 32 >>> 32)));
        Object source = ReflectionHelper.field(-581243226743775689L, key).get(this);
        Object listener = invokeUnwrapped(ReflectionHelper.method(-581671897219724848L, key), source,
            ReflectionHelper.noArgs());
        invokeUnwrapped(ReflectionHelper.method(-581745023763989652L, key), listener, ReflectionHelper.args(ticket));
        return (ProlongResult) ReflectionHelper.field(-797091549602591149L, key).get(null);
      } catch (CallException | ProlongException e) {
        return (ProlongResult) ReflectionHelper.field(-796906322598243276L, key).get(null);
      } catch (Throwable e) {
        // Any other failure is logged as one line: fixed texts joined with the ticket's name,
        // serverUrl and the exception's class name, plus its message only when that is non-null.
        // It then returns the same result as the retry path.
        StringBuilder builder = new StringBuilder();
        builder.append(decryptString(-1995016470 + -(char) -30228, -1995016470 + -(char) -16547, (int) key))
            .append((String) invokeUnwrapped(ReflectionHelper.method(-578742435027294665L, key), ticket,
                ReflectionHelper.args(nameKey)))
            .append(decryptString(-1995016470 + -(char) -30229, -1995016470 - 30790, (int) key))
            .append(serverUrl)
            .append(decryptString(-1995016470 + -(char) -30226, -1995016470 + -(char) -26858, (int) key));
        builder.append(e.getClass().getName());
        String message = e.getMessage();
        if (message != null) {
          builder.append(decryptString(-1995016470 + -(char) -30227, -1995016470 + -(char) -3392, (int) key))
              .append(message);
        }
        ((Logger) ReflectionHelper.field(-582889796665918728L, key).get(null)).info(builder.toString());
        return (ProlongResult) ReflectionHelper.field(-797066083275600017L, key).get(null);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  protected boolean releaseTicket(long key, String serverUrl, String ticketIdValue) {
    try {
      long clientKey = key ^ 0x8ced56fea0eL;
      long callKey = key ^ 0x5fa121c16ac8L;
      // A null server, or a null or empty id, returns false without contacting any server.
      if (serverUrl == null || ticketIdValue == null || ticketIdValue.isEmpty()) {
        return false;
      }
      try {
        Object owner = ReflectionHelper.field(7493584618507574844L, key).get(this);
        Object client = invokeUnwrapped(ReflectionHelper.method(7467010108305844670L, key), owner,
            ReflectionHelper.args(clientKey));
        // Runs only when the client invokes it. It uses its own fixed lambdaKey instead of key, so
        // the keys derived inside are the same on every call. It captures serverUrl and
        // ticketIdValue and forwards the map it is given.
        ServerRequest request = (map, withHeaders) -> {
          long lambdaKey = 40784781851271L;
          long contextKey = lambdaKey ^ 0x68839ee76197L;
          long requestKey = lambdaKey ^ 0x40c6d7fe6cbdL;
          try {
            Object requestContext = invokeUnwrapped(ReflectionHelper.method(4274328467429486879L, lambdaKey), this,
                ReflectionHelper.args(contextKey));
            return (ReleaseTicketResponse) invokeUnwrapped(ReflectionHelper.method(4114350629361790785L, lambdaKey), null,
                ReflectionHelper.args(serverUrl, ticketIdValue, requestKey, requestContext, map));
          } catch (Throwable e) {
            throw sneakyThrow(e);
          }
        };
        // A static method turns 1000L into the object passed as the last argument of the client
        // call.
        Object timeout = invokeUnwrapped(ReflectionHelper.method(7325956602148155079L, key), null,
            ReflectionHelper.args(1000L));
        ReleaseTicketResponse response = (ReleaseTicketResponse) invokeUnwrapped(
            ReflectionHelper.method(7323090014434767898L, key), client,
            ReflectionHelper.args(serverUrl, request, (short) (callKey >>> 48), (char) (callKey << 16 >>> 48),
                (int) (callKey << 32 >>> 32), timeout));
        // Returns true only when the response code equals one constant; every other code gives
        // false.
        return response.getResponseCode() == (ResponseCode) ReflectionHelper.field(7454282007095081886L, key).get(null);
      } catch (Throwable e) {
        // Any failure of the remote step is logged with the id, the server and the exception
        // message, and false is returned, so callers get false rather than an exception. A null
        // message is concatenated as the text "null".
        Logger logger = (Logger) ReflectionHelper.field(7491858971349396201L, key).get(null);
        String message = e.getMessage();
        logger.info(decryptString(-1995933960 - -1523, 1995933960 + 8899, (int) key) + ticketIdValue
            + decryptString(-1995933960 - -1522, 1995933960 + 19965, (int) key) + serverUrl
            + decryptString(-1995933960 - -1524, -1995933960 - 25277, (int) key) + message);
        return false;
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Sends one check request to serverUrl. The derived keys are computed before the try, and every
   * failure inside it becomes false, including a failing server check, so callers only ever get
   * true or false.
   */
  public boolean ping(String serverUrl, short s, char c, int i) {
    long key = keyOf(s, c, i);
    long checkKey = key ^ 0x7771cc8e433aL;
    long clientKey = key ^ 0xda7cbc01bf5L;
    long callKey = key ^ 0x5ac83f6e9b33L;
    try {
      invokeUnwrapped(ReflectionHelper.method(-7635879837295909750L, key), null,
          ReflectionHelper.args((short) (checkKey >>> 48), serverUrl, (char) (checkKey << 16 >>> 48),
              (int) (checkKey << 32 >>> 32)));
      Object owner = ReflectionHelper.field(-7636544850697490489L, key).get(this);
      Object client = invokeUnwrapped(ReflectionHelper.method(-7612451950017259451L, key), owner,
          ReflectionHelper.args(clientKey));
      // Like the release request, this lambda uses its own fixed key and runs only when the client
      // invokes it.
      ServerRequest request = (map, withHeaders) -> {
        long lambdaKey = 104062560861489L;
        long contextKey = lambdaKey ^ 0x13309f712621L;
        long requestKey = lambdaKey ^ 0x322af80a1bf9L;
        try {
          Object requestContext = invokeUnwrapped(ReflectionHelper.method(9000176310041917097L, lambdaKey), this,
              ReflectionHelper.args(contextKey));
          return (PingResponse) invokeUnwrapped(ReflectionHelper.method(9127866297319384603L, lambdaKey), null,
              ReflectionHelper.args(requestKey, serverUrl, requestContext, map));
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      };
      Object timeout = invokeUnwrapped(ReflectionHelper.method(-7759697905667530948L, key), null,
          ReflectionHelper.args(1000L));
      PingResponse response = (PingResponse) invokeUnwrapped(ReflectionHelper.method(-7756373968370022943L, key), client,
          ReflectionHelper.args(serverUrl, request, (short) (callKey >>> 48), (char) (callKey << 16 >>> 48),
              (int) (callKey << 32 >>> 32), timeout));
      // True only when the response code equals one constant.
      return response.getResponseCode() == (ResponseCode) ReflectionHelper.field(-7599287170925131163L, key).get(null);
    } catch (Throwable e) {
      return false;
    }
  }

  /**
   * Obtains a ticket in up to two stages. The first call either returns a ticket, throws
   * ObtainRetryException (which is caught below and leads to a second attempt through the client),
   * or throws ObtainDeniedException. Every other failure is translated into ObtainFailedException
   * or CallFailedException. Exceptions thrown from a catch clause skip the sibling clauses and
   * reach the outermost catch, which rethrows them unchanged.
   */
  @Override
  @NotNull
  protected Ticket obtainTicket(short s, String serverUrl, char c, int i, Consumer consumer)
      throws ObtainDeniedException, ObtainRetryException, ObtainFailedException, CallFailedException {
    try {
      long key = keyOf(s, c, i);
      long checkKey = key ^ 0x4c92085a4d4cL;
      long clientKey = key ^ 0x36440f141583L;
      long callKey = key ^ 0x612bfbba9545L;
      long titleKey = key ^ 0x2b8ff9cc171L;
      long noticeKey = key ^ 0x33dfc89e1455L;
      long createKey = key ^ 0x76f4b30fe0cdL;
      long firstValueKey = key ^ 0x15e58b3e9a9bL;
      long thirdValueKey = key ^ 0x2b4b5000d563L;
      long secondValueKey = key ^ 0x18cb4c908d9eL;
      long retryKey = key ^ 0x7e53f7e0deccL;
      long errorKey = key ^ 0x1e3f720ad5baL;
      long resultKey = key ^ 0x7cf878df6e74L;
      long flagKey = key ^ 0x487d6fbc1d95L;
      long diagnosticsKey = key ^ 0x57b1a57c8db8L;
      long stateKey = key ^ 0x3105d4c4c679L;
      long describeKey = key ^ 0x5ded28f7d3c8L;
      long formatKey = key ^ 0x5a488638c141L;
      try {
        // Static check of serverUrl with checkKey's three parts, done before the client is
        // fetched.
        invokeUnwrapped(ReflectionHelper.method(-7461940814063801604L, key), null,
            ReflectionHelper.args((short) (checkKey >>> 48), serverUrl, (char) (checkKey << 16 >>> 48),
                (int) (checkKey << 32 >>> 32)));
        Object owner = ReflectionHelper.field(-7461425506047336015L, key).get(this);
        Object client = invokeUnwrapped(ReflectionHelper.method(-7481296281299986893L, key), owner,
            ReflectionHelper.args(clientKey));
        // Arguments for the client call: the server, a request lambda, callKey's three parts and a
        // retry lambda.
        Object[] callArgs = ReflectionHelper.args(serverUrl, (ServerRequest<CallResult>) (map, withHeaders) -> {
          // Builds the request from a context and a count fetched from this, an int field, a fixed
          // false and the map. It returns the response paired with whether a map was supplied.
          long lambdaKey = 85532134354142L;
          long contextKey = lambdaKey ^ 0x5eecf477ceL;
          long countKey = lambdaKey ^ 0x6a848386a77eL;
          long requestKey = lambdaKey ^ 0x698116331075L;
          ObtainTicketResponse obtained;
          boolean hasMap;
          try {
            Object requestContext = invokeUnwrapped(ReflectionHelper.method(3244878463301740358L, lambdaKey), this,
                ReflectionHelper.args(contextKey));
            int count = (Integer) invokeUnwrapped(ReflectionHelper.method(3405659903772925699L, lambdaKey), this,
                ReflectionHelper.args(countKey));
            Object[] requestArgs = ReflectionHelper.args(serverUrl, requestContext, count, (short) (requestKey >>> 48),
                ReflectionHelper.field(3405577397366886072L, lambdaKey).getInt(this),
                (char) (requestKey << 16 >>> 48), false, (int) (requestKey << 32 >>> 32), map);
            obtained = (ObtainTicketResponse) invokeUnwrapped(ReflectionHelper.method(3405795831243743509L, lambdaKey),
                null, requestArgs);
            hasMap = map != null;
          } catch (Throwable e) {
            throw sneakyThrow(e);
          }
          return new CallResult<>(obtained, hasMap);
        }, (short) (callKey >>> 48), (char) (callKey << 16 >>> 48), (int) (callKey << 32 >>> 32),
            (RetryCheck<CallResult>) (callResult, error) -> {
              try {
                long lambdaKey = 44089217076415L;
                RetryCheck check = (RetryCheck) invokeUnwrapped(ReflectionHelper.method(5703989217137388581L, lambdaKey),
                    null, ReflectionHelper.noArgs());
                AbstractFloatingResponse floatingResponse = callResult == null
                    ? null
                    : (AbstractFloatingResponse) ReflectionHelper.field(5614260467758811707L, lambdaKey).get(callResult);
                return (Boolean) invokeUnwrapped(ReflectionHelper.method(5612960343268054341L, lambdaKey), check,
                    ReflectionHelper.args(floatingResponse, error));
              } catch (Throwable e) {
                throw sneakyThrow(e);
              }
            });
        CallResult result = (CallResult) invokeUnwrapped(ReflectionHelper.method(-7336951914621056105L, key), client,
            callArgs);
        ObtainTicketResponse response = (ObtainTicketResponse) ReflectionHelper.field(-7427314903731101890L, key)
            .get(result);
        // Boolean.TRUE.equals turns a null value in that field into false instead of failing on
        // unboxing.
        boolean flag = Boolean.TRUE.equals(ReflectionHelper.field(-7430478527575375459L, key).get(result));

        // Success path: show a notice (a null message becomes ""), read four values from the
        // response, build a ticket through a method on this, notify a listener, then return the
        // ticket.
        if (response.getResponseCode() == (ResponseCode) ReflectionHelper.field(-7421981151049874413L, key).get(null)) {
          String message = (String) invokeUnwrapped(ReflectionHelper.method(-7482989002982314697L, key), response,
              ReflectionHelper.noArgs());
          String title = (String) invokeUnwrapped(ReflectionHelper.method(-7482874516823864617L, key), null,
              ReflectionHelper.args(titleKey, response));
          invokeUnwrapped(ReflectionHelper.method(-7483053020474898874L, key), null,
              ReflectionHelper.args(title, message == null ? "" : message, noticeKey, new Attribute[]{}));
          Object firstPart = invokeUnwrapped(ReflectionHelper.method(-7339820682729620829L, key), response,
              ReflectionHelper.noArgs());
          long longValue = (Long) invokeUnwrapped(ReflectionHelper.method(-7339760740152633770L, key), response,
              ReflectionHelper.noArgs());
          Object secondPart = invokeUnwrapped(ReflectionHelper.method(-7340200420060871665L, key), response,
              ReflectionHelper.noArgs());
          Object thirdPart = invokeUnwrapped(ReflectionHelper.method(-7340847548943099356L, key), response,
              ReflectionHelper.noArgs());
          // The argument list interleaves createKey's three parts with the response values.
          Ticket ticket = (Ticket) invokeUnwrapped(ReflectionHelper.method(-7460768644394430133L, key), this,
              ReflectionHelper.args(serverUrl, firstPart, (short) (createKey >>> 48), longValue,
                  (char) (createKey << 16 >>> 48), secondPart, thirdPart, (int) (createKey << 32 >>> 32)));
          Object source = ReflectionHelper.field(-7461485962448358997L, key).get(this);
          Object listener = invokeUnwrapped(ReflectionHelper.method(-7462178520081209780L, key), source,
              ReflectionHelper.noArgs());
          invokeUnwrapped(ReflectionHelper.method(-7462110907182328592L, key), listener, ReflectionHelper.args(ticket));
          return ticket;
        }

        // One specific code carries three strings. Only when all three are non-null does it become
        // an ObtainRetryException; if any is missing, it falls through to a denial. They are read
        // as first, third, second but passed as first, second, third.
        if (response.getResponseCode() == (ResponseCode) ReflectionHelper.field(-7486328271105667365L, key).get(null)) {
          String first = (String) invokeUnwrapped(ReflectionHelper.method(-7340782527730446630L, key), response,
              ReflectionHelper.noArgs());
          String third = (String) invokeUnwrapped(ReflectionHelper.method(-7340700226322837916L, key), response,
              ReflectionHelper.noArgs());
          String second = (String) invokeUnwrapped(ReflectionHelper.method(-7340611690699054318L, key), response,
              ReflectionHelper.noArgs());
          if (first != null && third != null && second != null) {
            throw new ObtainRetryException(response.getMessage(), first, second, third, flag);
          }
        }
        // Reached by any other code, and also by the retry code when a string is missing.
        throw new ObtainDeniedException(response.getMessage());
      } catch (ObtainDeniedException e) {
        throw new ObtainDeniedException(e.getMessage());
      } catch (ObtainRetryException retry) {
        // Second stage: fetch the client again, read three values from the retry exception, and
        // start an attempt with them, a fixed true, two nulls, the caller's consumer and a static
        // field.
        Object owner = ReflectionHelper.field(-7461425506047336015L, key).get(this);
        Object client = invokeUnwrapped(ReflectionHelper.method(-7481296281299986893L, key), owner,
            ReflectionHelper.args(clientKey));
        Object firstValue = invokeUnwrapped(ReflectionHelper.method(-7460887305285546278L, key), retry,
            ReflectionHelper.args(firstValueKey));
        Object thirdValue = invokeUnwrapped(ReflectionHelper.method(-7340567252146929690L, key), retry,
            ReflectionHelper.args(thirdValueKey));
        Object secondValue = invokeUnwrapped(ReflectionHelper.method(-7340458266531610071L, key), retry,
            ReflectionHelper.args(secondValueKey));
        ObtainAttempt attempt = (ObtainAttempt) invokeUnwrapped(ReflectionHelper.method(-7296857045169276375L, key),
            client,
            ReflectionHelper.args(serverUrl, (short) (retryKey >>> 48), firstValue, thirdValue, secondValue, true, null,
                (char) (retryKey << 16 >>> 48), null, consumer,
                ReflectionHelper.field(-7430835224933048960L, key).get(null), (int) (retryKey << 32 >>> 32)));

        String value;
        // A failed attempt with non-null error text becomes ObtainFailedException with that text.
        // If the error text is null, the code falls through to the result check below.
        boolean failed = (Boolean) invokeUnwrapped(ReflectionHelper.method(-7282935909908253504L, key), attempt,
            ReflectionHelper.noArgs());
        if (failed) {
          Object error = invokeUnwrapped(ReflectionHelper.method(-7285907227806217681L, key), attempt,
              ReflectionHelper.args((short) (errorKey >>> 48), (char) (errorKey << 16 >>> 48), (int) (errorKey << 32 >>> 32)));
          value = (String) invokeUnwrapped(ReflectionHelper.method(-7465319648324120392L, key), error,
              ReflectionHelper.noArgs());
          if (value != null) {
            throw new ObtainFailedException(value);
          }
        }
        value = (String) invokeUnwrapped(ReflectionHelper.method(-7340397129233548016L, key), attempt,
            ReflectionHelper.args(resultKey));
        // A non-null result yields a new ObtainRetryException whose first value is that result,
        // while the second, third and flag come from the original exception.
        if (value != null) {
          String message = retry.getMessage();
          String secondText = (String) invokeUnwrapped(ReflectionHelper.method(-7340458266531610071L, key), retry,
              ReflectionHelper.args(secondValueKey));
          String thirdText = (String) invokeUnwrapped(ReflectionHelper.method(-7340567252146929690L, key), retry,
              ReflectionHelper.args(thirdValueKey));
          boolean flag = (Boolean) invokeUnwrapped(ReflectionHelper.method(-7460806848009538613L, key), retry,
              ReflectionHelper.args(flagKey));
          throw new ObtainRetryException(message, value, secondText, thirdText, flag);
        }
        // With neither an error text nor a result, the original retry message is reported as a
        // failure.
        throw new ObtainFailedException(retry.getMessage());
      } catch (ServerResponseException e) {
        // The text comes from a method on the exception, not from getMessage.
        String message = (String) invokeUnwrapped(ReflectionHelper.method(-7340306516544774735L, key), e,
            ReflectionHelper.noArgs());
        throw new ObtainFailedException(message);
      } catch (RejectedCallException e) {
        Object owner = ReflectionHelper.field(-7461425506047336015L, key).get(this);
        // Diagnostics come from the owner object. When it returns null, a fixed message is used
        // and no details are gathered.
        Diagnostics diagnostics = (Diagnostics) invokeUnwrapped(ReflectionHelper.method(-7436467933537748353L, key),
            owner, ReflectionHelper.args(diagnosticsKey));
        decryptString(1400089740 - 10536, -1400089740 - 17419, (int) key);
        String details;
        if (diagnostics == null) {
          details = null;
        } else {
          Object source = ReflectionHelper.field(-7461485962448358997L, key).get(this);
          Object state = invokeUnwrapped(ReflectionHelper.method(-7428859698550596997L, key), source,
              ReflectionHelper.args(stateKey));
          // The second argument is whether the source object in the field is a DiagnosticsContext.
          details = (String) invokeUnwrapped(ReflectionHelper.method(-7436411427239421329L, key), diagnostics,
              ReflectionHelper.args(state,
                  ReflectionHelper.field(-7461485962448358997L, key).get(this) instanceof DiagnosticsContext,
                  describeKey));
        }
        String message;
        if (details == null) {
          message = decryptString(1400089740 - 10535, -1400089740 - -3034, (int) key);
        } else {
          // Details get a fixed suffix and are formatted with another fixed text, then wrapped in
          // a fixed prefix and suffix.
          String formatted = (String) invokeUnwrapped(ReflectionHelper.method(-7339948735023950353L, key), null,
              ReflectionHelper.args(formatKey,
                  details + decryptString(1400089740 - 10530, 1400089740 + 3106, (int) key),
                  decryptString(1400089740 - 10529, 1400089740 + 5446, (int) key)));
          message = decryptString(1400089740 - 10532, 1400089740 + 19813, (int) key) + formatted
              + decryptString(1400089740 - 10531, 1400089740 - 4835, (int) key);
        }
        throw new ObtainFailedException(message);
      } catch (CallException e) {
        // The message is kept when present; otherwise the no-arg constructor is used.
        String message = e.getMessage();
        if (message != null) {
          throw new CallFailedException(message);
        }
        throw new CallFailedException();
      } catch (IOException e) {
        String reason;
        // An UnknownHostException gets an extra fixed prefix before its message.
        if (e instanceof UnknownHostException) {
          reason = decryptString(1400089740 - 10526, 1400089740 + 19205, (int) key) + e.getMessage();
        } else {
          reason = e.getMessage();
        }
        // The message joins fixed texts, serverUrl and the reason, and the class name is passed as
        // a second argument. initCause attaches the IOException, and the cast is needed because
        // initCause returns Throwable.
        throw (ObtainFailedException) new ObtainFailedException(
            decryptString(1400089740 - 10525, 1400089740 + 12453, (int) key) + serverUrl
                + decryptString(1400089740 - 10528, 1400089740 - 5437, (int) key) + reason,
            e.getClass().getName()).initCause(e);
      } catch (Throwable e) {
        // Same message shape as for IOException, without the extra prefix and without a cause
        // attached.
        String message = e.getMessage();
        throw new ObtainFailedException(decryptString(1400089740 - 10527, -1400089740 - 20398, (int) key) + serverUrl
            + decryptString(1400089740 - 10539, 1400089740 + 16170, (int) key) + message, e.getClass().getName());
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Builds a retry decision that ignores the error argument. A null response or one specific code
   * gives false. Otherwise it returns true only when three getters all return non-null, and it
   * stops at the first null.
   */
  private static <R extends AbstractFloatingResponse> RetryCheck<R> retryCheck() {
    return (response, error) -> {
      try {
        long key = 47025306104116L;
        if (response == null) {
          return false;
        }
        if (response.getResponseCode() == (ResponseCode) ReflectionHelper.field(8102518883415420061L, key).get(null)) {
          return false;
        }
        String value = (String) invokeUnwrapped(ReflectionHelper.method(8263669525638178388L, key), response,
            ReflectionHelper.noArgs());
        if (value == null) {
          return false;
        }
        value = (String) invokeUnwrapped(ReflectionHelper.method(8263725438493009642L, key), response,
            ReflectionHelper.noArgs());
        if (value == null) {
          return false;
        }
        value = (String) invokeUnwrapped(ReflectionHelper.method(8263777689678400412L, key), response,
            ReflectionHelper.noArgs());
        return value != null;
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    };
  }

  /**
   * Returns the cached text for an index, decoding it on first use. The index is (selector ^ key ^
   * 0x1ad8) masked to 16 bits.
   */
  private static String decryptString(int selector, int seed, int key) {
    int index = (selector ^ key ^ 0x1ad8) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the first char selects the shift. The mask caps the value at 255, so the
      // default branch handles only 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 152; break;
        case 1: shift = 101; break;
        case 2: shift = 24; break;
        case 3: shift = 221; break;
        case 4: shift = 89; break;
        case 5: shift = 9; break;
        case 6: shift = 61; break;
        case 7: shift = 233; break;
        case 8: shift = 109; break;
        case 9: shift = 0; break;
        case 10: shift = 47; break;
        case 11: shift = 126; break;
        case 12: shift = 95; break;
        case 13: shift = 49; break;
        case 14: shift = 74; break;
        case 15: shift = 234; break;
        case 16: shift = 149; break;
        case 17: shift = 165; break;
        case 18: shift = 81; break;
        case 19: shift = 160; break;
        case 20: shift = 94; break;
        case 21: shift = 190; break;
        case 22: shift = 67; break;
        case 23: shift = 8; break;
        case 24: shift = 148; break;
        case 25: shift = 222; break;
        case 26: shift = 232; break;
        case 27: shift = 140; break;
        case 28: shift = 219; break;
        case 29: shift = 247; break;
        case 30: shift = 70; break;
        case 31: shift = 248; break;
        case 32: shift = 198; break;
        case 33: shift = 73; break;
        case 34: shift = 65; break;
        case 35: shift = 181; break;
        case 36: shift = 52; break;
        case 37: shift = 35; break;
        case 38: shift = 38; break;
        case 39: shift = 32; break;
        case 40: shift = 211; break;
        case 41: shift = 17; break;
        case 42: shift = 187; break;
        case 43: shift = 251; break;
        case 44: shift = 210; break;
        case 45: shift = 144; break;
        case 46: shift = 21; break;
        case 47: shift = 128; break;
        case 48: shift = 145; break;
        case 49: shift = 199; break;
        case 50: shift = 23; break;
        case 51: shift = 53; break;
        case 52: shift = 1; break;
        case 53: shift = 154; break;
        case 54: shift = 85; break;
        case 55: shift = 192; break;
        case 56: shift = 114; break;
        case 57: shift = 120; break;
        case 58: shift = 13; break;
        case 59: shift = 96; break;
        case 60: shift = 18; break;
        case 61: shift = 138; break;
        case 62: shift = 135; break;
        case 63: shift = 202; break;
        case 64: shift = 127; break;
        case 65: shift = 151; break;
        case 66: shift = 191; break;
        case 67: shift = 51; break;
        case 68: shift = 177; break;
        case 69: shift = 174; break;
        case 70: shift = 242; break;
        case 71: shift = 43; break;
        case 72: shift = 155; break;
        case 73: shift = 45; break;
        case 74: shift = 111; break;
        case 75: shift = 184; break;
        case 76: shift = 99; break;
        case 77: shift = 194; break;
        case 78: shift = 240; break;
        case 79: shift = 195; break;
        case 80: shift = 241; break;
        case 81: shift = 200; break;
        case 82: shift = 229; break;
        case 83: shift = 250; break;
        case 84: shift = 213; break;
        case 85: shift = 141; break;
        case 86: shift = 40; break;
        case 87: shift = 25; break;
        case 88: shift = 123; break;
        case 89: shift = 169; break;
        case 90: shift = 212; break;
        case 91: shift = 224; break;
        case 92: shift = 147; break;
        case 93: shift = 209; break;
        case 94: shift = 133; break;
        case 95: shift = 37; break;
        case 96: shift = 131; break;
        case 97: shift = 122; break;
        case 98: shift = 142; break;
        case 99: shift = 134; break;
        case 100: shift = 245; break;
        case 101: shift = 102; break;
        case 102: shift = 113; break;
        case 103: shift = 86; break;
        case 104: shift = 77; break;
        case 105: shift = 159; break;
        case 106: shift = 4; break;
        case 107: shift = 166; break;
        case 108: shift = 205; break;
        case 109: shift = 208; break;
        case 110: shift = 158; break;
        case 111: shift = 78; break;
        case 112: shift = 172; break;
        case 113: shift = 2; break;
        case 114: shift = 137; break;
        case 115: shift = 100; break;
        case 116: shift = 63; break;
        case 117: shift = 143; break;
        case 118: shift = 255; break;
        case 119: shift = 193; break;
        case 120: shift = 75; break;
        case 121: shift = 167; break;
        case 122: shift = 15; break;
        case 123: shift = 215; break;
        case 124: shift = 125; break;
        case 125: shift = 124; break;
        case 126: shift = 217; break;
        case 127: shift = 204; break;
        case 128: shift = 226; break;
        case 129: shift = 238; break;
        case 130: shift = 62; break;
        case 131: shift = 163; break;
        case 132: shift = 175; break;
        case 133: shift = 244; break;
        case 134: shift = 121; break;
        case 135: shift = 132; break;
        case 136: shift = 30; break;
        case 137: shift = 39; break;
        case 138: shift = 236; break;
        case 139: shift = 196; break;
        case 140: shift = 227; break;
        case 141: shift = 6; break;
        case 142: shift = 59; break;
        case 143: shift = 107; break;
        case 144: shift = 106; break;
        case 145: shift = 170; break;
        case 146: shift = 249; break;
        case 147: shift = 117; break;
        case 148: shift = 87; break;
        case 149: shift = 216; break;
        case 150: shift = 10; break;
        case 151: shift = 112; break;
        case 152: shift = 88; break;
        case 153: shift = 173; break;
        case 154: shift = 92; break;
        case 155: shift = 58; break;
        case 156: shift = 83; break;
        case 157: shift = 91; break;
        case 158: shift = 60; break;
        case 159: shift = 164; break;
        case 160: shift = 55; break;
        case 161: shift = 185; break;
        case 162: shift = 69; break;
        case 163: shift = 28; break;
        case 164: shift = 180; break;
        case 165: shift = 186; break;
        case 166: shift = 105; break;
        case 167: shift = 82; break;
        case 168: shift = 214; break;
        case 169: shift = 11; break;
        case 170: shift = 253; break;
        case 171: shift = 136; break;
        case 172: shift = 50; break;
        case 173: shift = 108; break;
        case 174: shift = 84; break;
        case 175: shift = 171; break;
        case 176: shift = 246; break;
        case 177: shift = 139; break;
        case 178: shift = 162; break;
        case 179: shift = 54; break;
        case 180: shift = 168; break;
        case 181: shift = 235; break;
        case 182: shift = 115; break;
        case 183: shift = 237; break;
        case 184: shift = 156; break;
        case 185: shift = 79; break;
        case 186: shift = 206; break;
        case 187: shift = 243; break;
        case 188: shift = 98; break;
        case 189: shift = 34; break;
        case 190: shift = 72; break;
        case 191: shift = 225; break;
        case 192: shift = 20; break;
        case 193: shift = 146; break;
        case 194: shift = 19; break;
        case 195: shift = 118; break;
        case 196: shift = 64; break;
        case 197: shift = 110; break;
        case 198: shift = 176; break;
        case 199: shift = 3; break;
        case 200: shift = 16; break;
        case 201: shift = 252; break;
        case 202: shift = 157; break;
        case 203: shift = 5; break;
        case 204: shift = 97; break;
        case 205: shift = 66; break;
        case 206: shift = 197; break;
        case 207: shift = 201; break;
        case 208: shift = 48; break;
        case 209: shift = 254; break;
        case 210: shift = 179; break;
        case 211: shift = 104; break;
        case 212: shift = 26; break;
        case 213: shift = 36; break;
        case 214: shift = 130; break;
        case 215: shift = 14; break;
        case 216: shift = 22; break;
        case 217: shift = 90; break;
        case 218: shift = 56; break;
        case 219: shift = 80; break;
        case 220: shift = 228; break;
        case 221: shift = 7; break;
        case 222: shift = 223; break;
        case 223: shift = 129; break;
        case 224: shift = 33; break;
        case 225: shift = 119; break;
        case 226: shift = 57; break;
        case 227: shift = 46; break;
        case 228: shift = 220; break;
        case 229: shift = 183; break;
        case 230: shift = 29; break;
        case 231: shift = 68; break;
        case 232: shift = 27; break;
        case 233: shift = 76; break;
        case 234: shift = 230; break;
        case 235: shift = 71; break;
        case 236: shift = 203; break;
        case 237: shift = 42; break;
        case 238: shift = 44; break;
        case 239: shift = 178; break;
        case 240: shift = 31; break;
        case 241: shift = 161; break;
        case 242: shift = 231; break;
        case 243: shift = 93; break;
        case 244: shift = 239; break;
        case 245: shift = 103; break;
        case 246: shift = 218; break;
        case 247: shift = 207; break;
        case 248: shift = 153; break;
        case 249: shift = 12; break;
        case 250: shift = 188; break;
        case 251: shift = 189; break;
        case 252: shift = 41; break;
        case 253: shift = 150; break;
        case 254: shift = 116; break;
        default: shift = 182; break;
      }
      // The low byte of seed ^ key seeds evenKey and the next byte seeds oddKey, each reduced by
      // shift and wrapped into 0–255. For example, a low byte of 5 with a shift of 9 gives 5 - 9 =
      // -4, which becomes 252.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions use separate rolling keys
      for (int position = 0; position < chars.length; position++) {
        // After each char is XORed, its key is rotated right by 3 within 8 bits and mixed with the
        // decoded char. For example, 0x10 rotates to 0x02 before the XOR. Each key therefore
        // depends on every earlier decoded char of the same parity, so positions must be processed
        // in order. The first char is decoded too, even though it also selected the shift.
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Stored interned, so later calls with an index that maps to this slot skip decoding.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * T is inferred as RuntimeException at call sites, so checked exceptions are rethrown without
   * being declared or wrapped. The method never returns; its return type only lets callers write
   * throw sneakyThrow(e), so the compiler sees that path end.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
