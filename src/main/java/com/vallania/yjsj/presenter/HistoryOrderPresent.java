/*
 * Loads history orders, fetches one order's details and deletes extra charges for the
 * history-order screen. Each method builds an HttpRxObserver, sends a request through the user API
 * built from the stored context, and hands the result back to the view. Every request is passed to
 * HttpRxObservable with the activity and ActivityEvent.DESTROY. List and detail replies come in as
 * objects whose toString text is parsed with Gson into OrdersItemInfo.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.HistoryOrderActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.DeleteExtraCmd;
import com.vallania.yjsj.network.cmd.GetHistoryOrderCmd;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IHistoryOrderView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:历史订单presenter
 * <p>
 */
public class HistoryOrderPresent extends BasePresenter<IHistoryOrderView, HistoryOrderActivity> {
    /**
     * The activity given to the constructor, kept as a Context because every request calls
     * ApiUtils.getUserApi with it.
     */
    private Context mcontext;

    public HistoryOrderPresent(IHistoryOrderView iView, HistoryOrderActivity context) {
        super(iView, context);
        this.mcontext = context;
    }

    /**
     * 获取历史订单
     *
     * @param page
     */
    public void getHistoryOrder(int page, String condition) {

        // One observer serves both list endpoints. Its onStart does nothing, so no loading
        // indicator is shown while a list loads.
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {

                // Failures go to getOrderListFail with the whole ApiException, so the view decides
                // how to show them.
                getView().getOrderListFail(e);

            }

            @Override
            protected void onSuccess(Object response) {
                List<OrdersItemInfo> orderlist = new ArrayList<>();
                // The reply text must be a JSON array, or Gson's getAsJsonArray throws. Each
                // element becomes one OrdersItemInfo, kept in server order. A reply of [] gives an
                // empty list, which still goes to getOrderListSuccess.
                JsonArray jsonArray = new JsonParser().parse(response.toString()).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    OrdersItemInfo orderItem = gson.fromJson(jsonElement, OrdersItemInfo.class);
                    orderlist.add(orderItem);

                }
                getView().getOrderListSuccess(orderlist);

            }
        };
        // Only the exact string "done" picks getDoneOrder. Null, "Done" or any other value falls
        // through to getHistoryOrder. Both endpoints get the same GetHistoryOrderCmd body, built
        // from page.
        if ("done".equals(condition)) {

            HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDoneOrder(new GetHistoryOrderCmd(page).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

        } else {


            HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getHistoryOrder(new GetHistoryOrderCmd(page).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
        }

    }
    /**
     * 根据订单id，获取订单详情
     * @param postion
     * @param orderno
     */
    public void getOrderInfo(final int postion, String orderno) {


        /** 订单信息回调 */
        HttpRxObserver observer = new HttpRxObserver() {
            // A loading indicator is shown before the detail request goes out.
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // Only the error's message reaches the view, as a toast.
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object data) {

                // The reply is parsed as a single JSON object. It is returned together with the
                // caller's postion, unchanged.
                OrdersItemInfo orderInfo = new Gson().fromJson(data.toString(), OrdersItemInfo.class);
                getView().getOrderInfoSuccess(postion,orderInfo);
            }
        };

        // The request always sends OrderStatus.RECEIVED with the order number, whatever the
        // caller's order status is.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderno, OrderStatus.RECEIVED).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(observer);
    }


    /**
     * 删除附加费
     *
     * @param order
     */
    public void deleteExtra(String order) {
        /** 删除附加费回调 */
        HttpRxObserver observer = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object data) {

            }
        };

        // DeleteExtraCmd is built from the order string alone. A successful reply reports nothing
        // to the view.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).deleteExtra(new DeleteExtraCmd(order).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(observer);

    }

}
