/*
 * Builds a centred welcome banner for a FailedItem: a header with the application icon, a bold
 * title and an info line, stacked above a column of equal-width action buttons and a final cancel
 * button. Panels, arguments and helper members come from calls into z and are run through
 * Method.invoke, with a long key split into short, char and int pieces and xored with a constant
 * before each call. The header and button panels are filled by consumers handed to calls on the
 * model, and each time a consumer runs it rebuilds its panel from scratch. Text for the header
 * comes from decode, which decodes entries of a table unpacked in the static initializer and
 * caches them.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.session.FailedItem;
import com.intellij.ide.session.PanelItem;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.jetbrains.codeWithMe.model.z;
import org.jetbrains.annotations.NotNull;

/**
 * A closable banner with no items, whose whole layout is made in createPanel; the private
 * factories below share the same key-splitting scheme as the constructor.
 */
class WelcomePanel extends BannerPanel<FailedItem> {
  /**
   * Encoded entries produced by the static initializer; decode reads each one by index and never
   * changes it.
   */
  private static final String[] STRINGS;
  /**
   * Cache parallel to STRINGS, same length of 10; a slot stays null until decode fills it, and
   * after that the same interned string is returned.
   */
  private static final String[] DECODED;

  /**
   * The long key is not stored; it is xored with a constant and passed to the superclass as three
   * pieces.
   */
  WelcomePanel(long key, @NotNull FailedItem model) {
    // The split takes bits 48 to 63 as a short, bits 32 to 47 as an unsigned char (shift left 16,
    // then right 48), and the low 32 bits as an int; for 0x0001000200000003 that gives 1, 2 and 3.
    super((short) ((key ^ 0x1b7025735ba4L) >>> 48),
          (char) ((key ^ 0x1b7025735ba4L) << 16 >>> 48),
          (int) ((key ^ 0x1b7025735ba4L) << 32 >>> 32),
          model);
  }

  @Override
  protected boolean isClosable() {
    return true;
  }

  /**
   * Called with the three pieces made in the constructor; the header and button components must
   * both be added to the horizontal and the vertical group, since GroupLayout needs every
   * component in both dimensions.
   */
  @Override
  @NotNull
  JPanel createPanel(short keyHigh, char keyMid, int keyLow) {
    // the three parts together form the key passed on to the reflective calls
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    // Each sub-call gets its own key, the shared key xored with a different constant, so no two
    // calls receive the same value.
    long panelKey = key ^ 0x6f3cc2e2ae24L;
    long headerKey = key ^ 0x4870535e2c1dL;
    long buttonKey = key ^ 0x27b07c0764faL;

    Object[] panelArgs = z.a((short) (panelKey >>> 48), (char) (panelKey << 16 >>> 48), (int) (panelKey << 32 >>> 32));
    Method panelFactory = z.d(1726259070799353229L, key);
    // A null target means the invoked member is treated as static; the result is cast to JBPanel,
    // so a different return type fails here with ClassCastException.
    JBPanel panel = (JBPanel) invoke(panelFactory, null, panelArgs);
    // The layout must be bound to the same panel it manages; GroupLayout rejects components laid
    // out on another container.
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);

    GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
    // The groups are installed while still empty; they stay live objects, so the components added
    // below still take effect.
    layout.setHorizontalGroup(hGroup);
    layout.setVerticalGroup(vGroup);

    // header panel
    Object[] headerArgs = z.a((short) (headerKey >>> 48), (char) (headerKey << 16 >>> 48), (int) (headerKey << 32 >>> 32));
    Method headerFactory = z.d(1714110037891876918L, key);
    // Unlike the panel factory this is invoked on this instance, so it may read the instance's own
    // state.
    JComponent headerPanel = (JComponent) invoke(headerFactory, this, headerArgs);
    Object[] buttonArgs = z.a(buttonKey);
    Method buttonFactory = z.d(1713709900274852692L, key);
    // The button call receives the whole key in one argument rather than the three pieces used for
    // the header call.
    JComponent buttonPanel = (JComponent) invoke(buttonFactory, this, buttonArgs);

    // Flexible gaps (minimum 0, preferred 0, maximum Short.MAX_VALUE) on both sides absorb spare
    // width equally, keeping the centre-aligned column in the middle of the panel.
    hGroup.addGap(0, 0, Short.MAX_VALUE)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
        .addComponent(headerPanel)
        .addComponent(buttonPanel)
      )
      .addGap(0, 0, Short.MAX_VALUE);

    // The same flexible gaps top and bottom centre the block vertically; between them are a fixed
    // scaled 40-pixel gap between header and buttons and a 14-pixel gap below the buttons.
    vGroup.addGap(0, 0, Short.MAX_VALUE)
      .addComponent(headerPanel)
      .addGap(JBUI.scale(40))
      .addComponent(buttonPanel)
      .addGap(JBUI.scale(14))
      .addGap(0, 0, Short.MAX_VALUE);
    return panel;
  }

  /**
   * Returns 0 whatever key is passed; the banner's content comes from the model through the
   * consumers below, not from an item count.
   */
  @Override
  int getItemCount(long key) {
    return 0;
  }

  /**
   * Returns the header panel at once, usually empty; its content appears only when the consumer
   * given to the model is run. Any failure, checked or not, leaves through the catch below
   * unwrapped.
   */
  @NotNull
  private JComponent createHeaderPanel(short keyHigh, char keyMid, int keyLow) {
    try {
      // Same reassembly of the three pieces into one long as in createPanel.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x274c91bc8239L;
      long listenerKey = key ^ 0x621ea6df83f7L;

      Object[] panelArgs = z.a((short) (panelKey >>> 48), (char) (panelKey << 16 >>> 48), (int) (panelKey << 32 >>> 32));
      Method panelFactory = z.d(4317174178552002960L, key);
      // Invoked with a null target, so the member is treated as static; the panel is captured by
      // the consumer below, which rebuilds it in place.
      JBPanel headerPanel = (JBPanel) invoke(panelFactory, null, panelArgs);

      // The value read for this instance is cast to FailedItem and later used as the target of the
      // final call.
      FailedItem model = (FailedItem) z.c(4317306311319508852L, key).get(this);
      // The consumer closes over headerPanel, so every run edits the same panel that this method
      // returned.
      Object[] listenerArgs = z.a(z.c(4317598668370425015L, key).get(null), listenerKey, (Consumer<String>) text -> {
        long textKey = 87313021084255L;
        long messageKey = textKey ^ 0x261a74c8e67L;
        // Clearing first and installing a fresh GroupLayout stops components and groups from a
        // previous run from being kept or laid out twice.
        headerPanel.removeAll();
        GroupLayout hLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(hLayout);

        GroupLayout.ParallelGroup hhGroup = hLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
        GroupLayout.SequentialGroup vvGroup = hLayout.createSequentialGroup();

        hLayout.setHorizontalGroup(hhGroup);
        hLayout.setVerticalGroup(vvGroup);

        // A null text leaves the panel cleared with empty groups, which blanks the header instead
        // of showing stale content.
        if (text != null) {
          // The icon is loaded for the panel's scale context at a logical size of 48, so it
          // follows the panel's display scaling.
          JLabel imageLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(headerPanel), 48));
          JLabel textLabel = new JLabel(text);
          // The decoded string is passed as the first argument and an empty array as the last; the
          // keys come from fixed literals, so the result never depends on this method's own key.
          Object[] messageArgs = z.a(decode(630970980 - 31268, -630970980 - -(char) -27784, (int) textKey), messageKey,
                                     new Object[0]);
          Method messageGetter = z.d(2527304151593011154L, textKey);
          // The invoked member must return a String, which becomes the info line below the title.
          JLabel infoLabel = new JLabel((String) invoke(messageGetter, null, messageArgs));

          // Only the title label is enlarged and made bold; the info label keeps the default font.
          textLabel.setFont(JBFont.regular().biggerOn(17).asBold());

          // All three labels go into one centre-aligned parallel group, so each is centred
          // horizontally under the others.
          hhGroup.addComponent(imageLabel)
            .addComponent(textLabel)
            .addComponent(infoLabel);

          // Vertical order is icon, title, info, with scaled gaps of 8 before the icon, 14 after
          // it and 6 before the info line.
          vvGroup.addGap(JBUI.scale(8))
            .addComponent(imageLabel)
            .addGap(JBUI.scale(14))
            .addComponent(textLabel)
            .addGap(JBUI.scale(6))
            .addComponent(infoLabel);
        }
        // After removeAll and adding components, revalidate recomputes the layout and repaint
        // redraws it; without both the old content can stay on screen.
        headerPanel.revalidate();
        headerPanel.repaint();
      });
      Method listen = z.d(4290652793007307003L, key);
      // The consumer is passed on to a call on the model; how often it runs depends on that call.
      invoke(listen, model, listenerArgs);
      return headerPanel;
    }
    catch (Throwable thrown) {
      // The Throwable is rethrown as it is, without wrapping, even when it is a checked exception.
      throw rethrowUnchecked(thrown);
    }
  }

  @NotNull
  private JComponent createButtonPanel(long key) {
    try {
      long panelKey = key ^ 0x488cbee5cadeL;
      long listenerKey = key ^ 0xdde8986cb10L;

      // Same three-piece split as the other factory calls, here from panelKey.
      Object[] panelArgs = z.a((short) (panelKey >>> 48), (char) (panelKey << 16 >>> 48), (int) (panelKey << 32 >>> 32));
      Method panelFactory = z.d(8290775941832896887L, key);
      JBPanel buttonPanel = (JBPanel) invoke(panelFactory, null, panelArgs);

      // The model is again read for this instance and is the target of the final call.
      FailedItem model = (FailedItem) z.c(8290362716893814675L, key).get(this);
      // The consumer takes a raw List; each run rebuilds buttonPanel from scratch, the same way
      // the header consumer does.
      Object[] listenerArgs = z.a(z.c(8301213696501227083L, key).get(null), listenerKey, (Consumer<List>) items -> {
        long itemsKey = 124005570425903L;
        long labelKey = itemsKey ^ 0xfb8a2cc9c69L;
        long descriptionKey = itemsKey ^ 0xe2fde6aaf53L;
        long buttonKey = itemsKey ^ 0x666a1294bdffL;
        long firstButtonKey = itemsKey ^ 0x82303dc71a0L;
        long firstButtonExtraKey = itemsKey ^ 0x666f49f38619L;
        long cancelKey = itemsKey ^ 0x66bdf6371326L;

        // Clearing and a fresh layout stop buttons from an earlier list from staying next to the
        // new ones.
        buttonPanel.removeAll();
        GroupLayout hLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(hLayout);

        GroupLayout.ParallelGroup hhGroup = hLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
        GroupLayout.SequentialGroup vvGroup = hLayout.createSequentialGroup();

        hLayout.setHorizontalGroup(hhGroup);
        hLayout.setVerticalGroup(vvGroup);

        // Collects only the item buttons, so the cancel button added later is left out of the size
        // linking.
        List<JButton> buttons = new ArrayList<>();

        // A null list leaves the panel empty, with no item buttons and no cancel button.
        if (items != null) {
          int i = 0;
          // The size is read again on every pass rather than once, so the loop bound and the
          // last-gap check below both use the list's current size.
          while (true) {
            Object[] sizeArgs = z.d();
            Method sizeGetter = z.d(-5341627837716647273L, itemsKey);
            // For an empty list the loop ends at once, but the trailing gap and cancel button
            // below are still added.
            if (i >= (Integer) invoke(sizeGetter, items, sizeArgs)) {
              break;
            }
            Object[] itemArgs = z.a(i);
            Method itemGetter = z.d(-5341577799890989631L, itemsKey);
            // Items are read by index through invoke on the list, and each must be a PanelItem or
            // the cast fails.
            PanelItem item = (PanelItem) invoke(itemGetter, items, itemArgs);

            Object[] labelArgs = z.a(labelKey);
            Method labelGetter = z.d(-5313206719585878301L, itemsKey);
            String label = (String) invoke(labelGetter, item, labelArgs);
            Object[] descriptionArgs = z.a(descriptionKey);
            Method descriptionGetter = z.d(-5313576943369962090L, itemsKey);
            String description = (String) invoke(descriptionGetter, item, descriptionArgs);

            // Called statically with the item before its button is made.
            Object[] prepareArgs = z.a(item);
            Method prepare = z.d(-5310304042009088290L, itemsKey);
            invoke(prepare, null, prepareArgs);

            // The button key pieces are spread between the label, description and action; the
            // action defers to item.perform() and runs only when the supplier is called, not while
            // the layout is built.
            Object[] buttonArgs = z.a(label, (short) (buttonKey >>> 48), description, (char) (buttonKey << 16 >>> 48),
                                      (Supplier<CompletionStage>) () -> item.perform(), (int) (buttonKey << 32 >>> 32));
            Method buttonFactory = z.d(-5313619157290508048L, itemsKey);
            // The factory returns the JButton that goes into the layout.
            JButton button = (JButton) invoke(buttonFactory, null, buttonArgs);

            // the first button gets extra setup
            if (i == 0) {
              // Only the button at index 0 gets these two extra calls on this instance, which
              // makes it stand out from the rest.
              Object[] firstArgs = z.a(firstButtonKey, button);
              Method firstSetup = z.d(-5313465437668995251L, itemsKey);
              invoke(firstSetup, this, firstArgs);
              Object[] firstExtraArgs = z.a(firstButtonExtraKey, button);
              Method firstExtraSetup = z.d(-5313139578067009384L, itemsKey);
              invoke(firstExtraSetup, this, firstExtraArgs);
            }
            // Adding through invoke on the list matches the other list calls; the order of buttons
            // in the list follows the items.
            Object[] addArgs = z.a(button);
            Method add = z.d(-5347474289590251410L, itemsKey);
            invoke(add, buttons, addArgs);

            // Scaled once per pass; at a scale of 2 the buttons are 572 by 92 pixels.
            int width = JBUI.scale(286);
            int height = JBUI.scale(46);

            // With minimum PREFERRED_SIZE and preferred and maximum equal, the button keeps a
            // fixed width and height and does not grow with the panel.
            hhGroup.addComponent(button, GroupLayout.PREFERRED_SIZE, width, width);
            vvGroup.addComponent(button, GroupLayout.PREFERRED_SIZE, height, height);

            Object[] countArgs = z.d();
            Method countGetter = z.d(-5341627837716647273L, itemsKey);
            // The 6-pixel gap goes only between buttons; for three items the sequence is button,
            // 6, button, 6, button.
            if (i < (Integer) invoke(countGetter, items, countArgs) - 1) vvGroup.addGap(JBUI.scale(6));
            i++;
          }
          // After the last item button comes a fixed 24-pixel gap, then the cancel button and an
          // 8-pixel bottom gap, so three items give button, 6, button, 6, button, 24, cancel, 8.
          vvGroup.addGap(JBUI.scale(24));
          Object[] cancelArgs = z.a(cancelKey);
          Method cancelFactory = z.d(-5313503964537869992L, itemsKey);
          // The cancel button goes into both groups at its own preferred size, with no fixed
          // width.
          JButton cancelButton = (JButton) invoke(cancelFactory, null, cancelArgs);
          hhGroup.addComponent(cancelButton);
          vvGroup.addComponent(cancelButton);

          vvGroup.addGap(JBUI.scale(8));
        }

        // A zero-length JButton array is passed in, the usual way to ask for a typed array from a
        // list.
        Object[] arrayArgs = z.a(new JButton[0]);
        Method toArray = z.d(-5313888525230375836L, itemsKey);
        // linkSize makes every item button the same width along the horizontal axis; the cancel
        // button is not in the list, so it keeps its own width.
        hLayout.linkSize(SwingConstants.HORIZONTAL, (Component[]) invoke(toArray, buttons, arrayArgs));
        // As in the header, both calls are needed for the rebuilt layout to show.
        buttonPanel.revalidate();
        buttonPanel.repaint();
      });
      Method listen = z.d(8317051453942640668L, key);
      invoke(listen, model, listenerArgs);
      // Returned before any button exists; the consumer fills it later on the same instance.
      return buttonPanel;
    }
    catch (Throwable thrown) {
      // Same unwrapped rethrow as in createHeaderPanel.
      throw rethrowUnchecked(thrown);
    }
  }

  // Calls a reflectively resolved member and rethrows whatever the member itself threw.
  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      // A null target is used for static members; args must match the member's parameters or
      // IllegalArgumentException escapes unchanged.
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping means callers see the member's own exception rather than
      // InvocationTargetException.
      throw rethrowUnchecked(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      // An access failure is rethrown as the checked IllegalAccessException itself, not wrapped.
      throw rethrowUnchecked(e);
    }
  }

  /**
   * The three ints yield a table index and a two-byte key; a decoded entry is cached, so later
   * calls with the same index skip the work even if the key parts differ.
   */
  private static String decode(int idPart, int maskPart, int keyPart) {
    // Only the low 16 bits count; the result must fall between 0 and 9, the arrays' length, or the
    // lookup throws ArrayIndexOutOfBoundsException.
    int index = (idPart ^ keyPart ^ 0x421f) & 0xffff;
    // A null slot means the entry was never decoded; this check is what makes the cache work.
    if (DECODED[index] == null) {
      char[] chars = STRINGS[index].toCharArray();
      // The first character's low byte selects the cutoff from the switch, and that character is
      // still decoded with the rest.
      int e = chars[0] & 0xff;
      int cutoff;
      // Each value 0 to 254 has its own cutoff and 255 falls to the default, so every first byte
      // gets one.
      switch (e) {
        case 0:
          cutoff = 12;
          break;
        case 1:
          cutoff = 229;
          break;
        case 2:
          cutoff = 158;
          break;
        case 3:
          cutoff = 62;
          break;
        case 4:
          cutoff = 26;
          break;
        case 5:
          cutoff = 148;
          break;
        case 6:
          cutoff = 136;
          break;
        case 7:
          cutoff = 57;
          break;
        case 8:
          cutoff = 61;
          break;
        case 9:
          cutoff = 25;
          break;
        case 10:
          cutoff = 124;
          break;
        case 11:
          cutoff = 109;
          break;
        case 12:
          cutoff = 131;
          break;
        case 13:
          cutoff = 121;
          break;
        case 14:
          cutoff = 201;
          break;
        case 15:
          cutoff = 51;
          break;
        case 16:
          cutoff = 22;
          break;
        case 17:
          cutoff = 89;
          break;
        case 18:
          cutoff = 226;
          break;
        case 19:
          cutoff = 189;
          break;
        case 20:
          cutoff = 218;
          break;
        case 21:
          cutoff = 133;
          break;
        case 22:
          cutoff = 19;
          break;
        case 23:
          cutoff = 188;
          break;
        case 24:
          cutoff = 180;
          break;
        case 25:
          cutoff = 169;
          break;
        case 26:
          cutoff = 154;
          break;
        case 27:
          cutoff = 221;
          break;
        case 28:
          cutoff = 196;
          break;
        case 29:
          cutoff = 8;
          break;
        case 30:
          cutoff = 228;
          break;
        case 31:
          cutoff = 162;
          break;
        case 32:
          cutoff = 59;
          break;
        case 33:
          cutoff = 67;
          break;
        case 34:
          cutoff = 56;
          break;
        case 35:
          cutoff = 235;
          break;
        case 36:
          cutoff = 174;
          break;
        case 37:
          cutoff = 215;
          break;
        case 38:
          cutoff = 83;
          break;
        case 39:
          cutoff = 111;
          break;
        case 40:
          cutoff = 192;
          break;
        case 41:
          cutoff = 43;
          break;
        case 42:
          cutoff = 190;
          break;
        case 43:
          cutoff = 166;
          break;
        case 44:
          cutoff = 117;
          break;
        case 45:
          cutoff = 150;
          break;
        case 46:
          cutoff = 135;
          break;
        case 47:
          cutoff = 110;
          break;
        case 48:
          cutoff = 248;
          break;
        case 49:
          cutoff = 168;
          break;
        case 50:
          cutoff = 13;
          break;
        case 51:
          cutoff = 10;
          break;
        case 52:
          cutoff = 9;
          break;
        case 53:
          cutoff = 103;
          break;
        case 54:
          cutoff = 28;
          break;
        case 55:
          cutoff = 167;
          break;
        case 56:
          cutoff = 243;
          break;
        case 57:
          cutoff = 126;
          break;
        case 58:
          cutoff = 253;
          break;
        case 59:
          cutoff = 84;
          break;
        case 60:
          cutoff = 127;
          break;
        case 61:
          cutoff = 200;
          break;
        case 62:
          cutoff = 31;
          break;
        case 63:
          cutoff = 140;
          break;
        case 64:
          cutoff = 82;
          break;
        case 65:
          cutoff = 73;
          break;
        case 66:
          cutoff = 95;
          break;
        case 67:
          cutoff = 37;
          break;
        case 68:
          cutoff = 244;
          break;
        case 69:
          cutoff = 33;
          break;
        case 70:
          cutoff = 6;
          break;
        case 71:
          cutoff = 163;
          break;
        case 72:
          cutoff = 102;
          break;
        case 73:
          cutoff = 203;
          break;
        case 74:
          cutoff = 165;
          break;
        case 75:
          cutoff = 41;
          break;
        case 76:
          cutoff = 96;
          break;
        case 77:
          cutoff = 32;
          break;
        case 78:
          cutoff = 145;
          break;
        case 79:
          cutoff = 152;
          break;
        case 80:
          cutoff = 240;
          break;
        case 81:
          cutoff = 134;
          break;
        case 82:
          cutoff = 7;
          break;
        case 83:
          cutoff = 46;
          break;
        case 84:
          cutoff = 241;
          break;
        case 85:
          cutoff = 151;
          break;
        case 86:
          cutoff = 92;
          break;
        case 87:
          cutoff = 70;
          break;
        case 88:
          cutoff = 93;
          break;
        case 89:
          cutoff = 214;
          break;
        case 90:
          cutoff = 30;
          break;
        case 91:
          cutoff = 0;
          break;
        case 92:
          cutoff = 23;
          break;
        case 93:
          cutoff = 254;
          break;
        case 94:
          cutoff = 223;
          break;
        case 95:
          cutoff = 225;
          break;
        case 96:
          cutoff = 18;
          break;
        case 97:
          cutoff = 20;
          break;
        case 98:
          cutoff = 205;
          break;
        case 99:
          cutoff = 100;
          break;
        case 100:
          cutoff = 193;
          break;
        case 101:
          cutoff = 183;
          break;
        case 102:
          cutoff = 72;
          break;
        case 103:
          cutoff = 197;
          break;
        case 104:
          cutoff = 171;
          break;
        case 105:
          cutoff = 45;
          break;
        case 106:
          cutoff = 87;
          break;
        case 107:
          cutoff = 77;
          break;
        case 108:
          cutoff = 208;
          break;
        case 109:
          cutoff = 173;
          break;
        case 110:
          cutoff = 118;
          break;
        case 111:
          cutoff = 27;
          break;
        case 112:
          cutoff = 35;
          break;
        case 113:
          cutoff = 142;
          break;
        case 114:
          cutoff = 76;
          break;
        case 115:
          cutoff = 40;
          break;
        case 116:
          cutoff = 204;
          break;
        case 117:
          cutoff = 120;
          break;
        case 118:
          cutoff = 90;
          break;
        case 119:
          cutoff = 66;
          break;
        case 120:
          cutoff = 108;
          break;
        case 121:
          cutoff = 246;
          break;
        case 122:
          cutoff = 234;
          break;
        case 123:
          cutoff = 34;
          break;
        case 124:
          cutoff = 24;
          break;
        case 125:
          cutoff = 255;
          break;
        case 126:
          cutoff = 14;
          break;
        case 127:
          cutoff = 85;
          break;
        case 128:
          cutoff = 52;
          break;
        case 129:
          cutoff = 213;
          break;
        case 130:
          cutoff = 5;
          break;
        case 131:
          cutoff = 232;
          break;
        case 132:
          cutoff = 55;
          break;
        case 133:
          cutoff = 58;
          break;
        case 134:
          cutoff = 116;
          break;
        case 135:
          cutoff = 138;
          break;
        case 136:
          cutoff = 198;
          break;
        case 137:
          cutoff = 211;
          break;
        case 138:
          cutoff = 239;
          break;
        case 139:
          cutoff = 99;
          break;
        case 140:
          cutoff = 187;
          break;
        case 141:
          cutoff = 249;
          break;
        case 142:
          cutoff = 78;
          break;
        case 143:
          cutoff = 114;
          break;
        case 144:
          cutoff = 68;
          break;
        case 145:
          cutoff = 195;
          break;
        case 146:
          cutoff = 202;
          break;
        case 147:
          cutoff = 38;
          break;
        case 148:
          cutoff = 60;
          break;
        case 149:
          cutoff = 53;
          break;
        case 150:
          cutoff = 16;
          break;
        case 151:
          cutoff = 88;
          break;
        case 152:
          cutoff = 50;
          break;
        case 153:
          cutoff = 144;
          break;
        case 154:
          cutoff = 233;
          break;
        case 155:
          cutoff = 236;
          break;
        case 156:
          cutoff = 224;
          break;
        case 157:
          cutoff = 48;
          break;
        case 158:
          cutoff = 113;
          break;
        case 159:
          cutoff = 199;
          break;
        case 160:
          cutoff = 237;
          break;
        case 161:
          cutoff = 39;
          break;
        case 162:
          cutoff = 155;
          break;
        case 163:
          cutoff = 220;
          break;
        case 164:
          cutoff = 94;
          break;
        case 165:
          cutoff = 206;
          break;
        case 166:
          cutoff = 156;
          break;
        case 167:
          cutoff = 17;
          break;
        case 168:
          cutoff = 129;
          break;
        case 169:
          cutoff = 251;
          break;
        case 170:
          cutoff = 4;
          break;
        case 171:
          cutoff = 11;
          break;
        case 172:
          cutoff = 230;
          break;
        case 173:
          cutoff = 79;
          break;
        case 174:
          cutoff = 81;
          break;
        case 175:
          cutoff = 149;
          break;
        case 176:
          cutoff = 47;
          break;
        case 177:
          cutoff = 97;
          break;
        case 178:
          cutoff = 147;
          break;
        case 179:
          cutoff = 1;
          break;
        case 180:
          cutoff = 104;
          break;
        case 181:
          cutoff = 2;
          break;
        case 182:
          cutoff = 250;
          break;
        case 183:
          cutoff = 21;
          break;
        case 184:
          cutoff = 210;
          break;
        case 185:
          cutoff = 175;
          break;
        case 186:
          cutoff = 63;
          break;
        case 187:
          cutoff = 172;
          break;
        case 188:
          cutoff = 42;
          break;
        case 189:
          cutoff = 123;
          break;
        case 190:
          cutoff = 194;
          break;
        case 191:
          cutoff = 179;
          break;
        case 192:
          cutoff = 185;
          break;
        case 193:
          cutoff = 219;
          break;
        case 194:
          cutoff = 159;
          break;
        case 195:
          cutoff = 252;
          break;
        case 196:
          cutoff = 157;
          break;
        case 197:
          cutoff = 74;
          break;
        case 198:
          cutoff = 139;
          break;
        case 199:
          cutoff = 130;
          break;
        case 200:
          cutoff = 71;
          break;
        case 201:
          cutoff = 36;
          break;
        case 202:
          cutoff = 207;
          break;
        case 203:
          cutoff = 184;
          break;
        case 204:
          cutoff = 143;
          break;
        case 205:
          cutoff = 119;
          break;
        case 206:
          cutoff = 128;
          break;
        case 207:
          cutoff = 80;
          break;
        case 208:
          cutoff = 132;
          break;
        case 209:
          cutoff = 54;
          break;
        case 210:
          cutoff = 105;
          break;
        case 211:
          cutoff = 69;
          break;
        case 212:
          cutoff = 122;
          break;
        case 213:
          cutoff = 164;
          break;
        case 214:
          cutoff = 64;
          break;
        case 215:
          cutoff = 44;
          break;
        case 216:
          cutoff = 106;
          break;
        case 217:
          cutoff = 238;
          break;
        case 218:
          cutoff = 231;
          break;
        case 219:
          cutoff = 242;
          break;
        case 220:
          cutoff = 98;
          break;
        case 221:
          cutoff = 191;
          break;
        case 222:
          cutoff = 107;
          break;
        case 223:
          cutoff = 65;
          break;
        case 224:
          cutoff = 141;
          break;
        case 225:
          cutoff = 161;
          break;
        case 226:
          cutoff = 137;
          break;
        case 227:
          cutoff = 217;
          break;
        case 228:
          cutoff = 182;
          break;
        case 229:
          cutoff = 177;
          break;
        case 230:
          cutoff = 49;
          break;
        case 231:
          cutoff = 115;
          break;
        case 232:
          cutoff = 75;
          break;
        case 233:
          cutoff = 91;
          break;
        case 234:
          cutoff = 186;
          break;
        case 235:
          cutoff = 112;
          break;
        case 236:
          cutoff = 227;
          break;
        case 237:
          cutoff = 101;
          break;
        case 238:
          cutoff = 178;
          break;
        case 239:
          cutoff = 29;
          break;
        case 240:
          cutoff = 86;
          break;
        case 241:
          cutoff = 3;
          break;
        case 242:
          cutoff = 125;
          break;
        case 243:
          cutoff = 222;
          break;
        case 244:
          cutoff = 247;
          break;
        case 245:
          cutoff = 245;
          break;
        case 246:
          cutoff = 212;
          break;
        case 247:
          cutoff = 146;
          break;
        case 248:
          cutoff = 176;
          break;
        case 249:
          cutoff = 15;
          break;
        case 250:
          cutoff = 209;
          break;
        case 251:
          cutoff = 170;
          break;
        case 252:
          cutoff = 160;
          break;
        case 253:
          cutoff = 153;
          break;
        case 254:
          cutoff = 181;
          break;
        default:
          cutoff = 216;
          break;
      }
      // Only the two low bytes of maskPart ^ keyPart are used: the low byte for even positions and
      // the next byte for odd ones.
      int mixed = maskPart ^ keyPart;
      // Subtracting the cutoff and adding 256 when negative keeps k1 between 0 and 255; a low byte
      // of 5 with a cutoff of 12 gives 249.
      int k1 = (mixed & 0xff) - cutoff;
      if (k1 < 0) {
        k1 += 256;
      }
      // The same wrap for k2, taken from bits 8 to 15 of mixed.
      int k2 = ((mixed & 0xffff) >>> 8) - cutoff;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even and odd positions use separate running keys, so each key moves along only every
      // second character.
      for (int i = 0; i < chars.length; i++) {
        if ((i % 2) == 0) {
          chars[i] ^= k1;
          // The key is rotated right by 3 within 8 bits and xored with the just-decoded character;
          // 1 rotates to 32 before the xor, so each key depends on all earlier characters of its
          // parity.
          k1 = (((k1 >>> 3) | (k1 << 5)) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] ^= k2;
          k2 = (((k2 >>> 3) | (k2 << 5)) ^ chars[i]) & 0xff;
        }
      }
      // Interning means repeated results share one String instance.
      DECODED[index] = new String(chars).intern();
    }
    // On a cache hit the stored string is returned without looking at the key parts.
    return DECODED[index];
  }

  static {
    // unpack the string table: a first part xored with key 8, then a second part with key 46
    String[] values0 = new String[10];
    // Counts the entries written so far; it must not pass 10, the length of values0.
    int count0 = 0;
    String input0 = "";
    int length0 = input0.length();
    int index1 = -1;
    // Each segment is framed by a length: the first length is given here, and every later one is
    // the character just after the previous segment.
    char n0 = '\u0015';
    int key0 = 8;
    boolean lastPart = false;

    // Runs over the first input and then the second; lastPart tells which one is being read.
    while (true) {
      index1++;
      // index1 starts at -1 and is raised first, so the segment begins right after the length
      // character or at position 0.
      char[] chars0 = input0.substring(index1, index1 + n0).toCharArray();
      int i2 = 0;
      do {
        // Each character is xored with key0 combined with one of seven values chosen by its
        // position modulo 7, so the pattern repeats every seven characters.
        chars0[i2] ^= key0 ^ (((i2 % 7) == 0) ? 93
                                            : ((i2 % 7) == 1) ? 13
                                                              : ((i2 % 7) == 2) ? 81
                                                                                : ((i2 % 7) == 3) ? 76
                                                                                                  : ((i2 % 7) == 4) ? 97
                                                                                                                    : ((i2 % 7) == 5) ? 60
                                                                                                                                      : 26);
        i2++;
      }
      while (i2 < chars0.length);

      values0[count0++] = (new String(chars0)).intern();
      // After this step index1 points at the next length character, or past the end when the input
      // is used up.
      index1 += n0;
      // More input means the character here is the next segment's length.
      if (index1 < length0) {
        n0 = input0.charAt(index1);
        continue;
      }
      // The second input is the last one, so ending it ends the loop.
      if (lastPart) {
        break;
      }
      // Switching to the second input resets the position, the first length and the key, and
      // values0 keeps filling from where count0 stopped.
      lastPart = true;
      input0 = "";
      length0 = input0.length();
      n0 = '\u0012';
      index1 = -1;
      key0 = 46;
    }

    // Assigned once the loop ends; decode reads STRINGS only after this initializer has run.
    STRINGS = values0;
    // The cache starts with all slots null, and decode fills them on first use.
    DECODED = new String[10];
  }

  /**
   * The type parameter T is inferred as RuntimeException at each call, so checked exceptions pass
   * through without a throws clause; callers write throw before the call only to tell the compiler
   * that control stops there.
   */
  private static <T extends Throwable>RuntimeException rethrowUnchecked(Throwable exception) throws T {
    // The cast to T is erased at run time, so the original exception is thrown unchanged and never
    // wrapped.
    throw (T)exception;
  }
}
