package com.evvivio.nongchanghui.bean.bus;

/**注册完成的广播**/
public class FinishRegisterBusBean {
}
