/*
 * Builds a dialog panel for an ActionItem: an HTML text pane, a description card, a section
 * holding a checkbox row, and a footer with two buttons above an animated-icon label that an item
 * listener shows or hides. Most factories, message lookups and listener registrations go through
 * ReflectionHelper, which finds a method or field from a numeric id and a long key; every call
 * rethrows the cause of any InvocationTargetException. Keys travel as short, char and int parts
 * that each method rejoins and XORs with constants. Texts come from decrypt, which decodes the
 * static initializer's table entries once and caches them, and null checks report through
 * throwFormattedError.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.LicenseMessages;
import com.intellij.ide.license.ui.help.CardPanel;
import com.intellij.ide.session.ActionItem;
import com.intellij.ide.session.Item;
import com.intellij.ide.session.SettingsContext;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Extends DialogPanel with ActionItem as its item type; the panel parts read the item back through
 * a reflective field lookup rather than keeping a local reference.
 */
class CodeWithMeSettingsPanel extends DialogPanel<ActionItem> {
  /**
   * Splits key ^ 0x38992f96a588 into three parts for the superclass: bits 48 to 63 as a short,
   * bits 32 to 47 as a char and bits 0 to 31 as an int, the same split createPanel reverses; for
   * example 0x0001_0002_0000_0003 gives 1, 2 and 3. The last argument is a message looked up by a
   * decrypted key with its own derived long key.
   */
  CodeWithMeSettingsPanel(@NotNull ActionItem item, long key) {
    // requireItem runs while the super arguments are evaluated, so a null item fails before the
    // superclass constructor body sees it.
    super(requireItem(item),
      (short) ((key ^ 0x38992f96a588L) >>> 48),
      (char) ((key ^ 0x38992f96a588L) << 16 >>> 48),
      (int) ((key ^ 0x38992f96a588L) << 32 >>> 32),
      LicenseMessages.get(decrypt(633330240 + 1555, -633330240 - -2689, (int) key), key ^ 0x46385897b075L));
  }

  /**
   * Returns the item unchanged, or for a null item throws the IllegalArgumentException that
   * throwFormattedError builds for code 0; in that case it never returns, because
   * throwFormattedError always throws.
   */
  private static ActionItem requireItem(ActionItem item) {
    if (item == null) {
      throwFormattedError(0);
    }
    return item;
  }

  /**
   * Assembles the panel top to bottom: HTML text pane, description card, settings section, then a
   * footer that stretches vertically. Each reflective step follows one pattern: pack the arguments
   * with a derived key, find the method by id and the rejoined key, invoke it, and rethrow the
   * target exception so callers see the real failure instead of the reflection wrapper.
   */
  @Override
  @NotNull
  JPanel createPanel(short keyHigh, char keyMiddle, int keyLow) {
    try {
      // the three parts form the 48-bit key that selects the reflective targets below
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each sub-key is the rejoined key XORed with its own constant, so one input key fans out
      // into a distinct long for each call below.
      long panelKey = key ^ 0x7407ac8a9e46L;
      long messageKey = key ^ 0x39554fc3b99fL;
      long buttonKey = key ^ 0x59097933b2eeL;
      long listenerKey = key ^ 0x2a6ef581afeaL;
      long secondButtonKey = key ^ 0x75e4cdc5d486L;
      long buttonRowKey = key ^ 0x1c2d654f2a99L;
      long layoutKey = key ^ 0x5fd3316ac3b4L;
      // Keys handed to other methods are split the same way as in the constructor: the top 16
      // bits, the next 16 bits, then the low 32 bits.
      int layoutHigh = (int) (layoutKey >>> 48);
      int layoutMiddle = (int) (layoutKey << 16 >>> 48);
      int layoutLow = (int) (layoutKey << 32 >>> 32);
      long checkboxKey = key ^ 0x69a484a5c0e5L;
      int checkboxHigh = (int) (checkboxKey >>> 48);
      int checkboxMiddle = (int) (checkboxKey << 16 >>> 48);
      int checkboxLow = (int) (checkboxKey << 32 >>> 32);
      long sectionKey = key ^ 0x4d47399a71c4L;
      long descriptionKey = key ^ 0x18d5dec4684aL;
      long footerKey = key ^ 0x1d4b479680a8L;

      // The main container comes from a factory found by id and built around a GridBagLayout;
      // invoke gets null as its target, which works only because that method is static.
      Object[] panelArgs = ReflectionHelper.packArguments(new GridBagLayout(), panelKey);
      Method panelFactory = ReflectionHelper.findMethod(1722771708665293794L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        // getTargetException is what the invoked method itself threw; rethrowing it strips the
        // reflection wrapper, and the outer catch passes it on as an unchecked throw.
        throw e.getTargetException();
      }
      // Defaults for every cell: fill 1 is GridBagConstraints.BOTH, anchor 18 is NORTHWEST, and
      // weightx 1.0 hands spare width to the cells.
      GridBag bag = new GridBag()
        .setDefaultFill(1)
        .setDefaultAnchor(18)
        .setDefaultWeightX(1.0D);

      // The button label comes from a static lookup that takes a decrypted key, the message
      // sub-key and an empty argument array; the same method id is used again below for the pane
      // text, the label text and the footer title.
      Object[] buttonTextArgs = ReflectionHelper.packArguments(decrypt(854314260 + 7332, 854314260 - 8696, (int) key), messageKey, new Object[0]);
      Method buttonTextMethod = ReflectionHelper.findMethod(1507283694385983530L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The item is read from a field of this found by id. The same id is read again below and
      // cast to both ActionItem and SettingsContext, so the stored object must be both or a
      // ClassCastException follows.
      ActionItem item = (ActionItem) ReflectionHelper.findField(1726971332913953641L, key).get(this);
      Object[] prepareArgs = ReflectionHelper.packArguments(item);
      // A static call receives the item before the button is built; its result is not used.
      Method prepareMethod = ReflectionHelper.findMethod(1713063367076712278L, key);
      try {
        prepareMethod.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The Runnable captures the item read above, so pressing the button calls perform on that
      // instance. The button factory is an instance method, which is why this is the invoke
      // target.
      Object[] buttonArgs = ReflectionHelper.packArguments(buttonText, buttonKey, (Runnable) () -> item.perform());
      Method buttonFactory = ReflectionHelper.findMethod(1716931508551384311L, key);
      JButton button;
      try {
        button = (JButton) buttonFactory.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      // Two extra style sheets, each named by a decrypted key, are added to the default sheet
      // before the kit is built from it.
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(854314260 + 7335, 854314260 - 12049, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(854314260 + 7334, -854314260 - 844, (int) key)));
      // The kit is set before setText because JEditorPane.setEditorKit installs a fresh document
      // from the kit, and any text set earlier would be lost.
      pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());

      Object[] textArgs = ReflectionHelper.packArguments(decrypt(854314260 + 7337, -854314260 - 1589, (int) key), messageKey, new Object[0]);
      Method textMethod = ReflectionHelper.findMethod(1507283694385983530L, key);
      String text;
      try {
        text = (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.setText(text);

      Object[] progressArgs = ReflectionHelper.packArguments(decrypt(854314260 + 7336, 854314260 - 14810, (int) key), messageKey, new Object[0]);
      Method progressMethod = ReflectionHelper.findMethod(1507283694385983530L, key);
      String progressText;
      try {
        progressText = (String) progressMethod.invoke(null, progressArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // 10 is SwingConstants.LEADING; the label pairs its text with the animated default icon,
      // sits 14 scaled pixels below the buttons and starts hidden until the item listener below
      // reports a state.
      JLabel label = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, 10);
      label.setBorder(JBUI.Borders.emptyTop(14));
      label.setVisible(false);

      ActionItem listenedItem = (ActionItem) ReflectionHelper.findField(1726971332913953641L, key).get(this);
      // The first listener argument is a static field read with a null target; the Consumer
      // receives item states and changes only the label's visibility.
      Object[] listenArgs = ReflectionHelper.packArguments(ReflectionHelper.findField(1701589786963836856L, key).get(null), listenerKey, (Consumer<Item>) state -> {
        try {
          // The lambda uses its own fixed key rather than the enclosing one, so its lookup and the
          // three parts it passes do not depend on the key createPanel received.
          long lambdaKey = 56597315148682L;
          long stateKey = lambdaKey ^ 0x38f136f8669L;
          int stateHigh = (int) (stateKey >>> 48);
          int stateMiddle = (int) (stateKey << 16 >>> 48);
          int stateLow = (int) (stateKey << 32 >>> 32);
          int checkFlag = RuntimeFlags.checkFlag();
          boolean visible;
          // When checkFlag is nonzero a null state hides the label without any call; otherwise a
          // boolean method found by id is invoked on the state with the key parts, and its result
          // becomes the visibility.
          if (checkFlag != 0 && state == null) {
            visible = false;
          } else {
            Object[] checkArgs = ReflectionHelper.packArguments((short) stateHigh, (char) stateMiddle, stateLow);
            Method checkMethod = ReflectionHelper.findMethod(6463062408644865862L, lambdaKey);
            try {
              visible = (Boolean) checkMethod.invoke(state, checkArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          }
          label.setVisible(visible);
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method listenMethod = ReflectionHelper.findMethod(1699613577375306982L, key);
      try {
        // Registration is an instance call on the item read just before, so the listener is
        // attached to that object.
        listenMethod.invoke(listenedItem, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The row holds two buttons, the action button first and then a second one from an instance
      // factory that takes only a key; a static factory combines them into one component.
      JComponent[] components = new JComponent[2];
      components[0] = button;
      Object[] secondButtonArgs = ReflectionHelper.packArguments(secondButtonKey);
      Method secondButtonFactory = ReflectionHelper.findMethod(1713855035908227449L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) secondButtonFactory.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;

      Object[] rowArgs = ReflectionHelper.packArguments(buttonRowKey, components);
      Method rowFactory = ReflectionHelper.findMethod(1717896332571614921L, key);
      Object buttonRow;
      try {
        buttonRow = rowFactory.invoke(null, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // layoutPair stacks the button row above the label, so the label appears under the buttons
      // when shown.
      JPanel buttons = layoutPair((short) layoutHigh, (char) layoutMiddle, layoutLow, (JComponent) buttonRow, label);

      // The section is built from another field of this, the item as SettingsContext, an empty
      // JBPanel and the checkbox row. The action button goes to the row so the checkbox side can
      // enable or disable it.
      Object sectionSource = ReflectionHelper.findField(1726765074257667196L, key).get(this);
      SettingsContext context = (SettingsContext) ReflectionHelper.findField(1726971332913953641L, key).get(this);
      JBPanel emptyPanel = new JBPanel();
      JComponent checkboxRow = this.createCheckboxRow((short) checkboxHigh,
        (ActionItem) ReflectionHelper.findField(1726971332913953641L, key).get(this),
        button, (char) checkboxMiddle, checkboxLow);
      // The trailing null, null and false go to the static section factory as given.
      Object[] sectionArgs = ReflectionHelper.packArguments(sectionSource, context, emptyPanel, checkboxRow, sectionKey, null, null, false);
      Method sectionFactory = ReflectionHelper.findMethod(1644707922051741943L, key);
      SectionPanel section;
      try {
        section = (SectionPanel) sectionFactory.invoke(null, sectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        // Rows are added in display order: bag.nextLine().next() starts a new row at its first
        // cell, and coverLine lets the pane span the full width.
        panel.add(pane, bag.nextLine().next().coverLine());
        JComponent description = createDescription(descriptionKey,
          (ActionItem) ReflectionHelper.findField(1726971332913953641L, key).get(this));
        panel.add(description, bag.nextLine().next());
        panel.add(section, bag.nextLine().next());

        // The footer is an instance call that receives the context, the button and label block, a
        // title from the shared message lookup, and null.
        SettingsContext footerContext = (SettingsContext) ReflectionHelper.findField(1726971332913953641L, key).get(this);
        Object[] footerTextArgs = ReflectionHelper.packArguments(decrypt(854314260 + 7339, -854314260 - -9486, (int) key), messageKey, new Object[0]);
        Method footerTextMethod = ReflectionHelper.findMethod(1507283694385983530L, key);
        Object footerText;
        try {
          footerText = footerTextMethod.invoke(null, footerTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] footerArgs = ReflectionHelper.packArguments(footerContext, buttons, footerText, null, footerKey);
        Method footerFactory = ReflectionHelper.findMethod(1726567226392288314L, key);
        SectionPanel footer;
        try {
          footer = (SectionPanel) footerFactory.invoke(this, footerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The footer covers the line, sits 16 below the section and takes weighty 1.0, so it
        // absorbs all spare height and keeps the rows above packed at the top.
        panel.add(footer, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0D));
        // A null panel is reported only while keyLow is negative, as code 1, which
        // throwFormattedError turns into an IllegalStateException.
        if (keyLow < 0 && panel == null) {
          throwFormattedError(1);
        }

        return panel;
      } catch (IllegalArgumentException e) {
        throw unwrap2(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Places left above right in a GroupLayout, both on the leading edge, with an open gap below
   * that pushes them to the top. The container comes from a static factory when keyLow is zero or
   * negative; when keyLow is positive, the component chosen by the flag check is itself the
   * container and must be a JBPanel.
   */
  @NotNull
  private static JPanel layoutPair(@NotNull short keyHigh, @NotNull char keyMiddle, int keyLow, @NotNull JComponent left, @NotNull JComponent right) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x30eff3886d90L;
      int panelHigh = (int) (panelKey >>> 48);
      int panelMiddle = (int) (panelKey << 16 >>> 48);
      int panelLow = (int) (panelKey << 32 >>> 32);
      // When branchFlag is zero, left is null-checked with code 2 and right becomes the candidate;
      // otherwise left stays the candidate without a check.
      int flag = RuntimeFlags.branchFlag();
      Object panelSource = left;
      if (flag == 0) {
        if (panelSource == null) {
          throwFormattedError(2);
        }
        panelSource = right;
      }

      // The candidate is null-checked with code 3 before the factory result replaces it, so a null
      // candidate fails here even though it will not be the container.
      if (keyLow <= 0) {
        if (panelSource == null) {
          throwFormattedError(3);
        }
        Object[] panelArgs = ReflectionHelper.packArguments((short) panelHigh, (char) panelMiddle, panelLow);
        Method panelFactory = ReflectionHelper.findMethod(-3152316700483889607L, key);
        try {
          panelSource = panelFactory.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      JBPanel panel = (JBPanel) panelSource;
      // GroupLayout takes its host in the constructor and must then be set on that same host; the
      // horizontal and vertical groups are both set before components are added.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup x = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup y = layout.createSequentialGroup();
      try {
        layout.setHorizontalGroup(x);
        layout.setVerticalGroup(y);
        // Each component goes into both groups because GroupLayout throws an IllegalStateException
        // at layout time for a component that sits in only one dimension.
        x.addComponent(left).addComponent(right);
        // addGap(0, 0, 32767) adds a gap with no minimum or preferred size that can grow to
        // Short.MAX_VALUE and take the leftover height below the second component.
        y.addComponent(left).addComponent(right).addGap(0, 0, 32767);
        // keyMiddle is a char, so the first test always holds, and a null panel here would be
        // reported with code 4 as an IllegalStateException.
        if (keyMiddle >= '\0' && panel == null) {
          throwFormattedError(4);
        }

        return panel;
      } catch (IllegalArgumentException e) {
        throw unwrap2(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a CardPanel from a title fetched by a static lookup and a message obtained from the
   * item, splitting a derived card key into the short, char and int parts the card takes. A null
   * item is reported with code 5 before any lookup runs.
   */
  @NotNull
  private static JComponent createDescription(@NotNull long key, @NotNull ActionItem item) {
    try {
      long messageKey = key ^ 0x21809107d1d5L;
      long itemMessageKey = key ^ 0x8bcf53b73ddL;
      long cardKey = key ^ 0x2cb8f9fe0a06L;
      int cardHigh = (int) (cardKey >>> 48);
      int cardMiddle = (int) (cardKey << 16 >>> 48);
      int cardLow = (int) (cardKey << 32 >>> 32);
      try {
        if (item == null) {
          throwFormattedError(5);
        }
      } catch (IllegalArgumentException e) {
        throw unwrap2(e);
      }

      Object[] textArgs = ReflectionHelper.packArguments(decrypt(-332393520 + -(char) -28196, 332393520 + 15998, (int) key), messageKey, new Object[0]);
      Method textMethod = ReflectionHelper.findMethod(8980435343829964896L, key);
      String text;
      try {
        text = (String) textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      short high = (short) cardHigh;
      // The message is an instance call on the item with a static field value and its own sub-key;
      // its result is cast to String for the card.
      Object[] messageArgs = ReflectionHelper.packArguments(ReflectionHelper.findField(9110306212452539606L, key).get(null), itemMessageKey);
      Method messageMethod = ReflectionHelper.findMethod(9213644912400810769L, key);
      Object message;
      try {
        message = messageMethod.invoke(item, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new CardPanel(high, text, (char) cardMiddle, cardLow, (String) message);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a row with a checkbox, a card beside it and an HTML hint underneath, and wires the
   * checkbox both ways: item notifications set the checkbox and the action button's enabled state,
   * and user clicks push the new state back to the item. A null item is reported with code 6.
   */
  @NotNull
  private JComponent createCheckboxRow(@NotNull short keyHigh, @NotNull ActionItem item, @NotNull JButton button, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x1da3282f5ea3L;
      long messageKey = key ^ 0x50f1cb66797aL;
      long checkBoxKey = key ^ 0xe97df4cb7e7L;
      long listenerKey = key ^ 0x43ca71246f0fL;
      long registerKey = key ^ 0xb5e4bbbe774L;
      long viewerKey = key ^ 0x24f5f2fa1aa6L;
      int viewerHigh = (int) (viewerKey >>> 48);
      int viewerMiddle = (int) (viewerKey << 16 >>> 48);
      int viewerLow = (int) (viewerKey << 32 >>> 32);
      long cardMessageKey = key ^ 0x79cdaf5adb72L;
      long cardKey = key ^ 0x5dc9a39fa2a9L;
      int cardHigh = (int) (cardKey >>> 48);
      int cardMiddle = (int) (cardKey << 16 >>> 48);
      int cardLow = (int) (cardKey << 32 >>> 32);
      try {
        if (item == null) {
          throwFormattedError(6);
        }
      } catch (IllegalArgumentException e) {
        throw unwrap2(e);
      }

      // When keyHigh is zero or positive, the button is null-checked with code 7 and a GridBag
      // container comes from a static factory; when keyHigh is negative, the button itself is cast
      // to JBPanel and used as the container.
      Object panelSource = button;
      if (keyHigh >= 0) {
        if (panelSource == null) {
          throwFormattedError(7);
        }
        Object[] panelArgs = ReflectionHelper.packArguments(new GridBagLayout(), panelKey);
        Method panelFactory = ReflectionHelper.findMethod(-2950444786542990585L, key);
        try {
          panelSource = panelFactory.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      JBPanel panel1 = (JBPanel) panelSource;
      GridBag bag = new GridBag()
        .setDefaultFill(1)
        .setDefaultAnchor(18)
        .setDefaultWeightX(1.0D);

      // The checkbox label uses a second lookup id, shared with the hint and card titles; the
      // string concatenation always hands the factory a non-null String.
      Object[] checkBoxTextArgs = ReflectionHelper.packArguments(decrypt(-1236383310 - 8286, 1236383310 - 11877, (int) key), messageKey, new Object[0]);
      Method checkBoxTextMethod = ReflectionHelper.findMethod(-3166141398676623153L, key);
      String checkBoxText;
      try {
        checkBoxText = (String) checkBoxTextMethod.invoke(null, checkBoxTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkBoxArgs = ReflectionHelper.packArguments(checkBoxText + "", checkBoxKey);
      Method checkBoxFactory = ReflectionHelper.findMethod(-2939300331759997920L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) checkBoxFactory.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // hintIndex, hintSeed and hintKey are computed here and used only to decrypt the hint text
      // further down.
      int hintIndex = -1236383310 - 8285;
      // Item notifications keep the checkbox and the action button in step: one boolean both
      // selects the box and enables the button, so while it is false the button cannot be pressed.
      Object[] listenArgs = ReflectionHelper.packArguments(ReflectionHelper.findField(-2971987991815503929L, key).get(null), listenerKey, (Consumer<Boolean>) enabled -> {
        checkBox.setSelected(enabled);
        button.setEnabled(enabled);
      });
      Method listenMethod = ReflectionHelper.findMethod(-2921899169536338941L, key);
      try {
        listenMethod.invoke(item, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int hintSeed = 1236383310 + 2758;
      int hintKey = (int) key;
      // A user toggle calls an update method on the item with a fixed key, a static field value
      // and the new selection. ActionListener cannot throw checked exceptions, so failures are
      // rethrown through sneakyThrow.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 32100160933380L;
          Object[] updateArgs = ReflectionHelper.packArguments(actionKey ^ 0x23834e40470eL,
            ReflectionHelper.findField(-8248518217407044479L, actionKey).get(null),
            Boolean.valueOf(checkBox.isSelected()));
          Method updateMethod = ReflectionHelper.findMethod(-8343044830125537286L, actionKey);
          try {
            updateMethod.invoke(item, updateArgs);
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });

      // The checkbox goes to an instance method of this with its own sub-key; the result is not
      // used.
      Object[] registerArgs = ReflectionHelper.packArguments(registerKey, checkBox);
      Method registerMethod = ReflectionHelper.findMethod(-2941269997987094027L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] hintTextArgs = ReflectionHelper.packArguments(decrypt(hintIndex, hintSeed, hintKey), messageKey, new Object[0]);
      Method hintTextMethod = ReflectionHelper.findMethod(-3166141398676623153L, key);
      Object hintText;
      try {
        hintText = hintTextMethod.invoke(null, hintTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The viewer factory receives the split viewer key, the hint text and JBFont.medium(); the
      // added BrowserHyperlinkListener opens activated links in the browser.
      Object[] viewerArgs = ReflectionHelper.packArguments((short) viewerHigh, (char) viewerMiddle, hintText, JBFont.medium(), viewerLow);
      Method viewerFactory = ReflectionHelper.findMethod(-2939163153919011518L, key);
      JEditorPane pane;
      try {
        pane = (JEditorPane) viewerFactory.invoke(null, viewerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] cardTextArgs = ReflectionHelper.packArguments(decrypt(-1236383310 - 8284, -1236383310 - 2339, (int) key), messageKey, new Object[0]);
      Method cardTextMethod = ReflectionHelper.findMethod(-3166141398676623153L, key);
      String cardText;
      try {
        cardText = (String) cardTextMethod.invoke(null, cardTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      short high = (short) cardHigh;
      Object[] cardMessageArgs = ReflectionHelper.packArguments(ReflectionHelper.findField(-2972025791301995399L, key).get(null), cardMessageKey);
      Method cardMessageMethod = ReflectionHelper.findMethod(-2922272890376295490L, key);
      Object cardMessage;
      try {
        cardMessage = cardMessageMethod.invoke(item, cardMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The card is built as in createDescription, but with this method's own lookup ids and
      // sub-keys.
      CardPanel cardPanel = new CardPanel(high, cardText, (char) cardMiddle, cardLow, (String) cardMessage);
      try {
        // weightx 0.0 keeps the checkbox at its preferred width, so the card beside it takes the
        // spare width; the hint starts a new row that spans the line, inset 25 on the left and 8
        // on top.
        panel1.add(checkBox, bag.nextLine().next().insetTop(14).weightx(0.0D));
        panel1.add(cardPanel, bag.next().insetTop(14));
        panel1.add(pane, bag.nextLine().next().coverLine().insetLeft(25).insetTop(8));
        // A null container is reported with code 8 only when keyHigh is zero or positive, the same
        // condition as the branch that built it.
        if (keyHigh >= 0 && panel1 == null) {
          throwFormattedError(8);
        }

        return panel1;
      } catch (IllegalArgumentException e) {
        throw unwrap2(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws: codes 1, 4 and 8 give an IllegalStateException and every other code an
   * IllegalArgumentException, each with a message built by String.format from a decrypted
   * template. Callers pass 0, 5 and 6 for a null item, 2, 3 and 7 for a null component, and 1, 4
   * and 8 for a null result.
   */
  private static void throwFormattedError(int errorCode) {
    long key = 32034531088826L;
    int flag = RuntimeFlags.branchFlag();
    String message;
    // There are two templates: one for codes 1, 4 and 8, and one shared by every other code.
    switch (errorCode) {
      case 1:
      case 4:
      case 8:
        message = decrypt(1629986520 - 14640, -1629986520 - -30660, (int) key);
        break;
      default:
        message = decrypt(1629986520 - 14633, -1629986520 - -13971, (int) key);
    }

    // With a zero flag the array holds two arguments for codes 1, 4 and 8 and three for the rest;
    // a nonzero flag sizes it by the code itself.
    int argumentCount;
    if (flag != 0) {
      argumentCount = errorCode;
    } else {
      switch (errorCode) {
        case 1:
        case 4:
        case 8:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
      }
    }

    Object[] arguments = new Object[argumentCount];
    // The first argument is set only when the flag is zero: one shared value for codes 1, 4 and 8,
    // a separate value each for 2, 3 and 7, and a default for 0, 5 and 6.
    if (flag == 0) {
      switch (errorCode) {
        case 1:
        case 4:
        case 8:
          arguments[0] = decrypt(1629986520 - 14638, -1629986520 - -(char) -32529, (int) key);
          break;
        case 2:
          arguments[0] = decrypt(1629986520 - 14637, -1629986520 - -8703, (int) key);
          break;
        case 3:
          arguments[0] = decrypt(1629986520 - 14628, -1629986520 - -(char) -25426, (int) key);
          break;
        case 7:
          arguments[0] = decrypt(1629986520 - 14627, -1629986520 - -17955, (int) key);
          break;
        default:
          arguments[0] = decrypt(1629986520 - 14639, 1629986520 - 15035, (int) key);
      }
    }

    // while the flag is set, each case falls through into the following ones
    switch (errorCode) {
      // With a zero flag each code takes exactly one value here: 1, 4 and 8 each have their own,
      // and every other code takes the default, so code 5, for example, gets the default second
      // argument.
      default:
        arguments[1] = decrypt(1629986520 - 14626, 1629986520 - 29214, (int) key);
        if (flag == 0) {
          break;
        }
      case 1:
        arguments[1] = decrypt(1629986520 - 14625, -1629986520 - -(char) -29099, (int) key);
        if (flag == 0) {
          break;
        }
      case 4:
        arguments[1] = decrypt(1629986520 - 14632, -1629986520 - -16690, (int) key);
        if (flag == 0) {
          break;
        }
      case 8:
        arguments[1] = decrypt(1629986520 - 14631, -1629986520 - -24593, (int) key);
    }

    // With a zero flag, codes 1, 4 and 8 break before writing, which fits their two-slot array.
    // The others get a third argument: 2 and 3 share one, 5 has its own, 6 and 7 share one, and 0
    // takes the default.
    switch (errorCode) {
      default:
        arguments[2] = decrypt(1629986520 - 14630, 1629986520 - 19477, (int) key);
        if (flag == 0) {
          break;
        }
      case 1:
      case 4:
      case 8:
        if (flag == 0) {
          break;
        }
      case 2:
      case 3:
        arguments[2] = decrypt(1629986520 - 14629, -1629986520 - -23678, (int) key);
        if (flag == 0) {
          break;
        }
      case 5:
        arguments[2] = decrypt(1629986520 - 14620, 1629986520 - 23990, (int) key);
        if (flag == 0) {
          break;
        }
      case 6:
      case 7:
        arguments[2] = decrypt(1629986520 - 14619, -1629986520 - -(char) -31739, (int) key);
    }

    // String.format fills the template's placeholders from the array in order and ignores any
    // entries left over.
    String text = String.format(message, arguments);
    RuntimeException error;
    switch (errorCode) {
      case 1:
      case 4:
      case 8:
        error = new IllegalStateException(text);
        break;
      default:
        error = new IllegalArgumentException(text);
    }
    throw error;
  }

  /**
   * Returns its argument unchanged, so the catch blocks that call it rethrow the original
   * IllegalArgumentException with its stack trace intact.
   */
  private static IllegalArgumentException unwrap2(IllegalArgumentException err) {
    return err;
  }

  static {
    // Fills strings with the encoded entries that decrypt reads later and allocates the matching
    // cache; class initialization runs this before any static method, so decrypt always finds the
    // table ready.
    String[] buffer = new String[26];
    int count = 0;
    String table = "";
    int to = ""
      .length();
    int from = 27;
    int i = -1;
    int xorKey = 30;
    boolean secondTable = false;

    // two tables of length-prefixed segments, each character masked with a rolling key
    while (true) {
      ++i;
      // Each segment starts one past the current index. Its length is from: 27 for the first
      // segment of the first table, 15 for the first segment of the second, and after that the
      // char stored just before the segment.
      char[] data = table.substring(i, i + from).toCharArray();
      int idx = 0;
      do {
        int mask;
        // The mask cycles through seven values by position and is XORed with the table's key; with
        // key 30, position 9 gives 9 % 7 = 2, mask 47 and 30 ^ 47 = 49.
        switch (idx % 7) {
          case 0:
            mask = 6;
            break;
          case 1:
            mask = 107;
            break;
          case 2:
            mask = 47;
            break;
          case 3:
            mask = 59;
            break;
          case 4:
            mask = 27;
            break;
          case 5:
            mask = 103;
            break;
          default:
            mask = 124;
        }
        data[idx] = (char) (data[idx] ^ (xorKey ^ mask));
        ++idx;
      } while (idx < data.length);

      // Segments are interned and stored in order, so buffer index n holds the nth segment across
      // both tables, up to 26 entries.
      buffer[count++] = new String(data).intern();
      i += from;
      // Once the index passes the table's length, the second table is loaded with its own first
      // length and key; when that one is used up too, the loop ends.
      if (i < to) {
        from = table.charAt(i);
        continue;
      }

      if (secondTable) {
        break;
      }

      table = "";
      to = ""
        .length();
      from = 15;
      i = -1;
      xorKey = 35;
      secondTable = true;
    }

    // decodedCache has the same size as strings, so decrypt uses one index for both.
    strings = buffer;
    decodedCache = new String[26];
  }

  /**
   * Returns entry (x ^ k ^ -994) & 0xFFFF of the table, decoding it on first use and caching the
   * interned result, so later calls for that index return the cached string whatever y they pass.
   * The index must fall between 0 and 25, or the array access throws.
   */
  private static String decrypt(int x, int y, int k) {
    int idx = (x ^ k ^ -994) & '\uffff';
    if (decodedCache[idx] == null) {
      char[] block = strings[idx].toCharArray();
      int seed = 0;
      // The low byte of the still-encoded first character picks the seed from a fixed 256-entry
      // table.
      switch (block[seed] & 255) {
        case 0:
          seed = 214;
          break;
        case 1:
          seed = 49;
          break;
        case 2:
          seed = 117;
          break;
        case 3:
          seed = 192;
          break;
        case 4:
          seed = 70;
          break;
        case 5:
          seed = 208;
          break;
        case 6:
          seed = 179;
          break;
        case 7:
          seed = 122;
          break;
        case 8:
          seed = 160;
          break;
        case 9:
          seed = 40;
          break;
        case 10:
          seed = 188;
          break;
        case 11:
          seed = 15;
          break;
        case 12:
          seed = 53;
          break;
        case 13:
          seed = 202;
          break;
        case 14:
          seed = 207;
          break;
        case 15:
          seed = 39;
          break;
        case 16:
          seed = 108;
          break;
        case 17:
          seed = 8;
          break;
        case 18:
          seed = 119;
          break;
        case 19:
          seed = 204;
          break;
        case 20:
          seed = 195;
          break;
        case 21:
          seed = 55;
          break;
        case 22:
          seed = 141;
          break;
        case 23:
          seed = 240;
          break;
        case 24:
          seed = 254;
          break;
        case 25:
          seed = 169;
          break;
        case 26:
          seed = 159;
          break;
        case 27:
          seed = 66;
          break;
        case 28:
          seed = 251;
          break;
        case 29:
          seed = 227;
          break;
        case 30:
          seed = 16;
          break;
        case 31:
          seed = 183;
          break;
        case 32:
          seed = 178;
          break;
        case 33:
          seed = 20;
          break;
        case 34:
          seed = 86;
          break;
        case 35:
          seed = 83;
          break;
        case 36:
          seed = 164;
          break;
        case 37:
          seed = 18;
          break;
        case 38:
          seed = 24;
          break;
        case 39:
          seed = 143;
          break;
        case 40:
          seed = 69;
          break;
        case 41:
          seed = 91;
          break;
        case 42:
          seed = 114;
          break;
        case 43:
          seed = 14;
          break;
        case 44:
          seed = 28;
          break;
        case 45:
          seed = 225;
          break;
        case 46:
          seed = 67;
          break;
        case 47:
          seed = 156;
          break;
        case 48:
          seed = 162;
          break;
        case 49:
          seed = 89;
          break;
        case 50:
          seed = 61;
          break;
        case 51:
          seed = 104;
          break;
        case 52:
          seed = 243;
          break;
        case 53:
          seed = 88;
          break;
        case 54:
          seed = 209;
          break;
        case 55:
          seed = 110;
          break;
        case 56:
          seed = 136;
          break;
        case 57:
          seed = 106;
          break;
        case 58:
          seed = 236;
          break;
        case 59:
          seed = 197;
          break;
        case 60:
          seed = 6;
          break;
        case 61:
          seed = 127;
          break;
        case 62:
          seed = 131;
          break;
        case 63:
          seed = 121;
          break;
        case 64:
          seed = 50;
          break;
        case 65:
          seed = 155;
          break;
        case 66:
          seed = 133;
          break;
        case 67:
          seed = 161;
          break;
        case 68:
          seed = 157;
          break;
        case 69:
          seed = 36;
          break;
        case 70:
          seed = 125;
          break;
        case 71:
          seed = 42;
          break;
        case 72:
          seed = 34;
          break;
        case 73:
          seed = 105;
          break;
        case 74:
          seed = 94;
          break;
        case 75:
          seed = 237;
          break;
        case 76:
          seed = 126;
          break;
        case 77:
          seed = 187;
          break;
        case 78:
          seed = 21;
          break;
        case 79:
          seed = 132;
          break;
        case 80:
          seed = 43;
          break;
        case 81:
          seed = 253;
          break;
        case 82:
          seed = 80;
          break;
        case 83:
          seed = 59;
          break;
        case 84:
          seed = 96;
          break;
        case 85:
          seed = 13;
          break;
        case 86:
          seed = 165;
          break;
        case 87:
          seed = 226;
          break;
        case 88:
          seed = 213;
          break;
        case 89:
          seed = 174;
          break;
        case 90:
          seed = 232;
          break;
        case 91:
          seed = 153;
          break;
        case 92:
          seed = 37;
          break;
        case 93:
          seed = 193;
          break;
        case 94:
          seed = 149;
          break;
        case 95:
          seed = 56;
          break;
        case 96:
          seed = 12;
          break;
        case 97:
          seed = 229;
          break;
        case 98:
          seed = 167;
          break;
        case 99:
          seed = 129;
          break;
        case 100:
          seed = 44;
          break;
        case 101:
          seed = 99;
          break;
        case 102:
          seed = 234;
          break;
        case 103:
          seed = 135;
          break;
        case 104:
          seed = 186;
          break;
        case 105:
          seed = 217;
          break;
        case 106:
          seed = 5;
          break;
        case 107:
          seed = 222;
          break;
        case 108:
          seed = 10;
          break;
        case 109:
          seed = 0;
          break;
        case 110:
          seed = 45;
          break;
        case 111:
          seed = 148;
          break;
        case 112:
          seed = 173;
          break;
        case 113:
          seed = 244;
          break;
        case 114:
          seed = 47;
          break;
        case 115:
          seed = 112;
          break;
        case 116:
          seed = 218;
          break;
        case 117:
          seed = 245;
          break;
        case 118:
          seed = 163;
          break;
        case 119:
          seed = 184;
          break;
        case 120:
          seed = 198;
          break;
        case 121:
          seed = 62;
          break;
        case 122:
          seed = 146;
          break;
        case 123:
          seed = 19;
          break;
        case 124:
          seed = 82;
          break;
        case 125:
          seed = 95;
          break;
        case 126:
          seed = 77;
          break;
        case 127:
          seed = 221;
          break;
        case 128:
          seed = 248;
          break;
        case 129:
          seed = 185;
          break;
        case 130:
          seed = 79;
          break;
        case 131:
          seed = 172;
          break;
        case 132:
          seed = 25;
          break;
        case 133:
          seed = 22;
          break;
        case 134:
          seed = 235;
          break;
        case 135:
          seed = 102;
          break;
        case 136:
          seed = 152;
          break;
        case 137:
          seed = 2;
          break;
        case 138:
          seed = 116;
          break;
        case 139:
          seed = 115;
          break;
        case 140:
          seed = 228;
          break;
        case 141:
          seed = 139;
          break;
        case 142:
          seed = 38;
          break;
        case 143:
          seed = 151;
          break;
        case 144:
          seed = 57;
          break;
        case 145:
          seed = 74;
          break;
        case 146:
          seed = 78;
          break;
        case 147:
          seed = 58;
          break;
        case 148:
          seed = 220;
          break;
        case 149:
          seed = 30;
          break;
        case 150:
          seed = 7;
          break;
        case 151:
          seed = 142;
          break;
        case 152:
          seed = 4;
          break;
        case 153:
          seed = 158;
          break;
        case 154:
          seed = 166;
          break;
        case 155:
          seed = 238;
          break;
        case 156:
          seed = 216;
          break;
        case 157:
          seed = 231;
          break;
        case 158:
          seed = 175;
          break;
        case 159:
          seed = 32;
          break;
        case 160:
          seed = 201;
          break;
        case 161:
          seed = 190;
          break;
        case 162:
          seed = 51;
          break;
        case 163:
          seed = 123;
          break;
        case 164:
          seed = 81;
          break;
        case 165:
          seed = 128;
          break;
        case 166:
          seed = 90;
          break;
        case 167:
          seed = 200;
          break;
        case 168:
          seed = 144;
          break;
        case 169:
          seed = 210;
          break;
        case 170:
          seed = 239;
          break;
        case 171:
          seed = 224;
          break;
        case 172:
          seed = 230;
          break;
        case 173:
          seed = 107;
          break;
        case 174:
          seed = 84;
          break;
        case 175:
          seed = 219;
          break;
        case 176:
          seed = 138;
          break;
        case 177:
          seed = 171;
          break;
        case 178:
          seed = 97;
          break;
        case 179:
          seed = 137;
          break;
        case 180:
          seed = 247;
          break;
        case 181:
          seed = 76;
          break;
        case 182:
          seed = 170;
          break;
        case 183:
          seed = 100;
          break;
        case 184:
          seed = 87;
          break;
        case 185:
          seed = 92;
          break;
        case 186:
          seed = 181;
          break;
        case 187:
          seed = 189;
          break;
        case 188:
          seed = 191;
          break;
        case 189:
          seed = 233;
          break;
        case 190:
          seed = 199;
          break;
        case 191:
          seed = 68;
          break;
        case 192:
          seed = 72;
          break;
        case 193:
          seed = 150;
          break;
        case 194:
          seed = 85;
          break;
        case 195:
          seed = 1;
          break;
        case 196:
          seed = 113;
          break;
        case 197:
          seed = 180;
          break;
        case 198:
          seed = 71;
          break;
        case 199:
          seed = 242;
          break;
        case 200:
          seed = 103;
          break;
        case 201:
          seed = 3;
          break;
        case 202:
          seed = 23;
          break;
        case 203:
          seed = 255;
          break;
        case 204:
          seed = 41;
          break;
        case 205:
          seed = 73;
          break;
        case 206:
          seed = 215;
          break;
        case 207:
          seed = 65;
          break;
        case 208:
          seed = 11;
          break;
        case 209:
          seed = 182;
          break;
        case 210:
          seed = 246;
          break;
        case 211:
          seed = 168;
          break;
        case 212:
          seed = 29;
          break;
        case 213:
          seed = 118;
          break;
        case 214:
          seed = 31;
          break;
        case 215:
          seed = 52;
          break;
        case 216:
          seed = 54;
          break;
        case 217:
          seed = 241;
          break;
        case 218:
          seed = 206;
          break;
        case 219:
          seed = 64;
          break;
        case 220:
          seed = 48;
          break;
        case 221:
          seed = 98;
          break;
        case 222:
          seed = 27;
          break;
        case 223:
          seed = 205;
          break;
        case 224:
          seed = 211;
          break;
        case 225:
          seed = 33;
          break;
        case 226:
          seed = 75;
          break;
        case 227:
          seed = 17;
          break;
        case 228:
          seed = 35;
          break;
        case 229:
          seed = 120;
          break;
        case 230:
          seed = 176;
          break;
        case 231:
          seed = 9;
          break;
        case 232:
          seed = 26;
          break;
        case 233:
          seed = 93;
          break;
        case 234:
          seed = 63;
          break;
        case 235:
          seed = 249;
          break;
        case 236:
          seed = 60;
          break;
        case 237:
          seed = 147;
          break;
        case 238:
          seed = 134;
          break;
        case 239:
          seed = 250;
          break;
        case 240:
          seed = 223;
          break;
        case 241:
          seed = 212;
          break;
        case 242:
          seed = 124;
          break;
        case 243:
          seed = 109;
          break;
        case 244:
          seed = 145;
          break;
        case 245:
          seed = 101;
          break;
        case 246:
          seed = 194;
          break;
        case 247:
          seed = 130;
          break;
        case 248:
          seed = 154;
          break;
        case 249:
          seed = 177;
          break;
        case 250:
          seed = 46;
          break;
        case 251:
          seed = 203;
          break;
        case 252:
          seed = 140;
          break;
        case 253:
          seed = 196;
          break;
        case 254:
          seed = 252;
          break;
        default:
          seed = 111;
      }

      // Two running keys come from the low two bytes of y ^ k minus the seed, wrapped into 0 to
      // 255: a low byte of 5 with seed 10 gives 5 - 10 = -5, then 251.
      int mixed = y ^ k;
      int chal1 = (mixed & 0xff) - seed;
      if (chal1 < 0) {
        chal1 += 256;
      }

      int chal2 = ((mixed & 0xffff) >>> 8) - seed;
      if (chal2 < 0) {
        chal2 += 256;
      }

      // Even positions are XORed with the first key and odd ones with the second. After each step
      // that key is rotated right by three within a byte and XORed with the decoded character, so
      // each output depends on the earlier ones of the same parity: a key of 16 rotates to 2, and
      // a decoded 0x41 makes the next key 2 ^ 0x41 = 0x43.
      for (int i = 0; i < block.length; i++) {
        if (i % 2 == 0) {
          block[i] = (char) (block[i] ^ chal1);
          chal1 = ((chal1 >>> 3 | chal1 << 5) ^ block[i]) & 0xff;
        } else {
          block[i] = (char) (block[i] ^ chal2);
          chal2 = ((chal2 >>> 3 | chal2 << 5) ^ block[i]) & 0xff;
        }
      }

      // The cache write means each index is decoded at most once, and interning makes repeated
      // results the same object.
      decodedCache[idx] = (new String(block)).intern();
    }

    return decodedCache[idx];
  }

  /**
   * Throws its argument as it is; the unchecked cast to T, inferred as RuntimeException at each
   * call site, lets checked exceptions pass without a throws clause. The return type exists only
   * so callers can write throw sneakyThrow(...) and the compiler sees the branch end; the method
   * never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Encoded entries, filled once by the static initializer and read by index in decrypt.
   */
  private static final String[] strings;
  /**
   * Decoded strings under the same index as strings, each null until its first decrypt.
   */
  private static final String[] decodedCache;
}
