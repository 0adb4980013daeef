package com.intellij.ide.licensing;

import com.intellij.account.model.Binding;
import com.intellij.ide.Prefs;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.LicenseException;
import com.intellij.ide.delayed.RefreshableEntry;
import com.intellij.ide.delayed.SessionContext;
import com.intellij.ide.delayed.config.ConnectionSettings;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.z;
import com.jetbrains.licensing.common.ReflectionException;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SessionCacheManager extends SessionManagerBase implements RefreshableEntry {

    private static final Logger LOG;
    private static final long hourTimeout;
    private static final long dayTimeout;
    private final AtomicReference<LicenseGroupItem> currentEntry = new AtomicReference<>(null);
    private final long slot;
    private final FeatureFlags state;
    private final LanguageServerStore store;
    private final AtomicBoolean initialized = new AtomicBoolean(true);
    @NotNull
    private final EntryListener listener;
    private volatile ScheduledFuture<?> scheduledTask;
    private final AtomicBoolean running = new AtomicBoolean(false);
    private volatile List<LicenseGroupItem> items;
    private volatile boolean dirty;
    private volatile long lastSyncTime;
    private static final String[] encodedTable;
    private static final String[] decodedTable;

    // Fills the encoded string table, then the logger and the two timeouts
    static {
        try {
            long seed = 136386942982727L;
            String[] strings = new String[28];
            int count = 0;
            String data = "";
            int dataLength = ""
                    .length();
            char chunkLength = '7';
            int position = -1;
            chunks:
            while (true) {
                int shift = 69;
                position++;
                String chunk = data.substring(position, position + chunkLength);
                int mode = -1;
                while (true) {
                    int currentMode = mode;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int currentShift = shift;
                    boolean checkEnd = charCount > 1;
                    while (true) {
                        if (checkEnd) {
                            if (charCount <= index) {
                                String decoded = new String(chars).intern();
                                switch (currentMode) {
                                    case 0: {
                                        strings[count++] = decoded;
                                        if ((position += chunkLength) < dataLength) {
                                            chunkLength = data.charAt(position);
                                            break;
                                        }
                                        encodedTable = strings;
                                        decodedTable = new String[28];
                                        LOG = Logger.getInstance(decodeString(-256503990 - 1788, -256503990 - 1639, (int) seed));
                                        hourTimeout = (Long) invoke(TimeUnit.HOURS, z.a(1L), z.d(-2650470872711112578L, seed));
                                        dayTimeout = (Long) invoke(TimeUnit.DAYS, z.a(2L), z.d(-2650470872711112578L, seed));
                                        break chunks;
                                    }
                                    default:
                                        strings[count++] = decoded;
                                        if ((position += chunkLength) < dataLength) {
                                            chunkLength = data.charAt(position);
                                            continue chunks;
                                        }
                                        data = "";
                                        dataLength = ""
                                                .length();
                                        chunkLength = '\u0006';
                                        position = -1;
                                        break;
                                }
                                shift = 24;
                                position++;
                                chunk = data.substring(position, position + chunkLength);
                                mode = 0;
                                break;
                            }
                            checkEnd = false;
                            continue;
                        }
                        int mixKey = currentShift;
                        int target = index;
                        while (true) {
                            char current = chars[target];
                            int mask;
                            switch (index % 7) {
                                case 0:
                                    mask = 26;
                                    break;
                                case 1:
                                    mask = 102;
                                    break;
                                case 2:
                                    mask = 35;
                                    break;
                                case 3:
                                    mask = 64;
                                    break;
                                case 4:
                                    mask = 26;
                                    break;
                                case 5:
                                    mask = 103;
                                    break;
                                default:
                                    mask = 102;
                                    break;
                            }
                            chars[target] = (char) (current ^ (mixKey ^ mask));
                            index++;
                            if (currentShift != 0) {
                                checkEnd = true;
                                break;
                            }
                            mixKey = currentShift;
                            target = currentShift;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public SessionCacheManager(@NotNull long key, @NotNull SessionContext context, FeatureFlags flags) {
        super(requireContext(context), key ^ 0x2af2caf2d4d6L);
        long sessionKey = key ^ 0xd20a8be076cL;
        long slotKey = key ^ 0x75d95e550285L;
        long storeKey = key ^ 0x2e89405af90eL;
        long listenerKey = key ^ 0x60ea0ccb3267L;
        try {
            Object initialItems = invoke(null, z.d(), z.d(3993182966716074251L, key));
            z.c(3770911281556981066L, key).set(this, initialItems);
            z.c(3777348969240575388L, key).setBoolean(this, false);
            z.c(3777912544280528679L, key).setLong(this, -1L);
            state = flags;
            Object session = invoke(context, z.a(sessionKey), z.d(4013446184610209228L, key));
            int slotValue = (Integer) invoke(null, z.a(slotKey, session), z.d(4005772359738491007L, key));
            slot = slotValue;
            LanguageServerStore languageServerStore = (LanguageServerStore) invoke(context, z.a(storeKey), z.d(3777735968099147581L, key));
            store = languageServerStore;
            listener = new EntryListener(flags, context, listenerKey);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Null check that has to run before the superclass constructor
    private static SessionContext requireContext(SessionContext context) {
        if (context == null) {
            throwFormatted(0);
        }
        return context;
    }

    @NotNull
    private String readStringKey(short s, char c, int i) {
        try {
            long key = (long) s << 48 | (long) c << 48 >>> 16 | (long) i << 32 >>> 32;
            long projectKey = key ^ 0x263b33d3826aL;
            long nameKey = key ^ 0x6a1dd232c352L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            Object storeRef = z.c(-2566931724598184520L, key).get(this);
            Object project = invoke(storeRef, z.a(projectKey), z.d(-2525265637878899096L, key));
            String value = (String) invoke(project, z.a((short) nameHigh, (char) nameMid, nameLow), z.d(-2524915928546461456L, key));
            if (c >= '\0' && value == null) {
                invoke(null, z.a(1), z.d(-2308684846853748926L, key));
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void storeItem(Binding binding, long key) throws StoreException {
        try {
            long storeKey = key ^ 0x6c3a8a4d4b4fL;
            Object storeRef = z.c(-2521999034430618236L, key).get(this);
            invoke(storeRef, z.a(binding, storeKey), z.d(-2519935272744338571L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void handleRequest(CallbackRequest request, long key) throws LicenseException {
        try {
            long loadKey = key ^ 0x5464777a06e3L;
            long currentKey = key ^ 0x59e7375b0f0dL;
            Binding binding = null;
            try {
                binding = (Binding) invoke(this, z.a(loadKey, request), z.d(-5236275760400429226L, key));
            } finally {
                invoke(this, z.a(currentKey, binding), z.d(-5439872118119102149L, key));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Nullable
    private Binding loadItem(@NotNull long key, @NotNull CallbackRequest request) throws LicenseException {
        try {
            long sourceKey = key ^ 0x7fb6c41dd457L;
            int sourceHigh = (int) (sourceKey >>> 48);
            int sourceMid = (int) (sourceKey << 16 >>> 48);
            int sourceLow = (int) (sourceKey << 32 >>> 32);
            long bindingKey = key ^ 0x33a0a9148c83L;
            long resultKey = key ^ 0x4726922c9555L;
            long typeKey = key ^ 0x6ebf6d45003L;
            long bundleKey = key ^ 0x5df7cbf11fe9L;
            long contextKey = key ^ 0x41f8371db347L;
            int contextHigh = (int) (contextKey >>> 48);
            int contextMid = (int) (contextKey << 16 >>> 48);
            int contextLow = (int) (contextKey << 32 >>> 32);
            long nameKey = key ^ 0xb21209efaebL;
            long codeKey = key ^ 0x76c3ec345b67L;
            int codeHigh = (int) (codeKey >>> 48);
            int codeMid = (int) (codeKey << 16 >>> 48);
            int codeLow = (int) (codeKey << 32 >>> 32);
            long syncKey = key ^ 0x74e0cfd57f9fL;
            long timestampKey = key ^ 0x4234b873cd47L;
            int legacy = FeatureFlags.isLegacyMode() ? 1 : 0;
            if (request == null) {
                invoke(null, z.a(2), z.d(-5652592775007901382L, key));
            }
            Object initialItems = invoke(null, z.d(), z.d(-5569891800583369518L, key));
            z.c(-5652701435122876269L, key).set(this, initialItems);
            Object storeRef = z.c(-5653089539819890528L, key).get(this);
            Object source = invoke(storeRef, z.a((short) sourceHigh, (char) sourceMid, sourceLow), z.d(-5567237258614096283L, key));
            Binding binding = (Binding) invoke(source, z.a(bindingKey), z.d(-5566921982366331912L, key));
            Object loaderRef = z.c(-5653059737495744969L, key).get(this);
            LoadResult result = (LoadResult) invoke(loaderRef, z.a(resultKey, request), z.d(-5652999672094983022L, key));
            List list = (List) invoke(result, z.d(), z.d(-5652910845248055648L, key));
            Object found;
            select:
            {
                int flag;
                int expected;
                compare:
                {
                    counted:
                    {
                        flag = ((Boolean) invoke(list, z.d(), z.d(-5597667001899063478L, key))) ? 1 : 0;
                        expected = legacy;
                        if (key < 0L) {
                            break compare;
                        }
                        if (expected != 0) {
                            break counted;
                        }
                        if (flag != 0) {
                            int[] typeMap = (int[]) z.c(-5652245268669142125L, key).get(null);
                            LocalHistoryLog type = (LocalHistoryLog) invoke(request, z.a(typeKey), z.d(-5587708754758619051L, key));
                            int mapped = typeMap[type.ordinal()];
                            String format;
                            if (key < 0L) {
                                format = decodeString(mapped, -1227208410 + -(char) -5746, (int) key);
                            } else {
                                switch (mapped) {
                                    case 1:
                                        format = decodeString(-1227208410 + -(char) -6308, 1227339480 - (char) -6074, (int) key);
                                        break;
                                    case 2:
                                        format = decodeString(-1227208410 + -(char) -6309, 1227339480 - (char) -13106, (int) key);
                                        break;
                                    case 3:
                                        mapped = -1227208410 + -(char) -6306;
                                        format = decodeString(mapped, -1227208410 + -(char) -5746, (int) key);
                                        break;
                                    default:
                                        throw new IncompatibleClassChangeError();
                                }
                            }
                            String title = (String) invoke(null, z.a(decodeString(-1227208410 + -(char) -6307,
                                    1227339480 - (char) -6724, (int) key), bundleKey, new Object[0]), z.d(-5576417130390235556L, key));
                            short code = (short) codeHigh;
                            Object[] formatArgs = new Object[1];
                            Object context = invoke(request, z.a((short) contextHigh, (char) contextMid, contextLow), z.d(-5587692319774214667L, key));
                            String contextName = (String) invoke(context, z.a(nameKey), z.d(-5599608849097763621L, key));
                            formatArgs[0] = contextName;
                            String message = (String) invoke(null, z.a(format, bundleKey, formatArgs), z.d(-5576417130390235556L, key));
                            throw new LicenseException(code, title, (char) codeMid, codeLow, message);
                        }
                        Object copiedItems = invoke(null, z.a(list), z.d(-5652774412345704138L, key));
                        z.c(-5652701435122876269L, key).set(this, copiedItems);
                        long syncTime = (Long) invoke(result, z.d(), z.d(-5652183375092523228L, key));
                        invoke(this, z.e(syncTime, syncKey), z.d(-5652110480117452106L, key));
                        long firstStamp = (Long) invoke(result, z.d(), z.d(-5652081146285063465L, key));
                        long secondStamp = (Long) invoke(result, z.d(), z.d(-5652536944553539772L, key));
                        invoke(this, z.a(firstStamp, secondStamp, timestampKey), z.d(-5652461755757489076L, key));
                        found = list;
                        if (key >= 0L) {
                            if (legacy != 0) {
                                break select;
                            }
                            found = invoke(found, z.d(), z.d(-5611245444847848087L, key));
                        }
                        flag = (Integer) found;
                    }
                    expected = 1;
                }
                if (flag == expected) {
                    found = invoke(list, z.a(0), z.d(-5611336161613215169L, key));
                    break select;
                }
                return null;
            }
            return (Binding) found;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    static LicenseGroupItem createEntry(String id, long seed, String name, AppContext context, Date start, Date end, EncodedAsset asset)
            throws LicenseException, ReflectionException {
        try {
            long nameKey = seed ^ 0x2c9c33e1a103L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            long createKey = seed ^ 0x495b67b24a3L;
            int createHigh = (int) (createKey >>> 48);
            int createMid = (int) (createKey << 16 >>> 48);
            int createLow = (int) (createKey << 32 >>> 32);
            short code = (short) createHigh;
            Object contextName = invoke(context, z.a((short) nameHigh, (char) nameMid, nameLow), z.d(-4709370106896950623L, seed));
            return (LicenseGroupItem) invoke(null, z.a(id, code, name, contextName, start, end, (char) createMid, asset, createLow),
                    z.d(-4730963066618719712L, seed));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void refresh(short s, char c, int i) {
        try {
            long key = (long) s << 48 | (long) c << 48 >>> 16 | (long) i << 32 >>> 32;
            long entryKey = key ^ 0x3fd09ff66a43L;
            long availabilityKey = key ^ 0x932206c7e2fL;
            long projectKey = key ^ 0x4846d1e638f7L;
            long enabledKey = key ^ 0x1626d0e4f4beL;
            long stateKey = key ^ 0x314d953f4fbeL;
            long modeKey = key ^ 0x6ff0518e2119L;
            long accountKey = key ^ 0x669a7d0f8fbL;
            int accountHigh = (int) (accountKey >>> 48);
            int accountMid = (int) (accountKey << 16 >>> 48);
            int accountLow = (int) (accountKey << 32 >>> 32);
            long createKey = key ^ 0x17eee9d63903L;
            long settingsKey = key ^ 0x44ab48b4368cL;
            long persistKey = key ^ 0x60c4a5f48b4eL;
            long ownerKey = key ^ 0x22e9aa0dba50L;
            long propsKey = key ^ 0x5a5892b5f42aL;
            long contextKey = key ^ 0x4a4147fd274bL;
            long kindKey = key ^ 0xfdb7b305947L;
            long queryKey = key ^ 0x62746d8ec12bL;
            int queryHigh = (int) (queryKey >>> 48);
            int queryMid = (int) (queryKey << 16 >>> 48);
            int queryLow = (int) (queryKey << 32 >>> 32);
            long storeKey = key ^ 0x7f411919cf1dL;
            long currentKey = key ^ 0x9791b8faa42L;
            boolean legacy = FeatureFlags.isLegacyMode();
            Object entryRef = z.c(1305323147536059033L, key).get(this);
            Binding binding = (Binding) invoke(entryRef, z.a(entryKey), z.d(1306755463599895098L, key));
            boolean eligible;
            boolean legacyCheck;
            checked:
            {
                verify:
                {
                    lookup:
                    {
                        Binding current = binding;
                        if (i > 0 && !legacy) {
                            if (current == null) {
                                break lookup;
                            }
                            current = binding;
                        }
                        eligible = current instanceof LicenseGroupItem;
                        legacyCheck = legacy;
                        if (s < 0) {
                            break checked;
                        }
                        if (legacyCheck) {
                            break verify;
                        }
                        if (!eligible) {
                            return;
                        }
                    }
                    Object storeRef = z.c(1306103237985811212L, key).get(this);
                    eligible = (Boolean) invoke(storeRef, z.a(availabilityKey), z.d(1226143816107653212L, key));
                }
                legacyCheck = legacy;
            }
            allowed:
            {
                if (!legacyCheck) {
                    if (!eligible) {
                        break allowed;
                    }
                    Object storeRef = z.c(1306103237985811212L, key).get(this);
                    Object project = invoke(storeRef, z.a(projectKey), z.d(1226953992803382377L, key));
                    eligible = (Boolean) invoke(project, z.a(enabledKey), z.d(1227031994338791323L, key));
                }
                if (!eligible) {
                    return;
                }
            }
            LicenseGroupItem item = (LicenseGroupItem) binding;
            create:
            {
                LicenseGroupItem created = item;
                assign:
                {
                    if (legacy) {
                        break assign;
                    }
                    if (created == null) {
                        Object stateRef = z.c(1275779031195203692L, key).get(this);
                        Object stateValue = invoke(stateRef, z.a(stateKey), z.d(1234095418058904508L, key));
                        Object modeRef = z.c(1275779031195203692L, key).get(this);
                        Object modeValue = invoke(modeRef, z.a(modeKey), z.d(1281206863117335481L, key));
                        Object accountRef = z.c(1275779031195203692L, key).get(this);
                        Object accountValue = invoke(accountRef, z.a((short) accountHigh, (char) accountMid, accountLow),
                                z.d(1306841830201234039L, key));
                        created = (LicenseGroupItem) invoke(null, z.a(stateValue, createKey, modeValue, accountValue),
                                z.d(1305367772232485411L, key));
                        break assign;
                    }
                    break create;
                }
                item = created;
            }
            finish:
            {
                if (s < 0) {
                    return;
                }
                if (legacy) {
                    break finish;
                }
                Object initializedRef = z.c(1305438817552351346L, key).get(this);
                boolean wasSet = (Boolean) invoke(initializedRef, z.a(false), z.d(1236820145708990382L, key));
                if (!wasSet) {
                    break finish;
                }
                Object storeRef = z.c(1306103237985811212L, key).get(this);
                Object project = invoke(storeRef, z.a(projectKey), z.d(1226953992803382377L, key));
                ConnectionSettings settings = (ConnectionSettings) invoke(project, z.a(settingsKey), z.d(1292566056482919134L, key));
                String serverId = (String) invoke(settings, z.d(), z.d(1292619120563744245L, key));
                boolean readName;
                route:
                {
                    boolean matches;
                    decided:
                    {
                        typeCheck:
                        {
                            if (c <= '\0') {
                                break typeCheck;
                            }
                            if (legacy) {
                                break typeCheck;
                            }
                            if (item != null) {
                                matches = (Boolean) invoke(item, z.a(persistKey, false), z.d(1304919422050428466L, key));
                                if (!legacy) {
                                    if (!matches) {
                                        Object owner = invoke(item, z.a(ownerKey), z.d(1285313211025385211L, key));
                                        matches = (Boolean) invoke(null, z.a(owner, serverId), z.d(1290255032921138170L, key));
                                        if (!legacy) {
                                            if (!matches) {
                                                break typeCheck;
                                            }
                                            break finish;
                                        }
                                        break decided;
                                    }
                                    break typeCheck;
                                }
                                break decided;
                            }
                        }
                        if (!legacy) {
                            matches = item instanceof LicenseSource;
                            break decided;
                        }
                        readName = true;
                        break route;
                    }
                    readName = matches;
                }
                try {
                    String sourceName;
                    if (readName) {
                        LicenseSource source = (LicenseSource) item;
                        Object props = invoke(source, z.a(propsKey), z.d(1230214618218896376L, key));
                        Object value = invoke(props, z.a(new UserContext(), contextKey), z.d(1230322099108256025L, key));
                        sourceName = (String) value;
                    } else {
                        sourceName = null;
                    }
                    String trimmed = sourceName;
                    if (!legacy) {
                        trimmed = trimmed != null ? sourceName.trim() : null;
                    }
                    Predicate predicate;
                    build:
                    {
                        matchAll:
                        {
                            String name = trimmed;
                            if (s >= 0 && !legacy) {
                                if (name == null) {
                                    break matchAll;
                                }
                                name = trimmed;
                            }
                            if (!legacy) {
                                if (name.isEmpty()) {
                                    break matchAll;
                                }
                                name = trimmed;
                            }
                            final String expectedName = name;
                            predicate = (Predicate<LicenseGroupItem>) entry -> {
                                try {
                                    long matchSeed = 74833021852547L;
                                    long matchPropsKey = matchSeed ^ 0xa52eb92bfd4L;
                                    long matchContextKey = matchSeed ^ 0x1a4b3eda6cb5L;
                                    boolean matchLegacy = FeatureFlags.isLegacyMode();
                                    boolean result = entry instanceof LicenseSource;
                                    if (matchLegacy) {
                                        return result;
                                    }
                                    if (!result) {
                                        return true;
                                    }
                                    LicenseSource entrySource = (LicenseSource) entry;
                                    Object entryProps = invoke(entrySource, z.a(matchPropsKey), z.d(6551833277505294342L, matchSeed));
                                    Object entryValue = invoke(entryProps, z.a(new UserContext(), matchContextKey),
                                            z.d(6551800005069263591L, matchSeed));
                                    result = expectedName.equalsIgnoreCase(String.valueOf(entryValue).trim());
                                    if (matchLegacy) {
                                        return result;
                                    }
                                    if (result) {
                                        return true;
                                    }
                                    return false;
                                } catch (Throwable thrown) {
                                    throw rethrowUnchecked(thrown);
                                }
                            };
                            break build;
                        }
                        predicate = (Predicate<LicenseGroupItem>) entry -> true;
                    }
                    Predicate basePredicate = predicate;
                    List candidates;
                    fetch:
                    {
                        Object provider = serverId;
                        if (c >= '\0') {
                            if (provider == null) {
                                candidates = (List) invoke(null, z.d(), z.d(1233916000683995006L, key));
                                break fetch;
                            }
                            provider = z.c(1306124040039984539L, key).get(this);
                        }
                        Object kind = invoke(settings, z.a(kindKey), z.d(1289777240976553847L, key));
                        short queryCode = (short) queryHigh;
                        char queryFlag = (char) queryMid;
                        Object defaults = z.c(1305265899915899934L, key).get(null);
                        Object fallbackList = invoke(null, z.d(), z.d(1233916000683995006L, key));
                        Object response = invoke(provider, z.a(queryCode, kind, serverId, queryFlag, queryLow, defaults, fallbackList),
                                z.d(1286287240007265658L, key));
                        candidates = (List) invoke(response, z.d(), z.d(1306280781825963276L, key));
                    }
                    List available = candidates;
                    Predicate filter;
                    choose:
                    {
                        keep:
                        {
                            Object persistent = item;
                            if (c > '\0') {
                                if (!legacy) {
                                    if (persistent == null) {
                                        break keep;
                                    }
                                    persistent = item;
                                }
                                persistent = invoke(persistent, z.a(persistKey, true), z.d(1304919422050428466L, key));
                            }
                            if ((Boolean) persistent) {
                                break keep;
                            }
                            filter = (Predicate<LicenseGroupItem>) entry -> {
                                try {
                                    long filterSeed = 95081796348679L;
                                    long filterKey = filterSeed ^ 0x22b843ceb034L;
                                    boolean filterStandard = FeatureFlags.isDefaultMode();
                                    boolean accepted;
                                    reject:
                                    {
                                        evaluated:
                                        {
                                            accepted = (Boolean) invoke(entry, z.a(filterKey, false), z.d(2983145676984606024L, filterSeed));
                                            if (!filterStandard) {
                                                break evaluated;
                                            }
                                            if (accepted) {
                                                break reject;
                                            }
                                            accepted = (Boolean) invoke(basePredicate, z.a(entry), z.d(3067441382984882135L, filterSeed));
                                        }
                                        if (!filterStandard) {
                                            return accepted;
                                        }
                                        if (accepted) {
                                            return true;
                                        }
                                    }
                                    accepted = false;
                                    return accepted;
                                } catch (Throwable thrown) {
                                    throw rethrowUnchecked(thrown);
                                }
                            };
                            break choose;
                        }
                        filter = basePredicate;
                    }
                    Predicate finalFilter = filter;
                    invoke(null, z.a(finalFilter), z.d(1305030514801609356L, key));
                    List filtered = ContainerUtil.filter(available, element -> finalFilter.test(element));
                    LicenseGroupItem selected;
                    pick:
                    {
                        Object single;
                        found:
                        {
                            single = filtered;
                            if (i >= 0) {
                                if (legacy) {
                                    break found;
                                }
                                single = invoke(single, z.d(), z.d(1264628609935349445L, key));
                            }
                            int size = (Integer) single;
                            if (size == 1) {
                                single = invoke(filtered, z.a(0), z.d(1264530214987442579L, key));
                                break found;
                            }
                            selected = null;
                            break pick;
                        }
                        selected = (LicenseGroupItem) single;
                    }
                    LicenseGroupItem match = selected;
                    if (s >= 0 && match != null) {
                        item = match;
                        invoke(this, z.a(match, storeKey), z.d(1305083354998409483L, key));
                    }
                } catch (Throwable failure) {
                    ((Logger) z.c(1305159640525223574L, key).get(null)).info(failure.getMessage());
                }
            }
            invoke(this, z.a(currentKey, item), z.d(1283211156367944820L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void reset(long key) {
        try {
            long projectKey = key ^ 0x2521d9b052b9L;
            long prefKey = key ^ 0x1b4c3907abfeL;
            long entryKey = key ^ 0x1d155700b745L;
            Object initializedRef = z.c(1088408606496906613L, key).get(this);
            invoke(initializedRef, z.a(false), z.d(868972506252895953L, key));
            Object storeRef = z.c(915196270363485547L, key).get(this);
            Object project = invoke(storeRef, z.a(projectKey), z.d(875799849987575483L, key));
            invoke(this, z.a(prefKey, project), z.d(1089848888594705118L, key));
            invoke(this, z.a(entryKey, null), z.d(921537886295044467L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Nullable
    public static LicenseGroupItem loadCachedEntry(AppContext context, long key, Date start, Date end) {
        try {
            long prefKey = key ^ 0x2cf89cf41ae7L;
            int prefHigh = (int) (prefKey >>> 48);
            int prefMid = (int) (prefKey << 16 >>> 48);
            int prefLow = (int) (prefKey << 32 >>> 32);
            long nameKey = key ^ 0x6a859d083785L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 48);
            int nameLow = (int) (nameKey << 32 >>> 32);
            long createKey = key ^ 0x4619aee99686L;
            boolean legacy = FeatureFlags.isLegacyMode();
            try {
                String prefName = (String) invoke(null, z.a(context, (short) prefHigh, (char) prefMid, prefLow), z.d(3106020305922364484L, key));
                byte[] bytes = Prefs.getByteArray(prefName, null);
                if (bytes != null) {
                    Properties properties = new Properties();
                    invoke(properties, z.a(new InflaterInputStream(new ByteArrayInputStream(bytes))), z.d(3106083334311374317L, key));
                    String name = (String) invoke(properties, z.a(decodeString(77724510 + 3, 77724510 - 22987, (int) key), null),
                            z.d(3105943241547198727L, key));
                    String encoded;
                    read:
                    {
                        encoded = name;
                        if (legacy) {
                            break read;
                        }
                        if (encoded == null) {
                            Logger logger = (Logger) z.c(3107426747687669653L, key).get(null);
                            String appName = (String) invoke(context, z.a((short) nameHigh, (char) nameMid, nameLow), z.d(2892070514471848999L, key));
                            logger.info(decodeString(77724510 + 2, 77724510 - 26020, (int) key) + appName
                                    + decodeString(77724510 + 5, 77724510 - 10214, (int) key));
                            return null;
                        }
                        encoded = (String) invoke(properties, z.a(decodeString(77724510 + 4, -77724510 - 863, (int) key), null),
                                z.d(3105943241547198727L, key));
                    }
                    Object id;
                    build:
                    {
                        id = encoded;
                        if (key <= 0L) {
                            break build;
                        }
                        if (!legacy) {
                            if (id == null) {
                                Logger logger = (Logger) z.c(3107426747687669653L, key).get(null);
                                String appName = (String) invoke(context, z.a((short) nameHigh, (char) nameMid, nameLow), z.d(2892070514471848999L, key));
                                logger.info(decodeString(77724510 + 15, 77724510 - 15902, (int) key) + appName
                                        + decodeString(77724510 + 14, -77724510 - -6714, (int) key));
                                return null;
                            }
                            id = (String) invoke(properties, z.a(decodeString(77724510 + 17, -77724510 - -25908, (int) key), null),
                                    z.d(3105943241547198727L, key));
                        }
                        id = invoke(null, z.a(id, createKey, name, context, start, end, new EncodedAsset(encoded)),
                                z.d(2942712685649165221L, key));
                    }
                    return (LicenseGroupItem) id;
                }
                return null;
            } catch (Throwable failure) {
                Logger logger = (Logger) z.c(3107426747687669653L, key).get(null);
                String appName = (String) invoke(context, z.a((short) nameHigh, (char) nameMid, nameLow), z.d(2892070514471848999L, key));
                String message = failure.getMessage();
                logger.info(decodeString(77724510 + 16, -77724510 - -5176, (int) key) + appName
                        + decodeString(77724510 + 11, 77724510 - 1644, (int) key) + message);
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private synchronized long readPref(long key) {
        try {
            long projectKey = key ^ 0x77d2352a6fcaL;
            long prefKey = key ^ 0x64e1e3ef4bffL;
            Object storeRef = z.c(3584932216265578520L, key).get(this);
            Object project = invoke(storeRef, z.a(projectKey), z.d(3554507379930543048L, key));
            String prefName = (String) invoke(null, z.a(project, prefKey), z.d(3634256132965032770L, key));
            return Prefs.getLong(prefName, 0L);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private synchronized long readLongPref(long key) {
        try {
            long projectKey = key ^ 0x27e8b45b2248L;
            long prefKey = key ^ 0x34448bca4e5aL;
            Object storeRef = z.c(8953838726533633434L, key).get(this);
            Object project = invoke(storeRef, z.a(projectKey), z.d(8995506617071107658L, key));
            String prefName = (String) invoke(null, z.a(project, prefKey), z.d(9218141164006518625L, key));
            return Prefs.getLong(prefName, z.c(9216882432128224613L, key).getLong(null));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private synchronized long readLongKey(short s, char c, int i) {
        try {
            long key = (long) s << 48 | (long) c << 48 >>> 16 | (long) i << 32 >>> 32;
            long projectKey = key ^ 0x6e0277d65fb7L;
            long prefKey = key ^ 0x1f768e9b3cedL;
            int prefHigh = (int) (prefKey >>> 48);
            int prefMid = (int) (prefKey << 16 >>> 48);
            int prefLow = (int) (prefKey << 32 >>> 32);
            Object storeRef = z.c(125297094291433573L, key).get(this);
            Object project = invoke(storeRef, z.a(projectKey), z.d(83664525835862965L, key));
            String prefName = (String) invoke(null, z.a((short) prefHigh, project, (char) prefMid, prefLow), z.d(149398450018566940L, key));
            return Prefs.getLong(prefName, -1L);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private synchronized void writeTimestamps(long primary, long secondary, long key) {
        try {
            long projectKey = key ^ 0x778376e22155L;
            long primaryKey = key ^ 0x642f49734d47L;
            long secondaryKey = key ^ 0x6f78faf420fL;
            int secondaryHigh = (int) (secondaryKey >>> 48);
            int secondaryMid = (int) (secondaryKey << 16 >>> 48);
            int secondaryLow = (int) (secondaryKey << 32 >>> 32);
            boolean standard = FeatureFlags.isDefaultMode();
            Object target;
            remove:
            {
                long argument;
                resolve:
                {
                    clear:
                    {
                        Object storeRef = z.c(9178121129503839879L, key).get(this);
                        Object project = invoke(storeRef, z.a(projectKey), z.d(9208495577548717399L, key));
                        target = (String) invoke(null, z.a(project, primaryKey), z.d(9002760420011453564L, key));
                        if (!standard) {
                            break remove;
                        }
                        argument = primary;
                        if (key < 0L) {
                            break resolve;
                        }
                        Prefs.putLong((String) target, argument);
                        if (secondary <= 0L) {
                            break clear;
                        }
                        Object secondStoreRef = z.c(9178121129503839879L, key).get(this);
                        Object secondProject = invoke(secondStoreRef, z.a(projectKey), z.d(9208495577548717399L, key));
                        String secondaryPref = (String) invoke(null, z.a((short) secondaryHigh, secondProject, (char) secondaryMid, secondaryLow),
                                z.d(9002938201688358398L, key));
                        Prefs.putLong(secondaryPref, secondary);
                        if (!standard) {
                            break clear;
                        }
                        return;
                    }
                    target = z.c(9178121129503839879L, key).get(this);
                    argument = projectKey;
                }
                Object resolvedProject = invoke(target, z.a(argument), z.d(9208495577548717399L, key));
                target = (String) invoke(null, z.a((short) secondaryHigh, resolvedProject, (char) secondaryMid, secondaryLow),
                        z.d(9002938201688358398L, key));
            }
            Prefs.remove((String) target);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private synchronized void writePref(long value, long key) {
        try {
            long projectKey = key ^ 0x41570144938dL;
            long prefKey = key ^ 0x5264d781b7b8L;
            Object storeRef = z.c(-3636926773453396897L, key).get(this);
            Object project = invoke(storeRef, z.a(projectKey), z.d(-3669568225765666929L, key));
            String prefName = (String) invoke(null, z.a(project, prefKey), z.d(-3591534702277386491L, key));
            Prefs.putLong(prefName, value);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void clearPrefs(long key, AppContext context) {
        try {
            long firstKey = key ^ 0x2d5e3672dd72L;
            long prefKey = key ^ 0x343600aa951dL;
            int prefHigh = (int) (prefKey >>> 48);
            int prefMid = (int) (prefKey << 16 >>> 48);
            int prefLow = (int) (prefKey << 32 >>> 32);
            long lastKey = key ^ 0x2dc1df269555L;
            long listenerKey = key ^ 0xd510bc47816L;
            String suffixed = (String) invoke(null, z.a(context, firstKey), z.d(-6565631372940544561L, key));
            Prefs.remove(suffixed);
            String prefixed = (String) invoke(null, z.a(context, (short) prefHigh, (char) prefMid, prefLow), z.d(-6566013177644344386L, key));
            Prefs.remove(prefixed);
            String tailed = (String) invoke(null, z.a(context, lastKey), z.d(-6565558820654844818L, key));
            Prefs.remove(tailed);
            Object listenerRef = z.c(-6564982319785706400L, key).get(this);
            invoke(listenerRef, z.a(listenerKey), z.d(-6565415484315495107L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static String prefixedKey(AppContext context, short s, char c, int i) {
        try {
            long key = (long) s << 48 | (long) c << 48 >>> 16 | (long) i << 32 >>> 32;
            long nameKey = key ^ 0x467d01fc2d62L;
            String name = (String) invoke(context, z.a((short) (int) (nameKey >>> 48), (char) (int) (nameKey << 16 >>> 48),
                    (int) (nameKey << 32 >>> 32)), z.d(3658504235605939904L, key));
            return decodeString(-1739167830 + -(char) -31205, -1739167830 + -(char) -19073, (int) key) + name;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static String suffixedKey(AppContext context, long key) {
        try {
            long prefixKey = key ^ 0x196836d8486fL;
            String prefix = (String) invoke(null, z.a(context, (short) (int) (prefixKey >>> 48),
                    (char) (int) (prefixKey << 16 >>> 48), (int) (prefixKey << 32 >>> 32)), z.d(8760337538344502988L, key));
            return prefix + decodeString(-1366404750 + -(char) -22641, 1366404750 + (char) -23812, (int) key);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static String keyWithSuffix(AppContext context, long key) {
        try {
            long prefixKey = key ^ 0x19f7df8c0048L;
            String prefix = (String) invoke(null, z.a(context, (short) (int) (prefixKey >>> 48),
                    (char) (int) (prefixKey << 16 >>> 48), (int) (prefixKey << 32 >>> 32)), z.d(3582041810221862635L, key));
            return prefix + decodeString(1205450790 + 10655, -1205450790 - 13368, (int) key);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static String keyWithTail(short s, AppContext context, char c, int i) {
        try {
            long key = (long) s << 48 | (long) c << 48 >>> 16 | (long) i << 32 >>> 32;
            long prefixKey = key ^ 0x7b2f19500f00L;
            String prefix = (String) invoke(null, z.a(context, (short) (int) (prefixKey >>> 48),
                    (char) (int) (prefixKey << 16 >>> 48), (int) (prefixKey << 32 >>> 32)), z.d(4538954236964307363L, key));
            return prefix + decodeString(-2130280710 + -(char) -28568, 2130280710 + (char) -32694, (int) key);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public LicenseGroupItem getEntry(long key) {
        try {
            Object entryRef = z.c(-1585249448816338118L, key).get(this);
            Object entry = invoke(entryRef, z.d(), z.d(-1644170001934857966L, key));
            return (LicenseGroupItem) entry;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void setCurrentItem(long key, Binding binding) {
        try {
            long cancelKey = key ^ 0x67b8bdda2258L;
            boolean standard = FeatureFlags.isDefaultMode();
            if (standard) {
                Object entryRef = z.c(-5161907654983333529L, key).get(this);
                invoke(entryRef, z.a((LicenseGroupItem) binding), z.d(-5161840513406443414L, key));
                if (binding != null) {
                    return;
                }
            }
            invoke(this, z.a(cancelKey), z.d(-5161783723676991224L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public List getItems(long key) {
        try {
            return (List) z.c(-8849031475622759377L, key).get(this);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void resumeSync(int high, int low) {
        try {
            long key = (long) high << 32 | (long) low << 32 >>> 32;
            invoke(this, z.a(key ^ 0x5f301b503ae2L), z.d(-6852348305182221902L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void cancelScheduled(long key) {
        try {
            boolean legacy = FeatureFlags.isLegacyMode();
            ScheduledFuture future = (ScheduledFuture) z.c(-7348960884861190850L, key)
                    .get(this);
            boolean interrupt;
            cancel:
            {
                detach:
                {
                    interrupt = legacy;
                    if (key <= 0L) {
                        break cancel;
                    }
                    if (interrupt) {
                        break detach;
                    }
                    if (future == null) {
                        return;
                    }
                    z.c(-7348960884861190850L, key).set(this, null);
                }
                interrupt = true;
            }
            invoke(future, z.a(interrupt), z.d(-7416802898661706121L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void rescheduleSync(long key, boolean enabled) {
        try {
            long readKey = key ^ 0x76bf413618e3L;
            long writeKey = key ^ 0xc95f504861L;
            long scheduleKey = key ^ 0x420cd0b90d8bL;
            boolean legacy = FeatureFlags.isLegacyMode();
            schedule:
            {
                if (!legacy) {
                    if (!enabled) {
                        break schedule;
                    }
                    long value = (Long) invoke(this, z.a(readKey), z.d(7426431533660617472L, key));
                    invoke(this, z.a(1L, value, writeKey), z.d(7425418639212627063L, key));
                }
                if (!legacy) {
                    return;
                }
            }
            long value = (Long) invoke(this, z.a(readKey), z.d(7426431533660617472L, key));
            invoke(this, z.e(value, scheduleKey), z.d(7425114489669881556L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void scheduleWithDelay(long interval, long key) {
        try {
            long scheduleKey = key ^ 0x42c58fe945eaL;
            boolean standard = FeatureFlags.isDefaultMode();
            long delay;
            resolved:
            {
                fallback:
                {
                    long chosen;
                    picked:
                    {
                        int mode;
                        classify:
                        {
                            mode = z.c(7674298801735000951L, key).getBoolean(this)
                                    ? 1 : 0;
                            if (!standard) {
                                break classify;
                            }
                            if (mode != 0) {
                                chosen = interval;
                                if (standard) {
                                    mode = chosen < 0L ? -1 : chosen == 0L ? 0 : 1;
                                    break classify;
                                }
                                break picked;
                            }
                            break fallback;
                        }
                        chosen = mode <= 0 ? z.c(7674350432013359117L, key).getLong(null) : interval;
                    }
                    delay = chosen;
                    if (key <= 0L) {
                        return;
                    }
                    if (standard) {
                        break resolved;
                    }
                }
                long limit = (Long) invoke(TimeUnit.MINUTES, z.a(5L), z.d(7607680175972707034L, key));
                try {
                    String configured = (String) invoke(null, z.a(decodeString(1570611810 - (char) -6279,
                            -1570611810 - -(char) -15296, (int) key)), z.d(7674258861577213639L, key));
                    limit = Math.min(Long.parseLong(configured), limit);
                } catch (Throwable ignored) {
                    // the computed default stays
                }
                delay = limit;
            }
            invoke(this, z.a(delay, interval, scheduleKey), z.d(7676140261997300220L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void scheduleSync(long initialDelay, long interval, long key) {
        try {
            long cancelKey = key ^ 0xe129957b56eL;
            boolean standard = FeatureFlags.isDefaultMode();
            invoke(this, z.a(cancelKey), z.d(3417036566090651198L, key));
            ScheduledExecutorService executor = AppExecutorUtil.getAppScheduledExecutorService();
            Runnable runnable = () -> {
                long taskSeed = 34456051827883L;
                long entryKey = taskSeed ^ 0x2a7a2a0f2cc9L;
                long retryKey = taskSeed ^ 0x2945ced9ac48L;
                boolean taskStandard = FeatureFlags.isDefaultMode();
                try {
                    LicenseGroupItem current = (LicenseGroupItem) invoke(this, z.a(entryKey), z.d(-4250169120150973415L, taskSeed));
                    if (current != null) {
                        Application application = ApplicationManager.getApplication();
                        dispatch:
                        {
                            Application target = application;
                            if (taskStandard) {
                                if (target == null) {
                                    break dispatch;
                                }
                                target = application;
                            }
                            invoke(target, z.a((Runnable) () -> {
                                try {
                                    long callbackSeed = 98406556375243L;
                                    long callbackKey = callbackSeed ^ 0x6ac743062c57L;
                                    long startKey = callbackSeed ^ 0x5713a1713833L;
                                    CallbackTask task = new CallbackTask(this, current, interval, callbackKey);
                                    invoke(task, z.a(startKey), z.d(1922060387556394683L, callbackSeed));
                                } catch (Throwable thrown) {
                                    throw rethrowUnchecked(thrown);
                                }
                            }), z.d(-4122525517882370063L, taskSeed));
                            if (taskStandard) {
                                return;
                            }
                        }
                        invoke(this, z.e(interval, retryKey), z.d(-4123004773521576169L, taskSeed));
                    }
                } catch (Throwable ignored) {
                }
            };
            long delay = interval;
            if (standard) {
                delay = delay <= 0L ? z.c(3416692574233877991L, key).getLong(null) : interval;
            }
            Object future = invoke(executor, z.a(runnable, initialDelay, delay, TimeUnit.MILLISECONDS), z.d(3232712972361152677L, key));
            z.c(3417441638724405328L, key).set(this, future);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Binding getCurrentItem() {
        try {
            long key = 101150966274596L;
            return (LicenseGroupItem) invoke(this, z.a(key ^ 0x6ed34ddc3246L), z.d(-2626978343253046634L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void submit(Object request) throws LicenseException {
        try {
            long key = 2264894862482L;
            invoke(this, z.a((CallbackRequest) request, key ^ 0x4694681c41a0L), z.d(-783505565863234256L, key));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static void throwFormatted(int index) {
        long seed = 111466231773259L;
        boolean legacy = FeatureFlags.isLegacyMode();
        String format;
        switch (index) {
            case 1:
                format = decodeString(1054458150 + 10526, -1054458150 - 8927, (int) seed);
                break;
            default:
                format = decodeString(1054458150 + 10525, -1054458150 - 13688, (int) seed);
                break;
        }
        int size;
        if (legacy) {
            size = index;
        } else {
            switch (index) {
                case 1:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        if (!legacy) {
            switch (index) {
                case 1:
                    args[0] = decodeString(1054458150 + 10528, 1054458150 + 2901, (int) seed);
                    break;
                case 2:
                    args[0] = decodeString(1054458150 + 10529, -1054458150 - -13729, (int) seed);
                    break;
                default:
                    args[0] = decodeString(1054458150 + 10527, 1054458150 + 10716, (int) seed);
                    break;
            }
        }
        if (index != 1) {
            args[1] = decodeString(1054458150 + 10530, -1054458150 - -8762, (int) seed);
        }
        if (index == 1 || legacy) {
            args[1] = decodeString(1054458150 + 10531, -1054458150 - 590, (int) seed);
        }
        if (index != 1 && index != 2) {
            args[2] = decodeString(1054458150 + 10532, -1054458150 - -10437, (int) seed);
        }
        if (index == 2 || legacy) {
            args[2] = decodeString(1054458150 + 10533, -1054458150 - -3967, (int) seed);
        }
        String message = String.format(format, args);
        RuntimeException error;
        if (index == 1) {
            error = new IllegalStateException(message);
        } else {
            error = new IllegalArgumentException(message);
        }
        throw error;
    }

    // Calls the method and rethrows what the called method itself threw
    private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffd21b) & 0xffff;
        if (decodedTable[slot] == null) {
            char[] chars = encodedTable[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 123; break;
                case 1: offset = 111; break;
                case 2: offset = 5; break;
                case 3: offset = 192; break;
                case 4: offset = 150; break;
                case 5: offset = 65; break;
                case 6: offset = 92; break;
                case 7: offset = 228; break;
                case 8: offset = 29; break;
                case 9: offset = 135; break;
                case 10: offset = 227; break;
                case 11: offset = 236; break;
                case 12: offset = 85; break;
                case 13: offset = 58; break;
                case 14: offset = 159; break;
                case 15: offset = 13; break;
                case 16: offset = 34; break;
                case 17: offset = 2; break;
                case 18: offset = 156; break;
                case 19: offset = 172; break;
                case 20: offset = 218; break;
                case 21: offset = 43; break;
                case 22: offset = 163; break;
                case 23: offset = 198; break;
                case 24: offset = 83; break;
                case 25: offset = 171; break;
                case 26: offset = 121; break;
                case 27: offset = 148; break;
                case 28: offset = 223; break;
                case 29: offset = 243; break;
                case 30: offset = 125; break;
                case 31: offset = 233; break;
                case 32: offset = 210; break;
                case 33: offset = 250; break;
                case 34: offset = 182; break;
                case 35: offset = 161; break;
                case 36: offset = 94; break;
                case 37: offset = 88; break;
                case 38: offset = 122; break;
                case 39: offset = 247; break;
                case 40: offset = 177; break;
                case 41: offset = 70; break;
                case 42: offset = 216; break;
                case 43: offset = 33; break;
                case 44: offset = 179; break;
                case 45: offset = 99; break;
                case 46: offset = 254; break;
                case 47: offset = 196; break;
                case 48: offset = 134; break;
                case 49: offset = 245; break;
                case 50: offset = 95; break;
                case 51: offset = 57; break;
                case 52: offset = 168; break;
                case 53: offset = 120; break;
                case 54: offset = 136; break;
                case 55: offset = 124; break;
                case 56: offset = 195; break;
                case 57: offset = 74; break;
                case 58: offset = 167; break;
                case 59: offset = 44; break;
                case 60: offset = 103; break;
                case 61: offset = 186; break;
                case 62: offset = 244; break;
                case 63: offset = 30; break;
                case 64: offset = 154; break;
                case 65: offset = 59; break;
                case 66: offset = 242; break;
                case 67: offset = 235; break;
                case 68: offset = 151; break;
                case 69: offset = 1; break;
                case 70: offset = 32; break;
                case 71: offset = 52; break;
                case 72: offset = 38; break;
                case 73: offset = 42; break;
                case 74: offset = 226; break;
                case 75: offset = 19; break;
                case 76: offset = 0; break;
                case 77: offset = 129; break;
                case 78: offset = 55; break;
                case 79: offset = 232; break;
                case 80: offset = 187; break;
                case 81: offset = 221; break;
                case 82: offset = 199; break;
                case 83: offset = 213; break;
                case 84: offset = 73; break;
                case 85: offset = 197; break;
                case 86: offset = 188; break;
                case 87: offset = 240; break;
                case 88: offset = 230; break;
                case 89: offset = 170; break;
                case 90: offset = 96; break;
                case 91: offset = 12; break;
                case 92: offset = 145; break;
                case 93: offset = 110; break;
                case 94: offset = 76; break;
                case 95: offset = 64; break;
                case 96: offset = 191; break;
                case 97: offset = 4; break;
                case 98: offset = 146; break;
                case 99: offset = 71; break;
                case 100: offset = 164; break;
                case 101: offset = 144; break;
                case 102: offset = 89; break;
                case 103: offset = 97; break;
                case 104: offset = 82; break;
                case 105: offset = 206; break;
                case 106: offset = 248; break;
                case 107: offset = 56; break;
                case 108: offset = 80; break;
                case 109: offset = 169; break;
                case 110: offset = 84; break;
                case 111: offset = 47; break;
                case 112: offset = 132; break;
                case 113: offset = 180; break;
                case 114: offset = 184; break;
                case 115: offset = 178; break;
                case 116: offset = 54; break;
                case 117: offset = 119; break;
                case 118: offset = 66; break;
                case 119: offset = 28; break;
                case 120: offset = 219; break;
                case 121: offset = 185; break;
                case 122: offset = 133; break;
                case 123: offset = 20; break;
                case 124: offset = 90; break;
                case 125: offset = 49; break;
                case 126: offset = 116; break;
                case 127: offset = 106; break;
                case 128: offset = 69; break;
                case 129: offset = 16; break;
                case 130: offset = 155; break;
                case 131: offset = 126; break;
                case 132: offset = 10; break;
                case 133: offset = 211; break;
                case 134: offset = 153; break;
                case 135: offset = 203; break;
                case 136: offset = 246; break;
                case 137: offset = 217; break;
                case 138: offset = 108; break;
                case 139: offset = 251; break;
                case 140: offset = 67; break;
                case 141: offset = 165; break;
                case 142: offset = 238; break;
                case 143: offset = 118; break;
                case 144: offset = 77; break;
                case 145: offset = 222; break;
                case 146: offset = 160; break;
                case 147: offset = 21; break;
                case 148: offset = 173; break;
                case 149: offset = 115; break;
                case 150: offset = 7; break;
                case 151: offset = 81; break;
                case 152: offset = 200; break;
                case 153: offset = 142; break;
                case 154: offset = 128; break;
                case 155: offset = 158; break;
                case 156: offset = 3; break;
                case 157: offset = 26; break;
                case 158: offset = 109; break;
                case 159: offset = 239; break;
                case 160: offset = 22; break;
                case 161: offset = 215; break;
                case 162: offset = 207; break;
                case 163: offset = 36; break;
                case 164: offset = 166; break;
                case 165: offset = 68; break;
                case 166: offset = 6; break;
                case 167: offset = 86; break;
                case 168: offset = 39; break;
                case 169: offset = 31; break;
                case 170: offset = 11; break;
                case 171: offset = 104; break;
                case 172: offset = 15; break;
                case 173: offset = 114; break;
                case 174: offset = 93; break;
                case 175: offset = 229; break;
                case 176: offset = 249; break;
                case 177: offset = 175; break;
                case 178: offset = 18; break;
                case 179: offset = 193; break;
                case 180: offset = 17; break;
                case 181: offset = 252; break;
                case 182: offset = 212; break;
                case 183: offset = 224; break;
                case 184: offset = 24; break;
                case 185: offset = 220; break;
                case 186: offset = 181; break;
                case 187: offset = 61; break;
                case 188: offset = 14; break;
                case 189: offset = 25; break;
                case 190: offset = 35; break;
                case 191: offset = 46; break;
                case 192: offset = 205; break;
                case 193: offset = 45; break;
                case 194: offset = 162; break;
                case 195: offset = 102; break;
                case 196: offset = 127; break;
                case 197: offset = 53; break;
                case 198: offset = 208; break;
                case 199: offset = 201; break;
                case 200: offset = 209; break;
                case 201: offset = 149; break;
                case 202: offset = 87; break;
                case 203: offset = 91; break;
                case 204: offset = 100; break;
                case 205: offset = 37; break;
                case 206: offset = 194; break;
                case 207: offset = 51; break;
                case 208: offset = 152; break;
                case 209: offset = 143; break;
                case 210: offset = 183; break;
                case 211: offset = 147; break;
                case 212: offset = 131; break;
                case 213: offset = 63; break;
                case 214: offset = 117; break;
                case 215: offset = 98; break;
                case 216: offset = 137; break;
                case 217: offset = 138; break;
                case 218: offset = 27; break;
                case 219: offset = 214; break;
                case 220: offset = 253; break;
                case 221: offset = 78; break;
                case 222: offset = 241; break;
                case 223: offset = 40; break;
                case 224: offset = 204; break;
                case 225: offset = 189; break;
                case 226: offset = 190; break;
                case 227: offset = 130; break;
                case 228: offset = 225; break;
                case 229: offset = 72; break;
                case 230: offset = 107; break;
                case 231: offset = 255; break;
                case 232: offset = 234; break;
                case 233: offset = 139; break;
                case 234: offset = 8; break;
                case 235: offset = 140; break;
                case 236: offset = 48; break;
                case 237: offset = 231; break;
                case 238: offset = 174; break;
                case 239: offset = 113; break;
                case 240: offset = 112; break;
                case 241: offset = 157; break;
                case 242: offset = 41; break;
                case 243: offset = 9; break;
                case 244: offset = 60; break;
                case 245: offset = 176; break;
                case 246: offset = 141; break;
                case 247: offset = 23; break;
                case 248: offset = 62; break;
                case 249: offset = 50; break;
                case 250: offset = 105; break;
                case 251: offset = 75; break;
                case 252: offset = 79; break;
                case 253: offset = 237; break;
                case 254: offset = 202; break;
                default: offset = 101; break;
            }
            int mixed;
            int even = ((mixed = seed ^ key) & 0xff) - offset;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - offset;
            if (odd < 0) {
                odd += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char current = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (current ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedTable[slot] = new String(chars).intern();
        }
        return decodedTable[slot];
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
