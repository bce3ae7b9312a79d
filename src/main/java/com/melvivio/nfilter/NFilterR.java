/*
 * Holds integer identifier constants in five nested holder classes named after Android resource
 * kinds: drawable, id, layout, string and style. No logic runs here and no mutable state exists;
 * callers read values through qualified names such as NFilterR.id.nf_key_1. Every field is a
 * static final int with a literal initializer, so javac treats each as a compile-time constant and
 * copies its value into every class that reads it. Within each holder the values rise in the order
 * the names are listed, and the numeric ranges of the five holders do not overlap.
 */
package com.melvivio.nfilter;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated and acts purely as a namespace for the nested holders.
 */
public final class NFilterR {
    /**
     * Replaces the implicit public constructor. Nothing calls it, so no NFilterR object ever
     * exists and all access goes through the static fields.
     */
    private NFilterR() {
    }

    /**
     * The largest holder, spanning 2131231402 to 2131232532. Entries are listed in text sort order
     * of their names, not by any numeric meaning in their suffixes, and a few places skip values
     * between neighbours. A value therefore cannot be computed from its position or from another
     * entry's value; refer to each entry by its full name.
     */
    public static final class drawable {
        /**
         * Only code inside NFilterR could call this constructor, and none does, so no drawable
         * instance is ever created.
         */
        private drawable() {
        }

        /**
         * Sorts ahead of every nf_ name because 'b' precedes 'n'. Its value is 828 below nf_bg
         * (2131232230 minus 2131231402), the widest gap anywhere in this holder.
         */
        public static final int btn_num_selector_bg = 2131231402;
        /**
         * From here to nf_uz the values run without a break, one per name: 2131232230 through
         * 2131232503 covers exactly 274 entries. The gaps in this holder lie only before this run
         * and after it.
         */
        public static final int nf_bg = 2131232230;
        public static final int nf_bg_edit_text = 2131232231;
        public static final int nf_bg_edit_text_transparent = 2131232232;
        /**
         * A name that extends a shorter one sorts directly after it. nf_btn_key_bg and
         * nf_btn_key_bg_selector therefore follow nf_btn_key on adjacent values, and each related
         * family stays together.
         */
        public static final int nf_btn_key = 2131232233;
        public static final int nf_btn_key_bg = 2131232234;
        public static final int nf_btn_key_bg_selector = 2131232235;
        /**
         * These three differ only in their final letter, c, l or r, and take the consecutive
         * values 2131232236 to 2131232238 in that alphabetical order.
         */
        public static final int nf_btn_key_bubble_c = 2131232236;
        public static final int nf_btn_key_bubble_l = 2131232237;
        public static final int nf_btn_key_bubble_r = 2131232238;
        public static final int nf_btn_key_change_bg = 2131232239;
        public static final int nf_btn_key_change_bg_selector = 2131232240;
        public static final int nf_btn_key_done = 2131232241;
        public static final int nf_btn_key_done_bg_selector = 2131232242;
        public static final int nf_btn_key_done_icon = 2131232243;
        public static final int nf_btn_key_done_pressed = 2131232244;
        /**
         * Within the nf_btn_key_fun_ families, the bg_selector, icon and pressed variants follow
         * the plain name in that text order. For example nf_btn_key_fun_back is 2131232245 and
         * nf_btn_key_fun_back_pressed is 2131232248.
         */
        public static final int nf_btn_key_fun_back = 2131232245;
        public static final int nf_btn_key_fun_back_bg_selector = 2131232246;
        public static final int nf_btn_key_fun_back_icon = 2131232247;
        public static final int nf_btn_key_fun_back_pressed = 2131232248;
        public static final int nf_btn_key_fun_bg = 2131232249;
        public static final int nf_btn_key_fun_bg_selector = 2131232250;
        public static final int nf_btn_key_fun_bottom_done = 2131232251;
        public static final int nf_btn_key_fun_change = 2131232252;
        public static final int nf_btn_key_fun_change_char_icon = 2131232253;
        public static final int nf_btn_key_fun_change_icon = 2131232254;
        public static final int nf_btn_key_fun_change_pressed = 2131232255;
        /**
         * nf_btn_key_fun_change_sp_icon comes before nf_btn_key_fun_change_special because the
         * underscore character sorts before lowercase letters. The two names share a prefix but
         * are separate constants.
         */
        public static final int nf_btn_key_fun_change_sp_icon = 2131232256;
        public static final int nf_btn_key_fun_change_special = 2131232257;
        public static final int nf_btn_key_fun_delete = 2131232258;
        public static final int nf_btn_key_fun_replace = 2131232259;
        public static final int nf_btn_key_fun_replace_icon = 2131232260;
        public static final int nf_btn_key_fun_replace_pressed = 2131232261;
        /**
         * nf_btn_key_fun_shif, nf_btn_key_fun_shif_upper and nf_btn_key_fun_shift are three
         * separate fields with values 2131232262, 2131232263 and 2131232264. The shif_upper form
         * sorts before shift because '_' precedes 't'. A one-letter slip between shif and shift
         * still compiles and quietly selects the other constant.
         */
        public static final int nf_btn_key_fun_shif = 2131232262;
        public static final int nf_btn_key_fun_shif_upper = 2131232263;
        public static final int nf_btn_key_fun_shift = 2131232264;
        public static final int nf_btn_key_fun_shift_bg_selector = 2131232265;
        public static final int nf_btn_key_fun_shift_icon = 2131232266;
        public static final int nf_btn_key_fun_shift_icon_on = 2131232267;
        public static final int nf_btn_key_fun_shift_pressed = 2131232268;
        public static final int nf_btn_key_fun_space = 2131232269;
        public static final int nf_btn_key_fun_space_bg = 2131232270;
        public static final int nf_btn_key_fun_space_bg_selector = 2131232271;
        public static final int nf_btn_key_fun_space_icon = 2131232272;
        public static final int nf_btn_key_fun_space_pressed = 2131232273;
        public static final int nf_btn_key_num_bg = 2131232274;
        public static final int nf_btn_key_num_bg_selector = 2131232275;
        public static final int nf_btn_key_num_fun_bg_selector = 2131232276;
        public static final int nf_btn_key_pressed = 2131232277;
        public static final int nf_btn_key_replace_bg = 2131232278;
        public static final int nf_btn_key_replace_bg_selector = 2131232279;
        public static final int nf_btn_key_serial_num_bg_selector = 2131232280;
        public static final int nf_btn_key_space_bg = 2131232281;
        public static final int nf_btn_key_space_bg_selector = 2131232282;
        public static final int nf_btn_key_top_bg = 2131232283;
        public static final int nf_btn_key_top_bg_selector = 2131232284;
        public static final int nf_btn_key_up = 2131232285;
        public static final int nf_btn_num_key = 2131232286;
        public static final int nf_btn_num_key_bubble_c = 2131232287;
        public static final int nf_btn_num_key_bubble_l = 2131232288;
        public static final int nf_btn_num_key_bubble_r = 2131232289;
        /**
         * The four toolbar selector entries use the nf_btn_ prefix, so they sort here at
         * 2131232290 to 2131232293, far from the nf_toolbar_ plain and pressed entries further
         * down.
         */
        public static final int nf_btn_toolbar_done_selector = 2131232290;
        public static final int nf_btn_toolbar_next_selector = 2131232291;
        public static final int nf_btn_toolbar_paste_selector = 2131232292;
        public static final int nf_btn_toolbar_prev_selector = 2131232293;
        /**
         * Each bg, bg_pressed and bg_selector trio takes three consecutive values in that order,
         * because "_pressed" sorts before "_selector". nf_cancel_bg is 2131232295 and
         * nf_cancel_bg_selector 2131232297; the nf_ok_bg trio at 2131232365 follows the same
         * pattern.
         */
        public static final int nf_cancel = 2131232294;
        public static final int nf_cancel_bg = 2131232295;
        public static final int nf_cancel_bg_pressed = 2131232296;
        public static final int nf_cancel_bg_selector = 2131232297;
        public static final int nf_desc_bg = 2131232298;
        public static final int nf_done = 2131232299;
        public static final int nf_dot = 2131232300;
        public static final int nf_edittext_cursor_shape = 2131232301;
        public static final int nf_fun_top_bg = 2131232302;
        public static final int nf_idcard_bar = 2131232303;
        /**
         * The nf_l series has one entry per letter a to z, but nf_logo sorts between nf_lo and
         * nf_lp, so the 26 letter entries span 27 values. Adding a letter index to nf_la is off by
         * one from nf_lp onward: 2131232304 plus 15 gives 2131232319, which is nf_logo, while
         * nf_lp is 2131232320.
         */
        public static final int nf_la = 2131232304;
        public static final int nf_lb = 2131232305;
        public static final int nf_lc = 2131232306;
        public static final int nf_ld = 2131232307;
        public static final int nf_le = 2131232308;
        public static final int nf_lf = 2131232309;
        public static final int nf_lg = 2131232310;
        public static final int nf_lh = 2131232311;
        public static final int nf_li = 2131232312;
        public static final int nf_lj = 2131232313;
        public static final int nf_lk = 2131232314;
        public static final int nf_ll = 2131232315;
        public static final int nf_lm = 2131232316;
        public static final int nf_ln = 2131232317;
        public static final int nf_lo = 2131232318;
        /**
         * This is the extra value inside the letter run: 2131232319, between nf_lo at 2131232318
         * and nf_lp at 2131232320.
         */
        public static final int nf_logo = 2131232319;
        public static final int nf_lp = 2131232320;
        public static final int nf_lq = 2131232321;
        public static final int nf_lr = 2131232322;
        public static final int nf_ls = 2131232323;
        public static final int nf_lt = 2131232324;
        public static final int nf_lu = 2131232325;
        public static final int nf_lv = 2131232326;
        public static final int nf_lw = 2131232327;
        public static final int nf_lx = 2131232328;
        public static final int nf_ly = 2131232329;
        public static final int nf_lz = 2131232330;
        /**
         * nf_n0 to nf_n9 run unbroken from 2131232331 to 2131232340, because single-digit suffixes
         * sort in numeric order. nf_np0 to nf_np9 and nf_serial_num0 to nf_serial_num9 follow the
         * same pattern.
         */
        public static final int nf_n0 = 2131232331;
        public static final int nf_n1 = 2131232332;
        public static final int nf_n2 = 2131232333;
        public static final int nf_n3 = 2131232334;
        public static final int nf_n4 = 2131232335;
        public static final int nf_n5 = 2131232336;
        public static final int nf_n6 = 2131232337;
        public static final int nf_n7 = 2131232338;
        public static final int nf_n8 = 2131232339;
        public static final int nf_n9 = 2131232340;
        /**
         * nf_network_setting and nf_next sort between the two digit runs, so nf_np0 starts at
         * 2131232343, three above nf_n9.
         */
        public static final int nf_network_setting = 2131232341;
        public static final int nf_next = 2131232342;
        public static final int nf_np0 = 2131232343;
        public static final int nf_np1 = 2131232344;
        public static final int nf_np2 = 2131232345;
        public static final int nf_np3 = 2131232346;
        public static final int nf_np4 = 2131232347;
        public static final int nf_np5 = 2131232348;
        public static final int nf_np6 = 2131232349;
        public static final int nf_np7 = 2131232350;
        public static final int nf_np8 = 2131232351;
        public static final int nf_np9 = 2131232352;
        public static final int nf_np_back = 2131232353;
        public static final int nf_np_back_icon = 2131232354;
        public static final int nf_np_bg = 2131232355;
        public static final int nf_np_btn_key = 2131232356;
        public static final int nf_np_btn_key_fun = 2131232357;
        public static final int nf_np_btn_key_fun_pressed = 2131232358;
        public static final int nf_np_btn_key_pressed = 2131232359;
        public static final int nf_np_pin_back_icon = 2131232360;
        public static final int nf_np_pin_replace_icon = 2131232361;
        public static final int nf_np_replace = 2131232362;
        public static final int nf_np_replace_icon = 2131232363;
        public static final int nf_ok = 2131232364;
        public static final int nf_ok_bg = 2131232365;
        public static final int nf_ok_bg_pressed = 2131232366;
        public static final int nf_ok_bg_selector = 2131232367;
        public static final int nf_pin_back_icon = 2131232368;
        /**
         * Each digit 0 to 9 has a base, pressed and selector entry, ten triples in all with no
         * other name between them. The base value for digit d is 2131232369 plus 3 times d; for
         * digit 4 that gives 2131232381, which matches nf_pin_np4.
         */
        public static final int nf_pin_np0 = 2131232369;
        public static final int nf_pin_np0_pressed = 2131232370;
        public static final int nf_pin_np0_selector = 2131232371;
        public static final int nf_pin_np1 = 2131232372;
        public static final int nf_pin_np1_pressed = 2131232373;
        public static final int nf_pin_np1_selector = 2131232374;
        public static final int nf_pin_np2 = 2131232375;
        public static final int nf_pin_np2_pressed = 2131232376;
        public static final int nf_pin_np2_selector = 2131232377;
        public static final int nf_pin_np3 = 2131232378;
        public static final int nf_pin_np3_pressed = 2131232379;
        public static final int nf_pin_np3_selector = 2131232380;
        public static final int nf_pin_np4 = 2131232381;
        public static final int nf_pin_np4_pressed = 2131232382;
        public static final int nf_pin_np4_selector = 2131232383;
        public static final int nf_pin_np5 = 2131232384;
        public static final int nf_pin_np5_pressed = 2131232385;
        public static final int nf_pin_np5_selector = 2131232386;
        public static final int nf_pin_np6 = 2131232387;
        public static final int nf_pin_np6_pressed = 2131232388;
        public static final int nf_pin_np6_selector = 2131232389;
        public static final int nf_pin_np7 = 2131232390;
        public static final int nf_pin_np7_pressed = 2131232391;
        public static final int nf_pin_np7_selector = 2131232392;
        public static final int nf_pin_np8 = 2131232393;
        public static final int nf_pin_np8_pressed = 2131232394;
        public static final int nf_pin_np8_selector = 2131232395;
        public static final int nf_pin_np9 = 2131232396;
        public static final int nf_pin_np9_pressed = 2131232397;
        public static final int nf_pin_np9_selector = 2131232398;
        public static final int nf_pin_ok = 2131232399;
        public static final int nf_pre = 2131232400;
        /**
         * The nf_s entries sort as text, not as numbers. nf_s1 is 2131232402, nf_s10 to nf_s19
         * take 2131232403 to 2131232412, and only then does nf_s2 appear. All 36 entries, nf_s0
         * through nf_s35, fill 2131232401 to 2131232436 without a gap.
         */
        public static final int nf_s0 = 2131232401;
        public static final int nf_s1 = 2131232402;
        public static final int nf_s10 = 2131232403;
        public static final int nf_s11 = 2131232404;
        public static final int nf_s12 = 2131232405;
        public static final int nf_s13 = 2131232406;
        public static final int nf_s14 = 2131232407;
        public static final int nf_s15 = 2131232408;
        public static final int nf_s16 = 2131232409;
        public static final int nf_s17 = 2131232410;
        public static final int nf_s18 = 2131232411;
        public static final int nf_s19 = 2131232412;
        /**
         * nf_s2 is nf_s0 plus 12, not plus 2, because the ten two-digit names beginning with 1
         * sort ahead of it. Likewise nf_s3 is nf_s0 plus 23.
         */
        public static final int nf_s2 = 2131232413;
        public static final int nf_s20 = 2131232414;
        public static final int nf_s21 = 2131232415;
        public static final int nf_s22 = 2131232416;
        public static final int nf_s23 = 2131232417;
        public static final int nf_s24 = 2131232418;
        public static final int nf_s25 = 2131232419;
        public static final int nf_s26 = 2131232420;
        public static final int nf_s27 = 2131232421;
        public static final int nf_s28 = 2131232422;
        public static final int nf_s29 = 2131232423;
        public static final int nf_s3 = 2131232424;
        public static final int nf_s30 = 2131232425;
        public static final int nf_s31 = 2131232426;
        public static final int nf_s32 = 2131232427;
        public static final int nf_s33 = 2131232428;
        public static final int nf_s34 = 2131232429;
        public static final int nf_s35 = 2131232430;
        public static final int nf_s4 = 2131232431;
        public static final int nf_s5 = 2131232432;
        public static final int nf_s6 = 2131232433;
        public static final int nf_s7 = 2131232434;
        public static final int nf_s8 = 2131232435;
        public static final int nf_s9 = 2131232436;
        public static final int nf_serial_num0 = 2131232437;
        public static final int nf_serial_num1 = 2131232438;
        public static final int nf_serial_num2 = 2131232439;
        public static final int nf_serial_num3 = 2131232440;
        public static final int nf_serial_num4 = 2131232441;
        public static final int nf_serial_num5 = 2131232442;
        public static final int nf_serial_num6 = 2131232443;
        public static final int nf_serial_num7 = 2131232444;
        public static final int nf_serial_num8 = 2131232445;
        public static final int nf_serial_num9 = 2131232446;
        /**
         * After the ten digit entries come the delete, empty, key, next, ok, pre and replace
         * families, each with its variants in name order. Related entries stay adjacent, but the
         * families differ in size, from one entry to four, so the spacing between them is uneven.
         */
        public static final int nf_serial_num_delete = 2131232447;
        public static final int nf_serial_num_delete_bg = 2131232448;
        public static final int nf_serial_num_delete_bg_pressed = 2131232449;
        public static final int nf_serial_num_delete_bg_selector = 2131232450;
        public static final int nf_serial_num_empty = 2131232451;
        public static final int nf_serial_num_key = 2131232452;
        public static final int nf_serial_num_key_n = 2131232453;
        public static final int nf_serial_num_key_p = 2131232454;
        public static final int nf_serial_num_next_bg = 2131232455;
        public static final int nf_serial_num_next_bg_selector = 2131232456;
        public static final int nf_serial_num_ok = 2131232457;
        public static final int nf_serial_num_ok_bg = 2131232458;
        public static final int nf_serial_num_ok_bg_pressed = 2131232459;
        public static final int nf_serial_num_ok_bg_selector = 2131232460;
        public static final int nf_serial_num_pre_bg = 2131232461;
        public static final int nf_serial_num_pre_bg_selector = 2131232462;
        public static final int nf_serial_num_replace = 2131232463;
        public static final int nf_serial_num_replace_bg = 2131232464;
        public static final int nf_serial_num_replace_bg_pressed = 2131232465;
        public static final int nf_serial_num_replace_bg_selector = 2131232466;
        /**
         * Each toolbar action has a plain and a pressed entry on consecutive values.
         * nf_toolbar_done is 2131232468 and nf_toolbar_done_pressed 2131232469; the matching
         * selectors appear earlier under nf_btn_toolbar_.
         */
        public static final int nf_toolbar_bg = 2131232467;
        public static final int nf_toolbar_done = 2131232468;
        public static final int nf_toolbar_done_pressed = 2131232469;
        public static final int nf_toolbar_next = 2131232470;
        public static final int nf_toolbar_next_pressed = 2131232471;
        public static final int nf_toolbar_paste = 2131232472;
        public static final int nf_toolbar_paste_pressed = 2131232473;
        public static final int nf_toolbar_prev = 2131232474;
        public static final int nf_toolbar_prev_pressed = 2131232475;
        public static final int nf_topbar_bg = 2131232476;
        public static final int nf_topbar_logo = 2131232477;
        /**
         * Unlike the nf_l series, nf_ua to nf_uz have no other name sorted among them, so nf_uX
         * equals 2131232478 plus the letter's index. For example nf_up is 2131232478 plus 15,
         * which is 2131232493.
         */
        public static final int nf_ua = 2131232478;
        public static final int nf_ub = 2131232479;
        public static final int nf_uc = 2131232480;
        public static final int nf_ud = 2131232481;
        public static final int nf_ue = 2131232482;
        public static final int nf_uf = 2131232483;
        public static final int nf_ug = 2131232484;
        public static final int nf_uh = 2131232485;
        public static final int nf_ui = 2131232486;
        public static final int nf_uj = 2131232487;
        public static final int nf_uk = 2131232488;
        public static final int nf_ul = 2131232489;
        public static final int nf_um = 2131232490;
        public static final int nf_un = 2131232491;
        public static final int nf_uo = 2131232492;
        public static final int nf_up = 2131232493;
        public static final int nf_uq = 2131232494;
        public static final int nf_ur = 2131232495;
        public static final int nf_us = 2131232496;
        public static final int nf_ut = 2131232497;
        public static final int nf_uu = 2131232498;
        public static final int nf_uv = 2131232499;
        public static final int nf_uw = 2131232500;
        public static final int nf_ux = 2131232501;
        public static final int nf_uy = 2131232502;
        public static final int nf_uz = 2131232503;
        /**
         * The unbroken run ends here. number_btn_nor is 2131232517, fourteen above nf_uz at
         * 2131232503, so the thirteen values from 2131232504 to 2131232516 appear nowhere in this
         * holder.
         */
        public static final int number_btn_nor = 2131232517;
        public static final int number_btn_sel = 2131232518;
        /**
         * Two more gaps: pass_selector is eight above number_btn_sel at 2131232518, and
         * pin_pass_selector at 2131232530 skips 2131232529 after password_sel.
         */
        public static final int pass_selector = 2131232526;
        public static final int password_nor = 2131232527;
        public static final int password_sel = 2131232528;
        public static final int pin_pass_selector = 2131232530;
        public static final int pin_password_nor = 2131232531;
        public static final int pin_password_sel = 2131232532;
    }

    /**
     * Identifier constants from 2131363481 to 2131363891. None of them equals a value in the other
     * four holders, so the number alone shows which holder an int came from.
     */
    public static final class id {
        /**
         * As in the other holders, this private constructor is never called, so the holder serves
         * only as a qualifier.
         */
        private id() {
        }

        /**
         * These are compile-time constants, so they can serve as case labels in a switch, and each
         * value is copied into the classes that read it at compile time. After a value here
         * changes, any class compiled against the old one keeps the old number until it is
         * recompiled.
         */
        public static final int nf_alert_message = 2131363481;
        public static final int nf_alert_toggle = 2131363482;
        /**
         * The nf_char_ group runs from 2131363483 to 2131363501 in name order. nf_char_desc_second
         * directly follows nf_char_desc, and nf_char_logo is followed by its bottom_line, image
         * and title variants.
         */
        public static final int nf_char_activity = 2131363483;
        public static final int nf_char_bg = 2131363484;
        public static final int nf_char_cancel = 2131363485;
        public static final int nf_char_custom_logo = 2131363486;
        public static final int nf_char_desc = 2131363487;
        public static final int nf_char_desc_second = 2131363488;
        public static final int nf_char_editText = 2131363489;
        public static final int nf_char_inputbox_layout = 2131363490;
        public static final int nf_char_keypad_parent = 2131363491;
        public static final int nf_char_layout = 2131363492;
        public static final int nf_char_logo = 2131363493;
        public static final int nf_char_logo_bottom_line = 2131363494;
        public static final int nf_char_logo_image = 2131363495;
        public static final int nf_char_logo_title = 2131363496;
        public static final int nf_char_network_setting = 2131363497;
        public static final int nf_char_ok = 2131363498;
        public static final int nf_char_okcancel_layout = 2131363499;
        public static final int nf_char_top_layout = 2131363500;
        public static final int nf_char_top_parent_layout = 2131363501;
        public static final int nf_custom_logo = 2131363502;
        /**
         * Each nf_editView_N entry is followed by N indexed entries numbered 0 to N minus 1: three
         * for nf_editView_3, four for nf_editView_4 and six for nf_editView_6. No index N exists;
         * for example there is no nf_editView_4_4, so any code that steps through them must stop
         * at N minus 1.
         */
        public static final int nf_editView_3 = 2131363503;
        public static final int nf_editView_3_0 = 2131363504;
        public static final int nf_editView_3_1 = 2131363505;
        public static final int nf_editView_3_2 = 2131363506;
        public static final int nf_editView_4 = 2131363507;
        public static final int nf_editView_4_0 = 2131363508;
        public static final int nf_editView_4_1 = 2131363509;
        public static final int nf_editView_4_2 = 2131363510;
        public static final int nf_editView_4_3 = 2131363511;
        public static final int nf_editView_6 = 2131363512;
        public static final int nf_editView_6_0 = 2131363513;
        public static final int nf_editView_6_1 = 2131363514;
        public static final int nf_editView_6_2 = 2131363515;
        public static final int nf_editView_6_3 = 2131363516;
        public static final int nf_editView_6_4 = 2131363517;
        public static final int nf_editView_6_5 = 2131363518;
        /**
         * The dot_left_2 and dot_right_2 entries follow the same pattern, each with exactly two
         * indexed entries, _0 and _1.
         */
        public static final int nf_editView_dot_left_2 = 2131363519;
        public static final int nf_editView_dot_left_2_0 = 2131363520;
        public static final int nf_editView_dot_left_2_1 = 2131363521;
        public static final int nf_editView_dot_right_2 = 2131363522;
        public static final int nf_editView_dot_right_2_0 = 2131363523;
        public static final int nf_editView_dot_right_2_1 = 2131363524;
        /**
         * nf_editView_serial_number_8 is followed by eight indexed entries, _0 to _7, on the
         * consecutive values 2131363526 to 2131363533.
         */
        public static final int nf_editView_serial_number_8 = 2131363525;
        public static final int nf_editView_serial_number_8_0 = 2131363526;
        public static final int nf_editView_serial_number_8_1 = 2131363527;
        public static final int nf_editView_serial_number_8_2 = 2131363528;
        public static final int nf_editView_serial_number_8_3 = 2131363529;
        public static final int nf_editView_serial_number_8_4 = 2131363530;
        public static final int nf_editView_serial_number_8_5 = 2131363531;
        public static final int nf_editView_serial_number_8_6 = 2131363532;
        public static final int nf_editView_serial_number_8_7 = 2131363533;
        /**
         * The nf_fun_ entries mix several keypad kinds in one text-sorted run. For example
         * nf_fun_key_np_pre sits between nf_fun_key_np_next and nf_fun_key_pre, so values must be
         * looked up by full name rather than by grouping.
         */
        public static final int nf_fun_bottom_key_done = 2131363534;
        public static final int nf_fun_bottom_serial_done = 2131363535;
        public static final int nf_fun_key_change = 2131363536;
        public static final int nf_fun_key_delete = 2131363537;
        public static final int nf_fun_key_done = 2131363538;
        public static final int nf_fun_key_next = 2131363539;
        public static final int nf_fun_key_np_done = 2131363540;
        public static final int nf_fun_key_np_next = 2131363541;
        public static final int nf_fun_key_np_pre = 2131363542;
        public static final int nf_fun_key_pre = 2131363543;
        public static final int nf_fun_key_replace = 2131363544;
        public static final int nf_fun_key_serial_done = 2131363545;
        public static final int nf_fun_key_serial_next = 2131363546;
        public static final int nf_fun_key_serial_pre = 2131363547;
        public static final int nf_fun_key_shift = 2131363548;
        public static final int nf_fun_key_space = 2131363549;
        public static final int nf_fun_key_special = 2131363550;
        public static final int nf_fun_np_top = 2131363551;
        public static final int nf_fun_serial_delete = 2131363552;
        public static final int nf_fun_serial_replace = 2131363553;
        public static final int nf_fun_serial_replace_text = 2131363554;
        public static final int nf_fun_serial_top = 2131363555;
        public static final int nf_fun_top = 2131363556;
        /**
         * Shares its name with drawable.nf_idcard_bar but holds 2131363557 instead of 2131232303.
         * The two are separate fields, so a reference through the wrong holder still compiles and
         * yields the other value.
         */
        public static final int nf_idcard_bar = 2131363557;
        /**
         * Same pattern as nf_editView_N: nf_input_view_4 has indices 0 to 3 and nf_input_view_6
         * has indices 0 to 5.
         */
        public static final int nf_input_view_4 = 2131363558;
        public static final int nf_input_view_4_0 = 2131363559;
        public static final int nf_input_view_4_1 = 2131363560;
        public static final int nf_input_view_4_2 = 2131363561;
        public static final int nf_input_view_4_3 = 2131363562;
        public static final int nf_input_view_6 = 2131363563;
        public static final int nf_input_view_6_0 = 2131363564;
        public static final int nf_input_view_6_1 = 2131363565;
        public static final int nf_input_view_6_2 = 2131363566;
        public static final int nf_input_view_6_3 = 2131363567;
        public static final int nf_input_view_6_4 = 2131363568;
        public static final int nf_input_view_6_5 = 2131363569;
        /**
         * The 36 numbered nf_key_ entries span 2131363570 to 2131363605 in text order. nf_key_2 is
         * 2131363581, eleven above nf_key_1, because nf_key_10 to nf_key_19 sort between them.
         * nf_key_fun follows nf_key_9 because digits sort before letters.
         */
        public static final int nf_key_1 = 2131363570;
        public static final int nf_key_10 = 2131363571;
        public static final int nf_key_11 = 2131363572;
        public static final int nf_key_12 = 2131363573;
        public static final int nf_key_13 = 2131363574;
        public static final int nf_key_14 = 2131363575;
        public static final int nf_key_15 = 2131363576;
        public static final int nf_key_16 = 2131363577;
        public static final int nf_key_17 = 2131363578;
        public static final int nf_key_18 = 2131363579;
        public static final int nf_key_19 = 2131363580;
        public static final int nf_key_2 = 2131363581;
        public static final int nf_key_20 = 2131363582;
        public static final int nf_key_21 = 2131363583;
        public static final int nf_key_22 = 2131363584;
        public static final int nf_key_23 = 2131363585;
        public static final int nf_key_24 = 2131363586;
        public static final int nf_key_25 = 2131363587;
        public static final int nf_key_26 = 2131363588;
        public static final int nf_key_27 = 2131363589;
        public static final int nf_key_28 = 2131363590;
        public static final int nf_key_29 = 2131363591;
        public static final int nf_key_3 = 2131363592;
        public static final int nf_key_30 = 2131363593;
        public static final int nf_key_31 = 2131363594;
        public static final int nf_key_32 = 2131363595;
        public static final int nf_key_33 = 2131363596;
        public static final int nf_key_34 = 2131363597;
        public static final int nf_key_35 = 2131363598;
        public static final int nf_key_36 = 2131363599;
        public static final int nf_key_4 = 2131363600;
        public static final int nf_key_5 = 2131363601;
        public static final int nf_key_6 = 2131363602;
        public static final int nf_key_7 = 2131363603;
        public static final int nf_key_8 = 2131363604;
        public static final int nf_key_9 = 2131363605;
        public static final int nf_key_fun = 2131363606;
        /**
         * There are only ten of these, numbered 1 to 10. nf_key_np10 sorts second at 2131363608,
         * so nf_key_np1 is 2131363607 and from nf_key_np2 onward the value is 2131363607 plus the
         * suffix; nf_key_np5, for example, is 2131363612.
         */
        public static final int nf_key_np1 = 2131363607;
        public static final int nf_key_np10 = 2131363608;
        public static final int nf_key_np2 = 2131363609;
        public static final int nf_key_np3 = 2131363610;
        public static final int nf_key_np4 = 2131363611;
        public static final int nf_key_np5 = 2131363612;
        public static final int nf_key_np6 = 2131363613;
        public static final int nf_key_np7 = 2131363614;
        public static final int nf_key_np8 = 2131363615;
        public static final int nf_key_np9 = 2131363616;
        /**
         * The pin variants repeat that layout: nf_key_pin_np1 is 2131363617, nf_key_pin_np10 is
         * next, and nf_key_pin_np2 to nf_key_pin_np9 are 2131363617 plus their suffix.
         */
        public static final int nf_key_pin_np1 = 2131363617;
        public static final int nf_key_pin_np10 = 2131363618;
        public static final int nf_key_pin_np2 = 2131363619;
        public static final int nf_key_pin_np3 = 2131363620;
        public static final int nf_key_pin_np4 = 2131363621;
        public static final int nf_key_pin_np5 = 2131363622;
        public static final int nf_key_pin_np6 = 2131363623;
        public static final int nf_key_pin_np7 = 2131363624;
        public static final int nf_key_pin_np8 = 2131363625;
        public static final int nf_key_pin_np9 = 2131363626;
        /**
         * The plain, np and serial kinds each get four row entries, consecutive within each kind.
         * nf_key_row_1 to nf_key_row_4 are 2131363627 to 2131363630, and the np and serial rows
         * follow.
         */
        public static final int nf_key_row_1 = 2131363627;
        public static final int nf_key_row_2 = 2131363628;
        public static final int nf_key_row_3 = 2131363629;
        public static final int nf_key_row_4 = 2131363630;
        public static final int nf_key_row_np1 = 2131363631;
        public static final int nf_key_row_np2 = 2131363632;
        public static final int nf_key_row_np3 = 2131363633;
        public static final int nf_key_row_np4 = 2131363634;
        public static final int nf_key_row_serial1 = 2131363635;
        public static final int nf_key_row_serial2 = 2131363636;
        public static final int nf_key_row_serial3 = 2131363637;
        public static final int nf_key_row_serial4 = 2131363638;
        /**
         * The bare nf_key_serial sorts before its numbered forms, at 2131363639. nf_key_serial1 to
         * nf_key_serial12 follow in text order, so nf_key_serial2 is 2131363644, four above
         * nf_key_serial1, with serial10 to serial12 between them.
         */
        public static final int nf_key_serial = 2131363639;
        public static final int nf_key_serial1 = 2131363640;
        public static final int nf_key_serial10 = 2131363641;
        public static final int nf_key_serial11 = 2131363642;
        public static final int nf_key_serial12 = 2131363643;
        public static final int nf_key_serial2 = 2131363644;
        public static final int nf_key_serial3 = 2131363645;
        public static final int nf_key_serial4 = 2131363646;
        public static final int nf_key_serial5 = 2131363647;
        public static final int nf_key_serial6 = 2131363648;
        public static final int nf_key_serial7 = 2131363649;
        public static final int nf_key_serial8 = 2131363650;
        public static final int nf_key_serial9 = 2131363651;
        /**
         * The nf_np_ and nf_np_pin_ function entries sort together after nf_key_serial9, apart
         * from the nf_fun_ entries above, even though their names also contain fun_key.
         */
        public static final int nf_np_fun_key_delete = 2131363652;
        public static final int nf_np_fun_key_replace = 2131363653;
        public static final int nf_np_fun_key_replace_text = 2131363654;
        public static final int nf_np_pin_fun_key_done = 2131363655;
        public static final int nf_np_pin_fun_key_replace = 2131363656;
        public static final int nf_num_activity = 2131363657;
        public static final int nf_num_cancel = 2131363658;
        public static final int nf_num_custom_editview = 2131363659;
        public static final int nf_num_custom_logo = 2131363660;
        public static final int nf_num_desc = 2131363661;
        public static final int nf_num_desc_second = 2131363662;
        public static final int nf_num_dot_left = 2131363663;
        public static final int nf_num_dot_right = 2131363664;
        public static final int nf_num_editText = 2131363665;
        public static final int nf_num_editText_02 = 2131363666;
        public static final int nf_num_inputbox_edit_layout = 2131363667;
        public static final int nf_num_inputbox_layout = 2131363668;
        public static final int nf_num_keypad_parent = 2131363669;
        public static final int nf_num_layout = 2131363670;
        public static final int nf_num_logo = 2131363671;
        public static final int nf_num_logo_bottom_line = 2131363672;
        public static final int nf_num_logo_image = 2131363673;
        public static final int nf_num_logo_title = 2131363674;
        public static final int nf_num_network_setting = 2131363675;
        public static final int nf_num_ok = 2131363676;
        public static final int nf_num_okcancel_layout = 2131363677;
        /**
         * The nf_num_pin_ entries fall between nf_num_okcancel_layout and nf_num_top_layout
         * because 'p' sorts between 'o' and 't'. As a result the nf_num_top_ entries sit seven
         * values past nf_num_okcancel_layout, not one.
         */
        public static final int nf_num_pin_desc = 2131363678;
        public static final int nf_num_pin_desc_second = 2131363679;
        public static final int nf_num_pin_inputbox_layout = 2131363680;
        public static final int nf_num_pin_keypad_parent = 2131363681;
        public static final int nf_num_pin_layout = 2131363682;
        public static final int nf_num_pin_top_layout = 2131363683;
        public static final int nf_num_pin_top_parent_layout = 2131363684;
        public static final int nf_num_top_layout = 2131363685;
        public static final int nf_num_top_parent_layout = 2131363686;
        /**
         * Between 2131363481 and 2131363712 this is the only skipped value: 2131363687 lies
         * between nf_num_top_parent_layout and nf_pin_full_view. That range holds 232 values but
         * only 231 entries.
         */
        public static final int nf_pin_full_view = 2131363688;
        public static final int nf_pin_input_view = 2131363689;
        /**
         * Every nf_num_ suffix except the nf_num_pin_ ones appears again under nf_serial_num_ with
         * its own value. For example nf_num_ok is 2131363676 and nf_serial_num_ok is 2131363709,
         * so the two groups cannot be swapped.
         */
        public static final int nf_serial_num_activity = 2131363690;
        public static final int nf_serial_num_cancel = 2131363691;
        public static final int nf_serial_num_custom_editview = 2131363692;
        public static final int nf_serial_num_custom_logo = 2131363693;
        public static final int nf_serial_num_desc = 2131363694;
        public static final int nf_serial_num_desc_second = 2131363695;
        public static final int nf_serial_num_dot_left = 2131363696;
        public static final int nf_serial_num_dot_right = 2131363697;
        public static final int nf_serial_num_editText = 2131363698;
        public static final int nf_serial_num_editText_02 = 2131363699;
        public static final int nf_serial_num_inputbox_edit_layout = 2131363700;
        public static final int nf_serial_num_inputbox_layout = 2131363701;
        public static final int nf_serial_num_keypad_parent = 2131363702;
        public static final int nf_serial_num_layout = 2131363703;
        public static final int nf_serial_num_logo = 2131363704;
        public static final int nf_serial_num_logo_bottom_line = 2131363705;
        public static final int nf_serial_num_logo_image = 2131363706;
        public static final int nf_serial_num_logo_title = 2131363707;
        public static final int nf_serial_num_network_setting = 2131363708;
        public static final int nf_serial_num_ok = 2131363709;
        public static final int nf_serial_num_okcancel_layout = 2131363710;
        public static final int nf_serial_num_top_layout = 2131363711;
        public static final int nf_serial_num_top_parent_layout = 2131363712;
        /**
         * The popup_ entries jump 177 above nf_serial_num_top_parent_layout at 2131363712, leaving
         * that stretch unused in this holder. popup_bg, popup_char and popup_element are
         * consecutive.
         */
        public static final int popup_bg = 2131363889;
        public static final int popup_char = 2131363890;
        public static final int popup_element = 2131363891;
    }

    /**
     * Thirteen entries, all named nfilter_, on the consecutive values 2131558920 to 2131558932 in
     * name order, with no gaps.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * nfilter_char_key_view, nfilter_char_layout and nfilter_char_tooltip_view sort ahead of
         * the custom and dialog entries, and all the nfilter_num_ forms come last, ending with the
         * serial entries.
         */
        public static final int nfilter_char_key_view = 2131558920;
        public static final int nfilter_char_layout = 2131558921;
        public static final int nfilter_char_tooltip_view = 2131558922;
        public static final int nfilter_custom_editview = 2131558923;
        public static final int nfilter_custom_logo = 2131558924;
        public static final int nfilter_dialog_layout = 2131558925;
        public static final int nfilter_num_key_view = 2131558926;
        public static final int nfilter_num_layout = 2131558927;
        public static final int nfilter_num_pin_input_view = 2131558928;
        public static final int nfilter_num_pin_key_view = 2131558929;
        public static final int nfilter_num_pin_layout = 2131558930;
        public static final int nfilter_num_serial_key_view = 2131558931;
        public static final int nfilter_num_serial_layout = 2131558932;
    }

    /**
     * The class name is lowercase, so inside NFilterR it does not clash with java.lang.String,
     * since Java names are case-sensitive. Its three values are spread out: btn_num is 30 above
     * btn_char and btn_server is 25 above btn_num, so the unlisted values in between are not
     * defined here.
     */
    public static final class string {
        private string() {
        }

        public static final int btn_char = 2131886239;
        public static final int btn_num = 2131886269;
        public static final int btn_server = 2131886294;
    }

    /**
     * Two adjacent values, 2131952485 and 2131952486, the highest of all five holders. nf_char_btn
     * sorts first because "btn" precedes "fun".
     */
    public static final class style {
        private style() {
        }

        public static final int nf_char_btn = 2131952485;
        public static final int nf_char_fun_btn = 2131952486;
    }
}
