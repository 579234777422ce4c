package com.syralin.cooker.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.stub.CloudServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** createMenu (R9): the images go up first, their keys replace the local paths, then AddMenu saves the recipe. */
public class CookBookServiceCreateMenuTest extends AppTestBase {

    private final ResponseParam[] answer = new ResponseParam[1];

    @Test
    public void uploadedKeysReplaceCoverAndStepPathsBeforeAddMenu() throws Exception {
        signedIn("13800000014", "secret14");
        File cover = file(new byte[] {1, 1, 1});
        File step = file(new byte[] {2, 2, 2, 2});
        CookBook book = new Gson().fromJson(CloudServer.recipe(1), CookBook.class);
        book.getContent().setImage(cover.getPath());
        book.getContent().getMakeSteps().get(0).setImage("");
        book.getContent().getMakeSteps().get(1).setImage(step.getPath());
        CookBookService.getIntance(app()).createMenu("13800000014", false, new AbsRequestCallback<ResponseParam>(app(), "") {
            public void onTimeOut() {
            }

            public void onPreExecuted() {
            }

            public void onPostExecuted(ResponseParam result) {
                answer[0] = result;
            }
        }, book, new String[] {"pk"}, cover, step);
        waitUntil("AddMenu's answer", new Callable<Boolean>() {
            public Boolean call() {
                return answer[0] != null;
            }
        });
        JsonObject content = CloudServer.recipe(Integer.parseInt(answer[0].getMenuId())).getAsJsonObject("content");
        assertEquals(2, CloudServer.uploadedKeys().size());
        assertArrayEquals(new byte[] {1, 1, 1}, download(content.get("image").getAsString()));
        assertEquals("", content.getAsJsonArray("makeSteps").get(0).getAsJsonObject().get("image").getAsString());
        assertArrayEquals(new byte[] {2, 2, 2, 2}, download(content.getAsJsonArray("makeSteps").get(1).getAsJsonObject().get("image").getAsString()));
        assertEquals("pk,", content.get("deviceIds").getAsString());
    }

    private static File file(byte[] bytes) throws Exception {
        File file = File.createTempFile("img", ".jpg");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    private static byte[] download(String key) throws Exception {
        InputStream in = new URL("http://cloud.example/file/g/key/" + key).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
