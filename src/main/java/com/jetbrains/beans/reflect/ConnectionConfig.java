/*
 * Parses a list of DOM nodes into an immutable connection configuration holding a host, username,
 * password, token and a list of ConfigItem entries. parse packs its three numeric arguments into
 * one 64-bit key, derives more keys from it, and uses them both to choose tag and message strings
 * through decode and to call value-reading methods obtained from ReflectionHelper. Tag names,
 * attribute names and messages come from a table built once in the static initializer and decoded
 * lazily into stringCache on first use. The getters read their fields through ReflectionHelper
 * instead of directly, and checked failures pass out unchanged through rethrowUnchecked.
 */
package com.jetbrains.beans.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Instances are built only by parse through the private constructor, and all fields are final, so
 * a configuration never changes after parsing.
 */
public class ConnectionConfig {

    private final String host;
    private final String username;
    private final String password;
    private final String token;
    /**
     * Holds a read-only view, so callers of the items getter cannot add or remove entries.
     */
    private final List<ConfigItem> items;

    /**
     * The list is wrapped, not copied; parse creates a fresh list for each call and keeps no other
     * reference to it.
     */
    private ConnectionConfig(String host, String username,
                             String password, String token,
                             List<ConfigItem> items) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.token = token;
        this.items = Collections.unmodifiableList(items);
    }

    /**
     * Worked key example: groupId 1, blockId 2 and pieceId 3 give key 0x0001000200000003, with
     * groupId in bits 48 to 63, blockId in bits 32 to 47 and pieceId unsigned in the low 32 bits.
     * Element children are matched by tag name. A later element with the same tag overwrites an
     * earlier value, and non-element nodes such as text or comments are skipped.
     */
    public static ConnectionConfig parse(short groupId, char blockId, int pieceId, NodeList nodes) throws Exception {
        try {
            // The three parameters form one 64-bit key
            long key = (long) groupId << 48 | (long) blockId << 48 >>> 16 | (long) pieceId << 32 >>> 32;
            // readTextKey is split back into a short, char and int triple below, in the same
            // layout as key, so it can be passed where a (short, char, int) parameter list is
            // expected.
            long readTextKey = key ^ 0x561f33416500L;
            // keyHigh takes bits 48 to 63, keyMid bits 32 to 47 (the left shift drops the top 16
            // bits first), and keyLow the low 32 bits.
            int keyHigh = (int) (readTextKey >>> 48);
            int keyMid = (int) (readTextKey << 16 >>> 48);
            int keyLow = (int) (readTextKey << 32 >>> 32);
            // itemsKey is passed whole as a long to the items reader rather than being split into
            // three parts.
            long itemsKey = key ^ 0x4e8493f84a1fL;

            String host = null;
            String username = null;
            String password = null;
            String token = null;
            List<ConfigItem> items = new ArrayList<>();

            // Tag comparison ignores case, so element names that differ only in letter case match
            // the same branch.
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (!(node instanceof Element)) {
                    continue;
                }

                Element e = (Element) node;
                String tag = e.getTagName();

                // Child values are read through reflective calls to readText and parseItems
                if (decode(-1901956770 - -18822, 1901956770 - 27645, (int) key).equalsIgnoreCase(tag)) {
                    // The element comes first, followed by the three parts of readTextKey,
                    // matching the order of the (Element, short, char, int) parameters.
                    Object[] args = ReflectionHelper.packArguments(e, (short) keyHigh, (char) keyMid, keyLow);
                    // The Method is invoked with a null receiver below, so the resolved method
                    // must be static.
                    Method method = ReflectionHelper.resolveMethod(8311042505819831308L, key);
                    try {
                        host = (String) method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        // Unwrapping InvocationTargetException lets the exception thrown inside
                        // the reflective call reach the caller as itself instead of as a
                        // reflection wrapper.
                        throw ex.getTargetException();
                    }
                } else if (decode(-1901956770 - -18823, 1901956770 - (char) -30159, (int) key).equalsIgnoreCase(tag)) {
                    Object[] args = ReflectionHelper.packArguments(e, (short) keyHigh, (char) keyMid, keyLow);
                    Method method = ReflectionHelper.resolveMethod(8311042505819831308L, key);
                    try {
                        username = (String) method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } else if (decode(-1901956770 - -18828, 1901956770 - 15961, (int) key).equalsIgnoreCase(tag)) {
                    Object[] args = ReflectionHelper.packArguments(e, (short) keyHigh, (char) keyMid, keyLow);
                    Method method = ReflectionHelper.resolveMethod(8311042505819831308L, key);
                    try {
                        password = (String) method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } else if (decode(-1901956770 - -18829, 1901956770 - 28260, (int) key).equalsIgnoreCase(tag)) {
                    Object[] args = ReflectionHelper.packArguments(e, (short) keyHigh, (char) keyMid, keyLow);
                    Method method = ReflectionHelper.resolveMethod(8311042505819831308L, key);
                    try {
                        token = (String) method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } else if (decode(-1901956770 - -18826, -1901956770 - -(char) -32645, (int) key).equalsIgnoreCase(tag)) {
                    // The items reader receives the child nodes of the element, not the element
                    // itself, so only its direct children are examined.
                    Object[] args = ReflectionHelper.packArguments(itemsKey, e.getChildNodes());
                    Method method = ReflectionHelper.resolveMethod(8311119608566811871L, key);
                    try {
                        items = (List) method.invoke(null, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            }

            // The four scalar values are required, while items is optional and stays an empty list
            // when no matching element appears. Because readText returns "" for whitespace-only
            // text, such an element still passes these checks.
            if (host == null) {
                throw new Exception(decode(-1901956770 - -18827, 1901956770 - 16680, (int) key));
            }

            if (username == null) {
                throw new Exception(decode(-1901956770 - -18832, -1901956770 - -30654, (int) key));
            }

            if (password == null) {
                throw new Exception(decode(-1901956770 - -18833, -1901956770 - -15802, (int) key));
            }

            if (token == null) {
                throw new Exception(decode(-1901956770 - -18830, 1901956770 - 16047, (int) key));
            }

            // At this point host, username, password and token are all non-null.
            return new ConnectionConfig(host, username, password, token, items);
        } catch (Throwable t) {
            // Every Throwable, including the required-field Exceptions above, leaves through
            // rethrowUnchecked. The leading throw keyword satisfies the compiler's flow analysis,
            // because the helper never returns normally.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Only the first child node is read, so text split by a comment or nested element yields only
     * the part before the split.
     */
    private static String readText(Element parent, short groupId, char blockId, int pieceId) {
        Node firstChild = parent.getFirstChild();
        // An element with no children gives null. Under the DOM rules getNodeValue is also null
        // when the first child is an element.
        String text = firstChild == null ? null : firstChild.getNodeValue();
        // Leading and trailing whitespace is removed, so surrounding indentation in the XML does
        // not reach the stored value.
        return text != null ? text.trim() : null;
    }

    /**
     * Builds ConfigItem entries from element children whose tag matches one decoded name.
     * Non-matching elements and non-element nodes are skipped rather than rejected.
     */
    private static List parseItems(long key, NodeList nodes) {
        List items = new ArrayList();

        for (int i = 0; i < nodes.getLength(); i++) {
            Node itemNode = nodes.item(i);
            if (!(itemNode instanceof Element)) {
                continue;
            }

            Element e = (Element) itemNode;
            // The decoded name depends on the low 32 bits of the key passed in, so parse must pass
            // itemsKey for the expected tag to be produced.
            if (!decode(492561060 - (char) -3673, -492429990 + -(char) -13115, (int) key)
                    .equalsIgnoreCase(e.getTagName())) {
                continue;
            }

            // An item is taken when this attribute is missing, empty or true
            String flagValue = e.getAttribute(decode(492561060 - (char) -3672, -492429990 + -(char) -15350,
                    (int) key));
            // Boolean.parseBoolean accepts only "true" in any case, so a value such as "yes" or
            // "1" excludes the item, while "TRUE" keeps it.
            if (flagValue != null && !flagValue.isEmpty() && !Boolean.parseBoolean(flagValue)) {
                continue;
            }

            // name and toolTip are read before construction so the item can be dropped when either
            // is null.
            String name = e.getAttribute(decode(492561060 - (char) -3675, 492429990 + (char) -7071, (int) key));
            String toolTip = e.getAttribute(decode(492561060 - (char) -3674, 492561060 - (char) -932, (int) key));

            if (name == null || toolTip == null) {
                continue;
            }

            // ConfigItem receives name first and toolTip last, with two further attributes between
            // them, in the order of its constructor parameters.
            items.add(new ConfigItem(name,
                    e.getAttribute(decode(492561060 - (char) -3669, -492429990 + -(char) -19125, (int) key)),
                    e.getAttribute(decode(492561060 - (char) -3668, -492429990 + -(char) -7594, (int) key)),
                    toolTip));
        }
        return items;
    }

    /**
     * The field is read reflectively from this instance. The caller value selects the field
     * together with the constant, and a lookup or access failure is rethrown unchecked.
     */
    public String getPassword(long caller) {
        try {
            return (String) ReflectionHelper.resolveField(8584281159463616013L, caller).get(this);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public String getHost(long caller) {
        try {
            return (String) ReflectionHelper.resolveField(4769737293565338235L, caller).get(this);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public String getUsername(long caller) {
        try {
            return (String) ReflectionHelper.resolveField(-2794227224265357257L, caller).get(this);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public String getToken(long caller) {
        try {
            return (String) ReflectionHelper.resolveField(6959825813944421023L, caller).get(this);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The three arguments are packed into one long exactly as in parse (groupId high, blockId in
     * the middle, pieceId low) before being passed to resolveField.
     */
    public List getItems(short groupId, char blockId, int pieceId) {
        try {
            return (List) ReflectionHelper.resolveField(4800030757919016221L,
                    (long) groupId << 48 | (long) blockId << 48 >>> 16 | (long) pieceId << 32 >>> 32).get(this);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Encoded forms indexed by the slot that decode computes; they are filled once in the static
     * initializer.
     */
    private static final String[] encodedStrings;
    /**
     * Decoded strings, filled on first request for each slot and reused afterwards, so each slot
     * is decoded at most once per successful call.
     */
    private static final String[] stringCache;

    static {
        // Fifteen slots, matching the size of stringCache and the range of indexes that decode may
        // compute.
        String[] strings = new String[15];
        int count = 0;
        String data = "";
        int length = data.length();
        // Length of the first chunk; each later chunk length is taken from the character that
        // follows the previous chunk.
        char chunkLength = '\b';
        int index = -1;
        int seed = 77;
        boolean secondPart = false;

        // The data holds length-prefixed chunks; each chunk is one encoded string
        while (true) {
            index++;
            // index is incremented before use, so on later rounds it steps past the length
            // character read at the end of the previous round.
            strings[count++] = decryptChunk(data.substring(index, index + chunkLength), seed).intern();
            // After this addition index points at the next length character, or at or past the end
            // when the current data is used up.
            if ((index += chunkLength) < length) {
                chunkLength = data.charAt(index);
                continue;
            }
            // The loop processes two data strings in turn, and secondPart ends it after the second
            // one.
            if (secondPart) {
                break;
            }
            // The second data string uses its own first chunk length and seed, and the slots keep
            // filling from where count stopped.
            data = "";
            length = data.length();
            chunkLength = '%';
            index = -1;
            seed = 69;
            secondPart = true;
        }
        encodedStrings = strings;
        stringCache = new String[15];
    }

    /**
     * XORs each character with a per-position value derived from key. The do-while loop reads
     * chars[0] before checking the length, so the input must hold at least one character.
     */
    private static String decryptChunk(String input, int key) {
        char[] chars = input.toCharArray();
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ decrypt_char(i, key));
            i++;
        } while (i < chars.length);
        return new String(chars);
    }

    /**
     * The mask repeats every 7 positions. For example, positions 2 and 9 both use 110, and the
     * result is that constant XORed with key.
     */
    private static char decrypt_char(int pos, int key) {
        int decrypt_key;
        switch (pos % 7) {
            case 0:
                decrypt_key = 112;
                break;
            case 1:
                decrypt_key = 111;
                break;
            case 2:
                decrypt_key = 110;
                break;
            case 3:
                decrypt_key = 72;
                break;
            case 4:
                decrypt_key = 88;
                break;
            case 5:
                decrypt_key = 91;
                break;
            default:
                decrypt_key = 32;
                break;
        }
        return (char) (key ^ decrypt_key);
    }

    /**
     * T is inferred as RuntimeException at each call site, so callers need no throws clause. The
     * cast is erased at run time, so the original throwable, checked or not, is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Only k3's low 16 bits affect the slot and only its low 16 bits affect the two starting
     * masks, so callers pass the low 32 bits of their key as k3 and adjust k1 and k2 to suit it.
     */
    private static String decode(int k1, int k2, int k3) {
        // The result must fall in 0 to 14; any other value makes the array access below throw
        // ArrayIndexOutOfBoundsException.
        k1 = (k1 ^ k3 ^ 0xffffcd72) & 0xFFFF;
        // Once a slot is cached, later calls return it whatever k2 and k3 are, so the first
        // successful decode of a slot fixes its value.
        if (stringCache[k1] == null) {
            char[] s = encodedStrings[k1].toCharArray();
            // The offset is chosen from the low byte of the encoded first character, read before
            // the loop overwrites it.
            int offset = switch (s[0] & 0xFF) {
                case 0 -> 97;
                case 1 -> 244;
                case 2 -> 214;
                case 3 -> 108;
                case 4 -> 37;
                case 5 -> 4;
                case 6 -> 71;
                case 7 -> 62;
                case 8 -> 173;
                case 9 -> 77;
                case 10 -> 160;
                case 11 -> 168;
                case 12 -> 32;
                case 13 -> 44;
                case 14 -> 72;
                case 15 -> 50;
                case 16 -> 28;
                case 17 -> 218;
                case 18 -> 200;
                case 19 -> 26;
                case 20 -> 74;
                case 21 -> 241;
                case 22 -> 122;
                case 23 -> 20;
                case 24 -> 93;
                case 25 -> 146;
                case 26 -> 109;
                case 27 -> 75;
                case 28 -> 60;
                case 29 -> 45;
                case 30 -> 18;
                case 31 -> 211;
                case 32 -> 237;
                case 33 -> 23;
                case 34 -> 99;
                case 35 -> 177;
                case 36 -> 243;
                case 37 -> 167;
                case 38 -> 116;
                case 39 -> 180;
                case 40 -> 67;
                case 41 -> 208;
                case 42 -> 171;
                case 43 -> 11;
                case 44 -> 150;
                case 45 -> 24;
                case 46 -> 42;
                case 47 -> 130;
                case 48 -> 114;
                case 49 -> 2;
                case 50 -> 91;
                case 51 -> 184;
                case 52 -> 46;
                case 53 -> 163;
                case 54 -> 230;
                case 55 -> 195;
                case 56 -> 190;
                case 57 -> 148;
                case 58 -> 203;
                case 59 -> 6;
                case 60 -> 76;
                case 61 -> 182;
                case 62 -> 16;
                case 63 -> 89;
                case 64 -> 246;
                case 65 -> 79;
                case 66 -> 100;
                case 67 -> 136;
                case 68 -> 38;
                case 69 -> 19;
                case 70 -> 134;
                case 71 -> 178;
                case 72 -> 175;
                case 73 -> 188;
                case 74 -> 242;
                case 75 -> 43;
                case 76 -> 198;
                case 77 -> 221;
                case 78 -> 9;
                case 79 -> 222;
                case 80 -> 53;
                case 81 -> 238;
                case 82 -> 125;
                case 83 -> 205;
                case 84 -> 73;
                case 85 -> 170;
                case 86 -> 155;
                case 87 -> 48;
                case 88 -> 227;
                case 89 -> 0;
                case 90 -> 219;
                case 91 -> 251;
                case 92 -> 94;
                case 93 -> 197;
                case 94 -> 189;
                case 95 -> 127;
                case 96 -> 98;
                case 97 -> 15;
                case 98 -> 186;
                case 99 -> 249;
                case 100 -> 176;
                case 101 -> 158;
                case 102 -> 228;
                case 103 -> 31;
                case 104 -> 59;
                case 105 -> 233;
                case 106 -> 69;
                case 107 -> 58;
                case 108 -> 17;
                case 109 -> 215;
                case 110 -> 212;
                case 111 -> 40;
                case 112 -> 21;
                case 113 -> 33;
                case 114 -> 224;
                case 115 -> 192;
                case 116 -> 191;
                case 117 -> 112;
                case 118 -> 138;
                case 119 -> 111;
                case 120 -> 84;
                case 121 -> 220;
                case 122 -> 187;
                case 123 -> 254;
                case 124 -> 34;
                case 125 -> 199;
                case 126 -> 255;
                case 127 -> 80;
                case 128 -> 217;
                case 129 -> 253;
                case 130 -> 236;
                case 131 -> 172;
                case 132 -> 13;
                case 133 -> 110;
                case 134 -> 103;
                case 135 -> 209;
                case 136 -> 41;
                case 137 -> 118;
                case 138 -> 123;
                case 139 -> 49;
                case 140 -> 90;
                case 141 -> 159;
                case 142 -> 147;
                case 143 -> 240;
                case 144 -> 245;
                case 145 -> 124;
                case 146 -> 3;
                case 147 -> 201;
                case 148 -> 104;
                case 149 -> 119;
                case 150 -> 101;
                case 151 -> 139;
                case 152 -> 151;
                case 153 -> 113;
                case 154 -> 223;
                case 155 -> 27;
                case 156 -> 152;
                case 157 -> 140;
                case 158 -> 164;
                case 159 -> 63;
                case 160 -> 65;
                case 161 -> 117;
                case 162 -> 106;
                case 163 -> 143;
                case 164 -> 68;
                case 165 -> 86;
                case 166 -> 207;
                case 167 -> 1;
                case 168 -> 193;
                case 169 -> 83;
                case 170 -> 12;
                case 171 -> 115;
                case 172 -> 235;
                case 173 -> 51;
                case 174 -> 96;
                case 175 -> 185;
                case 176 -> 52;
                case 177 -> 25;
                case 178 -> 5;
                case 179 -> 29;
                case 180 -> 129;
                case 181 -> 210;
                case 182 -> 102;
                case 183 -> 22;
                case 184 -> 226;
                case 185 -> 202;
                case 186 -> 166;
                case 187 -> 55;
                case 188 -> 133;
                case 189 -> 88;
                case 190 -> 121;
                case 191 -> 61;
                case 192 -> 36;
                case 193 -> 126;
                case 194 -> 131;
                case 195 -> 149;
                case 196 -> 14;
                case 197 -> 8;
                case 198 -> 206;
                case 199 -> 128;
                case 200 -> 161;
                case 201 -> 35;
                case 202 -> 137;
                case 203 -> 157;
                case 204 -> 247;
                case 205 -> 194;
                case 206 -> 54;
                case 207 -> 169;
                case 208 -> 56;
                case 209 -> 47;
                case 210 -> 7;
                case 211 -> 85;
                case 212 -> 234;
                case 213 -> 64;
                case 214 -> 78;
                case 215 -> 248;
                case 216 -> 30;
                case 217 -> 107;
                case 218 -> 252;
                case 219 -> 141;
                case 220 -> 213;
                case 221 -> 229;
                case 222 -> 196;
                case 223 -> 154;
                case 224 -> 183;
                case 225 -> 81;
                case 226 -> 120;
                case 227 -> 95;
                case 228 -> 181;
                case 229 -> 39;
                case 230 -> 87;
                case 231 -> 10;
                case 232 -> 225;
                case 233 -> 232;
                case 234 -> 92;
                case 235 -> 70;
                case 236 -> 105;
                case 237 -> 179;
                case 238 -> 144;
                case 239 -> 174;
                case 240 -> 82;
                case 241 -> 145;
                case 242 -> 162;
                case 243 -> 132;
                case 244 -> 250;
                case 245 -> 231;
                case 246 -> 142;
                case 247 -> 204;
                case 248 -> 165;
                case 249 -> 153;
                case 250 -> 156;
                case 251 -> 216;
                case 252 -> 135;
                case 253 -> 66;
                case 254 -> 239;
                default -> 57;
            };
            // Subtraction modulo 256: for example, a low byte of 10 with offset 20 gives -10,
            // which wraps to 246.
            int i = ((k2 ^ k3) & 0xFF) - offset;
            if (i < 0) {
                i += 0x100;
            }
            // j uses the second-lowest byte of k2 ^ k3 in the same way, so even and odd positions
            // start from different masks.
            int j = (((k2 ^ k3) & 0xFFFF) >>> 8) - offset;
            if (j < 0) {
                j += 0x100;
            }
            // Even positions use mask i and odd positions use mask j, and each mask evolves
            // separately.
            for (int k = 0; k < s.length; k++) {
                if (k % 2 == 0) {
                    s[k] = (char) (s[k] ^ i);
                    // The mask is rotated right by 3 within 8 bits and mixed with the character
                    // just decoded, so each output character depends on all earlier ones at the
                    // same parity.
                    i = (((i >>> 3 | i << 5) ^ s[k]) & 0xFFFF) & 0xFF;
                } else {
                    s[k] = (char) (s[k] ^ j);
                    j = (((j >>> 3 | j << 5) ^ s[k]) & 0xFFFF) & 0xFF;
                }
            }

            // Interning makes the cached result the canonical instance of that string value.
            stringCache[k1] = new String(s).intern();
        }

        return stringCache[k1];
    }
}
