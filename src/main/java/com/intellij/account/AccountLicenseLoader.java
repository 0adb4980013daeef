package com.intellij.account;

import com.intellij.ide.delayed.ActionItem;
import com.intellij.ide.dialogs.ConsentState;
import com.intellij.ide.licensing.ConsentHost;
import com.intellij.ide.licensing.FeatureFlags;
import com.intellij.ide.licensing.LicenseGroupItem;
import com.intellij.ide.licensing.service.LicenseListResponse;
import com.intellij.ide.licensing.LicenseSource;
import com.intellij.ide.licensing.RemoteSessionHost;
import com.intellij.ide.licensing.ResultTask;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountLicenseLoader {
    private static boolean initialized;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table; each chunk is prefixed by its length.
    static {
        String[] strings = new String[17];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        setInitialized(false);
        int xorKey = 70;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask = switch (j % 7) {
                    case 0 -> 1;
                    case 1 -> 7;
                    case 2 -> 59;
                    case 3 -> 122;
                    case 4 -> 6;
                    case 5 -> 100;
                    default -> 22;
                };
                chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0017';
            position = -1;
            xorKey = 34;
            secondPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[17];
    }

    // The long key parameters select the members that are resolved and invoked reflectively.
    @Nullable
    public static JBAccountInfoService.JBAData loadAccountData(@Nullable ConsentState consent, long sessionKey) {
        try {
            long sessionMask1 = sessionKey ^ 0x683809ba1cc4L;
            long sessionMask2 = sessionKey ^ 0x78190e10f77aL;
            long sessionMask3 = sessionKey ^ 0x1eafa46dd3eaL;
            if (!isInitialized() && consent == null) {
                return null;
            }
            String firstValue = (String) invoke(consent, ReflectionHelper.noArgs(),
                    ReflectionHelper.method(6085253557745756278L, sessionKey));
            if (firstValue == null) {
                return null;
            }
            String secondValue = (String) invoke(consent, ReflectionHelper.args(sessionMask1),
                    ReflectionHelper.method(6081357522977960692L, sessionKey));
            String thirdValue = (String) invoke(consent, ReflectionHelper.args(sessionMask2),
                    ReflectionHelper.method(6062508005841475562L, sessionKey));
            String fourthValue = (String) invoke(consent, ReflectionHelper.args(sessionMask3),
                    ReflectionHelper.method(6085479253260411448L, sessionKey));
            return new JBAccountInfoService.JBAData(firstValue, secondValue, thirdValue, fourthValue);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static JBAccountInfoService.LicenseListResult.LicenseList loadLicenseList(@NotNull LicenseListResponse consent, long sessionKey) {
        try {
            boolean checksEnabled = isNotInitialized();
            Object result = consent;
            if (sessionKey > 0L) {
                if (checksEnabled && consent == null) {
                    invoke(null, ReflectionHelper.args(0), ReflectionHelper.method(1409169570166914034L, sessionKey));
                }
                result = invoke(consent, ReflectionHelper.noArgs(),
                        ReflectionHelper.method(1331059544866092372L, sessionKey));
            }
            List<?> items = (List<?>) result;
            List<JBAccountInfoService.JbaLicense> licenses =
                    ContainerUtil.map(items, item -> toJbaLicense((LicenseGroupItem) item));
            return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaLicense loadLicense(@NotNull short licenseType, char size, int typeThreshold, @NotNull LicenseGroupItem item) {
        try {
            long mask1 = (long) licenseType << 48 | (long) size << 48 >>> 16 | (long) typeThreshold << 32 >>> 32;
            long mask2 = mask1 ^ 0x79baacf66fd2L;
            long mask3 = mask1 ^ 0x735b5cbba288L;
            long mask4 = mask1 ^ 0x5f8720d8f2d1L;
            int shiftedHigh1 = (int) (mask4 >>> 48);
            int shiftedHigh2 = (int) (mask4 << 16 >>> 48);
            int shiftedLow = (int) (mask4 << 32 >>> 32);
            long mask5 = mask1 ^ 0x1492ca8f886fL;
            int typeHigh = (int) (mask5 >>> 48);
            int typeMid = (int) (mask5 << 16 >>> 48);
            int typeLow = (int) (mask5 << 32 >>> 32);
            long mask6 = mask1 ^ 0x637693cfc6d9L;
            int planHigh = (int) (mask6 >>> 48);
            int planMid = (int) (mask6 << 16 >>> 48);
            int planLow = (int) (mask6 << 32 >>> 32);
            long mask7 = mask1 ^ 0x4bbb9c7f1a17L;
            boolean initializedFlag = isInitialized();
            if (!initializedFlag && item == null) {
                invoke(null, ReflectionHelper.args(1), ReflectionHelper.method(796636965098595186L, mask1));
            }
            String owner = (String) invoke(item, ReflectionHelper.args(mask2),
                    ReflectionHelper.method(757949151612601687L, mask1));
            String contact = (String) invoke(item, ReflectionHelper.args(mask3),
                    ReflectionHelper.method(652468053279178275L, mask1));
            JBAccountInfoService.LicenseKind kind = (JBAccountInfoService.LicenseKind) invoke(null,
                    ReflectionHelper.args((short) shiftedHigh1, (char) shiftedHigh2, item, shiftedLow),
                    ReflectionHelper.method(796725663690980315L, mask1));
            char typeCode = (Character) invoke(item, ReflectionHelper.args((short) typeHigh, (char) typeMid, typeLow),
                    ReflectionHelper.method(796845623401333449L, mask1));
            JBAccountInfoService.LicenseeType licenseeType;
            switch (typeCode) {
                case 'L' -> licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
                case 'E' -> licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
                case 'O' -> licenseeType = JBAccountInfoService.LicenseeType.OPENSOURCE;
                case 'P', 'F' -> licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
                case 'C' -> licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
                default -> licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
            }
            String plan = (String) invoke(item, ReflectionHelper.args((short) planHigh, (char) planMid, planLow),
                    ReflectionHelper.method(658343149331669417L, mask1));
            Date date = (Date) invoke(item, ReflectionHelper.args(mask7),
                    ReflectionHelper.method(683526893248025026L, mask1));
            Instant expiry = !initializedFlag && date == null ? Instant.MAX : date.toInstant();
            JBAccountInfoService.JbaLicense license =
                    new JBAccountInfoService.JbaLicense(owner, contact, kind, licenseeType, plan, expiry);
            int counter = initializedFlag ? 1 : 0;
            if (licenseType >= 0) {
                if (counter == 0) {
                    return license;
                }
                counter = ActionItem.getCounter();
            }
            ActionItem.setCounter(counter + 1);
            return license;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    private static JBAccountInfoService.LicenseKind loadLicenseKind(@NotNull short licenseType, char size, @NotNull LicenseGroupItem item, int typeThreshold) {
        try {
            long key = (long) licenseType << 48 | (long) size << 48 >>> 16 | (long) typeThreshold << 32 >>> 32;
            long sourceKey = key ^ 0x546d44db1e23L;
            long valueKey = key ^ 0x44749193cd42L;
            boolean checksEnabled = isNotInitialized();
            if (checksEnabled && item == null) {
                invoke(null, ReflectionHelper.args(2), ReflectionHelper.method(-441521407663451741L, key));
            }
            String admin;
            if (checksEnabled && !(item instanceof LicenseSource)) {
                admin = "";
            } else {
                LicenseSource source = (LicenseSource) item;
                Object data = invoke(source, ReflectionHelper.args(sourceKey),
                        ReflectionHelper.method(-352521463741222415L, key));
                Object value = invoke(data, ReflectionHelper.args(new ResultTask(), valueKey),
                        ReflectionHelper.method(-352418370688650480L, key));
                admin = String.valueOf(value);
            }
            boolean isTrial = admin.startsWith(decodeString(-991544550 - -28076, 991544550 - 19671, (int) key));
            if (licenseType >= 0 && checksEnabled) {
                if (isTrial) {
                    JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.TRIAL;
                    if (kind == null) {
                        invoke(null, ReflectionHelper.args(3), ReflectionHelper.method(-441521407663451741L, key));
                    }
                    return kind;
                }
                isTrial = admin.startsWith(decodeString(-991544550 - -28077, 991544550 - 18666, (int) key));
            }
            if (isTrial) {
                JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.FREE;
                if (kind == null) {
                    invoke(null, ReflectionHelper.args(4), ReflectionHelper.method(-441521407663451741L, key));
                }
                return kind;
            }
            JBAccountInfoService.LicenseKind kind = JBAccountInfoService.LicenseKind.STANDARD;
            if (size >= '\0' && kind == null) {
                invoke(null, ReflectionHelper.args(5), ReflectionHelper.method(-441521407663451741L, key));
            }
            return kind;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static JBAccountInfoService.JbaServiceConfiguration loadServiceConfiguration(long sessionKey) throws IOException {
        try {
            long m1 = sessionKey ^ 0x7c102d63497cL;
            long m2 = sessionKey ^ 0x160caa7e38e2L;
            long m3 = sessionKey ^ 0x78c7f190717L;
            String loginUrl = (String) invoke(null, ReflectionHelper.args(m1),
                    ReflectionHelper.method(-5976015322001261203L, sessionKey));
            String authUrl = (String) invoke(null, ReflectionHelper.args(m2),
                    ReflectionHelper.method(-6023172829069599193L, sessionKey));
            String tokenUrl = (String) invoke(null, ReflectionHelper.args(m3),
                    ReflectionHelper.method(-5915521322683177285L, sessionKey));
            return new JBAccountInfoService.JbaServiceConfiguration(loginUrl, authUrl, tokenUrl);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    private static String fetchString(long sessionKey) {
        try {
            long mask = sessionKey ^ 0x277ac57336acL;
            int high = (int) (mask >>> 48);
            int mid = (int) (mask << 16 >>> 48);
            int low = (int) (mask << 32 >>> 32);
            try {
                return (String) invoke(null, ReflectionHelper.args((short) high, (char) mid, low),
                        ReflectionHelper.method(-6129246471526779696L, sessionKey));
            } catch (IOException e) {
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void publishAuthState(@Nullable long sessionKey, @Nullable JBAccountInfoService.JBAData accountData) {
        boolean checksEnabled = isNotInitialized();
        Application app = ApplicationManager.getApplication();
        Object listener = app;
        if (checksEnabled) {
            if (app == null) {
                return;
            }
            listener = app.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
        }
        ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(accountData);
    }

    @NotNull
    public static ConsentState getProvider(long sessionKey) {
        try {
            long k1 = sessionKey ^ 0x6811a1b5777aL;
            long k2 = sessionKey ^ 0x11cc9db649b4L;
            boolean checksEnabled = isNotInitialized();
            ConsentHost host = (ConsentHost) invoke(null, ReflectionHelper.args(k1),
                    ReflectionHelper.method(7847869706866745499L, sessionKey));
            Object result = host;
            if (sessionKey > 0L) {
                if (checksEnabled && host == null) {
                    ConsentState fallback =
                            (ConsentState) ReflectionHelper.field(7804118625042972389L, sessionKey).get(null);
                    if (fallback == null) {
                        invoke(null, ReflectionHelper.args(6), ReflectionHelper.method(7849279148883297426L, sessionKey));
                    }
                    return fallback;
                }
                result = invoke(host, ReflectionHelper.args(k2), ReflectionHelper.method(7982710179473272294L, sessionKey));
            }
            ConsentState provider = (ConsentState) result;
            if (sessionKey > 0L && provider == null) {
                invoke(null, ReflectionHelper.args(7), ReflectionHelper.method(7849279148883297426L, sessionKey));
            }
            return provider;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static ConsentHost requireSource(long sessionKey) {
        try {
            long k1 = sessionKey ^ 0x2b3e41f5579L;
            long k2 = sessionKey ^ 0xb9589724b24L;
            boolean initializedFlag = isInitialized();
            invoke(null, ReflectionHelper.args(k1), ReflectionHelper.method(5817146615696500634L, sessionKey));
            ConsentHost source = (ConsentHost) invoke(null, ReflectionHelper.args(k2),
                    ReflectionHelper.method(5816214677563137221L, sessionKey));
            if (sessionKey > 0L && !initializedFlag && source == null) {
                throw new IllegalStateException(decodeString(-280227660 - -(char) -3849, 280096590 + (char) -6104,
                        (int) sessionKey));
            }
            if (sessionKey > 0L && source == null) {
                invoke(null, ReflectionHelper.args(8), ReflectionHelper.method(5814250783823558860L, sessionKey));
            }
            return source;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Nullable
    public static ConsentHost resolveLicenseSource(long sessionKey) {
        try {
            long k1 = sessionKey ^ 0x653d3dcb176cL;
            int availableHigh = (int) (k1 >>> 48);
            int availableMid = (int) (k1 << 16 >>> 48);
            int availableLow = (int) (k1 << 32 >>> 32);
            long k2 = sessionKey ^ 0xd633ecfafcdL;
            long k3 = sessionKey ^ 0x7530a55130b5L;
            long k4 = sessionKey ^ 0x38d37aca8bfcL;
            int hostHigh = (int) (k4 >>> 48);
            int hostMid = (int) (k4 << 16 >>> 48);
            int hostLow = (int) (k4 << 32 >>> 32);
            boolean initializedFlag = isInitialized();
            ActionItem source;
            boolean available = (Boolean) invoke(null,
                    ReflectionHelper.args((short) availableHigh, (char) availableMid, availableLow),
                    ReflectionHelper.method(1873080960375505003L, sessionKey));
            if (available) {
                source = (ActionItem) invoke(null, ReflectionHelper.args(k2),
                        ReflectionHelper.method(1829029170578245911L, sessionKey));
            } else {
                source = null;
            }
            boolean matched = source instanceof FeatureFlags;
            if (!initializedFlag) {
                if (matched) {
                    FeatureFlags flags = (FeatureFlags) source;
                    return (ConsentHost) invoke(flags, ReflectionHelper.args(k3),
                            ReflectionHelper.method(1820924646887652395L, sessionKey));
                }
                matched = source instanceof RemoteSessionHost;
            }
            if (!matched) {
                return null;
            }
            RemoteSessionHost host = (RemoteSessionHost) source;
            return (ConsentHost) invoke(host, ReflectionHelper.args((short) hostHigh, (char) hostMid, hostLow),
                    ReflectionHelper.method(1986957102222137059L, sessionKey));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public static ActionItem getAccountService(long sessionKey) {
        try {
            long k1 = sessionKey ^ 0x6c1b50a60931L;
            int high = (int) (k1 >>> 48);
            int mid = (int) (k1 << 16 >>> 48);
            int low = (int) (k1 << 32 >>> 32);
            long k2 = sessionKey ^ 0x44553a2b190L;
            boolean available = (Boolean) invoke(null, ReflectionHelper.args((short) high, (char) mid, low),
                    ReflectionHelper.method(550437596792610358L, sessionKey));
            if (!available) {
                throw new IllegalStateException(decodeString(189920430 + 24613, -189920430 - 13053, (int) sessionKey));
            }
            ActionItem account = (ActionItem) invoke(null, ReflectionHelper.args(k2),
                    ReflectionHelper.method(522150862412961610L, sessionKey));
            if (sessionKey > 0L && account == null) {
                invoke(null, ReflectionHelper.args(9), ReflectionHelper.method(416966676715253173L, sessionKey));
            }
            return account;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static JBAccountInfoService.JbaLicense toJbaLicense(LicenseGroupItem item) {
        try {
            long key = 87916813734507L;
            long mask = key ^ 0xa425e4ddaceL;
            return (JBAccountInfoService.JbaLicense) invoke(null,
                    ReflectionHelper.args((short) (int) (mask >>> 48), (char) (int) (mask << 16 >>> 48),
                            (int) (mask << 32 >>> 32), item),
                    ReflectionHelper.method(-3330901467833166732L, key));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Builds and throws the error for a null argument or result with the given index.
    private static void parseString(int i) {
        long k = 132489904121349L;
        boolean initializedFlag = isInitialized();
        boolean stateError = i >= 3 && i <= 9;
        String format = stateError
                ? decodeString(-1246999980 + -(char) -27230, 1246999980 + (char) -27090, (int) k)
                : decodeString(-1246999980 + -(char) -27231, 1246999980 + (char) -25711, (int) k);
        Object[] arguments = new Object[initializedFlag ? i : stateError ? 2 : 3];
        if (!initializedFlag) {
            switch (i) {
                case 1, 2 -> arguments[0] = decodeString(-1246999980 + -(char) -27228, 1246999980 + 31746, (int) k);
                case 3, 4, 5, 6, 7, 8, 9 ->
                        arguments[0] = decodeString(-1246999980 + -(char) -27243, -1246999980 - 23565, (int) k);
                default -> arguments[0] = decodeString(-1246999980 + -(char) -27229, -1246999980 + -(char) -30103,
                        (int) k);
            }
        }
        switch (i) {
            default:
                arguments[1] = decodeString(-1246999980 + -(char) -27242, -1246999980 - 22279, (int) k);
                if (!initializedFlag) {
                    break;
                }
            case 3:
            case 4:
            case 5:
                arguments[1] = decodeString(-1246999980 + -(char) -27241, -1246999980 + -(char) -13749, (int) k);
                if (!initializedFlag) {
                    break;
                }
            case 6:
            case 7:
                arguments[1] = decodeString(-1246999980 + -(char) -27240, -1246999980 - 27174, (int) k);
                if (!initializedFlag) {
                    break;
                }
            case 8:
                arguments[1] = decodeString(-1246999980 + -(char) -27239, 1246999980 + 31781, (int) k);
                if (!initializedFlag) {
                    break;
                }
            case 9:
                arguments[1] = decodeString(-1246999980 + -(char) -27238, 1246999980 + 28338, (int) k);
        }
        switch (i) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            default:
                arguments[2] = decodeString(-1246999980 + -(char) -27237, 1246999980 + 27605, (int) k);
                if (!initializedFlag) {
                    break;
                }
            case 1:
                arguments[2] = decodeString(-1246999980 + -(char) -27236, 1246999980 + (char) -19404, (int) k);
                if (!initializedFlag) {
                    break;
                }
            case 2:
                arguments[2] = decodeString(-1246999980 + -(char) -27219, -1246999980 + -(char) -21076, (int) k);
        }
        String message = String.format(format, arguments);
        RuntimeException error = stateError
                ? new IllegalStateException(message)
                : new IllegalArgumentException(message);
        throw error;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isNotInitialized() {
        return !isInitialized();
    }

    private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int id, int salt, int key) {
        int index = (id ^ key ^ 0x52b2) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift = switch (chars[0] & 0xff) {
                case 0 -> 110;
                case 1 -> 145;
                case 2 -> 48;
                case 3 -> 55;
                case 4 -> 184;
                case 5 -> 36;
                case 6 -> 168;
                case 7 -> 241;
                case 8 -> 212;
                case 9 -> 39;
                case 10 -> 146;
                case 11 -> 120;
                case 12 -> 62;
                case 13 -> 244;
                case 14 -> 46;
                case 15 -> 225;
                case 16 -> 92;
                case 17 -> 59;
                case 18 -> 242;
                case 19 -> 207;
                case 20 -> 220;
                case 21 -> 185;
                case 22 -> 49;
                case 23 -> 71;
                case 24 -> 199;
                case 25 -> 79;
                case 26 -> 47;
                case 27 -> 98;
                case 28 -> 81;
                case 29 -> 1;
                case 30 -> 166;
                case 31 -> 119;
                case 32 -> 41;
                case 33 -> 76;
                case 34 -> 0;
                case 35 -> 200;
                case 36 -> 224;
                case 37 -> 34;
                case 38 -> 254;
                case 39 -> 7;
                case 40 -> 111;
                case 41 -> 80;
                case 42 -> 178;
                case 43 -> 240;
                case 44 -> 156;
                case 45 -> 172;
                case 46 -> 159;
                case 47 -> 163;
                case 48 -> 52;
                case 49 -> 126;
                case 50 -> 32;
                case 51 -> 19;
                case 52 -> 16;
                case 53 -> 3;
                case 54 -> 54;
                case 55 -> 5;
                case 56 -> 29;
                case 57 -> 206;
                case 58 -> 131;
                case 59 -> 58;
                case 60 -> 13;
                case 61 -> 17;
                case 62 -> 2;
                case 63 -> 153;
                case 64 -> 189;
                case 65 -> 211;
                case 66 -> 63;
                case 67 -> 35;
                case 68 -> 65;
                case 69 -> 148;
                case 70 -> 127;
                case 71 -> 152;
                case 72 -> 175;
                case 73 -> 180;
                case 74 -> 141;
                case 75 -> 72;
                case 76 -> 25;
                case 77 -> 136;
                case 78 -> 165;
                case 79 -> 194;
                case 80 -> 255;
                case 81 -> 97;
                case 82 -> 229;
                case 83 -> 196;
                case 84 -> 75;
                case 85 -> 122;
                case 86 -> 60;
                case 87 -> 67;
                case 88 -> 87;
                case 89 -> 77;
                case 90 -> 201;
                case 91 -> 129;
                case 92 -> 124;
                case 93 -> 193;
                case 94 -> 44;
                case 95 -> 83;
                case 96 -> 192;
                case 97 -> 123;
                case 98 -> 208;
                case 99 -> 15;
                case 100 -> 176;
                case 101 -> 222;
                case 102 -> 99;
                case 103 -> 103;
                case 104 -> 93;
                case 105 -> 107;
                case 106 -> 239;
                case 107 -> 26;
                case 108 -> 68;
                case 109 -> 147;
                case 110 -> 221;
                case 111 -> 250;
                case 112 -> 73;
                case 113 -> 138;
                case 114 -> 215;
                case 115 -> 182;
                case 116 -> 116;
                case 117 -> 210;
                case 118 -> 30;
                case 119 -> 213;
                case 120 -> 236;
                case 121 -> 157;
                case 122 -> 61;
                case 123 -> 190;
                case 124 -> 64;
                case 125 -> 231;
                case 126 -> 169;
                case 127 -> 234;
                case 128 -> 101;
                case 129 -> 109;
                case 130 -> 40;
                case 131 -> 24;
                case 132 -> 227;
                case 133 -> 31;
                case 134 -> 38;
                case 135 -> 171;
                case 136 -> 112;
                case 137 -> 251;
                case 138 -> 188;
                case 139 -> 118;
                case 140 -> 88;
                case 141 -> 144;
                case 142 -> 117;
                case 143 -> 232;
                case 144 -> 158;
                case 145 -> 248;
                case 146 -> 209;
                case 147 -> 198;
                case 148 -> 151;
                case 149 -> 233;
                case 150 -> 115;
                case 151 -> 140;
                case 152 -> 125;
                case 153 -> 21;
                case 154 -> 45;
                case 155 -> 104;
                case 156 -> 223;
                case 157 -> 84;
                case 158 -> 134;
                case 159 -> 218;
                case 160 -> 243;
                case 161 -> 94;
                case 162 -> 183;
                case 163 -> 69;
                case 164 -> 195;
                case 165 -> 237;
                case 166 -> 4;
                case 167 -> 14;
                case 168 -> 95;
                case 169 -> 57;
                case 170 -> 28;
                case 171 -> 10;
                case 172 -> 173;
                case 173 -> 133;
                case 174 -> 154;
                case 175 -> 37;
                case 176 -> 43;
                case 177 -> 27;
                case 178 -> 164;
                case 179 -> 179;
                case 180 -> 150;
                case 181 -> 187;
                case 182 -> 114;
                case 183 -> 70;
                case 184 -> 149;
                case 185 -> 89;
                case 186 -> 12;
                case 187 -> 186;
                case 188 -> 91;
                case 189 -> 238;
                case 190 -> 51;
                case 191 -> 167;
                case 192 -> 191;
                case 193 -> 85;
                case 194 -> 226;
                case 195 -> 162;
                case 196 -> 155;
                case 197 -> 160;
                case 198 -> 142;
                case 199 -> 137;
                case 200 -> 174;
                case 201 -> 170;
                case 202 -> 56;
                case 203 -> 86;
                case 204 -> 235;
                case 205 -> 130;
                case 206 -> 11;
                case 207 -> 22;
                case 208 -> 217;
                case 209 -> 247;
                case 210 -> 181;
                case 211 -> 8;
                case 212 -> 202;
                case 213 -> 74;
                case 214 -> 177;
                case 215 -> 20;
                case 216 -> 113;
                case 217 -> 9;
                case 218 -> 132;
                case 219 -> 214;
                case 220 -> 50;
                case 221 -> 204;
                case 222 -> 105;
                case 223 -> 33;
                case 224 -> 23;
                case 225 -> 219;
                case 226 -> 249;
                case 227 -> 128;
                case 228 -> 90;
                case 229 -> 6;
                case 230 -> 42;
                case 231 -> 197;
                case 232 -> 53;
                case 233 -> 82;
                case 234 -> 245;
                case 235 -> 121;
                case 236 -> 139;
                case 237 -> 135;
                case 238 -> 102;
                case 239 -> 100;
                case 240 -> 143;
                case 241 -> 230;
                case 242 -> 161;
                case 243 -> 78;
                case 244 -> 96;
                case 245 -> 66;
                case 246 -> 246;
                case 247 -> 106;
                case 248 -> 253;
                case 249 -> 205;
                case 250 -> 228;
                case 251 -> 203;
                case 252 -> 252;
                case 253 -> 18;
                case 254 -> 216;
                default -> 108;
            };
            int mixed = salt ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
