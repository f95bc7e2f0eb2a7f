package com.evvivio.nongchanghui.bean.bus;

/** 市级finish**/
public class CityFinishBusBean {
}
