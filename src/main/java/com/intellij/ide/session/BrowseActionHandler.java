package com.intellij.ide.session;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.UrlBuilder;
import com.intellij.ide.async.RemoteEndpoint;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.shared.model.ModelNode;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.z;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class BrowseActionHandler extends ReflectiveModelProxy implements LicenseController {
    private static final Logger LOG;
    private final Map<AppContext, CallbackMarker> nodeEntries;
    private final ClientContext pageProvider;
    private final RemoteEndpoint linkResolver;
    private final Executor executor = AppExecutorUtil.getAppExecutorService();
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the encrypted string table and sets up the static state.
    static {
        String[] decoded = new String[10];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        char chunkLength = '\u001d';
        int offset = -1;
        decode:
        while (true) {
            int seed = 92;
            offset++;
            String chunk = blob.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mixKey = seed;
                int finished;
                if (charCount <= 1) {
                    finished = 0;
                } else {
                    finished = 1;
                }
                while (true) {
                    if (finished != 0) {
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            switch (currentPass) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(offset);
                                        break;
                                    }
                                    encryptedStrings = decoded;
                                    decryptedStrings = new String[10];
                                    LOG = Logger.getInstance(BrowseActionHandler.class);
                                    break decode;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < blobLength) {
                                        chunkLength = blob.charAt(offset);
                                        continue decode;
                                    }
                                    blob = "";
                                    blobLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            seed = 51;
                            offset++;
                            chunk = blob.substring(offset, offset + chunkLength);
                            pass = 0;
                            break;
                        }
                        finished = 0;
                        continue;
                    }
                    int keyCopy = mixKey;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char ch = target[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 55;
                                break;
                            case 1:
                                mask = 56;
                                break;
                            case 2:
                                mask = 36;
                                break;
                            case 3:
                                mask = 31;
                                break;
                            case 4:
                                mask = 28;
                                break;
                            case 5:
                                mask = 40;
                                break;
                            default:
                                mask = 46;
                                break;
                        }
                        target[position] = (char) (ch ^ (keyCopy ^ mask));
                        index++;
                        if (mixKey != 0) {
                            finished = 1;
                            break;
                        }
                        keyCopy = mixKey;
                        target = buffer;
                        position = mixKey;
                    }
                }
            }
        }
    }

    BrowseActionHandler(@NotNull long key,
                        @NotNull final RemoteEndpoint linkResolver,
                        @NotNull final ClientContext clientContext,
                        @NotNull final Map nodes)
            throws IllegalAccessException {
        super((BaseHelpAction) z.c(-8521841683902760301L, key).get(null), key ^ 0x3aa8150b8a94L);
        try {
            long initKey = key ^ 0x25df81acbb15L;
            int initHigh = (int) (initKey >>> 48);
            int initMid = (int) (initKey << 16 >>> 48);
            int initLow = (int) (initKey << 32 >>> 32);
            long secondKey = key ^ 0x24087c2e7d0dL;
            this.nodeEntries = nodes;
            this.pageProvider = clientContext;
            this.linkResolver = linkResolver;
            final Object[] initArgs = z.a((short) initHigh, (char) initMid, initLow);
            final Method initMethod = z.d(-8529830930279991867L, key);
            try {
                initMethod.invoke(this, initArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            final Object[] secondArgs = z.a(secondKey);
            final Method secondMethod = z.d(-8532039173686549259L, key);
            try {
                secondMethod.invoke(this, secondArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void invokeHandler(final short a, final char b, final int c) {
        try {
            long key = (long) a << 48 | (long) b << 48 >>> 16 | (long) c << 32 >>> 32;
            long handlerKey = key ^ 0x1a79bd4fc7dfL;
            final int handlerHigh = (int) (handlerKey >>> 48);
            final int handlerMid = (int) (handlerKey << 16 >>> 48);
            final int handlerLow = (int) (handlerKey << 32 >>> 32);
            final Object handler = z.c(-6650937788901184554L, key).get(this);
            final Object[] args = z.a((short) handlerHigh, (char) handlerMid, handlerLow, null);
            final Method method = z.d(-6645721944345427239L, key);
            try {
                method.invoke(handler, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void refresh(long key) {
        try {
            final Object[] args = z.a(z.c(-5700398697068971903L, key).get(this), true, key ^ 0xa34ea00230fL, null);
            final Method method = z.d(-5716078268174942233L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void reset(long key) {
        try {
            long resetKey = key ^ 0x2da164c0c3d7L;
            final Object target = z.c(-7971526802801518278L, key).get(this);
            final Object[] args = z.a(resetKey);
            final Method method = z.d(-7986878032332760824L, key);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void openInBrowser(long key) {
        try {
            final Object runner = z.c(1273748434505587127L, key).get(this);
            final Object[] args = z.a((Runnable) () -> {
                try {
                    long browseKey = 25331884759788L;
                    long urlKey = browseKey ^ 0x464044918c45L;
                    try {
                        final Object[] urlArgs = z.a(urlKey);
                        final Method urlMethod = z.d(1787423782188231296L, browseKey);
                        String url;
                        try {
                            url = (String) urlMethod.invoke(null, urlArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        BrowserUtil.browse(url);
                    } catch (Exception ex) {
                        ((Logger) z.c(1767484148559706844L, browseKey).get(null)).error(ex);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            final Method method = z.d(1263251876007229802L, key);
            try {
                method.invoke(runner, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void applyIfEnabled(final short a, final char b, final int c) {
        try {
            long key = (long) a << 48 | (long) b << 48 >>> 16 | (long) c << 32 >>> 32;
            long lookupKey = key ^ 0x20e5e3025118L;
            final int state = StateProbe.state();
            try {
                if (state != 0) {
                    final Object registry = z.c(3641258862699306708L, key).get(this);
                    final Object[] noArgs = z.d();
                    final Method blockedMethod = z.d(3576406985193505093L, key);
                    boolean blocked;
                    try {
                        blocked = (Boolean) blockedMethod.invoke(registry, noArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (blocked) {
                        throw new IllegalStateException(decodeString4(998098050 - 9956, -998098050 - 1954, (int) key));
                    }
                }
            } catch (final IllegalStateException ex) {
                throw wrap(ex);
            }
            final Object contexts = z.c(3641369675458035243L, key).get(this);
            final Object[] lookupArgs = z.a(lookupKey);
            final Method lookupMethod = z.d(3532371260352121229L, key);
            AppContext context;
            try {
                context = (AppContext) lookupMethod.invoke(contexts, lookupArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            try {
                Object result = context;
                if (a >= 0) {
                    if (result == null) {
                        return;
                    }
                    final Object registry = z.c(3641258862699306708L, key).get(this);
                    final Object[] contextArgs = z.a(context);
                    final Method enabledMethod = z.d(3572929173520243856L, key);
                    try {
                        result = enabledMethod.invoke(registry, contextArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                boolean enabled = (Boolean) result;
                if (enabled) {
                    return;
                }
            } catch (final IllegalStateException ex) {
                throw wrap(ex);
            }
            try {
                throw new IllegalStateException(decodeString4(998098050 - 9955, 998098050 - 4014, (int) key));
            } catch (final IllegalStateException ex) {
                throw wrap(ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void rebuildPages(long key) {
        try {
            long pagesKey = key ^ 0x3315b218b4e8L;
            final int pagesHigh = (int) (pagesKey >>> 48);
            final int pagesMid = (int) (pagesKey << 16 >>> 48);
            final int pagesLow = (int) (pagesKey << 32 >>> 32);
            long propertyKey = key ^ 0x390b91f03ff3L;
            long secondPagesKey = key ^ 0x564b3d59067eL;
            long factoryKey = key ^ 0x6e232b0211ffL;
            long activeKey = key ^ 0x21321e809700L;
            long listenerKey = key ^ 0x46e7b9da9357L;
            final int listenerHigh = (int) (listenerKey >>> 48);
            final int listenerMid = (int) (listenerKey << 16 >>> 48);
            final int listenerLow = (int) (listenerKey << 32 >>> 32);
            long selectedKey = key ^ 0x79db2269d97cL;
            long finishKey = key ^ 0x5e2e54214b66L;
            final int finishHigh = (int) (finishKey >>> 48);
            final int finishMid = (int) (finishKey << 16 >>> 48);
            final int finishLow = (int) (finishKey << 32 >>> 32);
            final int state = StateProbe.state();
            Object[] args;
            Method method;

            final Object firstProperty = z.c(-810791143528190858L, key).get(null);
            Object pageSource = z.c(-824127133531898635L, key).get(this);
            args = z.a((short) pagesHigh, (char) pagesMid, pagesLow);
            method = z.d(-800951238974775725L, key);
            Object firstPages;
            try {
                firstPages = method.invoke(pageSource, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(firstPages);
            method = z.d(-810077891117877192L, key);
            Object firstValue;
            try {
                firstValue = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(propertyKey, firstProperty, firstValue);
            method = z.d(-647818882479485287L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            final Object secondProperty = z.c(-809627416685693451L, key).get(null);
            pageSource = z.c(-824127133531898635L, key).get(this);
            args = z.a(secondPagesKey);
            method = z.d(-647503547860687172L, key);
            Object secondPages;
            try {
                secondPages = method.invoke(pageSource, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(secondPages);
            method = z.d(-810077891117877192L, key);
            Object secondValue;
            try {
                secondValue = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(propertyKey, secondProperty, secondValue);
            method = z.d(-647818882479485287L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            args = z.a(factoryKey,
                    z.c(-823924821825047030L, key).get(null),
                    z.c(-823249844951924910L, key).get(null),
                    (Function<AppContext, CallbackMarker>) context -> {
                        try {
                            long factoryLambdaKey = 59294704928361L;
                            long prepareKey = factoryLambdaKey ^ 0x416bdf25514fL;
                            final Object entries = z.c(288347095868270684L, factoryLambdaKey).get(this);
                            final Object[] entryArgs = z.a(context);
                            final Method entryMethod = z.d(514233610461083093L, factoryLambdaKey);
                            Object entry;
                            try {
                                entry = entryMethod.invoke(entries, entryArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            final CallbackMarker created = (CallbackMarker) entry;
                            final Object[] prepareArgs = z.a(prepareKey);
                            final Method prepareMethod = z.d(289302375437432558L, factoryLambdaKey);
                            try {
                                prepareMethod.invoke(created, prepareArgs);
                                return created;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
            method = z.d(-813392421634318227L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            Object activeSource = z.c(-823947923337447373L, key).get(this);
            args = z.a(activeKey);
            method = z.d(-640213572586795115L, key);
            AppContext activeContext;
            try {
                activeContext = (AppContext) method.invoke(activeSource, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            flagged:
            {
                noMarker:
                {
                    Object markerSource = activeContext;
                    if (state != 0) {
                        if (markerSource == null) {
                            break noMarker;
                        }
                        final Object entries = z.c(-824061479590455092L, key).get(this);
                        args = z.a(activeContext);
                        method = z.d(-598170703249111739L, key);
                        try {
                            markerSource = method.invoke(entries, args);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    final CallbackMarker marker = (CallbackMarker) markerSource;
                    args = z.a((short) listenerHigh,
                            z.c(-809749624922465050L, key).get(null),
                            z.c(-811774547820224318L, key).get(null), (char) listenerMid,
                            (Consumer<Pair>) pair -> {
                                try {
                                    long listenerLambdaKey = 24151250905939L;
                                    long checkKey = listenerLambdaKey ^ 0x2501a309f6b0L;
                                    final int checkHigh = (int) (checkKey >>> 48);
                                    final int checkMid = (int) (checkKey << 16 >>> 48);
                                    final int checkLow = (int) (checkKey << 32 >>> 32);
                                    long valueKey = listenerLambdaKey ^ 0x63f5648239e7L;
                                    long updateKey = listenerLambdaKey ^ 0x2b458e4be259L;
                                    final int probeState = StateProbe.state();
                                    final PageDescriptor first = (PageDescriptor) pair.first;
                                    final ModelNode second = (ModelNode) pair.second;
                                    final StateProbe probe = (StateProbe) z.c(2989524810065379897L, listenerLambdaKey).get(null);
                                    boolean available;
                                    resolved:
                                    {
                                        skipValue:
                                        {
                                            Object value = first;
                                            if (probeState != 0) {
                                                final Object[] checkArgs = z.a((short) checkHigh, (char) checkMid, checkLow);
                                                final Method checkMethod = z.d(2983722207862284191L, listenerLambdaKey);
                                                boolean skip;
                                                try {
                                                    skip = (Boolean) checkMethod.invoke(first, checkArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                                if (skip) {
                                                    break skipValue;
                                                }
                                                final Object[] valueArgs = z.a(valueKey);
                                                final Method valueMethod = z.d(2984052464279192157L, listenerLambdaKey);
                                                try {
                                                    value = valueMethod.invoke(first, valueArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                            }
                                            if (value != null) {
                                                available = true;
                                                break resolved;
                                            }
                                        }
                                        available = second != null;
                                    }
                                    final Object[] updateArgs = z.a(updateKey, probe, Boolean.valueOf(available));
                                    final Method updateMethod = z.d(3073828132206072627L, listenerLambdaKey);
                                    try {
                                        updateMethod.invoke(this, updateArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                                }
                            }, listenerLow);
                    method = z.d(-817318929344938981L, key);
                    try {
                        method.invoke(marker, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (key <= 0L || state != 0) {
                        break flagged;
                    }
                }
                args = z.a(propertyKey, z.c(-804175418812670061L, key).get(null), Boolean.valueOf(true));
                method = z.d(-647818882479485287L, key);
                try {
                    method.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }

            final Object pageEntries = z.c(-824061479590455092L, key).get(this);
            args = z.d();
            method = z.d(-617065501795643044L, key);
            Object allEntries;
            try {
                allEntries = method.invoke(pageEntries, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(allEntries);
            method = z.d(-823234042842127074L, key);
            List contexts;
            try {
                contexts = (List) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(propertyKey, z.c(-823108145332604005L, key).get(null), contexts);
            method = z.d(-647818882479485287L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }

            activeSource = z.c(-823947923337447373L, key).get(this);
            args = z.a(selectedKey);
            method = z.d(-643874997608042085L, key);
            AppContext selected;
            try {
                selected = (AppContext) method.invoke(activeSource, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            // Falls back to the active context, then to the first known context.
            if (key > 0L && state != 0 && selected == null) {
                selected = activeContext;
            }
            if (state != 0 && selected == null) {
                args = z.a(0);
                method = z.d(-646107960034210025L, key);
                Object firstContext;
                try {
                    firstContext = method.invoke(contexts, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                selected = (AppContext) firstContext;
            }
            args = z.a(propertyKey, z.c(-823249844951924910L, key).get(null), selected);
            method = z.d(-647818882479485287L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(this, (short) finishHigh, z.c(-824127133531898635L, key).get(this), (char) finishMid, finishLow);
            method = z.d(-823599825966161477L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void browseUrl(long key) {
        try {
            long sessionKey = key ^ 0x9be49a1a8cfL;
            long builderKey = key ^ 0x6e52e75e0b3fL;
            long contextKey = key ^ 0x499af7ba110dL;
            long matchKey = key ^ 0x1ad00d627477L;
            long urlKey = key ^ 0x640e6ad5554fL;
            final int state = StateProbe.variant();
            Object[] args = z.a(sessionKey);
            Method method = z.d(2188750013676047893L, key);
            Object session;
            try {
                session = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(builderKey);
            method = z.d(2182946418925550840L, key);
            UrlBuilder urlBuilder;
            try {
                urlBuilder = (UrlBuilder) method.invoke(session, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            args = z.a(z.c(2114176930896893590L, key).get(null), contextKey);
            method = z.d(2100818806070370147L, key);
            Object contextValue;
            try {
                contextValue = method.invoke(this, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            final AppContext context = (AppContext) contextValue;
            boolean matches;
            try {
                final Object[] matchArgs = z.a(context, matchKey);
                final Method matchMethod = z.d(2113940560547193111L, key);
                try {
                    matches = (Boolean) matchMethod.invoke(this, matchArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (state == 0) {
                    matches = !matches;
                }
            } catch (final IllegalStateException ex) {
                throw wrap(ex);
            }
            args = z.a(context, matches, urlKey);
            method = z.d(2183039481771171048L, key);
            String url;
            try {
                url = (String) method.invoke(urlBuilder, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean matchesKey(@NotNull final AppContext target, long key) {
        try {
            long lookupKey = key ^ 0x11f53bb30ab3L;
            final Object contexts = z.c(7576056767503623552L, key).get(this);
            final Object[] args = z.a(lookupKey);
            final Method method = z.d(7687277202293330470L, key);
            AppContext current;
            try {
                current = (AppContext) method.invoke(contexts, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return target.equals(current);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static IllegalStateException wrap(final IllegalStateException ex) {
        return ex;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString4(final int initial1, final int initial2, final int initial3) {
        final int idx = (initial1 ^ initial3 ^ 0xffffad7f) & 0xffff;
        if (decryptedStrings[idx] == null) {
            final char[] chars = encryptedStrings[idx].toCharArray();
            int highNibble;
            switch (chars[0] & 0xff) {
                case 0: highNibble = 237; break;
                case 1: highNibble = 160; break;
                case 2: highNibble = 227; break;
                case 3: highNibble = 90; break;
                case 4: highNibble = 159; break;
                case 5: highNibble = 146; break;
                case 6: highNibble = 86; break;
                case 7: highNibble = 11; break;
                case 8: highNibble = 16; break;
                case 9: highNibble = 254; break;
                case 10: highNibble = 61; break;
                case 11: highNibble = 117; break;
                case 12: highNibble = 197; break;
                case 13: highNibble = 57; break;
                case 14: highNibble = 135; break;
                case 15: highNibble = 109; break;
                case 16: highNibble = 204; break;
                case 17: highNibble = 219; break;
                case 18: highNibble = 189; break;
                case 19: highNibble = 207; break;
                case 20: highNibble = 191; break;
                case 21: highNibble = 40; break;
                case 22: highNibble = 127; break;
                case 23: highNibble = 5; break;
                case 24: highNibble = 18; break;
                case 25: highNibble = 203; break;
                case 26: highNibble = 184; break;
                case 27: highNibble = 190; break;
                case 28: highNibble = 13; break;
                case 29: highNibble = 20; break;
                case 30: highNibble = 175; break;
                case 31: highNibble = 115; break;
                case 32: highNibble = 43; break;
                case 33: highNibble = 164; break;
                case 34: highNibble = 9; break;
                case 35: highNibble = 170; break;
                case 36: highNibble = 51; break;
                case 37: highNibble = 79; break;
                case 38: highNibble = 218; break;
                case 39: highNibble = 15; break;
                case 40: highNibble = 238; break;
                case 41: highNibble = 49; break;
                case 42: highNibble = 162; break;
                case 43: highNibble = 174; break;
                case 44: highNibble = 124; break;
                case 45: highNibble = 116; break;
                case 46: highNibble = 4; break;
                case 47: highNibble = 121; break;
                case 48: highNibble = 68; break;
                case 49: highNibble = 194; break;
                case 50: highNibble = 112; break;
                case 51: highNibble = 103; break;
                case 52: highNibble = 17; break;
                case 53: highNibble = 161; break;
                case 54: highNibble = 226; break;
                case 55: highNibble = 192; break;
                case 56: highNibble = 186; break;
                case 57: highNibble = 105; break;
                case 58: highNibble = 241; break;
                case 59: highNibble = 92; break;
                case 60: highNibble = 248; break;
                case 61: highNibble = 96; break;
                case 62: highNibble = 155; break;
                case 63: highNibble = 130; break;
                case 64: highNibble = 234; break;
                case 65: highNibble = 21; break;
                case 66: highNibble = 55; break;
                case 67: highNibble = 209; break;
                case 68: highNibble = 224; break;
                case 69: highNibble = 8; break;
                case 70: highNibble = 154; break;
                case 71: highNibble = 143; break;
                case 72: highNibble = 110; break;
                case 73: highNibble = 118; break;
                case 74: highNibble = 247; break;
                case 75: highNibble = 242; break;
                case 76: highNibble = 201; break;
                case 77: highNibble = 27; break;
                case 78: highNibble = 151; break;
                case 79: highNibble = 180; break;
                case 80: highNibble = 177; break;
                case 81: highNibble = 6; break;
                case 82: highNibble = 80; break;
                case 83: highNibble = 85; break;
                case 84: highNibble = 142; break;
                case 85: highNibble = 152; break;
                case 86: highNibble = 231; break;
                case 87: highNibble = 230; break;
                case 88: highNibble = 35; break;
                case 89: highNibble = 235; break;
                case 90: highNibble = 7; break;
                case 91: highNibble = 210; break;
                case 92: highNibble = 29; break;
                case 93: highNibble = 65; break;
                case 94: highNibble = 240; break;
                case 95: highNibble = 129; break;
                case 96: highNibble = 179; break;
                case 97: highNibble = 128; break;
                case 98: highNibble = 181; break;
                case 99: highNibble = 163; break;
                case 100: highNibble = 171; break;
                case 101: highNibble = 62; break;
                case 102: highNibble = 59; break;
                case 103: highNibble = 87; break;
                case 104: highNibble = 123; break;
                case 105: highNibble = 94; break;
                case 106: highNibble = 220; break;
                case 107: highNibble = 69; break;
                case 108: highNibble = 26; break;
                case 109: highNibble = 104; break;
                case 110: highNibble = 196; break;
                case 111: highNibble = 74; break;
                case 112: highNibble = 54; break;
                case 113: highNibble = 97; break;
                case 114: highNibble = 53; break;
                case 115: highNibble = 42; break;
                case 116: highNibble = 200; break;
                case 117: highNibble = 245; break;
                case 118: highNibble = 173; break;
                case 119: highNibble = 37; break;
                case 120: highNibble = 75; break;
                case 121: highNibble = 246; break;
                case 122: highNibble = 148; break;
                case 123: highNibble = 70; break;
                case 124: highNibble = 46; break;
                case 125: highNibble = 202; break;
                case 126: highNibble = 141; break;
                case 127: highNibble = 56; break;
                case 128: highNibble = 66; break;
                case 129: highNibble = 206; break;
                case 130: highNibble = 215; break;
                case 131: highNibble = 113; break;
                case 132: highNibble = 23; break;
                case 133: highNibble = 98; break;
                case 134: highNibble = 253; break;
                case 135: highNibble = 147; break;
                case 136: highNibble = 47; break;
                case 137: highNibble = 77; break;
                case 138: highNibble = 244; break;
                case 139: highNibble = 211; break;
                case 140: highNibble = 36; break;
                case 141: highNibble = 19; break;
                case 142: highNibble = 14; break;
                case 143: highNibble = 95; break;
                case 144: highNibble = 111; break;
                case 145: highNibble = 193; break;
                case 146: highNibble = 64; break;
                case 147: highNibble = 76; break;
                case 148: highNibble = 38; break;
                case 149: highNibble = 187; break;
                case 150: highNibble = 166; break;
                case 151: highNibble = 236; break;
                case 152: highNibble = 102; break;
                case 153: highNibble = 176; break;
                case 154: highNibble = 44; break;
                case 155: highNibble = 71; break;
                case 156: highNibble = 48; break;
                case 157: highNibble = 165; break;
                case 158: highNibble = 73; break;
                case 159: highNibble = 228; break;
                case 160: highNibble = 134; break;
                case 161: highNibble = 10; break;
                case 162: highNibble = 229; break;
                case 163: highNibble = 223; break;
                case 164: highNibble = 24; break;
                case 165: highNibble = 101; break;
                case 166: highNibble = 188; break;
                case 167: highNibble = 84; break;
                case 168: highNibble = 208; break;
                case 169: highNibble = 195; break;
                case 170: highNibble = 250; break;
                case 171: highNibble = 145; break;
                case 172: highNibble = 50; break;
                case 173: highNibble = 136; break;
                case 174: highNibble = 144; break;
                case 175: highNibble = 216; break;
                case 176: highNibble = 137; break;
                case 177: highNibble = 251; break;
                case 178: highNibble = 30; break;
                case 179: highNibble = 131; break;
                case 180: highNibble = 167; break;
                case 181: highNibble = 28; break;
                case 182: highNibble = 239; break;
                case 183: highNibble = 183; break;
                case 184: highNibble = 225; break;
                case 185: highNibble = 0; break;
                case 186: highNibble = 157; break;
                case 187: highNibble = 106; break;
                case 188: highNibble = 122; break;
                case 189: highNibble = 41; break;
                case 190: highNibble = 72; break;
                case 191: highNibble = 205; break;
                case 192: highNibble = 89; break;
                case 193: highNibble = 108; break;
                case 194: highNibble = 185; break;
                case 195: highNibble = 217; break;
                case 196: highNibble = 233; break;
                case 197: highNibble = 1; break;
                case 198: highNibble = 22; break;
                case 199: highNibble = 178; break;
                case 200: highNibble = 132; break;
                case 201: highNibble = 214; break;
                case 202: highNibble = 12; break;
                case 203: highNibble = 126; break;
                case 204: highNibble = 255; break;
                case 205: highNibble = 88; break;
                case 206: highNibble = 120; break;
                case 207: highNibble = 119; break;
                case 208: highNibble = 158; break;
                case 209: highNibble = 67; break;
                case 210: highNibble = 52; break;
                case 211: highNibble = 168; break;
                case 212: highNibble = 31; break;
                case 213: highNibble = 99; break;
                case 214: highNibble = 83; break;
                case 215: highNibble = 138; break;
                case 216: highNibble = 58; break;
                case 217: highNibble = 172; break;
                case 218: highNibble = 125; break;
                case 219: highNibble = 139; break;
                case 220: highNibble = 25; break;
                case 221: highNibble = 243; break;
                case 222: highNibble = 60; break;
                case 223: highNibble = 198; break;
                case 224: highNibble = 114; break;
                case 225: highNibble = 249; break;
                case 226: highNibble = 32; break;
                case 227: highNibble = 156; break;
                case 228: highNibble = 81; break;
                case 229: highNibble = 222; break;
                case 230: highNibble = 153; break;
                case 231: highNibble = 212; break;
                case 232: highNibble = 140; break;
                case 233: highNibble = 107; break;
                case 234: highNibble = 133; break;
                case 235: highNibble = 199; break;
                case 236: highNibble = 169; break;
                case 237: highNibble = 221; break;
                case 238: highNibble = 93; break;
                case 239: highNibble = 34; break;
                case 240: highNibble = 33; break;
                case 241: highNibble = 232; break;
                case 242: highNibble = 78; break;
                case 243: highNibble = 213; break;
                case 244: highNibble = 182; break;
                case 245: highNibble = 63; break;
                case 246: highNibble = 91; break;
                case 247: highNibble = 45; break;
                case 248: highNibble = 100; break;
                case 249: highNibble = 2; break;
                case 250: highNibble = 3; break;
                case 251: highNibble = 82; break;
                case 252: highNibble = 149; break;
                case 253: highNibble = 39; break;
                case 254: highNibble = 150; break;
                default: highNibble = 252; break;
            }
            int shift = highNibble;
            int mixed;
            int value1 = ((mixed = initial2 ^ initial3) & 0xff) - shift;
            if (value1 < 0) {
                value1 += 256;
            }
            int value2 = ((mixed & 0xffff) >>> 8) - shift;
            if (value2 < 0) {
                value2 += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (ch ^ value1);
                    value1 = ((value1 >>> 3 | value1 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (ch ^ value2);
                    value2 = ((value2 >>> 3 | value2 << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[idx] = new String(chars).intern();
        }
        return decryptedStrings[idx];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
