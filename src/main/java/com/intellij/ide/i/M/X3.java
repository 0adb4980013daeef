/*
 * Drives a dialog flow for a context of type a, in which most steps are reflective calls. Each
 * step fetches a Method or readable handle from z.d or z.c using a fixed long constant plus the
 * caller's key, invokes it, and unwraps any InvocationTargetException so the callee's own
 * exception escapes. The entry method X(a, long) reads an item and a boolean, then shows one of
 * several dialogs, optionally after a prompt and a notice, and writes a pending flag back to the
 * context whether its main block finishes or throws. Private helpers build and size dialogs,
 * answer boolean checks against the context, ask a two-button question, and throw formatted
 * argument or state errors. Strings come from a twelve-entry table that the static initializer
 * fills and that is decoded lazily, once per slot, into the cache b.
 */
package com.intellij.ide.delayed.M;

import com.intellij.ide.delayed.M.i.X.X;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class X3 implements m {
    /**
     * Fixed 800 by 540 size, assigned near the end of the static initializer after the string
     * table is in place.
     */
    private static final Dimension X;
    /**
     * Executor that hands each runnable to SwingUtilities.invokeLater, so work submitted through
     * it runs later on the Swing event dispatch thread instead of on the submitting thread.
     */
    private static final Executor i;
    /**
     * Helper of type b created once per instance in the constructor, from an Executor that is read
     * from a static field through a reflective handle.
     */
    private final com.intellij.ide.delayed.M.i.b h;
    /**
     * Raw string table of twelve entries produced by the static initializer; the entries stay
     * encoded and are read only by a(int, int, int), which decodes one slot on demand.
     */
    private static final String[] a;
    /**
     * Cache parallel to a, with the same twelve slots; a slot stays null until a(int, int, int)
     * first decodes it, and from then on that interned string is returned for every request to the
     * slot.
     */
    private static final String[] b;

    // Decodes the encrypted string table.
    static {
        // Sized for twelve entries; count advances once per decoded chunk, so the two data strings
        // together must yield at most twelve chunks, or the store at the end of the loop goes past
        // the array.
        String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int length = data.length();
        // The first chunk length is the character value itself ('!' is 33); every later length is
        // read from the character that follows the previous chunk.
        char chunkLength = '!';
        // Starts at -1 because the loop increments position before slicing: on the first pass that
        // gives index 0, and on later passes it steps over the length character that the previous
        // pass read.
        int position = -1;
        // Mask for the first data string, combined with the per-position salt below; the second
        // string switches to mask 27, so the same characters decode differently in each pass.
        int mask = 2;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // The salt repeats every seven characters by index mod 7 and is XORed with the
                // pass mask. Example: index 8 gives 8 % 7 = 1, so salt 71, and with mask 2 that
                // character is XORed with 71 ^ 2 = 69.
                switch (index % 7) {
                    case 0:
                        salt = 113;
                        break;
                    case 1:
                        salt = 71;
                        break;
                    case 2:
                        salt = 32;
                        break;
                    case 3:
                        salt = 123;
                        break;
                    case 4:
                        salt = 110;
                        break;
                    case 5:
                        salt = 55;
                        break;
                    default:
                        salt = 100;
                        break;
                }
                // XOR with the same value twice restores the input, so one routine serves for both
                // directions; changing any salt or mask changes every entry that passes through
                // it.
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            // Interning lets equal entries share one String instance; an entry's slot is the order
            // in which its chunk appears across both data strings.
            decoded[count++] = new String(chars).intern();
            // Moves position onto the length character of the next chunk; while that is still
            // inside the data, it becomes the next chunkLength and the loop slices again.
            if ((position += chunkLength) < length) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Ends the loop after the second data string is used up; lastPart is set only when
            // switching strings, so exactly two strings are processed.
            if (lastPart) {
                break;
            }
            data = "";
            length = data.length();
            chunkLength = '\u0017';
            position = -1;
            mask = 27;
            lastPart = true;
        }
        // Publishes the decoded table and a fresh cache of the same length, so a slot number
        // computed in a(int, int, int) indexes both arrays alike.
        a = decoded;
        b = new String[12];
        X = new Dimension(800, 540);
        i = runnable -> SwingUtilities.invokeLater(runnable);
    }

    /**
     * Creates h from an Executor read from a static field through the handle returned by z.c
     * (get(null) needs no instance); any failure, checked or not, leaves the constructor through
     * rethrow$ without being wrapped.
     */
    public X3() {
        try {
            long key = 137702791490618L;
            h = new com.intellij.ide.delayed.M.i.b((Executor) com.jetbrains.codeWithMe.model.z.c(-5860064119808701473L, key)
                    .get(null));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Implements m's X. Reads an item through a static method and asks it whether it is enabled,
     * then decides inside the labeled block which dialogs to show. After the block, the pending
     * state is looked up again and written back to the context, so callers see the updated flag
     * once this returns. A negative key stops the flow right after the application context is
     * read.
     */
    @Override
    public void X(a context, long key) {
        try {
            // Each sub-key is the incoming key XORed with its own constant, so one key from the
            // caller yields a distinct value for every reflective call that receives one.
            long itemKey = key ^ 0x60434ba3d799L;
            long enabledKey = key ^ 0x596421b70e39L;
            long wrapperKey = key ^ 0x4e60b7e8120fL;
            // Splits the 64-bit wrapper key into its top 16 bits, next 16 bits and low 32 bits,
            // which are passed on as short, char and int. Example: 0x0001000200000003 gives high
            // 1, middle 2 and low 3; i(short, char, a, int) rejoins parts laid out this way.
            int wrapperHigh = (int) (wrapperKey >>> 48);
            int wrapperMiddle = (int) (wrapperKey << 16 >>> 48);
            int wrapperLow = (int) (wrapperKey << 32 >>> 32);
            long pendingKey = key ^ 0x37c8badca03fL;
            long stateKey = key ^ 0x5fd91c90c852L;
            long fallbackKey = key ^ 0x2f9ee0f086d9L;
            long checkKey = key ^ 0x799e6826703dL;
            long dialogKey = key ^ 0x5cf765a7153dL;
            long appKey = key ^ 0x62d834d30192L;
            long promptKey = key ^ 0x35ccaae1f6fcL;
            int promptHigh = (int) (promptKey >>> 48);
            int promptMiddle = (int) (promptKey << 16 >>> 48);
            int promptLow = (int) (promptKey << 32 >>> 32);
            long messageKey = key ^ 0xf6d3f8df6ceL;
            int messageHigh = (int) (messageKey >>> 48);
            int messageMiddle = (int) (messageKey << 16 >>> 48);
            int messageLow = (int) (messageKey << 32 >>> 32);
            long noticeKey = key ^ 0x2ac74a1030bfL;
            int noticeHigh = (int) (noticeKey >>> 48);
            int noticeMiddle = (int) (noticeKey << 16 >>> 48);
            int noticeLow = (int) (noticeKey << 32 >>> 32);
            // Result of S.X(); almost every branch below tests it against null, and most of the
            // normal flow runs only when it is null.
            com.intellij.ide.delayed.C[] flags = S.X();
            Object[] itemArgs = com.jetbrains.codeWithMe.model.z.a(itemKey);
            // Pattern used throughout: z.d gives a Method for a constant and the key, invoke runs
            // it (a null target means a static method), and getTargetException unwraps an
            // InvocationTargetException so the caller sees the callee's own exception rather than
            // the reflective wrapper.
            Method itemMethod = com.jetbrains.codeWithMe.model.z.d(7004902232278217027L, key);
            com.intellij.ide.delayed.C item;
            try {
                item = (com.intellij.ide.delayed.C) itemMethod.invoke(null, itemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Set only when the key is negative after the application context is read; it tells
            // the code after the block to skip the final pending lookup.
            boolean keyRejected = false;
            try {
                // Labeled so that each branch that shows a dialog can leave with break dialogs and
                // still reach the pending-state update after the try.
                dialogs: {
                    Object[] enabledArgs = com.jetbrains.codeWithMe.model.z.a(enabledKey);
                    Method enabledMethod = com.jetbrains.codeWithMe.model.z.d(6994779735011625034L, key);
                    boolean enabled;
                    try {
                        enabled = (Boolean) enabledMethod.invoke(item, enabledArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Only for a non-negative key with flags null: an enabled item gets the
                    // wrapper dialog at once, otherwise enabled is replaced by a static fallback
                    // check before the decisions below.
                    if (key >= 0L && flags == null) {
                        if (enabled) {
                            Object[] wrapperArgs = com.jetbrains.codeWithMe.model.z.a((short) wrapperHigh,
                                    (char) wrapperMiddle, context, wrapperLow);
                            Method wrapperMethod = com.jetbrains.codeWithMe.model.z.d(7133218156534571194L, key);
                            DialogWrapper wrapper;
                            try {
                                wrapper = (DialogWrapper) wrapperMethod.invoke(this, wrapperArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Shows the dialog, then break dialogs skips every later branch, so
                            // this path shows no second dialog and goes straight to the state
                            // update.
                            wrapper.show();
                            break dialogs;
                        }
                        // Fallback for a disabled item: the static check's result overwrites
                        // enabled, so a true answer leads to the context check below and a false
                        // one leads straight to reading the application context.
                        Object[] fallbackArgs = com.jetbrains.codeWithMe.model.z.a(fallbackKey);
                        Method fallbackMethod = com.jetbrains.codeWithMe.model.z.d(7133426833656797449L, key);
                        try {
                            enabled = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] appArgs;
                    // With flags null, enabled true and a key of zero or less, the application
                    // context is read with null arguments; Method.invoke accepts null in place of
                    // an empty array for a method without parameters.
                    if (flags == null && enabled && key <= 0L) {
                        appArgs = null;
                    } else {
                        // When flags is set or enabled is true, a context check (skipped when
                        // flags is set) decides whether the alternative dialog is needed; a false
                        // result shows it and leaves the block.
                        if (flags != null || enabled) {
                            if (flags == null) {
                                Object[] checkArgs = com.jetbrains.codeWithMe.model.z.a(context, checkKey);
                                Method checkMethod = com.jetbrains.codeWithMe.model.z.d(7133361339071637506L, key);
                                try {
                                    enabled = (Boolean) checkMethod.invoke(null, checkArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if (!enabled) {
                                Object[] dialogArgs = com.jetbrains.codeWithMe.model.z.a(context, dialogKey);
                                Method dialogMethod = com.jetbrains.codeWithMe.model.z.d(7133309263279676267L, key);
                                DialogWrapper dialog;
                                try {
                                    dialog = (DialogWrapper) dialogMethod.invoke(this, dialogArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                dialog.show();
                                break dialogs;
                            }
                        }
                        appArgs = com.jetbrains.codeWithMe.model.z.a(appKey);
                    }
                    // The application context is read from the context itself (context is the
                    // invoke target) and feeds the prompt and message calls further down.
                    Method appMethod = com.jetbrains.codeWithMe.model.z.d(7030051741886781703L, key);
                    com.intellij.ide.delayed.K appContext;
                    try {
                        appContext = (com.intellij.ide.delayed.K) appMethod.invoke(context, appArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A negative key stops here, after the read: keyRejected is set and the block
                    // is left without any prompt or dialog.
                    if (key < 0L) {
                        keyRejected = true;
                        break dialogs;
                    }
                    if (flags == null) {
                        // Asks a static check whether the context is already pending; the prompt
                        // and the notice run only when it answers false.
                        Object[] pendingArgs = com.jetbrains.codeWithMe.model.z.a(context, pendingKey);
                        Method pendingMethod = com.jetbrains.codeWithMe.model.z.d(7133177744674703181L, key);
                        boolean alreadyPending;
                        try {
                            alreadyPending = (Boolean) pendingMethod.invoke(null, pendingArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!alreadyPending) {
                            // The prompt receives the split prompt key around the application
                            // context. Its Boolean result is unboxed at the test below, so a null
                            // answer throws NullPointerException; a true answer leads to a message
                            // fetched from the context and a B built from the notice key parts and
                            // that message, on which show() is called.
                            Object[] promptArgs = com.jetbrains.codeWithMe.model.z.a((short) promptHigh, appContext,
                                    (char) promptMiddle, promptLow);
                            Method promptMethod = com.jetbrains.codeWithMe.model.z.d(7133634921077309693L, key);
                            Boolean promptAccepted;
                            try {
                                promptAccepted = (Boolean) promptMethod.invoke(null, promptArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (promptAccepted) {
                                Object[] messageArgs = com.jetbrains.codeWithMe.model.z.a((short) messageHigh,
                                        (char) messageMiddle, messageLow, appContext);
                                Method messageMethod = com.jetbrains.codeWithMe.model.z.d(7031523339863744478L, key);
                                String message;
                                try {
                                    message = (String) messageMethod.invoke(context, messageArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                new B((short) noticeHigh, message, (char) noticeMiddle, noticeLow).show();
                            }
                        }
                        // Whether or not the prompt ran, the wrapper dialog is then built with the
                        // same split key as the early path and shown, so with flags null this path
                        // always ends with that dialog.
                        Object[] wrapperArgs = com.jetbrains.codeWithMe.model.z.a((short) wrapperHigh,
                                (char) wrapperMiddle, context, wrapperLow);
                        Method wrapperMethod = com.jetbrains.codeWithMe.model.z.d(7133218156534571194L, key);
                        DialogWrapper wrapper;
                        try {
                            wrapper = (DialogWrapper) wrapperMethod.invoke(this, wrapperArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        wrapper.show();
                    }
                }
            } catch (Throwable failure) {
                // On any failure inside the block, the pending state is still looked up, inverted
                // when flags is null, and written to the context before the original failure is
                // rethrown unchanged; a failure in this cleanup replaces the original one.
                Object[] pendingArgs = com.jetbrains.codeWithMe.model.z.a(context, pendingKey);
                Method pendingMethod = com.jetbrains.codeWithMe.model.z.d(7133177744674703181L, key);
                boolean pending;
                try {
                    pending = (Boolean) pendingMethod.invoke(null, pendingArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    pending = !pending;
                }
                Object[] stateArgs = com.jetbrains.codeWithMe.model.z.a(stateKey, pending);
                Method stateMethod = com.jetbrains.codeWithMe.model.z.d(7133575833845369207L, key);
                try {
                    stateMethod.invoke(context, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            Object pendingResult;
            if (keyRejected) {
                pendingResult = flags;
            } else {
                // Normal exit: the pending state is looked up again after every dialog call has
                // returned, so it reflects whatever those calls changed.
                Object[] pendingArgs = com.jetbrains.codeWithMe.model.z.a(context, pendingKey);
                Method pendingMethod = com.jetbrains.codeWithMe.model.z.d(7133177744674703181L, key);
                try {
                    pendingResult = pendingMethod.invoke(null, pendingArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With flags null the stored value is the negation of the lookup. Example: a lookup of
            // true stores false, and false stores true; with flags set the lookup is stored as it
            // is.
            boolean pending = (Boolean) pendingResult;
            if (flags == null) {
                pending = !pending;
            }
            // Writes the value to the context; the failure path uses the same key and method, so
            // both exits leave the context state in the same form.
            Object[] stateArgs = com.jetbrains.codeWithMe.model.z.a(stateKey, pending);
            Method stateMethod = com.jetbrains.codeWithMe.model.z.d(7133575833845369207L, key);
            try {
                stateMethod.invoke(context, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Builds an Xl dialog: a factory read from an instance field creates a G model from the
     * context, an id read from that context and the split model key. A negative key returns the
     * dialog unsized; with flags null it gets a fixed scaled size before it is returned.
     */
    @NotNull
    private DialogWrapper X_3(a context, long key) {
        try {
            long idKey = key ^ 0x3e2f517414afL;
            long modelKey = key ^ 0x309fd1ce8112L;
            int modelHigh = (int) (modelKey >>> 48);
            int modelMiddle = (int) (modelKey << 16 >>> 48);
            int modelLow = (int) (modelKey << 32 >>> 32);
            long dialogKey = key ^ 0x15f160c95de6L;
            int dialogHigh = (int) (dialogKey >>> 48);
            int dialogMiddle = (int) (dialogKey << 16 >>> 48);
            int dialogLow = (int) (dialogKey << 32 >>> 32);
            com.intellij.ide.delayed.C[] flags = S.X();
            // Read with get(this), so the factory comes from this instance rather than from a
            // static field.
            Object factory = com.jetbrains.codeWithMe.model.z.c(8630389751137041583L, key).get(this);
            Object[] idArgs = com.jetbrains.codeWithMe.model.z.a(idKey);
            Method idMethod = com.jetbrains.codeWithMe.model.z.d(8408957420266589242L, key);
            Object id;
            try {
                id = idMethod.invoke(context, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] modelArgs = com.jetbrains.codeWithMe.model.z.a(context, (short) modelHigh, id, (char) modelMiddle,
                    modelLow);
            Method modelMethod = com.jetbrains.codeWithMe.model.z.d(8628932764090851224L, key);
            com.intellij.ide.delayed.M.i.G model;
            try {
                model = (com.intellij.ide.delayed.M.i.G) modelMethod.invoke(factory, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Xl dialog = new Xl(model, (short) dialogHigh, context, (char) dialogMiddle, dialogLow);
            // A negative key returns before any sizing, leaving whatever size the dialog gave
            // itself.
            if (key < 0L) {
                return dialog;
            }
            // JBUI.scale multiplies by the current UI scale, so at 200% the 720 by 562 size
            // becomes 1440 by 1124 pixels, and at 100% it stays 720 by 562.
            int width = JBUI.scale(720);
            if (flags == null) {
                dialog.setSize(width, JBUI.scale(562));
                if (dialog != null) {
                    return dialog;
                }
                width = 0;
            }
            // Reached only when flags is set: the scaled width is handed to a static method, and
            // the dialog is returned after that call succeeds.
            Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a(width);
            Method reportMethod = com.jetbrains.codeWithMe.model.z.d(8630491004203381052L, key);
            try {
                reportMethod.invoke(null, reportArgs);
                return dialog;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Builds an XH dialog around a controller of type r. The key arrives as three parts. A list of
     * markers is collected from the application context and the context, and a factory read from
     * an instance field turns key, context and markers into the controller. The dialog is packed
     * and enlarged to at least a size read from a static field; with flags null it is also made
     * modal.
     */
    @NotNull
    private DialogWrapper i(short high, char middle, a context, int low) {
        try {
            // Rejoins the split key: high fills the top 16 bits, middle (a char, so never
            // sign-extended) the next 16, and low is zero-extended into the bottom 32. Example:
            // high 1, middle 2 and low 3 give 0x0001000200000003.
            long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
            long appKey = key ^ 0x2cb8833b139dL;
            long markerKey = key ^ 0x733b3cce37c0L;
            long controllerKey = key ^ 0x5c4398b005f7L;
            long dialogKey = key ^ 0x3484a5af1c31L;
            com.intellij.ide.delayed.C[] flags = S.X();
            // Markers handed to the controller factory; with flags null it holds the application
            // context when there is one, followed by a marker read from the context, so one or two
            // entries; with flags set it stays empty.
            ArrayList<Object> markers = new ArrayList<>();
            Object[] appArgs = com.jetbrains.codeWithMe.model.z.a(appKey);
            Method appMethod = com.jetbrains.codeWithMe.model.z.d(8322806795905993480L, key);
            com.intellij.ide.delayed.K appContext;
            try {
                appContext = (com.intellij.ide.delayed.K) appMethod.invoke(context, appArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object controller;
            if (high < 0) {
                controller = flags;
            } else {
                if (flags == null) {
                    // A null application context is left out, so the factory never receives it as
                    // a marker.
                    if (appContext != null) {
                        Object[] addArgs = com.jetbrains.codeWithMe.model.z.a(appContext);
                        Method addMethod = com.jetbrains.codeWithMe.model.z.d(8288374955622376763L, key);
                        try {
                            addMethod.invoke(markers, addArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] markerArgs = com.jetbrains.codeWithMe.model.z.a(markerKey);
                    Method markerMethod = com.jetbrains.codeWithMe.model.z.d(8326942376034332598L, key);
                    Object marker;
                    try {
                        marker = markerMethod.invoke(context, markerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] addArgs = com.jetbrains.codeWithMe.model.z.a(marker);
                    Method addMethod = com.jetbrains.codeWithMe.model.z.d(8355539706567714356L, key);
                    try {
                        addMethod.invoke(markers, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Factory read from an instance field; the controller it returns is cast to r
                // below, so a result of any other type fails there with ClassCastException.
                Object factory = com.jetbrains.codeWithMe.model.z.c(8140079680641235869L, key).get(this);
                Object[] controllerArgs = com.jetbrains.codeWithMe.model.z.a(controllerKey, context, markers);
                Method controllerMethod = com.jetbrains.codeWithMe.model.z.d(8140186954376011058L, key);
                try {
                    controller = controllerMethod.invoke(factory, controllerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.delayed.M.i.r licenseController = (com.intellij.ide.delayed.M.i.r) controller;
            XH dialog = new XH(dialogKey, licenseController, context);
            // pack() first sizes the dialog to its preferred size; each side is then raised to at
            // least the matching side of a Dimension read from a static field. Example: packed at
            // 600 by 700 against 800 by 540, it ends at 800 by 700.
            dialog.pack();
            Dimension size = dialog.getSize();
            dialog.setSize(Math.max(size.width,
                    ((Dimension) com.jetbrains.codeWithMe.model.z.c(8138004697353869022L, key).get(null)).width),
                    Math.max(size.height,
                    ((Dimension) com.jetbrains.codeWithMe.model.z.c(8138004697353869022L, key).get(null)).height));
            if (middle < '\0') {
                return dialog;
            }
            // With flags null the dialog is made modal, so a later show() blocks its caller until
            // the dialog closes, and it is returned at once.
            if (flags == null) {
                dialog.setModal(true);
                if (dialog != null) {
                    return dialog;
                }
            }
            // Reached only when flags is set: a static method receives 1 before the dialog is
            // returned.
            Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a(1);
            Method reportMethod = com.jetbrains.codeWithMe.model.z.d(8140180736607008270L, key);
            try {
                reportMethod.invoke(null, reportArgs);
                return dialog;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Answers a yes/no question about the context by following a chain: the application context,
     * then a B read from the context for it, then an h binding from that B, then a boolean check
     * on the binding. With a positive key and flags null, a missing link ends early: no
     * application context or no B gives true, and no binding gives false. Otherwise the check
     * result is returned, inverted when flags is null.
     */
    private static boolean X_4(a context, long key) {
        try {
            long appKey = key ^ 0x55108e0fa1adL;
            long boxKey = key ^ 0x4f9e44d85dc4L;
            long bindingKey = key ^ 0x50c449bdff06L;
            long checkKey = key ^ 0x3ebcd60fe8d6L;
            com.intellij.ide.delayed.C[] flags = S.X();
            Object[] appArgs = com.jetbrains.codeWithMe.model.z.a(appKey);
            Method appMethod = com.jetbrains.codeWithMe.model.z.d(-4489819416982472392L, key);
            com.intellij.ide.delayed.K appContext;
            try {
                appContext = (com.intellij.ide.delayed.K) appMethod.invoke(context, appArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object box = appContext;
            // The null checks and the lookup run only for a positive key; with a key of zero or
            // less, box keeps the application context itself.
            if (key > 0L) {
                if (box == null) {
                    return true;
                }
                Object[] boxArgs = com.jetbrains.codeWithMe.model.z.a(appContext, boxKey);
                Method boxMethod = com.jetbrains.codeWithMe.model.z.d(-4489650480285804287L, key);
                try {
                    box = boxMethod.invoke(context, boxArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.delayed.B messageBox = (com.intellij.ide.delayed.B) box;
            Object[] bindingArgs = flags;
            if (key > 0L) {
                if (flags == null && messageBox == null) {
                    return true;
                }
                bindingArgs = com.jetbrains.codeWithMe.model.z.a(bindingKey);
            }
            Method bindingMethod = com.jetbrains.codeWithMe.model.z.d(-4522965775365654403L, key);
            com.intellij.X.i.h binding;
            try {
                binding = (com.intellij.X.i.h) bindingMethod.invoke(messageBox, bindingArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] checkArgs = flags;
            if (key > 0L) {
                if (flags == null && binding == null) {
                    return false;
                }
                checkArgs = com.jetbrains.codeWithMe.model.z.a(checkKey);
            }
            Method checkMethod = com.jetbrains.codeWithMe.model.z.d(-4529363473111209408L, key);
            boolean result;
            try {
                result = (Boolean) checkMethod.invoke(binding, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Example with a positive key and flags null: every link present and the check
            // answering true makes the method return false.
            if (flags != null) {
                return result;
            }
            return !result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Tells whether the context resolves to an h binding. It reads the application context and,
     * for a positive key, passes the derived key, that context and the original context to a
     * static resolver; the answer is true exactly when the result is non-null. With a positive key
     * and flags null, a missing application context returns false without calling the resolver.
     */
    private static boolean i(@NotNull a context, long key) {
        try {
            long appKey = key ^ 0x1b465cf571afL;
            long bindingKey = key ^ 0x12e0a83a9aL;
            com.intellij.ide.delayed.C[] flags = S.X();
            // A null context with flags null makes a static method receive 2 before anything is
            // read from the context.
            if (flags == null && context == null) {
                Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a(2);
                Method reportMethod = com.jetbrains.codeWithMe.model.z.d(1352642012968277052L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] appArgs = com.jetbrains.codeWithMe.model.z.a(appKey);
            Method appMethod = com.jetbrains.codeWithMe.model.z.d(1275287603547040058L, key);
            com.intellij.ide.delayed.K appContext;
            try {
                appContext = (com.intellij.ide.delayed.K) appMethod.invoke(context, appArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object binding = appContext;
            if (key > 0L) {
                if (flags == null && binding == null) {
                    return false;
                }
                Object[] bindingArgs = com.jetbrains.codeWithMe.model.z.a(bindingKey, binding, context);
                Method bindingMethod = com.jetbrains.codeWithMe.model.z.d(1351189298906553821L, key);
                try {
                    binding = bindingMethod.invoke(null, bindingArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.X.i.h resolved = (com.intellij.X.i.h) binding;
            return resolved != null;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Asks the user a two-button question parented to component and returns true only when the
     * returned button text equals the yes text. Message, title and both button labels come from
     * the same static method, each given a table string chosen with the key, the derived message
     * key and an empty argument array.
     */
    private static boolean X(long key, Component component) {
        try {
            long messageKey = key ^ 0x21a606a972fdL;
            String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
            // The table slot depends on the low bits of the key as well as the fixed first
            // argument, so the same call selects a different string when the key changes.
            Object[] messageArgs = com.jetbrains.codeWithMe.model.z.a(a(-2072085630 - -20835, 2072085630 - 28294, (int) key),
                    messageKey, new Object[]{});
            Method messageMethod = com.jetbrains.codeWithMe.model.z.d(-2339362188340774072L, key);
            String message;
            try {
                message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] titleArgs = com.jetbrains.codeWithMe.model.z.a(a(-2072085630 - -20834, 2072085630 - 8250, (int) key),
                    messageKey, new Object[0]);
            Method titleMethod = com.jetbrains.codeWithMe.model.z.d(-2339362188340774072L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] yesArgs = com.jetbrains.codeWithMe.model.z.a(a(-2072085630 - -20837, 2072085630 - 28698, (int) key),
                    messageKey, new Object[0]);
            Method yesMethod = com.jetbrains.codeWithMe.model.z.d(-2339362188340774072L, key);
            String yesText;
            try {
                yesText = (String) yesMethod.invoke(null, yesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] noArgs = com.jetbrains.codeWithMe.model.z.a(a(-2072085630 - -20836, 2072085630 - 18725, (int) key),
                    messageKey, new Object[0]);
            Method noMethod = com.jetbrains.codeWithMe.model.z.d(-2339362188340774072L, key);
            String noText;
            try {
                noText = (String) noMethod.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The no label is set as the default button; any result other than the yes label,
            // including null, makes equals return false, so the method answers yes only on an
            // explicit choice.
            return yesText.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{yesText, noText})
                    .defaultButton(noText).show(null, component));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns a W handle from a model only when the model is an X; with flags null any other model
     * gives null, and so does a null model, because instanceof is false for null. The handle comes
     * from invoking a method on the model with the derived handle key.
     */
    @Nullable
    private static com.intellij.ide.delayed.H.W X(com.intellij.ide.delayed.M.i.u model, long key) {
        try {
            long handleKey = key ^ 0x549b06156676L;
            com.intellij.ide.delayed.C[] flags = S.X();
            if (flags == null && !(model instanceof X)) {
                return null;
            }
            X panel = (X) model;
            Object[] handleArgs = com.jetbrains.codeWithMe.model.z.a(handleKey);
            Method handleMethod = com.jetbrains.codeWithMe.model.z.d(2632784478665073947L, key);
            try {
                return (com.intellij.ide.delayed.H.W) handleMethod.invoke(panel, handleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Always ends by throwing: kind 2 builds an IllegalArgumentException and any other kind an
     * IllegalStateException, each with a message formatted from table strings. The format string
     * and every argument come from a(int, int, int) with the fixed key here, and kind 2 picks
     * different slots from the other kinds.
     */
    private static void X(int kind) {
        long key = 66414933500409L;
        com.intellij.ide.delayed.C[] flags = S.X();
        String format;
        if (kind == 2) {
            format = a(1854247290 - (char) -25186, -1854247290 - -(char) -11048, (int) key);
        } else {
            format = a(1854247290 - (char) -25187, 1854247290 - (char) -12745, (int) key);
        }
        int size;
        if (flags != null) {
            size = kind;
        } else if (kind == 2) {
            size = 3;
        } else {
            size = 2;
        }
        // Trace with flags null and kind 1: size 2; slot 0 gets the string from the branch for
        // kinds other than 2, the kind != 1 test skips the first store to slot 1, and the kind ==
        // 1 branch fills slot 1; nothing is stored at index 2.
        Object[] arguments = new Object[size];
        if (flags == null) {
            if (kind == 2) {
                arguments[0] = a(1854247290 - (char) -25188, -1854247290 - -(char) -10966, (int) key);
            } else {
                arguments[0] = a(1854247290 - (char) -25189, -1854247290 - -(char) -22040, (int) key);
            }
        }
        // Trace with flags null and kind 2: size 3, and slots 0, 1 and 2 are all filled, the last
        // by the check below. With flags null, any kind other than 1 or 2 fills slot 1 from the
        // kind != 1 branch and stops there.
        if (kind == 2) {
            arguments[1] = a(1854247290 - (char) -25177, 1854247290 - (char) -10255, (int) key);
        } else {
            if (kind != 1) {
                arguments[1] = a(1854247290 - (char) -25175, -1854247290 - -(char) -18216, (int) key);
            }
            if (kind == 1 || flags != null) {
                arguments[1] = a(1854247290 - (char) -25174, -1854247290 - -(char) -7456, (int) key);
                if (flags != null) {
                    arguments[1] = a(1854247290 - (char) -25177, 1854247290 - (char) -10255, (int) key);
                }
            }
        }
        if (kind == 2 || flags != null) {
            arguments[2] = a(1854247290 - (char) -25176, 1854247290 - (char) -10517, (int) key);
        }
        // With flags null every slot of the array is filled before formatting, so no argument
        // prints as null.
        String message = String.format(format, arguments);
        RuntimeException error;
        if (kind == 2) {
            error = new IllegalArgumentException(message);
        } else {
            error = new IllegalStateException(message);
        }
        throw error;
    }

    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decrypts and caches the string stored at the slot selected by the given values.
    private static String a(int index, int seed, int key) {
        // Only the low 16 bits of index ^ key ^ 0x1220 are kept, and the result must fall in 0..11
        // to index the table. Example: if index ^ key is 0x1223, the slot is 0x1223 ^ 0x1220 = 3.
        int slot = (index ^ key ^ 0x1220) & 0xffff;
        // Decoding happens only on the first request for a slot; later calls return the cached
        // string even if they pass a different seed.
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int offset;
            // The low byte of the slot's first stored character picks an offset from the switch.
            // Example: a low byte of 5 picks 123, and a low byte of 255 falls to the default, 191.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 236;
                    break;
                case 1:
                    offset = 24;
                    break;
                case 2:
                    offset = 255;
                    break;
                case 3:
                    offset = 234;
                    break;
                case 4:
                    offset = 195;
                    break;
                case 5:
                    offset = 123;
                    break;
                case 6:
                    offset = 153;
                    break;
                case 7:
                    offset = 53;
                    break;
                case 8:
                    offset = 235;
                    break;
                case 9:
                    offset = 213;
                    break;
                case 10:
                    offset = 247;
                    break;
                case 11:
                    offset = 50;
                    break;
                case 12:
                    offset = 224;
                    break;
                case 13:
                    offset = 223;
                    break;
                case 14:
                    offset = 124;
                    break;
                case 15:
                    offset = 246;
                    break;
                case 16:
                    offset = 82;
                    break;
                case 17:
                    offset = 64;
                    break;
                case 18:
                    offset = 101;
                    break;
                case 19:
                    offset = 66;
                    break;
                case 20:
                    offset = 55;
                    break;
                case 21:
                    offset = 74;
                    break;
                case 22:
                    offset = 158;
                    break;
                case 23:
                    offset = 99;
                    break;
                case 24:
                    offset = 241;
                    break;
                case 25:
                    offset = 183;
                    break;
                case 26:
                    offset = 169;
                    break;
                case 27:
                    offset = 8;
                    break;
                case 28:
                    offset = 132;
                    break;
                case 29:
                    offset = 164;
                    break;
                case 30:
                    offset = 79;
                    break;
                case 31:
                    offset = 27;
                    break;
                case 32:
                    offset = 173;
                    break;
                case 33:
                    offset = 151;
                    break;
                case 34:
                    offset = 240;
                    break;
                case 35:
                    offset = 182;
                    break;
                case 36:
                    offset = 146;
                    break;
                case 37:
                    offset = 91;
                    break;
                case 38:
                    offset = 77;
                    break;
                case 39:
                    offset = 65;
                    break;
                case 40:
                    offset = 21;
                    break;
                case 41:
                    offset = 67;
                    break;
                case 42:
                    offset = 166;
                    break;
                case 43:
                    offset = 106;
                    break;
                case 44:
                    offset = 192;
                    break;
                case 45:
                    offset = 197;
                    break;
                case 46:
                    offset = 6;
                    break;
                case 47:
                    offset = 143;
                    break;
                case 48:
                    offset = 29;
                    break;
                case 49:
                    offset = 58;
                    break;
                case 50:
                    offset = 227;
                    break;
                case 51:
                    offset = 69;
                    break;
                case 52:
                    offset = 39;
                    break;
                case 53:
                    offset = 116;
                    break;
                case 54:
                    offset = 34;
                    break;
                case 55:
                    offset = 150;
                    break;
                case 56:
                    offset = 148;
                    break;
                case 57:
                    offset = 201;
                    break;
                case 58:
                    offset = 222;
                    break;
                case 59:
                    offset = 159;
                    break;
                case 60:
                    offset = 212;
                    break;
                case 61:
                    offset = 188;
                    break;
                case 62:
                    offset = 31;
                    break;
                case 63:
                    offset = 167;
                    break;
                case 64:
                    offset = 7;
                    break;
                case 65:
                    offset = 129;
                    break;
                case 66:
                    offset = 35;
                    break;
                case 67:
                    offset = 68;
                    break;
                case 68:
                    offset = 205;
                    break;
                case 69:
                    offset = 33;
                    break;
                case 70:
                    offset = 54;
                    break;
                case 71:
                    offset = 174;
                    break;
                case 72:
                    offset = 178;
                    break;
                case 73:
                    offset = 184;
                    break;
                case 74:
                    offset = 85;
                    break;
                case 75:
                    offset = 104;
                    break;
                case 76:
                    offset = 252;
                    break;
                case 77:
                    offset = 243;
                    break;
                case 78:
                    offset = 244;
                    break;
                case 79:
                    offset = 128;
                    break;
                case 80:
                    offset = 149;
                    break;
                case 81:
                    offset = 52;
                    break;
                case 82:
                    offset = 140;
                    break;
                case 83:
                    offset = 108;
                    break;
                case 84:
                    offset = 92;
                    break;
                case 85:
                    offset = 250;
                    break;
                case 86:
                    offset = 102;
                    break;
                case 87:
                    offset = 126;
                    break;
                case 88:
                    offset = 95;
                    break;
                case 89:
                    offset = 230;
                    break;
                case 90:
                    offset = 61;
                    break;
                case 91:
                    offset = 80;
                    break;
                case 92:
                    offset = 245;
                    break;
                case 93:
                    offset = 5;
                    break;
                case 94:
                    offset = 179;
                    break;
                case 95:
                    offset = 198;
                    break;
                case 96:
                    offset = 9;
                    break;
                case 97:
                    offset = 135;
                    break;
                case 98:
                    offset = 87;
                    break;
                case 99:
                    offset = 20;
                    break;
                case 100:
                    offset = 136;
                    break;
                case 101:
                    offset = 105;
                    break;
                case 102:
                    offset = 141;
                    break;
                case 103:
                    offset = 221;
                    break;
                case 104:
                    offset = 144;
                    break;
                case 105:
                    offset = 214;
                    break;
                case 106:
                    offset = 194;
                    break;
                case 107:
                    offset = 200;
                    break;
                case 108:
                    offset = 193;
                    break;
                case 109:
                    offset = 30;
                    break;
                case 110:
                    offset = 28;
                    break;
                case 111:
                    offset = 100;
                    break;
                case 112:
                    offset = 176;
                    break;
                case 113:
                    offset = 175;
                    break;
                case 114:
                    offset = 14;
                    break;
                case 115:
                    offset = 147;
                    break;
                case 116:
                    offset = 2;
                    break;
                case 117:
                    offset = 210;
                    break;
                case 118:
                    offset = 154;
                    break;
                case 119:
                    offset = 131;
                    break;
                case 120:
                    offset = 43;
                    break;
                case 121:
                    offset = 142;
                    break;
                case 122:
                    offset = 88;
                    break;
                case 123:
                    offset = 32;
                    break;
                case 124:
                    offset = 71;
                    break;
                case 125:
                    offset = 36;
                    break;
                case 126:
                    offset = 15;
                    break;
                case 127:
                    offset = 139;
                    break;
                case 128:
                    offset = 228;
                    break;
                case 129:
                    offset = 16;
                    break;
                case 130:
                    offset = 232;
                    break;
                case 131:
                    offset = 199;
                    break;
                case 132:
                    offset = 249;
                    break;
                case 133:
                    offset = 63;
                    break;
                case 134:
                    offset = 38;
                    break;
                case 135:
                    offset = 162;
                    break;
                case 136:
                    offset = 97;
                    break;
                case 137:
                    offset = 253;
                    break;
                case 138:
                    offset = 89;
                    break;
                case 139:
                    offset = 239;
                    break;
                case 140:
                    offset = 171;
                    break;
                case 141:
                    offset = 70;
                    break;
                case 142:
                    offset = 46;
                    break;
                case 143:
                    offset = 40;
                    break;
                case 144:
                    offset = 1;
                    break;
                case 145:
                    offset = 4;
                    break;
                case 146:
                    offset = 165;
                    break;
                case 147:
                    offset = 17;
                    break;
                case 148:
                    offset = 181;
                    break;
                case 149:
                    offset = 119;
                    break;
                case 150:
                    offset = 44;
                    break;
                case 151:
                    offset = 57;
                    break;
                case 152:
                    offset = 145;
                    break;
                case 153:
                    offset = 49;
                    break;
                case 154:
                    offset = 62;
                    break;
                case 155:
                    offset = 229;
                    break;
                case 156:
                    offset = 13;
                    break;
                case 157:
                    offset = 96;
                    break;
                case 158:
                    offset = 23;
                    break;
                case 159:
                    offset = 103;
                    break;
                case 160:
                    offset = 163;
                    break;
                case 161:
                    offset = 219;
                    break;
                case 162:
                    offset = 226;
                    break;
                case 163:
                    offset = 156;
                    break;
                case 164:
                    offset = 11;
                    break;
                case 165:
                    offset = 117;
                    break;
                case 166:
                    offset = 18;
                    break;
                case 167:
                    offset = 75;
                    break;
                case 168:
                    offset = 187;
                    break;
                case 169:
                    offset = 84;
                    break;
                case 170:
                    offset = 120;
                    break;
                case 171:
                    offset = 161;
                    break;
                case 172:
                    offset = 127;
                    break;
                case 173:
                    offset = 122;
                    break;
                case 174:
                    offset = 76;
                    break;
                case 175:
                    offset = 51;
                    break;
                case 176:
                    offset = 211;
                    break;
                case 177:
                    offset = 12;
                    break;
                case 178:
                    offset = 231;
                    break;
                case 179:
                    offset = 98;
                    break;
                case 180:
                    offset = 48;
                    break;
                case 181:
                    offset = 56;
                    break;
                case 182:
                    offset = 60;
                    break;
                case 183:
                    offset = 203;
                    break;
                case 184:
                    offset = 242;
                    break;
                case 185:
                    offset = 180;
                    break;
                case 186:
                    offset = 137;
                    break;
                case 187:
                    offset = 47;
                    break;
                case 188:
                    offset = 251;
                    break;
                case 189:
                    offset = 152;
                    break;
                case 190:
                    offset = 233;
                    break;
                case 191:
                    offset = 81;
                    break;
                case 192:
                    offset = 217;
                    break;
                case 193:
                    offset = 115;
                    break;
                case 194:
                    offset = 177;
                    break;
                case 195:
                    offset = 190;
                    break;
                case 196:
                    offset = 93;
                    break;
                case 197:
                    offset = 94;
                    break;
                case 198:
                    offset = 215;
                    break;
                case 199:
                    offset = 209;
                    break;
                case 200:
                    offset = 113;
                    break;
                case 201:
                    offset = 41;
                    break;
                case 202:
                    offset = 216;
                    break;
                case 203:
                    offset = 189;
                    break;
                case 204:
                    offset = 248;
                    break;
                case 205:
                    offset = 185;
                    break;
                case 206:
                    offset = 225;
                    break;
                case 207:
                    offset = 83;
                    break;
                case 208:
                    offset = 118;
                    break;
                case 209:
                    offset = 3;
                    break;
                case 210:
                    offset = 204;
                    break;
                case 211:
                    offset = 86;
                    break;
                case 212:
                    offset = 160;
                    break;
                case 213:
                    offset = 238;
                    break;
                case 214:
                    offset = 37;
                    break;
                case 215:
                    offset = 25;
                    break;
                case 216:
                    offset = 134;
                    break;
                case 217:
                    offset = 172;
                    break;
                case 218:
                    offset = 133;
                    break;
                case 219:
                    offset = 168;
                    break;
                case 220:
                    offset = 206;
                    break;
                case 221:
                    offset = 22;
                    break;
                case 222:
                    offset = 125;
                    break;
                case 223:
                    offset = 110;
                    break;
                case 224:
                    offset = 111;
                    break;
                case 225:
                    offset = 72;
                    break;
                case 226:
                    offset = 220;
                    break;
                case 227:
                    offset = 155;
                    break;
                case 228:
                    offset = 208;
                    break;
                case 229:
                    offset = 112;
                    break;
                case 230:
                    offset = 186;
                    break;
                case 231:
                    offset = 109;
                    break;
                case 232:
                    offset = 26;
                    break;
                case 233:
                    offset = 121;
                    break;
                case 234:
                    offset = 138;
                    break;
                case 235:
                    offset = 19;
                    break;
                case 236:
                    offset = 218;
                    break;
                case 237:
                    offset = 170;
                    break;
                case 238:
                    offset = 42;
                    break;
                case 239:
                    offset = 196;
                    break;
                case 240:
                    offset = 157;
                    break;
                case 241:
                    offset = 114;
                    break;
                case 242:
                    offset = 0;
                    break;
                case 243:
                    offset = 10;
                    break;
                case 244:
                    offset = 207;
                    break;
                case 245:
                    offset = 59;
                    break;
                case 246:
                    offset = 78;
                    break;
                case 247:
                    offset = 107;
                    break;
                case 248:
                    offset = 45;
                    break;
                case 249:
                    offset = 237;
                    break;
                case 250:
                    offset = 90;
                    break;
                case 251:
                    offset = 73;
                    break;
                case 252:
                    offset = 254;
                    break;
                case 253:
                    offset = 202;
                    break;
                case 254:
                    offset = 130;
                    break;
                default:
                    offset = 191;
                    break;
            }
            // evenMask is the low byte of seed ^ key minus the offset, wrapped into 0..255.
            // Example: low byte 10 with offset 123 gives -113, which becomes 143.
            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            // oddMask is built the same way from the second byte of seed ^ key, so even and odd
            // positions start from independent masks.
            int oddMask = ((mixed & 0xffff) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even positions are XORed with evenMask and odd ones with oddMask. After each
            // character, its mask is rotated right by three bits within a byte and XORed with the
            // decoded character, so every output depends on all earlier characters of the same
            // parity. Example: a mask of 0x01 rotates to 0x20. Position 0 is decoded too, after
            // its original value chose the offset.
            for (int position = 0; position < chars.length; position++) {
                char current = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (current ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Stores the interned result so later requests for this slot skip the whole decode.
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked ones included, leaves
        // unchanged; declaring RuntimeException as the return type lets callers write throw
        // rethrow$(...) and the compiler then sees that path end.
        throw (T) thrown;
    }
}
