/*
 * Converts cooker status frames and custom-menu frames from two device families, F2 and F3, into
 * app data. The status methods build a small JSON string for display. The menu methods rebuild a
 * step list and publish it through the static Global.cookBook. Both status methods look up a
 * display mode name through RequestManager and choose a waiting hint by comparing that name with
 * localized resource strings. The menu methods walk nine fixed step slots in order, stop at the
 * first empty one, and decode each step's linkage switches with setCondition or setF3Condition,
 * which slices the bit string from byteToBit; each menu call replaces Global.cookBook outright.
 */
package com.syralin.cooker.utils;

import android.content.Context;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.ConditionTokenChecker;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookBookContent;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.utils.Global;
import com.google.gson.JsonObject;
import com.landatia.xpgconnect.generated.F2CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F2CustomCookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CustomCookerStatusResp_t;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 解析上报的数据
 */
public class ReportedDataParsing {
    /**
     * F3status2json:将F3status转json
     */
    public static String F3status2json(Context context, F3CookerStatusResp_t F3status)
    {
        JsonObject jb = new JsonObject();
        // A null status yields the empty object "{}" rather than null, so callers always get a
        // parseable JSON string.
        if (null==F3status)
        {
            return jb.toString();
        }
        //菜单名称
        short workMode = F3status.getWorkMode();
        // The looked-up name feeds both the modeName key and the waitingText branch below; equals
        // is called on it there, so the lookup must return a non-null name.
        String modeName = RequestManager.ins(context).getModeNameByCode(workMode);
        jb.addProperty("modeName", modeName);
        //得到workingState
        jb.addProperty("workingState", F3status.getWorkStatus());
        //得到orderMode
        jb.addProperty("orderMode", F3status.getWorkStatus()==2);
        //得到step
        jb.addProperty("step", F3status.getWorkFlowStep());


        //得到remainingCookTime

        if (F3status.getWorkStatus()!=2)//2：预约
        {
            // Outside booking (work status 2), the remaining count is split by 60 into two
            // zero-padded fields, e.g. 125 gives "02:05"; a count of 6000 or more gives a
            // three-digit first field such as "100:00".
            jb.addProperty("remainingCookTime", String.format("%02d:%02d", F3status.getWorkTime_Left()/60, F3status.getWorkTime_Left()%60));
        }
        else
        {
            // While booked, the finish counter is shown instead, with the same split and format,
            // so the field keeps one shape in both states.
            jb.addProperty("remainingCookTime", String.format("%02d:%02d", F3status.getTimeMeter_WorkFinish()/60, F3status.getTimeMeter_WorkFinish()%60));
        }
        //得到warmingTime
        jb.addProperty("warmingTime", String.format("%02d:%02d", F3status.getWarmDuration()/60, F3status.getWarmDuration()%60));
        //确定keepWarmWhenDone
        jb.addProperty("keepWarmWhenDone", ConditionTokenChecker.checkKeepWarm(F3status.getNotificationType()));
        //得到temperature
        jb.addProperty("temperature", F3status.getTemperature_Target_Bottom());

        //得到waitingText
        String zhengzhu = context.getResources().getString(R.string.zheng);
        // These names are read from resources on each call, and a branch below is taken only when
        // the looked-up mode name equals one of them exactly, so resources and lookup must agree
        // for the current locale.
        String yifenglv = context.getResources().getString(R.string.yifen);
        String qingzhenglv = context.getResources().getString(R.string.qingjie);
        String youzhazuofan = context.getResources().getString(R.string.youzha);
        String xianweijuzheng = context.getResources().getString(R.string.xianweizheng);
        String biaozhunzhu = context.getResources().getString(R.string.biaozhunzhu);
        String rebao = context.getResources().getString(R.string.refan);
        String chaihuozhu = context.getResources().getString(R.string.chaihuo);
        //水沸腾后进入倒计时
        if (modeName.equals(zhengzhu)||modeName.equals(yifenglv)||modeName.equals(qingzhenglv)||modeName.equals(xianweijuzheng))
        {
            // A zero from checkShowCountingDown on the notification field selects the hint; any
            // other value writes an empty hint, so the key is present either way.
            if (ConditionTokenChecker.checkShowCountingDown(F3status.getNotificationType()) == 0)//0：水沸腾后进入倒计时
            {
                jb.addProperty("waitingText", "水沸腾后进入倒计时");
            } else
            {
                jb.addProperty("waitingText", "");
            }
        }
        //达到预定温度后进入倒计时
        else if (modeName.equals(youzhazuofan)||modeName.equals(rebao))
        {
            // Same test on the same field, but these modes wait for a target temperature rather
            // than boiling, hence the different text.
            if (ConditionTokenChecker.checkShowCountingDown(F3status.getNotificationType()) == 0)//0：达到温度后进入倒计时
            {
                jb.addProperty("waitingText", "达到预定温度后进入倒计时");
            } else
            {
                jb.addProperty("waitingText", "");
            }
        }
        //标准煮/柴火煮-烹饪中 对应B1位
        else if (modeName.equals(biaozhunzhu)||modeName.equals(chaihuozhu))
        {
            // These two modes use checkB1 on the notification field instead of the countdown
            // check; zero shows the in-progress text.
            if (ConditionTokenChecker.checkB1(F3status.getNotificationType()) == 0)
            {
                jb.addProperty("waitingText", "烹饪中...");
            } else
            {
                jb.addProperty("waitingText", "");
            }
        }
        else
        {
            // Unmatched modes still get an empty waitingText, so every non-null status produces
            // the same nine keys.
            jb.addProperty("waitingText", "");
        }
        return jb.toString();
    }

    /**
     * F2status2json:将F2status转json
     */
    public static String F2status2json(Context context, F2CookerStatusResp_t F2status)
    {
        // Same JSON shape as the F3 version, but the F2 frame carries hours and minutes in
        // separate fields and flags booking through getBooking rather than the work status.
        JsonObject jb = new JsonObject();
        if (null==F2status)
        {
            return jb.toString();
        }
        //菜单名称
        String modeName = RequestManager.ins(context).getModeNameByCode(F2status.getCheckModel());
        // The mode code comes from getCheckModel, while workingState below comes from
        // getWorkModel. orderMode is true only for booking value 90; remainingCookTime shows cook
        // hours and minutes only for booking value 165, so every other value, 90 included, shows
        // the booking time instead.
        jb.addProperty("modeName", modeName);
        //得到workingState
        jb.addProperty("workingState", F2status.getWorkModel());
        //得到orderMode
        jb.addProperty("orderMode", F2status.getBooking()==90);
        //得到step
        jb.addProperty("step", F2status.getWorkStep());


        //得到remainingCookTime
        if (F2status.getBooking()==165)
            jb.addProperty("remainingCookTime", String.format("%02d:%02d", F2status.getCookHour(), F2status.getCookMin()));
        else
            jb.addProperty("remainingCookTime", String.format("%02d:%02d", F2status.getBookHour(), F2status.getBookMin()));
        //得到warmingTime
        jb.addProperty("warmingTime", String.format("%02d:%02d", F2status.getWarmHour(), F2status.getWarmMin()));
        //确定keepWarmWhenDone
        jb.addProperty("keepWarmWhenDone",ConditionTokenChecker.checkKeepWarm(F2status.getConRemind()));
        //得到temperature
        jb.addProperty("temperature", F2status.getBottomTem());
        //得到waitingText
        String zhengzhu = context.getResources().getString(R.string.zheng);
        // Only four mode names are compared on this path, so modes that the F3 path also checks
        // (xianweijuzheng, rebao, biaozhunzhu, chaihuozhu) fall through to an empty hint here.
        String yifenglv = context.getResources().getString(R.string.yifen);
        String qingzhenglv = context.getResources().getString(R.string.qingjie);
        String youzhazuofan = context.getResources().getString(R.string.youzha);
        if (modeName.equals(zhengzhu)||modeName.equals(yifenglv)||modeName.equals(qingzhenglv))
        {
            // The hint test reads getConRemind, the same field that feeds keepWarmWhenDone above;
            // zero selects the boiling hint.
            if (ConditionTokenChecker.checkShowCountingDown(F2status.getConRemind()) == 0)//0：水沸腾后进入倒计时
            {
                jb.addProperty("waitingText", "水沸腾后进入倒计时");
            }
            else
            {
                jb.addProperty("waitingText", "");
            }
        }
        else if (modeName.equals(youzhazuofan))
        {
            if (ConditionTokenChecker.checkShowCountingDown(F2status.getConRemind()) == 0)//0：达到温度后进入倒计时
            {
                jb.addProperty("waitingText", "达到预定温度后进入倒计时");
            }
            else
            {
                jb.addProperty("waitingText", "");
            }
        }
        else
        {
            // Every branch sets waitingText, so the F2 output has the same key set as the F3
            // output.
            jb.addProperty("waitingText","");
        }
        return jb.toString();
    }


    /**
     * getF2CustumMenu:(解析F2自定义菜单数据，结果存入Global.cookBook)
     */
    public static void getF2CustumMenu(Context context, F2CustomCookerStatusResp_t custumStatus)
    {
        // Builds a fresh CookBook on every call and publishes it to Global.cookBook on every
        // return path, so an empty menu still replaces the previous one with a zero-step list.
        // custumStatus must be non-null, because its getters are called before any check.
        CookBook cookBook = new CookBook();
        List<CookStep> cookSteps = new ArrayList<CookStep>();// CookStep 每一步的信息
        CookBookContent cookBookContent = new CookBookContent();
        // A slot whose hour and minute are both zero ends the menu. For example, if slot 3 reads
        // 0:00, only steps 1 and 2 are kept, and slots 4 to 9 are never read even when they are
        // nonzero.
        if (custumStatus.getCookHour1() == 0 && custumStatus.getCookMin1() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep1 = new CookStep();
        // Indexs are 1-based and follow slot order, so a published list numbers its steps 1..n
        // with no gaps.
        cookStep1.setIndexs(1);

        cookStep1.setHour(custumStatus.getCookHour1());
        cookStep1.setMinute(custumStatus.getCookMin1());
        cookStep1.setTemperature(custumStatus.getBottomTem1());
        // Each slot carries two linkage switches; setCondition fills the step's condition fields
        // from them, and A takes precedence over B.
        setCondition(cookStep1, custumStatus.getCtrlSwitch1A(), custumStatus.getCtrlSwitch1B());
        cookSteps.add(cookStep1);

        // The same stop test guards each later slot, and this check-then-build pattern repeats
        // through slot 9.
        if (custumStatus.getCookHour2() == 0 && custumStatus.getCookMin2() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep2 = new CookStep();
        cookStep2.setIndexs(2);

        cookStep2.setHour(custumStatus.getCookHour2());
        cookStep2.setMinute(custumStatus.getCookMin2());
        cookStep2.setTemperature(custumStatus.getBottomTem2());
        setCondition(cookStep2, custumStatus.getCtrlSwitch2A(), custumStatus.getCtrlSwitch2B());
        cookSteps.add(cookStep2);

        if (custumStatus.getCookHour3() == 0 && custumStatus.getCookMin3() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep3 = new CookStep();
        cookStep3.setIndexs(3);
        cookStep3.setHour(custumStatus.getCookHour3());
        cookStep3.setMinute(custumStatus.getCookMin3());
        cookStep3.setTemperature(custumStatus.getBottomTem3());
        setCondition(cookStep3, custumStatus.getCtrlSwitch3A(), custumStatus.getCtrlSwitch3B());
        cookSteps.add(cookStep3);

        if (custumStatus.getCookHour4() == 0 && custumStatus.getCookMin4() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep4 = new CookStep();
        cookStep4.setIndexs(4);
        cookStep4.setHour(custumStatus.getCookHour4());
        cookStep4.setMinute(custumStatus.getCookMin4());
        cookStep4.setTemperature(custumStatus.getBottomTem4());
        setCondition(cookStep4, custumStatus.getCtrlSwitch4A(), custumStatus.getCtrlSwitch4B());
        cookSteps.add(cookStep4);
        if (custumStatus.getCookHour5() == 0 && custumStatus.getCookMin5() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep5 = new CookStep();
        cookStep5.setIndexs(5);
        cookStep5.setHour(custumStatus.getCookHour5());
        cookStep5.setMinute(custumStatus.getCookMin5());
        cookStep5.setTemperature(custumStatus.getBottomTem5());
        setCondition(cookStep5, custumStatus.getCtrlSwitch5A(), custumStatus.getCtrlSwitch5B());
        cookSteps.add(cookStep5);
        if (custumStatus.getCookHour6() == 0 && custumStatus.getCookMin6() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            Global.cookBook.setContent(cookBookContent);
            return;
        }
        CookStep cookStep6 = new CookStep();
        cookStep6.setIndexs(6);
        cookStep6.setHour(custumStatus.getCookHour6());
        cookStep6.setMinute(custumStatus.getCookMin6());
        cookStep6.setTemperature(custumStatus.getBottomTem6());
        setCondition(cookStep6, custumStatus.getCtrlSwitch6A(), custumStatus.getCtrlSwitch6B());
        cookSteps.add(cookStep6);
        if (custumStatus.getCookHour7() == 0 && custumStatus.getCookMin7() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep7 = new CookStep();
        cookStep7.setIndexs(7);
        cookStep7.setHour(custumStatus.getCookHour7());
        cookStep7.setMinute(custumStatus.getCookMin7());
        cookStep7.setTemperature(custumStatus.getBottomTem7());
        setCondition(cookStep7, custumStatus.getCtrlSwitch7A(), custumStatus.getCtrlSwitch7B());
        cookSteps.add(cookStep7);
        if (custumStatus.getCookHour8() == 0 && custumStatus.getCookMin8() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep8 = new CookStep();
        cookStep8.setIndexs(8);
        cookStep8.setHour(custumStatus.getCookHour8());
        cookStep8.setMinute(custumStatus.getCookMin8());
        cookStep8.setTemperature(custumStatus.getBottomTem8());
        setCondition(cookStep8, custumStatus.getCtrlSwitch8A(), custumStatus.getCtrlSwitch8B());
        cookSteps.add(cookStep8);
        if (custumStatus.getCookHour9() == 0 && custumStatus.getCookMin9() == 0)
        {
            cookBookContent.setCookSteps(cookSteps);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep9 = new CookStep();
        cookStep9.setIndexs(9);
        cookStep9.setHour(custumStatus.getCookHour9());
        cookStep9.setMinute(custumStatus.getCookMin9());
        cookStep9.setTemperature(custumStatus.getBottomTem9());
        setCondition(cookStep9, custumStatus.getCtrlSwitch9A(), custumStatus.getCtrlSwitch9B());
        // Slot 9 is the last slot the frame offers, so no stop test follows it.
        cookSteps.add(cookStep9);

        // Reached only when all nine slots are non-empty.
        cookBookContent.setCookSteps(cookSteps);
        cookBook.setContent(cookBookContent);
        Global.cookBook = cookBook;
    }

    /**
     * getF3CustumMenu:(解析F3自定义菜单数据，结果存入Global.cookBook)
     */
    public static void getF3CustumMenu(Context context, F3CustomCookerStatusResp_t custumStatus)
    {
        // Same nine-slot walk as the F2 version, but each F3 slot holds one total time instead of
        // separate hour and minute fields, plus a single switch value.
        CookBook cookBook = new CookBook();
        List<CookStep> list = new ArrayList<>();
        CookBookContent cookBookContent = new CookBookContent();
        // A zero total ends the menu; a zero in the first slot publishes an empty step list.
        if (custumStatus.getCookTime1() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep1 = new CookStep();
        cookStep1.setIndexs(1);
        // The total is split by 60, e.g. 90 gives hour 1 and minute 30. A step with 0:00 can't be
        // built here because a zero total stops the walk first.
        cookStep1.setHour(custumStatus.getCookTime1() / 60);
        cookStep1.setMinute(custumStatus.getCookTime1() % 60);
        cookStep1.setTemperature(custumStatus.getBottomTem1());
        // The switch is narrowed to byte, which keeps only its low 8 bits, because setF3Condition
        // reads exactly eight bit positions.
        setF3Condition(cookStep1, (byte) custumStatus.getCtrlSwitch1());
        list.add(cookStep1);

        if (custumStatus.getCookTime2() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep2 = new CookStep();
        cookStep2.setIndexs(2);
        cookStep2.setHour(custumStatus.getCookTime2() / 60);
        cookStep2.setMinute(custumStatus.getCookTime2() % 60);
        cookStep2.setTemperature(custumStatus.getBottomTem2());
        setF3Condition(cookStep2, (byte) custumStatus.getCtrlSwitch2());
        list.add(cookStep2);

        if (custumStatus.getCookTime3() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep3 = new CookStep();
        cookStep3.setIndexs(3);
        cookStep3.setHour(custumStatus.getCookTime3() / 60);
        cookStep3.setMinute(custumStatus.getCookTime3() % 60);
        cookStep3.setTemperature(custumStatus.getBottomTem3());
        setF3Condition(cookStep3, (byte) custumStatus.getCtrlSwitch3());
        list.add(cookStep3);

        if (custumStatus.getCookTime4() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep4 = new CookStep();
        cookStep4.setIndexs(4);
        cookStep4.setHour(custumStatus.getCookTime4() / 60);
        cookStep4.setMinute(custumStatus.getCookTime4() % 60);
        cookStep4.setTemperature(custumStatus.getBottomTem4());
        setF3Condition(cookStep4, (byte) custumStatus.getCtrlSwitch4());
        list.add(cookStep4);
        if (custumStatus.getCookTime5() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep5 = new CookStep();
        cookStep5.setIndexs(5);
        cookStep5.setHour(custumStatus.getCookTime5() / 60);
        cookStep5.setMinute(custumStatus.getCookTime5() % 60);
        cookStep5.setTemperature(custumStatus.getBottomTem5());
        setF3Condition(cookStep5, (byte) custumStatus.getCtrlSwitch5());
        list.add(cookStep5);
        if (custumStatus.getCookTime6() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            Global.cookBook.setContent(cookBookContent);
            return;
        }
        CookStep cookStep6 = new CookStep();
        cookStep6.setIndexs(6);
        cookStep6.setHour(custumStatus.getCookTime6() / 60);
        cookStep6.setMinute(custumStatus.getCookTime6() % 60);
        cookStep6.setTemperature(custumStatus.getBottomTem6());
        setF3Condition(cookStep6, (byte) custumStatus.getCtrlSwitch6());
        list.add(cookStep6);
        if (custumStatus.getCookTime7() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep7 = new CookStep();
        cookStep7.setIndexs(7);
        cookStep7.setHour(custumStatus.getCookTime7() / 60);
        cookStep7.setMinute(custumStatus.getCookTime7() % 60);
        cookStep7.setTemperature(custumStatus.getBottomTem7());
        setF3Condition(cookStep7, (byte) custumStatus.getCtrlSwitch7());
        list.add(cookStep7);
        if (custumStatus.getCookTime8() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep8 = new CookStep();
        cookStep8.setIndexs(8);
        cookStep8.setHour(custumStatus.getCookTime8() / 60);
        cookStep8.setMinute(custumStatus.getCookTime8() % 60);
        cookStep8.setTemperature(custumStatus.getBottomTem8());
        setF3Condition(cookStep8, (byte) custumStatus.getCtrlSwitch8());
        list.add(cookStep8);
        if (custumStatus.getCookTime9() == 0)
        {
            cookBookContent.setCookSteps(list);
            cookBook.setContent(cookBookContent);
            Global.cookBook = cookBook;
            return;
        }
        CookStep cookStep9 = new CookStep();
        cookStep9.setIndexs(9);
        cookStep9.setHour(custumStatus.getCookTime9() / 60);
        cookStep9.setMinute(custumStatus.getCookTime9() % 60);
        cookStep9.setTemperature(custumStatus.getBottomTem9());
        setF3Condition(cookStep9, (byte) custumStatus.getCtrlSwitch9());
        list.add(cookStep9);

        // Reached only when all nine slots have nonzero times.
        cookBookContent.setCookSteps(list);
        cookBook.setContent(cookBookContent);
        Global.cookBook = cookBook;
    }


    /**
     * 设置关联条件
     */
    private static void setCondition(CookStep cookStep, int ctrlSwitch_A, int ctrlSwitch_B)
    {
        // With both switches zero, the step is marked unconditional and the method returns early,
        // leaving conditionWhen and conditionExecute untouched.
        if (ctrlSwitch_A != 0 || ctrlSwitch_B != 0)
        {
            cookStep.setConditionStatus(true);
        } else
        {
            cookStep.setConditionStatus(false);
            return;
        }
        //A条件
        if (ctrlSwitch_A != 0)
        {
            // A is tested first, so when both switches are set B is ignored. Codes 1 to 3 pair the
            // boil trigger with one of three actions; 0x10, 32 and 48 (0x10, 0x20, 0x30) pair the
            // dry trigger with the same three actions.
            switch (ctrlSwitch_A)
            {
                case 1:
                {
                    cookStep.setConditionWhen("水沸腾");
                    cookStep.setConditionExecute("保温");
                    break;
                }
                case 2:
                {
                    cookStep.setConditionWhen("水沸腾");
                    cookStep.setConditionExecute("下一步");
                    break;
                }
                case 3:
                {
                    cookStep.setConditionWhen("水沸腾");
                    cookStep.setConditionExecute("信息");
                    break;
                }
                case 0x10:
                {
                    cookStep.setConditionWhen("水蒸干");
                    cookStep.setConditionExecute("保温");
                    break;
                }
                case 32:
                {
                    cookStep.setConditionWhen("水蒸干");
                    cookStep.setConditionExecute("下一步");
                    break;
                }
                case 48:
                {
                    cookStep.setConditionWhen("水蒸干");
                    cookStep.setConditionExecute("信息");
                    break;
                }
                // Any other nonzero A, such as 0x11, matches no case: the step stays flagged true,
                // but its trigger and action are not set here.
                default:
                    break;
            }
        }
        //B条件
        else if (ctrlSwitch_B != 0)
        {
            // B is read only when A is zero; its codes 1 to 3 pair the temperature trigger with
            // the same three actions.
            switch (ctrlSwitch_B)
            {
                case 1:
                {
                    cookStep.setConditionWhen("达到温度");
                    cookStep.setConditionExecute("保温");
                    break;
                }
                case 2:
                {
                    cookStep.setConditionWhen("达到温度");
                    cookStep.setConditionExecute("下一步");
                    break;
                }
                case 3:
                {
                    cookStep.setConditionWhen("达到温度");
                    cookStep.setConditionExecute("信息");
                    break;
                }
                // An unknown B code behaves like an unknown A code: the flag stays true and no
                // trigger or action is set.
                default:
                    break;
            }
        }
    }

    /**
     * F3联动条件
     * byte条件控制联动，每两位一个条件
     */
    private static void setF3Condition(CookStep cookStep, byte ctrllin)
    {
        // The byte becomes an eight-character string with the most significant bit first, so
        // string index 0 holds bit 7.
        String ctrllins = byteToBit(ctrllin);
        // Slices in string order: characters 0-1 are bits 7-6, 2-3 are bits 5-4 (temperature), 4-5
        // are bits 3-2 (B), and 6-7 are bits 1-0 (A).
        String ctrllin0 = ctrllins.substring(0, 2);
        String ctrllin1 = ctrllins.substring(2, 4);
        String ctrllinB = ctrllins.substring(4, 6);
        String ctrllinA = ctrllins.substring(6, 8);

        // The fields are applied A, then B, then temperature, and each later match overwrites the
        // trigger and action. For example, 0x12 is 00010010: A is 2 (boil, next step), B is 0 and
        // temperature is 1, so the step ends with the temperature trigger and the keep-warm
        // action.
        if (Integer.parseInt(ctrllinA, 2) == 1)//条件A==1
        {
            cookStep.setConditionStatus(true);
            cookStep.setConditionWhen("水沸腾");
            cookStep.setConditionExecute("保温");
        } else if (Integer.parseInt(ctrllinA, 2) == 2)//条件A==2
        {
            cookStep.setConditionStatus(true);
            cookStep.setConditionWhen("水沸腾");
            cookStep.setConditionExecute("下一步");
        }
        // A field value of 0 or 3 matches neither branch. Nothing in this method sets the status
        // to false, so a byte with no matching field leaves the step's condition fields as they
        // were.
        if (Integer.parseInt(ctrllinB, 2) == 1)//条件B==1
        {
            cookStep.setConditionStatus(true);
            cookStep.setConditionWhen("水蒸干");
            cookStep.setConditionExecute("保温");
        } else if (Integer.parseInt(ctrllinB, 2) == 2)//条件B==2
        {
            cookStep.setConditionStatus(true);
            cookStep.setConditionWhen("水蒸干");
            cookStep.setConditionExecute("下一步");
        }
        // Bits 5-4 are tested last, so a match here overrides whatever A or B set above.
        if (Integer.parseInt(ctrllin1, 2) == 1)//温度条件==1
        {
            cookStep.setConditionStatus(true);
            cookStep.setConditionWhen("达到温度");
            cookStep.setConditionExecute("保温");
        } else if (Integer.parseInt(ctrllin1, 2) == 2)//温度条件==2
        {
            cookStep.setConditionStatus(true);
            cookStep.setConditionWhen("达到温度");
            cookStep.setConditionExecute("下一步");
        }
    }


    /**
     * 解析byte成bit方法
     *
     * @return String
     */
    public static String byteToBit(byte b)
    {
        // Each shift is masked to one bit, so sign extension of a negative byte can't leak in: -1
        // gives "11111111". The leading "" makes the whole + chain string concatenation; without
        // it, the first two terms would be added as numbers. The result is always exactly eight
        // characters, each 0 or 1.
        return "" + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }
}
