package com.syralin.cooker.commonlib;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int cloud_type_1=0x7f020016;
        public static final int cloud_type_2=0x7f020017;
        public static final int cloud_type_3=0x7f020018;
        public static final int cloud_type_4=0x7f020019;
        public static final int cloud_type_5=0x7f02001a;
        public static final int cloud_type_6=0x7f02001b;
        public static final int cloud_type_7=0x7f02001c;
        public static final int cloud_type_8=0x7f02001d;
        public static final int home_function_1=0x7f02002f;
        public static final int home_function_10=0x7f020030;
        public static final int home_function_10_2=0x7f020031;
        public static final int home_function_11=0x7f020032;
        public static final int home_function_11_2=0x7f020033;
        public static final int home_function_12=0x7f020034;
        public static final int home_function_12_2=0x7f020035;
        public static final int home_function_13=0x7f020036;
        public static final int home_function_13_2=0x7f020037;
        public static final int home_function_14=0x7f020038;
        public static final int home_function_14_2=0x7f020039;
        public static final int home_function_15=0x7f02003a;
        public static final int home_function_15_2=0x7f02003b;
        public static final int home_function_16=0x7f02003c;
        public static final int home_function_16_2=0x7f02003d;
        public static final int home_function_17=0x7f02003e;
        public static final int home_function_17_2=0x7f02003f;
        public static final int home_function_18=0x7f020040;
        public static final int home_function_18_2=0x7f020041;
        public static final int home_function_19=0x7f020042;
        public static final int home_function_19_2=0x7f020043;
        public static final int home_function_1_2=0x7f020044;
        public static final int home_function_2=0x7f020045;
        public static final int home_function_20=0x7f020046;
        public static final int home_function_20_2=0x7f020047;
        public static final int home_function_21=0x7f020048;
        public static final int home_function_21_2=0x7f020049;
        public static final int home_function_2_2=0x7f02004a;
        public static final int home_function_2_29=0x7f02004b;
        public static final int home_function_3=0x7f02004c;
        public static final int home_function_3_2=0x7f02004d;
        public static final int home_function_4_2=0x7f02004e;
        public static final int home_function_5=0x7f02004f;
        public static final int home_function_5_2=0x7f020050;
        public static final int home_function_6=0x7f020051;
        public static final int home_function_6_2=0x7f020052;
        public static final int home_function_7=0x7f020053;
        public static final int home_function_7_2=0x7f020054;
        public static final int home_function_8=0x7f020055;
        public static final int home_function_8_2=0x7f020056;
        public static final int home_function_9=0x7f020057;
        public static final int home_function_9_2=0x7f020058;
        public static final int ic_launcher=0x7f020059;
        public static final int recipe_type_1=0x7f02009f;
        public static final int recipe_type_1_select=0x7f0200a0;
        public static final int recipe_type_2=0x7f0200a1;
        public static final int recipe_type_2_select=0x7f0200a2;
        public static final int recipe_type_3=0x7f0200a3;
        public static final int recipe_type_3_select=0x7f0200a4;
        public static final int recipe_type_4=0x7f0200a5;
        public static final int recipe_type_4_select=0x7f0200a6;
        public static final int recipe_type_5=0x7f0200a7;
        public static final int recipe_type_5_select=0x7f0200a8;
        public static final int recipe_type_6=0x7f0200a9;
        public static final int recipe_type_6_select=0x7f0200aa;
        public static final int recipe_type_7=0x7f0200ab;
        public static final int recipe_type_7_select=0x7f0200ac;
        public static final int recipe_type_8=0x7f0200ad;
        public static final int recipe_type_8_select=0x7f0200ae;
        public static final int work_bg2=0x7f0200cf;
    }
    public static final class layout {
        public static final int activity_main=0x7f030011;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
