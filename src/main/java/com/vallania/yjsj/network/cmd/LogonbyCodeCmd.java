/*
 * Builds a two-part logon body: smsCode holds the phone and code, and device describes the device,
 * each in its own map from getRequest. The device map combines fixed values, the DRIVER channel
 * and the Android platform, with values from Build, BluetoothAdapter and Utils. All of these are
 * read each time the body is built.
 */
package com.vallania.yjsj.network.cmd;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.vallania.yjsj.utils.Md5Util;
import com.vallania.yjsj.utils.Platform;
import com.vallania.yjsj.utils.UserType;
import com.vallania.yjsj.utils.Utils;

import java.util.Map;

public class LogonbyCodeCmd extends  BaseCmd{

    private String phone;
    private String code;
    public LogonbyCodeCmd(String phone,String smscode){
        this.phone = phone;
        this.code = smscode;
    }


    @Override
    protected Map getRequestMap() {

        Map<String,Object> request = getRequest();

        Map<String,Object> smsCode = getRequest();
        smsCode.put("phone",phone);
        smsCode.put("code",code);
        request.put("smsCode",smsCode);

        Map<String,Object> deviceInfo = getRequest();
        deviceInfo.put("channel",UserType.DRIVER);
        // The phone is placed before Utils.getDriverMsgId() and the joined string goes through
        // Md5Util.encrypt. userMsgId below instead appends the phone after Utils.getUserMsgId()
        // and sends it as is.
        deviceInfo.put("driverMsgId",Md5Util.encrypt(phone + Utils.getDriverMsgId()));
        deviceInfo.put("model", android.os.Build.MODEL);
        // Without Bluetooth hardware there is no adapter, and the model stands in for its name.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        deviceInfo.put("name", bluetoothAdapter == null ? android.os.Build.MODEL : bluetoothAdapter.getName());
        deviceInfo.put("os", Build.VERSION.RELEASE);
        deviceInfo.put("userMsgId",Utils.getUserMsgId() + phone);
        deviceInfo.put("version",Utils.getVersionName());
        deviceInfo.put("platform", Platform.Android);
        request.put("device",deviceInfo);
        return request;
    }
}
