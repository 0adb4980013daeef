/*
 * Builds the product's modal dialogs, their titles and several state checks, and reaches almost
 * every collaborator through reflective calls. Each Method comes from ReflectionHelper by a
 * numeric id paired with a long key. Every method derives more longs from its key by XOR with
 * constants and passes them as extra arguments. The sign of the key, and whether
 * ActionRegistry.getItems() returned null, choose between branches. showDialog drives the main
 * flow: it obtains a dialog and sometimes a frame, reads availability flags, may show a
 * MessageDialog, and then makes a last reflective call on the dialog. Strings come from
 * decodeString's lazily filled cache, and invoke and rethrow let any Throwable escape unchecked.
 */
package com.intellij.ide.dialogs;

import com.intellij.account.model.Binding;
import com.intellij.ide.delayed.ActionItem;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.handles.ResultCode;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements ActionProvider without instance fields, so all context reaches each method as a
 * ResultListener plus a long key, and every helper below is static.
 */
@Deprecated(since = "2024.3", forRemoval = true)
public class ProductDialogs implements ActionProvider {
  /**
   * Runs the whole dialog flow for one listener. An item, a ProxySettingsDialog and an enabled
   * flag are fetched first, then the branches below pick where the AppContext comes from and
   * whether a message is shown. The flow ends with the reflective call using key ^ 0x1f659b697724L
   * on the dialog at three of its exits.
   */
  @Override
  public void showDialog(ResultListener listener, long key) {
    try {
      // Each of these three keys is later split into an argument triple: a short from the top 16
      // bits (>>> 48), a char from the next 16 (<< 16 >>> 48) and an int from the low 32. For
      // example, a value of 0x0001_0002_00000003 would yield (1, 2, 3).
      long checkKey = key ^ 0x35ccaae1f6fcL;
      long textKey = key ^ 0xf6d3f8df6ceL;
      long dialogKey = key ^ 0x2ac74a1030bfL;
      // A null array selects every branch tested with actions == null below; the array is read
      // once here and reused for the whole call.
      ActionItem[] actions = ActionRegistry.getItems();
      ActionItem item = (ActionItem) invoke(null, ReflectionHelper.args(key ^ 0x60434ba3d799L),
                                            ReflectionHelper.method(7004902232278217027L, key));
      // The dialog is fetched before any branch, because the early exit below and the two later
      // exits all invoke it.
      ProxySettingsDialog dialog = (ProxySettingsDialog) invoke(null, ReflectionHelper.args(listener, key ^ 0xcae1d72c170L),
                                                                ReflectionHelper.method(7121448920267690154L, key));
      boolean enabled = (Boolean) invoke(item, ReflectionHelper.args(key ^ 0x596421b70e39L),
                                         ReflectionHelper.method(6994779735011625034L, key));
      // With no items and enabled already true, the flow only invokes the dialog and returns.
      // Otherwise, enabled is re-read from a static reflective check before the main branch.
      if (actions == null) {
        if (enabled) {
          invoke(dialog, ReflectionHelper.args(key ^ 0x1f659b697724L), ReflectionHelper.method(7121386486869126533L, key));
          return;
        }
        enabled = (Boolean) invoke(null, ReflectionHelper.args(key ^ 0x2f9ee0f086d9L),
                                   ReflectionHelper.method(7133426833656797449L, key));
      }

      Object found;
      if (enabled) {
        // The frame is fetched by a static reflective call that takes the listener, and is then
        // invoked once before its exit code is read.
        ExitCodeDialog frame = (ExitCodeDialog) invoke(null, ReflectionHelper.args(listener, key ^ 0x43278958a6d6L),
                                                       ReflectionHelper.method(7121539330507429529L, key));
        invoke(frame, ReflectionHelper.args(key ^ 0x77def99bbc3L), ReflectionHelper.method(7121499989351496754L, key));
        // The Boolean becomes 1 when true and 0 when false; with no items, a 1 ends the flow at
        // once, before any result is read.
        int exitCode = ((Boolean) invoke(null, ReflectionHelper.args(listener, key ^ 0x6a08895a7133L),
                                         ReflectionHelper.method(7109871422738675770L, key))) ? 1 : 0;
        if (actions == null && exitCode != 0) return;

        Object[] resultArgs;
        // A null argument array makes Method.invoke call the target with no arguments, which
        // happens only for a negative key with no items.
        if (actions == null && key < 0L) {
          resultArgs = null;
        }
        else {
          // With no items, the boolean-derived code is replaced by the frame's own exit code; a
          // code of 3 stops the flow here, before any result is fetched.
          if (actions == null) exitCode = frame.getExitCode();
          if (exitCode == 3) return;
          resultArgs = ReflectionHelper.args(key ^ 0x75a684fd9a57L);
        }
        DialogResult result = (DialogResult) invoke(frame, resultArgs, ReflectionHelper.method(7109778692024572855L, key));

        // For a positive key, the AppContext is read from the listener; a non-positive key takes
        // the items array instead.
        if (key > 0L) {
          if (actions == null) {
            // A non-null result is passed on through three chained static and instance calls. The
            // listener's current context is wrapped, mapped to an ActionRegistry by the dialog,
            // and then each mapped registry receives the result together with a derived key.
            if (result != null) {
              Object current = invoke(listener, ReflectionHelper.args(key ^ 0x62d834d30192L),
                                      ReflectionHelper.method(7030051741886781703L, key));
              Object optional = invoke(null, ReflectionHelper.args(current), ReflectionHelper.method(7082259082949112543L, key));
              Object mapped = invoke(optional, ReflectionHelper.args((Function<AppContext, ActionRegistry>) appContext -> {
                try {
                  // The lambda uses its own fixed key, because the enclosing key is not part of
                  // the captured state, and it splits packed into a short, char and int triple.
                  long lambdaKey = 136977196116366L;
                  long packed = lambdaKey ^ 0xf6831195b85L;
                  return (ActionRegistry) invoke(dialog, ReflectionHelper.args(appContext, (short) (int) (packed >>> 48),
                                                                               (char) (int) (packed << 16 >>> 48),
                                                                               (int) (packed << 32 >>> 32)),
                                                 ReflectionHelper.method(-1490966537621880979L, lambdaKey));
                }
                catch (Throwable t) {
                  // rethrow lets checked throwables from invoke leave a Function, whose apply
                  // method cannot declare them.
                  throw rethrow(t);
                }
              }), ReflectionHelper.method(7082442368557887473L, key));
              invoke(mapped, ReflectionHelper.args((Consumer<ActionRegistry>) registry -> {
                try {
                  long lambdaKey = 139654798552736L;
                  invoke(registry, ReflectionHelper.args(lambdaKey ^ 0x202b4eeacf3bL, result),
                         ReflectionHelper.method(-6025423567425462034L, lambdaKey));
                }
                catch (Throwable t) {
                  throw rethrow(t);
                }
              }), ReflectionHelper.method(7082346327487961410L, key));
            }
            // This branch invokes the dialog and returns, so with no items and a positive key no
            // message is shown.
            invoke(dialog, ReflectionHelper.args(key ^ 0x1f659b697724L), ReflectionHelper.method(7121386486869126533L, key));
            return;
          }
          found = invoke(listener, ReflectionHelper.args(key ^ 0x62d834d30192L), ReflectionHelper.method(7030051741886781703L, key));
        }
        else {
          found = actions;
        }
      }
      else {
        found = invoke(listener, ReflectionHelper.args(key ^ 0x62d834d30192L), ReflectionHelper.method(7030051741886781703L, key));
      }
      // Every branch that reaches here has set found, so context is definitely assigned before the
      // message check.
      AppContext context = (AppContext) found;

      // ready is fetched again rather than reused from the exitCode step, because the frame branch
      // may not have run.
      boolean ready = (Boolean) invoke(null, ReflectionHelper.args(listener, key ^ 0x6a08895a7133L),
                                       ReflectionHelper.method(7109871422738675770L, key));
      // With items, showMessage equals ready. Without items, ready suppresses the message, and
      // otherwise a static check decides, given the checkKey triple and the context.
      boolean showMessage;
      if (actions != null) {
        showMessage = ready;
      }
      else if (ready) {
        showMessage = false;
      }
      else {
        showMessage = (Boolean) invoke(null, ReflectionHelper.args((short) (int) (checkKey >>> 48), context,
                                                                   (char) (int) (checkKey << 16 >>> 48),
                                                                   (int) (checkKey << 32 >>> 32)),
                                       ReflectionHelper.method(7133634921077309693L, key));
      }
      if (showMessage) {
        // The message text is fetched from the listener with the textKey triple and the context,
        // then wrapped in a MessageDialog built from the dialogKey triple and shown.
        String message = (String) invoke(listener, ReflectionHelper.args((short) (int) (textKey >>> 48),
                                                                         (char) (int) (textKey << 16 >>> 48),
                                                                         (int) (textKey << 32 >>> 32), context),
                                         ReflectionHelper.method(7031523339863744478L, key));
        new MessageDialog((short) (int) (dialogKey >>> 48), message, (char) (int) (dialogKey << 16 >>> 48),
                          (int) (dialogKey << 32 >>> 32)).show();
      }
      // This final dialog call runs whether or not the message was shown.
      invoke(dialog, ReflectionHelper.args(key ^ 0x1f659b697724L), ReflectionHelper.method(7121386486869126533L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Computes a flag by passing the listener's current context through three mapping steps: context
   * to MessageBox via the listener, MessageBox to Binding, and Binding to a Boolean. All three
   * steps use the same reflective method id, 1403585725316456130L. The last call receives Boolean
   * false, and its Boolean result is returned.
   */
  private static boolean isAvailable(ResultListener listener, long key) {
    try {
      Object current = invoke(listener, ReflectionHelper.args(key ^ 0x8d0bd8970a1L), ReflectionHelper.method(1206024374803327028L, key));
      Object optional = invoke(null, ReflectionHelper.args(current), ReflectionHelper.method(1403529978484442092L, key));
      Object boxes = invoke(optional, ReflectionHelper.args((Function<AppContext, MessageBox>) appContext -> {
        try {
          long lambdaKey = 41448020021884L;
          // The MessageBox comes from the listener, with the context and a key derived from the
          // lambda's fixed key.
          return (MessageBox) invoke(listener, ReflectionHelper.args(appContext, lambdaKey ^ 0x19b7b3d50fecL),
                                     ReflectionHelper.method(-7810974012621042903L, lambdaKey));
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), ReflectionHelper.method(1403585725316456130L, key));
      Object bindings = invoke(boxes, ReflectionHelper.args((Function<MessageBox, Binding>) messageBox -> {
        try {
          long lambdaKey = 115961732385263L;
          return (Binding) invoke(messageBox, ReflectionHelper.args(lambdaKey ^ 0x4a2891eff6bdL),
                                  ReflectionHelper.method(-3999151957871251002L, lambdaKey));
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), ReflectionHelper.method(1403585725316456130L, key));
      Object flags = invoke(bindings, ReflectionHelper.args((Function<Binding, Boolean>) binding -> {
        try {
          long lambdaKey = 8924218152679L;
          long flagKey = lambdaKey ^ 0x453aab5a7e65L;
          // The items are read each time this function runs, so the inversion reflects the
          // registry at that moment, not when isAvailable was entered.
          ActionItem[] actions = ActionRegistry.getItems();
          boolean flag = (Boolean) invoke(binding, ReflectionHelper.args(flagKey),
                                          ReflectionHelper.method(6311527066345290995L, lambdaKey));
          if (actions == null) {
            // With no items the binding's flag is negated, so an empty registry reverses the
            // answer.
            flag = !flag;
          }
          return flag;
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), ReflectionHelper.method(1403585725316456130L, key));
      // The Boolean argument is passed boxed so that it matches the Object[] expected by
      // Method.invoke.
      return (Boolean) invoke(flags, ReflectionHelper.args(Boolean.valueOf(false)), ReflectionHelper.method(1424016851742987899L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds the exit-code frame from the listener and a derived key. pack runs first so that
   * getSize returns the laid-out size. The width is then raised to at least 670 pixels while the
   * height is kept. For example, a packed width of 520 becomes 670, and 900 stays 900. Unlike
   * createDialog, this floor is not passed through JBUI.scale.
   */
  private static ExitCodeDialog createFrame(ResultListener listener, long key) {
    ExitCodeDialog frame = new ExitCodeDialog(listener, key ^ 0x6a8355f22f86L);

    // pack
    frame.pack();

    // getSize
    Dimension size = frame.getSize();
    // setSize
    frame.setSize(Math.max(size.width, 670), size.height);

    // setModal
    frame.setModal(true);

    // setResizable
    frame.setResizable(false);

    return frame;
  }

  private static @NotNull ProxySettingsDialog createDialog(ResultListener listener, long key) {
    try {
      // The constructor takes the derived key first and the listener second, the reverse of
      // ExitCodeDialog's argument order.
      ProxySettingsDialog dialog = new ProxySettingsDialog(key ^ 0xb359db0f572L, listener);
      ActionItem[] actions = ActionRegistry.getItems();

      // setModal
      dialog.setModal(true);

      // setTitle
      String title = (String) invoke(null, ReflectionHelper.args(decodeString(237105630 + 989, -237105630 - 3288, (int)key),
                                                                 key ^ 0x5f58cf60d23L, new Object[0]),
                                     ReflectionHelper.method(-6893095506425625450L, key));
      dialog.setTitle(title);

      // pack
      dialog.pack();

      // getPreferredSize
      Dimension size = dialog.getPreferredSize();

      // size.width/height
      size.width = Math.max(JBUI.scale(800), size.width);
      // These floors scale with the UI. For example, at scale 1 a preferred size of 700x600
      // becomes 800x600. Only the local Dimension changes; nothing here applies it to the dialog
      // yet.
      size.height = Math.max(JBUI.scale(540), size.height);
      // A non-positive key returns the packed dialog without applying the enlarged size.
      if (key <= 0L) return dialog;

      int width = size.width;
      // With no items, the enlarged size is applied and the window's minimum is set to 800x540,
      // which JBDimension scales itself.
      if (actions == null) {
        dialog.setSize(width, size.height);
        // setMinimumSize
        dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        if (dialog != null) return dialog;
        width = 0;
      }
      // With items, the computed width is instead passed to a static reflective call, and the
      // dialog keeps its packed size.
      invoke(null, ReflectionHelper.args(width), ReflectionHelper.method(-6654577980176210464L, key));
      return dialog;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Produces a dialog title from the listener's current context. The context is mapped to a String
   * by the listener, and a Supplier of the application's version name is passed along with it. The
   * labeled block then either returns early or leaves a title for the null check at its end. The
   * local length is first a blank flag, then a character count, then a string id, and limit
   * changes from a length cap to a decode salt.
   */
  @Nls
  @NotNull
  static String buildTitle(long key, ResultListener listener) {
    try {
      long formatKey = key ^ 0x792bd4cbff20L;
      ActionItem[] actions = ActionRegistry.getItems();
      Object current = invoke(listener, ReflectionHelper.args(key ^ 0x12a8719c32e1L), ReflectionHelper.method(5979850941846268532L, key));
      Object optional = invoke(null, ReflectionHelper.args(current), ReflectionHelper.method(5853075794308891052L, key));
      Object mapped = invoke(optional, ReflectionHelper.args((Function<AppContext, String>) appContext -> {
        try {
          long lambdaKey = 47625422690895L;
          long packed = lambdaKey ^ 0x606e84b84ceaL;
          // The string is fetched from the listener with the packed short, char and int triple
          // first and the context last.
          return (String) invoke(listener, ReflectionHelper.args((short) (int) (packed >>> 48), (char) (int) (packed << 16 >>> 48),
                                                                 (int) (packed << 32 >>> 32), appContext),
                                 ReflectionHelper.method(-2616430602789329414L, lambdaKey));
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }), ReflectionHelper.method(5853153114627939458L, key));
      String subtitle = (String) invoke(mapped, ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
        .getVersionName()), ReflectionHelper.method(5883300777187361058L, key));

      // isEmptyOrSpaces
      int length = StringUtil.isEmptyOrSpaces(subtitle) ? 1 : 0;
      String title;
      check:
      {
        if (actions == null) {
          // A blank subtitle with no items yields a decoded fallback. A negative key returns it
          // raw; otherwise it is resolved with formatKey and no arguments, and a null result leads
          // to a reflective call with 1 before null is returned.
          if (length != 0) {
            String fallback = decodeString(1444653540 + 24021, -1444653540 + -(char) -21468, (int)key);
            if (key < 0L) return fallback;
            fallback = (String) invoke(null, ReflectionHelper.args(fallback, formatKey, new Object[0]),
                                       ReflectionHelper.method(5932844854308845205L, key));
            if (fallback != null) return fallback;
            invoke(null, ReflectionHelper.args(1), ReflectionHelper.method(5883192377417930723L, key));
            return fallback;
          }
          // A negative key with no items uses the subtitle itself as the title, and the labeled
          // break skips truncation and formatting.
          if (key < 0L) {
            title = subtitle;
            break check;
          }
          // The blank flag is replaced by the real character count here, so only the no-items path
          // can reach the truncation below with a true length. With items, length is still 0 or 1
          // and never exceeds 25.
          length = subtitle.length();
        }

        int limit = 25;
        if (key >= 0L) {
          // long subtitles are cut to 24 characters plus a suffix
          if (length > limit) {
            subtitle = subtitle.substring(0, 24) + decodeString(1444653540 + 24022, 1444653540 + (char) -32221, (int)key);
          }
          // From here length and limit become the id and salt that select the title template in
          // decodeString.
          length = 1444653540 + 24023;
          limit = 1444653540 + 30890;
        }
        title = decodeString(length, limit, (int)key);
        // A negative key returns the decoded template without formatting it.
        if (key < 0L) return title;
        // With items, the reflective call with 1 runs and the unformatted template is returned.
        if (actions != null) {
          invoke(null, ReflectionHelper.args(1), ReflectionHelper.method(5883192377417930723L, key));
          return title;
        }
        // The template is resolved with formatKey and the possibly shortened subtitle as its
        // single format argument.
        title = (String) invoke(null, ReflectionHelper.args(title, formatKey, new Object[]{subtitle}),
                                ReflectionHelper.method(5932844854308845205L, key));
      }
      // A null formatted title triggers the reflective call with 2 and then returns null.
      if (title != null) return title;
      invoke(null, ReflectionHelper.args(2), ReflectionHelper.method(5883192377417930723L, key));
      return title;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Asks the user a yes-or-no question and returns true only when the button picked equals the OK
   * text. The four strings come from consecutive decode ids, each resolved by the same reflective
   * method with messageKey and no format arguments. Buttons are listed with cancel before ok.
   */
  private static boolean confirm(Component parent, long key) {
    try {
      long messageKey = key ^ 0x29762008c2d4L;
      String name = ApplicationNamesInfo.getInstance().getFullProductName();

      String message = (String) invoke(null, ReflectionHelper.args(decodeString(-1562485470 - -(char) -8922, 1562485470 - (char) -21791, (int)key),
                                                                   messageKey, new Object[0]),
                                       ReflectionHelper.method(8043959637090110305L, key));
      String title = (String) invoke(null, ReflectionHelper.args(decodeString(-1562485470 - -(char) -8921, 1562485470 - (char) -12100, (int)key),
                                                                 messageKey, new Object[0]),
                                     ReflectionHelper.method(8043959637090110305L, key));
      String ok = (String) invoke(null, ReflectionHelper.args(decodeString(-1562485470 - -(char) -8920, -1562485470 - -(char) -22692, (int)key),
                                                              messageKey, new Object[0]),
                                  ReflectionHelper.method(8043959637090110305L, key));
      String cancel = (String) invoke(null, ReflectionHelper.args(decodeString(-1562485470 - -(char) -8919, 1562485470 - (char) -17039, (int)key),
                                                                  messageKey, new Object[0]),
                                      ReflectionHelper.method(8043959637090110305L, key));
      // show returns the text of the pressed button, so a closed dialog or a cancel both compare
      // unequal and give false.
      return ok.equals(new MessageDialogBuilder.Message(title, message).buttons(cancel, ok).show(null, parent));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Maps the listener's state to one of five ResultCode constants, read from static fields through
   * ReflectionHelper.field(...).get(null). For a non-negative key with no items, the checks run in
   * order: a missing context, MessageBox or Binding gives the same code; a true MessageBox flag
   * gives a second code; a true first Binding check gives a third. After that, a second Binding
   * check chooses between the last two codes.
   */
  static ResultCode resolveState(long key, ResultListener listener) {
    try {
      long packed = key ^ 0x3e60ed315a7aL;
      ActionItem[] actions = ActionRegistry.getItems();
      AppContext context = (AppContext) invoke(listener, ReflectionHelper.args(key ^ 0x5f3858add63L),
                                               ReflectionHelper.method(-4792210553552583178L, key));
      Object found = context;
      // Only a positive key checks the context for null and then swaps it for the MessageBox the
      // listener derives from it.
      if (key > 0L) {
        if (found == null) return (ResultCode) ReflectionHelper.field(-4744574442415933742L, key).get(null);
        found = invoke(listener, ReflectionHelper.args(context, key ^ 0x1f7d4f5d210aL), ReflectionHelper.method(-4791867043598932529L, key));
      }
      MessageBox messageBox = (MessageBox) found;

      Object[] bindingArgs = actions;
      if (key >= 0L) {
        if (actions == null) {
          if (messageBox == null) return (ResultCode) ReflectionHelper.field(-4744574442415933742L, key).get(null);
          // The MessageBox check takes the packed triple from key ^ 0x3e60ed315a7aL.
          boolean flag = (Boolean) invoke(messageBox, ReflectionHelper.args((short) (int) (packed >>> 48),
                                                                            (char) (int) (packed << 16 >>> 48),
                                                                            (int) (packed << 32 >>> 32)),
                                          ReflectionHelper.method(-4761043955426904949L, key));
          if (flag) return (ResultCode) ReflectionHelper.field(-4745606459594776939L, key).get(null);
        }
        // For a non-negative key, the binding is fetched with a derived key as its one argument.
        bindingArgs = ReflectionHelper.args(key ^ 0x27423883c8L);
      }
      Binding binding = (Binding) invoke(messageBox, bindingArgs, ReflectionHelper.method(-4758789179690597197L, key));

      Object[] checkArgs = actions;
      if (key >= 0L) {
        if (actions == null && binding == null) {
          return (ResultCode) ReflectionHelper.field(-4744574442415933742L, key).get(null);
        }
        checkArgs = ReflectionHelper.args(key ^ 0x632182c82488L);
      }
      boolean flag = (Boolean) invoke(binding, checkArgs, ReflectionHelper.method(-4808596286399820679L, key));
      // With items, the first Binding check alone decides between the last two codes; with no
      // items, a true first check returns its own code and a false one defers to a second check.
      if (actions == null) {
        if (flag) return (ResultCode) ReflectionHelper.field(-4745544111138505625L, key).get(null);
        flag = (Boolean) invoke(binding, ReflectionHelper.args(key ^ 0x13464061d2ecL), ReflectionHelper.method(-4808532929974672893L, key));
      }
      if (flag) return (ResultCode) ReflectionHelper.field(-4745400214434445470L, key).get(null);
      return (ResultCode) ReflectionHelper.field(-4745497049019744515L, key).get(null);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Gathers three flags and passes them, with a derived key, to a details object obtained from a
   * static call with the packed triple. authNeeded comes from the listener's settings,
   * contextAvailable is true when the listener supplies a non-null AppContext, and authEnabled
   * comes from its authentication object.
   */
  static void configure(long key, ResultListener listener) {
    try {
      long packed = key ^ 0x5ac4b4946c7aL;
      ActionItem[] actions = ActionRegistry.getItems();
      Object settings = invoke(listener, ReflectionHelper.args(key ^ 0xba9e6a5f3c3L), ReflectionHelper.method(-5256703643739232422L, key));
      boolean authNeeded = (Boolean) invoke(settings, ReflectionHelper.args(key ^ 0x113754695227L),
                                            ReflectionHelper.method(-5215647719022401278L, key));
      boolean contextAvailable = (AppContext) invoke(listener, ReflectionHelper.args(key ^ 0x359fb185d71dL),
                                                     ReflectionHelper.method(-5260039951297163384L, key)) != null;

      Object authentication = invoke(listener, ReflectionHelper.args(key ^ 0x6a1c0e70f340L),
                                     ReflectionHelper.method(-5255941703577982154L, key));
      // This call takes no arguments, unlike the other reflective calls here, which each take a
      // derived key.
      boolean authEnabled = (Boolean) invoke(authentication, ReflectionHelper.emptyArgs(),
                                             ReflectionHelper.method(-5222377282893542626L, key));
      if (actions == null) {
        // With no items, authEnabled is negated before it is passed on.
        authEnabled = !authEnabled;
      }

      // configure
      Object details = invoke(null, ReflectionHelper.args((short) (int) (packed >>> 48), (char) (int) (packed << 16 >>> 48),
                                                          (int) (packed << 32 >>> 32)),
                              ReflectionHelper.method(-5230137256383370035L, key));
      invoke(details, ReflectionHelper.args(authNeeded, key ^ 0x658920ddc531L, contextAvailable, authEnabled),
             ReflectionHelper.method(-5451323636638677839L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reads one flag from the listener's options and hands it, with a derived key and a progress
   * panel built from the listener, to a registry obtained from a static call with the packed
   * triple. The panel is created before the registry call that receives it.
   */
  static void applyOptions(long key, ResultListener listener) {
    try {
      long packed = key ^ 0x75a05e33b572L;
      Object options = invoke(listener, ReflectionHelper.args(key ^ 0x24cd0c022acbL), ReflectionHelper.method(7927532196062838354L, key));

      boolean autoShowAppContextErrors = (Boolean) invoke(options, ReflectionHelper.args(key ^ 0x3e53bece8b2fL),
                                                          ReflectionHelper.method(7968665907942666250L, key));

      Object registry = invoke(null, ReflectionHelper.args((short) (int) (packed >>> 48), (char) (int) (packed << 16 >>> 48),
                                                           (int) (packed << 32 >>> 32)),
                               ReflectionHelper.method(7954199738404599237L, key));
      Object progressPanel = invoke(null, ReflectionHelper.args(key ^ 0x1f08dea8d376L, listener),
                                    ReflectionHelper.method(7866810843102123420L, key));
      invoke(registry, ReflectionHelper.args(autoShowAppContextErrors, key ^ 0x798f5d52c2a0L, progressPanel),
             ReflectionHelper.method(7866902158497617616L, key));
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Throws an IllegalStateException on every call, with a message formatted from a decoded
   * template and two arguments. The key is a fixed constant, so the string ids do not depend on
   * any caller's key.
   */
  private static void throwError(int code) {
    long key = 96503435022180L;
    ActionItem[] actions = ActionRegistry.getItems();
    String template = decodeString(-185201910 - -(char) -28478, -185201910 - -(char) -14365, (int)key);
    Object[] args = new Object[2];
    args[0] = decodeString(-185201910 - -(char) -28477, 185201910 - (char) -3650, (int)key);
    // Only with no items is the second argument set: codes 1 and 2 share one decoded string, and
    // every other code gets another.
    if (actions == null) {
      switch (code) {
        case 1, 2 -> args[1] = decodeString(-185201910 - -(char) -28475, 185201910 - (char) -22802, (int)key);
        default -> args[1] = decodeString(-185201910 - -(char) -28476, 185201910 - (char) -6513, (int)key);
      }
    }
    throw new IllegalStateException(String.format(template, args));
  }

  /**
   * Invokes the method and rethrows the exception thrown by its body.
   */
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping makes callers see the exception thrown by the target method itself.
      // IllegalAccessException and argument errors from Method.invoke propagate unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Returns the cached string for a slot, decoding it on first use. The slot is id ^ key ^ 21664
   * masked to 16 bits, and it must land inside the 12-entry arrays. The first char of the stored
   * string selects a base offset from the table below. The low 16 bits of salt ^ key supply two
   * starting masks: the low byte for even positions and the high byte for odd positions, each
   * reduced by the base modulo 256.
   */
  private static String decodeString(int id, int salt, int key) {
    int index = id ^ key ^ 21664;
    index &= '\uffff';
    // A cached value is reused, so salt affects only the first decode of each slot.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 255) {
        case 0 -> offset = 232;
        case 1 -> offset = 252;
        case 2 -> offset = 158;
        case 3 -> offset = 219;
        case 4 -> offset = 249;
        case 5 -> offset = 174;
        case 6 -> offset = 160;
        case 7 -> offset = 227;
        case 8 -> offset = 103;
        case 9 -> offset = 71;
        case 10 -> offset = 79;
        case 11 -> offset = 3;
        case 12 -> offset = 133;
        case 13 -> offset = 192;
        case 14 -> offset = 165;
        case 15 -> offset = 167;
        case 16 -> offset = 38;
        case 17 -> offset = 59;
        case 18 -> offset = 107;
        case 19 -> offset = 123;
        case 20 -> offset = 26;
        case 21 -> offset = 82;
        case 22 -> offset = 181;
        case 23 -> offset = 8;
        case 24 -> offset = 116;
        case 25 -> offset = 166;
        case 26 -> offset = 179;
        case 27 -> offset = 97;
        case 28 -> offset = 145;
        case 29 -> offset = 198;
        case 30 -> offset = 180;
        case 31 -> offset = 31;
        case 32 -> offset = 130;
        case 33 -> offset = 223;
        case 34 -> offset = 234;
        case 35 -> offset = 16;
        case 36 -> offset = 100;
        case 37 -> offset = 69;
        case 38 -> offset = 128;
        case 39 -> offset = 175;
        case 40 -> offset = 146;
        case 41 -> offset = 195;
        case 42 -> offset = 78;
        case 43 -> offset = 7;
        case 44 -> offset = 83;
        case 45 -> offset = 188;
        case 46 -> offset = 87;
        case 47 -> offset = 120;
        case 48 -> offset = 131;
        case 49 -> offset = 44;
        case 50 -> offset = 32;
        case 51 -> offset = 143;
        case 52 -> offset = 114;
        case 53 -> offset = 40;
        case 54 -> offset = 255;
        case 55 -> offset = 207;
        case 56 -> offset = 237;
        case 57 -> offset = 14;
        case 58 -> offset = 54;
        case 59 -> offset = 30;
        case 60 -> offset = 25;
        case 61 -> offset = 57;
        case 62 -> offset = 221;
        case 63 -> offset = 5;
        case 64 -> offset = 200;
        case 65 -> offset = 41;
        case 66 -> offset = 109;
        case 67 -> offset = 215;
        case 68 -> offset = 186;
        case 69 -> offset = 117;
        case 70 -> offset = 164;
        case 71 -> offset = 210;
        case 72 -> offset = 23;
        case 73 -> offset = 36;
        case 74 -> offset = 235;
        case 75 -> offset = 18;
        case 76 -> offset = 49;
        case 77 -> offset = 85;
        case 78 -> offset = 2;
        case 79 -> offset = 173;
        case 80 -> offset = 66;
        case 81 -> offset = 121;
        case 82 -> offset = 254;
        case 83 -> offset = 12;
        case 84 -> offset = 64;
        case 85 -> offset = 46;
        case 86 -> offset = 199;
        case 87 -> offset = 93;
        case 88 -> offset = 58;
        case 89 -> offset = 108;
        case 90 -> offset = 212;
        case 91 -> offset = 226;
        case 92 -> offset = 140;
        case 93 -> offset = 65;
        case 94 -> offset = 148;
        case 95 -> offset = 42;
        case 96 -> offset = 136;
        case 97 -> offset = 135;
        case 98 -> offset = 177;
        case 99 -> offset = 91;
        case 100 -> offset = 224;
        case 101 -> offset = 205;
        case 102 -> offset = 19;
        case 103 -> offset = 142;
        case 104 -> offset = 204;
        case 105 -> offset = 153;
        case 106 -> offset = 4;
        case 107 -> offset = 90;
        case 108 -> offset = 81;
        case 109 -> offset = 163;
        case 110 -> offset = 24;
        case 111 -> offset = 92;
        case 112 -> offset = 52;
        case 113 -> offset = 62;
        case 114 -> offset = 119;
        case 115 -> offset = 75;
        case 116 -> offset = 194;
        case 117 -> offset = 211;
        case 118 -> offset = 94;
        case 119 -> offset = 127;
        case 120 -> offset = 250;
        case 121 -> offset = 253;
        case 122 -> offset = 144;
        case 123 -> offset = 98;
        case 124 -> offset = 88;
        case 125 -> offset = 138;
        case 126 -> offset = 96;
        case 127 -> offset = 99;
        case 128 -> offset = 110;
        case 129 -> offset = 214;
        case 130 -> offset = 187;
        case 131 -> offset = 213;
        case 132 -> offset = 89;
        case 133 -> offset = 48;
        case 134 -> offset = 169;
        case 135 -> offset = 74;
        case 136 -> offset = 191;
        case 137 -> offset = 51;
        case 138 -> offset = 39;
        case 139 -> offset = 220;
        case 140 -> offset = 216;
        case 141 -> offset = 45;
        case 142 -> offset = 63;
        case 143 -> offset = 61;
        case 144 -> offset = 225;
        case 145 -> offset = 147;
        case 146 -> offset = 37;
        case 147 -> offset = 239;
        case 148 -> offset = 240;
        case 149 -> offset = 156;
        case 150 -> offset = 189;
        case 151 -> offset = 35;
        case 152 -> offset = 154;
        case 153 -> offset = 9;
        case 154 -> offset = 47;
        case 155 -> offset = 172;
        case 156 -> offset = 244;
        case 157 -> offset = 182;
        case 158 -> offset = 241;
        case 159 -> offset = 86;
        case 160 -> offset = 28;
        case 161 -> offset = 196;
        case 162 -> offset = 95;
        case 163 -> offset = 101;
        case 164 -> offset = 72;
        case 165 -> offset = 184;
        case 166 -> offset = 76;
        case 167 -> offset = 197;
        case 168 -> offset = 229;
        case 169 -> offset = 218;
        case 170 -> offset = 161;
        case 171 -> offset = 248;
        case 172 -> offset = 102;
        case 173 -> offset = 15;
        case 174 -> offset = 238;
        case 175 -> offset = 13;
        case 176 -> offset = 113;
        case 177 -> offset = 139;
        case 178 -> offset = 132;
        case 179 -> offset = 67;
        case 180 -> offset = 149;
        case 181 -> offset = 77;
        case 182 -> offset = 122;
        case 183 -> offset = 134;
        case 184 -> offset = 33;
        case 185 -> offset = 1;
        case 186 -> offset = 245;
        case 187 -> offset = 157;
        case 188 -> offset = 11;
        case 189 -> offset = 126;
        case 190 -> offset = 53;
        case 191 -> offset = 118;
        case 192 -> offset = 0;
        case 193 -> offset = 201;
        case 194 -> offset = 73;
        case 195 -> offset = 178;
        case 196 -> offset = 106;
        case 197 -> offset = 246;
        case 198 -> offset = 6;
        case 199 -> offset = 115;
        case 200 -> offset = 202;
        case 201 -> offset = 112;
        case 202 -> offset = 203;
        case 203 -> offset = 43;
        case 204 -> offset = 185;
        case 205 -> offset = 137;
        case 206 -> offset = 190;
        case 207 -> offset = 168;
        case 208 -> offset = 17;
        case 209 -> offset = 141;
        case 210 -> offset = 242;
        case 211 -> offset = 236;
        case 212 -> offset = 155;
        case 213 -> offset = 70;
        case 214 -> offset = 171;
        case 215 -> offset = 228;
        case 216 -> offset = 125;
        case 217 -> offset = 22;
        case 218 -> offset = 60;
        case 219 -> offset = 129;
        case 220 -> offset = 231;
        case 221 -> offset = 21;
        case 222 -> offset = 233;
        case 223 -> offset = 152;
        case 224 -> offset = 56;
        case 225 -> offset = 68;
        case 226 -> offset = 247;
        case 227 -> offset = 151;
        case 228 -> offset = 159;
        case 229 -> offset = 183;
        case 230 -> offset = 193;
        case 231 -> offset = 80;
        case 232 -> offset = 162;
        case 233 -> offset = 222;
        case 234 -> offset = 243;
        case 235 -> offset = 230;
        case 236 -> offset = 176;
        case 237 -> offset = 50;
        case 238 -> offset = 209;
        case 239 -> offset = 27;
        case 240 -> offset = 105;
        case 241 -> offset = 170;
        case 242 -> offset = 20;
        case 243 -> offset = 111;
        case 244 -> offset = 206;
        case 245 -> offset = 251;
        case 246 -> offset = 34;
        case 247 -> offset = 10;
        case 248 -> offset = 104;
        case 249 -> offset = 84;
        case 250 -> offset = 55;
        case 251 -> offset = 208;
        case 252 -> offset = 124;
        case 253 -> offset = 29;
        case 254 -> offset = 150;
        default -> offset = 217;
      }

      int base = offset;
      int mixed = (salt ^ key) & 65535;
      int low;
      // The subtraction wraps into 0..255. For example, a low byte of 10 with a base of 40 gives
      // -30, which becomes 226.
      if ((low = (mixed & 255) - base) < 0) {
        low += 256;
      }

      int high = ((mixed & '\uffff') >>> 8) - base;
      if (high < 0) {
        high += 256;
      }

      for(int position = 0; position < chars.length; ++position) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ low);
          // Each mask is rotated right by 3 within 8 bits and then mixed with the char just
          // decoded. For example, a mask of 1 rotates to 32 before the XOR. Every later char
          // therefore depends on the earlier ones, so decoding must run front to back.
          low = ((low >>> 3 | low << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char)(chars[position] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[position]) & 255;
        }
      }

      // intern makes equal decoded strings share one instance.
      decryptedStrings[index] = (new String(chars)).intern();
    }

    return decryptedStrings[index];
  }

  /**
   * The cast to T is erased, so a checked Throwable is thrown without the compiler requiring a
   * throws clause. The declared RuntimeException return type lets callers write throw rethrow(t),
   * so the compiler sees that path end; the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Filled once by the static initializer; decryptedStrings has the same 12 slots and is filled
   * lazily by decodeString.
   */
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    // The initializer reads two blocks of chunks, each chunk's length given by the char just
    // before it. The first chunk of each block has a fixed length, 0x15 and then 0x13. Each char
    // is XORed with the block's salt combined with a mask that cycles every 7 positions.
    String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0015';
    int index = -1;
    int salt = 127;
    boolean lastBlock = false;
    while (true) {
      index++;
      char[] chars = data.substring(index, index + chunkLength).toCharArray();
      int position = 0;
      do {
        // For example, position 9 uses the case for 9 % 7 = 2.
        int mask = switch (position % 7) {
          case 0 -> 113;
          case 1 -> 114;
          case 2 -> 21;
          case 3 -> 84;
          case 4 -> 102;
          case 5 -> 50;
          default -> 67;
        };
        chars[position] = (char)(chars[position] ^ (salt ^ mask));
        position++;
      }
      while (position < chars.length);
      decoded[count++] = new String(chars).intern();
      // The index moves past the chunk onto its length char. The next loop's index++ then skips
      // that char, so the length never becomes part of a string.
      if ((index += chunkLength) < dataLength) {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // the second block is read with another salt
      data = "";
      dataLength = data.length();
      chunkLength = '\u0013';
      index = -1;
      salt = 84;
      lastBlock = true;
    }
    // Slots are assigned in reading order, so the count of chunks across both blocks must fit the
    // 12 slots.
    encryptedStrings = decoded;
    decryptedStrings = new String[12];
  }
}
