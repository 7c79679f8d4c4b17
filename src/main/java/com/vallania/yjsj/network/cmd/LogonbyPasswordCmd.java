/*
 * Builds a two-part logon body: pwdLogon holds the phone and password as passed in, and device
 * carries the same device fields as LogonbyCodeCmd. Each part is a separate map from getRequest.
 * The device values are read from Build, BluetoothAdapter and Utils whenever the body is built.
 */
package com.vallania.yjsj.network.cmd;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.vallania.yjsj.utils.Md5Util;
import com.vallania.yjsj.utils.Platform;
import com.vallania.yjsj.utils.UserType;
import com.vallania.yjsj.utils.Utils;

import java.util.Map;

public class LogonbyPasswordCmd extends BaseCmd {
    private String phone = "";
    private String password = "";
    public LogonbyPasswordCmd(String phone,String password){
        this.phone = phone;
        this.password = password;
    }


    @Override
    protected Map getRequestMap() {

        Map<String,Object> request = getRequest();

        Map<String,Object> pwdLogon = getRequest();
        pwdLogon.put("phone",phone);
        pwdLogon.put("password",password);
        request.put("pwdLogon",pwdLogon);

        Map<String,Object> deviceInfo = getRequest();
        deviceInfo.put("channel",UserType.DRIVER);
        // Phone comes first and Utils.getDriverMsgId() second before Md5Util.encrypt is applied.
        // userMsgId reverses the order, putting the phone last, and is not passed through Md5Util,
        // so the two ids differ in both order and form.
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
