/*
 * Renders each AppContext entry of a Swing list as a card, with a logo on the left and a bold
 * title over a smaller subtitle on the right, wrapped in a SelectablePanel styled like popup
 * selection and sometimes topped by a group header. The constructor starts loading plugin
 * descriptors and fills a logo cache keyed by product code, which getLogo reads later; until that
 * load finishes, lookups find nothing. Items, titles and the current context come from the
 * ResultListener owner, subtitle and header text come from message, and layout constraints and
 * other literals come from decryptString's cached table built in the static initializer. Every
 * helper takes a long key that callers XOR with fixed constants before passing it on, and
 * getListCellRendererComponent supplies the root key.
 */
package com.intellij.ide.dialogs;

import com.intellij.account.model.Binding;
import com.intellij.icons.AllIcons;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.delayed.feed.PluginFeed;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Keeps per-instance state in the owner, the initialized flag and the logo cache, plus a
 * class-wide string table shared by all instances.
 */
public final class PluginListCellRenderer implements ListCellRenderer {

  /**
   * Source of items, titles and the current context for every cell; set once in the constructor.
   */
  private final ResultListener owner;
  /**
   * When false, the wrapper and the returned component are made non-opaque and section header
   * boxes are not opaque; it only affects cells built after it changes.
   */
  private boolean initialized;
  /**
   * Maps a plugin product code to its 40x40 logo; written only by the loadPlugins callback and
   * read by getLogo, so a code not loaded yet reads as null.
   */
  private final Map<String, Icon> logoCache = new HashMap<>();
  /**
   * Filled once by the static initializer with 17 entries; decryptString reads an entry only the
   * first time its slot is asked for.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazily filled cache parallel to encryptedStrings; a null slot means that string has not been
   * produced yet.
   */
  private static final String[] decryptedStrings;

  static {
    // Walks the data string in chunks, XORs each character with the seed and a mask picked by its
    // position, and interns each result into the next slot of strings; count tracks the slots
    // filled so far.
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 4;
    int offset = -1;
    int seed = 9;
    boolean lastPart = false;
    while (true) {
      offset++;
      // Offset is advanced before slicing, so the length character read after the previous chunk
      // is skipped: a 4-char first chunk covers 0..3, the next length sits at 4, and the next
      // chunk starts at 5.
      char[] chunk = data.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask repeats every 7 positions, so positions 0 and 7 share a mask, as do 1 and 8.
        switch (position % 7) {
          case 0:
            mask = 38;
            break;
          case 1:
            mask = 127;
            break;
          case 2:
            mask = 106;
            break;
          case 3:
            mask = 19;
            break;
          case 4:
            mask = 38;
            break;
          case 5:
            mask = 127;
            break;
          default:
            mask = 46;
            break;
        }
        // Both seed and mask are folded in per character; with seed 9 and position 0 the character
        // is XORed with 9 ^ 38 = 47.
        chunk[position] = (char) (chunk[position] ^ (seed ^ mask));
        position++;
      }
      while (position < chunk.length);
      strings[count++] = new String(chunk).intern();
      offset += chunkLength;
      // While data remains, the character right after the chunk gives the next chunk's length.
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // The second pass sets lastPart, so reaching the end of its data leaves the loop instead of
      // starting a third pass.
      if (lastPart) {
        break;
      }
      // Switches to the second data string with its own chunk length and seed, restarting offset
      // at -1 for the same pre-increment.
      data = "";
      dataLength = data.length();
      chunkLength = 17;
      offset = -1;
      seed = 22;
      lastPart = true;
    }
    // Both arrays are published only after the loop, so decryptString never sees a half-built
    // table.
    encryptedStrings = strings;
    decryptedStrings = new String[17];
  }

  /**
   * Calls the consumer immediately on the caller's thread when plugins are already initialized;
   * otherwise it waits for the raw enabled-plugin future and runs the consumer on the Swing event
   * thread through invokeLater, so the constructor may return before the cache is filled.
   */
  private static void loadPlugins(Consumer<List<? extends IdeaPluginDescriptor>> consumer) {
    if (PluginManagerCore.arePluginsInitialized()) {
      consumer.accept(Arrays.asList(PluginManagerCore.getPlugins()));
      return;
    }
    // The future is a raw type, so the consumer is applied to its result without a compile-time
    // type check.
    CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
    enabledPluginRawList.thenAcceptAsync(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
  }

  /**
   * The key parameter is not read here; initialized starts true so cells are opaque by default.
   */
  public PluginListCellRenderer(ResultListener owner, long key) {
    this.initialized = true;
    // The callback only touches logoCache, so it does not depend on owner being assigned after it
    // is started.
    loadPlugins(plugins -> {
      for (IdeaPluginDescriptor plugin : plugins) {
        // Plugins without a product code cannot be looked up by getLogo and are skipped; a later
        // plugin with the same code overwrites the earlier logo.
        if (plugin.getProductCode() == null)
          continue;
        Icon icon = PluginLogoApi.getIcon(plugin, 40, 40, null);
        logoCache.put(plugin.getProductCode(), icon);
      }
    });
    this.owner = owner;
  }

  /**
   * Only the flag is stored and the key is ignored; cells already returned keep their opacity.
   */
  public void setInitialized(boolean initialized, long key) {
    this.initialized = initialized;
  }

  /**
   * Builds a fresh component tree on every call and never reuses a previous cell; each lookup gets
   * its own variant of key.
   */
  public Component buildCellComponent(JList list, AppContext instance, int index, boolean selected, boolean hasFocus, long key) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);
    Color color = UIUtil.getListForeground(selected, true);
    // A missing message box and a missing binding both lead to a null item.
    MessageBox itemBox = this.owner.getItems(instance, key ^ 0x592133d4566aL);
    Binding item = itemBox == null ? null : itemBox.getBinding(key ^ 0x467b3eb1f4a8L);
    // A null item counts as a button here, so entries without an item also get the overlay badge
    // in getLogo.
    boolean isButton = item == null || item.isButton(key ^ 0x2803a103e378L);

    JLabel icon = new JLabel(
      getLogo(instance, isButton, key ^ 0x9078e6a8ff0L));
    icon.setBorder(JBUI.Borders.empty(6, 10));
    // The constraint string comes from the string table, so the logo's BorderLayout position
    // depends on the key given to decryptString.
    panel.add(icon, decryptString(-561766020 - 15848, -561766020 - 24591, (int) key));
    JBBox box = new JBBox(BoxLayout.Y_AXIS);
    box.add(Box.createVerticalGlue());
    box.setBorder(JBUI.Borders.emptyRight(10));
    long titleKey = key ^ 0x2e1af25d5d5fL;
    // The title key is split into three parts: bits 63-48 as the short, bits 47-32 as the char
    // (shifting left 16 then right 48), and the low 32 bits as the int.
    String applicationContext = this.owner.getTitle((short) (titleKey >>> 48), (char) (titleKey << 16 >>> 48), (int) titleKey, instance);
    JLabel title = new JLabel(applicationContext);
    Font font = title.getFont();
    // Derives the size first and the bold style second, so the title ends up as 13-point bold.
    font = font.deriveFont(13F);
    font = font.deriveFont(Font.BOLD);
    title.setFont(font);
    title.setForeground(color);
    box.add(title);
    box.add(Box.createVerticalStrut(JBUI.scale(3)));
    String description = this.getSubtitle(instance, key ^ 0x24345ddb2a4fL);
    JLabel subtitle = new JLabel(description);
    // Unlike isButton above, a null item falls through to the normal list foreground; only a real
    // button item gets pink when selected or the named color otherwise.
    Color subtitleColor = item != null && item.isButton(key ^ 0x2803a103e378L) ?
                          (selected ? pinkColor() : getNamedColor(key ^ 0x277d024e20aL)) :
                          color;
    subtitle.setForeground(subtitleColor);
    // Windows keeps the default subtitle font; other systems shrink it by one point, e.g. from 13
    // to 12.
    if (SystemInfo.isWindows) {
    }
    else {
      Font subtitleFont = subtitle.getFont();
      subtitleFont = subtitleFont.deriveFont(((float) subtitleFont.getSize() - 1));
      subtitle.setFont(subtitleFont);
    }
    box.add(subtitle);
    box.add(Box.createVerticalGlue());
    panel.add(box, decryptString(-561766020 - 15847, 561766020 + 27465, (int) key));
    // The selection highlight is drawn by the wrapper, while panel itself stays transparent.
    SelectablePanel wrap = SelectablePanel.wrap(panel);
    if (!initialized)
      wrap.setOpaque(false);
    // A selection color is set only for the selected row, so unselected rows paint just the plain
    // list background.
    if (selected)
      wrap.setSelectionColor(UIUtil.getListBackground(selected, true));
    wrap.setBackground(UIUtil.getListBackground());
    wrap.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
    // The same horizontal inset is used for the selection shape and as an empty border, keeping
    // the highlight aligned with the content.
    int leftRightInset = JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get();
    JBInsets insets = JBUI.insets(0, leftRightInset);
    wrap.setSelectionInsets(insets);
    wrap.setBorder(JBUI.Borders.empty(insets));
    Component component = wrap;
    // A header goes above the first plugin of a run of plugins and above the first entry otherwise
    if (isSelected(instance, key ^ 0x13acdecc5e35L)
        && (index == 0 || !isSelected((AppContext) list.getModel().getElementAt(index - 1), key ^ 0x13acdecc5e35L))) {
      // Header with a visible line; both header branches ask message for their caption with the
      // same method and bundle keys.
      String caption = message(-3839349530264162697L, key,
                               decryptString(-561766020 - 15846, 561766020 + 21751, (int) key),
                               key ^ 0x282c5c5467c2L, new Object[0]);
      component = createSectionPanel(list, wrap, caption, false, key ^ 0x450d794736aL);
    }
    else if (!isSelected(instance, key ^ 0x13acdecc5e35L) && index == 0) {
      String caption = message(-3839349530264162697L, key,
                               decryptString(-561766020 - 15845, -561766020 - 20497, (int) key),
                               key ^ 0x282c5c5467c2L, new Object[0]);
      component = createSectionPanel(list, wrap, caption, true, key ^ 0x450d794736aL);
    }

    ((JPanel) component).getAccessibleContext().setAccessibleName(
      AccessibleContextUtil.combineAccessibleStrings(title.getText(),
                                                     decryptString(-561766020 - 15852, 561766020 + 28892, (int) key),
                                                     subtitle.getText()));
    // Repeated on the outer component because a section panel wraps the already adjusted wrapper.
    if (!initialized)
      ((JPanel) component).setOpaque(false);
    return component;
  }

  /**
   * Stacks a separator box with the caption above or beside the row in a SectionPanel, which is
   * also handed this renderer; the positions of both children come from the string table, and the
   * box paints the list background only while initialized is true.
   */
  @NotNull
  private JPanel createSectionPanel(
    JList list,
    @Nls SelectablePanel selectablePanel,
    @Nls String caption,
    boolean hideLine,
    long key
  ) {
    Box box = new JBBox(BoxLayout.X_AXIS);
    box.setOpaque(initialized);
    box.setBackground(list.getBackground());

    // The separator's insets add 20 on the left and 8 at the bottom around the caption.
    GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
    separator.setCaption(caption);
    separator.setHideLine(hideLine);
    separator.setCaptionCentered(false);
    box.add(separator);

    JPanel panel = new SectionPanel(this, new BorderLayout());
    panel.add(selectablePanel, decryptString(152565480 - 26093, 152565480 - 19627, (int) key));
    panel.add(box, decryptString(152565480 - 26096, -152565480 - -19958, (int) key));
    return panel;
  }

  /**
   * Returns true when the context differs from the owner's current one; context must be non-null
   * because equals is called on it, which also holds for the previous list element the header
   * check passes in.
   */
  private boolean isSelected(AppContext context, long key) {
    AppContext current = owner.getCurrent(key ^ 0x500327cff436L);
    return !context.equals(current);
  }

  /**
   * Picks a message key by case and asks message for the text; every case passes the same method
   * key, bundle key and an empty parameter array.
   */
  @NlsContexts.Label
  private String getSubtitle(AppContext context, long key) {
    // The bundled entry gets a single space so the subtitle label keeps its height without showing
    // text.
    if (context == AppContext.BUNDLED)
      return " ";
    MessageBox box = owner.getItems(context, key ^ 0x7d156e0f7c25L);
    Binding item = box == null ? null : box.getBinding(key ^ 0x624f636adee7L);
    long bundleKey = key ^ 0xc18018f4d8dL;

    // With no item, the text depends only on whether the context differs from the current one.
    if (item == null) {
      if (isSelected(context, key ^ 0x37988317747aL)) {
        return message(-2235817561942817736L, key,
                       decryptString(-2091352920 - -19764, 2091352920 - 26255, (int) key), bundleKey, new Object[0]);
      }
      return message(-2235817561942817736L, key,
                     decryptString(-2091352920 - -19755, -2091352920 - -16344, (int) key), bundleKey, new Object[0]);
    }
    if (item.isButton(key ^ 0xc37fcd8c937L)) {
      return message(-2235817561942817736L, key,
                     decryptString(-2091352920 - -19754, -2091352920 - -24181, (int) key), bundleKey, new Object[0]);
    }
    // A date is looked up but not passed as a parameter; feed items fall through to the last case
    // even when they have one.
    Date value = item.getDate(key ^ 0x4f1cfb19f307L);
    if (value != null && !(item instanceof PluginFeed)) {
      return message(-2235817561942817736L, key,
                     decryptString(-2091352920 - -19752, -2091352920 - -19359, (int) key), bundleKey, new Object[]{});
    }
    return message(-2235817561942817736L, key,
                   decryptString(-2091352920 - -19753, -2091352920 - -13896, (int) key), bundleKey, new Object[0]);
  }

  /**
   * Returns the cached plugin logo for contexts other than the current one and the application
   * icon for the current one, replaces either with the generic plugin logo for the bundled entry,
   * and adds the disabled badge as a second layer when installed is true.
   */
  private Icon getLogo(
    AppContext context,
    boolean installed,
    long key
  ) {
    Icon icon;
    if (isSelected(context, key ^ 0x1aab50a6d1c5L)) {
      long codeKey = key ^ 0x54d36bf5af1L;
      // Reads null when the product code was never cached or the plugin load has not finished,
      // which leads to a null return below.
      icon = logoCache.get(context.getProductCode((short) (codeKey >>> 48), (char) (codeKey << 16 >>> 48), (int) codeKey));
    }
    else {
      icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
    }
    // Checked after the lookup, so the bundled entry always shows the generic logo whatever the
    // cache holds.
    if (context == AppContext.BUNDLED) {
      icon = AllIcons.Plugins.PluginLogo;
    }
    if (icon == null) {
      return null;
    }
    // The LayeredIcon holds two layers: the logo at layer 0 and the disabled badge at layer 1.
    if (installed) {
      LayeredIcon layeredIcon = new LayeredIcon(2);
      layeredIcon.setIcon(icon, 0, 0);
      layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
      icon = layeredIcon;
    }
    return icon;
  }

  /**
   * Resolves a theme color by a name taken from the string table, falling back to a fixed packed
   * RGB value on light themes and DarculaColors.RED on dark ones.
   */
  @NotNull
  private static JBColor getNamedColor(long key) {
    return JBColor.namedColor(decryptString(245887320 - (char) -4154, -245887320 - -(char) -13224, (int) key),
                              new JBColor(new Color(13050413), DarculaColors.RED));
  }

  /**
   * Used for the subtitle of a selected button item.
   */
  private static JBColor pinkColor() {
    return JBColor.PINK;
  }

  /**
   * Casts each list value to AppContext, so a model holding any other type fails with
   * ClassCastException.
   */
  @Override
  public Component getListCellRendererComponent(
    JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus
  ) {
    // The last argument is the key from which the renderer derives its string and lookup keys
    return buildCellComponent(list, (AppContext) value, index, isSelected, cellHasFocus, 64312739193249L ^ 0x5f59277aaa5bL);
  }

  /**
   * Looks up a localized message through the method that the reflection helper resolves from the given keys.
   */
  private static String message(long methodKey, long lookupKey, String messageKey, long bundleKey, Object[] params) {
    try {
      // Packs the message key, bundle key and parameters into the argument array the resolved
      // method expects.
      Object[] arguments = ReflectionHelper.arguments(messageKey, bundleKey, params);
      Method method = ReflectionHelper.findMethod(methodKey, lookupKey);
      try {
        // Invoked with a null receiver, so the resolved method must be static and return a String.
        return (String) method.invoke(null, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the invoked method itself
        // threw.
        throw e.getTargetException();
      }
    }
    catch (Throwable e) {
      // Any throwable, checked or not, leaves unchanged through sneakyThrow; the throw keyword
      // only satisfies the compiler, since sneakyThrow never returns.
      throw sneakyThrow(e);
    }
  }

  /**
   * Decrypts one of the encrypted string constants and caches the result.
   */
  private static String decryptString(int index, int seed, int key) {
    // The slot is the low 16 bits of index ^ key ^ 0x286e and must land in 0..16, or the array
    // access throws; each slot is decoded once and then served from the cache.
    int slot = (index ^ key ^ 0x286e) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the stored first character picks a shift between 0 and 255 from this fixed
      // table.
      switch (chars[0] & 0xff) {
        case 0: shift = 201; break;
        case 1: shift = 202; break;
        case 2: shift = 66; break;
        case 3: shift = 35; break;
        case 4: shift = 248; break;
        case 5: shift = 90; break;
        case 6: shift = 17; break;
        case 7: shift = 220; break;
        case 8: shift = 222; break;
        case 9: shift = 95; break;
        case 10: shift = 18; break;
        case 11: shift = 138; break;
        case 12: shift = 169; break;
        case 13: shift = 6; break;
        case 14: shift = 255; break;
        case 15: shift = 148; break;
        case 16: shift = 123; break;
        case 17: shift = 218; break;
        case 18: shift = 219; break;
        case 19: shift = 159; break;
        case 20: shift = 51; break;
        case 21: shift = 88; break;
        case 22: shift = 174; break;
        case 23: shift = 237; break;
        case 24: shift = 114; break;
        case 25: shift = 71; break;
        case 26: shift = 15; break;
        case 27: shift = 198; break;
        case 28: shift = 102; break;
        case 29: shift = 91; break;
        case 30: shift = 56; break;
        case 31: shift = 154; break;
        case 32: shift = 30; break;
        case 33: shift = 21; break;
        case 34: shift = 93; break;
        case 35: shift = 89; break;
        case 36: shift = 25; break;
        case 37: shift = 224; break;
        case 38: shift = 119; break;
        case 39: shift = 13; break;
        case 40: shift = 59; break;
        case 41: shift = 14; break;
        case 42: shift = 229; break;
        case 43: shift = 43; break;
        case 44: shift = 241; break;
        case 45: shift = 76; break;
        case 46: shift = 100; break;
        case 47: shift = 60; break;
        case 48: shift = 170; break;
        case 49: shift = 20; break;
        case 50: shift = 83; break;
        case 51: shift = 22; break;
        case 52: shift = 99; break;
        case 53: shift = 84; break;
        case 54: shift = 11; break;
        case 55: shift = 31; break;
        case 56: shift = 196; break;
        case 57: shift = 151; break;
        case 58: shift = 179; break;
        case 59: shift = 82; break;
        case 60: shift = 146; break;
        case 61: shift = 181; break;
        case 62: shift = 178; break;
        case 63: shift = 69; break;
        case 64: shift = 228; break;
        case 65: shift = 253; break;
        case 66: shift = 234; break;
        case 67: shift = 153; break;
        case 68: shift = 1; break;
        case 69: shift = 47; break;
        case 70: shift = 252; break;
        case 71: shift = 188; break;
        case 72: shift = 86; break;
        case 73: shift = 107; break;
        case 74: shift = 36; break;
        case 75: shift = 216; break;
        case 76: shift = 161; break;
        case 77: shift = 63; break;
        case 78: shift = 160; break;
        case 79: shift = 50; break;
        case 80: shift = 193; break;
        case 81: shift = 175; break;
        case 82: shift = 120; break;
        case 83: shift = 73; break;
        case 84: shift = 122; break;
        case 85: shift = 33; break;
        case 86: shift = 182; break;
        case 87: shift = 111; break;
        case 88: shift = 240; break;
        case 89: shift = 10; break;
        case 90: shift = 168; break;
        case 91: shift = 206; break;
        case 92: shift = 213; break;
        case 93: shift = 75; break;
        case 94: shift = 217; break;
        case 95: shift = 19; break;
        case 96: shift = 108; break;
        case 97: shift = 136; break;
        case 98: shift = 80; break;
        case 99: shift = 94; break;
        case 100: shift = 134; break;
        case 101: shift = 167; break;
        case 102: shift = 115; break;
        case 103: shift = 164; break;
        case 104: shift = 184; break;
        case 105: shift = 34; break;
        case 106: shift = 232; break;
        case 107: shift = 172; break;
        case 108: shift = 133; break;
        case 109: shift = 205; break;
        case 110: shift = 26; break;
        case 111: shift = 12; break;
        case 112: shift = 189; break;
        case 113: shift = 137; break;
        case 114: shift = 32; break;
        case 115: shift = 110; break;
        case 116: shift = 210; break;
        case 117: shift = 37; break;
        case 118: shift = 144; break;
        case 119: shift = 45; break;
        case 120: shift = 7; break;
        case 121: shift = 126; break;
        case 122: shift = 156; break;
        case 123: shift = 157; break;
        case 124: shift = 101; break;
        case 125: shift = 233; break;
        case 126: shift = 221; break;
        case 127: shift = 223; break;
        case 128: shift = 209; break;
        case 129: shift = 57; break;
        case 130: shift = 128; break;
        case 131: shift = 176; break;
        case 132: shift = 203; break;
        case 133: shift = 58; break;
        case 134: shift = 214; break;
        case 135: shift = 68; break;
        case 136: shift = 98; break;
        case 137: shift = 143; break;
        case 138: shift = 131; break;
        case 139: shift = 97; break;
        case 140: shift = 191; break;
        case 141: shift = 230; break;
        case 142: shift = 194; break;
        case 143: shift = 78; break;
        case 144: shift = 130; break;
        case 145: shift = 24; break;
        case 146: shift = 245; break;
        case 147: shift = 16; break;
        case 148: shift = 185; break;
        case 149: shift = 190; break;
        case 150: shift = 187; break;
        case 151: shift = 28; break;
        case 152: shift = 141; break;
        case 153: shift = 124; break;
        case 154: shift = 162; break;
        case 155: shift = 81; break;
        case 156: shift = 238; break;
        case 157: shift = 79; break;
        case 158: shift = 23; break;
        case 159: shift = 118; break;
        case 160: shift = 104; break;
        case 161: shift = 165; break;
        case 162: shift = 48; break;
        case 163: shift = 215; break;
        case 164: shift = 96; break;
        case 165: shift = 204; break;
        case 166: shift = 231; break;
        case 167: shift = 77; break;
        case 168: shift = 61; break;
        case 169: shift = 5; break;
        case 170: shift = 54; break;
        case 171: shift = 2; break;
        case 172: shift = 44; break;
        case 173: shift = 121; break;
        case 174: shift = 242; break;
        case 175: shift = 225; break;
        case 176: shift = 186; break;
        case 177: shift = 247; break;
        case 178: shift = 212; break;
        case 179: shift = 72; break;
        case 180: shift = 207; break;
        case 181: shift = 39; break;
        case 182: shift = 171; break;
        case 183: shift = 192; break;
        case 184: shift = 127; break;
        case 185: shift = 197; break;
        case 186: shift = 250; break;
        case 187: shift = 8; break;
        case 188: shift = 4; break;
        case 189: shift = 226; break;
        case 190: shift = 173; break;
        case 191: shift = 53; break;
        case 192: shift = 254; break;
        case 193: shift = 251; break;
        case 194: shift = 129; break;
        case 195: shift = 150; break;
        case 196: shift = 27; break;
        case 197: shift = 145; break;
        case 198: shift = 152; break;
        case 199: shift = 55; break;
        case 200: shift = 49; break;
        case 201: shift = 46; break;
        case 202: shift = 200; break;
        case 203: shift = 67; break;
        case 204: shift = 195; break;
        case 205: shift = 135; break;
        case 206: shift = 0; break;
        case 207: shift = 105; break;
        case 208: shift = 236; break;
        case 209: shift = 180; break;
        case 210: shift = 116; break;
        case 211: shift = 92; break;
        case 212: shift = 149; break;
        case 213: shift = 117; break;
        case 214: shift = 177; break;
        case 215: shift = 87; break;
        case 216: shift = 155; break;
        case 217: shift = 85; break;
        case 218: shift = 62; break;
        case 219: shift = 243; break;
        case 220: shift = 41; break;
        case 221: shift = 183; break;
        case 222: shift = 70; break;
        case 223: shift = 235; break;
        case 224: shift = 109; break;
        case 225: shift = 52; break;
        case 226: shift = 249; break;
        case 227: shift = 166; break;
        case 228: shift = 125; break;
        case 229: shift = 139; break;
        case 230: shift = 9; break;
        case 231: shift = 158; break;
        case 232: shift = 244; break;
        case 233: shift = 142; break;
        case 234: shift = 132; break;
        case 235: shift = 65; break;
        case 236: shift = 140; break;
        case 237: shift = 29; break;
        case 238: shift = 199; break;
        case 239: shift = 74; break;
        case 240: shift = 113; break;
        case 241: shift = 112; break;
        case 242: shift = 103; break;
        case 243: shift = 239; break;
        case 244: shift = 208; break;
        case 245: shift = 3; break;
        case 246: shift = 42; break;
        case 247: shift = 163; break;
        case 248: shift = 64; break;
        case 249: shift = 106; break;
        case 250: shift = 246; break;
        case 251: shift = 38; break;
        case 252: shift = 211; break;
        case 253: shift = 40; break;
        case 254: shift = 227; break;
        default: shift = 147; break;
      }
      // Combines seed and key; the low byte feeds the even-position key and the second byte the
      // odd-position key.
      int mixed = seed ^ key;
      // Subtracting the shift and adding 256 when negative keeps the key in 0..255: a low byte of
      // 10 with shift 201 gives -191, then 65.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys; after each character the key is rotated
      // right by 3 within 8 bits and XORed with the character just produced, so with evenKey 65
      // and a produced 0 the next evenKey is 40.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached so later calls for the same slot return the same String instance
      // without recomputing.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * T is inferred as RuntimeException at the call site, so checked exceptions pass without a
   * throws clause; the erased cast rethrows the original object, and the return type only lets
   * callers write throw sneakyThrow(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
