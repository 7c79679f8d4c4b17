/*
 * Supports the driver application flow. applyBiker sends an apply request and tells the view on
 * success. getCarTypeInfo fetches the vehicle list from the app config endpoint, drops each entry
 * whose type is CarType.E_BIKE and passes the rest to the view. If that request fails,
 * getLocalCarType rebuilds the same filtered list from the bundled home.json asset. Both paths end
 * in getCarTypeInfoSuccess.
 */
package com.vallania.yjsj.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.CarTypeInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ApplyBikerCmd;
import com.vallania.yjsj.network.cmd.GetCarTypeCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.view.IMainAuthenView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAuthenPresent extends BasePresenter<IMainAuthenView, BaseFragmentActivity> {
    /**
     * The MainActivity passed in, kept under its BaseFragmentActivity type; it serves as the API
     * context and as the source of getAssets().
     */
    private BaseFragmentActivity mcontext;

    public MainAuthenPresent(IMainAuthenView view, MainActivity activity) {
        super(view, activity);
        mcontext = activity;
    }

    public void applyBiker() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                getView().applyBikerSuccess();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .applyBiker(new ApplyBikerCmd().getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    public void getCarTypeInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // fall back to the bundled car type list
                getLocalCarType();
            }

            @Override
            protected void onSuccess(Object response) {
                // Starts empty so that a reply without a readable vehicleList still reaches the
                // view, as an empty list.
                List<CarTypeInfo> cars = new ArrayList<>();
                //返回车型列表
                JsonArray arrays = null;
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // vehicleList is read as a string and reparsed by Gson's JsonParser. org.json
                    // renders an array value as its JSON text, so either a nested array or a
                    // string holding array JSON works here.
                    arrays = new JsonParser().parse(json.getString("vehicleList")).getAsJsonArray();
                } catch (JSONException e) {
                    // A reply that is not a JSON object, or one with no vehicleList, lands here;
                    // arrays stays null and the view receives an empty list.
                    e.printStackTrace();
                }
                if (arrays != null) {
                    for (JsonElement element : arrays) {
                        // Example: a vehicleList of three entries where one has type E_BIKE yields
                        // a two-element list, with the entries in server order.
                        if (gson.fromJson(element, CarTypeInfo.class).getType() != CarType.E_BIKE) {
                            cars.add(gson.fromJson(element, CarTypeInfo.class));
                        }
                    }
                }
                getView().getCarTypeInfoSuccess(cars);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getAppConfig(new GetCarTypeCmd().getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }


    private void getLocalCarType() {
        try {
            // Expects home.json shaped as {"data": {"vehicleList": [...]}}, one level deeper than
            // the server reply read in getCarTypeInfo.
            InputStream is = mcontext.getAssets().open("home.json");
            int size = is.available(); // 得到文件的大小

            byte[] buffer = new byte[size]; // 创建一个与文件大小一样的缓存

            is.read(buffer);// 将文件数据加载到缓存中

            is.close(); // 关闭文件流

            String content = new String(buffer, "utf-8"); // 将缓存中的数据转换成字符串

            JSONObject data = null;
            JSONObject json = new JSONObject(content);
            data = json.getJSONObject("data");
            String carlist = data.getString("vehicleList");
            List<CarTypeInfo> cars = new ArrayList<>();
            JsonArray arrays = new JsonParser().parse(carlist).getAsJsonArray();
            for (JsonElement element : arrays) {
                // Applies the same E_BIKE filter as the remote path, so both sources give the view
                // the same kind of list.
                if (gson.fromJson(element, CarTypeInfo.class).getType() != CarType.E_BIKE) {
                    cars.add(gson.fromJson(element, CarTypeInfo.class));
                }

            }
            getView().getCarTypeInfoSuccess(cars);
        } catch (IOException e) {

            // On a read or parse failure the error is only printed and getCarTypeInfoSuccess is
            // not called, so the view gets no list at all.
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
