package com.intellij.ide.license.ui;

import com.intellij.ide.async.ConsentFlags;
import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ide.session.Item;
import com.intellij.ide.session.SettingsContext;
import com.intellij.ui.components.JBPanel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.CardLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CardPanel<T extends JBPanel<?>> extends BannerFlags<SettingsContext> {
    @NotNull
    private final T panel;
    @NotNull
    private final JComponent content;
    @Nullable
    private final JComponent secondary;
    @Nullable
    private final Consumer<Item<ConsentFlags>> listener;
    private final boolean animated;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encrypted string pool in two passes with different keys.
    static {
        String[] pool = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\n';
        int pos = -1;

        outer:
        while (true) {
            int key = 40;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 17;
                            break;
                        case 1:
                            mask = 86;
                            break;
                        case 2:
                            mask = 81;
                            break;
                        case 3:
                            mask = 33;
                            break;
                        case 4:
                            mask = 13;
                            break;
                        case 5:
                            mask = 92;
                            break;
                        default:
                            mask = 94;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (phase) {
                    case 0:
                        pool[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        pool[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = packed.length();
                        chunkLength = '\u0006';
                        pos = -1;
                        break;
                }
                key = 33;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }

        encodedStrings = pool;
        decodedStrings = new String[17];
    }

    CardPanel(long key, @NotNull BaseHelpAction action,
              @NotNull SettingsContext context,
              @NotNull JBPanel panel,
              @NotNull @Nullable JComponent content,
              @Nullable JComponent secondary,
              @Nullable Consumer listener,
              boolean animated) {
        super(context, key ^ 0x1749a93216e1L);
        if (action == null) {
            throwError(0);
        }

        if (context == null) {
            throwError(1);
        }

        if (panel == null) {
            throwError(2);
        }

        if (content == null) {
            throwError(3);
        }

        this.panel = (T) panel;
        this.content = content;
        this.secondary = secondary;
        this.listener = listener;
        this.animated = animated;
    }

    @NotNull
    JBPanel getPanel(long key) {
        try {
            try {
                JBPanel panel = (JBPanel) ReflectionHelper.field(2941469804702695035L, key).get(this);
                if (key > 0L && panel == null) {
                    Object[] arguments = ReflectionHelper.args(4);
                    Method method = ReflectionHelper.method(2942480581800816724L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    void activate(short keyHigh, char keyMiddle, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long callbackKey = key ^ 0x5f989524b21fL;
            int flag = BannerFlags.controlFlag();
            CardLayout layout = new CardLayout();
            CardPanel owner;
            try {
                subscribe:
                {
                    cards:
                    {
                        setLayout(layout);
                        add(((ConsentFlags) ReflectionHelper.field(739482143662698477L, key).get(null)).name(),
                                (JBPanel) ReflectionHelper.field(846989552886242664L, key).get(this));
                        owner = this;
                        if (flag != 0) {
                            break subscribe;
                        }
                        if (!ReflectionHelper.field(847057853967624148L, key).getBoolean(owner)) {
                            break cards;
                        }
                        JComponent component;
                        extra:
                        {
                            contentCard:
                            {
                                component = (JComponent) ReflectionHelper.field(847152117898665980L, key).get(this);
                                if (keyMiddle < '\0' || flag != 0) {
                                    break extra;
                                }
                                if (component == (JBPanel) ReflectionHelper.field(846989552886242664L, key).get(this)) {
                                    break contentCard;
                                }
                                add(((ConsentFlags) ReflectionHelper.field(739507446740001148L, key).get(null)).name(),
                                        (JComponent) ReflectionHelper.field(847152117898665980L, key).get(this));
                            }
                            owner = this;
                            if (keyLow > 0) {
                                return;
                            }
                            if (flag != 0) {
                                break subscribe;
                            }
                            component = (JComponent) ReflectionHelper.field(847206883071732183L, key).get(owner);
                        }
                        if (keyMiddle > '\0' && component != null) {
                            add(decode(1380953520 - (char) -17357, 1380953520 - (char) -10186, (int) key),
                                    (JComponent) ReflectionHelper.field(847206883071732183L, key).get(this));
                        }
                    }
                    owner = this;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }

            SettingsContext context = (SettingsContext) ReflectionHelper.field(721168239509071516L, key).get(owner);
            Object[] arguments = ReflectionHelper.args(ReflectionHelper.field(726341584912241373L, key).get(null),
                    callbackKey, (Consumer<Item>) item -> {
                        try {
                            long lambdaKey = 3852777790134L;
                            long matchKey = lambdaKey ^ 0x33778ec14755L;
                            int matchHigh = (int) (matchKey >>> 48);
                            int matchMiddle = (int) (matchKey << 16 >>> 48);
                            int matchLow = (int) (matchKey << 32 >>> 32);
                            long cardKey = lambdaKey ^ 0x6911562da432L;
                            int cardHigh = (int) (cardKey >>> 48);
                            int cardMiddle = (int) (cardKey << 16 >>> 48);
                            int cardLow = (int) (cardKey << 32 >>> 32);
                            long stateKey = lambdaKey ^ 0x7583494a8802L;
                            int lambdaFlag = BannerFlags.controlFlag();
                            try {
                                notify:
                                {
                                    Object state;
                                    resolved:
                                    {
                                        lookup:
                                        {
                                            state = item;
                                            if (lambdaFlag != 0) {
                                                break resolved;
                                            }
                                            Object[] matchArguments = ReflectionHelper.args((short) matchHigh,
                                                    (char) matchMiddle, matchLow);
                                            Method matchMethod = ReflectionHelper.method(-7454202869196263814L,
                                                    lambdaKey);
                                            Object target = state;
                                            boolean matches;
                                            try {
                                                matches = (Boolean) matchMethod.invoke(target, matchArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (!matches) {
                                                break lookup;
                                            }
                                            CardPanel container;
                                            fallback:
                                            {
                                                secondaryCard:
                                                {
                                                    container = this;
                                                    if (lambdaFlag != 0) {
                                                        break fallback;
                                                    }
                                                    if ((JComponent) ReflectionHelper.field(-7411271315761185997L,
                                                            lambdaKey).get(container) == null) {
                                                        break secondaryCard;
                                                    }
                                                    Object[] cardArguments = ReflectionHelper.args(this, layout,
                                                            decode(-192148620 - -22564, 192148620 - 1408,
                                                                    (int) lambdaKey),
                                                            (short) cardHigh,
                                                            ReflectionHelper.field(-7411271315761185997L, lambdaKey)
                                                                    .get(this),
                                                            (char) cardMiddle,
                                                            ReflectionHelper.field(-7411420253463022288L, lambdaKey)
                                                                    .getBoolean(this),
                                                            cardLow);
                                                    Method showMethod = ReflectionHelper.method(-7412336259459117250L,
                                                            lambdaKey);
                                                    try {
                                                        showMethod.invoke(null, cardArguments);
                                                    } catch (InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    if (lambdaFlag == 0) {
                                                        break notify;
                                                    }
                                                }
                                                container = this;
                                            }
                                            Object[] cardArguments = ReflectionHelper.args(container, layout,
                                                    ((ConsentFlags) ReflectionHelper.field(-7446938113173029623L,
                                                            lambdaKey).get(null)).name(),
                                                    (short) cardHigh,
                                                    ReflectionHelper.field(-7411483903212204148L, lambdaKey).get(this),
                                                    (char) cardMiddle,
                                                    ReflectionHelper.field(-7411420253463022288L, lambdaKey)
                                                            .getBoolean(this),
                                                    cardLow);
                                            Method showMethod = ReflectionHelper.method(-7412336259459117250L,
                                                    lambdaKey);
                                            try {
                                                showMethod.invoke(null, cardArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (lambdaFlag != 0) {
                                                break lookup;
                                            }
                                            break notify;
                                        }
                                        Object[] stateArguments = ReflectionHelper.args(stateKey);
                                        Method stateMethod = ReflectionHelper.method(-7454462810014796872L, lambdaKey);
                                        try {
                                            state = stateMethod.invoke(item, stateArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    ConsentFlags kind = (ConsentFlags) state;
                                    if (kind == null) {
                                        break notify;
                                    }
                                    secondaryState:
                                    {
                                        switch (((int[]) ReflectionHelper.field(-7412268436138599292L, lambdaKey)
                                                .get(null))[kind.ordinal()]) {
                                            case 1:
                                                break;
                                            case 2:
                                                break secondaryState;
                                            default:
                                                break notify;
                                        }
                                        Object[] cardArguments = ReflectionHelper.args(this, layout,
                                                ((ConsentFlags) ReflectionHelper.field(-7446938113173029623L,
                                                        lambdaKey).get(null)).name(),
                                                (short) cardHigh,
                                                ReflectionHelper.field(-7411483903212204148L, lambdaKey).get(this),
                                                (char) cardMiddle,
                                                ReflectionHelper.field(-7411420253463022288L, lambdaKey)
                                                        .getBoolean(this),
                                                cardLow);
                                        Method showMethod = ReflectionHelper.method(-7412336259459117250L, lambdaKey);
                                        try {
                                            showMethod.invoke(null, cardArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (lambdaFlag != 0) {
                                            break secondaryState;
                                        }
                                        break notify;
                                    }
                                    CardPanel container;
                                    contentFallback:
                                    {
                                        replace:
                                        {
                                            container = this;
                                            if (lambdaFlag != 0) {
                                                break contentFallback;
                                            }
                                            if ((JComponent) ReflectionHelper.field(-7411321390737699560L, lambdaKey)
                                                    .get(container)
                                                    == (JBPanel) ReflectionHelper.field(-7411483903212204148L,
                                                    lambdaKey).get(this)) {
                                                break replace;
                                            }
                                            Object[] cardArguments = ReflectionHelper.args(this, layout,
                                                    ((ConsentFlags) ReflectionHelper.field(-7446912882162060392L,
                                                            lambdaKey).get(null)).name(),
                                                    (short) cardHigh,
                                                    ReflectionHelper.field(-7411321390737699560L, lambdaKey).get(this),
                                                    (char) cardMiddle,
                                                    ReflectionHelper.field(-7411420253463022288L, lambdaKey)
                                                            .getBoolean(this),
                                                    cardLow);
                                            Method showMethod = ReflectionHelper.method(-7412336259459117250L,
                                                    lambdaKey);
                                            try {
                                                showMethod.invoke(null, cardArguments);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (lambdaFlag == 0) {
                                                break notify;
                                            }
                                        }
                                        container = this;
                                    }
                                    Object[] cardArguments = ReflectionHelper.args(container, layout,
                                            ((ConsentFlags) ReflectionHelper.field(-7446938113173029623L, lambdaKey)
                                                    .get(null)).name(),
                                            (short) cardHigh,
                                            ReflectionHelper.field(-7411483903212204148L, lambdaKey).get(this),
                                            (char) cardMiddle,
                                            ReflectionHelper.field(-7411420253463022288L, lambdaKey).getBoolean(this),
                                            cardLow);
                                    Method showMethod = ReflectionHelper.method(-7412336259459117250L, lambdaKey);
                                    try {
                                        showMethod.invoke(null, cardArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }

                                Consumer callback;
                                forward:
                                {
                                    callback = (Consumer) ReflectionHelper.field(-7412173831846758468L, lambdaKey)
                                            .get(this);
                                    if (lambdaFlag != 0) {
                                        break forward;
                                    }
                                    if (callback == null) {
                                        return;
                                    }
                                    callback = (Consumer) ReflectionHelper.field(-7412173831846758468L, lambdaKey)
                                            .get(this);
                                }
                                Object[] callbackArguments = ReflectionHelper.args(item);
                                Method acceptMethod = ReflectionHelper.method(-7211861214705701400L, lambdaKey);
                                try {
                                    acceptMethod.invoke(callback, callbackArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                throw unwrap(e);
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
            Method method = ReflectionHelper.method(748521666095073555L, key);
            try {
                method.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void addCard(@NotNull JComponent container,
                                @NotNull CardLayout layout,
                                @NotNull String name,
                                @NotNull short keyHigh,
                                @NotNull JComponent card,
                                char keyMiddle,
                                boolean animated, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            int flag = BannerFlags.guardFlag();
            try {
                if (container == null) {
                    Object[] arguments = ReflectionHelper.args(5);
                    Method method = ReflectionHelper.method(4400174019173737873L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                if (keyMiddle > '\0' && layout == null) {
                    Object[] arguments = ReflectionHelper.args(6);
                    Method method = ReflectionHelper.method(4400174019173737873L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                if (keyMiddle >= '\0' && name == null) {
                    Object[] arguments = ReflectionHelper.args(7);
                    Method method = ReflectionHelper.method(4400174019173737873L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                if (keyMiddle > '\0' && card == null) {
                    Object[] arguments = ReflectionHelper.args(8);
                    Method method = ReflectionHelper.method(4400174019173737873L, key);
                    try {
                        method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                if (keyHigh < 0) {
                    return;
                }
                if (animated) {
                    layout.show(container, name);
                    if (flag != 0) {
                        return;
                    }
                }

                container.removeAll();
                container.add(name, card);
                container.revalidate();
                container.repaint();
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Throws the error reported for a failed null check at the given position.
    private static void throwError(int index) {
        long key = 139516367778552L;
        int flag = BannerFlags.guardFlag();
        RuntimeException exception;
        try {
            String format;
            switch (index) {
                case 4:
                    format = decode(1349889930 - 25526, 1349889930 - 14660, (int) key);
                    break;
                default:
                    format = decode(1349889930 - 25525, 1349889930 - 29527, (int) key);
                    break;
            }

            int size = index;
            if (flag != 0) {
                switch (index) {
                    case 4:
                        size = 2;
                        break;
                    default:
                        size = 3;
                        break;
                }
            }

            Object[] arguments = new Object[size];
            if (flag != 0) {
                switch (index) {
                    default:
                        arguments[0] = decode(1349889930 - 25527, -1349889930 - -(char) -31130, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 1:
                        arguments[0] = decode(1349889930 - 25528, 1349889930 - (char) -32573, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 2:
                        arguments[0] = decode(1349889930 - 25529, 1349889930 - (char) -27591, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 3:
                        arguments[0] = decode(1349889930 - 25530, 1349889930 - (char) -23371, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 4:
                        arguments[0] = decode(1349889930 - 25515, 1349889930 - 23118, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 5:
                        arguments[0] = decode(1349889930 - 25516, -1349889930 - -30311, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 6:
                        arguments[0] = decode(1349889930 - 25517, -1349889930 - -24225, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 7:
                        arguments[0] = decode(1349889930 - 25518, -1349889930 - -15228, (int) key);
                        if (flag != 0) {
                            break;
                        }
                    case 8:
                        arguments[0] = decode(1349889930 - 25519, -1349889930 - -(char) -23481, (int) key);
                }
            }

            switch (index) {
                default:
                    arguments[1] = decode(1349889930 - 25520, -1349889930 - -(char) -31917, (int) key);
                    if (flag != 0) {
                        break;
                    }
                case 4:
                    arguments[1] = decode(1349889930 - 25521, 1349889930 - 12977, (int) key);
            }

            switch (index) {
                default:
                    arguments[2] = decode(1349889930 - 25522, -1349889930 - -29870, (int) key);
                case 4:
                    if (flag != 0) {
                        break;
                    }
                case 5:
                case 6:
                case 7:
                case 8:
                    arguments[2] = decode(1349889930 - 25539, 1349889930 - 26560, (int) key);
            }

            String message = String.format(format, arguments);
            switch (index) {
                case 4:
                    exception = new IllegalStateException(message);
                    break;
                default:
                    exception = new IllegalArgumentException(message);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        throw exception;
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException exception) {
        return exception;
    }

    // Decrypts a pooled string on first use and caches it.
    private static String decode(int slotKey, int mix, int key) {
        int slot = (slotKey ^ key ^ 0xfffff92f) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 29;
                    break;
                case 1:
                    shift = 233;
                    break;
                case 2:
                    shift = 201;
                    break;
                case 3:
                    shift = 97;
                    break;
                case 4:
                    shift = 230;
                    break;
                case 5:
                    shift = 173;
                    break;
                case 6:
                    shift = 175;
                    break;
                case 7:
                    shift = 31;
                    break;
                case 8:
                    shift = 209;
                    break;
                case 9:
                    shift = 83;
                    break;
                case 10:
                    shift = 239;
                    break;
                case 11:
                    shift = 61;
                    break;
                case 12:
                    shift = 49;
                    break;
                case 13:
                    shift = 197;
                    break;
                case 14:
                    shift = 138;
                    break;
                case 15:
                    shift = 41;
                    break;
                case 16:
                    shift = 191;
                    break;
                case 17:
                    shift = 217;
                    break;
                case 18:
                    shift = 36;
                    break;
                case 19:
                    shift = 123;
                    break;
                case 20:
                    shift = 224;
                    break;
                case 21:
                    shift = 93;
                    break;
                case 22:
                    shift = 214;
                    break;
                case 23:
                    shift = 177;
                    break;
                case 24:
                    shift = 159;
                    break;
                case 25:
                    shift = 37;
                    break;
                case 26:
                    shift = 42;
                    break;
                case 27:
                    shift = 153;
                    break;
                case 28:
                    shift = 122;
                    break;
                case 29:
                    shift = 249;
                    break;
                case 30:
                    shift = 185;
                    break;
                case 31:
                    shift = 187;
                    break;
                case 32:
                    shift = 107;
                    break;
                case 33:
                    shift = 4;
                    break;
                case 34:
                    shift = 180;
                    break;
                case 35:
                    shift = 82;
                    break;
                case 36:
                    shift = 9;
                    break;
                case 37:
                    shift = 75;
                    break;
                case 38:
                    shift = 111;
                    break;
                case 39:
                    shift = 202;
                    break;
                case 40:
                    shift = 5;
                    break;
                case 41:
                    shift = 146;
                    break;
                case 42:
                    shift = 45;
                    break;
                case 43:
                    shift = 85;
                    break;
                case 44:
                    shift = 44;
                    break;
                case 45:
                    shift = 212;
                    break;
                case 46:
                    shift = 92;
                    break;
                case 47:
                    shift = 165;
                    break;
                case 48:
                    shift = 158;
                    break;
                case 49:
                    shift = 234;
                    break;
                case 50:
                    shift = 255;
                    break;
                case 51:
                    shift = 203;
                    break;
                case 52:
                    shift = 2;
                    break;
                case 53:
                    shift = 137;
                    break;
                case 54:
                    shift = 59;
                    break;
                case 55:
                    shift = 169;
                    break;
                case 56:
                    shift = 204;
                    break;
                case 57:
                    shift = 28;
                    break;
                case 58:
                    shift = 99;
                    break;
                case 59:
                    shift = 253;
                    break;
                case 60:
                    shift = 101;
                    break;
                case 61:
                    shift = 6;
                    break;
                case 62:
                    shift = 27;
                    break;
                case 63:
                    shift = 33;
                    break;
                case 64:
                    shift = 106;
                    break;
                case 65:
                    shift = 139;
                    break;
                case 66:
                    shift = 223;
                    break;
                case 67:
                    shift = 115;
                    break;
                case 68:
                    shift = 242;
                    break;
                case 69:
                    shift = 221;
                    break;
                case 70:
                    shift = 219;
                    break;
                case 71:
                    shift = 43;
                    break;
                case 72:
                    shift = 112;
                    break;
                case 73:
                    shift = 162;
                    break;
                case 74:
                    shift = 245;
                    break;
                case 75:
                    shift = 182;
                    break;
                case 76:
                    shift = 171;
                    break;
                case 77:
                    shift = 23;
                    break;
                case 78:
                    shift = 54;
                    break;
                case 79:
                    shift = 148;
                    break;
                case 80:
                    shift = 248;
                    break;
                case 81:
                    shift = 88;
                    break;
                case 82:
                    shift = 205;
                    break;
                case 83:
                    shift = 91;
                    break;
                case 84:
                    shift = 151;
                    break;
                case 85:
                    shift = 24;
                    break;
                case 86:
                    shift = 69;
                    break;
                case 87:
                    shift = 35;
                    break;
                case 88:
                    shift = 74;
                    break;
                case 89:
                    shift = 247;
                    break;
                case 90:
                    shift = 90;
                    break;
                case 91:
                    shift = 243;
                    break;
                case 92:
                    shift = 155;
                    break;
                case 93:
                    shift = 113;
                    break;
                case 94:
                    shift = 66;
                    break;
                case 95:
                    shift = 25;
                    break;
                case 96:
                    shift = 7;
                    break;
                case 97:
                    shift = 211;
                    break;
                case 98:
                    shift = 210;
                    break;
                case 99:
                    shift = 206;
                    break;
                case 100:
                    shift = 196;
                    break;
                case 101:
                    shift = 250;
                    break;
                case 102:
                    shift = 46;
                    break;
                case 103:
                    shift = 126;
                    break;
                case 104:
                    shift = 140;
                    break;
                case 105:
                    shift = 78;
                    break;
                case 106:
                    shift = 207;
                    break;
                case 107:
                    shift = 22;
                    break;
                case 108:
                    shift = 220;
                    break;
                case 109:
                    shift = 76;
                    break;
                case 110:
                    shift = 102;
                    break;
                case 111:
                    shift = 236;
                    break;
                case 112:
                    shift = 161;
                    break;
                case 113:
                    shift = 15;
                    break;
                case 114:
                    shift = 154;
                    break;
                case 115:
                    shift = 98;
                    break;
                case 116:
                    shift = 199;
                    break;
                case 117:
                    shift = 168;
                    break;
                case 118:
                    shift = 150;
                    break;
                case 119:
                    shift = 116;
                    break;
                case 120:
                    shift = 143;
                    break;
                case 121:
                    shift = 195;
                    break;
                case 122:
                    shift = 120;
                    break;
                case 123:
                    shift = 13;
                    break;
                case 124:
                    shift = 156;
                    break;
                case 125:
                    shift = 70;
                    break;
                case 126:
                    shift = 84;
                    break;
                case 127:
                    shift = 189;
                    break;
                case 128:
                    shift = 166;
                    break;
                case 129:
                    shift = 179;
                    break;
                case 130:
                    shift = 226;
                    break;
                case 131:
                    shift = 125;
                    break;
                case 132:
                    shift = 157;
                    break;
                case 133:
                    shift = 134;
                    break;
                case 134:
                    shift = 21;
                    break;
                case 135:
                    shift = 80;
                    break;
                case 136:
                    shift = 40;
                    break;
                case 137:
                    shift = 124;
                    break;
                case 138:
                    shift = 184;
                    break;
                case 139:
                    shift = 114;
                    break;
                case 140:
                    shift = 132;
                    break;
                case 141:
                    shift = 147;
                    break;
                case 142:
                    shift = 237;
                    break;
                case 143:
                    shift = 235;
                    break;
                case 144:
                    shift = 103;
                    break;
                case 145:
                    shift = 8;
                    break;
                case 146:
                    shift = 11;
                    break;
                case 147:
                    shift = 194;
                    break;
                case 148:
                    shift = 20;
                    break;
                case 149:
                    shift = 244;
                    break;
                case 150:
                    shift = 30;
                    break;
                case 151:
                    shift = 87;
                    break;
                case 152:
                    shift = 178;
                    break;
                case 153:
                    shift = 152;
                    break;
                case 154:
                    shift = 129;
                    break;
                case 155:
                    shift = 246;
                    break;
                case 156:
                    shift = 174;
                    break;
                case 157:
                    shift = 176;
                    break;
                case 158:
                    shift = 108;
                    break;
                case 159:
                    shift = 26;
                    break;
                case 160:
                    shift = 241;
                    break;
                case 161:
                    shift = 79;
                    break;
                case 162:
                    shift = 198;
                    break;
                case 163:
                    shift = 32;
                    break;
                case 164:
                    shift = 228;
                    break;
                case 165:
                    shift = 57;
                    break;
                case 166:
                    shift = 208;
                    break;
                case 167:
                    shift = 94;
                    break;
                case 168:
                    shift = 51;
                    break;
                case 169:
                    shift = 130;
                    break;
                case 170:
                    shift = 17;
                    break;
                case 171:
                    shift = 60;
                    break;
                case 172:
                    shift = 100;
                    break;
                case 173:
                    shift = 52;
                    break;
                case 174:
                    shift = 231;
                    break;
                case 175:
                    shift = 190;
                    break;
                case 176:
                    shift = 34;
                    break;
                case 177:
                    shift = 213;
                    break;
                case 178:
                    shift = 18;
                    break;
                case 179:
                    shift = 104;
                    break;
                case 180:
                    shift = 192;
                    break;
                case 181:
                    shift = 53;
                    break;
                case 182:
                    shift = 12;
                    break;
                case 183:
                    shift = 105;
                    break;
                case 184:
                    shift = 89;
                    break;
                case 185:
                    shift = 149;
                    break;
                case 186:
                    shift = 251;
                    break;
                case 187:
                    shift = 164;
                    break;
                case 188:
                    shift = 56;
                    break;
                case 189:
                    shift = 109;
                    break;
                case 190:
                    shift = 160;
                    break;
                case 191:
                    shift = 58;
                    break;
                case 192:
                    shift = 16;
                    break;
                case 193:
                    shift = 65;
                    break;
                case 194:
                    shift = 181;
                    break;
                case 195:
                    shift = 10;
                    break;
                case 196:
                    shift = 110;
                    break;
                case 197:
                    shift = 225;
                    break;
                case 198:
                    shift = 193;
                    break;
                case 199:
                    shift = 55;
                    break;
                case 200:
                    shift = 238;
                    break;
                case 201:
                    shift = 96;
                    break;
                case 202:
                    shift = 131;
                    break;
                case 203:
                    shift = 200;
                    break;
                case 204:
                    shift = 71;
                    break;
                case 205:
                    shift = 119;
                    break;
                case 206:
                    shift = 64;
                    break;
                case 207:
                    shift = 142;
                    break;
                case 208:
                    shift = 117;
                    break;
                case 209:
                    shift = 95;
                    break;
                case 210:
                    shift = 77;
                    break;
                case 211:
                    shift = 188;
                    break;
                case 212:
                    shift = 1;
                    break;
                case 213:
                    shift = 144;
                    break;
                case 214:
                    shift = 218;
                    break;
                case 215:
                    shift = 141;
                    break;
                case 216:
                    shift = 38;
                    break;
                case 217:
                    shift = 186;
                    break;
                case 218:
                    shift = 227;
                    break;
                case 219:
                    shift = 222;
                    break;
                case 220:
                    shift = 183;
                    break;
                case 221:
                    shift = 62;
                    break;
                case 222:
                    shift = 19;
                    break;
                case 223:
                    shift = 128;
                    break;
                case 224:
                    shift = 216;
                    break;
                case 225:
                    shift = 229;
                    break;
                case 226:
                    shift = 252;
                    break;
                case 227:
                    shift = 3;
                    break;
                case 228:
                    shift = 232;
                    break;
                case 229:
                    shift = 48;
                    break;
                case 230:
                    shift = 163;
                    break;
                case 231:
                    shift = 240;
                    break;
                case 232:
                    shift = 254;
                    break;
                case 233:
                    shift = 73;
                    break;
                case 234:
                    shift = 86;
                    break;
                case 235:
                    shift = 50;
                    break;
                case 236:
                    shift = 39;
                    break;
                case 237:
                    shift = 67;
                    break;
                case 238:
                    shift = 136;
                    break;
                case 239:
                    shift = 215;
                    break;
                case 240:
                    shift = 121;
                    break;
                case 241:
                    shift = 68;
                    break;
                case 242:
                    shift = 135;
                    break;
                case 243:
                    shift = 133;
                    break;
                case 244:
                    shift = 63;
                    break;
                case 245:
                    shift = 145;
                    break;
                case 246:
                    shift = 0;
                    break;
                case 247:
                    shift = 72;
                    break;
                case 248:
                    shift = 170;
                    break;
                case 249:
                    shift = 47;
                    break;
                case 250:
                    shift = 81;
                    break;
                case 251:
                    shift = 118;
                    break;
                case 252:
                    shift = 127;
                    break;
                case 253:
                    shift = 172;
                    break;
                case 254:
                    shift = 167;
                    break;
                default:
                    shift = 14;
            }

            int mixed = mix ^ key;

            int evenKey;
            for (evenKey = (mixed & 0xFF) - shift; evenKey < 0; evenKey += 256) {
            }

            int oddKey;
            for (oddKey = ((mixed & 0xFFFF) >>> 8) - shift; oddKey < 0; oddKey += 256) {
            }

            for (int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[position];
                    evenKey &= 255;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[position];
                    oddKey &= 255;
                }
            }

            decodedStrings[slot] = new String(chars).intern();
        }

        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
