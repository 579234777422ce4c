/*
 * Builds recipe 2 from the CloudServer stub, with chosen supported devices, step count and
 * last-step temperature, and passes it to the detail, curve-step and editor screens. Each test
 * taps a control and checks the toast or the result intent. The current device type is set through
 * Global and reset after each test.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.utils.DeviceTypeUtils;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.stub.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The checks on a recipe's detail (R6) and editor (R9): device support, keep-warm, curve length. */
public class RecipeActionChecksTest extends AppTestBase {

    /** Recipe 2 with the given last step temperature, supported devices and number of curve steps. */
    private static Intent recipe(int lastTemperature, String deviceIds, int steps) {
        // Pads the step list by deep-copying the first step, then sets the temperature of step
        // number steps; steps must be at least 1, and a list already longer is not trimmed, so
        // that step may then not be the last.
        JsonObject json = CloudServer.recipe(2);
        JsonObject content = json.getAsJsonObject("content");
        content.addProperty("deviceIds", deviceIds);
        while (content.getAsJsonArray("cookSteps").size() < steps) {
            content.getAsJsonArray("cookSteps").add(content.getAsJsonArray("cookSteps").get(0).deepCopy());
        }
        content.getAsJsonArray("cookSteps").get(steps - 1).getAsJsonObject().addProperty("temperature", lastTemperature);
        CookBook book = new Gson().fromJson(json, CookBook.class);
        // The same book goes under both "cookbook" and "data" so each screen finds it under the
        // key it reads.
        return new Intent().putExtra("cookbook", book).putExtra("data", book).putExtra("resource", 1)
                .putExtra("mode", 0).putExtra("isNew", false);
    }

    @After
    public void noDeviceType() {
        Global.setCurrDeviceType(null);
    }

    @Test
    public void theDetailRefusesAnOtherDeviceAndKeepWarmBelow75() {
        // This product key also appears in the deviceIds of the recipe below, so only the
        // temperature check can refuse that one.
        Global.setCurrDeviceType(DeviceTypeUtils.getDeviceTypeByProductKey("625f8dfad3dd4f28bbc8059dac2cb060"));
        // deviceIds lacks the current device's key, so the cook button is refused.
        MenuDetailActivity other = start(MenuDetailActivity.class, recipe(100, "somethingElse,", 2));
        other.findViewById(R.id.detail_cook_bt).performClick();
        assertEquals("亲，此菜谱不支持当前连接的设备", ShadowToast.getTextOfLatestToast());

        MenuDetailActivity cool = start(MenuDetailActivity.class, recipe(60, "625f8dfad3dd4f28bbc8059dac2cb060,", 2));
        CheckBox keepWarm = (CheckBox) cool.findViewById(R.id.create_baowen_switch);
        // The last step is 60 degrees, below the 75 needed for keep-warm, so the tap is refused
        // and the box unchecked again.
        keepWarm.performClick();
        assertEquals("最后一个步骤温度小于75度，不能保温", ShadowToast.getTextOfLatestToast());
        assertFalse(keepWarm.isChecked());
    }

    @Test
    public void anEditedCurveStepKeepsItsConditionAndAction() {
        // A step whose condition is on, with a trigger and an action, so saving without edits must
        // return both unchanged.
        CookStep saved = new CookStep();
        saved.setMinute(10);
        saved.setTemperature(90);
        saved.setConditionStatus(true);
        saved.setConditionWhen("达到温度");
        saved.setConditionExecute("保温");
        CreateStepLineActivity line = start(CreateStepLineActivity.class,
                new Intent().putExtra("line", 0).putExtra("data", saved));
        line.findViewById(R.id.createLine_btn_save).performClick();
        // The result intent carries the edited step under "line", the key the screen was started
        // with.
        CookStep step = (CookStep) shadowOf(line).getResultIntent().getSerializableExtra("line");
        assertEquals("达到温度", step.getConditionWhen());
        assertEquals("保温", step.getConditionExecute());
    }

    @Test
    public void theEditorTakesNoTenthCurveStep() {
        signedIn("13800000014", "secret14");
        // Set before the editor starts, since it reads the unit list from Global.
        Global.unitStr = java.util.Arrays.asList("克", "个", "勺");
        // Nine steps fill the curve; after moving on to the curve page, adding a tenth is refused.
        CreateMenuActivity edit = start(CreateMenuActivity.class, recipe(100, "625f8dfad3dd4f28bbc8059dac2cb060,", 9));
        edit.findViewById(R.id.btn_next_step).performClick();
        edit.findViewById(R.id.create_add_line).performClick();
        assertEquals("加热曲线最多9条", ShadowToast.getTextOfLatestToast());
    }
}
