/*
 * Runs one license refresh pass: it may request a new ticket, picks an error message from the kind
 * of problem held in a Ref, then installs or stores the ticket and either raises an error
 * notification or sends a status update through a FeatureFlags object. Almost every field read and
 * method call goes through ReflectionHelper, which resolves a member from a numeric id and a long
 * key, so the concrete members are reached only through those ids. refresh writes the requested
 * ticket into a Ref field and reads it back later in the same pass; refreshWithTimeout reads a
 * ticket from a Ref field without requesting one. Both callbacks begin with the same reflective
 * call, passing false to a component of the owner, and both can end by handing two values read
 * from the ticket to an object for storage. A three-entry string table, unpacked once in the
 * static initializer and decoded lazily by decode, supplies strings for a reflective lookup whose
 * results feed the messages.
 */
package com.intellij.ide.licensing;

import com.intellij.common.model.errors.ModelException;
import com.intellij.ide.licensing.LicenseHolder;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.licensing.api.RefreshCallback;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.common.util.MessagePair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds the owning LicenseManager and four values captured at construction; the two callback
 * methods mostly reach state through ReflectionHelper lookups keyed by numeric ids rather than by
 * naming these fields.
 */
class LicenseRefreshTask implements RefreshCallback {
    /**
     * Final reference to the Ref object handed to the constructor, so this callback and its
     * creator work on the same holder object.
     */
    final Ref val$errorRef;
    final boolean val$allowOldTicketReuse;
    final String val$serverUrl;
    /**
     * Another Ref shared with the creator in the same way; a set made through one side is visible
     * through the other because the object itself is shared.
     */
    final Ref val$newLicenseRef;
    /**
     * The manager this callback belongs to; assigned first in the constructor and never
     * reassigned.
     */
    final LicenseManager this$0;
    /**
     * Three encoded strings produced once by the static initializer; decode reads entries by slot
     * through toCharArray and so never changes this array.
     */
    private static final String[] encrypted;
    /**
     * Decoded strings with the same three slots as encrypted; each slot stays null until decode
     * first fills it, and from then on that interned string is returned for the slot.
     */
    private static final String[] cache;

    // Unpacks the encoded string table.
    static {
        // Holds up to three segments, and count is the next free index, so the data must split
        // into at most three segments or the store into values would run past the end.
        String[] values = new String[3];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first segment; each later segment's length is read from the char that
        // directly follows the previous segment in data.
        char segmentLength = 'P';
        // Starts at -1 because the loop increments it before use; after each stored segment it
        // points at a length char, and the increment moves it onto the first char of the next
        // segment.
        int offset = -1;
        segments: while (true) {
            offset++;
            // Copies the current segment; the bounds come from offset and the current length, so a
            // length that runs past the end of data throws here.
            char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            int limit = charCount;
            char[] work = chars;
            // Fixed value mixed into every char of every segment, together with a shift that
            // depends on the char's position.
            int salt = 61;
            int phase;
            // A segment of at most one char starts in the transform phase, a longer one starts
            // with the end-of-segment check; in both cases each char is transformed exactly once
            // before the segment is stored.
            if (charCount <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int saltCopy = salt;
                    char[] workCopy = work;
                    int posCopy = pos;
                    // Transforms exactly one char per entry: salt is a constant that is never
                    // zero, so the break below always runs after a single step.
                    while (true) {
                        char[] dest = workCopy;
                        int destPos = posCopy;
                        int mix = saltCopy;
                        char ch = workCopy[posCopy];
                        int shift;
                        // The shift repeats every seven positions, so chars 0, 7 and 14 get one
                        // shift, chars 1, 8 and 15 the next, and so on.
                        switch (pos % 7) {
                            case 0:
                                shift = 87;
                                break;
                            case 1:
                                shift = 34;
                                break;
                            case 2:
                                shift = 38;
                                break;
                            case 3:
                                shift = 56;
                                break;
                            case 4:
                                shift = 23;
                                break;
                            case 5:
                                shift = 41;
                                break;
                            default:
                                shift = 32;
                                break;
                        }
                        // XORs the char with the salt and the shift; since XOR undoes itself, the
                        // same step on the result gives the original char back.
                        dest[destPos] = (char) (ch ^ (mix ^ shift));
                        pos++;
                        if (salt != 0) {
                            break;
                        }
                        saltCopy = salt;
                        workCopy = work;
                        posCopy = salt;
                    }
                    // Back to the check phase, which decides whether the segment is finished or
                    // another char needs transforming.
                    phase = 1;
                    continue;
                }
                // Check phase: once pos has reached the segment length every char is done and the
                // segment is stored, otherwise control returns to the transform phase for the next
                // char.
                int saltCopy = limit;
                char[] workCopy = work;
                int posCopy = salt;
                limit = saltCopy;
                if (saltCopy <= pos) {
                    // Interned so equal strings share one instance.
                    String segment = new String(work).intern();
                    int destPos = limit;
                    values[count++] = segment;
                    // Moves past this segment; if data continues, the char at the new offset is
                    // the next segment's length and the outer loop restarts, otherwise the table
                    // is published.
                    if ((offset += segmentLength) < dataLength) {
                        segmentLength = data.charAt(offset);
                        break;
                    }
                    // Assigned only after every segment has been unpacked, so the two static
                    // arrays are set together at the end of class initialization.
                    encrypted = values;
                    // Starts with three null slots matching encrypted, which lets decode fill them
                    // one at a time on demand.
                    cache = new String[3];
                    break segments;
                }
                phase = 0;
            }
        }
    }

    /**
     * Stores the owner and the four captured values as given, with no validation.
     */
    LicenseRefreshTask(LicenseManager outer, Ref errorRef, boolean allowOldTicketReuse, String serverUrl, Ref newLicenseRef) {
        this$0 = outer;
        val$errorRef = errorRef;
        val$allowOldTicketReuse = allowOldTicketReuse;
        val$serverUrl = serverUrl;
        val$newLicenseRef = newLicenseRef;
    }

    /**
     * Works in four stages: a reflective call on a component of the owner, an optional ticket
     * request, choice of an error message from the problem's kind, and a final stage that applies,
     * installs or stores the ticket and notifies or updates status. Nearly every branch also tests
     * enabled, and the inactive path often takes different exits, so a change has to be traced
     * through both values of that flag. Any throwable leaves through rethrow unchanged.
     */
    @Override
    public void refresh(Application application) {
        // The outer try covers the whole body; its catch hands every throwable to rethrow, which
        // passes it on without wrapping.
        try {
            // Base value from which each derived key below is made by XOR with its own constant;
            // the derived keys travel as arguments to the reflectively resolved members.
            long key = 136777078105755L;
            long requestKey = key ^ 0x749b0a275b7fL;
            // A derived long is split into three parts: bits 63 to 48 as a short, bits 47 to 32 as
            // a char and bits 31 to 0 as an int, so 0x1111222233334444 gives 0x1111, 0x2222 and
            // 0x33334444; each call passes the parts in that order, sometimes with other arguments
            // between them.
            int requestKeyShort = (int) (requestKey >>> 48);
            int requestKeyChar = (int) (requestKey << 16 >>> 48);
            int requestKeyInt = (int) (requestKey << 32 >>> 32);
            long messageKey = key ^ 0x2319d36c75c5L;
            long bundleKey = key ^ 0x316d67f0caa3L;
            long detailKey = key ^ 0x7dcd3d6a65baL;
            long formatKey = key ^ 0x14936206414cL;
            long checkKey = key ^ 0x3bbb2e6836d8L;
            long applyKey = key ^ 0x6119ec20dca4L;
            long resetKey = key ^ 0x25f7b3d0ae30L;
            // The reset key is split the same way; its three parts go to the reset call in the
            // final stage.
            int resetKeyShort = (int) (resetKey >>> 48);
            int resetKeyChar = (int) (resetKey << 16 >>> 48);
            int resetKeyInt = (int) (resetKey << 32 >>> 32);
            long installKey = key ^ 0x7cd2511a28b2L;
            // The install key is split the same way; its parts wrap the ticket in the install
            // call.
            int installKeyShort = (int) (installKey >>> 48);
            int installKeyChar = (int) (installKey << 16 >>> 48);
            int installKeyInt = (int) (installKey << 32 >>> 32);
            long notifyKey = key ^ 0xc34b69ecdbfL;
            long holderCheckKey = key ^ 0x593d29dec30cL;
            long infoKey = key ^ 0x592d62903958L;
            long updateKey = key ^ 0x33cfcab4570fL;
            // The update key is split the same way; its parts wrap the LicenseInfo in the status
            // update call.
            int updateKeyShort = (int) (updateKey >>> 48);
            int updateKeyChar = (int) (updateKey << 16 >>> 48);
            int updateKeyInt = (int) (updateKey << 32 >>> 32);
            long firstValueKey = key ^ 0x230304c3d4b2L;
            long secondValueKey = key ^ 0x1e0d45870d02L;
            long storeKey = key ^ 0x56a26c2f00acL;
            // Read once at the start; every later test of enabled sees this snapshot, so a change
            // in FeatureFlags during the pass does not change the path taken.
            boolean active = FeatureFlags.isActive();
            // The owner is read from this object and a component from the owner; the method
            // resolved next is invoked on that component with false before anything else runs.
            Object owner = ReflectionHelper.field(7348849661723848087L, key).get(this);
            Object component = ReflectionHelper.field(7445693865946764303L, key).get(owner);
            Object[] syncArgs = ReflectionHelper.args(false);
            Method syncMethod = ReflectionHelper.method(7489004522449702192L, key);
            // Reflection wraps an exception thrown by the target in InvocationTargetException;
            // unwrapping it lets the real exception reach the handlers below and then rethrow, and
            // every reflective call in this class uses the same pattern.
            try {
                syncMethod.invoke(component, syncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The current problem is read from a Ref field and cast to BasePropertyException; it
            // may be null, and then every instanceof test below is false.
            BasePropertyException problem = (BasePropertyException) ((Ref) ReflectionHelper.field(7348787554498471470L, key).get(this)).get();
            // Stays null unless a message-building branch below assigns it; a null message later
            // means no error notification and no MessagePair in the status update.
            String errorMessage = null;
            boolean enabled = active;
            // Decides whether to request a ticket. With enabled true the request runs only when
            // the boolean field is true and the problem is a ValidTicket or a LicenseError; with
            // enabled false the boolean field alone decides. Leaving fetch early skips the request
            // and leaves errorMessage null.
            fetch: {
                boolean matches;
                afterFlag: {
                    MessageException failure;
                    try {
                        // Constant-false branch that never executes; like the identical ones
                        // throughout this method it has no effect at run time.
                        if (false) {
                            throw (MessageException) null;
                        }
                        // Reflectively reads a boolean field of this object; its value gates the
                        // request.
                        matches = ReflectionHelper.field(7349021535063476541L, key).getBoolean(this);
                        if (!enabled) {
                            break afterFlag;
                        }
                        try {
                            if (false) {
                                throw (MessageException) null;
                            }
                            // Field true: test for ValidTicket first, and the next block tries
                            // LicenseError if that fails. Field false: leave fetch without a
                            // request.
                            if (matches) {
                                matches = problem instanceof ValidTicket;
                                break afterFlag;
                            }
                            break fetch;
                        } catch (MessageException cause) {
                            failure = cause;
                        }
                    } catch (MessageException cause) {
                        try {
                            throw withErrorParams(cause);
                        } catch (MessageException error) {
                            failure = error;
                        }
                    }
                    // The MessageException caught above is thrown again as the same object,
                    // because withErrorParams returns its argument; the nested catches on the way
                    // change nothing, so it reaches the outer Throwable handler intact.
                    throw withErrorParams(failure);
                }
                errorChecked: {
                    afterErrorTest: {
                        MessageException failure;
                        try {
                            if (false) {
                                throw (MessageException) null;
                            }
                            if (!enabled) {
                                break afterErrorTest;
                            }
                            try {
                                if (false) {
                                    throw (MessageException) null;
                                }
                                // Reached only when the field was true; a problem that is not a
                                // ValidTicket gets a second test as a LicenseError, and if neither
                                // matches the request is skipped.
                                if (!matches) {
                                    matches = problem instanceof LicenseError;
                                    break afterErrorTest;
                                }
                                break errorChecked;
                            } catch (MessageException cause) {
                                failure = cause;
                            }
                        } catch (MessageException cause) {
                            try {
                                throw withErrorParams(cause);
                            } catch (MessageException error) {
                                failure = error;
                            }
                        }
                        throw withErrorParams(failure);
                    }
                    // Inactive path: matches still holds the boolean field, which alone decides
                    // whether to request.
                    if (!matches) {
                        break fetch;
                    }
                }
                // Both start null: a successful request sets ticket and leaves text null, while a
                // handled failure sets text from the failure and leaves ticket null.
                Entry ticket = null;
                String text = null;
                try {
                    // Requests a ticket by invoking a method on the owner with the request key
                    // parts and a second field of this object placed between the char and the int;
                    // the result, possibly null, is cast to Entry.
                    Object target = ReflectionHelper.field(7348849661723848087L, key).get(this);
                    Object[] args = ReflectionHelper.args((short) requestKeyShort, (char) requestKeyChar,
                            ReflectionHelper.field(7348959167068269228L, key).get(this), requestKeyInt);
                    Method method = ReflectionHelper.method(7443296926195129923L, key);
                    try {
                        ticket = (Entry) method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (MessageException failure) {
                    Object[] args = ReflectionHelper.noArgs();
                    Method method = ReflectionHelper.method(7346305534790812199L, key);
                    try {
                        text = (String) method.invoke(failure, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (TicketRequestException requestFailure) {
                    text = requestFailure.getMessage();
                }
                BasePropertyException reported;
                // Decides whether the outcome of the request gets a message here: a non-null
                // ticket ends fetch with no message, and on the active path only a ValidTicket
                // problem goes on to formatting.
                describe: {
                    MessageException failure;
                    MessageException cause;
                    describeFailed: {
                        try {
                            ((Ref) ReflectionHelper.field(7346245609406483301L, key).get(this)).set(ticket);
                            // The Ref was written just before this test, null or not, so a request
                            // that returned no ticket overwrites whatever ticket the Ref held
                            // before.
                            if (ticket != null) {
                                break fetch;
                            }
                            // On the inactive path the problem goes to formatting whatever its
                            // type.
                            reported = problem;
                            if (!enabled) {
                                break describe;
                            }
                        } catch (MessageException error) {
                            try {
                                throw withErrorParams(error);
                            } catch (MessageException thrown) {
                                failure = thrown;
                                break describeFailed;
                            }
                        }
                        try {
                            if (false) {
                                throw (MessageException) null;
                            }
                            try {
                                if (false) {
                                    throw (MessageException) null;
                                }
                                // A LicenseError problem gets no message here on the active path;
                                // the resolution stage below builds one for it.
                                if (!(reported instanceof ValidTicket)) {
                                    break fetch;
                                }
                                reported = problem;
                                break describe;
                            } catch (MessageException error) {
                                failure = error;
                            }
                        } catch (MessageException error) {
                            cause = error;
                            throw withErrorParams(cause);
                        }
                    }
                    try {
                        throw withErrorParams(failure);
                    } catch (MessageException error) {
                        cause = error;
                    }
                    throw withErrorParams(cause);
                }
                // Formats the message from messageKey, the problem and the request text through a
                // static method; text is null when the request returned null without throwing.
                Object[] args = ReflectionHelper.args(messageKey, reported, text);
                Method method = ReflectionHelper.method(7443194704642752186L, key);
                try {
                    errorMessage = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Holds either errorMessage or, after fromRef, the ticket read back from the Ref; it
            // is cast to Entry after this block.
            Object target;
            // Resolution stage: when the fetch stage left no message, one is picked from the
            // problem's kind, tested in the order ValidTicket, RefreshableTicket, PendingTicket,
            // LicenseError, and the first type that matches builds errorMessage; every route
            // except the inactive one then reloads the ticket from the Ref.
            resolved: {
                fromRef: {
                    MessageException failure;
                    MessageException cause;
                    messageFailed: {
                        try {
                            if (false) {
                                throw (MessageException) null;
                            }
                            // On the inactive path this stage ends here with target holding
                            // errorMessage, and the ticket is not reloaded from the Ref.
                            target = errorMessage;
                            if (!enabled) {
                                break resolved;
                            }
                            // A message from the fetch stage takes precedence; no further problem
                            // kinds are examined.
                            if (target != null) {
                                break fromRef;
                            }
                        } catch (MessageException error) {
                            try {
                                throw withErrorParams(error);
                            } catch (MessageException thrown) {
                                failure = thrown;
                                break messageFailed;
                            }
                        }
                        boolean matches;
                        afterValid: {
                            MessageException error;
                            notValid: {
                                try {
                                    if (false) {
                                        throw (MessageException) null;
                                    }
                                    try {
                                        if (false) {
                                            throw (MessageException) null;
                                        }
                                        matches = problem instanceof ValidTicket;
                                        if (!enabled) {
                                            break afterValid;
                                        }
                                    } catch (MessageException thrown) {
                                        failure = thrown;
                                        break messageFailed;
                                    }
                                    if (!matches) {
                                        break notValid;
                                    }
                                } catch (MessageException thrown) {
                                    cause = thrown;
                                    throw withErrorParams(cause);
                                }
                                // ValidTicket: the message is built from the problem alone, with
                                // null as the third argument where the request text would go.
                                Object[] args = ReflectionHelper.args(messageKey, problem, null);
                                Method method = ReflectionHelper.method(7443194704642752186L, key);
                                try {
                                    errorMessage = (String) method.invoke(null, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    if (false) {
                                        throw (MessageException) null;
                                    }
                                    if (enabled) {
                                        break fromRef;
                                    }
                                } catch (MessageException thrown) {
                                    error = thrown;
                                    throw withErrorParams(error);
                                }
                            }
                            try {
                                if (false) {
                                    throw (MessageException) null;
                                }
                                // Not a ValidTicket, so the next kind is tested.
                                matches = problem instanceof RefreshableTicket;
                                break afterValid;
                            } catch (MessageException thrown) {
                                error = thrown;
                            }
                            throw withErrorParams(error);
                        }
                        afterRefreshable: {
                            MessageException error;
                            notRefreshable: {
                                try {
                                    if (false) {
                                        throw (MessageException) null;
                                    }
                                    if (!enabled) {
                                        break afterRefreshable;
                                    }
                                    if (!matches) {
                                        break notRefreshable;
                                    }
                                } catch (MessageException thrown) {
                                    throw withErrorParams(thrown);
                                }
                                // RefreshableTicket: a string looked up through a decoded table
                                // entry and bundleKey, with an empty argument array, becomes the
                                // third argument when formatting the message.
                                Object[] args = ReflectionHelper.args(decode(450356520 + (char) -1587,
                                        450487590 - (char) -2748, (int) key), bundleKey, new Object[0]);
                                Method method = ReflectionHelper.method(7482443467221500694L, key);
                                Object value;
                                try {
                                    value = method.invoke(null, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] nextArgs = ReflectionHelper.args(messageKey, problem, value);
                                Method nextMethod = ReflectionHelper.method(7443194704642752186L, key);
                                try {
                                    errorMessage = (String) nextMethod.invoke(null, nextArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                try {
                                    if (false) {
                                        throw (MessageException) null;
                                    }
                                    if (enabled) {
                                        break fromRef;
                                    }
                                } catch (MessageException thrown) {
                                    error = thrown;
                                    throw withErrorParams(error);
                                }
                            }
                            try {
                                if (false) {
                                    throw (MessageException) null;
                                }
                                // Neither ValidTicket nor RefreshableTicket: PendingTicket is
                                // tested next.
                                matches = problem instanceof PendingTicket;
                                break afterRefreshable;
                            } catch (MessageException thrown) {
                                error = thrown;
                            }
                            throw withErrorParams(error);
                        }
                        afterPending: {
                            MessageException error;
                            MessageException thrown;
                            pendingFailed: {
                                notPending: {
                                    try {
                                        if (false) {
                                            throw (MessageException) null;
                                        }
                                        if (!enabled) {
                                            break afterPending;
                                        }
                                        if (!matches) {
                                            break notPending;
                                        }
                                    } catch (MessageException caught) {
                                        throw withErrorParams(caught);
                                    }
                                    // PendingTicket: formatted like the refreshable case, but the
                                    // lookup uses a different decode call, so the two kinds can
                                    // give different texts.
                                    Object[] args = ReflectionHelper.args(decode(450356520 + (char) -1588,
                                            -450487590 - -(char) -1055, (int) key), bundleKey, new Object[0]);
                                    Method method = ReflectionHelper.method(7482443467221500694L, key);
                                    Object value;
                                    try {
                                        value = method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] nextArgs = ReflectionHelper.args(messageKey, problem, value);
                                    Method nextMethod = ReflectionHelper.method(7443194704642752186L, key);
                                    try {
                                        errorMessage = (String) nextMethod.invoke(null, nextArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    try {
                                        if (false) {
                                            throw (MessageException) null;
                                        }
                                        if (enabled) {
                                            break fromRef;
                                        }
                                    } catch (MessageException caught) {
                                        error = caught;
                                        break pendingFailed;
                                    }
                                }
                                try {
                                    if (false) {
                                        throw (MessageException) null;
                                    }
                                    try {
                                        if (false) {
                                            throw (MessageException) null;
                                        }
                                        // No earlier kind matched, so the problem itself is tested
                                        // for LicenseError.
                                        target = problem;
                                        if (!enabled) {
                                            break resolved;
                                        }
                                    } catch (MessageException caught) {
                                        error = caught;
                                        break pendingFailed;
                                    }
                                    matches = target instanceof LicenseError;
                                    break afterPending;
                                } catch (MessageException caught) {
                                    thrown = caught;
                                    throw withErrorParams(thrown);
                                }
                            }
                            try {
                                throw withErrorParams(error);
                            } catch (MessageException caught) {
                                thrown = caught;
                            }
                            throw withErrorParams(thrown);
                        }
                        // LicenseError: combines the error's own getMessage with a value obtained
                        // from the error through a reflective call, and formats both with
                        // formatKey through another static method. A problem of none of the four
                        // kinds leaves errorMessage null.
                        if (matches) {
                            LicenseError licenseError = (LicenseError) problem;
                            String message = licenseError.getMessage();
                            Object[] args = ReflectionHelper.args(detailKey);
                            Method method = ReflectionHelper.method(7445842916535120379L, key);
                            Object value;
                            try {
                                value = method.invoke(licenseError, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] nextArgs = ReflectionHelper.args(message, value, formatKey);
                            Method nextMethod = ReflectionHelper.method(7346461277418572734L, key);
                            try {
                                errorMessage = (String) nextMethod.invoke(null, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Every kind ends here, matched or not, and goes on to reload the ticket.
                        break fromRef;
                    }
                    // Reached only through messageFailed; rethrows the captured exception
                    // unchanged.
                    try {
                        throw withErrorParams(failure);
                    } catch (MessageException error) {
                        cause = error;
                    }
                    throw withErrorParams(cause);
                }
                // Reads the ticket back from the Ref field written during fetch; when fetch was
                // skipped this returns whatever that field held before this call.
                target = ((Ref) ReflectionHelper.field(7346245609406483301L, key).get(this)).get();
            }
            // Null when no ticket is available; the install and store steps below test for null
            // before using it.
            Entry ticket = (Entry) target;
            MessageException failure;
            MessageException cause;
            // Final stage, three routes. Active with the manager's check true: pass the ticket to
            // the manager, run the reset, then install the ticket or report status, and return.
            // Active with the check false: go straight to storing. Inactive: skip the check and
            // the apply call, run the reset, notification and status steps, then also store.
            finishFailed: {
                skipApply: {
                    LicenseManager manager;
                    applied: {
                        MessageException error;
                        try {
                            // The owner cast to LicenseManager; later steps read the same field
                            // again instead of reusing this variable.
                            manager = (LicenseManager) ReflectionHelper.field(7348849661723848087L, key).get(this);
                            if (!enabled) {
                                break applied;
                            }
                            // Asks the manager a yes-or-no question; a null Boolean result would
                            // throw NullPointerException when unboxed.
                            Object[] args = ReflectionHelper.args(checkKey);
                            Method method = ReflectionHelper.method(7346380478881625571L, key);
                            LicenseManager owningManager = manager;
                            boolean booleanValue;
                            try {
                                booleanValue = (Boolean) method.invoke(owningManager, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!booleanValue) {
                                break skipApply;
                            }
                        } catch (MessageException thrown) {
                            try {
                                throw withErrorParams(thrown);
                            } catch (MessageException caught) {
                                error = caught;
                                throw withErrorParams(error);
                            }
                        }
                        try {
                            Object value = ReflectionHelper.field(7348849661723848087L, key).get(this);
                            // Passes the resolved ticket, possibly null, to the owner before the
                            // reset below runs.
                            Object[] args = ReflectionHelper.args(applyKey, ticket);
                            Method method = ReflectionHelper.method(7426650262707198994L, key);
                            try {
                                method.invoke(value, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The owner is read again after apply, and this second read is the
                            // manager whose field the reset uses.
                            manager = (LicenseManager) ReflectionHelper.field(7348849661723848087L, key).get(this);
                            break applied;
                        } catch (MessageException thrown) {
                            error = thrown;
                        }
                        throw withErrorParams(error);
                    }
                    // This field of the manager is cast to FeatureFlags later in this method; here
                    // the reset method is invoked on it.
                    Object value = ReflectionHelper.field(7445251867276648080L, key).get(manager);
                    // The reset runs on every route that reaches this point, active or inactive,
                    // with or without a ticket.
                    Object[] args = ReflectionHelper.args((short) resetKeyShort, (char) resetKeyChar, resetKeyInt);
                    Method method = ReflectionHelper.method(7424305851115831431L, key);
                    try {
                        method.invoke(value, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Looks up the text that becomes the first argument of the error notification
                    // and the first element of the MessagePair.
                    Object[] nextArgs = ReflectionHelper.args(decode(450356520 + (char) -1585,
                            -450356520 + -(char) -9803, (int) key), bundleKey, new Object[0]);
                    Method nextMethod = ReflectionHelper.method(7482443467221500694L, key);
                    String text;
                    try {
                        text = (String) nextMethod.invoke(null, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    notified: {
                        MessageException error;
                        MessageException thrown;
                        holderFailed: {
                            MessageException caught;
                            managerFailed: {
                                MessageException fault;
                                checkFailed: {
                                    MessageException issue;
                                    notifyFailed: {
                                        noTicket: {
                                            installed: {
                                                MessageException raised;
                                                try {
                                                    if (false) {
                                                        throw (MessageException) null;
                                                    }
                                                    // The inactive path skips installation and goes
                                                    // straight to the notification check.
                                                    if (!enabled) {
                                                        break installed;
                                                    }
                                                    // On the active path a missing ticket skips
                                                    // installation and the error notification, and
                                                    // control goes to the holder check instead.
                                                    if (ticket == null) {
                                                        break noTicket;
                                                    }
                                                } catch (MessageException inner) {
                                                    try {
                                                        throw withErrorParams(inner);
                                                    } catch (MessageException outer) {
                                                        raised = outer;
                                                        throw withErrorParams(raised);
                                                    }
                                                }
                                                try {
                                                    // Installs the ticket on the owner, with the install
                                                    // key parts placed around it as short, char, ticket,
                                                    // int.
                                                    Object source = ReflectionHelper.field(7348849661723848087L,
                                                            key).get(this);
                                                    Object[] callArgs = ReflectionHelper.args((short) installKeyShort,
                                                            (char) installKeyChar, ticket, installKeyInt);
                                                    Method callMethod = ReflectionHelper.method(7444227334908591619L,
                                                            key);
                                                    try {
                                                        callMethod.invoke(source, callArgs);
                                                        break installed;
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                } catch (MessageException inner) {
                                                    raised = inner;
                                                }
                                                throw withErrorParams(raised);
                                            }
                                            try {
                                                try {
                                                    if (false) {
                                                        throw (MessageException) null;
                                                    }
                                                    // No notification when there is no message or when
                                                    // the problem is a LicenseError; either case ends
                                                    // the step without a status update.
                                                    if (errorMessage == null || problem instanceof LicenseError) {
                                                        break notified;
                                                    }
                                                } catch (MessageException raised) {
                                                    throw withErrorParams(raised);
                                                }
                                                // Invokes a static method with the looked-up text,
                                                // notifyKey, the message and NotificationType.ERROR.
                                                Object[] callArgs = ReflectionHelper.args(text, notifyKey, errorMessage,
                                                        NotificationType.ERROR);
                                                Method callMethod = ReflectionHelper.method(7215566061488166735L,
                                                        key);
                                                try {
                                                    callMethod.invoke(null, callArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                // The active path ends the step after notifying; the
                                                // inactive path goes on to the status update with
                                                // the same message.
                                                if (enabled) {
                                                    break notified;
                                                }
                                            } catch (MessageException raised) {
                                                try {
                                                    throw withErrorParams(raised);
                                                } catch (MessageException inner) {
                                                    issue = inner;
                                                    break notifyFailed;
                                                }
                                            }
                                        }
                                        // Reached with no ticket on the active path, or after the
                                        // notification check on the inactive path.
                                        LicenseManager owningManager;
                                        managerReady: {
                                            holderMissing: {
                                                try {
                                                    if (false) {
                                                        throw (MessageException) null;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (MessageException) null;
                                                        }
                                                        // Each step reads the owner again from the field
                                                        // with the same id instead of keeping one reference.
                                                        owningManager = (LicenseManager) ReflectionHelper.field(7348849661723848087L,
                                                                key).get(this);
                                                        if (!enabled) {
                                                            break managerReady;
                                                        }
                                                    } catch (MessageException raised) {
                                                        issue = raised;
                                                        break notifyFailed;
                                                    }
                                                    // The owner's field is tested for LicenseHolder; if
                                                    // it is one and its check returns true, no status
                                                    // update is sent, otherwise the update below runs.
                                                    if (!(ReflectionHelper.field(7445033079991127690L, key)
                                                            .get(owningManager) instanceof LicenseHolder)) {
                                                        break holderMissing;
                                                    }
                                                } catch (MessageException raised) {
                                                    fault = raised;
                                                    break checkFailed;
                                                }
                                                try {
                                                    try {
                                                        if (false) {
                                                            throw (MessageException) null;
                                                        }
                                                        owningManager = (LicenseManager) ReflectionHelper.field(7348849661723848087L,
                                                                key).get(this);
                                                        if (!enabled) {
                                                            break managerReady;
                                                        }
                                                    } catch (MessageException raised) {
                                                        caught = raised;
                                                        break managerFailed;
                                                    }
                                                    // Read again and cast, because the instanceof test
                                                    // above only inspected the value.
                                                    LicenseHolder holder = (LicenseHolder) ReflectionHelper.field(7445033079991127690L,
                                                            key).get(owningManager);
                                                    Object[] callArgs = ReflectionHelper.args(holderCheckKey);
                                                    Method callMethod = ReflectionHelper.method(7346074080241782895L,
                                                            key);
                                                    boolean booleanValue;
                                                    try {
                                                        booleanValue = (Boolean) callMethod.invoke(holder, callArgs);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // A true result from the holder ends the step; false
                                                    // falls through to reload the owner and send the
                                                    // update.
                                                    if (booleanValue) {
                                                        break notified;
                                                    }
                                                } catch (MessageException raised) {
                                                    error = raised;
                                                    break holderFailed;
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (MessageException) null;
                                                }
                                                owningManager = (LicenseManager) ReflectionHelper.field(7348849661723848087L, key)
                                                        .get(this);
                                            } catch (MessageException raised) {
                                                thrown = raised;
                                                throw withErrorParams(thrown);
                                            }
                                        }
                                        FeatureFlags flags;
                                        LicenseInfo info;
                                        MessagePair notice;
                                        try {
                                            // Gathers the update inputs: the manager's
                                            // FeatureFlags field, a LicenseInfo from the owner's
                                            // holder field, and a MessagePair of text and message
                                            // when a message exists.
                                            flags = (FeatureFlags) ReflectionHelper.field(7445251867276648080L, key)
                                                    .get(owningManager);
                                            Object source = ReflectionHelper.field(7348849661723848087L, key)
                                                    .get(this);
                                            Object detail = ReflectionHelper.field(7445033079991127690L, key)
                                                    .get(source);
                                            Object[] callArgs = ReflectionHelper.args(infoKey);
                                            Method callMethod = ReflectionHelper.method(7477676731595875674L, key);
                                            try {
                                                // The call on the holder field runs even when that
                                                // field failed the LicenseHolder test above.
                                                info = (LicenseInfo) callMethod.invoke(detail, callArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            // Null when there is no message, so the update then
                                            // carries no error text.
                                            notice = errorMessage != null ? new MessagePair<>(text, errorMessage) : null;
                                        } catch (MessageException raised) {
                                            throw withErrorParams(raised);
                                        }
                                        // Sends the update with the application given to refresh,
                                        // the update key parts around the LicenseInfo, and the
                                        // optional notice last.
                                        Object[] callArgs = ReflectionHelper.args(application, (short) updateKeyShort,
                                                (char) updateKeyChar, info, updateKeyInt, notice);
                                        Method callMethod = ReflectionHelper.method(7489520749071249573L, key);
                                        try {
                                            callMethod.invoke(flags, callArgs);
                                            break notified;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    // This and the following blocks only pass a captured
                                    // MessageException outward unchanged through withErrorParams.
                                    try {
                                        throw withErrorParams(issue);
                                    } catch (MessageException raised) {
                                        fault = raised;
                                    }
                                }
                                try {
                                    throw withErrorParams(fault);
                                } catch (MessageException issue) {
                                    caught = issue;
                                }
                            }
                            try {
                                throw withErrorParams(caught);
                            } catch (MessageException fault) {
                                error = fault;
                            }
                        }
                        try {
                            throw withErrorParams(error);
                        } catch (MessageException caught) {
                            thrown = caught;
                        }
                        throw withErrorParams(thrown);
                    }
                    try {
                        if (false) {
                            throw (MessageException) null;
                        }
                        // After notification or the status update the active path returns; the
                        // inactive path goes on to the storing step.
                        if (enabled) {
                            return;
                        }
                    } catch (MessageException error) {
                        failure = error;
                        break finishFailed;
                    }
                }
                // Reached when the manager's check returned false, or on the inactive path: with
                // no ticket there is nothing to store and the call returns.
                try {
                    try {
                        if (false) {
                            throw (MessageException) null;
                        }
                        if (ticket == null) {
                            return;
                        }
                    } catch (MessageException error) {
                        failure = error;
                        break finishFailed;
                    }
                    // Two values are read from the ticket, each through a call taking its own
                    // derived key, then passed in that order after storeKey to a method on the
                    // owner.
                    Object value = ReflectionHelper.field(7348849661723848087L, key).get(this);
                    Object[] args = ReflectionHelper.args(firstValueKey);
                    Method method = ReflectionHelper.method(7435993919426470026L, key);
                    Object source;
                    try {
                        source = method.invoke(ticket, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] nextArgs = ReflectionHelper.args(secondValueKey);
                    Method nextMethod = ReflectionHelper.method(7443030350465496714L, key);
                    Object detail;
                    try {
                        detail = nextMethod.invoke(ticket, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] callArgs = ReflectionHelper.args(storeKey, source, detail);
                    Method callMethod = ReflectionHelper.method(7443680024757831735L, key);
                    try {
                        callMethod.invoke(value, callArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (MessageException error) {
                    cause = error;
                    throw withErrorParams(cause);
                }
            }
            // Passes on an exception captured in the finish stage unchanged.
            try {
                throw withErrorParams(failure);
            } catch (MessageException error) {
                cause = error;
            }
            throw withErrorParams(cause);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores two values read from the ticket held in a Ref field, after the same opening
     * reflective call as refresh. The key argument is both the XOR base for the derived keys and,
     * through its sign, what decides the receiver of the final store call.
     */
    @Override
    public void refreshWithTimeout(long key) {
        try {
            // Three keys derived from the caller's key by XOR, so a different argument gives
            // different derived keys.
            long firstValueKey = key ^ 0x1f4924f37a2dL;
            long secondValueKey = key ^ 0x224765b7a39dL;
            long storeKey = key ^ 0x6ae84c1fae33L;
            // Same opening step as refresh: fetch a component of the owner and invoke a method on
            // it with false.
            Object owner = ReflectionHelper.field(-3791072528802512120L, key).get(this);
            Object component = ReflectionHelper.field(-3905932227581609328L, key).get(owner);
            Object[] syncArgs = ReflectionHelper.args(false);
            Method syncMethod = ReflectionHelper.method(-3931231646411906129L, key);
            try {
                syncMethod.invoke(component, syncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reads the current ticket from a Ref field; nothing is requested here, so it is
            // whatever was last stored there.
            Entry ticket = (Entry) ((Ref) ReflectionHelper.field(-3788610032619035142L, key).get(this)).get();
            try {
                Object target = ticket;
                // Non-negative key: return when there is no ticket, otherwise store through the
                // owner. Negative key: target stays the ticket itself and the null test is not
                // made.
                if (key >= 0L) {
                    if (target == null) {
                        return;
                    }
                    target = ReflectionHelper.field(-3791072528802512120L, key).get(this);
                }
                // Reads the two values from the ticket, each with its own derived key.
                Object[] args = ReflectionHelper.args(firstValueKey);
                Method method = ReflectionHelper.method(-3913969644879114731L, key);
                Object value;
                try {
                    value = method.invoke(ticket, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] nextArgs = ReflectionHelper.args(secondValueKey);
                Method nextMethod = ReflectionHelper.method(-3902992632887715819L, key);
                Object source;
                try {
                    source = nextMethod.invoke(ticket, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Passes storeKey and the two values, in the order read, to the method on the
                // chosen receiver.
                Object[] callArgs = ReflectionHelper.args(storeKey, value, source);
                Method callMethod = ReflectionHelper.method(-3903917458168469848L, key);
                Object receiver = target;
                try {
                    callMethod.invoke(receiver, callArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (ModelException failure) {
                throw withErrorParams(failure);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Returns the given exception unchanged.
    private static Exception withErrorParams(Exception e) {
        // Because the argument comes back as is, throwing the result rethrows the original object
        // with its stack trace; a null argument would make that throw raise NullPointerException
        // instead.
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decode(int id, int seed, int mask) {
        // The slot is computed from id and mask with a fixed constant and cut to 16 bits; with
        // three-entry arrays it must come out as 0, 1 or 2, or the array access throws.
        int slot = (id ^ mask ^ 0xffffb86e) & 0xffff;
        // Decoding happens once per slot; later calls whose arguments map to the same slot return
        // the cached string and ignore seed.
        if (cache[slot] == null) {
            char[] chars = encrypted[slot].toCharArray();
            int lookup;
            // The low byte of the first encoded char picks a base value from a fixed 256-entry
            // table; cases 0 to 254 are listed and 255 falls to the default.
            switch (chars[0] & 0xff) {
                case 0:
                    lookup = 132;
                    break;
                case 1:
                    lookup = 172;
                    break;
                case 2:
                    lookup = 110;
                    break;
                case 3:
                    lookup = 170;
                    break;
                case 4:
                    lookup = 166;
                    break;
                case 5:
                    lookup = 180;
                    break;
                case 6:
                    lookup = 18;
                    break;
                case 7:
                    lookup = 46;
                    break;
                case 8:
                    lookup = 14;
                    break;
                case 9:
                    lookup = 54;
                    break;
                case 10:
                    lookup = 37;
                    break;
                case 11:
                    lookup = 142;
                    break;
                case 12:
                    lookup = 242;
                    break;
                case 13:
                    lookup = 169;
                    break;
                case 14:
                    lookup = 171;
                    break;
                case 15:
                    lookup = 107;
                    break;
                case 16:
                    lookup = 231;
                    break;
                case 17:
                    lookup = 135;
                    break;
                case 18:
                    lookup = 29;
                    break;
                case 19:
                    lookup = 58;
                    break;
                case 20:
                    lookup = 246;
                    break;
                case 21:
                    lookup = 17;
                    break;
                case 22:
                    lookup = 85;
                    break;
                case 23:
                    lookup = 176;
                    break;
                case 24:
                    lookup = 1;
                    break;
                case 25:
                    lookup = 168;
                    break;
                case 26:
                    lookup = 62;
                    break;
                case 27:
                    lookup = 241;
                    break;
                case 28:
                    lookup = 72;
                    break;
                case 29:
                    lookup = 156;
                    break;
                case 30:
                    lookup = 190;
                    break;
                case 31:
                    lookup = 79;
                    break;
                case 32:
                    lookup = 66;
                    break;
                case 33:
                    lookup = 126;
                    break;
                case 34:
                    lookup = 88;
                    break;
                case 35:
                    lookup = 238;
                    break;
                case 36:
                    lookup = 27;
                    break;
                case 37:
                    lookup = 32;
                    break;
                case 38:
                    lookup = 77;
                    break;
                case 39:
                    lookup = 191;
                    break;
                case 40:
                    lookup = 233;
                    break;
                case 41:
                    lookup = 205;
                    break;
                case 42:
                    lookup = 165;
                    break;
                case 43:
                    lookup = 206;
                    break;
                case 44:
                    lookup = 40;
                    break;
                case 45:
                    lookup = 149;
                    break;
                case 46:
                    lookup = 174;
                    break;
                case 47:
                    lookup = 199;
                    break;
                case 48:
                    lookup = 71;
                    break;
                case 49:
                    lookup = 22;
                    break;
                case 50:
                    lookup = 42;
                    break;
                case 51:
                    lookup = 244;
                    break;
                case 52:
                    lookup = 98;
                    break;
                case 53:
                    lookup = 221;
                    break;
                case 54:
                    lookup = 144;
                    break;
                case 55:
                    lookup = 65;
                    break;
                case 56:
                    lookup = 69;
                    break;
                case 57:
                    lookup = 10;
                    break;
                case 58:
                    lookup = 235;
                    break;
                case 59:
                    lookup = 129;
                    break;
                case 60:
                    lookup = 249;
                    break;
                case 61:
                    lookup = 120;
                    break;
                case 62:
                    lookup = 146;
                    break;
                case 63:
                    lookup = 123;
                    break;
                case 64:
                    lookup = 210;
                    break;
                case 65:
                    lookup = 194;
                    break;
                case 66:
                    lookup = 119;
                    break;
                case 67:
                    lookup = 145;
                    break;
                case 68:
                    lookup = 103;
                    break;
                case 69:
                    lookup = 162;
                    break;
                case 70:
                    lookup = 23;
                    break;
                case 71:
                    lookup = 209;
                    break;
                case 72:
                    lookup = 161;
                    break;
                case 73:
                    lookup = 204;
                    break;
                case 74:
                    lookup = 230;
                    break;
                case 75:
                    lookup = 87;
                    break;
                case 76:
                    lookup = 188;
                    break;
                case 77:
                    lookup = 59;
                    break;
                case 78:
                    lookup = 112;
                    break;
                case 79:
                    lookup = 193;
                    break;
                case 80:
                    lookup = 255;
                    break;
                case 81:
                    lookup = 104;
                    break;
                case 82:
                    lookup = 214;
                    break;
                case 83:
                    lookup = 213;
                    break;
                case 84:
                    lookup = 136;
                    break;
                case 85:
                    lookup = 202;
                    break;
                case 86:
                    lookup = 4;
                    break;
                case 87:
                    lookup = 16;
                    break;
                case 88:
                    lookup = 60;
                    break;
                case 89:
                    lookup = 183;
                    break;
                case 90:
                    lookup = 243;
                    break;
                case 91:
                    lookup = 232;
                    break;
                case 92:
                    lookup = 125;
                    break;
                case 93:
                    lookup = 200;
                    break;
                case 94:
                    lookup = 111;
                    break;
                case 95:
                    lookup = 95;
                    break;
                case 96:
                    lookup = 196;
                    break;
                case 97:
                    lookup = 225;
                    break;
                case 98:
                    lookup = 106;
                    break;
                case 99:
                    lookup = 12;
                    break;
                case 100:
                    lookup = 19;
                    break;
                case 101:
                    lookup = 39;
                    break;
                case 102:
                    lookup = 24;
                    break;
                case 103:
                    lookup = 240;
                    break;
                case 104:
                    lookup = 86;
                    break;
                case 105:
                    lookup = 163;
                    break;
                case 106:
                    lookup = 92;
                    break;
                case 107:
                    lookup = 128;
                    break;
                case 108:
                    lookup = 20;
                    break;
                case 109:
                    lookup = 15;
                    break;
                case 110:
                    lookup = 90;
                    break;
                case 111:
                    lookup = 105;
                    break;
                case 112:
                    lookup = 116;
                    break;
                case 113:
                    lookup = 239;
                    break;
                case 114:
                    lookup = 179;
                    break;
                case 115:
                    lookup = 97;
                    break;
                case 116:
                    lookup = 114;
                    break;
                case 117:
                    lookup = 237;
                    break;
                case 118:
                    lookup = 158;
                    break;
                case 119:
                    lookup = 159;
                    break;
                case 120:
                    lookup = 102;
                    break;
                case 121:
                    lookup = 45;
                    break;
                case 122:
                    lookup = 131;
                    break;
                case 123:
                    lookup = 148;
                    break;
                case 124:
                    lookup = 68;
                    break;
                case 125:
                    lookup = 80;
                    break;
                case 126:
                    lookup = 143;
                    break;
                case 127:
                    lookup = 218;
                    break;
                case 128:
                    lookup = 56;
                    break;
                case 129:
                    lookup = 89;
                    break;
                case 130:
                    lookup = 2;
                    break;
                case 131:
                    lookup = 248;
                    break;
                case 132:
                    lookup = 207;
                    break;
                case 133:
                    lookup = 254;
                    break;
                case 134:
                    lookup = 31;
                    break;
                case 135:
                    lookup = 178;
                    break;
                case 136:
                    lookup = 96;
                    break;
                case 137:
                    lookup = 101;
                    break;
                case 138:
                    lookup = 9;
                    break;
                case 139:
                    lookup = 154;
                    break;
                case 140:
                    lookup = 184;
                    break;
                case 141:
                    lookup = 35;
                    break;
                case 142:
                    lookup = 215;
                    break;
                case 143:
                    lookup = 78;
                    break;
                case 144:
                    lookup = 49;
                    break;
                case 145:
                    lookup = 118;
                    break;
                case 146:
                    lookup = 99;
                    break;
                case 147:
                    lookup = 76;
                    break;
                case 148:
                    lookup = 5;
                    break;
                case 149:
                    lookup = 109;
                    break;
                case 150:
                    lookup = 220;
                    break;
                case 151:
                    lookup = 226;
                    break;
                case 152:
                    lookup = 124;
                    break;
                case 153:
                    lookup = 8;
                    break;
                case 154:
                    lookup = 186;
                    break;
                case 155:
                    lookup = 247;
                    break;
                case 156:
                    lookup = 139;
                    break;
                case 157:
                    lookup = 150;
                    break;
                case 158:
                    lookup = 167;
                    break;
                case 159:
                    lookup = 21;
                    break;
                case 160:
                    lookup = 141;
                    break;
                case 161:
                    lookup = 185;
                    break;
                case 162:
                    lookup = 11;
                    break;
                case 163:
                    lookup = 61;
                    break;
                case 164:
                    lookup = 48;
                    break;
                case 165:
                    lookup = 151;
                    break;
                case 166:
                    lookup = 115;
                    break;
                case 167:
                    lookup = 63;
                    break;
                case 168:
                    lookup = 223;
                    break;
                case 169:
                    lookup = 93;
                    break;
                case 170:
                    lookup = 175;
                    break;
                case 171:
                    lookup = 198;
                    break;
                case 172:
                    lookup = 134;
                    break;
                case 173:
                    lookup = 245;
                    break;
                case 174:
                    lookup = 152;
                    break;
                case 175:
                    lookup = 160;
                    break;
                case 176:
                    lookup = 211;
                    break;
                case 177:
                    lookup = 250;
                    break;
                case 178:
                    lookup = 228;
                    break;
                case 179:
                    lookup = 153;
                    break;
                case 180:
                    lookup = 236;
                    break;
                case 181:
                    lookup = 75;
                    break;
                case 182:
                    lookup = 55;
                    break;
                case 183:
                    lookup = 157;
                    break;
                case 184:
                    lookup = 117;
                    break;
                case 185:
                    lookup = 140;
                    break;
                case 186:
                    lookup = 94;
                    break;
                case 187:
                    lookup = 224;
                    break;
                case 188:
                    lookup = 187;
                    break;
                case 189:
                    lookup = 30;
                    break;
                case 190:
                    lookup = 251;
                    break;
                case 191:
                    lookup = 182;
                    break;
                case 192:
                    lookup = 34;
                    break;
                case 193:
                    lookup = 81;
                    break;
                case 194:
                    lookup = 122;
                    break;
                case 195:
                    lookup = 177;
                    break;
                case 196:
                    lookup = 41;
                    break;
                case 197:
                    lookup = 113;
                    break;
                case 198:
                    lookup = 108;
                    break;
                case 199:
                    lookup = 155;
                    break;
                case 200:
                    lookup = 67;
                    break;
                case 201:
                    lookup = 83;
                    break;
                case 202:
                    lookup = 28;
                    break;
                case 203:
                    lookup = 44;
                    break;
                case 204:
                    lookup = 51;
                    break;
                case 205:
                    lookup = 33;
                    break;
                case 206:
                    lookup = 222;
                    break;
                case 207:
                    lookup = 138;
                    break;
                case 208:
                    lookup = 74;
                    break;
                case 209:
                    lookup = 36;
                    break;
                case 210:
                    lookup = 50;
                    break;
                case 211:
                    lookup = 0;
                    break;
                case 212:
                    lookup = 38;
                    break;
                case 213:
                    lookup = 203;
                    break;
                case 214:
                    lookup = 181;
                    break;
                case 215:
                    lookup = 208;
                    break;
                case 216:
                    lookup = 64;
                    break;
                case 217:
                    lookup = 253;
                    break;
                case 218:
                    lookup = 217;
                    break;
                case 219:
                    lookup = 147;
                    break;
                case 220:
                    lookup = 6;
                    break;
                case 221:
                    lookup = 195;
                    break;
                case 222:
                    lookup = 201;
                    break;
                case 223:
                    lookup = 212;
                    break;
                case 224:
                    lookup = 229;
                    break;
                case 225:
                    lookup = 73;
                    break;
                case 226:
                    lookup = 13;
                    break;
                case 227:
                    lookup = 70;
                    break;
                case 228:
                    lookup = 197;
                    break;
                case 229:
                    lookup = 26;
                    break;
                case 230:
                    lookup = 53;
                    break;
                case 231:
                    lookup = 137;
                    break;
                case 232:
                    lookup = 100;
                    break;
                case 233:
                    lookup = 164;
                    break;
                case 234:
                    lookup = 84;
                    break;
                case 235:
                    lookup = 127;
                    break;
                case 236:
                    lookup = 173;
                    break;
                case 237:
                    lookup = 91;
                    break;
                case 238:
                    lookup = 57;
                    break;
                case 239:
                    lookup = 25;
                    break;
                case 240:
                    lookup = 234;
                    break;
                case 241:
                    lookup = 133;
                    break;
                case 242:
                    lookup = 130;
                    break;
                case 243:
                    lookup = 192;
                    break;
                case 244:
                    lookup = 82;
                    break;
                case 245:
                    lookup = 227;
                    break;
                case 246:
                    lookup = 7;
                    break;
                case 247:
                    lookup = 3;
                    break;
                case 248:
                    lookup = 216;
                    break;
                case 249:
                    lookup = 121;
                    break;
                case 250:
                    lookup = 219;
                    break;
                case 251:
                    lookup = 252;
                    break;
                case 252:
                    lookup = 52;
                    break;
                case 253:
                    lookup = 189;
                    break;
                case 254:
                    lookup = 47;
                    break;
                default:
                    lookup = 43;
                    break;
            }
            int base = lookup;
            int mixed;
            // The even-index key comes from the low byte of seed XOR mask minus the base, wrapped
            // into 0 to 255, so a byte of 10 with base 20 gives -10 and then 246.
            int evenKey = ((mixed = seed ^ mask) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Masking to 16 bits and shifting right by 8 keeps bits 15 to 8, so 0x1234 gives 0x12;
            // the base is subtracted and wrapped the same way.
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even indexes use the even key and chars at odd indexes the odd key, so the
            // two key streams advance independently.
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int pos = index;
                char ch = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (ch ^ evenKey);
                    // After each use the key is rotated right by 3 within a byte and XORed with
                    // the char just decoded, so 1 becomes 32 before the XOR; chars[index] already
                    // holds the decoded value, so each later char depends on the earlier output.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[pos] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // Interned and cached, so only the first call for a slot pays for decoding.
            cache[slot] = new String(chars).intern();
        }
        return cache[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as is without
        // wrapping; the RuntimeException return type lets callers write throw rethrow(x), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
