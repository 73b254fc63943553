/*
 * Holds integer ids for the app's mipmap images as public static final int constants, so other
 * code can name an image by field rather than by number. Every value shown packs three parts into
 * one int in the Android resource-id layout: package byte 0x7f, type byte 0x0e, and a 16-bit entry
 * index in the low half. The class has no state and no methods, so there is no call order to
 * respect. Because each field is a compile-time constant, Java copies its value into every class
 * that reads it, so a changed value only reaches callers once they are recompiled.
 */
package com.yj.videoshow;

/**
 * Final with only static members, so it acts purely as a namespace for constants. Declaration
 * order does not matter, because each name gets its id from its own initializer. The two blocks
 * below each run in ascending value, and their values interleave.
 */
public final class R$mipmap {

    /**
     * Decodes as package byte 0x7f, type byte 0x0e and entry 0x002c, which is 44; this is the
     * lowest value in the class.
     */
    public static final int bg_live_seek_bar_light = 0x7f0e002c;
    /**
     * Entry 0x0191 (401) leaves a wide gap after 0x002c. Ids only need to be unique, not dense, so
     * nothing should assume that neighbouring fields differ by one.
     */
    public static final int dialog_close_icon = 0x7f0e0191;
    /**
     * icon_control_none and icon_control_recover are adjacent at 0x02e8 and 0x02e9, in the same
     * order as their names sort as strings.
     */
    public static final int icon_control_none = 0x7f0e02e8;
    public static final int icon_control_recover = 0x7f0e02e9;
    /**
     * 0x0339 lies just below the makeup-combination run, which starts at 0x033c in the second
     * block. Both blocks must be read together to see which entries are taken.
     */
    public static final int icon_live_camera_change = 0x7f0e0339;
    /**
     * The four sticker ids run 0x039a to 0x039d with no gap, in name order.
     */
    public static final int icon_sticker_cat_sparks = 0x7f0e039a;
    public static final int icon_sticker_fashi = 0x7f0e039b;
    public static final int icon_sticker_sdlr = 0x7f0e039c;
    public static final int icon_sticker_sdlu = 0x7f0e039d;
    /**
     * Nine video_bg ids fill 0x0406 to 0x040e without a gap, in name order, so lucky_box_btn_max
     * (0x040a) comes before lucky_box_btn_min (0x040b).
     */
    public static final int video_bg_audience_in = 0x7f0e0406;
    public static final int video_bg_gain = 0x7f0e0407;
    public static final int video_bg_gift_combo = 0x7f0e0408;
    public static final int video_bg_lucky_bag_info = 0x7f0e0409;
    public static final int video_bg_lucky_box_btn_max = 0x7f0e040a;
    public static final int video_bg_lucky_box_btn_min = 0x7f0e040b;
    public static final int video_bg_rule_accept_song_order_top = 0x7f0e040c;
    public static final int video_bg_start_show_bottom = 0x7f0e040d;
    public static final int video_bg_start_show_top = 0x7f0e040e;
    /**
     * The video_btn run starts at 0x040f, directly after video_bg_start_show_top. Values 0x0419
     * and 0x041a belong to video_btn_mute_off and video_btn_mute_on in the second block, which is
     * why video_btn_modify (0x0418) is followed here by video_btn_report (0x041b).
     */
    public static final int video_btn_back = 0x7f0e040f;
    public static final int video_btn_back_left = 0x7f0e0410;
    public static final int video_btn_beauty = 0x7f0e0411;
    public static final int video_btn_delet = 0x7f0e0412;
    public static final int video_btn_flip = 0x7f0e0413;
    public static final int video_btn_fragment_close = 0x7f0e0414;
    public static final int video_btn_gift = 0x7f0e0415;
    public static final int video_btn_gift_add = 0x7f0e0416;
    public static final int video_btn_help = 0x7f0e0417;
    public static final int video_btn_modify = 0x7f0e0418;
    public static final int video_btn_report = 0x7f0e041b;
    public static final int video_btn_send_gift = 0x7f0e041c;
    public static final int video_club_icon_girl_my_chat_gift_change_down = 0x7f0e041d;
    public static final int video_club_icon_girl_my_chat_gift_recharge = 0x7f0e041e;
    /**
     * video_fans_rank_1 to _3 take 0x041f to 0x0421. They are separate entries from
     * video_tag_rank_1 to _3 (0x0461 to 0x0463) and from video_rank_1 to _3 (0x045b to 0x045d), so
     * code that picks a rank image must use the set it means.
     */
    public static final int video_fans_rank_1 = 0x7f0e041f;
    public static final int video_fans_rank_2 = 0x7f0e0420;
    public static final int video_fans_rank_3 = 0x7f0e0421;
    public static final int video_gift_test = 0x7f0e0422;
    /**
     * In this block 0x0423 is followed by 0x0426. The two values between them, 0x0424 and 0x0425,
     * are video_icon_chat_gift and video_icon_chat_more_menu in the second block.
     */
    public static final int video_icon_btn_forward = 0x7f0e0423;
    public static final int video_icon_choose_gift = 0x7f0e0426;
    public static final int video_icon_diamond = 0x7f0e0427;
    public static final int video_icon_first_charge_tip = 0x7f0e0428;
    public static final int video_icon_gift_setting_help_tip = 0x7f0e0429;
    public static final int video_icon_hidden = 0x7f0e042a;
    public static final int video_icon_image_default = 0x7f0e042b;
    public static final int video_icon_image_error = 0x7f0e042c;
    public static final int video_icon_message_chat_emoji = 0x7f0e042d;
    public static final int video_icon_message_more = 0x7f0e042e;
    public static final int video_icon_modify = 0x7f0e042f;
    /**
     * video_icon_modify at 0x042f is followed by this entry at 0x0431, because 0x0430 is
     * video_icon_no_name_guard in the second block.
     */
    public static final int video_icon_nodata = 0x7f0e0431;
    public static final int video_icon_rank_tip = 0x7f0e0432;
    public static final int video_icon_time = 0x7f0e0433;
    public static final int video_icon_upload = 0x7f0e0434;
    public static final int video_icon_upload_error = 0x7f0e0435;
    /**
     * After 0x0436 this block jumps to 0x0443. The entries 0x0437 to 0x0442 are the female levels
     * plus video_level_male_1 and video_level_male_10, all in the second block.
     */
    public static final int video_img_lucky_box = 0x7f0e0436;
    /**
     * Levels 11 to 15 sit at 0x0443 to 0x0447, between male_10 (0x0442) and male_2 (0x0448),
     * because the ids follow the names as strings and "11" sorts before "2". A level number
     * therefore cannot be turned into an id by adding it to video_level_male_1: 0x0441 + 1 gives
     * 0x0442, which is male_10, not male_2.
     */
    public static final int video_level_male_11 = 0x7f0e0443;
    public static final int video_level_male_12 = 0x7f0e0444;
    public static final int video_level_male_13 = 0x7f0e0445;
    public static final int video_level_male_14 = 0x7f0e0446;
    public static final int video_level_male_15 = 0x7f0e0447;
    /**
     * video_num_x at 0x045a comes directly after video_num_9 (0x0459) and before the three
     * video_rank ids at 0x045b to 0x045d.
     */
    public static final int video_num_x = 0x7f0e045a;
    /**
     * The switch pair is adjacent, with close at 0x045e before open at 0x045f, matching the order
     * of the names.
     */
    public static final int video_switch_close = 0x7f0e045e;
    public static final int video_switch_open = 0x7f0e045f;
    /**
     * video_tag_anchor (0x0460) precedes the three tag-rank ids, and video_tag_rank_3 at 0x0463 is
     * the largest value in this class.
     */
    public static final int video_tag_anchor = 0x7f0e0460;
    public static final int video_tag_rank_1 = 0x7f0e0461;
    public static final int video_tag_rank_2 = 0x7f0e0462;
    public static final int video_tag_rank_3 = 0x7f0e0463;

    /**
     * The second block restarts at low values: 0x013a sits below dialog_close_icon (0x0191), and
     * the three keyboard ids that follow jump to 0x0147. This name is distinct from
     * video_icon_message_chat_emoji (0x042d), and the two point at different entries.
     */
    public static final int club_icon_message_chat_emoji = 0x7f0e013a;
    public static final int club_icon_message_chat_keyboard = 0x7f0e0147;
    public static final int club_icon_message_chat_keyboard_closed_n = 0x7f0e0148;
    public static final int club_icon_message_chat_keyboard_closed_s = 0x7f0e0149;
    /**
     * Most beauty-box features have four consecutive ids in the fixed sequence close_checked,
     * close_normal, open_checked, open_normal. For angle that is 0x0220 to 0x0223. For chin, the
     * open_checked id is 0x0238 + 2 = 0x023a. The features follow one another in name order,
     * ending with wrinkle at 0x02ac to 0x02af.
     */
    public static final int icon_beauty_box_angle_close_checked = 0x7f0e0220;
    public static final int icon_beauty_box_angle_close_normal = 0x7f0e0221;
    public static final int icon_beauty_box_angle_open_checked = 0x7f0e0222;
    public static final int icon_beauty_box_angle_open_normal = 0x7f0e0223;
    /**
     * The three brow features (height, space, thick) take twelve entries, 0x0224 to 0x022f, four
     * per feature.
     */
    public static final int icon_beauty_box_brow_height_close_checked = 0x7f0e0224;
    public static final int icon_beauty_box_brow_height_close_normal = 0x7f0e0225;
    public static final int icon_beauty_box_brow_height_open_checked = 0x7f0e0226;
    public static final int icon_beauty_box_brow_height_open_normal = 0x7f0e0227;
    public static final int icon_beauty_box_brow_space_close_checked = 0x7f0e0228;
    public static final int icon_beauty_box_brow_space_close_normal = 0x7f0e0229;
    public static final int icon_beauty_box_brow_space_open_checked = 0x7f0e022a;
    public static final int icon_beauty_box_brow_space_open_normal = 0x7f0e022b;
    public static final int icon_beauty_box_brow_thick_close_checked = 0x7f0e022c;
    public static final int icon_beauty_box_brow_thick_close_normal = 0x7f0e022d;
    public static final int icon_beauty_box_brow_thick_open_checked = 0x7f0e022e;
    public static final int icon_beauty_box_brow_thick_open_normal = 0x7f0e022f;
    public static final int icon_beauty_box_buffing_close_checked = 0x7f0e0230;
    public static final int icon_beauty_box_buffing_close_normal = 0x7f0e0231;
    public static final int icon_beauty_box_buffing_open_checked = 0x7f0e0232;
    public static final int icon_beauty_box_buffing_open_normal = 0x7f0e0233;
    public static final int icon_beauty_box_cheek_bones_close_checked = 0x7f0e0234;
    public static final int icon_beauty_box_cheek_bones_close_normal = 0x7f0e0235;
    public static final int icon_beauty_box_cheek_bones_open_checked = 0x7f0e0236;
    public static final int icon_beauty_box_cheek_bones_open_normal = 0x7f0e0237;
    public static final int icon_beauty_box_chin_close_checked = 0x7f0e0238;
    public static final int icon_beauty_box_chin_close_normal = 0x7f0e0239;
    public static final int icon_beauty_box_chin_open_checked = 0x7f0e023a;
    public static final int icon_beauty_box_chin_open_normal = 0x7f0e023b;
    public static final int icon_beauty_box_clarity_close_checked = 0x7f0e023c;
    public static final int icon_beauty_box_clarity_close_normal = 0x7f0e023d;
    public static final int icon_beauty_box_clarity_open_checked = 0x7f0e023e;
    public static final int icon_beauty_box_clarity_open_normal = 0x7f0e023f;
    public static final int icon_beauty_box_color_close_checked = 0x7f0e0240;
    public static final int icon_beauty_box_color_close_normal = 0x7f0e0241;
    public static final int icon_beauty_box_color_open_checked = 0x7f0e0242;
    public static final int icon_beauty_box_color_open_normal = 0x7f0e0243;
    public static final int icon_beauty_box_dark_circles_close_checked = 0x7f0e0244;
    public static final int icon_beauty_box_dark_circles_close_normal = 0x7f0e0245;
    public static final int icon_beauty_box_dark_circles_open_checked = 0x7f0e0246;
    public static final int icon_beauty_box_dark_circles_open_normal = 0x7f0e0247;
    public static final int icon_beauty_box_delspot_close_checked = 0x7f0e0248;
    public static final int icon_beauty_box_delspot_close_normal = 0x7f0e0249;
    public static final int icon_beauty_box_delspot_open_checked = 0x7f0e024a;
    public static final int icon_beauty_box_delspot_open_normal = 0x7f0e024b;
    public static final int icon_beauty_box_distance_close_checked = 0x7f0e024c;
    public static final int icon_beauty_box_distance_close_normal = 0x7f0e024d;
    public static final int icon_beauty_box_distance_open_checked = 0x7f0e024e;
    public static final int icon_beauty_box_distance_open_normal = 0x7f0e024f;
    /**
     * The _level suffix is part of this id name, so enlarge_eye_level sorts after distance and
     * before eye_height and takes 0x0250 to 0x0253.
     */
    public static final int icon_beauty_box_enlarge_eye_level_close_checked = 0x7f0e0250;
    public static final int icon_beauty_box_enlarge_eye_level_close_normal = 0x7f0e0251;
    public static final int icon_beauty_box_enlarge_eye_level_open_checked = 0x7f0e0252;
    public static final int icon_beauty_box_enlarge_eye_level_open_normal = 0x7f0e0253;
    public static final int icon_beauty_box_eye_height_close_checked = 0x7f0e0254;
    public static final int icon_beauty_box_eye_height_close_normal = 0x7f0e0255;
    public static final int icon_beauty_box_eye_height_open_checked = 0x7f0e0256;
    public static final int icon_beauty_box_eye_height_open_normal = 0x7f0e0257;
    public static final int icon_beauty_box_eye_lid_close_checked = 0x7f0e0258;
    public static final int icon_beauty_box_eye_lid_close_normal = 0x7f0e0259;
    public static final int icon_beauty_box_eye_lid_open_checked = 0x7f0e025a;
    public static final int icon_beauty_box_eye_lid_open_normal = 0x7f0e025b;
    public static final int icon_beauty_box_eyes_bright_close_checked = 0x7f0e025c;
    public static final int icon_beauty_box_eyes_bright_close_normal = 0x7f0e025d;
    public static final int icon_beauty_box_eyes_bright_open_checked = 0x7f0e025e;
    public static final int icon_beauty_box_eyes_bright_open_normal = 0x7f0e025f;
    /**
     * Six face_ features (cheekthin_level, little, narrow, short, three, v) run as groups of four
     * from 0x0260 to 0x0277, which is 24 entries.
     */
    public static final int icon_beauty_box_face_cheekthin_level_close_checked = 0x7f0e0260;
    public static final int icon_beauty_box_face_cheekthin_level_close_normal = 0x7f0e0261;
    public static final int icon_beauty_box_face_cheekthin_level_open_checked = 0x7f0e0262;
    public static final int icon_beauty_box_face_cheekthin_level_open_normal = 0x7f0e0263;
    public static final int icon_beauty_box_face_little_close_checked = 0x7f0e0264;
    public static final int icon_beauty_box_face_little_close_normal = 0x7f0e0265;
    public static final int icon_beauty_box_face_little_open_checked = 0x7f0e0266;
    public static final int icon_beauty_box_face_little_open_normal = 0x7f0e0267;
    public static final int icon_beauty_box_face_narrow_close_checked = 0x7f0e0268;
    public static final int icon_beauty_box_face_narrow_close_normal = 0x7f0e0269;
    public static final int icon_beauty_box_face_narrow_open_checked = 0x7f0e026a;
    public static final int icon_beauty_box_face_narrow_open_normal = 0x7f0e026b;
    public static final int icon_beauty_box_face_short_close_checked = 0x7f0e026c;
    public static final int icon_beauty_box_face_short_close_normal = 0x7f0e026d;
    public static final int icon_beauty_box_face_short_open_checked = 0x7f0e026e;
    public static final int icon_beauty_box_face_short_open_normal = 0x7f0e026f;
    public static final int icon_beauty_box_face_three_close_checked = 0x7f0e0270;
    public static final int icon_beauty_box_face_three_close_normal = 0x7f0e0271;
    public static final int icon_beauty_box_face_three_open_checked = 0x7f0e0272;
    public static final int icon_beauty_box_face_three_open_normal = 0x7f0e0273;
    public static final int icon_beauty_box_face_v_close_checked = 0x7f0e0274;
    public static final int icon_beauty_box_face_v_close_normal = 0x7f0e0275;
    public static final int icon_beauty_box_face_v_open_checked = 0x7f0e0276;
    public static final int icon_beauty_box_face_v_open_normal = 0x7f0e0277;
    public static final int icon_beauty_box_forehead_close_checked = 0x7f0e0278;
    public static final int icon_beauty_box_forehead_close_normal = 0x7f0e0279;
    public static final int icon_beauty_box_forehead_open_checked = 0x7f0e027a;
    public static final int icon_beauty_box_forehead_open_normal = 0x7f0e027b;
    public static final int icon_beauty_box_lip_thick_close_checked = 0x7f0e027c;
    public static final int icon_beauty_box_lip_thick_close_normal = 0x7f0e027d;
    public static final int icon_beauty_box_lip_thick_open_checked = 0x7f0e027e;
    public static final int icon_beauty_box_lip_thick_open_normal = 0x7f0e027f;
    public static final int icon_beauty_box_lower_jaw_close_checked = 0x7f0e0280;
    public static final int icon_beauty_box_lower_jaw_close_normal = 0x7f0e0281;
    public static final int icon_beauty_box_lower_jaw_open_checked = 0x7f0e0282;
    public static final int icon_beauty_box_lower_jaw_open_normal = 0x7f0e0283;
    public static final int icon_beauty_box_mouth_bones_close_normal = 0x7f0e0284;
    public static final int icon_beauty_box_mouth_close_checked = 0x7f0e0285;
    public static final int icon_beauty_box_mouth_open_checked = 0x7f0e0286;
    public static final int icon_beauty_box_mouth_open_normal = 0x7f0e0287;
    public static final int icon_beauty_box_open_eyes_close_checked = 0x7f0e0288;
    public static final int icon_beauty_box_open_eyes_close_normal = 0x7f0e0289;
    public static final int icon_beauty_box_open_eyes_open_checked = 0x7f0e028a;
    public static final int icon_beauty_box_open_eyes_open_normal = 0x7f0e028b;
    public static final int icon_beauty_box_proboscis_close_checked = 0x7f0e028c;
    public static final int icon_beauty_box_proboscis_close_normal = 0x7f0e028d;
    public static final int icon_beauty_box_proboscis_open_checked = 0x7f0e028e;
    public static final int icon_beauty_box_proboscis_open_normal = 0x7f0e028f;
    public static final int icon_beauty_box_red_close_checked = 0x7f0e0290;
    public static final int icon_beauty_box_red_close_normal = 0x7f0e0291;
    public static final int icon_beauty_box_red_open_checked = 0x7f0e0292;
    public static final int icon_beauty_box_red_open_normal = 0x7f0e0293;
    public static final int icon_beauty_box_round_eye_level_close_checked = 0x7f0e0294;
    public static final int icon_beauty_box_round_eye_level_close_normal = 0x7f0e0295;
    public static final int icon_beauty_box_round_eye_level_open_checked = 0x7f0e0296;
    public static final int icon_beauty_box_round_eye_level_open_normal = 0x7f0e0297;
    public static final int icon_beauty_box_sharpen_close_checked = 0x7f0e0298;
    public static final int icon_beauty_box_sharpen_close_normal = 0x7f0e0299;
    public static final int icon_beauty_box_sharpen_open_checked = 0x7f0e029a;
    public static final int icon_beauty_box_sharpen_open_normal = 0x7f0e029b;
    public static final int icon_beauty_box_shrinking_close_checked = 0x7f0e029c;
    public static final int icon_beauty_box_shrinking_close_normal = 0x7f0e029d;
    public static final int icon_beauty_box_shrinking_open_checked = 0x7f0e029e;
    public static final int icon_beauty_box_shrinking_open_normal = 0x7f0e029f;
    public static final int icon_beauty_box_smile_close_checked = 0x7f0e02a0;
    public static final int icon_beauty_box_smile_close_normal = 0x7f0e02a1;
    public static final int icon_beauty_box_smile_open_checked = 0x7f0e02a2;
    public static final int icon_beauty_box_smile_open_normal = 0x7f0e02a3;
    public static final int icon_beauty_box_teeth_close_checked = 0x7f0e02a4;
    public static final int icon_beauty_box_teeth_close_normal = 0x7f0e02a5;
    public static final int icon_beauty_box_teeth_open_checked = 0x7f0e02a6;
    public static final int icon_beauty_box_teeth_open_normal = 0x7f0e02a7;
    public static final int icon_beauty_box_thin_nose_close_checked = 0x7f0e02a8;
    public static final int icon_beauty_box_thin_nose_close_normal = 0x7f0e02a9;
    public static final int icon_beauty_box_thin_nose_open_checked = 0x7f0e02aa;
    public static final int icon_beauty_box_thin_nose_open_normal = 0x7f0e02ab;
    public static final int icon_beauty_box_wrinkle_close_checked = 0x7f0e02ac;
    public static final int icon_beauty_box_wrinkle_close_normal = 0x7f0e02ad;
    public static final int icon_beauty_box_wrinkle_open_checked = 0x7f0e02ae;
    public static final int icon_beauty_box_wrinkle_open_normal = 0x7f0e02af;
    /**
     * 0x02b0 comes straight after the last beauty-box id, wrinkle_open_normal at 0x02af, because
     * "icon_beauty_f" sorts after "icon_beauty_box".
     */
    public static final int icon_beauty_face_contrast = 0x7f0e02b0;
    /**
     * Six filter ids fill 0x02b1 to 0x02b6 in name order. This puts filter_cancel (0x02b2) between
     * bailiang_1 and fennen_1 rather than first or last.
     */
    public static final int icon_beauty_filter_bailiang_1 = 0x7f0e02b1;
    public static final int icon_beauty_filter_cancel = 0x7f0e02b2;
    public static final int icon_beauty_filter_fennen_1 = 0x7f0e02b3;
    public static final int icon_beauty_filter_lengsediao_1 = 0x7f0e02b4;
    public static final int icon_beauty_filter_natural_1 = 0x7f0e02b5;
    public static final int icon_beauty_filter_texture_gray_1 = 0x7f0e02b6;
    /**
     * Body groups repeat the beauty-box pattern of close_checked, close_normal, open_checked,
     * open_normal. Seven groups (hip, little_head, shoulder, slimming, stovepipe, thin_leg, waist)
     * fill 0x02ba to 0x02d5; for example, icon_body_waist_open_normal is 0x02d2 + 3 = 0x02d5. The
     * run starts four entries after the last filter id.
     */
    public static final int icon_body_hip_close_checked = 0x7f0e02ba;
    public static final int icon_body_hip_close_normal = 0x7f0e02bb;
    public static final int icon_body_hip_open_checked = 0x7f0e02bc;
    public static final int icon_body_hip_open_normal = 0x7f0e02bd;
    public static final int icon_body_little_head_close_checked = 0x7f0e02be;
    public static final int icon_body_little_head_close_normal = 0x7f0e02bf;
    public static final int icon_body_little_head_open_checked = 0x7f0e02c0;
    public static final int icon_body_little_head_open_normal = 0x7f0e02c1;
    public static final int icon_body_shoulder_close_checked = 0x7f0e02c2;
    public static final int icon_body_shoulder_close_normal = 0x7f0e02c3;
    public static final int icon_body_shoulder_open_checked = 0x7f0e02c4;
    public static final int icon_body_shoulder_open_normal = 0x7f0e02c5;
    public static final int icon_body_slimming_close_checked = 0x7f0e02c6;
    public static final int icon_body_slimming_close_normal = 0x7f0e02c7;
    public static final int icon_body_slimming_open_checked = 0x7f0e02c8;
    public static final int icon_body_slimming_open_normal = 0x7f0e02c9;
    public static final int icon_body_stovepipe_close_checked = 0x7f0e02ca;
    public static final int icon_body_stovepipe_close_normal = 0x7f0e02cb;
    public static final int icon_body_stovepipe_open_checked = 0x7f0e02cc;
    public static final int icon_body_stovepipe_open_normal = 0x7f0e02cd;
    public static final int icon_body_thin_leg_close_checked = 0x7f0e02ce;
    public static final int icon_body_thin_leg_close_normal = 0x7f0e02cf;
    public static final int icon_body_thin_leg_open_checked = 0x7f0e02d0;
    public static final int icon_body_thin_leg_open_normal = 0x7f0e02d1;
    public static final int icon_body_waist_close_checked = 0x7f0e02d2;
    public static final int icon_body_waist_close_normal = 0x7f0e02d3;
    public static final int icon_body_waist_open_checked = 0x7f0e02d4;
    public static final int icon_body_waist_open_normal = 0x7f0e02d5;
    /**
     * Eighteen makeup-combination ids fill 0x033c to 0x034d with no gap, ordered by name.
     */
    public static final int icon_makeup_combination_age = 0x7f0e033c;
    public static final int icon_makeup_combination_bored_cat = 0x7f0e033d;
    public static final int icon_makeup_combination_charming = 0x7f0e033e;
    public static final int icon_makeup_combination_daisy = 0x7f0e033f;
    public static final int icon_makeup_combination_early_autumn = 0x7f0e0340;
    public static final int icon_makeup_combination_girl = 0x7f0e0341;
    public static final int icon_makeup_combination_harbour_wind = 0x7f0e0342;
    public static final int icon_makeup_combination_mermaid = 0x7f0e0343;
    public static final int icon_makeup_combination_neighbor_girl = 0x7f0e0344;
    public static final int icon_makeup_combination_occident = 0x7f0e0345;
    public static final int icon_makeup_combination_paper_cranes = 0x7f0e0346;
    public static final int icon_makeup_combination_purple_rhyme = 0x7f0e0347;
    public static final int icon_makeup_combination_red_maple = 0x7f0e0348;
    public static final int icon_makeup_combination_rose = 0x7f0e0349;
    public static final int icon_makeup_combination_sexy = 0x7f0e034a;
    public static final int icon_makeup_combination_supermodel = 0x7f0e034b;
    public static final int icon_makeup_combination_sweet = 0x7f0e034c;
    public static final int icon_makeup_combination_warm_winter = 0x7f0e034d;
    /**
     * These two fill 0x0419 and 0x041a, the gap between video_btn_modify and video_btn_report in
     * the first block.
     */
    public static final int video_btn_mute_off = 0x7f0e0419;
    public static final int video_btn_mute_on = 0x7f0e041a;
    /**
     * 0x0424 and 0x0425 fill the gap between video_icon_btn_forward (0x0423) and
     * video_icon_choose_gift (0x0426).
     */
    public static final int video_icon_chat_gift = 0x7f0e0424;
    public static final int video_icon_chat_more_menu = 0x7f0e0425;
    /**
     * 0x0430 fills the gap between video_icon_modify and video_icon_nodata.
     */
    public static final int video_icon_no_name_guard = 0x7f0e0430;
    /**
     * Female levels 1 to 10 take 0x0437 to 0x0440 in string order of their names, so _10 (0x0438)
     * sits between _1 (0x0437) and _2 (0x0439). The formula 0x0437 + (n - 1) is only right for n =
     * 1: for n = 2 it gives 0x0438, which is level 10.
     */
    public static final int video_level_female_1 = 0x7f0e0437;
    public static final int video_level_female_10 = 0x7f0e0438;
    public static final int video_level_female_2 = 0x7f0e0439;
    public static final int video_level_female_3 = 0x7f0e043a;
    public static final int video_level_female_4 = 0x7f0e043b;
    public static final int video_level_female_5 = 0x7f0e043c;
    public static final int video_level_female_6 = 0x7f0e043d;
    public static final int video_level_female_7 = 0x7f0e043e;
    public static final int video_level_female_8 = 0x7f0e043f;
    public static final int video_level_female_9 = 0x7f0e0440;
    /**
     * Levels _1 (0x0441) and _10 (0x0442) are declared here, _11 to _15 (0x0443 to 0x0447) are in
     * the first block, and _2 resumes below at 0x0448. The male range therefore spans 0x0441 to
     * 0x044f for fifteen levels.
     */
    public static final int video_level_male_1 = 0x7f0e0441;
    public static final int video_level_male_10 = 0x7f0e0442;
    public static final int video_level_male_2 = 0x7f0e0448;
    public static final int video_level_male_3 = 0x7f0e0449;
    public static final int video_level_male_4 = 0x7f0e044a;
    public static final int video_level_male_5 = 0x7f0e044b;
    public static final int video_level_male_6 = 0x7f0e044c;
    public static final int video_level_male_7 = 0x7f0e044d;
    public static final int video_level_male_8 = 0x7f0e044e;
    public static final int video_level_male_9 = 0x7f0e044f;
    /**
     * Digit ids 0 to 9 are contiguous from 0x0450 to 0x0459, so with the current values
     * video_num_0 + d equals video_num_d for d from 0 to 9; for example, 0x0450 + 7 = 0x0457,
     * which is video_num_7. This sum holds only while these values stay unchanged.
     */
    public static final int video_num_0 = 0x7f0e0450;
    public static final int video_num_1 = 0x7f0e0451;
    public static final int video_num_2 = 0x7f0e0452;
    public static final int video_num_3 = 0x7f0e0453;
    public static final int video_num_4 = 0x7f0e0454;
    public static final int video_num_5 = 0x7f0e0455;
    public static final int video_num_6 = 0x7f0e0456;
    public static final int video_num_7 = 0x7f0e0457;
    public static final int video_num_8 = 0x7f0e0458;
    public static final int video_num_9 = 0x7f0e0459;
    /**
     * video_rank_1 to _3 fill 0x045b to 0x045d, between video_num_x and video_switch_close in the
     * first block.
     */
    public static final int video_rank_1 = 0x7f0e045b;
    public static final int video_rank_2 = 0x7f0e045c;
    public static final int video_rank_3 = 0x7f0e045d;

    /**
     * The private constructor prevents instances; callers use only the static fields.
     */
    private R$mipmap() {
    }
}
