/*
 * Bundles what one network call needs: the interface definition, the parameters keyed by name, and
 * the parser for the reply. The constructor stores the three as given, and the getters hand the
 * same references back unchanged.
 */
package com.evvivio.nongchanghui.network;

import java.util.Map;

/**
 * 一次请求：接口定义、参数与解析器.
 */
public class Request {

    private ServerInterfaceDefinition serverInterfaceDefinition;
    private Map<String, String> paramsMap;
    private BaseParser jsonParser;

    public Request(ServerInterfaceDefinition serverInterfaceDefinition, Map<String, String> paramsMap, BaseParser jsonParser) {
        this.serverInterfaceDefinition = serverInterfaceDefinition;
        this.paramsMap = paramsMap;
        this.jsonParser = jsonParser;
    }

    public ServerInterfaceDefinition getServerInterfaceDefinition() {
        return serverInterfaceDefinition;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public BaseParser getJsonParser() {
        return jsonParser;
    }
}
