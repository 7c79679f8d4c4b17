/*
 * Checks the lowest app layers without any screen. It covers the JSON body a password-logon
 * command builds, and how ServerResultFunction unwraps a success envelope or turns a failure code
 * into a ServerException. It also covers the phone and password format rules in Utils. The tests
 * share no state except the static server time written by ServerResultFunction.
 */
package com.vallania.yjsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallania.yjsj.network.cmd.LogonbyPasswordCmd;
import com.vallania.yjsj.network.exception.ServerException;
import com.vallania.yjsj.network.function.ServerResultFunction;
import com.vallania.yjsj.network.retrofit.HttpResponse;
import com.vallania.yjsj.utils.Utils;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreLayersTest {
    @Test
    public void passwordLogonBodyCarriesCredentialAndDevice() throws Exception {
        Buffer body = new Buffer();
        // Writes the request body into an okio buffer so it can be read back as text; the device
        // block is added by the command itself, since only phone and password are passed in.
        new LogonbyPasswordCmd("13800000001", "driver123").getRequestBody().writeTo(body);
        JsonObject json = new Gson().fromJson(body.readUtf8(), JsonObject.class);
        assertEquals("13800000001", json.getAsJsonObject("pwdLogon").get("phone").getAsString());
        assertEquals("driver123", json.getAsJsonObject("pwdLogon").get("password").getAsString());
        assertEquals("DRIVER", json.getAsJsonObject("device").get("channel").getAsString());
        assertEquals("Android", json.getAsJsonObject("device").get("platform").getAsString());
    }

    @Test
    public void serverResultFunctionPassesDataOnAndThrowsOnFailureCodes() throws Exception {
        Gson gson = new Gson();
        HttpResponse ok = gson.fromJson(
                "{code:'0000',data:{orderNo:'YJ1',fee:12},desc:'',daytime:'2026-12-15 10:00:00.000'}", HttpResponse.class);
        // A success code hands data on as a JSON string, and the envelope's daytime is copied into
        // the static Utils.SEVERTODAYTIME as a side effect.
        JsonObject data = gson.fromJson((String) new ServerResultFunction().apply(ok), JsonObject.class);
        assertEquals("YJ1", data.get("orderNo").getAsString());
        assertEquals("2026-12-15 10:00:00.000", Utils.SEVERTODAYTIME);

        HttpResponse refused = gson.fromJson("{code:'o1004',data:null,desc:'订单已被抢',daytime:''}", HttpResponse.class);
        try {
            new ServerResultFunction().apply(refused);
            fail("a failure code must throw");
        } catch (ServerException e) {
            assertEquals("o1004", e.getCode());
            assertEquals("订单已被抢", e.getMsg());
        }
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(Utils.isMobileNO("13800000001"));
        // Ten digits fails on length; the next case has eleven digits but does not start with 1.
        assertFalse(Utils.isMobileNO("1380000000"));
        assertFalse(Utils.isMobileNO("23800000001"));
        assertTrue(Utils.isPassword("driver123"));
        // All digits and all letters are both rejected, while the letters-plus-digits mix above
        // passes.
        assertFalse(Utils.isPassword("12345678"));
        assertFalse(Utils.isPassword("abcdefgh"));
    }
}
