/*
 * Builds ticket requests of four kinds (ping, obtain, prolong, release), sends them to a server
 * URL and checks the replies. Each of the four request methods XORs its key with constants to get
 * one key per step. It fetches static factory values and request setters as Method objects from
 * ReflectionHelper.method, using a numeric id and the key. It fills the request with these values,
 * then calls a sender with (serverUrl, request, sendKey), the same parameter shape as sendRequest.
 * sendRequest posts the request, reads the response from a field of the result and, for OK
 * replies, verifies the token and signature and rejects an expired token. decrypt builds message
 * strings from the table made in the static initializer and caches each one by slot.
 */
package com.jetbrains.beans.reflect;

import com.intellij.ide.delayed.ActionItem;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Every method wraps its body in a catch of Throwable that hands the throwable to rethrow, so any
 * failure reaches the caller as the original exception object. Checked exceptions not named in a
 * throws clause also pass through this way.
 */
public class TicketRpc extends AbstractTicketRpc {
  /**
   * Holds the decoded table entries filled by the static initializer; decrypt transforms an entry
   * the first time its slot is asked for.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Holds the per-slot results of decrypt; a null entry means that slot has not been turned into
   * its final string yet.
   */
  private static final String[] STRING_CACHE;

  // Decodes the encrypted string table used by decrypt().
  static {
    // Three entries, matching the STRING_CACHE length; index counts how many chunks have been
    // stored so far.
    String[] decoded = new String[3];
    int index = 0;
    String data = "";
    int dataLength = ""
        .length();
    // The first chunk length is fixed here; each later length is read from the character that
    // follows the previous chunk in data.
    char chunkLength = 'K';
    int offset = -1;
    outer:
    while (true) {
      // offset starts at -1 so this increment lands on the first chunk, and on later rounds it
      // steps past the length character read below.
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int charCount = chars.length;
      int position = 0;
      int limit = charCount;
      char[] buffer = chars;
      // The seed is the same for every character; only the salt changes with position.
      int seed = 42;
      int state;
      // A chunk of one character or less starts in state 0 and is transformed before the limit
      // check; longer chunks start in state 1, whose check at position 0 fails and switches to
      // state 0 anyway.
      if (charCount <= 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          int currentSeed = seed;
          char[] source = buffer;
          int sourceIndex = position;
          while (true) {
            char[] target = source;
            int targetIndex = sourceIndex;
            int mask = currentSeed;
            char value = source[sourceIndex];
            int salt;
            // The salt cycles with period seven by position within the chunk, so positions 0, 7,
            // 14 use the same salt.
            switch (position % 7) {
              case 0:
                salt = 102;
                break;
              case 1:
                salt = 1;
                break;
              case 2:
                salt = 119;
                break;
              case 3:
                salt = 18;
                break;
              case 4:
                salt = 89;
                break;
              case 5:
                salt = 30;
                break;
              default:
                salt = 32;
                break;
            }
            // Each character is XORed with seed ^ salt in place, so buffer ends up holding the
            // transformed chunk.
            target[targetIndex] = (char) (value ^ (mask ^ salt));
            position++;
            // seed is never zero here, so the inner loop runs exactly once per character and
            // returns to the limit check in state 1.
            if (seed != 0) {
              break;
            }
            currentSeed = seed;
            source = buffer;
            sourceIndex = seed;
          }
          state = 1;
          continue;
        }
        int currentLimit = limit;
        char[] currentBuffer = buffer;
        int currentSeed = seed;
        limit = currentLimit;
        // The chunk is finished once position reaches its length; the transformed characters are
        // interned and stored at the next index.
        if (currentLimit <= position) {
          String text = new String(buffer).intern();
          int finishedLimit = limit;
          decoded[index++] = text;
          // When characters remain after this chunk, the character at the new offset gives the
          // next chunk length. The outer loop then moves offset one past it to the chunk body.
          if ((offset += chunkLength) < dataLength) {
            chunkLength = data.charAt(offset);
            break;
          }
          // Both static arrays are assigned only after the last chunk, so decrypt sees a complete
          // table or none at all.
          ENCRYPTED_STRINGS = decoded;
          STRING_CACHE = new String[3];
          break outer;
        }
        state = 0;
      }
    }
  }

  /**
   * The key is XORed with a different constant for each step. The same unmodified key is then
   * passed with every method id, so callers must supply the key these ids expect. The result is
   * the sender's return value cast to PingResponse. If the sender returns another type, the method
   * throws ClassCastException through rethrow.
   */
  public static PingResponse ping(long key, String serverUrl, String clientName, Map map) throws TicketException, IOException {
    try {
      long clientKey = key ^ 0x4dd65474e757L;
      long propertyKey = key ^ 0x2316b3092ffdL;
      long attributeKey = key ^ 0x758c2cde44e9L;
      long detailKey = key ^ 0x848c5660879L;
      long sendKey = key ^ 0x1afbeff39ee2L;
      PingRequest request = new PingRequest();
      // The client factory gets both its derived key and clientName; its result is passed straight
      // to the first setter.
      Object[] clientArgs = ReflectionHelper.args(clientKey, clientName);
      Method clientFactory = ReflectionHelper.method(7427937107189807365L, key);
      Object clientValue;
      try {
        // Static methods are invoked with a null target. Unwrapping InvocationTargetException lets
        // the callee's own exception reach the outer catch instead of the reflection wrapper.
        clientValue = clientFactory.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientSetterArgs = ReflectionHelper.args(clientValue);
      Method clientSetter = ReflectionHelper.method(7216665598105208442L, key);
      try {
        clientSetter.invoke(request, clientSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertyArgs = ReflectionHelper.args(propertyKey);
      Method propertyFactory = ReflectionHelper.method(7216831560176500382L, key);
      Object propertyValue;
      try {
        propertyValue = propertyFactory.invoke(null, propertyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertySetterArgs = ReflectionHelper.args(propertyValue);
      Method propertySetter = ReflectionHelper.method(7216800667328481612L, key);
      try {
        propertySetter.invoke(request, propertySetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionHelper.args(attributeKey);
      Method attributeFactory = ReflectionHelper.method(7216951138084218535L, key);
      Object attributeValue;
      try {
        attributeValue = attributeFactory.invoke(null, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeSetterArgs = ReflectionHelper.args(attributeValue);
      Method attributeSetter = ReflectionHelper.method(7216907559420693716L, key);
      try {
        attributeSetter.invoke(request, attributeSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // clientName is set twice over: once through the client factory's derived value and once
      // directly through this setter.
      Object[] nameSetterArgs = ReflectionHelper.args(clientName);
      Method nameSetter = ReflectionHelper.method(7221631946529785232L, key);
      try {
        nameSetter.invoke(request, nameSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionHelper.args(detailKey);
      Method detailFactory = ReflectionHelper.method(7221528807735088292L, key);
      Object detailValue;
      try {
        detailValue = detailFactory.invoke(null, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailSetterArgs = ReflectionHelper.args(detailValue);
      Method detailSetter = ReflectionHelper.method(7221756303178341767L, key);
      try {
        detailSetter.invoke(request, detailSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The clock method takes no arguments and its result is unboxed to long; a null result would
      // throw NullPointerException here.
      Object[] clockArgs = ReflectionHelper.noArgs();
      Method clock = ReflectionHelper.method(7472383567072973395L, key);
      long timestamp;
      try {
        timestamp = (Long) clock.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timestampSetterArgs = ReflectionHelper.args(timestamp);
      Method timestampSetter = ReflectionHelper.method(7221676450482394853L, key);
      try {
        timestampSetter.invoke(request, timestampSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The caller's map is handed to the setter as given; nothing here copies or checks it, so
      // null reaches the setter unchanged.
      Object[] mapSetterArgs = ReflectionHelper.args(map);
      Method mapSetter = ReflectionHelper.method(7221904403252652536L, key);
      try {
        mapSetter.invoke(request, mapSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The sender receives the send key, not the original key, so any key check inside it depends
      // on the XOR constant above.
      Object[] sendArgs = ReflectionHelper.args(serverUrl, request, sendKey);
      Method sender = ReflectionHelper.method(7221869321375882010L, key);
      Object response;
      try {
        response = sender.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (PingResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The 64-bit key arrives split into keyHigh, keyMiddle and keyLow and is rebuilt before any
   * lookup. Unlike ping, the request is built with a constructor from the timestamp, arguments and
   * four factory strings, and only the extra value and the map go through setters.
   */
  public static ObtainTicketResponse obtainTicket(String serverUrl, String clientName, int productId, short keyHigh, int buildNumber, char keyMiddle,
      boolean enabled, int keyLow, Map map) throws TicketException, IOException {
    try {
      // The method key is split across three parameters and packed back together here.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each derived key uses its own constant, so the same step in different request methods
      // never gets the same key from one input key.
      long clientKey = key ^ 0x513c9c8bd34L;
      long propertyKey = key ^ 0x3d49b1621e8aL;
      long attributeKey = key ^ 0x6bd32eb5759eL;
      long detailKey = key ^ 0x4164d5ce06b7L;
      long extraKey = key ^ 0x408d58da521aL;
      long sendKey = key ^ 0x523e724fc481L;
      // The timestamp is read before the factories run, so the request records the time the call
      // started, not the time it was sent.
      Object[] clockArgs = ReflectionHelper.noArgs();
      Method clock = ReflectionHelper.method(4454189250147354672L, key);
      long timestamp;
      try {
        timestamp = (Long) clock.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ReflectionHelper.args(clientKey, clientName);
      Method clientFactory = ReflectionHelper.method(4428759943339959142L, key);
      String clientValue;
      try {
        clientValue = (String) clientFactory.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertyArgs = ReflectionHelper.args(propertyKey);
      Method propertyFactory = ReflectionHelper.method(4486862960951573700L, key);
      String propertyValue;
      try {
        propertyValue = (String) propertyFactory.invoke(null, propertyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionHelper.args(attributeKey);
      Method attributeFactory = ReflectionHelper.method(4486745028166264061L, key);
      String attributeValue;
      try {
        attributeValue = (String) attributeFactory.invoke(null, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionHelper.args(detailKey);
      Method detailFactory = ReflectionHelper.method(4493051179866906031L, key);
      String detailValue;
      try {
        detailValue = (String) detailFactory.invoke(null, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The four factory results must be Strings, as the casts above require. A factory that
      // returns something else fails with ClassCastException before the request is built.
      ObtainTicketRequest request = new ObtainTicketRequest(timestamp, clientName, productId, buildNumber, enabled, clientValue, propertyValue,
          attributeValue, detailValue);
      Object[] extraArgs = ReflectionHelper.args(extraKey);
      Method extraFactory = ReflectionHelper.method(4493271871263903431L, key);
      Object extraValue;
      try {
        extraValue = extraFactory.invoke(null, extraArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraSetterArgs = ReflectionHelper.args(extraValue);
      Method extraSetter = ReflectionHelper.method(4493358629987960804L, key);
      try {
        extraSetter.invoke(request, extraSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapSetterArgs = ReflectionHelper.args(map);
      Method mapSetter = ReflectionHelper.method(4492924533401482139L, key);
      try {
        mapSetter.invoke(request, mapSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Sending is the last step, so a failure in any earlier factory or setter throws before
      // anything goes out.
      Object[] sendArgs = ReflectionHelper.args(serverUrl, request, sendKey);
      Method sender = ReflectionHelper.method(4493030193477894521L, key);
      Object response;
      try {
        response = sender.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Follows the same order as obtainTicket: clock, four string factories, constructor, extra
   * setter, map setter, send. Here the key is passed whole, and the ticket id goes into the
   * constructor.
   */
  public static ProlongTicketResponse prolongTicket(long key, String serverUrl, String ticketId, String clientName, Map map) throws TicketException, IOException {
    try {
      long clientKey = key ^ 0x47b793b4d5f6L;
      long propertyKey = key ^ 0x7fedeb1e7648L;
      long attributeKey = key ^ 0x297774c91d5cL;
      long detailKey = key ^ 0x3c08fb26e75L;
      long extraKey = key ^ 0x22902a63ad8L;
      long sendKey = key ^ 0x109a2833ac43L;
      Object[] clockArgs = ReflectionHelper.noArgs();
      Method clock = ReflectionHelper.method(6130022663233069298L, key);
      long timestamp;
      try {
        timestamp = (Long) clock.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ReflectionHelper.args(clientKey, clientName);
      Method clientFactory = ReflectionHelper.method(6175665513104772004L, key);
      String clientValue;
      try {
        clientValue = (String) clientFactory.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertyArgs = ReflectionHelper.args(propertyKey);
      Method propertyFactory = ReflectionHelper.method(6234891407230522374L, key);
      String propertyValue;
      try {
        propertyValue = (String) propertyFactory.invoke(null, propertyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionHelper.args(attributeKey);
      Method attributeFactory = ReflectionHelper.method(6234772372594215999L, key);
      String attributeValue;
      try {
        attributeValue = (String) attributeFactory.invoke(null, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionHelper.args(detailKey);
      Method detailFactory = ReflectionHelper.method(6239953451437110637L, key);
      String detailValue;
      try {
        detailValue = (String) detailFactory.invoke(null, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The constructor takes ticketId before clientName, the reverse of the order used by
      // ReleaseTicketRequest below.
      ProlongTicketRequest request = new ProlongTicketRequest(timestamp, ticketId, clientName, clientValue, propertyValue, attributeValue, detailValue);
      Object[] extraArgs = ReflectionHelper.args(extraKey);
      Method extraFactory = ReflectionHelper.method(6240032303944099333L, key);
      Object extraValue;
      try {
        extraValue = extraFactory.invoke(null, extraArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraSetterArgs = ReflectionHelper.args(extraValue);
      Method extraSetter = ReflectionHelper.method(6240264472278216486L, key);
      try {
        extraSetter.invoke(request, extraSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapSetterArgs = ReflectionHelper.args(map);
      Method mapSetter = ReflectionHelper.method(6239827080120638297L, key);
      try {
        mapSetter.invoke(request, mapSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = ReflectionHelper.args(serverUrl, request, sendKey);
      Method sender = ReflectionHelper.method(6239791725605726651L, key);
      Object response;
      try {
        response = sender.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same steps as prolongTicket, but the key is the third parameter. The XOR constants and method
   * ids are this method's own, so the calls cannot be swapped by position.
   */
  public static ReleaseTicketResponse releaseTicket(String serverUrl, String ticketId, long key, String clientName, Map map) throws TicketException, IOException {
    try {
      long clientKey = key ^ 0x44897a16d7a5L;
      long propertyKey = key ^ 0x7cd302bc741bL;
      long attributeKey = key ^ 0x2a499d6b1f0fL;
      long detailKey = key ^ 0xfe66106c26L;
      long extraKey = key ^ 0x117eb04388bL;
      long sendKey = key ^ 0x13a4c191ae10L;
      Object[] clockArgs = ReflectionHelper.noArgs();
      Method clock = ReflectionHelper.method(6287363852379873953L, key);
      long timestamp;
      try {
        timestamp = (Long) clock.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientArgs = ReflectionHelper.args(clientKey, clientName);
      Method clientFactory = ReflectionHelper.method(6334132755732859383L, key);
      String clientValue;
      try {
        clientValue = (String) clientFactory.invoke(null, clientArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] propertyArgs = ReflectionHelper.args(propertyKey);
      Method propertyFactory = ReflectionHelper.method(6113015878305863253L, key);
      String propertyValue;
      try {
        propertyValue = (String) propertyFactory.invoke(null, propertyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] attributeArgs = ReflectionHelper.args(attributeKey);
      Method attributeFactory = ReflectionHelper.method(6112896859486277228L, key);
      String attributeValue;
      try {
        attributeValue = (String) attributeFactory.invoke(null, attributeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailArgs = ReflectionHelper.args(detailKey);
      Method detailFactory = ReflectionHelper.method(6110196829302011710L, key);
      String detailValue;
      try {
        detailValue = (String) detailFactory.invoke(null, detailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // clientName comes before ticketId here, unlike the ProlongTicketRequest constructor.
      ReleaseTicketRequest request = new ReleaseTicketRequest(timestamp, clientName, ticketId, clientValue, propertyValue, attributeValue, detailValue);
      Object[] extraArgs = ReflectionHelper.args(extraKey);
      Method extraFactory = ReflectionHelper.method(6109712815343199318L, key);
      Object extraValue;
      try {
        extraValue = extraFactory.invoke(null, extraArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] extraSetterArgs = ReflectionHelper.args(extraValue);
      Method extraSetter = ReflectionHelper.method(6109938043307699573L, key);
      try {
        extraSetter.invoke(request, extraSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapSetterArgs = ReflectionHelper.args(map);
      Method mapSetter = ReflectionHelper.method(6110068122378967306L, key);
      try {
        mapSetter.invoke(request, mapSetterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sendArgs = ReflectionHelper.args(serverUrl, request, sendKey);
      Method sender = ReflectionHelper.method(6110033108206398440L, key);
      Object response;
      try {
        response = sender.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Sends the request and, for successful responses, checks the response token before returning it.
  @NotNull
  public static AbstractFloatingResponse sendRequest(String serverUrl, AbstractRequest request, long key) throws TicketException, IOException {
    try {
      // Two keys are derived here: one for the post call and one for the token verifier.
      long postKey = key ^ 0x410d7fb759bcL;
      long verifyKey = key ^ 0x51e77fed75c5L;
      // Whether action items are present decides if any check runs at all: with null items the
      // response is returned as soon as it is read.
      ActionItem[] items = TicketException.getActionItems();
      Object[] postArgs = ReflectionHelper.args(serverUrl, request, postKey);
      Method post = ReflectionHelper.method(-370538515222700121L, key);
      Object result;
      try {
        result = post.invoke(null, postArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The post result is not the response itself; the response is read from a field of it found
      // by id and key, then cast.
      AbstractFloatingResponse response = (AbstractFloatingResponse) ReflectionHelper.field(-469357002798661970L,
          key).get(result);
      if (items == null) {
        return response;
      }
      // Responses with a code other than OK are returned without their token being read or
      // checked.
      if (response.getResponseCode() != ResponseCode.OK) {
        return response;
      }
      Object[] tokenArgs = ReflectionHelper.noArgs();
      Method tokenGetter = ReflectionHelper.method(-371458942187067955L, key);
      String token;
      try {
        token = (String) tokenGetter.invoke(response, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      invalid:
      {
        if (items != null) {
          // A null token skips verification and the expiry check and leads straight to the
          // TicketException at the end of the block.
          if (token == null) {
            break invalid;
          }
          Object[] signatureArgs = ReflectionHelper.noArgs();
          Method signatureGetter = ReflectionHelper.method(-371512855577635143L, key);
          Object signature;
          try {
            signature = signatureGetter.invoke(response, signatureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The verifier gets the token, the signature, the verify key and an empty options array.
          // Its return value is ignored, so it can only reject by throwing.
          Object[] verifyArgs = ReflectionHelper.args(token, signature, verifyKey,
              new VerificationOption[]{});
          Method verifier = ReflectionHelper.method(-452971491691239466L, key);
          try {
            verifier.invoke(null, verifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The token starts with a numeric time value followed by ':'.
        long expiry = Long.parseLong(token.substring(0, token.indexOf(58)));
        // The expiry comes from the digits before the first ':'. If no ':' is present,
        // substring(0, -1) throws StringIndexOutOfBoundsException. Non-digit text throws
        // NumberFormatException. Both leave through rethrow.
        Object[] clockArgs = ReflectionHelper.noArgs();
        Method clock = ReflectionHelper.method(-481560012260750159L, key);
        long now;
        try {
          now = (Long) clock.invoke(null, clockArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A token whose time equals the clock value still passes; only a strictly earlier value,
        // for example 12345 against a clock reading of 12346, throws.
        if (expiry < now) {
          throw new TicketException(decrypt(-469754880 - -(char) -27498, 469754880 - (char) -15906, (int) key));
        }
        // items is non-null whenever control reaches this point, so a verified, unexpired token
        // always returns here.
        if (items != null) {
          return response;
        }
      }
      // Reached only by the null-token break above; its message id differs by one from the expiry
      // message id, so decrypt maps the two to different slots.
      throw new TicketException(decrypt(-469754880 - -(char) -27497, -469754880 - -(char) -14791, (int) key));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a decrypted string, a string from a lookup method, or one from a resolver that takes
   * the three parts of a packed key.
   */
  public static String lookupName(long key, String name) {
    try {
      // The packed key is split with the same shifts obtainTicket uses to build its key. high is
      // bits 48-63, middle bits 32-47 and low bits 0-31. For example, 0x0001000200000003 gives 1,
      // 2 and 3.
      long lookupKey = key ^ 0x1842c2823b22L;
      long packedKey = key ^ 0x6a03bb045b12L;
      int high = (int) (packedKey >>> 48);
      int middle = (int) (packedKey << 16 >>> 48);
      int low = (int) (packedKey << 32 >>> 32);
      ActionItem[] items = TicketException.getActionItems();
      String result;
      int selector;
      fallback:
      {
        select:
        {
          // With null action items the decrypted string is returned unchanged and name is never
          // looked at.
          result = decrypt(1602723960 + 10409, 1602723960 + 7404, (int) key);
          if (items == null) {
            return result;
          }
          selector = result.equals(name) ? 1 : 0;
          // A negative key goes to the resolver at once, with the 0 or 1 match flag, not high, as
          // its first argument.
          if (key < 0L) {
            break fallback;
          }
          // For a non-negative key that does not match, control drops to the assignment below,
          // which puts high into selector.
          if (selector == 0) {
            break select;
          }
          // A non-negative key whose decrypted string equals name returns the lookup result
          // instead of going to the resolver.
          Object[] lookupArgs = ReflectionHelper.args(lookupKey);
          Method lookup = ReflectionHelper.method(-8976770517623841831L, key);
          try {
            return (String) lookup.invoke(null, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The cast to short keeps only the low 16 bits, which for high, taken from bits 48-63, is
        // the whole value.
        selector = (short) high;
      }
      // The argument types short, char and int match the keyHigh, keyMiddle and keyLow parameters
      // of obtainTicket.
      Object[] resolveArgs = ReflectionHelper.args((short) selector, (char) middle, low);
      Method resolve = ReflectionHelper.method(-8976298351856376262L, key);
      try {
        result = (String) resolve.invoke(null, resolveArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  /**
   * id and key together pick the slot; salt only shapes the transform the first time a slot is
   * decoded. Later calls for a cached slot return the stored string whatever salt they pass.
   */
  private static String decrypt(int id, int salt, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0x48bc. It must land in 0..2, the length of both
    // arrays, or the array access throws ArrayIndexOutOfBoundsException.
    int slot = (id ^ key ^ 0x48bc) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int start;
      // The low byte of the entry's first character picks a start value from this table. The first
      // character is itself transformed like all the others.
      switch (chars[0] & 0xff) {
        case 0:
          start = 28;
          break;
        case 1:
          start = 34;
          break;
        case 2:
          start = 57;
          break;
        case 3:
          start = 182;
          break;
        case 4:
          start = 234;
          break;
        case 5:
          start = 44;
          break;
        case 6:
          start = 58;
          break;
        case 7:
          start = 255;
          break;
        case 8:
          start = 160;
          break;
        case 9:
          start = 193;
          break;
        case 10:
          start = 199;
          break;
        case 11:
          start = 41;
          break;
        case 12:
          start = 35;
          break;
        case 13:
          start = 26;
          break;
        case 14:
          start = 91;
          break;
        case 15:
          start = 235;
          break;
        case 16:
          start = 143;
          break;
        case 17:
          start = 45;
          break;
        case 18:
          start = 42;
          break;
        case 19:
          start = 177;
          break;
        case 20:
          start = 228;
          break;
        case 21:
          start = 118;
          break;
        case 22:
          start = 254;
          break;
        case 23:
          start = 242;
          break;
        case 24:
          start = 210;
          break;
        case 25:
          start = 32;
          break;
        case 26:
          start = 249;
          break;
        case 27:
          start = 23;
          break;
        case 28:
          start = 147;
          break;
        case 29:
          start = 197;
          break;
        case 30:
          start = 153;
          break;
        case 31:
          start = 219;
          break;
        case 32:
          start = 33;
          break;
        case 33:
          start = 222;
          break;
        case 34:
          start = 186;
          break;
        case 35:
          start = 27;
          break;
        case 36:
          start = 4;
          break;
        case 37:
          start = 201;
          break;
        case 38:
          start = 100;
          break;
        case 39:
          start = 202;
          break;
        case 40:
          start = 148;
          break;
        case 41:
          start = 75;
          break;
        case 42:
          start = 162;
          break;
        case 43:
          start = 131;
          break;
        case 44:
          start = 89;
          break;
        case 45:
          start = 71;
          break;
        case 46:
          start = 86;
          break;
        case 47:
          start = 53;
          break;
        case 48:
          start = 230;
          break;
        case 49:
          start = 159;
          break;
        case 50:
          start = 111;
          break;
        case 51:
          start = 67;
          break;
        case 52:
          start = 12;
          break;
        case 53:
          start = 166;
          break;
        case 54:
          start = 59;
          break;
        case 55:
          start = 187;
          break;
        case 56:
          start = 95;
          break;
        case 57:
          start = 227;
          break;
        case 58:
          start = 171;
          break;
        case 59:
          start = 90;
          break;
        case 60:
          start = 17;
          break;
        case 61:
          start = 142;
          break;
        case 62:
          start = 108;
          break;
        case 63:
          start = 134;
          break;
        case 64:
          start = 38;
          break;
        case 65:
          start = 215;
          break;
        case 66:
          start = 13;
          break;
        case 67:
          start = 232;
          break;
        case 68:
          start = 129;
          break;
        case 69:
          start = 240;
          break;
        case 70:
          start = 63;
          break;
        case 71:
          start = 140;
          break;
        case 72:
          start = 94;
          break;
        case 73:
          start = 205;
          break;
        case 74:
          start = 151;
          break;
        case 75:
          start = 179;
          break;
        case 76:
          start = 190;
          break;
        case 77:
          start = 43;
          break;
        case 78:
          start = 141;
          break;
        case 79:
          start = 73;
          break;
        case 80:
          start = 246;
          break;
        case 81:
          start = 247;
          break;
        case 82:
          start = 243;
          break;
        case 83:
          start = 82;
          break;
        case 84:
          start = 109;
          break;
        case 85:
          start = 98;
          break;
        case 86:
          start = 112;
          break;
        case 87:
          start = 5;
          break;
        case 88:
          start = 21;
          break;
        case 89:
          start = 241;
          break;
        case 90:
          start = 24;
          break;
        case 91:
          start = 170;
          break;
        case 92:
          start = 37;
          break;
        case 93:
          start = 185;
          break;
        case 94:
          start = 99;
          break;
        case 95:
          start = 126;
          break;
        case 96:
          start = 65;
          break;
        case 97:
          start = 128;
          break;
        case 98:
          start = 206;
          break;
        case 99:
          start = 10;
          break;
        case 100:
          start = 250;
          break;
        case 101:
          start = 8;
          break;
        case 102:
          start = 84;
          break;
        case 103:
          start = 150;
          break;
        case 104:
          start = 49;
          break;
        case 105:
          start = 110;
          break;
        case 106:
          start = 0;
          break;
        case 107:
          start = 79;
          break;
        case 108:
          start = 55;
          break;
        case 109:
          start = 172;
          break;
        case 110:
          start = 137;
          break;
        case 111:
          start = 31;
          break;
        case 112:
          start = 138;
          break;
        case 113:
          start = 217;
          break;
        case 114:
          start = 252;
          break;
        case 115:
          start = 146;
          break;
        case 116:
          start = 19;
          break;
        case 117:
          start = 213;
          break;
        case 118:
          start = 66;
          break;
        case 119:
          start = 3;
          break;
        case 120:
          start = 184;
          break;
        case 121:
          start = 191;
          break;
        case 122:
          start = 30;
          break;
        case 123:
          start = 152;
          break;
        case 124:
          start = 155;
          break;
        case 125:
          start = 103;
          break;
        case 126:
          start = 29;
          break;
        case 127:
          start = 102;
          break;
        case 128:
          start = 178;
          break;
        case 129:
          start = 64;
          break;
        case 130:
          start = 88;
          break;
        case 131:
          start = 156;
          break;
        case 132:
          start = 62;
          break;
        case 133:
          start = 207;
          break;
        case 134:
          start = 163;
          break;
        case 135:
          start = 16;
          break;
        case 136:
          start = 204;
          break;
        case 137:
          start = 136;
          break;
        case 138:
          start = 231;
          break;
        case 139:
          start = 122;
          break;
        case 140:
          start = 125;
          break;
        case 141:
          start = 220;
          break;
        case 142:
          start = 195;
          break;
        case 143:
          start = 209;
          break;
        case 144:
          start = 60;
          break;
        case 145:
          start = 225;
          break;
        case 146:
          start = 96;
          break;
        case 147:
          start = 48;
          break;
        case 148:
          start = 105;
          break;
        case 149:
          start = 212;
          break;
        case 150:
          start = 9;
          break;
        case 151:
          start = 161;
          break;
        case 152:
          start = 245;
          break;
        case 153:
          start = 173;
          break;
        case 154:
          start = 223;
          break;
        case 155:
          start = 119;
          break;
        case 156:
          start = 214;
          break;
        case 157:
          start = 74;
          break;
        case 158:
          start = 229;
          break;
        case 159:
          start = 116;
          break;
        case 160:
          start = 121;
          break;
        case 161:
          start = 124;
          break;
        case 162:
          start = 47;
          break;
        case 163:
          start = 69;
          break;
        case 164:
          start = 189;
          break;
        case 165:
          start = 130;
          break;
        case 166:
          start = 39;
          break;
        case 167:
          start = 15;
          break;
        case 168:
          start = 80;
          break;
        case 169:
          start = 158;
          break;
        case 170:
          start = 93;
          break;
        case 171:
          start = 188;
          break;
        case 172:
          start = 239;
          break;
        case 173:
          start = 70;
          break;
        case 174:
          start = 196;
          break;
        case 175:
          start = 168;
          break;
        case 176:
          start = 211;
          break;
        case 177:
          start = 7;
          break;
        case 178:
          start = 50;
          break;
        case 179:
          start = 224;
          break;
        case 180:
          start = 107;
          break;
        case 181:
          start = 154;
          break;
        case 182:
          start = 248;
          break;
        case 183:
          start = 192;
          break;
        case 184:
          start = 52;
          break;
        case 185:
          start = 244;
          break;
        case 186:
          start = 104;
          break;
        case 187:
          start = 237;
          break;
        case 188:
          start = 145;
          break;
        case 189:
          start = 165;
          break;
        case 190:
          start = 236;
          break;
        case 191:
          start = 6;
          break;
        case 192:
          start = 77;
          break;
        case 193:
          start = 167;
          break;
        case 194:
          start = 194;
          break;
        case 195:
          start = 183;
          break;
        case 196:
          start = 181;
          break;
        case 197:
          start = 68;
          break;
        case 198:
          start = 56;
          break;
        case 199:
          start = 180;
          break;
        case 200:
          start = 76;
          break;
        case 201:
          start = 221;
          break;
        case 202:
          start = 1;
          break;
        case 203:
          start = 2;
          break;
        case 204:
          start = 36;
          break;
        case 205:
          start = 203;
          break;
        case 206:
          start = 18;
          break;
        case 207:
          start = 115;
          break;
        case 208:
          start = 11;
          break;
        case 209:
          start = 169;
          break;
        case 210:
          start = 72;
          break;
        case 211:
          start = 174;
          break;
        case 212:
          start = 123;
          break;
        case 213:
          start = 61;
          break;
        case 214:
          start = 200;
          break;
        case 215:
          start = 97;
          break;
        case 216:
          start = 101;
          break;
        case 217:
          start = 133;
          break;
        case 218:
          start = 176;
          break;
        case 219:
          start = 81;
          break;
        case 220:
          start = 157;
          break;
        case 221:
          start = 85;
          break;
        case 222:
          start = 238;
          break;
        case 223:
          start = 22;
          break;
        case 224:
          start = 54;
          break;
        case 225:
          start = 25;
          break;
        case 226:
          start = 144;
          break;
        case 227:
          start = 132;
          break;
        case 228:
          start = 135;
          break;
        case 229:
          start = 117;
          break;
        case 230:
          start = 14;
          break;
        case 231:
          start = 139;
          break;
        case 232:
          start = 164;
          break;
        case 233:
          start = 233;
          break;
        case 234:
          start = 114;
          break;
        case 235:
          start = 46;
          break;
        case 236:
          start = 251;
          break;
        case 237:
          start = 218;
          break;
        case 238:
          start = 92;
          break;
        case 239:
          start = 51;
          break;
        case 240:
          start = 226;
          break;
        case 241:
          start = 106;
          break;
        case 242:
          start = 208;
          break;
        case 243:
          start = 127;
          break;
        case 244:
          start = 113;
          break;
        case 245:
          start = 20;
          break;
        case 246:
          start = 175;
          break;
        case 247:
          start = 149;
          break;
        case 248:
          start = 83;
          break;
        case 249:
          start = 216;
          break;
        case 250:
          start = 120;
          break;
        case 251:
          start = 87;
          break;
        case 252:
          start = 198;
          break;
        case 253:
          start = 40;
          break;
        case 254:
          start = 78;
          break;
        default:
          start = 253;
          break;
      }
      int shift = start;
      int mixed;
      // Both running keys come from salt ^ key: the even key from bits 0-7 and the odd key from
      // bits 8-15, each reduced by start.
      int evenKey = ((mixed = salt ^ key) & 0xff) - shift;
      // Adding 256 keeps the value in 0..255. For example, a low byte of 5 with a start of 20
      // gives -15, which becomes 241.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys that change independently, so each
      // alternate character depends on the ones before it at the same parity.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int charIndex = position;
        char value = chars[charIndex];
        if (parity == 0) {
          chars[charIndex] = (char) (value ^ evenKey);
          // After each XOR the key is rotated right by three within 8 bits and mixed with the new
          // character. For example, a key of 0x10 becomes 0x02 ^ c, where c is that character.
          // Decoding therefore has to run from the first character forward.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[charIndex] = (char) (value ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The result is interned and cached, so later calls for this slot skip decoding and return
      // the same String instance.
      STRING_CACHE[slot] = new String(chars).intern();
    }
    return STRING_CACHE[slot];
  }

  // Rethrows any throwable without requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable is thrown as-is. The
    // RuntimeException return type only lets callers write throw rethrow(...), and the method
    // never returns normally.
    throw (T) thrown;
  }
}
