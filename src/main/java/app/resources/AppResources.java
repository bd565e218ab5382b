/*
 * Holds integer constants that identify resources by number, with one holder class per kind:
 * integers, attributes, strings, booleans, styles, dimensions, colors, ids, layouts and attribute
 * arrays. A constant's name ends in the hexadecimal form of its own value, and the high bits are
 * shared within a holder, for example 0x7F03 for Attrs and 0x7F06 for Colors. The Styleables
 * arrays reuse Attrs values as entries. Each array has INDEX_n constants that give the position of
 * entry n, so a reader indexes the array, or a result aligned with it, through those constants.
 * None of the holders has state or behavior.
 */
package app.resources;

/**
 * Final, with only a private constructor, so it can be neither instantiated nor subclassed and
 * serves only as the namespace for the nested holders.
 */
public final class AppResources {

    /**
     * Every nested holder repeats this empty private constructor and is static final, so none of
     * them can be created or extended either.
     */
    private AppResources() {

    }

    /**
     * Worked check of the naming: 0x7F000000 (2130706432) + 0x0A0000 (655360) + 0x4E (78) =
     * 2131361870, the value of its one constant.
     */
    public static final class Integers {

        /**
         * A static final int with a constant initializer is a compile-time constant, so Java
         * copies the number into every class that uses it. Code compiled against an old value
         * keeps that old value until it is rebuilt.
         */
        public static final int INTEGER_7F0A004E = 2131361870;

        private Integers() {

        }

    }

    /**
     * All but one of these values reappear as entries of the Styleables arrays, where the matching
     * INDEX constants give their positions.
     */
    public static final class Attrs {

        /**
         * Equals entry 3 of STYLEABLE_010101A5_LEN5, so STYLEABLE_010101A5_LEN5_INDEX_3 locates it
         * there.
         */
        public static final int ATTR_7F03002F = 2130903087;

        /**
         * ATTR_7F0301D7 through ATTR_7F0301DB fill entries 3 to 7 of STYLEABLE_010100C4_LEN12 in
         * this same order, after three entries that lie outside the 0x7F03 block.
         */
        public static final int ATTR_7F0301D7 = 2130903511;

        public static final int ATTR_7F0301D8 = 2130903512;

        public static final int ATTR_7F0301D9 = 2130903513;

        public static final int ATTR_7F0301DA = 2130903514;

        public static final int ATTR_7F0301DB = 2130903515;

        /**
         * Entry 5 of STYLEABLE_01010532_LEN10, and the first entry of that array inside the 0x7F03
         * block.
         */
        public static final int ATTR_7F030201 = 2130903553;

        /**
         * ATTR_7F030203 through ATTR_7F030208 are entries 0 to 5 of STYLEABLE_7F030203_LEN7, which
         * takes its name from this value because it is that array's first entry.
         */
        public static final int ATTR_7F030203 = 2130903555;

        public static final int ATTR_7F030204 = 2130903556;

        public static final int ATTR_7F030205 = 2130903557;

        public static final int ATTR_7F030206 = 2130903558;

        public static final int ATTR_7F030207 = 2130903559;

        public static final int ATTR_7F030208 = 2130903560;

        /**
         * ATTR_7F03020A to ATTR_7F03020C sit at entries 6 to 8 of STYLEABLE_01010532_LEN10.
         */
        public static final int ATTR_7F03020A = 2130903562;

        public static final int ATTR_7F03020B = 2130903563;

        public static final int ATTR_7F03020C = 2130903564;

        /**
         * Entry 8 of STYLEABLE_010100C4_LEN12. 2130903671 - 2130903040 = 631, which is 0x277.
         */
        public static final int ATTR_7F030277 = 2130903671;

        public static final int ATTR_7F0303A5 = 2130903973;

        /**
         * ATTR_7F0303AC, ATTR_7F0303E5 and ATTR_7F0303FC are the last three entries, 9 to 11, of
         * STYLEABLE_010100C4_LEN12.
         */
        public static final int ATTR_7F0303AC = 2130903980;

        public static final int ATTR_7F0303E5 = 2130904037;

        public static final int ATTR_7F0303FC = 2130904060;

        /**
         * The last entry, position 9, of STYLEABLE_01010532_LEN10.
         */
        public static final int ATTR_7F0304D8 = 2130904280;

        private Attrs() {

        }
    }

    /**
     * All seven values lie in the 0x7F14 block. STRING_7F1401BD works out as 2132017152 + 0x1BD
     * (445) = 2132017597.
     */
    public static final class Strings {

        public static final int STRING_7F1401BD = 2132017597;

        public static final int STRING_7F1401BE = 2132017598;

        public static final int STRING_7F1401C0 = 2132017600;

        public static final int STRING_7F1401C3 = 2132017603;

        public static final int STRING_7F1401C5 = 2132017605;

        public static final int STRING_7F140326 = 2132017958;

        public static final int STRING_7F140327 = 2132017959;

        private Strings() {

        }
    }

    /**
     * BOOL_7F050259 is 0x7F050000 (2131034112) + 0x259 (601) = 2131034713.
     */
    public static final class Bools {

        public static final int BOOL_7F050259 = 2131034713;

        public static final int BOOL_7F05025A = 2131034714;

        public static final int BOOL_7F05026C = 2131034732;

        public static final int BOOL_7F05026E = 2131034734;

        private Bools() {

        }
    }

    /**
     * Its single value is 0x7F130000 (2131951616) + 0xE3 (227) = 2131951843.
     */
    public static final class Styles {

        public static final int STYLE_7F1300E3 = 2131951843;

        private Styles() {

        }
    }

    /**
     * Twelve consecutive values with no gap, 0x7F07024A to 0x7F070255, which is 2131165770 to
     * 2131165781 in decimal.
     */
    public static final class Dimens {

        public static final int DIMEN_7F07024A = 2131165770;

        public static final int DIMEN_7F07024B = 2131165771;

        public static final int DIMEN_7F07024C = 2131165772;

        public static final int DIMEN_7F07024D = 2131165773;

        public static final int DIMEN_7F07024E = 2131165774;

        public static final int DIMEN_7F07024F = 2131165775;

        public static final int DIMEN_7F070250 = 2131165776;

        public static final int DIMEN_7F070251 = 2131165777;

        public static final int DIMEN_7F070252 = 2131165778;

        public static final int DIMEN_7F070253 = 2131165779;

        public static final int DIMEN_7F070254 = 2131165780;

        public static final int DIMEN_7F070255 = 2131165781;

        private Dimens() {

        }
    }

    /**
     * The declaration order differs from the numeric order: COLOR_7F060267 and COLOR_7F060268 come
     * before 0x7F06005A. The order has no effect, because each constant is read by name.
     */
    public static final class Colors {

        public static final int COLOR_7F060267 = 2131100263;

        public static final int COLOR_7F060268 = 2131100264;

        /**
         * COLOR_7F06005A to COLOR_7F060060 are seven consecutive values, 2131099738 to 2131099744.
         */
        public static final int COLOR_7F06005A = 2131099738;

        public static final int COLOR_7F06005B = 2131099739;

        public static final int COLOR_7F06005C = 2131099740;

        public static final int COLOR_7F06005D = 2131099741;

        public static final int COLOR_7F06005E = 2131099742;

        public static final int COLOR_7F06005F = 2131099743;

        public static final int COLOR_7F060060 = 2131099744;

        public static final int COLOR_7F060096 = 2131099798;

        public static final int COLOR_7F060097 = 2131099799;

        public static final int COLOR_7F060098 = 2131099800;

        public static final int COLOR_7F0600A0 = 2131099808;

        public static final int COLOR_7F0600A1 = 2131099809;

        public static final int COLOR_7F0600A2 = 2131099810;

        /**
         * From here through COLOR_7F060266, together with the two constants at the top of the
         * class, the values form a run of fifteen consecutive numbers, 2131100250 to 2131100264.
         */
        public static final int COLOR_7F06025A = 2131100250;

        public static final int COLOR_7F06025B = 2131100251;

        public static final int COLOR_7F06025C = 2131100252;

        public static final int COLOR_7F06025D = 2131100253;

        public static final int COLOR_7F06025E = 2131100254;

        public static final int COLOR_7F06025F = 2131100255;

        public static final int COLOR_7F060260 = 2131100256;

        public static final int COLOR_7F060261 = 2131100257;

        public static final int COLOR_7F060262 = 2131100258;

        public static final int COLOR_7F060263 = 2131100259;

        public static final int COLOR_7F060264 = 2131100260;

        public static final int COLOR_7F060265 = 2131100261;

        public static final int COLOR_7F060266 = 2131100262;

        private Colors() {

        }
    }

    /**
     * Two ranges are interleaved here: a low run starting at 0x7F09001A and higher ids from
     * 0x7F090418 up. As with Colors, the textual order carries no meaning.
     */
    public static final class Ids {

        /**
         * ID_7F090034 to ID_7F09003A continue the run ID_7F09001A to ID_7F090033 declared further
         * down. Together they cover 0x1A to 0x3A with no gap, 2131296282 to 2131296314.
         */
        public static final int ID_7F090034 = 2131296308;

        public static final int ID_7F090035 = 2131296309;

        public static final int ID_7F090036 = 2131296310;

        public static final int ID_7F090037 = 2131296311;

        public static final int ID_7F090038 = 2131296312;

        public static final int ID_7F090039 = 2131296313;

        public static final int ID_7F09003A = 2131296314;

        public static final int ID_7F09004A = 2131296330;

        public static final int ID_7F09004C = 2131296332;

        public static final int ID_7F09004E = 2131296334;

        public static final int ID_7F090057 = 2131296343;

        public static final int ID_7F090058 = 2131296344;

        public static final int ID_7F090073 = 2131296371;

        public static final int ID_7F09008E = 2131296398;

        public static final int ID_7F090118 = 2131296536;

        public static final int ID_7F090190 = 2131296656;

        public static final int ID_7F0901FA = 2131296762;

        public static final int ID_7F09021F = 2131296799;

        public static final int ID_7F090220 = 2131296800;

        public static final int ID_7F090254 = 2131296852;

        public static final int ID_7F090279 = 2131296889;

        public static final int ID_7F09027B = 2131296891;

        public static final int ID_7F090308 = 2131297032;

        public static final int ID_7F090309 = 2131297033;

        public static final int ID_7F090418 = 2131297304;

        public static final int ID_7F09041B = 2131297307;

        /**
         * From here on, low-run ids alternate with higher ones, for example ID_7F09001A
         * (2131296282) followed by ID_7F09041C (2131297308).
         */
        public static final int ID_7F09001A = 2131296282;

        public static final int ID_7F09041C = 2131297308;

        public static final int ID_7F09001B = 2131296283;

        public static final int ID_7F09041D = 2131297309;

        public static final int ID_7F09001C = 2131296284;

        public static final int ID_7F090497 = 2131297431;

        public static final int ID_7F09001D = 2131296285;

        public static final int ID_7F090498 = 2131297432;

        public static final int ID_7F09001E = 2131296286;

        public static final int ID_7F090560 = 2131297632;

        public static final int ID_7F09001F = 2131296287;

        public static final int ID_7F090561 = 2131297633;

        public static final int ID_7F090020 = 2131296288;

        public static final int ID_7F090562 = 2131297634;

        public static final int ID_7F090021 = 2131296289;

        public static final int ID_7F090563 = 2131297635;

        public static final int ID_7F090022 = 2131296290;

        public static final int ID_7F090567 = 2131297639;

        public static final int ID_7F090023 = 2131296291;

        public static final int ID_7F090569 = 2131297641;

        public static final int ID_7F090024 = 2131296292;

        public static final int ID_7F09056A = 2131297642;

        public static final int ID_7F090025 = 2131296293;

        public static final int ID_7F09056B = 2131297643;

        public static final int ID_7F090026 = 2131296294;

        public static final int ID_7F090572 = 2131297650;

        public static final int ID_7F090027 = 2131296295;

        public static final int ID_7F090574 = 2131297652;

        public static final int ID_7F090028 = 2131296296;

        public static final int ID_7F0905CB = 2131297739;

        public static final int ID_7F090029 = 2131296297;

        public static final int ID_7F0905CC = 2131297740;

        public static final int ID_7F09002A = 2131296298;

        public static final int ID_7F09002B = 2131296299;

        public static final int ID_7F09002C = 2131296300;

        public static final int ID_7F09002D = 2131296301;

        public static final int ID_7F09002E = 2131296302;

        public static final int ID_7F09002F = 2131296303;

        public static final int ID_7F090030 = 2131296304;

        public static final int ID_7F090031 = 2131296305;

        public static final int ID_7F090032 = 2131296306;

        public static final int ID_7F090033 = 2131296307;

        private Ids() {

        }
    }

    /**
     * Seven values in the 0x7F0C block. LAYOUT_7F0C009A is 0x7F0C0000 (2131492864) + 0x9A (154) =
     * 2131493018.
     */
    public static final class Layouts {

        public static final int LAYOUT_7F0C009A = 2131493018;

        public static final int LAYOUT_7F0C0134 = 2131493172;

        public static final int LAYOUT_7F0C0135 = 2131493173;

        public static final int LAYOUT_7F0C013C = 2131493180;

        public static final int LAYOUT_7F0C013D = 2131493181;

        public static final int LAYOUT_7F0C0141 = 2131493185;

        public static final int LAYOUT_7F0C0142 = 2131493186;

        private Layouts() {

        }
    }

    /**
     * Attribute arrays, named by their first entry and length, each with the
     * positions of its entries.
     */
    public static final class Styleables {

        /**
         * Its name reads off entry 0, 16843173 = 0x010101A5, and the count 5. Entries 0 to 2 lie
         * below 0x7F000000, and entries 3 and 4 lie in the 0x7F03 block, with entry 3 being
         * ATTR_7F03002F.
         */
        public static final int[] STYLEABLE_010101A5_LEN5 = {16843173, 16843551, 16844359, 2130903087, 2130903657};

        /**
         * These twelve positions belong to STYLEABLE_0101019D_LEN12, which is declared last in the
         * class. Each INDEX_n equals n, and the early declaration has no effect, since constant
         * ints need no particular order.
         */
        public static final int STYLEABLE_0101019D_LEN12_INDEX_0 = 0;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_1 = 1;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_2 = 2;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_3 = 3;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_4 = 4;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_5 = 5;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_6 = 6;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_7 = 7;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_8 = 8;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_9 = 9;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_10 = 10;

        public static final int STYLEABLE_0101019D_LEN12_INDEX_11 = 11;

        /**
         * It has the same first entry as STYLEABLE_010101A5_LEN5 but only two entries, so only the
         * LEN suffix tells the two names apart.
         */
        public static final int[] STYLEABLE_010101A5_LEN2 = {16843173, 16844052};

        public static final int STYLEABLE_010101A5_LEN2_INDEX_0 = 0;

        public static final int STYLEABLE_010101A5_LEN2_INDEX_1 = 1;

        /**
         * Twelve entries: three below 0x7F000000, then nine Attrs values. For example,
         * STYLEABLE_010100C4_LEN12_INDEX_8 = 8 selects 2130903671, which is ATTR_7F030277.
         * Inserting or reordering entries would shift every later position, so the INDEX constants
         * must change along with the array.
         */
        public static final int[] STYLEABLE_010100C4_LEN12 = {16842948, 16842987, 16842993, 2130903511,
                 2130903512, 2130903513,
                 2130903514, 2130903515,
                 2130903671, 2130903980,
                 2130904037, 2130904060};

        public static final int STYLEABLE_010100C4_LEN12_INDEX_0 = 0;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_1 = 1;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_2 = 2;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_3 = 3;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_4 = 4;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_5 = 5;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_6 = 6;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_7 = 7;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_8 = 8;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_9 = 9;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_10 = 10;

        /**
         * The positions of STYLEABLE_010101A5_LEN5 start here, interleaved with the last position
         * of the 010100C4 array. Each INDEX_n still equals n.
         */
        public static final int STYLEABLE_010101A5_LEN5_INDEX_0 = 0;

        public static final int STYLEABLE_010100C4_LEN12_INDEX_11 = 11;

        public static final int STYLEABLE_010101A5_LEN5_INDEX_1 = 1;

        public static final int STYLEABLE_010101A5_LEN5_INDEX_2 = 2;

        public static final int STYLEABLE_010101A5_LEN5_INDEX_3 = 3;

        public static final int STYLEABLE_010101A5_LEN5_INDEX_4 = 4;

        /**
         * Seven consecutive values from 2130903555 to 2130903561. The name takes 7F030203 from
         * entry 0 and LEN7 from the count.
         */
        public static final int[] STYLEABLE_7F030203_LEN7 = {2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561};

        public static final int STYLEABLE_7F030203_LEN7_INDEX_0 = 0;

        public static final int STYLEABLE_7F030203_LEN7_INDEX_1 = 1;

        public static final int STYLEABLE_7F030203_LEN7_INDEX_2 = 2;

        public static final int STYLEABLE_7F030203_LEN7_INDEX_3 = 3;

        public static final int STYLEABLE_7F030203_LEN7_INDEX_4 = 4;

        public static final int STYLEABLE_7F030203_LEN7_INDEX_5 = 5;

        public static final int STYLEABLE_7F030203_LEN7_INDEX_6 = 6;

        /**
         * Ten entries: five below 0x7F000000, starting at 16844082 = 0x01010532, followed at
         * positions 5 to 9 by ATTR_7F030201, ATTR_7F03020A to ATTR_7F03020C, and ATTR_7F0304D8.
         */
        public static final int[] STYLEABLE_01010532_LEN10 = {16844082, 16844083, 16844095, 16844143,
                    16844144, 2130903553,
                    2130903562, 2130903563,
                    2130903564, 2130904280};

        public static final int STYLEABLE_01010532_LEN10_INDEX_0 = 0;

        public static final int STYLEABLE_01010532_LEN10_INDEX_1 = 1;

        public static final int STYLEABLE_01010532_LEN10_INDEX_2 = 2;

        public static final int STYLEABLE_01010532_LEN10_INDEX_3 = 3;

        public static final int STYLEABLE_01010532_LEN10_INDEX_4 = 4;

        public static final int STYLEABLE_01010532_LEN10_INDEX_5 = 5;

        public static final int STYLEABLE_01010532_LEN10_INDEX_6 = 6;

        public static final int STYLEABLE_01010532_LEN10_INDEX_7 = 7;

        public static final int STYLEABLE_01010532_LEN10_INDEX_8 = 8;

        public static final int STYLEABLE_01010532_LEN10_INDEX_9 = 9;

        /**
         * The first value, 16843165, is 0x0101019D. All twelve entries lie below 0x7F000000, so
         * none of them is an Attrs value. Its positions are the INDEX constants at the top of the
         * class.
         */
        public static final int[] STYLEABLE_0101019D_LEN12 = {16843165, 16843166, 16843169,
                    16843170, 16843171,
                    16843172, 16843265,
                    16843275, 16844048,
                    16844049, 16844050,
                    16844051};

        private Styleables() {

        }
    }
}
