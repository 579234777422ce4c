package com.example.fc30;

public final class R {

    public static final class array {
        public static final int fc30_cook_icon_normal = 2131296265;
        public static final int fc30_cook_icon_selected = 2131296266;
        public static final int fc30_cook_name = 2131296264;
        public static final int searchCategory_iocn_1 = 2131296263;
        public static final int searchCategory_name = 2131296262;
        public static final int selectCategory_iocn_1 = 2131296260;
        public static final int selectCategory_iocn_2 = 2131296261;
        public static final int selectCategory_name = 2131296259;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class string {
        public static final int action_settings = 2131165186;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165185;
    }

    public static final class drawable {
        public static final int bao = 2130837508;
        public static final int cloud_type_1 = 2130837526;
        public static final int cloud_type_2 = 2130837527;
        public static final int cloud_type_3 = 2130837528;
        public static final int cloud_type_4 = 2130837529;
        public static final int cloud_type_5 = 2130837530;
        public static final int cloud_type_6 = 2130837531;
        public static final int cloud_type_7 = 2130837532;
        public static final int cloud_type_8 = 2130837533;
        public static final int home_function_1 = 2130837551;
        public static final int home_function_10 = 2130837552;
        public static final int home_function_10_2 = 2130837553;
        public static final int home_function_11 = 2130837554;
        public static final int home_function_11_2 = 2130837555;
        public static final int home_function_12 = 2130837556;
        public static final int home_function_12_2 = 2130837557;
        public static final int home_function_13 = 2130837558;
        public static final int home_function_13_2 = 2130837559;
        public static final int home_function_14 = 2130837560;
        public static final int home_function_14_2 = 2130837561;
        public static final int home_function_15 = 2130837562;
        public static final int home_function_15_2 = 2130837563;
        public static final int home_function_16 = 2130837564;
        public static final int home_function_16_2 = 2130837565;
        public static final int home_function_17 = 2130837566;
        public static final int home_function_17_2 = 2130837567;
        public static final int home_function_18 = 2130837568;
        public static final int home_function_18_2 = 2130837569;
        public static final int home_function_19 = 2130837570;
        public static final int home_function_19_2 = 2130837571;
        public static final int home_function_1_2 = 2130837572;
        public static final int home_function_2 = 2130837573;
        public static final int home_function_20 = 2130837574;
        public static final int home_function_20_2 = 2130837575;
        public static final int home_function_21 = 2130837576;
        public static final int home_function_21_2 = 2130837577;
        public static final int home_function_2_2 = 2130837578;
        public static final int home_function_2_29 = 2130837579;
        public static final int home_function_3 = 2130837580;
        public static final int home_function_3_2 = 2130837581;
        public static final int home_function_4_2 = 2130837582;
        public static final int home_function_5 = 2130837583;
        public static final int home_function_5_2 = 2130837584;
        public static final int home_function_6 = 2130837585;
        public static final int home_function_6_2 = 2130837586;
        public static final int home_function_7 = 2130837587;
        public static final int home_function_7_2 = 2130837588;
        public static final int home_function_8 = 2130837589;
        public static final int home_function_8_2 = 2130837590;
        public static final int home_function_9 = 2130837591;
        public static final int home_function_9_2 = 2130837592;
        public static final int ic_launcher = 2130837593;
        public static final int recipe_type_1 = 2130837663;
        public static final int recipe_type_1_select = 2130837664;
        public static final int recipe_type_2 = 2130837665;
        public static final int recipe_type_2_select = 2130837666;
        public static final int recipe_type_3 = 2130837667;
        public static final int recipe_type_3_select = 2130837668;
        public static final int recipe_type_4 = 2130837669;
        public static final int recipe_type_4_select = 2130837670;
        public static final int recipe_type_5 = 2130837671;
        public static final int recipe_type_5_select = 2130837672;
        public static final int recipe_type_6 = 2130837673;
        public static final int recipe_type_6_select = 2130837674;
        public static final int recipe_type_7 = 2130837675;
        public static final int recipe_type_7_select = 2130837676;
        public static final int recipe_type_8 = 2130837677;
        public static final int recipe_type_8_select = 2130837678;
        public static final int work_bg2 = 2130837711;
    }

    public static final class layout {
        public static final int activity_main = 2130903057;
    }

    public static final class raw {
        public static final int fc30 = 2131034114;
    }
}
