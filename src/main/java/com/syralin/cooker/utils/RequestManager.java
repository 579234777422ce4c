/*
 * Builds and sends cooker commands over the current connection through the `generated` send
 * methods. It also maps mode names to the numeric mode codes the device uses, and back. Every
 * sending method first calls prepareSend. When Global.getConnId() is negative, prepareSend shows a
 * dialog and stops the send. Otherwise it shows a loading dialog, appends an unfinished token and
 * schedules a 30-second check that broadcasts BROADCAST_ACTION_COMMAND_TIMEOUT unless
 * checkLastToken marks the token finished first. One shared instance holds the mode tables, the
 * token list and an optional follow-up command that onCookerStatusResp runs once. F2 and F3
 * variants encode the same user settings in different layouts; for example, F3 sends times as
 * total minutes.
 */
package com.syralin.cooker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.ConditionTokenChecker;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.utils.Global;
import com.landatia.xpgconnect.generated.generated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {

    private static String TAG = "RequestManager";
    /**
     * Of these broadcast actions, this class itself sends only BROADCAST_ACTION_COMMAND_TIMEOUT,
     * through LocalBroadcastManager with the context captured at construction.
     */
    public static final String BROADCAST_ACTION_COMMAND_TIMEOUT = "disconnected";
    public static final String BROADCAST_ACTION_COOKING_UPDATE = "cookingUpdate";
    public static final String BROADCAST_ACTION_MAIN_UPDATE = "mainUpdate";
    public static final String BROADCAST_ACTION_MAIN_UPDATE_DEVICE_STATE = "mainUpdateDeviceState";
    public static final String BROADCAST_CUSTOM_GO2COOKING="ModeSpecActivity2Cooking";
    public static final String BROADCAST_UNCUSTOM_GO2COOKING="MenuDetailActivity2Cooking";
    public static final String BROADCAST_ACTION_COOKING_BACK = "cookingBack";

    /**
     * Delay in milliseconds between a prepared send and the handler's check of whether that send's
     * token was finished.
     */
    private static final int TIMEOUT = 30000;

    private Handler handler;
    /**
     * One entry per successful prepareSend, appended in send order. Only the last entry is ever
     * read or set to true, and entries are never removed.
     */
    private List<Boolean> finishTokenList;
    /**
     * Name to code; two names share code 25, so this direction is many-to-one.
     */
    private Map<String, Short> modesMap;
    /**
     * Code to names; code 25 holds two names, and code 26 repeats the name stored for code 0.
     */
    private Map<Short, String[]> modesMap2;
    /**
     * At most one pending follow-up command; set2ndCmd overwrites any earlier one.
     */
    private Runnable the2ndCmd;

    /**
     * Selects which time SendCookerSetTimeModelReq switches to: Order sends 0x5A and Cook sends
     * 0xA5.
     */
    public enum TimeMode {
        Order, Cook
    }

    /**
     * Selects the direction byte for DateUploadAndDowmReq: Upload sends 0xa5 and Down sends 0x5a.
     */
    public enum UploadDown {
        Upload, Down
    }

    private static RequestManager rm;

    /**
     * Lazy, unsynchronized singleton. Only the first caller's context is used to resolve mode
     * names and to send timeout broadcasts; contexts passed later are ignored.
     */
    public static RequestManager ins(Context context) {
        if (rm == null) {
            rm = new RequestManager(context);
        }
        return rm;
    }

    /**
     * 返回查询状态的操作是否继续使用了2nd指令
     */
    public boolean onCookerStatusResp() {
        // Returns true only when a follow-up command was pending and has now been run.
        boolean ret = false;
        if (the2ndCmd != null) {
            // The field is cleared after run returns, so a command registered by set2ndCmd from
            // inside this runnable is dropped.
            the2ndCmd.run();
            the2ndCmd = null;
            ret = true;
        }
        return ret;
    }

    /**
     * 如果一次指令发送需要多步，将第二部放在onCookerStatus到来时处理
     */
    public void set2ndCmd(Runnable cmd) {
        // Passing null cancels a pending follow-up without running it.
        the2ndCmd = cmd;
    }

    private RequestManager(final Context context) {
        Resources res = context.getResources();
        modesMap = new HashMap<>();
        // Names come from string resources, so a lookup succeeds only with exactly the resolved
        // text from the same resources.
        modesMap.put(res.getString(R.string.baowen), (short) 0);
        modesMap.put(res.getString(R.string.chaokuai), (short) 1);
        modesMap.put(res.getString(R.string.jinghua), (short) 2);
        modesMap.put(res.getString(R.string.baozai), (short) 3);
        modesMap.put(res.getString(R.string.refan), (short) 4);
        modesMap.put(res.getString(R.string.zhuzhou), (short) 5);
        modesMap.put(res.getString(R.string.yinger), (short) 6);
        modesMap.put(res.getString(R.string.baotang), (short) 7);
        modesMap.put(res.getString(R.string.yingyang), (short) 8);
        modesMap.put(res.getString(R.string.dangao), (short) 9);
        modesMap.put(res.getString(R.string.suannai), (short) 10);
        modesMap.put(res.getString(R.string.tianpin), (short) 11);
        modesMap.put(res.getString(R.string.guojiang), (short) 12);
        modesMap.put(res.getString(R.string.yifen), (short) 13);
        modesMap.put(res.getString(R.string.pisa), (short) 14);
        modesMap.put(res.getString(R.string.youzha), (short) 15);
        modesMap.put(res.getString(R.string.qingjie), (short) 16);
        modesMap.put(res.getString(R.string.zheng), (short) 17);
        modesMap.put(res.getString(R.string.jian), (short) 18);
        modesMap.put(res.getString(R.string.chao), (short) 19);
        // These two names are literals rather than resources, so callers must pass the same
        // literal text.
        modesMap.put("自定义", (short) 20);
        modesMap.put("云菜谱", (short) 21);
        modesMap.put(res.getString(R.string.jishuzeng), (short) 22);
        modesMap.put(res.getString(R.string.zaliangzhou), (short) 23);
        modesMap.put(res.getString(R.string.xianweizheng), (short) 24);
        modesMap.put(res.getString(R.string.biaozhunzhu), (short) 25);
        // Both names send code 25, which is why getModeNameByCode must choose between them when
        // decoding 25.
        modesMap.put(res.getString(R.string.chaihuo), (short) 25);//柴火饭对应标准煮

        //注意，这里一个code可能对应多个name
        modesMap2 = new HashMap<>();
        modesMap2.put((short) 0, new String[]{res.getString(R.string.baowen)});
        modesMap2.put((short) 1, new String[]{res.getString(R.string.chaokuai)});
        modesMap2.put((short) 2, new String[]{res.getString(R.string.jinghua)});
        modesMap2.put((short) 3, new String[]{res.getString(R.string.baozai)});
        modesMap2.put((short) 4, new String[]{res.getString(R.string.refan)});
        modesMap2.put((short) 5, new String[]{res.getString(R.string.zhuzhou)});
        modesMap2.put((short) 6, new String[]{res.getString(R.string.yinger)});
        modesMap2.put((short) 7, new String[]{res.getString(R.string.baotang)});
        modesMap2.put((short) 8, new String[]{res.getString(R.string.yingyang)});
        modesMap2.put((short) 9, new String[]{res.getString(R.string.dangao)});
        modesMap2.put((short) 10, new String[]{res.getString(R.string.suannai)});
        modesMap2.put((short) 11, new String[]{res.getString(R.string.tianpin)});
        modesMap2.put((short) 12, new String[]{res.getString(R.string.guojiang)});
        modesMap2.put((short) 13, new String[]{res.getString(R.string.yifen)});
        modesMap2.put((short) 14, new String[]{res.getString(R.string.pisa)});
        modesMap2.put((short) 15, new String[]{res.getString(R.string.youzha)});
        modesMap2.put((short) 16, new String[]{res.getString(R.string.qingjie)});
        modesMap2.put((short) 17, new String[]{res.getString(R.string.zheng)});
        modesMap2.put((short) 18, new String[]{res.getString(R.string.jian)});
        modesMap2.put((short) 19, new String[]{res.getString(R.string.chao)});
        modesMap2.put((short) 20, new String[]{"自定义"});
        modesMap2.put((short) 21, new String[]{"云菜谱"});
        modesMap2.put((short) 22, new String[]{res.getString(R.string.jishuzeng)});
        modesMap2.put((short) 23, new String[]{res.getString(R.string.zaliangzhou)});
        modesMap2.put((short) 24, new String[]{res.getString(R.string.xianweizheng)});
        modesMap2.put((short) 25, new String[]{res.getString(R.string.biaozhunzhu), res.getString(R.string.chaihuo)});//只有"标准煮"、"柴火饭"这一对多对应
        // Decoding 26 yields the same name as 0, but encoding that name always gives 0, because
        // modesMap holds only one code per name.
        modesMap2.put((short) 26, new String[]{res.getString(R.string.baowen)});
        finishTokenList = new ArrayList<>();
        // Handler(Callback) binds to the looper of the constructing thread, so ins must first run
        // on a thread that has a Looper.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.what is the list size right after the matching send. Example: after two
                // sends the size is 2; the message with what 1 fires, 1 != 2, and is ignored; the
                // message with what 2 broadcasts only if the last token is still false. A newer
                // send therefore supersedes the older send's timeout.
                if (msg.what == getTokenListSize() && !finishTokenList.get(finishTokenList.size() - 1)) {
                    //隔了一段时间任务依然没完成,视为超时
                    Intent intent = new Intent(BROADCAST_ACTION_COMMAND_TIMEOUT);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                // Returning false lets the Handler's own handleMessage also run after this
                // callback.
                return false;
            }
        });
    }

    /**
     * Marks only the newest token as finished, which suppresses the pending timeout for the latest
     * send; an empty list is a no-op.
     */
    public void checkLastToken() {
        if (finishTokenList != null && finishTokenList.size() != 0) {
            finishTokenList.set(finishTokenList.size() - 1, true);
        }
    }

    /**
     * modeString must be a key of modesMap; an unknown name yields null, and unboxing it to short
     * throws NullPointerException.
     */
    public void changeModeTo(Activity act, String modeString) {
        Log.e(TAG, " 切换到指定功能模式");
        if (prepareSend(act)) {
            // DelayToCooking is set only after prepareSend succeeds, so a blocked send leaves the
            // previous value.
            Global.DelayToCooking = 4000L;
            generated.SendCookerModelReq(Global.getConnId(), modesMap.get(modeString));
        }

    }

    public void sendOrderCmd(Activity act, short hour, short minute) {//预约时间
        Log.e(TAG, "预约工作时间发送");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            // Hour and minute go as separate values here, unlike the F3 parameter sends, which
            // combine them into minutes.
            generated.SendCookerBookTimeReq(Global.getConnId(), hour, minute);
        }

    }

    public void sendCookTime(Activity act, short hour, short minute) {//烹饪时间
        Log.e(TAG, "烹饪时间发送");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            generated.SendCookerCookTimeReq(Global.getConnId(), hour, minute);
        }
    }

    /**
     * 温度设置发送
     */
    public void sendTemperature(Activity act, short value) {//温度设置
        Log.e(TAG, "温度设置发送");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            generated.SendCookerTemReq(Global.getConnId(), value);
        }

    }

    /**
     * The constants sent match the log text: 0x5A for the order time and 0xA5 for the cook time.
     */
    public void sendChangeTimeModeCmd(Activity act, TimeMode mode) {//工作与预约时间切换
        Log.e(TAG, "预约与工作时间切换 0xA5（工作时间设置）0x5A（预约时间设置）      " + mode);
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            switch (mode) {
                case Order:
                    generated.SendCookerSetTimeModelReq(Global.getConnId(), (short) 0x5A);
                    break;
                case Cook:
                    generated.SendCookerSetTimeModelReq(Global.getConnId(), (short) 0xA5);
                    break;
            }
        }
    }

    /**
     * Gives the handler the current size, which is then compared to the size recorded when the
     * timeout was posted.
     */
    private int getTokenListSize() {
        int ret = 0;
        if (finishTokenList != null) {
            ret = finishTokenList.size();
        }
        return ret;
    }

    /**
     * 准备发送操作
     */
    public boolean prepareSend(Activity act) {

        // A negative connection id means there is no usable connection, so nothing is queued and
        // no timeout is posted.
        if (Global.getConnId() < 0) {
            System.out.println(
                    "Global.nodeivceMode---" + Global.nodeivceMode + "    " + "Global.offlineMode-----" + Global.offlineMode + "    " + "Global.onlineMode----- >" + Global.onlineMode
            );
            System.out.println(
                    "prepareSend  Global.currDeviceMode----->" + Global.currDeviceMode
            );
            // Chooses the dialog by device mode: the no-device dialog in no-device mode, otherwise
            // the offline dialog with three buttons.
            if (Global.currDeviceMode == Global.nodeivceMode) {
                DialogWithButtonUtils.MyDialogWith2ButtonNoDevice(act);
            } else {
                //断开连接
                DialogWithButtonUtils.MyDialogWith3ButtonOffline(act);//离线 造成的命令无法发送
            }

            return false;
        }

        DialogUtil.instance().showLoadingDialog(act, "", false);
        // The token is appended before posting, so the message's what equals this token's position
        // plus one, which the handler compares against the list size.
        finishTokenList.add(false);
        handler.sendEmptyMessageDelayed(finishTokenList.size(), TIMEOUT);
        Log.d("emmm", "sending req...");
        return true;
    }

    /**
     * 关闭工作
     */
    public void stopWork(Activity act) {
        // Sends on/off value 0x00, with a shorter DelayToCooking of 1000 ms instead of the usual
        // 4000 ms.
        Log.e(TAG, "停止工作");
        if (prepareSend(act)) {
            Global.DelayToCooking = 1000L;
            generated.SendCookerOnOffReq(Global.getConnId(), (short) 0x00);
        }
    }

    /**
     * 查询电饭锅全状态状态指令
     */
    public void queryState(Activity act) {
        Log.e(TAG, "查询电饭锅全状态状态指令");
        Log.d("emmm", "querying state...");
        // Goes through the same token and timeout path, so a status reply is expected to lead to
        // checkLastToken; onCookerStatusResp can then run a queued follow-up.
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            generated.SendQueryStatusReq(Global.getConnId());
        }
    }

    /**
     * 口感切换
     */
    public void changeTaste(Activity act, short taste) {
        Log.e(TAG, "口感切换指令");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            generated.SendCookerChangeTasteReq(Global.getConnId(), taste);
        }
    }

    /**
     * 自定义功能下载工作参数设置（0x0C）
     */
    public void F2CustomMenuDown(Activity act, List<CookStep> mSteps) {

        Log.e(TAG, "自定义功能下载工作参数设置（0x0C）");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;

            // A fixed 9×5 table of zeros. More than nine steps throws
            // ArrayIndexOutOfBoundsException before anything is sent, and rows past the last step
            // are sent as zeros.
            short[][] args = new short[9][];
            for (int i = 0; i < args.length; i++) {
                args[i] = new short[5];
            }
            for (int i = 0; i < mSteps.size(); i++) {
                CookStep step = mSteps.get(i);
                // F2 row layout: hour, minute, temperature, then the two condition values from
                // getConditionValue.
                args[i][0] = (short) step.getHour();
                args[i][1] = (short) step.getMinute();
                args[i][2] = (short) step.getTemperature();
                Short[] condition = getConditionValue(step);
                args[i][3] = condition[0];
                args[i][4] = condition[1];
            }
            // Five leading zero values precede the 45 step values, nine rows of five, in row
            // order.
            generated.SendF2CustomCookerDownReq(
                    Global.getConnId(), (short) 0,
                    (short) 0,
                    (short) 0,
                    (short) 0,
                    (short) 0,
                    args[0][0], args[0][1], args[0][2], args[0][3], args[0][4],
                    args[1][0], args[1][1], args[1][2], args[1][3], args[1][4],
                    args[2][0], args[2][1], args[2][2], args[2][3], args[2][4],
                    args[3][0], args[3][1], args[3][2], args[3][3], args[3][4],
                    args[4][0], args[4][1], args[4][2], args[4][3], args[4][4],
                    args[5][0], args[5][1], args[5][2], args[5][3], args[5][4],
                    args[6][0], args[6][1], args[6][2], args[6][3], args[6][4],
                    args[7][0], args[7][1], args[7][2], args[7][3], args[7][4],
                    args[8][0], args[8][1], args[8][2], args[8][3], args[8][4]
            );
        }
    }

    /**
     * F3从上到下自定义
     * 自定义功能下载工作参数设置（0x0C）
     */
    public void F3CustomMenuDown(Activity act, List<CookStep> mSteps, boolean isliquidWarmer, boolean reservationKeep, boolean endShowF) {
        Log.e(TAG, "自定义功能下载工作参数设置（0x0C）");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            short[][] args = new short[9][];
            for (int i = 0; i < args.length; i++) {
                args[i] = new short[5];
            }
            for (int i = 0; i < mSteps.size(); i++) {
                CookStep step = mSteps.get(i);
                // Example: 1 h 30 min becomes 1*60+30 = 90 minutes.
                args[i][0] = (short) (step.getHour() * 60 + step.getMinute());//时间需要转成分钟传出去
                args[i][1] = (short) step.getTemperature();//底热
                // Every filled row carries 0xff in column 2 and -1 in column 4; unfilled rows keep
                // zeros in every column.
                args[i][2] = 0xff;//顶热
                args[i][3] = getF3ConditionValue(step);
                args[i][4] = (short) -1;
            }
            // The 45 step values are followed by the function flags from getF3Function, then two
            // trailing zeros.
            generated.SendF3CustomCookerDownReq(
                    Global.getConnId(), 0, (short) 0, (short) 0, (short) 0,
                    0,
                    args[0][0], args[0][1], args[0][2], args[0][3], args[0][4],
                    args[1][0], args[1][1], args[1][2], args[1][3], args[1][4],
                    args[2][0], args[2][1], args[2][2], args[2][3], args[2][4],
                    args[3][0], args[3][1], args[3][2], args[3][3], args[3][4],
                    args[4][0], args[4][1], args[4][2], args[4][3], args[4][4],
                    args[5][0], args[5][1], args[5][2], args[5][3], args[5][4],
                    args[6][0], args[6][1], args[6][2], args[6][3], args[6][4],
                    args[7][0], args[7][1], args[7][2], args[7][3], args[7][4],
                    args[8][0], args[8][1], args[8][2], args[8][3], args[8][4],
                    getF3Function(isliquidWarmer, reservationKeep, endShowF),
                    0, (short) 0
            );
        }
    }

    /**
     * @param liquidWarmer     液温
     * @param reservationKeep  预约保温
     * @param endOfWorkDisplay 结束显示
     */
    public short getF3Function(boolean liquidWarmer, boolean reservationKeep, boolean endOfWorkDisplay) {
        //b0液温保温 b1结束工作显示 b2预约保温
        int liquidWarmerV = 0;
        // Packs three flags into a bit mask: bit 0 for liquidWarmer, bit 1 for endOfWorkDisplay
        // and bit 2 for reservationKeep. The argument order differs from the bit order. Example:
        // (true, false, true) gives 0x01|0x04 = 0x05.
        int endOfWorkDisplayV = 0;
        int reservationKeepV = 0;
        if (liquidWarmer) {
            liquidWarmerV = 0x01;
        }
        if (endOfWorkDisplay) {
            endOfWorkDisplayV = 0x02;
        }
        if (reservationKeep) {
            reservationKeepV = 0x04;
        }
        return (short) (liquidWarmerV | endOfWorkDisplayV | reservationKeepV);
    }

    /**
     * Packs a step's condition into one F3 byte. Boiling uses bits 0–1, drying uses bits 2–3 and
     * reaching temperature uses bits 4–5; within each pair the higher bit means "下一步" and the
     * lower bit means "保温". Bit 6 (0x40) is the notify flag. Example: "水沸腾" + "下一步" with notify
     * gives 0x02|0x40 = 0x42.
     */
    public short getF3ConditionValue(CookStep step) {
        String conditionWhen = step.getConditionWhen();
        String conditionExecute = step.getConditionExecute();
        boolean notifyStatus = step.isNotifyStatus();
        boolean conditionStatus = step.isConditionStatus();
        int b0 = 0x00;
        int b1 = 0x00;
        int b2 = 0x00;
        int b3 = 0x00;
        int b6 = 0x00;
        // Only exact "下一步" or "保温" set a bit; any other execute text leaves that group zero.
        if (conditionStatus) {
            if (conditionWhen.equals("水沸腾")) {
                if (conditionExecute.equals("下一步")) {
                    b0 = 0x02;
                } else if (conditionExecute.equals("保温")) {
                    b0 = 0x01;
                }
            } else if (conditionWhen.equals("水蒸干")) {
                if (conditionExecute.equals("下一步")) {
                    b1 = 0x08;
                } else if (conditionExecute.equals("保温")) {
                    b1 = 0x04;
                }
            } else if (conditionWhen.equals("达到温度")) {
                if (conditionExecute.equals("下一步")) {
                    b2 = 0x20;
                } else if (conditionExecute.equals("保温")) {
                    b2 = 0x10;
                }
            }
        } else {
            b0 = 0;
            b1 = 0;
            b2 = 0;
            b3 = 0;
        }
        if (notifyStatus) {
            b6 = 0x40;
        }
        return (short) (b0 | b1 | b2 | b3 | b6);
    }

    /**
     * 返回F2的条件参数：[0]水沸腾/水蒸干的触发值，[1]达到温度的触发值
     */
    private Short[] getConditionValue(CookStep step) {
        // F2 uses two values instead of one byte: [0] holds the boil or dry trigger and [1] holds
        // the temperature trigger. Any execute text other than "下一步" is encoded as the lower
        // value.
        int conditionStatus = step.isConditionStatus() ? 1 : 0;
        String when = step.getConditionWhen();
        String what = step.getConditionExecute();
        Short[] args = {0, 0};
        if (conditionStatus == 0) {
            args[0] = (short) 0;
            args[1] = (short) 0;
        } else {
            // Example: "水蒸干" with "保温" gives {16, 0}; "达到温度" with "下一步" gives {0, 2}. An unmatched
            // when-text leaves {0, 0}.
            if (when.equals("水沸腾")) {
                if (what.equals("下一步")) {
                    args[0] = (short) 2;
                } else {
                    args[0] = (short) 1;
                }
                args[1] = (short) 0;
            } else if (when.equals("水蒸干")) {
                if (what.equals("下一步")) {
                    args[0] = (short) 32;
                } else {
                    args[0] = (short) 16;
                }
                args[1] = (short) 0;
            } else if (when.equals("达到温度")) {
                if (what.equals("下一步")) {
                    args[1] = (short) 2;
                } else {
                    args[1] = (short) 1;
                }
                args[0] = (short) 0;
            }
        }
        return args;
    }

    /**
     * 数据上传和下载命令
     */
    public void DateUploadAndDowmReq(Activity act, UploadDown uploadDown) {
        // The second argument is always 0x01; only the direction byte differs between upload and
        // download.
        Log.e(TAG, "数据上传和下载命令（0x0D）," + "这里默认是下载指令" + "    " + uploadDown);
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            switch (uploadDown) {
                case Upload:
                    generated.SendDateUploadAndDowmReq(Global.getConnId(), (short) 0xa5, (short) 0x01);//上传
                    break;
                case Down:
                    generated.SendDateUploadAndDowmReq(Global.getConnId(), (short) 0x5a, (short) 0x01);//下载
                    break;
            }
        }
    }

    /**
     * 非自定义功能工作参数发送（0x0E）
     */
    public void sendF2PredefinedFunctionWithCustomParameters(
            Activity act, String name, short coldHot,
            short taste, boolean autoKeepWarm,
            short hour, short minute,
            short orderHour, short orderMinute, short temperature, short pressure
    ) {
        // Used for a built-in mode with user-chosen settings. name must be a key of modesMap, or
        // getCodeByName throws NullPointerException.
        Log.e(TAG, " 非自定义功能参数发送（0x0E）");
        Log.e(TAG, "非自定义功能参数发送    modeName--" + name + "  " + "type   " + coldHot + "  taste  " + taste + "  keepWarm   " + autoKeepWarm + "  cookHour  " + hour + "  cookMin   " + minute + "   orderHour  " + orderHour + "   orderMin   " + orderMinute + "   temperature  " + temperature + "   workingMode   " + pressure);
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            // Keep-warm is encoded as 0x5a for on and 0xa5 for off. The last value is 0x03 when
            // name equals the resolved baowen string and 0x01 otherwise.
            generated.SendF2UnCustomSendReq(
                    Global.getConnId(),
                    this.getCodeByName(name),
                    (short) 0, taste, autoKeepWarm ? (short) 0x5a : (short) 0xa5,
                    hour, minute,
                    orderHour, orderMinute,
                    temperature, (short) (name.equals(act.getResources().getString(R.string.baowen)) ? 0x03 : 0x01)
            );
        }
    }

    /**
     * 非自定义功能工作参数发送（0x0E）
     */
    public void sendF3PredefinedFunctionWithCustomParameters(Activity act, String name, short coldHot, short taste, boolean autoKeepwarm, short hour, short minute, short orderHour, short orderMinute, short temperature, short pressure) {
        // The F3 layout differs from F2: keep-warm is 0x01 or 0x00, and both times are sent as
        // total minutes.
        Log.e(TAG, " 非自定义功能参数发送（0x0E）");
        Log.e(TAG, "非自定义功能参数发送    modeName--" + name + " wordMode:" + this.getCodeByName(name) + "  " + "type   " + coldHot + "  taste  " + taste + "  keepWarm   " + autoKeepwarm + "  cookHour  " + hour + "  cookMin   " + minute + "   orderHour  " + orderHour + "   orderMin   " + orderMinute + "   temperature  " + temperature + "   workingMode   " + pressure);
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            generated.SendF3UnCustomSendReq(
                    Global.getConnId(),
                    this.getCodeByName(name),//工作模式指令 code
                    (short) 0,
                    taste,
                    autoKeepwarm ? (short) 0x01 : (short) 0x00,
                    (short) (hour * 60 + minute),
                    (short) (orderHour * 60 + orderMinute),
                    temperature,
                    (short) (name.equals(act.getResources().getString(R.string.baowen)) ? 0x03 : 0x01)
            );
        }
    }

    /**
     * 切换保温开关至非当前状态
     */
    public void toggleKeepWarm(Activity act) {
        // The new state is the inverse of the keep-warm state decoded from the last status stored
        // in Global.
        Log.e(TAG, " 切换保温开关至非当前状态");
        if (prepareSend(act)) {
            Global.DelayToCooking = 4000L;
            // The F2 and F3 checks are independent, so when both statuses are stored, two commands
            // are sent.
            if (Global.cookerStatusF2 != null) {
                boolean isWarm = ConditionTokenChecker.checkKeepWarm(Global.cookerStatusF2.getConRemind()) == 1;
                boolean cmd = !isWarm;
                generated.SendCookerWarmOpenReq(
                        Global.getConnId(),
                        cmd ? (short) 0x5a : (short) 0xa5);
            }
            if (Global.cookerStatusF3 != null) {
                boolean isWarm = ConditionTokenChecker.checkKeepWarm(Global.cookerStatusF3.getNotificationType()) == 1;
                boolean cmd = !isWarm;
                // Uses the same 0x5a for on and 0xa5 for off in both branches.
                generated.SendCookerWarmOpenReq(Global.getConnId(), cmd ? (short) 0x5a : (short) 0xa5);
            }
        }
    }

    /**
     * 对于某些code，其对应的名称可能不唯一
     */
    public String getModeNameByCode(short code) {
        // code must be a key of modesMap2; an unknown code makes get return null and the length
        // access throws NullPointerException.
        if (modesMap2.get(code).length != 1) {
            //说明多个名称
            String[] possibles = modesMap2.get(code);
            // Candidates are matched against the current device's default mode order, split on
            // "-". The first candidate in modesMap2 order that appears there wins.
            String[] modes = DeviceManager.getInstance().getCurrDeviceMode().getDefaultSort().split("-");
            for (String possible : possibles) {
                for (String mode : modes) {
                    if (possible.equals(mode)) {
                        return possible;
                    }
                }
            }
            // Returns null when no candidate is in the device's list, so callers may receive null.
            return null;//没有找到适合的名称
        } else {
            return modesMap2.get(code)[0];
        }
    }

    /**
     * Unboxes the map value, so a name missing from modesMap throws NullPointerException.
     */
    private short getCodeByName(String name) {
        return modesMap.get(name);
    }

    /**
     * Returns "未知模式" when neither status is stored. F2 is checked before F3. It returns an empty
     * string when the stored status has a zero work value, and it can return null from
     * getModeNameByCode.
     */
    public String getCurModeName() {
        String modeName = "";
        if (Global.cookerStatusF2 == null && Global.cookerStatusF3 == null) {
            modeName = "未知模式";
        } else if (Global.cookerStatusF2 != null && Global.cookerStatusF2.getWorkModel() != 0) {
            // For F2 the mode name is decoded from getCheckModel, while the non-zero test uses
            // getWorkModel.
            modeName = getModeNameByCode(Global.cookerStatusF2.getCheckModel());
        } else if (Global.cookerStatusF3 != null && Global.cookerStatusF3.getWorkStatus() != 0) {
            modeName = getModeNameByCode(Global.cookerStatusF3.getWorkMode());
        }
        return modeName;
    }
}
