package com.intellij.ide.client.async;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.async.RemoteEndpoint;
import com.intellij.ide.client.Flags;
import com.intellij.ide.client.view.EndpointStatusLabel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.beans.reflect.ConfigItem;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Pipeline extends JPanel implements Disposable {
    private static final Logger LOG;
    private final RemoteEndpoint owner;

    private ExecutionTask model;
    private SessionDialog dialog;
    private final @Nls String title;

    private final Runnable callback;
    private final @Nullable ConsentPanel consentListener;

    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        String[] table = new String[38];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\r';
        int position = -1;
        int seed = 100;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0: mask = 59; break;
                    case 1: mask = 42; break;
                    case 2: mask = 48; break;
                    case 3: mask = 78; break;
                    case 4: mask = 121; break;
                    case 5: mask = 78; break;
                    default: mask = 27; break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
            }
            table[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (seed != 100) {
                break;
            }
            // the second block of the table is decoded with another seed
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            seed = 39;
        }
        ENCODED_STRINGS = table;
        DECODED_STRINGS = new String[38];
        LOG = Logger.getInstance(Pipeline.class);
    }

    public Pipeline(
            @NotNull RemoteEndpoint owner,
            @NotNull Runnable callback,
            ConsentTarget target,
            long key,
            @NlsSafe @NotNull String title) {
        super();
        long consentKey = key ^ 0x6f3ce0eecd83L;
        long panelKey = key ^ 0x651d1cdb972dL;
        long listenerKey = key ^ 0x1ba6381ffc7fL;
        int listenerHigh = (int) (listenerKey >>> 48);
        int listenerMid = (int) (listenerKey << 16 >>> 48);
        int listenerLow = (int) (listenerKey << 32 >>> 32);
        long layoutKey = key ^ 0x53b886248024L;
        int flag = Phase.primaryFlag() ? 1 : 0;
        try {
            this.title = title;
            this.owner = owner;
            this.callback = callback;

            Object source = target;
            Consent consent;
            if (key >= 0L
                    && source == (ConsentTarget) ReflectionHelper.field(-2184538917180522426L, key).get(null)) {
                consent = null;
            } else {
                if (key >= 0L) {
                    Object[] consentArgs = ReflectionHelper.args(consentKey);
                    Method consentMethod = ReflectionHelper.method(-2098150533974049244L, key);
                    try {
                        source = consentMethod.invoke(null, consentArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                consent = (Consent) source;
            }
            this.consentListener = consent != null ? new ConsentPanel(panelKey, consent) : null;

            Object dispatcher = ReflectionHelper.field(-2187511288327885847L, key).get(this);
            Object[] panelListenerArgs = ReflectionHelper.args((short) listenerHigh, (char) listenerMid, listenerLow,
                    new PanelListener(this));
            Method addPanelListener = ReflectionHelper.method(-2098563028280798468L, key);
            try {
                addPanelListener.invoke(dispatcher, panelListenerArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] layoutArgs = ReflectionHelper.args(target, layoutKey);
            Method layoutMethod = ReflectionHelper.method(-2184641531308267928L, key);
            try {
                layoutMethod.invoke(this, layoutArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            setBackground(JBColor.background());

            EndpointListener endpointListener = new EndpointListener(this);
            Object[] endpointListenerArgs = ReflectionHelper.args((short) listenerHigh, (char) listenerMid,
                    listenerLow, endpointListener);
            Method addEndpointListener = ReflectionHelper.method(-2098563028280798468L, key);
            try {
                addEndpointListener.invoke(owner, endpointListenerArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            int state = Flags.current();
            if (key > 0L) {
                if (state == 0) {
                    return;
                }
                state = flag;
            }
            Phase.setFlag(state == 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void dispose() {
        try {
            long key = 34560995695572L;
            long checkKey = key ^ 0x38710d5ee9bdL;
            long cancelKey = key ^ 0x1c1a68086a87L;
            int cancelHigh = (int) (cancelKey >>> 48);
            int cancelMid = (int) (cancelKey << 16 >>> 48);
            int cancelLow = (int) (cancelKey << 32 >>> 32);
            long disposeKey = key ^ 0x1c1a68086a87L;
            int disposeHigh = (int) (disposeKey >>> 48);
            int disposeMid = (int) (disposeKey << 16 >>> 48);
            int disposeLow = (int) (disposeKey << 32 >>> 32);
            boolean flag = Phase.secondaryFlag();

            Object[] checkArgs = ReflectionHelper.args(checkKey,
                    ReflectionHelper.field(1836661696233070419L, key).get(this));
            Method checkMethod = ReflectionHelper.method(1834072517843089701L, key);
            boolean present;
            try {
                present = (Boolean) checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            if (flag) {
                if (present) {
                    Object handler = ReflectionHelper.field(1836661696233070419L, key).get(this);
                    Object[] cancelArgs = ReflectionHelper.args((short) cancelHigh, (char) cancelMid, cancelLow);
                    Method cancelMethod = ReflectionHelper.method(1836745733494098448L, key);
                    try {
                        cancelMethod.invoke(handler, cancelArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                ExecutionTask current = (ExecutionTask) ReflectionHelper.field(1836395422873751059L, key).get(this);
                Object[] taskCheckArgs = ReflectionHelper.args(checkKey, current);
                Method taskCheckMethod = ReflectionHelper.method(1834072517843089701L, key);
                try {
                    present = (Boolean) taskCheckMethod.invoke(null, taskCheckArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            if (!present) {
                return;
            }

            ExecutionTask task = (ExecutionTask) ReflectionHelper.field(1836395422873751059L, key).get(this);
            Object[] disposeArgs = ReflectionHelper.args((short) disposeHigh, (char) disposeMid, disposeLow);
            Method disposeMethod = ReflectionHelper.method(1836097474143338643L, key);
            try {
                disposeMethod.invoke(task, disposeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void buildLayout(ConsentTarget target, long key) {
        try {
            long separatorKey = key ^ 0x21f42f9482dbL;
            long noteKey = key ^ 0x496129ee00d3L;
            long collectorKey = key ^ 0x431ebf0ebc9aL;
            long linksKey = key ^ 0x5b834800f12aL;
            long inputKey = key ^ 0x75547e19d908L;
            int inputHigh = (int) (inputKey >>> 48);
            int inputMid = (int) (inputKey << 16 >>> 48);
            int inputLow = (int) (inputKey << 32 >>> 32);
            long buttonKey = key ^ 0x3dfd7c83e018L;
            int buttonHigh = (int) (buttonKey >>> 48);
            int buttonMid = (int) (buttonKey << 16 >>> 48);
            int buttonLow = (int) (buttonKey << 32 >>> 32);
            long showKey = key ^ 0x47240eb78420L;
            int showHigh = (int) (showKey >>> 48);
            int showMid = (int) (showKey << 16 >>> 48);
            int showLow = (int) (showKey << 32 >>> 32);
            long dispatchKey = key ^ 0x481ebe3b7c5bL;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMid = (int) (dispatchKey << 16 >>> 48);
            int dispatchLow = (int) (dispatchKey << 32 >>> 32);

            setLayout(new GridBagLayout());

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.CENTER;
            constraints.weightx = 1;
            constraints.insets = JBInsets.emptyInsets();
            constraints.fill = GridBagConstraints.HORIZONTAL;

            Object[] separatorArgs = ReflectionHelper.args(separatorKey);
            Method separatorMethod = ReflectionHelper.method(7029391777669533295L, key);
            Object separator;
            try {
                separator = separatorMethod.invoke(this, separatorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            add((JComponent) separator, constraints);

            boolean flag = Phase.primaryFlag();
            constraints.fill = GridBagConstraints.NONE;

            Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
            Icon successIcon = AllIcons.General.SuccessLogin;
            JLabel image = new JLabel();

            if (!flag) {
                if (icon != null) {
                    constraints.gridy += 1;
                    constraints.insets = JBUI.insetsBottom(24);

                    image.setIcon(icon);

                    add(image, constraints);
                }

                constraints.gridy += 1;
                constraints.insets = JBInsets.emptyInsets();
            }

            Object[] noteArgs = ReflectionHelper.args(noteKey,
                    ReflectionHelper.field(7029427635897970984L, key).get(this));
            Method noteMethod = ReflectionHelper.method(7029276128385133319L, key);
            Object noteResult;
            try {
                noteResult = noteMethod.invoke(target, noteArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            String note = (String) noteResult;

            JLabel topic = new JLabel(note);
            topic.setFont(JBFont.h1());
            add(topic, constraints);

            Object dispatcher = ReflectionHelper.field(7025674423951403981L, key).get(this);
            Object[] collectorArgs = ReflectionHelper.args(collectorKey, (Collector) phase -> {
                try {
                    long lambdaKey = 132949456302004L;
                    Icon shown = phase == (Phase) ReflectionHelper.field(-5934271668353694054L, lambdaKey).get(null)
                            ? successIcon
                            : icon;
                    image.setIcon(shown);
                    String text = phase == (Phase) ReflectionHelper.field(-5934271668353694054L, lambdaKey).get(null)
                            ? IdeBundle.message(
                                    decodeString(-1256305950 + -(char) -16634, 1256305950 + 32112, (int) lambdaKey),
                                    new Object[]{
                                            (String) ReflectionHelper.field(-5972058395775795781L, lambdaKey).get(this)})
                            : note;
                    topic.setText(text);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method addCollector = ReflectionHelper.method(6999156122838932222L, key);
            try {
                addCollector.invoke(dispatcher, collectorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] linksArgs = ReflectionHelper.args(linksKey);
            Method linksMethod = ReflectionHelper.method(7029538908411804172L, key);
            Object linksPanel;
            try {
                linksPanel = linksMethod.invoke(this, linksArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] inputArgs = ReflectionHelper.args((short) inputHigh, (char) inputMid, inputLow);
            Method inputMethod = ReflectionHelper.method(7029045380244468388L, key);
            Object inputPanel;
            try {
                inputPanel = inputMethod.invoke(this, inputArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] buttonArgs = ReflectionHelper.args((short) buttonHigh, (char) buttonMid, buttonLow);
            Method buttonMethod = ReflectionHelper.method(7029088198488882194L, key);
            Object buttonPanel;
            try {
                buttonPanel = buttonMethod.invoke(this, buttonArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            CardLayout layout = new CardLayout();
            JPanel panel = new JPanel(layout);
            panel.setOpaque(false);
            panel.add(((Phase) ReflectionHelper.field(7004827920254960792L, key).get(null)).name(),
                    (JComponent) linksPanel);
            panel.add(((Phase) ReflectionHelper.field(7004870850926791177L, key).get(null)).name(),
                    (JComponent) inputPanel);
            panel.add(decodeString(-1929743610 - 11183, -1929743610 - 264, (int) key), (JComponent) buttonPanel);

            Object[] showArgs = ReflectionHelper.args((short) showHigh, (char) showMid, showLow,
                    ReflectionHelper.field(7025674423951403981L, key).get(this));
            Method showMethod = ReflectionHelper.method(7029190580270873709L, key);
            Object requested;
            try {
                requested = showMethod.invoke(target, showArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            layout.show(panel, (String) requested);

            boolean addResult;
            if (key < 0L) {
                addResult = flag;
            } else if (!flag
                    && target == (ConsentTarget) ReflectionHelper.field(7117122773475837227L, key).get(null)) {
                Object statusDispatcher = ReflectionHelper.field(7025674423951403981L, key).get(this);
                Object[] statusArgs = ReflectionHelper.args((short) dispatchHigh, (char) dispatchMid, dispatchLow,
                        new StatusListener(this));
                Method addStatus = ReflectionHelper.method(7116878955007349464L, key);
                try {
                    addStatus.invoke(statusDispatcher, statusArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                addResult = false;
            } else {
                addResult = true;
            }

            if (addResult) {
                Result result = new Result(this, layout, panel);

                Object resultDispatcher = ReflectionHelper.field(7025674423951403981L, key).get(this);
                Object[] resultArgs = ReflectionHelper.args((short) dispatchHigh, (char) dispatchMid, dispatchLow,
                        result);
                Method addResultListener = ReflectionHelper.method(7116878955007349464L, key);
                try {
                    addResultListener.invoke(resultDispatcher, resultArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }

                Object collectorDispatcher = ReflectionHelper.field(7025674423951403981L, key).get(this);
                Object[] resultCollectorArgs = ReflectionHelper.args(collectorKey, result);
                Method addResultCollector = ReflectionHelper.method(6999156122838932222L, key);
                try {
                    addResultCollector.invoke(collectorDispatcher, resultCollectorArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            constraints.gridy += 1;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weighty = 1.0;

            add(panel, constraints);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createLinkPanel(long key) {
        try {
            long chainKey = key ^ 0x69ea91affe80L;
            int chainHigh = (int) (chainKey >>> 48);
            int chainMid = (int) (chainKey << 16 >>> 48);
            int chainLow = (int) (chainKey << 32 >>> 32);

            Box panel = Box.createHorizontalBox();

            panel.setMinimumSize(new Dimension(0, 75));
            panel.setPreferredSize(new Dimension(0, 75));
            panel.setOpaque(false);

            String text = IdeBundle.message(decodeString(-1553048430 - -26875, 1553048430 - 31188, (int) key),
                    new Object[0]);
            ActionLink link = new ActionLink(
                    text,
                    event -> {
                        try {
                            long lambdaKey = 115694476334852L;
                            long checkKey = lambdaKey ^ 0x4e26eeabe56dL;
                            long revokeKey = lambdaKey ^ 0x6a4d8bfd6657L;
                            int revokeHigh = (int) (revokeKey >>> 48);
                            int revokeMid = (int) (revokeKey << 16 >>> 48);
                            int revokeLow = (int) (revokeKey << 32 >>> 32);
                            boolean flag = Phase.primaryFlag();
                            ExecutionTask task =
                                    (ExecutionTask) ReflectionHelper.field(1561721850558284483L, lambdaKey).get(this);
                            if (!flag) {
                                Object[] checkArgs = ReflectionHelper.args(checkKey, task);
                                Method checkMethod = ReflectionHelper.method(1559258581740746229L, lambdaKey);
                                boolean present;
                                try {
                                    present = (Boolean) checkMethod.invoke(null, checkArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (!present) {
                                    return;
                                }
                                task = (ExecutionTask) ReflectionHelper.field(1561721850558284483L, lambdaKey)
                                        .get(this);
                            }
                            Object[] revokeArgs = ReflectionHelper.args((short) revokeHigh, (char) revokeMid,
                                    revokeLow);
                            Method revokeMethod = ReflectionHelper.method(1561437058394442819L, lambdaKey);
                            try {
                                revokeMethod.invoke(task, revokeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });

            link.setVisible(false);
            link.setBorder(JBUI.Borders.empty(12));
            link.setAlignmentX(Component.LEFT_ALIGNMENT);
            link.setAlignmentY(Component.TOP_ALIGNMENT);

            Object dispatcher = ReflectionHelper.field(-2064033609911686890L, key).get(this);
            Object[] chainArgs = ReflectionHelper.args((short) chainHigh, (char) chainMid, chainLow,
                    new Chain(this, link));
            Method addChain = ReflectionHelper.method(-2297088389314375677L, key);
            try {
                addChain.invoke(dispatcher, chainArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            panel.add(link);
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createButtonPanel(short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long buttonKey = key ^ 0x449a6c6e1df2L;
            long labelKey = key ^ 0x1500e75ce203L;

            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);

            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            int flag = Phase.secondaryFlag() ? 1 : 0;
            constraints.gridy = 0;
            constraints.fill = GridBagConstraints.NONE;
            constraints.anchor = GridBagConstraints.CENTER;

            constraints.weightx = 1.0;
            constraints.insets = JBUI.insetsTop(22);

            int messageIndex = flag;
            boolean advance = true;
            if (flag == 0) {
                // the strut goes to this panel itself here, not to the button panel
                add(Box.createVerticalStrut(40), constraints);
            } else if (ReflectionHelper.field(-5151169231834809236L, key).get(this) == null) {
                panel.add(Box.createVerticalStrut(40), constraints);
            } else {
                panel.add((ConsentPanel) ReflectionHelper.field(-5151169231834809236L, key).get(this), constraints);
                advance = high >= 0;
            }
            if (advance) {
                constraints.gridy += 1;
                messageIndex = -219935460 - 28351;
                constraints.insets = JBUI.insetsTop(26);
            }

            String text = IdeBundle.message(decodeString(messageIndex, -219935460 - 7611, (int) key), new Object[0]);

            Object[] buttonArgs = ReflectionHelper.args(text, (ActionListener) event -> {
                try {
                    long lambdaKey = 105575730847674L;
                    long callbackKey = lambdaKey ^ 0x78f7a4074bbfL;
                    Object[] callbackArgs = ReflectionHelper.args((short) (int) (callbackKey >>> 48),
                            (char) (int) (callbackKey << 16 >>> 48), (int) (callbackKey << 32 >>> 32));
                    Method callbackMethod = ReflectionHelper.method(2092819024681290273L, lambdaKey);
                    try {
                        callbackMethod.invoke(this, callbackArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, buttonKey);
            Method buttonMethod = ReflectionHelper.method(-5150848419506061650L, key);
            Object created;
            try {
                created = buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            JButton buttonCancel = (JButton) created;
            buttonCancel.setPreferredSize(new JBDimension(121, 38));
            buttonCancel.setMinimumSize(new JBDimension(121, 38));

            panel.add(buttonCancel, constraints);

            constraints.gridy += 1;
            constraints.weighty = 1.0;
            constraints.insets = JBInsets.emptyInsets();

            panel.add(Box.createGlue(), constraints);

            constraints.gridy += 1;
            constraints.weighty = 0.0;
            constraints.anchor  = GridBagConstraints.WEST;
            constraints.insets  = JBUI.insets(/*top:*/0, /*left:*/20, /*bottom:*/20, /*right:*/0);

            EndpointStatusLabel label = new EndpointStatusLabel(labelKey,
                    (RemoteEndpoint) ReflectionHelper.field(-5149794713071357243L, key).get(this));
            label.setOpaque(false);

            panel.add(label, constraints);
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    void fireCallback(short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long disposeKey = key ^ 0x2fd10df9801bL;
            boolean flag = Phase.secondaryFlag();

            if (flag && ReflectionHelper.field(6244588445987738182L, key).get(this) != null) {
                Object consent = ReflectionHelper.field(6244588445987738182L, key).get(this);
                Object[] disposeArgs = ReflectionHelper.args(disposeKey);
                Method disposeMethod = ReflectionHelper.method(6244256691403597719L, key);
                try {
                    disposeMethod.invoke(consent, disposeArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            ((Runnable) ReflectionHelper.field(6244315200956033343L, key).get(this)).run();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createInputPanel(short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long buttonKey = key ^ 0xc336ef424e2L;
            long dispatchKey = key ^ 0x75e3c2b89c43L;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMid = (int) (dispatchKey << 16 >>> 48);
            int dispatchLow = (int) (dispatchKey << 32 >>> 32);

            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);

            GridBag constraints = new GridBag()
                    .setDefaultAnchor(GridBagConstraints.CENTER)
                    .setDefaultFill(GridBagConstraints.BOTH)
                    .setDefaultWeightX(1.0D)
                    .setDefaultInsets(JBInsets.emptyInsets());

            JEditorPane linkText = new JEditorPane();
            linkText.setEditable(false);
            linkText.setContentType(decodeString(-260436090 - 26682, -260436090 - 14932, (int) key));
            linkText.setOpaque(false);

            linkText.addHyperlinkListener(new PaneHyperlinkListener(this, linkText));

            linkText.setAlignmentX(Component.CENTER_ALIGNMENT);

            JBTextField in = new JBTextField();
            Object[] fieldArgs = ReflectionHelper.args(in);
            Method fieldMethod = ReflectionHelper.method(-9109809961057788655L, key);
            try {
                fieldMethod.invoke(null, fieldArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            in.setAlignmentX(0.5f);

            in.getEmptyText().setText(IdeBundle.message(
                    decodeString(-260436090 - 26683, 260436090 + 22035, (int) key), new Object[0]));
            in.setOpaque(false);

            in.addKeyListener(new FieldKeyListener(this, in));
            in.getDocument().addDocumentListener(new FieldDocumentListener(this, in));

            String label = IdeBundle.message(decodeString(-260436090 - 26684, -260436090 - 20578, (int) key),
                    new Object[0]);

            Object[] buttonArgs = ReflectionHelper.args(label, (ActionListener) event -> {
                try {
                    long lambdaKey = 26966786577460L;
                    Object[] saveArgs = ReflectionHelper.args(in, lambdaKey ^ 0x580c4793301fL);
                    Method saveMethod = ReflectionHelper.method(1622723349945821184L, lambdaKey);
                    try {
                        saveMethod.invoke(this, saveArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, buttonKey);
            Method buttonMethod = ReflectionHelper.method(-9109433984283097154L, key);
            Object created;
            try {
                created = buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            JButton buttonOk = (JButton) created;
            buttonOk.setPreferredSize(new JBDimension(121, 38));
            buttonOk.setMinimumSize(new JBDimension(121, 38));

            Object dispatcher = ReflectionHelper.field(-9108521075399439403L, key).get(this);
            Object[] dispatcherArgs = ReflectionHelper.args((short) dispatchHigh, (char) dispatchMid, dispatchLow,
                    new Dispatcher(this, linkText, in, buttonOk));
            Method addDispatcher = ReflectionHelper.method(-9017325419238952256L, key);
            try {
                addDispatcher.invoke(dispatcher, dispatcherArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object listenerDispatcher = ReflectionHelper.field(-9108521075399439403L, key).get(this);
            Object[] listenerArgs = ReflectionHelper.args((short) dispatchHigh, (char) dispatchMid, dispatchLow,
                    new Listener(this, in));
            Method addListener = ReflectionHelper.method(-9017325419238952256L, key);
            try {
                addListener.invoke(listenerDispatcher, listenerArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            panel.add(linkText, constraints.nextLine().next().insets(20, 120, 0, 120));
            panel.add(in, constraints.nextLine().next().insets(22, 150, 0, 150));
            panel.add(buttonOk, constraints.nextLine().next().insetTop(25).fillCellNone().weightx(0.0D));
            panel.add(Box.createVerticalGlue(), constraints.nextLine().next().weighty(1.0D));

            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void saveText(JTextComponent emptyText, long key) {
        try {
            long checkKey = key ^ 0x679520aed642L;
            long tooltipKey = key ^ 0x6f8f2dbdc36bL;
            long connectKey = key ^ 0x2b610c1879d1L;
            long applicationKey = key ^ 0x95ad4befeb5L;
            int applicationHigh = (int) (applicationKey >>> 48);
            int applicationMid = (int) (applicationKey << 16 >>> 48);
            int applicationLow = (int) (applicationKey << 32 >>> 32);
            long laterKey = key ^ 0x77a577352546L;
            boolean flag = Phase.primaryFlag();

            ExecutionTask task = (ExecutionTask) ReflectionHelper.field(2775184993884516844L, key).get(this);
            if (!flag) {
                Object[] checkArgs = ReflectionHelper.args(checkKey, task);
                Method checkMethod = ReflectionHelper.method(2777789516162254554L, key);
                boolean present;
                try {
                    present = (Boolean) checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!present) {
                    Object[] tooltipArgs = ReflectionHelper.args(emptyText, tooltipKey, IdeBundle.message(
                            decodeString(-164754990 - -(char) -2421, 164623920 + (char) -15202, (int) key),
                            new Object[0]));
                    Method tooltipMethod = ReflectionHelper.method(2775070233453943580L, key);
                    try {
                        tooltipMethod.invoke(null, tooltipArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    return;
                }
                task = (ExecutionTask) ReflectionHelper.field(2775184993884516844L, key).get(this);
            }

            String text = emptyText.getText().trim();

            Object[] connectArgs = ReflectionHelper.args(text, connectKey);
            Method connectMethod = ReflectionHelper.method(2775321659578467756L, key);
            try {
                connectMethod.invoke(task, connectArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] applicationArgs = ReflectionHelper.args((short) applicationHigh, (char) applicationMid,
                    applicationLow);
            Method applicationMethod = ReflectionHelper.method(2712717829623332354L, key);
            Object application;
            try {
                application = applicationMethod.invoke(null, applicationArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] laterArgs = ReflectionHelper.args(laterKey);
            Method laterMethod = ReflectionHelper.method(2775213379405013589L, key);
            try {
                laterMethod.invoke(application, laterArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void putClientProperties(JComponent label, long key, @Nls @Nullable String tab) {
        try {
            boolean flag = Phase.primaryFlag();
            String propertyKey = decodeString(-611179410 - -(char) -24887, 611179410 - (char) -18972, (int) key);
            @Nullable String clientProperty = tab;
            if (!flag) {
                clientProperty = clientProperty != null
                        ? decodeString(-611179410 - -(char) -24886, 611179410 - (char) -25320, (int) key)
                        : null;
            }

            label.putClientProperty(propertyKey, clientProperty);
            label.putClientProperty(decodeString(-611179410 - -(char) -24885, -611179410 - -(char) -30542, (int) key),
                    tab);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createLinksPanel(long key) {
        try {
            long linkPanelKey = key ^ 0x236f51f8d28fL;
            long progressKey = key ^ 0x139df63b8d71L;
            int progressHigh = (int) (progressKey >>> 48);
            int progressMid = (int) (progressKey << 16 >>> 48);
            int progressLow = (int) (progressKey << 32 >>> 32);

            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);

            GridBag constraints = new GridBag()
                    .setDefaultAnchor(GridBagConstraints.CENTER)
                    .setDefaultFill(GridBagConstraints.NONE)

                    .setDefaultWeightX(0, 1.0)
                    .setDefaultWeightX(1, 0.0)
                    .setDefaultWeightX(2, 1.0)

                    .setDefaultWeightY(0.0D);

            Object[] linkPanelArgs = ReflectionHelper.args(linkPanelKey);
            Method linkPanelMethod = ReflectionHelper.method(-8024136126713410397L, key);
            Object linkPanel;
            try {
                linkPanel = linkPanelMethod.invoke(this, linkPanelArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            String text = IdeBundle.message(decodeString(-990233850 - -31601, 990233850 - (char) -20640, (int) key),
                    new Object[0]);

            JLabel label = new JLabel(text);
            label.setForeground((Color) ReflectionHelper.field(-8024041423167735841L, key).get(null));

            String value = IdeBundle.message(
                    decodeString(-990233850 - -31600, -990233850 - -(char) -31392, (int) key), new Object[0]);

            ActionLink linkForm = new ActionLink(
                    value,
                    event -> {
                        try {
                            long lambdaKey = 106044079145648L;
                            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
                            Object[] submitArgs = ReflectionHelper.args((Runnable) () -> {
                                try {
                                    long taskKey = 126939508112638L;
                                    long urlKey = taskKey ^ 0x223925266a57L;
                                    try {
                                        Object[] urlArgs = ReflectionHelper.args(urlKey);
                                        Method urlMethod = ReflectionHelper.method(-82102677208707950L, taskKey);
                                        Object url;
                                        try {
                                            url = urlMethod.invoke(null, urlArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        BrowserUtil.browse((String) url);
                                    } catch (IOException ex) {
                                        Logger logger =
                                                (Logger) ReflectionHelper.field(-122034658264726171L, taskKey).get(null);
                                        logger.error(decodeString(1749653430 + 16611, -1749653430 - 1546,
                                                (int) taskKey), ex);
                                    }
                                } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                                }
                            });
                            Method submitMethod = ReflectionHelper.method(216180013622639580L, lambdaKey);
                            try {
                                submitMethod.invoke(executor, submitArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }
            );

            ActionLink link = new ActionLink(
                    IdeBundle.message(decodeString(-990233850 - -31595, -990233850 - -(char) -27120, (int) key),
                            new Object[0]),
                    event -> BrowserUtil.browse(decodeString(-988005660 + -(char) -30275, -988005660 - 21286,
                            (int) 103121176728897L))
            );

            JLabel progressLabel = new JLabel(
                    IdeBundle.message(decodeString(-990233850 - -31594, 990233850 - 31334, (int) key), new Object[0]),
                    AnimatedIcon.Default.INSTANCE,
                    SwingConstants.LEADING);

            ActionLink retryLink = new ActionLink(
                    IdeBundle.message(decodeString(-990233850 - -31597, 990233850 - (char) -17658, (int) key),
                            new Object[0]),
                    event -> {
                        try {
                            long lambdaKey = 69464586248224L;
                            long checkKey = lambdaKey ^ 0x1832ad7d1249L;
                            long cancelKey = lambdaKey ^ 0x3c59c82b9173L;
                            int cancelHigh = (int) (cancelKey >>> 48);
                            int cancelMid = (int) (cancelKey << 16 >>> 48);
                            int cancelLow = (int) (cancelKey << 32 >>> 32);
                            long applicationKey = lambdaKey ^ 0x76fd596d3abeL;
                            int applicationHigh = (int) (applicationKey >>> 48);
                            int applicationMid = (int) (applicationKey << 16 >>> 48);
                            int applicationLow = (int) (applicationKey << 32 >>> 32);
                            long laterKey = lambdaKey ^ 0xfa9cec1c103L;
                            long retryKey = lambdaKey ^ 0x2f2c0cd89149L;
                            int retryHigh = (int) (retryKey >>> 48);
                            int retryMid = (int) (retryKey << 16 >>> 48);
                            int retryLow = (int) (retryKey << 32 >>> 32);
                            boolean flag = Phase.primaryFlag();

                            if (!flag) {
                                Object[] checkArgs = ReflectionHelper.args(checkKey,
                                        ReflectionHelper.field(-2123163175423957849L, lambdaKey).get(this));
                                Method checkMethod = ReflectionHelper.method(-2123500552926788911L, lambdaKey);
                                boolean present;
                                try {
                                    present = (Boolean) checkMethod.invoke(null, checkArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (present) {
                                    Object current = ReflectionHelper.field(-2123163175423957849L, lambdaKey).get(this);
                                    Object[] cancelArgs = ReflectionHelper.args((short) cancelHigh, (char) cancelMid,
                                            cancelLow);
                                    Method cancelMethod = ReflectionHelper.method(-2123079158568144412L, lambdaKey);
                                    try {
                                        cancelMethod.invoke(current, cancelArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                }

                                Object[] applicationArgs = ReflectionHelper.args((short) applicationHigh,
                                        (char) applicationMid, applicationLow);
                                Method applicationMethod = ReflectionHelper.method(-2184529657032672759L, lambdaKey);
                                Object application;
                                try {
                                    application = applicationMethod.invoke(null, applicationArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] laterArgs = ReflectionHelper.args(laterKey);
                                Method laterMethod = ReflectionHelper.method(-2161427780163387169L, lambdaKey);
                                try {
                                    laterMethod.invoke(application, laterArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }

                            Object retryTarget = ReflectionHelper.field(-2123722261995378486L, lambdaKey).get(this);
                            Object[] retryArgs = ReflectionHelper.args(true, (short) retryHigh, (char) retryMid, null,
                                    retryLow);
                            Method retryMethod = ReflectionHelper.method(-2179043230917304317L, lambdaKey);
                            try {
                                retryMethod.invoke(retryTarget, retryArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }
            );

            Box promptLabel = Box.createHorizontalBox();
            promptLabel.add(progressLabel);

            promptLabel.add(Box.createHorizontalStrut(5));

            promptLabel.add(retryLink);
            promptLabel.setVisible(false);

            Object dispatcher = ReflectionHelper.field(-8022478661902181657L, key).get(this);
            Object[] progressArgs = ReflectionHelper.args((short) progressHigh, (char) progressMid, progressLow,
                    new ProgressListener(this, promptLabel));
            Method addProgress = ReflectionHelper.method(-7787180943471909902L, key);
            try {
                addProgress.invoke(dispatcher, progressArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Box box = Box.createHorizontalBox();
            box.add(label);
            box.add(Box.createHorizontalStrut(5));
            box.add(linkForm);
            box.setBorder(JBUI.Borders.empty());

            panel.add(Box.createHorizontalGlue(), constraints.nextLine().next());
            panel.add((JComponent) linkPanel, constraints.next().insets(JBUI.insetsTop(32)));
            panel.add(Box.createHorizontalGlue(), constraints.next());

            panel.add(box, constraints.nextLine().next().coverLine(3).insetTop(22));
            panel.add(promptLabel, constraints.nextLine().next().coverLine(3).insetTop(25));

            panel.add(Box.createVerticalGlue(), constraints.nextLine().next().coverLine(3).weighty(1.0));
            panel.add(link, constraints.nextLine().next().coverLine(3).insetBottom(16));
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static boolean isEnabled(long key, AbstractPropertyBinding b) {
        try {
            long checkKey = key ^ 0x5dc1293228b2L;
            boolean flag = Phase.secondaryFlag();
            if (flag && b == null) {
                return false;
            }

            Object[] checkArgs = ReflectionHelper.args(checkKey);
            Method checkMethod = ReflectionHelper.method(-1146673727054913982L, key);
            boolean enabled;
            try {
                enabled = (Boolean) checkMethod.invoke(b, checkArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            if (!flag) {
                return enabled;
            }
            return !enabled;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createAgreementPanel(long key) {
        try {
            long buttonKey = key ^ 0x49220b8fe75fL;
            long loadKey = key ^ 0x16f470a25fa7L;
            int loadHigh = (int) (loadKey >>> 48);
            int loadMid = (int) (loadKey << 16 >>> 48);
            int loadLow = (int) (loadKey << 32 >>> 32);

            JPanel panel = new JPanel(new GridBagLayout());
            panel.setOpaque(false);
            panel.setBorder(JBUI.Borders.empty());

            GridBag constraints = new GridBag()
                    .setDefaultWeightX(1.0)
                    .setDefaultFill(GridBagConstraints.HORIZONTAL)
                    .setDefaultPaddingX(0)
                    .setDefaultInsets(JBUI.emptyInsets());

            String title = IdeBundle.message(decodeString(-1795003650 - 1537, -1795003650 - 17023, (int) key),
                    new Object[0]);

            Object[] buttonArgs = ReflectionHelper.args(title, (ActionListener) event -> {
                try {
                    long lambdaKey = 80484733684415L;
                    Object[] clickArgs = ReflectionHelper.args(lambdaKey ^ 0x396d10a7c05eL, null, event);
                    Method clickMethod = ReflectionHelper.method(580904610293721680L, lambdaKey);
                    try {
                        clickMethod.invoke(this, clickArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, buttonKey);
            Method buttonMethod = ReflectionHelper.method(4767499045878137859L, key);
            Object created;
            try {
                created = buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            JButton buttonAccept = (JButton) created;
            buttonAccept.setPreferredSize(new JBDimension(230, 38));
            buttonAccept.setMinimumSize(new JBDimension(230, 38));

            panel.add(buttonAccept, constraints.nextLine().next());

            Object[] loadArgs = ReflectionHelper.args((short) loadHigh, (char) loadMid, loadLow,
                    (Consumer<List>) list -> {
                try {
                    long lambdaKey = 125744343558787L;
                    long separatorKey = lambdaKey ^ 0x26b99a1a95e4L;
                    Object[] emptyArgs = ReflectionHelper.noArgs();
                    Method emptyMethod = ReflectionHelper.method(3099449777166351896L, lambdaKey);
                    boolean empty;
                    try {
                        empty = (Boolean) emptyMethod.invoke(list, emptyArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (!empty) {
                        Object[] separatorArgs = ReflectionHelper.args(separatorKey);
                        Method separatorMethod = ReflectionHelper.method(2892876930260624488L, lambdaKey);
                        Object separator;
                        try {
                            separator = separatorMethod.invoke(null, separatorArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        panel.add((JComponent) separator, constraints.nextLine().next().insets(5, 0, 5, 0));

                        Box box = Box.createHorizontalBox();
                        list.forEach((Consumer<Pair>) pair -> {
                            try {
                                long itemKey = 129500903207034L;
                                long iconButtonKey = itemKey ^ 0x322e6dcdf729L;
                                boolean flag = Phase.secondaryFlag();
                                if (!flag) {
                                    return;
                                }
                                if (box.getComponentCount() > 0) {
                                    box.add(Box.createHorizontalGlue());
                                }

                                Object[] iconArgs = ReflectionHelper.args((ConfigItem) pair.first,
                                        (Image) pair.second, iconButtonKey);
                                Method iconMethod = ReflectionHelper.method(8271601126475974675L, itemKey);
                                Object component;
                                try {
                                    component = iconMethod.invoke(this, iconArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                box.add((JComponent) component);
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                        panel.add(box, constraints.nextLine().next());
                        revalidate();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method loadMethod = ReflectionHelper.method(4769018268815539178L, key);
            try {
                loadMethod.invoke(this, loadArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private JComponent createIconButton(ConfigItem item, Image icon, long key) {
        JButton button = new JButton();
        Icon image;

        if(icon != null) {
            image = new ImageIcon(icon);
        } else {
            image = AllIcons.General.NotificationWarning;
        }

        button.setIcon(image);
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);

        button.addActionListener(event -> {
            try {
                long lambdaKey = 28696243642179L;
                Object[] clickArgs = ReflectionHelper.args(lambdaKey ^ 0x6a47023955a2L, item, event);
                Method clickMethod = ReflectionHelper.method(-7065133514753097812L, lambdaKey);
                try {
                    clickMethod.invoke(this, clickArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });

        Dimension size = button.getPreferredSize();
        size.width = 30;

        button.setPreferredSize(size);
        return button;
    }

    private void loadAsync(short high, char mid, int low, Consumer consumer) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long loadKey = key ^ 0x75548667f2fdL;
            int loadHigh = (int) (loadKey >>> 48);
            int loadMid = (int) (loadKey << 16 >>> 48);
            int loadLow = (int) (loadKey << 32 >>> 32);

            Object source = ReflectionHelper.field(2126362795517794255L, key).get(this);
            Object[] loadArgs = ReflectionHelper.args((short) loadHigh, (char) loadMid, loadLow);
            Method loadMethod = ReflectionHelper.method(2128882574976374111L, key);
            Object future;
            try {
                future = loadMethod.invoke(source, loadArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] timeoutArgs = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
            Method timeoutMethod = ReflectionHelper.method(2128863458987622899L, key);
            Object timed;
            try {
                timed = timeoutMethod.invoke(future, timeoutArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] recoverArgs = ReflectionHelper.args((Function<Throwable, List>) error -> {
                try {
                    long lambdaKey = 127156581775025L;
                    Object[] emptyArgs = ReflectionHelper.noArgs();
                    Method emptyMethod = ReflectionHelper.method(4022743267721054642L, lambdaKey);
                    try {
                        return (List) emptyMethod.invoke(null, emptyArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method recoverMethod = ReflectionHelper.method(2129061955391921946L, key);
            Object recovered;
            try {
                recovered = recoverMethod.invoke(timed, recoverArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] mapArgs = ReflectionHelper.args((Function<List, List>) list -> ContainerUtil.map(list,
                    item -> toIconPair((ConfigItem) item)), AppExecutorUtil.getAppExecutorService());
            Method mapMethod = ReflectionHelper.method(2128967739826718325L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(recovered, mapArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] acceptArgs = ReflectionHelper.args(consumer, EdtExecutorService.getInstance());
            Method acceptMethod = ReflectionHelper.method(2095294548716202573L, key);
            try {
                acceptMethod.invoke(mapped, acceptArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Image loadIcon(ConfigItem item, short high, char mid, int low) {
        try {
            long key = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long darkKey = key ^ 0x210a8cba997L;
            long lightKey = key ^ 0x3d941dbdf734L;
            int flag = Phase.secondaryFlag() ? 1 : 0;
            boolean underDarcula = UIUtil.isUnderDarcula();

            Object path;
            if (underDarcula) {
                Object[] darkArgs = ReflectionHelper.args(darkKey);
                Method darkMethod = ReflectionHelper.method(5108150959545592772L, key);
                try {
                    path = darkMethod.invoke(item, darkArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } else {
                Object[] lightArgs = ReflectionHelper.args(lightKey);
                Method lightMethod = ReflectionHelper.method(5108092233404794510L, key);
                try {
                    path = lightMethod.invoke(item, lightArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            String key1 = (String) path;
            try {
                String content = key1;
                int index = flag;
                boolean inline = high >= 0 && index == 0;
                if (!inline) {
                    if (high >= 0) {
                        index = 1579262430 - 16818;
                    }
                    if (!content.equals(decodeString(index, 1579262430 - 20165, (int) key))) {
                        return SVGLoader.load(new URL(key1), /*scale=*/1.0f);
                    }
                    content = decodeString(1579262430 - 16817, -1579262430 - -28561, (int) key);
                }
                // the content itself is the SVG document
                return SVGLoader.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), 1.0f);
            } catch (IOException ex) {
                Logger logger = (Logger) ReflectionHelper.field(5115065783725129175L, key).get(null);
                logger.warn(decodeString(1579262430 - 16816, -1579262430 - -24437, (int) key) + key1, ex);
            } catch (Exception ex) {
                Logger logger = (Logger) ReflectionHelper.field(5115065783725129175L, key).get(null);
                logger.error(decodeString(1579262430 - 16815, 1579262430 - (char) -32670, (int) key), ex);
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void logClick(long key, ConfigItem item, ActionEvent event) {
        try {
            long acceptKey = key ^ 0x6e72625dace4L;
            int acceptHigh = (int) (acceptKey >>> 48);
            int acceptMid = (int) (acceptKey << 16 >>> 48);
            int acceptLow = (int) (acceptKey << 32 >>> 32);
            long nameKey = key ^ 0x1ba12cb6d9d8L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            long collectorKey = key ^ 0x398e7dc0107fL;
            int collectorHigh = (int) (collectorKey >>> 48);
            int collectorMid = (int) (collectorKey << 16 >>> 48);
            int collectorLow = (int) (collectorKey << 32 >>> 32);
            long logKey = key ^ 0xbf3b9a6d5d1L;
            int flag = Phase.secondaryFlag() ? 1 : 0;

            Object consent = ReflectionHelper.field(-4015439924143586805L, key).get(this);
            Object[] acceptArgs = ReflectionHelper.args((short) acceptHigh, (char) acceptMid, acceptLow, item);
            Method acceptMethod = ReflectionHelper.method(-3963498547905058334L, key);
            try {
                acceptMethod.invoke(consent, acceptArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            String eventType;
            if (key > 0L && flag != 0 && item == null) {
                eventType = decodeString(1599185070 + 19927, -1599185070 - 11875, (int) key);
            } else {
                int high = flag;
                if (key > 0L) {
                    high = (short) nameHigh;
                }
                Object[] nameArgs = ReflectionHelper.args((short) high, (char) nameMid, nameLow);
                Method nameMethod = ReflectionHelper.method(-3769357497134712624L, key);
                try {
                    eventType = (String) nameMethod.invoke(item, nameArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            Object[] collectorArgs = ReflectionHelper.args((short) collectorHigh, (char) collectorMid, collectorLow);
            Method collectorMethod = ReflectionHelper.method(-3787612314154315576L, key);
            Object collector;
            try {
                collector = collectorMethod.invoke(null, collectorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object[] logArgs = ReflectionHelper.args(
                    ReflectionHelper.field(-4015497846278673601L, key).get(null),
                    ReflectionHelper.field(-4015291627515557135L, key).get(null),
                    eventType,
                    FusInputEvent.from(event),
                    logKey);
            Method logMethod = ReflectionHelper.method(-3963550485570497963L, key);
            try {
                logMethod.invoke(collector, logArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSeparator(long key) {
        try {
            boolean flag = Phase.primaryFlag();
            SeparatorWithText panel = new SeparatorWithText();
            panel.setCaption(IdeBundle.message(decodeString(-1191950580 - -21494, 1191950580 - 17699, (int) key),
                    new Object[0]));

            if (key <= 0L) {
                return panel;
            }

            if (flag) {
                Object[] reportArgs = ReflectionHelper.args(1);
                Method reportMethod = ReflectionHelper.method(-4770545738761006146L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                return panel;
            }

            panel.setCaptionCentered(true);
            panel.setFont(JBFont.regular());

            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void showTooltip(@NotNull @Nls String text, @NotNull JComponent target, long key) {
        try {
            JPanel panel = new JPanel();
            panel.add(new JLabel(text));
            panel.setBackground(JBColor.background());

            panel.setBorder(JBUI.Borders.customLine(JBColor.gray));

            Object[] popupArgs = ReflectionHelper.args(target, panel);
            Method popupMethod = ReflectionHelper.method(-3153825855609923288L, key);
            Object created;
            try {
                created = popupMethod.invoke(null, popupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Popup popup = (Popup) created;
            popup.show();

            Alarm alarm = new Alarm(this);
            alarm.addRequest(
                    () -> popup.hide(),
                    /*delayMillis=*/3_000);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Popup createPopup(JComponent inputField, JComponent balloonContent) {
        Dimension preferredSize = balloonContent.getPreferredSize();

        int x = inputField.getSize().width / 2 - preferredSize.width / 2;
        int y = -preferredSize.height - 5;

        Point position = new Point(x, y);
        SwingUtilities.convertPointToScreen(position, inputField);

        PopupFactory shared = PopupFactory.getSharedInstance();
        return shared.getPopup(inputField, balloonContent, position.x, position.y);
    }

    private static Pair toIconPair(ConfigItem item) {
        try {
            long key = 72450577187734L;
            long iconKey = key ^ 0x1db2e8cb87daL;
            Object[] iconArgs = ReflectionHelper.args(item, (short) (int) (iconKey >>> 48),
                    (char) (int) (iconKey << 16 >>> 48), (int) (iconKey << 32 >>> 32));
            Method iconMethod = ReflectionHelper.method(-4528906928836517118L, key);
            Image image;
            try {
                image = (Image) iconMethod.invoke(null, iconArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return new Pair(item, image);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x2470) & 0xffff;
        if (DECODED_STRINGS[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 68; break;
                case 1: shift = 66; break;
                case 2: shift = 140; break;
                case 3: shift = 135; break;
                case 4: shift = 181; break;
                case 5: shift = 144; break;
                case 6: shift = 205; break;
                case 7: shift = 39; break;
                case 8: shift = 96; break;
                case 9: shift = 129; break;
                case 10: shift = 21; break;
                case 11: shift = 12; break;
                case 12: shift = 188; break;
                case 13: shift = 249; break;
                case 14: shift = 241; break;
                case 15: shift = 226; break;
                case 16: shift = 230; break;
                case 17: shift = 100; break;
                case 18: shift = 102; break;
                case 19: shift = 180; break;
                case 20: shift = 41; break;
                case 21: shift = 175; break;
                case 22: shift = 182; break;
                case 23: shift = 84; break;
                case 24: shift = 18; break;
                case 25: shift = 47; break;
                case 26: shift = 91; break;
                case 27: shift = 155; break;
                case 28: shift = 183; break;
                case 29: shift = 36; break;
                case 30: shift = 191; break;
                case 31: shift = 174; break;
                case 32: shift = 153; break;
                case 33: shift = 110; break;
                case 34: shift = 236; break;
                case 35: shift = 101; break;
                case 36: shift = 124; break;
                case 37: shift = 42; break;
                case 38: shift = 235; break;
                case 39: shift = 120; break;
                case 40: shift = 248; break;
                case 41: shift = 242; break;
                case 42: shift = 141; break;
                case 43: shift = 89; break;
                case 44: shift = 23; break;
                case 45: shift = 222; break;
                case 46: shift = 16; break;
                case 47: shift = 11; break;
                case 48: shift = 126; break;
                case 49: shift = 192; break;
                case 50: shift = 7; break;
                case 51: shift = 28; break;
                case 52: shift = 162; break;
                case 53: shift = 62; break;
                case 54: shift = 74; break;
                case 55: shift = 158; break;
                case 56: shift = 132; break;
                case 57: shift = 250; break;
                case 58: shift = 75; break;
                case 59: shift = 243; break;
                case 60: shift = 63; break;
                case 61: shift = 184; break;
                case 62: shift = 125; break;
                case 63: shift = 195; break;
                case 64: shift = 200; break;
                case 65: shift = 215; break;
                case 66: shift = 0; break;
                case 67: shift = 8; break;
                case 68: shift = 254; break;
                case 69: shift = 29; break;
                case 70: shift = 10; break;
                case 71: shift = 79; break;
                case 72: shift = 107; break;
                case 73: shift = 38; break;
                case 74: shift = 113; break;
                case 75: shift = 207; break;
                case 76: shift = 49; break;
                case 77: shift = 50; break;
                case 78: shift = 2; break;
                case 79: shift = 25; break;
                case 80: shift = 210; break;
                case 81: shift = 213; break;
                case 82: shift = 221; break;
                case 83: shift = 167; break;
                case 84: shift = 203; break;
                case 85: shift = 255; break;
                case 86: shift = 77; break;
                case 87: shift = 240; break;
                case 88: shift = 229; break;
                case 89: shift = 127; break;
                case 90: shift = 64; break;
                case 91: shift = 52; break;
                case 92: shift = 189; break;
                case 93: shift = 169; break;
                case 94: shift = 218; break;
                case 95: shift = 208; break;
                case 96: shift = 90; break;
                case 97: shift = 117; break;
                case 98: shift = 239; break;
                case 99: shift = 85; break;
                case 100: shift = 34; break;
                case 101: shift = 244; break;
                case 102: shift = 70; break;
                case 103: shift = 150; break;
                case 104: shift = 58; break;
                case 105: shift = 206; break;
                case 106: shift = 138; break;
                case 107: shift = 22; break;
                case 108: shift = 24; break;
                case 109: shift = 111; break;
                case 110: shift = 252; break;
                case 111: shift = 179; break;
                case 112: shift = 9; break;
                case 113: shift = 202; break;
                case 114: shift = 76; break;
                case 115: shift = 165; break;
                case 116: shift = 196; break;
                case 117: shift = 177; break;
                case 118: shift = 147; break;
                case 119: shift = 216; break;
                case 120: shift = 33; break;
                case 121: shift = 31; break;
                case 122: shift = 134; break;
                case 123: shift = 228; break;
                case 124: shift = 1; break;
                case 125: shift = 234; break;
                case 126: shift = 81; break;
                case 127: shift = 161; break;
                case 128: shift = 121; break;
                case 129: shift = 143; break;
                case 130: shift = 130; break;
                case 131: shift = 148; break;
                case 132: shift = 223; break;
                case 133: shift = 133; break;
                case 134: shift = 224; break;
                case 135: shift = 194; break;
                case 136: shift = 128; break;
                case 137: shift = 55; break;
                case 138: shift = 204; break;
                case 139: shift = 87; break;
                case 140: shift = 187; break;
                case 141: shift = 53; break;
                case 142: shift = 73; break;
                case 143: shift = 72; break;
                case 144: shift = 246; break;
                case 145: shift = 15; break;
                case 146: shift = 197; break;
                case 147: shift = 178; break;
                case 148: shift = 104; break;
                case 149: shift = 136; break;
                case 150: shift = 217; break;
                case 151: shift = 253; break;
                case 152: shift = 17; break;
                case 153: shift = 40; break;
                case 154: shift = 43; break;
                case 155: shift = 67; break;
                case 156: shift = 214; break;
                case 157: shift = 109; break;
                case 158: shift = 45; break;
                case 159: shift = 13; break;
                case 160: shift = 32; break;
                case 161: shift = 115; break;
                case 162: shift = 83; break;
                case 163: shift = 44; break;
                case 164: shift = 154; break;
                case 165: shift = 159; break;
                case 166: shift = 103; break;
                case 167: shift = 170; break;
                case 168: shift = 108; break;
                case 169: shift = 95; break;
                case 170: shift = 151; break;
                case 171: shift = 112; break;
                case 172: shift = 139; break;
                case 173: shift = 93; break;
                case 174: shift = 131; break;
                case 175: shift = 201; break;
                case 176: shift = 171; break;
                case 177: shift = 173; break;
                case 178: shift = 14; break;
                case 179: shift = 106; break;
                case 180: shift = 27; break;
                case 181: shift = 59; break;
                case 182: shift = 160; break;
                case 183: shift = 245; break;
                case 184: shift = 152; break;
                case 185: shift = 251; break;
                case 186: shift = 99; break;
                case 187: shift = 137; break;
                case 188: shift = 123; break;
                case 189: shift = 190; break;
                case 190: shift = 116; break;
                case 191: shift = 60; break;
                case 192: shift = 233; break;
                case 193: shift = 172; break;
                case 194: shift = 227; break;
                case 195: shift = 35; break;
                case 196: shift = 232; break;
                case 197: shift = 80; break;
                case 198: shift = 209; break;
                case 199: shift = 5; break;
                case 200: shift = 69; break;
                case 201: shift = 231; break;
                case 202: shift = 157; break;
                case 203: shift = 46; break;
                case 204: shift = 48; break;
                case 205: shift = 56; break;
                case 206: shift = 30; break;
                case 207: shift = 82; break;
                case 208: shift = 98; break;
                case 209: shift = 97; break;
                case 210: shift = 61; break;
                case 211: shift = 198; break;
                case 212: shift = 6; break;
                case 213: shift = 54; break;
                case 214: shift = 105; break;
                case 215: shift = 20; break;
                case 216: shift = 71; break;
                case 217: shift = 142; break;
                case 218: shift = 193; break;
                case 219: shift = 186; break;
                case 220: shift = 166; break;
                case 221: shift = 149; break;
                case 222: shift = 225; break;
                case 223: shift = 88; break;
                case 224: shift = 65; break;
                case 225: shift = 118; break;
                case 226: shift = 163; break;
                case 227: shift = 168; break;
                case 228: shift = 92; break;
                case 229: shift = 237; break;
                case 230: shift = 3; break;
                case 231: shift = 114; break;
                case 232: shift = 86; break;
                case 233: shift = 145; break;
                case 234: shift = 19; break;
                case 235: shift = 185; break;
                case 236: shift = 220; break;
                case 237: shift = 211; break;
                case 238: shift = 146; break;
                case 239: shift = 4; break;
                case 240: shift = 164; break;
                case 241: shift = 51; break;
                case 242: shift = 94; break;
                case 243: shift = 26; break;
                case 244: shift = 57; break;
                case 245: shift = 176; break;
                case 246: shift = 78; break;
                case 247: shift = 238; break;
                case 248: shift = 212; break;
                case 249: shift = 156; break;
                case 250: shift = 247; break;
                case 251: shift = 122; break;
                case 252: shift = 219; break;
                case 253: shift = 37; break;
                case 254: shift = 199; break;
                default: shift = 119; break;
            }
            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            DECODED_STRINGS[slot] = new String(chars).intern();
        }
        return DECODED_STRINGS[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
