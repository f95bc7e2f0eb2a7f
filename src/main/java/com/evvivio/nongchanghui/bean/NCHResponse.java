package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

/**
 * 所有 Volley 回复 bean 的父类.
 */
public class NCHResponse implements Serializable {
}
