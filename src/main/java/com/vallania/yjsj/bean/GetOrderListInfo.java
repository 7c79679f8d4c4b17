/*
 * Setter-only set of order-list query parameters: appointment time, coordinates, city, paging,
 * sort order, vehicle type and a search value.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.utils.CarType;

public class GetOrderListInfo {

    String aptTime = ""; //预约时间
    double latY = 0; //纬度
    double lngX = 0; //经度
    String city = "";
    /**
     * If no setters are called, the query asks for page 0 of ConfigHelper.PAGE_SIZE items, sorted
     * ASC, for E_BIKE, at coordinates 0,0.
     */
    int page = 0;
    int size = ConfigHelper.PAGE_SIZE;
    String sort = "ASC";
    CarType type = CarType.E_BIKE;
    int search = 0;

    public void setAptTime(String aptTime) {
        this.aptTime = aptTime;
    }

    public void setLatY(double latY) {
        this.latY = latY;
    }

    public void setLngX(double lngX) {
        this.lngX = lngX;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(CarType type) {
        this.type = type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSearch(int search) {
        this.search = search;
    }
}
