package com.evvivio.nongchanghui.bean.bus;

/** 修改密码成功的广播*/
public class UpdatePasswdSucBusEntity {
}
